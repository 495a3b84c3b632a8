/*
 * Loads Roboto typefaces from the fonts assets, building the file name from a Style, a Weight and
 * an italic flag. Each loaded Typeface is cached by that file name, so later requests reuse it.
 */
package com.ralbetec.swss.roboto;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class RobotoFont {

    public enum Weight {
        REGULAR("Regular"),
        LIGHT("Light"),
        MEDIUM("Medium"),
        BOLD("Bold");

        final String name;

        Weight(String name) {
            this.name = name;
        }
    }

    public enum Style {
        REGULAR(""),
        CONDENSED("Condensed"),
        SLAB("Slab");

        final String name;

        Style(String name) {
            this.name = name;
        }
    }

    /**
     * Keyed by file name, so each asset is read once and kept for as long as the class stays
     * loaded.
     */
    private static Map<String, Typeface> cachedTypefaces = new HashMap<>();

    public static Typeface getTypeface(Context context, Weight weight, Style style, Typeface original) {
        return getTypeface(context,
                weight,
                style,
                original != null && original.isBold(),
                original != null && original.isItalic());
    }

    public static Typeface getTypeface(Context context, Weight defaultWeight, Style style, boolean isBold, boolean isItalic) {

        // Bold overrides the requested weight, so MEDIUM plus bold loads the Bold file.
        final Weight weight = isBold ? Weight.BOLD : defaultWeight;
        // Example: CONDENSED, LIGHT and italic give RobotoCondensed-LightItalic.ttf, while REGULAR
        // style adds nothing, so REGULAR, LIGHT and no italic give Roboto-Light.ttf.
        final String fileName = "Roboto" + style.name + "-" + weight.name + (isItalic ? "Italic.ttf" : ".ttf");
        Typeface typeface = cachedTypefaces.get(fileName);

        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
            cachedTypefaces.put(fileName, typeface);
        }

        return typeface;
    }

    public static void configureRobotoPaintFlags(Paint paint) {
        // ORs in anti-aliasing and subpixel text positioning, keeping any flags already set.
        paint.setFlags(paint.getFlags() | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    }

    private RobotoFont() {
    }
}
