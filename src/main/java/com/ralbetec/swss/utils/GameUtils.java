package com.ralbetec.swss.utils;

import android.content.Context;

import com.ralbetec.swss.R;

public class GameUtils {


    public static String getPlaceSuffix(int finishPlace, Context context) {
// read last digit; numbers ending in 10 through 20 always take "th"
        String f = Integer.toString(finishPlace);
        char l = f.charAt(f.length() - 1);
        // Examples: 1 gives st, 12 gives th, 23 gives rd, 104 gives th and 111 gives th.
        return finishPlace % 100 >= 10 && finishPlace % 100 <= 20
                ? context.getString(R.string.th)
                : l == '1'
                ? context.getString(R.string.st)
                : l == '2'
                ? context.getString(R.string.nd)
                : l == '3'
                ? context.getString(R.string.rd)
                : context.getString(R.string.th);
    }

}
