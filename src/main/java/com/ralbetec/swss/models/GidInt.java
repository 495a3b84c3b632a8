package com.ralbetec.swss.models;

/**
 * Simple model to store game id and other integer.
 */
public class GidInt {
    /**
     * Pairs a game id with a value whose meaning is set by whoever creates it. Both fields are
     * mutable.
     */
    public int gid;
    public int theInt;
    public GidInt(int gid, int theInt) {
        this.gid = gid;
        this.theInt = theInt;
    }
}
