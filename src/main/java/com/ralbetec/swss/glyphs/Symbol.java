package com.ralbetec.swss.glyphs;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Holds the glyph enum and one glyph font shared by every Glyph, loaded from assets on first use.
 */
public class Symbol {

    public enum Glyph {
        /**
         * The DRAWER_* glyphs are measured with 'Q', the PERSON_GROUP character, so drawer icons
         * all get that glyph's width whatever they draw.
         */
        CHECK('I'), CLOCK('T'), COG('a'), COMPASS('c'), CORNER('r'), DRAWER_GAME('q', 'Q'), DRAWER_PERSON('p', 'Q'),
        DRAWER_SCORE('o', 'Q'), DRAWER_SETTINGS('x', 'Q'), GAME_GRID('f'), LABEL_BABEL('5'), LABEL_CITIES('7'),
        LABEL_CIVIC('0'), LABEL_COMMERCE('9'), LABEL_DEBT('4'), LABEL_GUILDS(':'), LABEL_LEADERS('8'),
        LABEL_MILITARY('1'), LABEL_MONEY('3'), LABEL_PROJECTS('6'), LABEL_SCIENCE(';'), LABEL_WONDER('2'),
        MEDAL_BANNER('m'), MEDAL_BASE('n'), NO('B'), PAD('A'), PERSON_GROUP('Q'), PERSON_MINUS('U'),
        PERSON_PLUS('V'), PERSON('C'), PLUS('J'), REFRESH('R'), SERVER('s'), SETTINGS('S'), SHARE('y'), SORT('D'),
        TABLET('b'), TRASH_OUTLINE('v'), VIEW_ROWS('g'), VIEW_TABLE('e'), WARNING('W'), WILD('d'),
        WONDER_OUTLINE('w'), X('X'), XTRA_WIDE_PERSON_MINUS('k'), XTRA_WIDE_PERSON_PLUS('j'),
        XTRA_WIDE_PERSON_SHUFFLE('i'), XTRA_WIDE_WONDER_SHUFFLE('h');

        final char glyphCharacter;
        final char measureWidthCharacter;

        /**
         * With one character, the glyph is measured with its own character.
         */
        Glyph(char glyphCharacter) {
            this(glyphCharacter, glyphCharacter);
        }

        Glyph(char glyphCharacter, char measureWidthChar) {
            this.glyphCharacter = glyphCharacter;
            this.measureWidthCharacter = measureWidthChar;
        }

        /**
         * All glyphs share one font; res is only read on the very first load.
         */
        public Typeface getGlyphFont(Resources res) {
            return Symbol.getGlyphFont(res);
        }

        public String getGlyphString() {
            return getCharacterAsString(glyphCharacter);
        }

        private String getCharacterAsString(char character) {
            return String.valueOf(character);
        }

        /**
         * Helper method to retrieve the pixel height of a glyph given a paint containing
         * the font typeface and paint.
         *
         * @param paint The TextPaint containing the font's face and size.
         * @return The height in pixels.
         */
        public float getHeight(TextPaint paint) {
            Rect rect = new Rect();
            paint.getTextBounds(getCharacterAsString(glyphCharacter), 0, 1, rect);
            // Adds 2 px of padding to the tight bounds, so a glyph with 20 px bounds reports 22.
            return rect.height() + 2;
        }

        /**
         * Helper method to retrieve the pixel width of a glyph given a paint containing the font
         * typeface and paint.
         *
         * @param paint The TextPaint containing the font's face and size.
         * @return The width in pixels.
         */
        public float getWidth(TextPaint paint) {
            // Measures measureWidthCharacter rather than the drawn glyph, and adds the same 2 px
            // padding as getHeight.
            return paint.measureText(getCharacterAsString(measureWidthCharacter)) + 2;
        }
    }

    protected static final String FONT_PATH = "fonts/seven_wonders_glyphs.ttf";
    private static Typeface glyphFont;

    /**
     * The font is created on the first call and kept in a static field. Later calls return it and
     * ignore res.
     */
    protected static Typeface getGlyphFont(Resources res) {
        if (glyphFont == null) {
            glyphFont = Typeface.createFromAsset(res.getAssets(), FONT_PATH);
        }
        return glyphFont;
    }
}
