/*
 * Four science kinds: cog, compass, tablet and a wild one.
 */
package com.ralbetec.swss.enums;

public enum Science {
    COG, COMPASS, TABLET, WILD
}
