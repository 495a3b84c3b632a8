/*
 * Distinguishes two entry modes, a row of buttons or a picker.
 */
package com.ralbetec.swss.enums;

public enum EntryType {
    BUTTONS, PICKER
}
