/*
 * Three ways a popup can be closed: cancel, middle or confirm.
 */
package com.ralbetec.swss.enums;

public enum PopupExit {
    CANCEL, MIDDLE, CONFIRM
}
