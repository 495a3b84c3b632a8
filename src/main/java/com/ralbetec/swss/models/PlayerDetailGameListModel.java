/*
 * Pairs a player's id and name with a Cursor over that player's games. Nothing here closes the
 * cursor, so closing it stays with whoever opened it; toString prints the cursor object, not its
 * rows.
 */
package com.ralbetec.swss.models;

import android.database.Cursor;

public class PlayerDetailGameListModel {
    public final int pid;
    public final String name;
    public final Cursor playerGamesCursor;

    public PlayerDetailGameListModel(int pid, String name, Cursor playerGamesCursor) {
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
