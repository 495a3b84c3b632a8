/*
 * Carries a player's id and name plus a Cursor over that player's games, with the same fields as
 * PlayerDetailGameListModel.
 */
package com.ralbetec.swss.models;

import android.database.Cursor;

public class PlayerDetailModel {
    public final int pid;
    public final String name;
    /**
     * Held by reference and never closed here; the code that opened the cursor must close it.
     */
    public final Cursor playerGamesCursor;

    public PlayerDetailModel(int pid, String name, Cursor playerGamesCursor) {
        this.pid = pid;
        this.name = name;
        this.playerGamesCursor = playerGamesCursor;
    }

    @Override
    public String toString() {
        return "PlayerDetailModel{" +
                "pid=" + pid +
                ", name='" + name + '\'' +
                ", playerGamesCursor=" + playerGamesCursor +
                '}';
    }
}
