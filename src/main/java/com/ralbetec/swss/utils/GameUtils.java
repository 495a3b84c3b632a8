package com.ralbetec.swss.utils;

import android.content.Context;

import com.ralbetec.swss.R;

public class GameUtils {


    public static String getPlaceSuffix(int finishPlace, Context context) {
// read last digit; numbers ending in 10 through 20 always take "th"
        String placeString = Integer.toString(finishPlace);
        char lastDigit = placeString.charAt(placeString.length() - 1);
        // Examples: 1 gives st, 12 gives th, 23 gives rd, 104 gives th and 111 gives th.
        return finishPlace % 100 >= 10 && finishPlace % 100 <= 20
                ? context.getString(R.string.th)
                : lastDigit == '1'
                ? context.getString(R.string.st)
                : lastDigit == '2'
                ? context.getString(R.string.nd)
                : lastDigit == '3'
                ? context.getString(R.string.rd)
                : context.getString(R.string.th);
    }

}
