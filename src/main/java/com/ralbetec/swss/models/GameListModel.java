/*
 * List row for one game: its id, its time as a long, and the player names as a single string.
 */
package com.ralbetec.swss.models;

public class GameListModel {
    public final int gid;
    public final long gameTime;
    public final String playerNames;

    public GameListModel(int gid, long gameTime, String playerNames) {
        this.gid = gid;
        this.gameTime = gameTime;
        this.playerNames = playerNames;
    }
}
