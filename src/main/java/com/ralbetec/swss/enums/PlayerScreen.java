/*
 * Two player screens; fromOrdinal maps 0 to WONDER, any other integer to EDIT.
 */
package com.ralbetec.swss.enums;

public enum PlayerScreen {
    WONDER, EDIT;

    public static PlayerScreen fromOrdinal(int ordinal) {
        return ordinal == 0 ? WONDER : EDIT;
    }
}
