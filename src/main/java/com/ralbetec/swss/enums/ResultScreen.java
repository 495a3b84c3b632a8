/*
 * Two result views; fromOrdinal maps 0 to MEDALS, anything else to TABLE.
 */
package com.ralbetec.swss.enums;

public enum ResultScreen {
    MEDALS, TABLE;

    public static ResultScreen fromOrdinal(int ordinal) {
        return ordinal == 0 ? MEDALS : TABLE;
    }
}
