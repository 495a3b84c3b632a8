/*
 * Formats an epoch-millisecond game time as text in the device's default time zone and locale:
 * getDate returns only the date, and getTimestamp combines a medium date with a short time through
 * a string resource.
 */
package com.ralbetec.swss.utils;

import android.content.res.Resources;

import com.ralbetec.swss.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Times {
    public static String getDate(long gameTime) {
        DateFormat df = DateFormat.getDateInstance();
        df.setTimeZone(TimeZone.getDefault());
        return df.format(new Date(gameTime));
    }

    public static String getTimestamp(long gameTime, Resources resources, boolean date) {
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        df.setTimeZone(TimeZone.getDefault());
        tf.setTimeZone(TimeZone.getDefault());
        Date theTime = new Date(gameTime);
        // True selects pattern_date_at_time with the date as first argument and the time second;
        // false selects pattern_time_on_date with the time first.
        return date
                ? String.format(resources.getString(R.string.pattern_date_at_time), df.format(theTime), tf.format(theTime))
                : String.format(resources.getString(R.string.pattern_time_on_date), tf.format(theTime), df.format(theTime));
    }
}
