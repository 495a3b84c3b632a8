/*
 * Applies a CharacterStyle to a whole text, a given range, the first match of a substring or every
 * match. Each helper marks its range inclusive at the start and exclusive at the end and returns
 * the same Spannable it changed, so calls can be chained; only the String overload creates a new
 * SpannableString.
 */
package com.ralbetec.swss.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class Spannables {

    private Spannables() {
    }

    public static Spannable span(Spannable spannable, int from, int to, CharacterStyle span) {
        // Text later inserted at from takes the style, while text inserted at to does not.
        spannable.setSpan(span, from, to, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static Spannable span(Spannable spannable, CharacterStyle span) {
        spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static Spannable span(String string, CharacterStyle span) {
        return span(new SpannableString(string), span);
    }

    public static Spannable spanFirst(Spannable spannable, CharSequence sequenceToSpan, CharacterStyle span) {
        // Search runs on the plain text; a missing sequence throws here, whereas
        // spanFirstIfPresent returns the text untouched.
        int from = spannable.toString().indexOf(sequenceToSpan.toString());
        if (from == -1) {
            throw new IllegalArgumentException(
                    String.format("Cannot spanFirst. SequenceToSpan (%s) is not contained within spannable (%s).",
                            sequenceToSpan.toString(),
                            spannable.toString())
            );
        }
        return span(
                spannable,
                from,
                from + sequenceToSpan.length(),
                span);
    }

    public static Spannable spanFirstIfPresent(Spannable spannable, CharSequence sequenceToSpan, CharacterStyle span) {
        int from = spannable.toString().indexOf(sequenceToSpan.toString());
        if (from == -1) {
            return spannable;
        }
        return span(
                spannable,
                from,
                from + sequenceToSpan.length(),
                span);
    }

    /**
     * Marks non-overlapping matches from left to right: "aa" in "aaaa" styles 0..2 and 2..4, and
     * in "aaa" only 0..2.
     */
    public static Spannable spanAll(Spannable spannable, CharSequence sequenceToSpan, CharacterStyle span) {
        String string = spannable.toString();
        String sequenceString = sequenceToSpan.toString();
        int from = 0;
        do {
            // For an empty sequence indexOf finds 0, one zero-length span is set there, and the
            // isEmpty check ends the loop instead of repeating forever at the same index.
            from = string.indexOf(sequenceString, from);
            if (from != -1) {
                spannable = span(
                        spannable,
                        from,
                        from + sequenceToSpan.length(),
                        span);
                // continue searching after this occurrence
                from += sequenceString.length();
            }
        } while (from != -1 && !sequenceString.isEmpty());
        return spannable;
    }

}
