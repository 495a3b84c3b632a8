/*
 * Enumerates three action bar title button choices: up, menu or none.
 */
package com.ralbetec.swss.enums;

public enum ActionbarTitleButton {
    UP, MENU, NONE
}
