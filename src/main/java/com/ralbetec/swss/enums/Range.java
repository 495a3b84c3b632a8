/*
 * Sign range a Stage uses to bound its entry values.
 */
package com.ralbetec.swss.enums;

public enum Range {
    NEGATIVE, BOTH, POSITIVE, NONE
}
