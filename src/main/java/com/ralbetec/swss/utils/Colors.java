/*
 * Converts colours between Android packed ints, RGB, HSV, CIE XYZ, CIELab and CIELCh, and blends
 * them. The small value classes hold package-private float fields that the static converters read
 * and write directly; RGB keeps channels on a 0..255 scale and HSV keeps hue in degrees.
 * Conversion to LCh runs RGB to XYZ to Lab to LCh, and the way back runs the same steps in
 * reverse. The LCh blends first shift one hue of each pair so the blend takes the shorter arc,
 * which keeps transitions from swinging through unrelated hues.
 */
package com.ralbetec.swss.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Colors {

    /**
     * Hue in degrees from 0 to 360, or NaN when undefined; saturation 0..1; value on the same
     * scale as the RGB it came from, which is 0..255 for a packed colour.
     */
    public static class HSV {
        float h, s, v;

        public HSV() {}
        public HSV(float h, float s, float v) {
            this.h = h; this.s = s; this.v = v;
        }
        /**
         * Reads only red, green and blue from the packed colour, so its alpha is dropped.
         */
        public HSV(int color) {
            HSV hsv = rgb2hsv(new RGB(color));
            this.h = hsv.h; this.s = hsv.s; this.v = hsv.v;
        }

        /**
         * Goes through RGB.toColor, so channels are truncated and the result is opaque.
         */
        public int toColor() {
            return hsv2rgb(this).toColor();
        }
    }

    /**
     * Channels are floats on the 0..255 scale, so blended values may be fractional until toColor.
     */
    public static class RGB {
        float r, g, b;

        public RGB() {}
        public RGB(float r, float g, float b) {
            this.r = r; this.g = g; this.b = b;
        }
        public RGB(int color) {
            this.r = Color.red(color);
            this.g = Color.green(color);
            this.b = Color.blue(color);
        }
        public int toColor() {
            // Truncates each channel, so 127.9 becomes 127, and Color.rgb makes the colour fully
            // opaque.
            return Color.rgb((int) r, (int) g, (int) b);
        }
    }

    public static class XYZ {
        float x, y, z;
        public XYZ(float x, float y, float z) {
            this.x = x; this.y = y; this.z = z;
        }
    }

    public static class CIELab {
        float l, a, b;
        public CIELab(float l, float a, float b) {
            this.l = l; this.a = a; this.b = b;
        }
    }

    public static class CIELCh {
        float l, c, h;
        public CIELCh(float l, float c, float h) {
            this.l = l; this.c = c; this.h = h;
        }
    }

    /**
     * Value is the largest channel and saturation is the spread divided by it; hue comes from
     * whichever channel is largest, as a position within the sector around red, green or blue.
     * Example 255, 128, 0: max 255, delta 255, the red branch gives (128 - 0) / 255 ≈ 0.502, times
     * 60 ≈ 30.1 degrees, with s = 1 and v = 255.
     */
    public static HSV rgb2hsv(RGB in) {
        HSV out = new HSV();
        float min, max, delta;

        min = in.r < in.g ? in.r : in.g;
        min = min  < in.b ? min  : in.b;

        max = in.r > in.g ? in.r : in.g;
        max = max  > in.b ? max  : in.b;

        out.v = max;
        delta = max - min;
        // Black has no saturation or hue, and returning here avoids dividing by a zero max.
        if (max > 0.0) {
            out.s = (delta / max);
        } else {
            out.s = 0.0f;
            out.h = (float) Double.NaN;
            return out;
        }
        // For a gray, delta is zero, so this 0/0 yields NaN, which then passes the later
        // below-zero check unchanged.
        if(in.r >= max) {
            out.h = (in.g - in.b) / delta;
        } else {
            if( in.g >= max ) {
                out.h = 2.0f + ( in.b - in.r ) / delta;
            } else {
                out.h = 4.0f + ( in.r - in.g ) / delta;
            }
        }
        // Scales the sector position to degrees; reds leaning toward blue come out negative, for
        // example -0.5 becomes -30, which is wrapped below to 330.
        out.h *= 60.0;
        if (out.h < 0.0) {
            out.h += 360.0;
        }

        return out;
    }

    /**
     * Splits hue into six 60-degree sectors; in each, one channel is v, one is p, the floor set by
     * saturation, and the third moves between them by the fraction ff, falling through q or rising
     * through t. Example h 90, s 1, v 255: hh 1.5, sector 1, ff 0.5, p 0, q 127.5, giving 127.5,
     * 255, 0.
     */
    public static RGB hsv2rgb(HSV in) {
        RGB out = new RGB();
        float       hh, p, q, t, ff;
        int         i;
        // Zero saturation is a gray, and taking this path also avoids reading the hue, which is
        // NaN for such colours.
        if (in.s <= 0.0) {
            out.r = in.v;
            out.g = in.v;
            out.b = in.v;
            return out;
        }
        hh = in.h;
        // 360 is the same hue as 0; left as is it would give sector 6, land in the default branch
        // and produce magenta instead of red.
        if (hh >= 360.0) {
            hh = 0.0f;
        }
        hh /= 60.0;
        i = (int)hh;
        ff = hh - i;
        p = in.v * (1.0f - in.s);
        q = in.v * (1.0f - (in.s * ff));
        t = in.v * (1.0f - (in.s * (1.0f - ff)));

        switch(i) {
            case 0:
                out.r = in.v;
                out.g = t;
                out.b = p;
                break;
            case 1:
                out.r = q;
                out.g = in.v;
                out.b = p;
                break;
            case 2:
                out.r = p;
                out.g = in.v;
                out.b = t;
                break;

            case 3:
                out.r = p;
                out.g = q;
                out.b = in.v;
                break;
            case 4:
                out.r = t;
                out.g = p;
                out.b = in.v;
                break;
            case 5:
            // Sector 5 covers 300 to 360 degrees; any other sector number outside 0..5 also lands
            // here.
            default:
                out.r = in.v;
                out.g = p;
                out.b = q;
                break;
        }
        return out;
    }

    /**
     * Blends each 8-bit ARGB channel separately in integer space, truncating the scaled difference
     * toward zero, and packs the channels back. Halfway from 0xFF000000 to 0xFFFFFFFF gives red =
     * 0 + (int)(0.5 × 255) = 127, so 0xFF7F7F7F. For a fraction in 0..1 every channel stays within
     * 0..255.
     */
    public static int evaluateColor(float fraction, int startValue, int endValue) {
        // Masking after the shift clears the sign bits that >> copies in when alpha is 0x80 or
        // above.
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        return (startA + (int)(fraction * (endA - startA))) << 24 |
                (startR + (int)(fraction * (endR - startR))) << 16 |
                (startG + (int)(fraction * (endG - startG))) << 8 |
                (startB + (int)(fraction * (endB - startB)));
    }

    /**
     * Hue is blended as a plain number with no wrap at 360, so 350 to 10 at 0.5 gives 180. The LCh
     * helpers below take the shorter arc instead. A gray, white or black has no hue (NaN), so it
     * takes the other colour's hue.
     */
    public static HSV evaluateColor(float fraction, HSV startValue, HSV endValue) {
        // If both hues are NaN the blended hue stays NaN; grays from rgb2hsv also have zero
        // saturation, so hsv2rgb takes its gray path and never reads that hue.
        float startH = Float.isNaN(startValue.h) ? endValue.h : startValue.h;
        float endH = Float.isNaN(endValue.h) ? startValue.h : endValue.h;
        float h = startH + (endH - startH) * fraction;
        float s = startValue.s + (endValue.s - startValue.s) * fraction;
        float v = startValue.v + (endValue.v - startValue.v) * fraction;
        return new HSV(h, s, v);
    }

    /**
     * Each channel is blended as a float; truncation happens only later, in toColor.
     */
    public static RGB evaluateColor(float fraction, RGB startValue, RGB endValue) {
        float r = startValue.r + (endValue.r - startValue.r) * fraction;
        float g = startValue.g + (endValue.g - startValue.g) * fraction;
        float b = startValue.b + (endValue.b - startValue.b) * fraction;
        return new RGB(r, g, b);
    }

    /**
     * Undoes the sRGB transfer curve on each channel scaled to 0..1, scales to 0..100, then
     * applies the sRGB-to-XYZ matrix for a D65 white. White 255, 255, 255 becomes 1, 1, 1 and then
     * X 95.05, Y 100, Z 108.9, the reference white the Lab step divides by.
     */
    public static XYZ convertRGBtoXYZ(RGB rgb) {
        float var_R = ( rgb.r / 255.0f );        //R from 0 to 255
        float var_G = ( rgb.g / 255.0f );        //G from 0 to 255
        float var_B = ( rgb.b / 255.0f );        //B from 0 to 255

        // Values at or below 0.04045 lie on the curve's linear toe; the power law applies only
        // above it.
        if ( var_R > 0.04045f ) {
            var_R = (float) Math.pow(( var_R + 0.055f ) / 1.055f, 2.4f);
        } else {
            var_R = var_R / 12.92f;
        }

        if ( var_G > 0.04045f ) {
            var_G = (float) Math.pow(( var_G + 0.055f ) / 1.055f, 2.4f);
        } else {
            var_G = var_G / 12.92f;
        }

        if ( var_B > 0.04045f ) {
            var_B = (float) Math.pow(( var_B + 0.055f ) / 1.055f, 2.4f);
        } else {
            var_B = var_B / 12.92f;
        }

        var_R = var_R * 100;
        var_G = var_G * 100;
        var_B = var_B * 100;

        float var_X = var_R * 0.4124f + var_G * 0.3576f + var_B * 0.1805f;
        float var_Y = var_R * 0.2126f + var_G * 0.7152f + var_B * 0.0722f;
        float var_Z = var_R * 0.0193f + var_G * 0.1192f + var_B * 0.9505f;

        return new XYZ(var_X, var_Y, var_Z);
    }

    /**
     CIELab has the advantage of being device independent and perceptually uniform. For example,
     an average human eye can see a difference between values 40 and 43, 50 and 53, 60 and 63.
     In CIELab, a difference of 3 is a difference of 3, no matter where in the range you are looking:
     */
    public static CIELab convertXYZtoCIELab(XYZ xyz) {

        // Observer= 2Â°, Illuminant= D65
        float ref_X =  95.047f;
        float ref_Y = 100.000f;
        float ref_Z = 108.883f;

        // Normalising by the white point puts reference white at 1 on every axis.
        float var_X = xyz.x / ref_X;
        float var_Y = xyz.y / ref_Y;
        float var_Z = xyz.z / ref_Z;

        // Cube root above 0.008856, and below it a straight line that joins the cube root at that
        // point, where both give about 0.207.
        if ( var_X > 0.008856f ) {
            var_X = (float) Math.pow(var_X, ( 1.0f /3.0f ));
        } else {
            var_X = ( 7.787f * var_X ) + ( 16.0f / 116.0f );
        }

        if ( var_Y > 0.008856f ) {
            var_Y = (float) Math.pow(var_Y, ( 1.0f /3.0f ));
        } else {
            var_Y = ( 7.787f * var_Y ) + ( 16.0f / 116.0f );
        }

        if ( var_Z > 0.008856f ) {
            var_Z = (float) Math.pow(var_Z, ( 1.0f /3.0f ));
        } else {
            var_Z = ( 7.787f * var_Z ) + ( 16.0f / 116.0f );
        }

        float l, a, b;

        if ( var_Y > 0.008856f ) {
            l = ( 116.0f * var_Y ) - 16.0f;
        } else {
            l = 903.3f * var_Y;
        }

        // a is the red–green axis and b the yellow–blue axis; for white fx = fy = fz = 1, so L =
        // 116 - 16 = 100, a = 0 and b = 0.
        a = 500 * ( ( var_X - var_Y ) );
        b = 200 * ( ( var_Y - var_Z ) );

        return new CIELab(l, a, b);
    }

    // to degrees version
    public static CIELCh convertCIELabToCIELCh(CIELab lab) {
        // atan2 returns radians in -π..π; positive angles convert straight to degrees and the rest
        // are measured back from 360, so a = 0, b = -10 gives -π/2 and then 270.
        float var_H = (float) Math.atan2(lab.b, lab.a);  //Quadrant by signs

        if ( var_H > 0.0f) {
            var_H = (float) ( var_H / Math.PI * 180);
        } else {
            var_H = (float) (360.0f - (Math.abs( var_H ) / Math.PI) * 180);
        }

        float l, c, h;

        l = lab.l;
        // Chroma is the distance from the neutral axis, for example a = 3, b = 4 gives 5.
        c = (float) Math.sqrt( Math.pow( lab.a, 2.0f) + Math.pow( lab.b, 2.0f) );
        // An angle of exactly zero came out as 360 above; this folds it back to 0, keeping hue in
        // 0 to under 360.
        h = var_H < 360.0f ? var_H : var_H - 360.0f;

        return new CIELCh(l, c, h);
    }


    /**
     * Turns hue degrees back into a and b on a circle whose radius is the chroma; hues past 360,
     * as the wrapped blends produce, still work because cos and sin repeat every 360 degrees.
     */
    public static CIELab convertCIELChToCIELab(CIELCh lch) {
        float hradi = (float) (Math.PI / 180.0f * lch.h);
        float l, a, b;

        l = lch.l;
        a = (float) (Math.cos(hradi) * lch.c);
        b = (float) (Math.sin(hradi) * lch.c);

        return new CIELab(l, a, b);
    }


    /**
     * Inverts the Lab step: rebuilds fy from L, offsets fx and fz from it by a and b, then cubes
     * each or, below the threshold, undoes the linear toe, and scales by the same D65 white. L
     * 100, a 0, b 0 gives fy = 1 and back X 95.047, Y 100, Z 108.883.
     */
    public static XYZ convertCIELabToXYZ(CIELab lab) {

        // Observer= 2Â°, Illuminant= D65
        float ref_X =  95.047f;
        float ref_Y = 100.000f;
        float ref_Z = 108.883f;

        float var_Y = ( lab.l + 16.0f ) / 116.0f;
        float var_X = lab.a / 500.0f + var_Y;
        float var_Z = var_Y - lab.b / 200.0f;

        // Testing the cube makes the branch match the forward threshold, which was applied to the
        // normalised value before the cube root.
        if ( Math.pow(var_Y,  3.0f ) > 0.008856f ) {
            var_Y = (float) Math.pow(var_Y,  3.0f );
        } else {
            var_Y = ( var_Y - 16.0f / 116.0f )/ 7.787f;
        }

        if ( Math.pow(var_X,  3.0f ) > 0.008856f ) {
            var_X = (float) Math.pow(var_X,  3.0f );
        } else {
            var_X = ( var_X - 16.0f / 116.0f ) / 7.787f;
        }

        if ( Math.pow(var_Z, 3.0f ) > 0.008856f ) {
            var_Z = (float) Math.pow(var_Z, 3.0f );
        } else {
            var_Z = ( var_Z - 16.0f / 116.0f ) / 7.787f;
        }

        // CIE-XYZ
        float X, Y, Z;

        X = ref_X * var_X;
        Y = ref_Y * var_Y;
        Z = ref_Z * var_Z;

        return new XYZ(X, Y, Z);
    }

    /**
     * This reverses convertRGBtoXYZ: apply the linear matrix, then the sRGB gamma, then scale to
     * 0..255.
     */
    public static RGB convertXYZtoRGB(XYZ xyz) {

        float var_X = xyz.x / 100.0f;       //X from 0 to  95.047      (Observer = 2Â°, Illuminant = D65)
        float var_Y = xyz.y / 100.0f;       //Y from 0 to 100.000
        float var_Z = xyz.z / 100.0f;       //Z from 0 to 108.883

        // Inverse of the forward matrix; saturated colours outside the sRGB gamut can give
        // components below 0 or above 1 here.
        float var_R = var_X *  3.2406f + var_Y * -1.5372f + var_Z * -0.4986f;
        float var_G = var_X * -0.9689f + var_Y *  1.8758f + var_Z *  0.0415f;
        float var_B = var_X *  0.0557f + var_Y * -0.2040f + var_Z *  1.0570f;

        // Re-applies the sRGB curve, linear up to 0.0031308 and power 1/2.4 above it; negative
        // components take the linear branch and stay negative until the clamp.
        if ( var_R > 0.0031308f ) {
            var_R = (float) (1.055f * Math.pow(var_R, ( 1.0f / 2.4f)) - 0.055f);
        }
        else {
            var_R = 12.92f * var_R;
        }

        if ( var_G > 0.0031308f ) {
            var_G = (float) (1.055f * Math.pow(var_G, ( 1.0f / 2.4f  )) - 0.055f);
        }
        else {
            var_G = 12.92f * var_G;
        }

        if ( var_B > 0.0031308f ) {
            var_B = (float) (1.055f * Math.pow(var_B, ( 1.0f / 2.4f  )) - 0.055f);
        }
        else {
            var_B = 12.92f * var_B;
        }

        float sR, sG, sB;             // sR, sG and sB (Standard RGB) results from 0 to 255

        sR = var_R * 255.0f;
        sG = var_G * 255.0f;
        sB = var_B * 255.0f;

        // Clamping brings out-of-gamut results, such as a negative channel from the matrix, into
        // 0..255 before the RGB is built.
        sR = bound(sR, 0, 255);
        sG = bound(sG, 0, 255);
        sB = bound(sB, 0, 255);

        return new RGB(sR, sG, sB);
    }

    /**
     * Returns min below the range and max above it; a NaN passes through, since both comparisons
     * are false.
     */
    private static float bound(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Chains the forward steps; the input channels must be on the 0..255 scale.
     */
    public static CIELCh convertRGBtoCIELCh(RGB rgb) {
        return convertCIELabToCIELCh(convertXYZtoCIELab(convertRGBtoXYZ(rgb)));
    }

    /**
     * Runs the steps in reverse order; the last step clamps the result to 0..255.
     */
    public static RGB convertCIELChToRGB(CIELCh lch) {
        return convertXYZtoRGB(convertCIELabToXYZ(convertCIELChToCIELab(lch)));
    }


    /**
     * Returns midpoint between two colors across a CIELCh wheel
     * @param from color
     * @param to color
     * @return midpoint color
     */
    public static int getMidpointViaCIELch(CIELCh from, CIELCh to) {
        float hTo = to.h;
        float hFrom = from.h;

        // when the difference between the two hues is greater than 180 degrees,
        // the hue needs to go the opposite direction around the CIELCh circle
        float difference = hTo - hFrom;
        // Example: from 350 to 10 gives difference -340, so hTo becomes 370 and the midpoint hue
        // is 360, the same as 0, instead of 180. From 10 to 350 raises hFrom to 370 instead.
        if (Math.abs(difference) > 180) {
            if (difference > 0) {
                hFrom += 360;
            } else {
                hTo += 360;
            }
        }

        // The adjusted hues are passed separately because from and to still carry their original h
        // values.
        CIELCh interpolatedColor = interpolate(from, to, hTo, hFrom, 0.5f);
        return convertCIELChToRGB(interpolatedColor).toColor();
    }

    /**
     * Returns desired number of colors between two colors across a CIELCh wheel
     * @param from color
     * @param to color
     * @param numColors total number of colors, including both ends
     * @return list of color transitions
     */
    public static List<CIELCh> transition(CIELCh from, CIELCh to, int numColors) {
        // Ends up with numColors entries when numColors is 2 or more; for 0 or 1 the list still
        // gets both ends, and a negative count makes the ArrayList constructor throw.
        List<CIELCh> colors = new ArrayList<>(numColors);
        // The ends are the given objects themselves, so later changes to them show in the list.
        colors.add(from);
        float hTo = to.h;
        float hFrom = from.h;

        // when the difference between the two hues is greater than 180 degrees,
        // the hue needs to go the opposite direction around the CIELCh circle
        float difference = hTo - hFrom;
        if (Math.abs(difference) > 180) {
            if (difference > 0) {
                hFrom += 360;
            } else {
                hTo += 360;
            }
        }

        // Steps are evenly spaced fractions: numColors 5 gives 0.25, so the inner colours sit at
        // 0.25, 0.5 and 0.75. With numColors 1 this float division gives Infinity, but the loop
        // then never runs.
        float stepInterval = 1f / (numColors - 1);
        // Runs numColors - 2 times, producing only the interior colours between the two fixed
        // ends.
        for (float i = 0; i < numColors - 2; i++) {
            float step = (i + 1) * stepInterval;
            CIELCh c = interpolate(from, to, hTo, hFrom, step);
            colors.add(c);
        }

        colors.add(to);

        return colors;
    }

    /**
     * Blends L and C from the two objects and hue from the wrap-adjusted pair, so the resulting
     * hue can exceed 360.
     */
    private static CIELCh interpolate(CIELCh from, CIELCh to, float hTo, float hFrom, float fraction) {
        float l = from.l + (to.l - from.l) * fraction;
        float c = from.c + (to.c - from.c) * fraction;
        float h = hFrom + (hTo - hFrom) * fraction;

        return new CIELCh(l, c, h);
    }
}
