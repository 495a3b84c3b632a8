/*
 * Keeps saved games, players and their scores in a local SQLite database and answers the
 * statistics queries built on them. Four tables are used: PLAYER holds names and an enabled flag,
 * GAME holds one row of settings per game, RESULT holds one row per player per game with total,
 * finish position and science and coin counts, and SCORE holds one row per player, game and stage
 * with the stage score and a medal flag. Game writes go through insertGame or modifyGame, which
 * wrap the per-player inserts or updates in one transaction and read new ids back from
 * sqlite_sequence through getMaxID. Reads join the tables on GAME_ID and PLAYER_ID and return raw
 * cursors for list screens or model objects for details and statistics. Booleans are stored as the
 * integers 1 and 0, and stage and wonder names as their enum text.
 */
package com.ralbetec.swss.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ralbetec.swss.R;
import com.ralbetec.swss.enums.Stage;
import com.ralbetec.swss.enums.Wonder;
import com.ralbetec.swss.models.GameDetailModel;
import com.ralbetec.swss.models.GidInt;
import com.ralbetec.swss.models.StagePerformance;
import com.ralbetec.swss.models.WonderPerformance;
import com.ralbetec.swss.score.GameSnapshot;
import com.ralbetec.swss.score.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Every method gets its connection from the helper, which hands back the same cached database
 * object, so methods called inside another method's transaction work on that same connection.
 */
public class LocalDatabaseManager extends SQLiteOpenHelper implements DatabaseManager {

    /**
     * Raising this number makes the helper call onUpgrade on the next open, which drops all four
     * tables and so erases every saved game and player.
     */
    private static final int DATABASE_VERSION = 12;
    /**
     * File name of the database in the app's databases directory; changing it makes the helper
     * open a new, empty database.
     */
    private static final String DATABASE_NAME = "SEVEN_WONDERS_SCORE_SHEET_DATABASE";

    // --- LOG STRINGS --------------------------------------------------------------------------------------------------------------------

    private static final String LOG_TAG = "LocalDatabaseManager";

    // -----------------------------------------------------------
    // --- MANAGE TABLES ---
    // -----------------------------------------------------------

    // --- TABLE STRINGS ---

    public static final String TABLE_GAME = "GAME";
    /**
     * Table names are written into raw SQL strings, while onUpgrade and HOLYSHITNUKEITALL drop the
     * tables by literal names, so renaming a table here also means changing those drop statements.
     */
    public static final String TABLE_PLAYER = "PLAYER";
    public static final String TABLE_RESULT = "RESULT";
    public static final String TABLE_SCORE = "SCORE";

    // --- PLAYER COLUMNS ---

    public static final String PLAYER_ID = "PLAYER_ID";
    /**
     * Declared COLLATE NOCASE in onCreate, so equality lookups on this column ignore letter case,
     * as in checkPlayerNameExists and insertPlayer.
     */
    public static final String PLAYER_NAME = "PLAYER_NAME";
    /**
     * 1 for a player shown in lists and reused by name, 0 after disablePlayer; no method here
     * deletes player rows, so old results still join to a disabled player's name.
     */
    public static final String PLAYER_ENABLED = "PLAYER_ENABLED";
    /**
     * Creation time in milliseconds from getCurrentTimeMillis, set once by insertPlayer.
     */
    public static final String PLAYER_TIME = "PLAYER_TIME";

    // --- GAME COLUMNS ---

    public static final String GAME_ID = "GAME_ID";
    /**
     * The stored column name differs from the constant's name, so SQL must be built from the
     * constant.
     */
    public static final String GAME_PLAYER_COUNT = "PLAYER_COUNT";
    public static final String GAME_NAME = "GAME_NAME";
    /**
     * Set when the game is inserted and overwritten with the current time by modifyGame.
     */
    public static final String GAME_TIME = "GAME_TIME";

    public static final String GAME_CALCULATED_MONEY = "CALCULATE_MONEY"; // convert money to victory points boolean
    public static final String GAME_CALCULATED_SCIENCE = "CALCULATE_SCIENCE"; // calculate the score of science boolean

    /**
     * Expansion and wonder flags are written as TRUE or FALSE and read back with getBool, which
     * treats any value other than 1 as false.
     */
    public static final String GAME_EXPANSION_LEADERS = "EXPANSION_LEADERS";
    public static final String GAME_EXPANSION_CITIES = "EXPANSION_CITIES";
    /**
     * The stored column names of this and the next constant do not match their Java names, so
     * queries must use the constants and not the field names.
     */
    public static final String GAME_EXPANSION_BABEL = "EXPANSION_THREE";
    public static final String GAME_EXPANSION_PROJECTS = "EXPANSION_FOUR";

    public static final String GAME_WONDER_PACK = "WONDER_PACK";
    public static final String GAME_WONDER_CATAN = "WONDER_CATAN";
    public static final String GAME_WONDER_MANNEKENPIS = "WONDER_MANNEKENPIS";

    // --- RESULTS COLUMNS ---

    public static final String RESULTS_GID = GAME_ID;
    /**
     * RESULT and SCORE reuse the column names GAME_ID and PLAYER_ID, which lets the FOREIGN KEY
     * and PRIMARY KEY clauses in onCreate name them directly and means joins must qualify them
     * with a table alias.
     */
    public static final String RESULTS_PLAYER_ID = PLAYER_ID;
    /**
     * Holds the wonder's toString text, which getWonderPerformanceForPlayer and getGameDetail turn
     * back into an enum with Wonder.valueOf; a stored text that is not a constant name makes
     * valueOf throw.
     */
    public static final String RESULTS_WONDER_NAME = "WONDER_NAME";
    public static final String RESULTS_TOTAL = "TOTAL";
    /**
     * The win and loss queries count 1 as a win and any value above 1 as a loss.
     */
    public static final String RESULTS_POSITION = "POSITION"; // position of player in multiplayer game
    public static final String RESULTS_SCIENCE_COGS = "COG_COUNT";
    /**
     * Stored under the column name TABLE_COUNT although it holds the tablet count.
     */
    public static final String RESULTS_SCIENCE_TABLET = "TABLE_COUNT";
    public static final String RESULTS_SCIENCE_COMPASS = "COMPASS_COUNT";
    public static final String RESULTS_SCIENCE_WILD = "WILD_COUNT";
    /**
     * Coin count taken from the MONEY stage score, kept beside the computed stage score in SCORE.
     */
    public static final String RESULTS_COIN_COUNT = "COIN_COUNT";
    /**
     * Written with the same time as the game row and refreshed by updateResult;
     * getPlayerListCursor takes its maximum as the player's last played time.
     */
    public static final String RESULTS_TIME = "RESULT_TIME";

    // --- SCORE COLUMNS ---

    public static final String SCORE_GID = GAME_ID;
    /**
     * With the stage, these form the composite key, so there is one SCORE row per stage per player
     * per game.
     */
    public static final String SCORE_PID = PLAYER_ID;
    /**
     * Holds the stage's toString text, read back with Stage.valueOf and matched as text in
     * updateResult's WHERE clause.
     */
    public static final String SCORE_STAGE = "STAGE";
    public static final String SCORE_SCORE = "SCORE";  // score of the player in stage total
    public static final String SCORE_MEDAL = "MEDAL"; // 1 if won the medal, 0 if not

    // -----------------------------------------------------------------

    private static final int TRUE = 1;
    /**
     * SQLite has no boolean column type, so flags are written as these integers and compared with
     * 1 in queries and in getBool.
     */
    private static final int FALSE = 0;




    /**
     * Opening is deferred: the file is created or upgraded only when a method first calls
     * getReadableDatabase or getWritableDatabase, which then runs onCreate or onUpgrade.
     */
    public LocalDatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.d("DatabaseManager", "CREATING DatabaseManager");
    }

    // --- SQLITE METHODS -------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the file is first created and again from onUpgrade and HOLYSHITNUKEITALL after
        // every table is dropped, so it must build the full schema from nothing.
        Log.d(LOG_TAG, "onCreate");
        // AUTOINCREMENT makes SQLite record the highest id handed out in sqlite_sequence, which
        // getMaxID reads to learn the id of a row just inserted; ids are not reused after a row is
        // deleted.
        final String CREATE_PLAYER_TABLE =
            "CREATE TABLE " + TABLE_PLAYER + "("
                + PLAYER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + PLAYER_NAME + " TEXT COLLATE NOCASE,"
                + PLAYER_ENABLED + " INTEGER,"
                + PLAYER_TIME + " INTEGER);";
        db.execSQL(CREATE_PLAYER_TABLE);

        // GAME_ID is AUTOINCREMENT for the same reason as PLAYER_ID; GAME_NAME is left empty on
        // insert and filled in by a second statement once the id is known.
        final String CREATE_TABLE_GAME = "CREATE TABLE " + TABLE_GAME + "("
                + GAME_ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                + GAME_PLAYER_COUNT + " INTEGER,"
                + GAME_NAME + " STRING,"
                + GAME_CALCULATED_MONEY + " INTEGER,"
                + GAME_CALCULATED_SCIENCE + " INTEGER,"
                + GAME_EXPANSION_LEADERS + " INTEGER,"
                + GAME_EXPANSION_CITIES + " INTEGER,"
                + GAME_EXPANSION_BABEL + " INTEGER,"
                + GAME_EXPANSION_PROJECTS + " INTEGER,"
                + GAME_WONDER_PACK + " INTEGER,"
                + GAME_WONDER_CATAN + " INTEGER,"
                + GAME_WONDER_MANNEKENPIS + " INTEGER,"
                + GAME_TIME + " INTEGER);";
        db.execSQL(CREATE_TABLE_GAME);

        // The composite primary key allows only one RESULT row per player per game, which is why
        // modifyGame checks resultsAlreadyExist before choosing between insert and update.
        final String CREATE_TABLE_RESULT = "CREATE TABLE " + TABLE_RESULT + "("
            + RESULTS_GID + " INTEGER NOT NULL," // game ID
            + RESULTS_PLAYER_ID + " INTEGER NOT NULL," // player ID
            + RESULTS_WONDER_NAME + " TEXT," // wonder name
            + RESULTS_TOTAL + " INTEGER,"
            + RESULTS_POSITION + " INTEGER," // position of player
            + RESULTS_SCIENCE_COGS + " INTEGER,"
            + RESULTS_SCIENCE_TABLET + " INTEGER,"
            + RESULTS_SCIENCE_COMPASS + " INTEGER,"
            + RESULTS_SCIENCE_WILD + " INTEGER,"
            + RESULTS_COIN_COUNT + " INTEGER,"
            + RESULTS_TIME + " INTEGER,"
            + "FOREIGN KEY(" + PLAYER_ID + ") REFERENCES " + TABLE_PLAYER + "(" + PLAYER_ID + "),"
            + "FOREIGN KEY(" + GAME_ID + ") REFERENCES " + TABLE_GAME + "(" + GAME_ID + "),"
            + "PRIMARY KEY(" + GAME_ID + ", " + PLAYER_ID + "));";
        db.execSQL(CREATE_TABLE_RESULT);

        // Each stage score is its own row, so adding a Stage constant needs no schema change;
        // updateResult, though, only changes rows that already exist.
        final String CREATE_TABLE_SCORE = "CREATE TABLE " + TABLE_SCORE + "("
            + SCORE_GID + " INTEGER NOT NULL,"
            + SCORE_PID + " INTEGER NOT NULL,"
            + SCORE_STAGE + " TEXT NOT NULL,"
            + SCORE_SCORE + " INTEGER,"
            + SCORE_MEDAL + " INTEGER," // flag if they had the highest score on that stage
            + "FOREIGN KEY(" + PLAYER_ID + ") REFERENCES " + TABLE_PLAYER + "(" + PLAYER_ID + "),"
            + "FOREIGN KEY(" + GAME_ID + ") REFERENCES " + TABLE_GAME + "(" + GAME_ID + "),"
            + "PRIMARY KEY(" + GAME_ID + ", " + PLAYER_ID + ", " + SCORE_STAGE + "));";
        db.execSQL(CREATE_TABLE_SCORE);
    }


    /**
     * Writes a finished game in one transaction: the GAME row, then a name built from the new id,
     * then for each player a RESULT row and one SCORE row per stage. Returns the new game id.
     */
    @Override
    public int insertGame(GameSnapshot game, String gameNamePattern) {
        Log.d(LOG_TAG, "insertGame");

        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int gid;
        // gid is assigned inside the try; if any step throws, endTransaction rolls back and the
        // exception leaves the method before a value is returned.
        try {
            // Put Time
            long time = getCurrentTimeMillis();
            // game details
            final ContentValues GAME_VALUES = new ContentValues();
            GAME_VALUES.put(GAME_CALCULATED_MONEY, (game.calculateMoney) ? TRUE : FALSE);
            GAME_VALUES.put(GAME_CALCULATED_SCIENCE, (game.calculateScience) ? TRUE : FALSE);
            GAME_VALUES.put(GAME_EXPANSION_LEADERS, (game.leaders) ? TRUE : FALSE);
            GAME_VALUES.put(GAME_EXPANSION_CITIES, (game.cities) ? TRUE : FALSE);
            GAME_VALUES.put(GAME_EXPANSION_BABEL, (game.babel) ? TRUE : FALSE);
            GAME_VALUES.put(GAME_EXPANSION_PROJECTS, (game.projects) ? TRUE : FALSE);
            // wonders
            GAME_VALUES.put(GAME_WONDER_CATAN, (game.catan) ? TRUE : FALSE);
            GAME_VALUES.put(GAME_WONDER_MANNEKENPIS, (game.mannekenPis) ? TRUE : FALSE);
            GAME_VALUES.put(GAME_WONDER_PACK, (game.wonderPack) ? TRUE : FALSE);
            // The player count comes from the snapshot's list, not from the RESULT rows written
            // below.
            GAME_VALUES.put(GAME_PLAYER_COUNT, game.players.size());
            // time
            GAME_VALUES.put(GAME_TIME, time);
            // insert to game's table
            db.insert(TABLE_GAME, null, GAME_VALUES); // insert game
            // sqlite_sequence holds the largest id ever given in GAME, which here is the row just
            // added; the read runs on the same connection inside the open transaction, so it sees
            // the uncommitted insert.
            gid = getMaxID(TABLE_GAME); // get just inputted game ID

            // update game name
            final ContentValues NAME_VAL = new ContentValues();
            // The name needs the id, so it cannot be part of the first insert; with a pattern such
            // as "Game %d" and gid 12 the stored name is "Game 12".
            NAME_VAL.put(GAME_NAME, String.format(gameNamePattern, gid));
            db.update(TABLE_GAME, NAME_VAL, GAME_ID + " = " + gid, null);

            // insertPlayerResults opens its own transaction, which nests inside this one, so the
            // whole game commits or rolls back together and a failure for one player leaves no
            // partial game.
            for (Player player : game.players) {
                // Every player's rows get the same time value as the game row.
                insertPlayerResults(player, game.stages, gid, time);
            }
            // Without this call, endTransaction rolls back every insert above.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Closes the connection only after the transaction has ended; later calls reopen it
        // through the helper.
        db.close();
        return gid;
    }


    /**
     * Modify a saved game. Updates the results of players already in the game and inserts the others.
     *
     * @param incompletedGame game to update
     */
    @Override
    public void modifyGame(GameSnapshot incompletedGame) {
        // The values are built before the transaction starts; GAME_NAME is not among them, so the
        // stored name, including one set by changeGameName, is kept.
        final SQLiteDatabase db = this.getWritableDatabase();
        long time = getCurrentTimeMillis();

        final ContentValues GAME_VALUES = new ContentValues();
        GAME_VALUES.put(GAME_CALCULATED_MONEY, (incompletedGame.calculateMoney) ? TRUE : FALSE);
        GAME_VALUES.put(GAME_CALCULATED_SCIENCE, (incompletedGame.calculateScience) ? TRUE : FALSE);
        GAME_VALUES.put(GAME_EXPANSION_LEADERS, (incompletedGame.leaders) ? TRUE : FALSE);
        GAME_VALUES.put(GAME_EXPANSION_CITIES, (incompletedGame.cities) ? TRUE : FALSE);
        GAME_VALUES.put(GAME_EXPANSION_BABEL, (incompletedGame.babel) ? TRUE : FALSE);
        GAME_VALUES.put(GAME_EXPANSION_PROJECTS, (incompletedGame.projects) ? TRUE : FALSE);
        GAME_VALUES.put(GAME_WONDER_CATAN, (incompletedGame.catan) ? TRUE : FALSE);
        GAME_VALUES.put(GAME_WONDER_MANNEKENPIS, (incompletedGame.mannekenPis) ? TRUE : FALSE);
        GAME_VALUES.put(GAME_WONDER_PACK, (incompletedGame.wonderPack) ? TRUE : FALSE);
        GAME_VALUES.put(GAME_PLAYER_COUNT, incompletedGame.players.size());
        // GAME_TIME moves to the time of this modification.
        GAME_VALUES.put(GAME_TIME, time);
        db.beginTransaction();
        try {
            // Only the settings row is rewritten and its id stays the same, so the RESULT and
            // SCORE rows keep pointing to it.
            db.update(TABLE_GAME, GAME_VALUES, GAME_ID + " = " + incompletedGame.gid, null);

            final int gid = incompletedGame.gid;
            // The loop visits only the snapshot's players, so rows of players stored for this game
            // but absent from the snapshot are left as they are.
            for (Player player : incompletedGame.players) {
                Log.d("modifyGame", "about to updateResults of PLAYER_ID " + player.pid + " gid " + incompletedGame.gid);
                // if player not already in game...
                if (!resultsAlreadyExist(player.pid, incompletedGame.gid)) {
                    insertPlayerResults(player, incompletedGame.stages, gid, time);
                }
                // if player is already in game...
                else {
                    updateResult(player, incompletedGame.stages, gid, time);
                }

            }
            // Marks the game row and every player's nested work for commit at endTransaction.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }


    /**
     * Writes one RESULT row for the player and one SCORE row per entry in stages, inside its own
     * transaction that joins any transaction the caller already holds. Because of the RESULT
     * primary key it is meant to run once per player and game; later changes go through
     * updateResult.
     */
    @Override
    public void insertPlayerResults(final Player player, final List<Stage> stages, final int gid, final long time) {
        Log.d(LOG_TAG, "insertPlayerResults");
        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues PLAYER_VALS = new ContentValues();
            PLAYER_VALS.put(PLAYER_ID, player.pid);
            PLAYER_VALS.put(GAME_ID, gid);
            // The wonder is stored by its toString text and parsed back with Wonder.valueOf when
            // read.
            PLAYER_VALS.put(RESULTS_WONDER_NAME, player.getWonder().toString()); // wonder name
            PLAYER_VALS.put(RESULTS_TOTAL, player.getTotalScore());
            PLAYER_VALS.put(RESULTS_POSITION, player.getFinishPlace());
            // science
            PLAYER_VALS.put(RESULTS_SCIENCE_COGS, player.getStageScore(Stage.SCIENCE).cogCount);
            PLAYER_VALS.put(RESULTS_SCIENCE_COMPASS, player.getStageScore(Stage.SCIENCE).compassCount);
            PLAYER_VALS.put(RESULTS_SCIENCE_TABLET, player.getStageScore(Stage.SCIENCE).tabletCount);
            PLAYER_VALS.put(RESULTS_SCIENCE_WILD, player.getStageScore(Stage.SCIENCE).wildCount);
            // money
            PLAYER_VALS.put(RESULTS_COIN_COUNT, player.getStageScore(Stage.MONEY).coinCount);
            PLAYER_VALS.put(RESULTS_TIME, time);
            db.insert(TABLE_RESULT, null, PLAYER_VALS);

            // Only the stages in the list get rows; for example three stages give three SCORE rows
            // for this player in this game.
            for (Stage stage : stages) {
                final ContentValues SCORE_VALS = new ContentValues();
                SCORE_VALS.put(SCORE_GID, gid); // add game id
                SCORE_VALS.put(SCORE_PID, player.pid); // add player id

                SCORE_VALS.put(SCORE_STAGE, stage.toString());
                SCORE_VALS.put(SCORE_SCORE, player.getScore(stage));
                // A stage counts as medalled when it appears in the player's medal set.
                int hasMedal = (player.getStageMedals().contains(stage)) ? TRUE : FALSE;
                SCORE_VALS.put(SCORE_MEDAL, hasMedal);
                db.insert(TABLE_SCORE, null, SCORE_VALS);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Rewrites an existing player's RESULT row and, for each stage, the matching SCORE row; update
     * only changes rows that match, so a row that does not exist is not created.
     */
    @Override
    public void updateResult(Player incompletePlayer, List<Stage> stages, int gid, long time) {
        Log.d(LOG_TAG, "updateResult");

        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues PLAYER_VALS = new ContentValues();
            // PLAYER_ID and GAME_ID are written back with the same values the WHERE clause
            // matches, so the row's key does not change.
            PLAYER_VALS.put(PLAYER_ID, incompletePlayer.pid);
            PLAYER_VALS.put(GAME_ID, gid);
            PLAYER_VALS.put(RESULTS_WONDER_NAME, incompletePlayer.getWonder().toString()); // wonder name
            // science
            PLAYER_VALS.put(RESULTS_SCIENCE_COGS, incompletePlayer.getStageScore(Stage.SCIENCE).cogCount);
            PLAYER_VALS.put(RESULTS_SCIENCE_COMPASS, incompletePlayer.getStageScore(Stage.SCIENCE).compassCount);
            PLAYER_VALS.put(RESULTS_SCIENCE_TABLET, incompletePlayer.getStageScore(Stage.SCIENCE).tabletCount);
            PLAYER_VALS.put(RESULTS_SCIENCE_WILD, incompletePlayer.getStageScore(Stage.SCIENCE).wildCount);
            // money
            PLAYER_VALS.put(RESULTS_COIN_COUNT, incompletePlayer.getStageScore(Stage.MONEY).coinCount);
            // TOTAL, POSITION
            PLAYER_VALS.put(RESULTS_TOTAL, incompletePlayer.getTotalScore());
            PLAYER_VALS.put(RESULTS_POSITION, incompletePlayer.getFinishPlace());

            PLAYER_VALS.put(RESULTS_TIME, time);
            // Both ids are joined into the clause as integers, so the update touches only the
            // single row for this pair.
            String whereClause = PLAYER_ID + " = " + incompletePlayer.pid + " AND " + GAME_ID + " = " + gid;
            db.update(TABLE_RESULT, PLAYER_VALS, whereClause, null);

            // Score and medal flag are the only columns changed per stage; the game, player and
            // stage columns stay as the WHERE clause found them.
            for (Stage stage : stages) {
                final ContentValues SCORE_VALS = new ContentValues();
                int hasMedal = (incompletePlayer.getStageMedals().contains(stage)) ? TRUE : FALSE;
                SCORE_VALS.put(SCORE_MEDAL, hasMedal);
                SCORE_VALS.put(SCORE_SCORE, incompletePlayer.getScore(stage));

                Log.d("updateResult", "update score table entry: GID: " + gid + ", PLAYER_ID: " + incompletePlayer.pid);
                // The stage is matched by its toString text, the same text insertPlayerResults
                // stored.
                db.update(TABLE_SCORE, SCORE_VALS, SCORE_PID + " = " + incompletePlayer.pid
                        + " AND " + SCORE_GID + " = " + gid
                        + " AND " + SCORE_STAGE + " = \"" + stage.toString() + "\"", null);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Delete game and results with the respective gid
     *
     * @param desiredGID unique to delete with value.
     */
    @Override
    public void deleteGame(int desiredGID) {
        // Removes the game's RESULT, GAME and SCORE rows in one transaction, so either all three
        // go or none do; PLAYER rows are kept.
        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_RESULT, GAME_ID + " = " + desiredGID, null);
            db.delete(TABLE_GAME, GAME_ID + " = " + desiredGID, null);
            db.delete(TABLE_SCORE, GAME_ID + " = " + desiredGID, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Disable the player with the given id.
     */
    @Override
    public void disablePlayer(int playerId) {
        // Soft delete: the row stays so old results still join to the name, but
        // getPlayerListCursor, getAutocompletePlayerNames, checkPlayerNameExists and insertPlayer
        // only see enabled players, so adding the same name later creates a new player with a new
        // id.
        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues CONTENT_VALUES = new ContentValues();
            CONTENT_VALUES.put(PLAYER_ENABLED, FALSE);
            db.update(TABLE_PLAYER, CONTENT_VALUES, PLAYER_ID + " = " + playerId, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Update database table with the new name of the player.
     */
    @Override
    public void changePlayerName(int playerId, String newName) {
        // No duplicate check is made here; checkPlayerNameExists can be called first. The new name
        // shows in all past games because results refer to the player by id.
        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues CONTENT_VALUES = new ContentValues();
            CONTENT_VALUES.put(PLAYER_NAME, newName);
            db.update(TABLE_PLAYER, CONTENT_VALUES, PLAYER_ID + " = " + playerId, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Overwrites the name that insertGame built from the pattern; modifyGame does not write this
     * column, so the new name survives later edits.
     */
    @Override
    public void changeGameName(int gid, String newGameName) {
        final SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            final ContentValues CONTENT_VALUES = new ContentValues();
            CONTENT_VALUES.put(GAME_NAME, newGameName);
            db.update(TABLE_GAME, CONTENT_VALUES, GAME_ID + " = " + gid, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * Case is ignored through the column's NOCASE collation, so "red team" matches a stored "Red
     * Team"; disabled players never match.
     */
    @Override
    public boolean checkPlayerNameExists(String pname) {
        SQLiteDatabase db = this.getReadableDatabase();
        String getPlayersQuery = "SELECT " + PLAYER_NAME + " FROM " + TABLE_PLAYER + " WHERE " + PLAYER_NAME +
                " = ?" + " AND " + PLAYER_ENABLED + " = " + 1 + " COLLATE NOCASE";
        // The name is passed as a bound argument rather than joined into the SQL, so quotes in a
        // name do not change the query.
        Cursor cursor = db.rawQuery(getPlayersQuery, new String[]{pname});
        boolean exists = cursor.getCount() != 0;
        cursor.close();
        return exists;
    }


    /**
     * Returns the id of an enabled player with this name, ignoring case, or adds a new enabled
     * player and returns its id; a name that only matches a disabled player gets a fresh row and
     * id.
     */
    @Override
    public int insertPlayer(String pname) {
        Log.d(LOG_TAG, "insertPlayer");
        SQLiteDatabase db = this.getWritableDatabase();
        String getPlayersQuery = "SELECT " + PLAYER_NAME + ", " + PLAYER_ID + " FROM " + TABLE_PLAYER + " WHERE " + PLAYER_NAME +
                " = ?" + " AND " + PLAYER_ENABLED + " = " + 1 + " COLLATE NOCASE";
        Cursor cursor = db.rawQuery(getPlayersQuery, new String[]{pname});
        int playerId;

        // Does not exist in database, add new player
        if (cursor.getCount() == 0) {
            ContentValues CONTENT_VALUES = new ContentValues();
            CONTENT_VALUES.put(PLAYER_NAME, pname);
            CONTENT_VALUES.put(PLAYER_ENABLED, TRUE);
            // time
            CONTENT_VALUES.put(PLAYER_TIME, getCurrentTimeMillis());
            db.insert(TABLE_PLAYER, null, CONTENT_VALUES);
            // The new id is read from sqlite_sequence, which holds the largest PLAYER_ID ever
            // given, that is, the row just inserted.
            playerId = getMaxID(TABLE_PLAYER);
            cursor.close();

            db.close();
        }
        // Does exist in database, use existing entry
        else {
            // If several enabled rows match, the first row the query returns is used.
            cursor.moveToFirst();
            db.close();
            playerId = cursor.getInt(cursor.getColumnIndex(PLAYER_ID));
            cursor.close();
        }
        return playerId;
    }


    /**
     * Reads the last id handed out for an AUTOINCREMENT table from SQLite's sqlite_sequence table.
     * Returns 0 when the table has had no insert yet, since its sequence row only appears after
     * the first one, and keeps the highest id even after that row is deleted.
     */
    public int getMaxID(String tablename) {
        Log.d(LOG_TAG, "getMaxID " + tablename);
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT seq FROM sqlite_sequence WHERE name = " + "\"" + tablename + "\"";
        Cursor cursor = db.rawQuery(query, null);
        int val = 0;

        // sqlite_sequence keeps one row per table name, so the loop normally reads one row, and it
        // keeps the last value read.
        if (cursor.moveToFirst()) {
            do {
                val = cursor.getInt(cursor.getColumnIndex("seq"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return val;
    }


    /**
     * On any upgrade, whatever the old version, every table is dropped and rebuilt empty, so
     * stored games and players are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(LOG_TAG, "onUpgrade");
        // Drops use literal names that must match the TABLE_ constants.
        db.execSQL("DROP TABLE IF EXISTS " + "GAME");
        db.execSQL("DROP TABLE IF EXISTS " + "SCORE");
        db.execSQL("DROP TABLE IF EXISTS " + "RESULT");
        db.execSQL("DROP TABLE IF EXISTS " + "PLAYER");

        onCreate(db);
    }


    /**
     * True when a RESULT row exists for this player in this game; modifyGame uses it to choose
     * between insert and update.
     */
    public boolean resultsAlreadyExist(int playerId, int gameId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT " + RESULTS_TOTAL + " FROM "
                + TABLE_RESULT + " WHERE "
                + RESULTS_PLAYER_ID + " = " + playerId
                + " AND " + RESULTS_GID + " = " + gameId;
        Cursor cursor = db.rawQuery(query, null);
        boolean exist = cursor.getCount() != 0;
        cursor.close();
        return exist;
    }


    @Override
    public Cursor getGameListCursor() {
        SQLiteDatabase db = this.getReadableDatabase();
        // One row per game that has at least one result, highest game id first. The game id is
        // aliased to _id because Android's CursorAdapter needs a column of that name; PLAYER_LIST
        // and POSITION_LIST are comma-separated strings built by GROUP_CONCAT from that game's
        // rows, and NAME is the game name.
        String query = "SELECT R." + RESULTS_GID + " AS _id,"
                + " GROUP_CONCAT(P." + PLAYER_NAME + ") AS PLAYER_LIST,"
                + " GROUP_CONCAT(R." + RESULTS_POSITION + ") AS POSITION_LIST,"
                + " R." + GAME_ID + ", G." + GAME_NAME + " AS NAME, G." + GAME_TIME
                + " FROM " + TABLE_RESULT + " AS R INNER JOIN " + TABLE_PLAYER + " AS P"  // inner join
                + " ON R." + RESULTS_PLAYER_ID + " = P." + PLAYER_ID
                + " INNER JOIN " + TABLE_GAME + " AS G"
                + " ON G." + GAME_ID + " = R." + GAME_ID
                + " GROUP BY R." + GAME_ID
                + " ORDER BY R." + GAME_ID + " DESC,"                           // biggest GAME_ID first
                + " R." + RESULTS_POSITION + " ASC";                            // smallest position first
        return db.rawQuery(query, null);
    }


    @Override
    public Cursor getGamesForPlayer(int playerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The inner query builds the same per-game summary as getGameListCursor for every game;
        // the outer join to RESULT keeps only games where this player has a row and adds that
        // player's TOTAL and POSITION. If the player has results in games 3 and 7, the cursor has
        // two rows, each with the full player list of its game.
        String nestedQuery = "SELECT "
                + " _id," // ** RESULT_JOIN._id
                + " THE_GAME_ID," // ** RESULT_JOIN.GAME_ID
                + " THE_GAME_NAME," // ** RESULT_JOIN.NAME
                + " PLAYER_LIST," // ** RESULT_JOIN.PLAYER_LIST
                + " THE_GAME_TIME," // ** RESULT_JOIN.GAME_TIME
                + " RES.TOTAL," // ** RESULT.TOTAL
                + " RES.POSITION," // ** RESULT.POSITION
                + " POSITION_LIST" // ** RESULT_JOIN.POSITION_LIST
                + " FROM (" 
                + "     SELECT    "
                + "     R." + RESULTS_GID + "                        AS _id," 
                + "     GROUP_CONCAT(P." + PLAYER_NAME + ") AS PLAYER_LIST," 
                + "     GROUP_CONCAT(R." + RESULTS_POSITION + ")    AS POSITION_LIST,"
                + "     R." + GAME_ID + "                         AS THE_GAME_ID," 
                + "     G." + GAME_TIME + "                       AS THE_GAME_TIME,"
                + "     G." + GAME_NAME + "                       AS THE_GAME_NAME"
                + "     FROM " + TABLE_RESULT + " AS R INNER JOIN " + TABLE_PLAYER + " AS P"  
                + "     ON R." + RESULTS_PLAYER_ID + " = P." + PLAYER_ID 
                + "     INNER JOIN " + TABLE_GAME + " AS G" // join
                + "     ON G." + GAME_ID + " = R." + GAME_ID 
                + "     GROUP BY R." + GAME_ID  // all games grouped
                + "     ORDER BY R." + GAME_ID + " DESC,"                           
                + "     R." + RESULTS_POSITION + " ASC"
                + " ) JOIN " + TABLE_RESULT + " AS RES"
                + " ON RES." + RESULTS_GID + " = THE_GAME_ID"
                + " AND RES." + RESULTS_PLAYER_ID + " = " + playerId; // get games which the player is in

        return db.rawQuery(nestedQuery, null);
    }


    /**
     * Game ids grow with each insert, so the largest GAME_ID among the player's results is their
     * most recently created game.
     */
    @Override
    public int getLatestGameForPlayer(int playerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // An aggregate without GROUP BY always yields exactly one row. For a player with no
        // results, that row holds NULL rather than being absent, and -1 is returned.
        String query = "SELECT MAX(" + RESULTS_GID + ") AS RECENT"
                + " FROM "
                + TABLE_RESULT
                + " WHERE "
                + RESULTS_PLAYER_ID + " = " + playerId;
        Cursor cursor = db.rawQuery(query, null);
        int latest = (cursor.moveToFirst() && !cursor.isNull(cursor.getColumnIndex("RECENT"))) ?
                cursor.getInt(cursor.getColumnIndex("RECENT")) : -1;
        cursor.close();
        return latest;
    }


    @Override
    public GidInt getHighestScoringGameForPlayer(int playerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // SQLite fills a bare column next to a single MAX or MIN aggregate from the row that holds
        // that extreme, so GAME_ID names the game where the top total was scored; on a tie one of
        // the tied games is returned.
        String query = "SELECT " + RESULTS_GID + ", " // get highest scoring game
                + "MAX(" + RESULTS_TOTAL + ") AS TOTAL"
                + " FROM " + TABLE_RESULT + " WHERE "
                + RESULTS_PLAYER_ID + " = " + playerId;

        Cursor cursor = db.rawQuery(query, null);
        // A player with no results gets one row of NULLs, and null is returned.
        GidInt game = (cursor.moveToFirst() && !cursor.isNull(cursor.getColumnIndex(RESULTS_GID))) ?
                new GidInt(cursor.getInt(cursor.getColumnIndex(RESULTS_GID)),
                cursor.getInt(cursor.getColumnIndex(RESULTS_TOTAL))) : null;
        cursor.close();
        return game;
    }


    @Override
    public GidInt getLowestScoringGameForPlayer(int playerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Same bare-column rule as the highest-score query, with MIN picking the game of the
        // lowest total.
        String query = "SELECT " + RESULTS_GID + ", " // get lowest scoring game
                + "MIN(" + RESULTS_TOTAL + ") AS TOTAL"
                + " FROM " + TABLE_RESULT + " WHERE "
                + RESULTS_PLAYER_ID + " = " + playerId;

        Cursor cursor = db.rawQuery(query, null);
        // A player with no results gets one row of NULLs, and null is returned.
        GidInt game = (cursor.moveToFirst() && !cursor.isNull(cursor.getColumnIndex(RESULTS_GID))) ?
                new GidInt(cursor.getInt(cursor.getColumnIndex(RESULTS_GID)),
                cursor.getInt(cursor.getColumnIndex(RESULTS_TOTAL))) : null;
        cursor.close();
        return game;
    }


    @Override
    public float getAverageScoreForPlayer(int playerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Averages TOTAL over all of the player's results; totals 40, 52 and 58 give 50.0.
        String query = "SELECT avg(" + RESULTS_TOTAL + ") AS TOTAL"
                + " FROM " + TABLE_RESULT + " WHERE "
                + RESULTS_PLAYER_ID + " = " + playerId;
        Cursor cursor = db.rawQuery(query, null);
        float average = (cursor.moveToFirst()) ?
                cursor.getFloat(cursor.getColumnIndex(RESULTS_TOTAL)) : 0;
        cursor.close();
        return average;
    }


    @Override
    public int getGamesPlayedForPlayer(int playerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts the player's RESULT rows, which the primary key limits to one per game.
        String query = "SELECT count(" + RESULTS_PLAYER_ID + ") AS PLAYED"
                + " FROM " + TABLE_RESULT + " WHERE "
                + RESULTS_PLAYER_ID + " = " + playerId;
        Cursor cursor = db.rawQuery(query, null);
        int played = (cursor.moveToFirst()) ?
                cursor.getInt(cursor.getColumnIndex("PLAYED")) : 0;
        cursor.close();
        return played;
    }


    /**
     * Returns null when no player has this id; disabled players are still found.
     */
    @Override
    public String getPlayerName(int playerId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT " + PLAYER_NAME
                + " FROM " + TABLE_PLAYER
                + " WHERE " + PLAYER_ID + " = " + playerId;
        Cursor cursor = db.rawQuery(query, null);
        String name = (cursor.moveToFirst()) ? cursor.getString(cursor.getColumnIndex(PLAYER_NAME)) : null;
        cursor.close();
        return name;
    }


    /**
     * Falls back to the localized numbered pattern when the game has no row or its name is NULL;
     * for gid 5 the result is that pattern formatted with 5.
     */
    @Override
    public String getGameName(int gid, Resources resources) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT " + GAME_NAME
                + " FROM " + TABLE_GAME
                + " WHERE " + GAME_ID + " = " + gid;
        Cursor cursor = db.rawQuery(query, null);

        String gameName;
        if (cursor.moveToFirst()) {
            gameName = cursor.getString(cursor.getColumnIndex(GAME_NAME));
            if (gameName != null) {
                cursor.close();
                return gameName;
            }
        }
        // -- assume no name --
        cursor.close();
        gameName = String.format(resources.getString(R.string.pattern_game_number), gid);
        return gameName;
    }


    @Override
    public Map<Stage, StagePerformance> getStagePerformanceForPlayer(int playerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The inner query gives, per stage, the player's best and average score; joining back to
        // SCORE on the best score finds the games where it was reached. A best reached in several
        // games gives several rows for that stage, and because rows come in ascending GAME_ID
        // order and each put replaces the last, the map keeps the latest such game, so a best of
        // 18 in games 4 and 9 maps to game 9.
        String query = "SELECT THE_STAGE, AVE_SCORE, "
                + " MAX_SCORE, GAME_ID FROM " + LocalDatabaseManager.TABLE_SCORE + " AS S INNER "
                + " JOIN (" 
                + " SELECT MAX(" + LocalDatabaseManager.SCORE_SCORE + ") AS MAX_SCORE,"
                + " AVG(" + LocalDatabaseManager.SCORE_SCORE + ") AS AVE_SCORE, "
                + LocalDatabaseManager.SCORE_STAGE + " AS THE_STAGE"
                + " FROM " + LocalDatabaseManager.TABLE_SCORE + " AS YI"
                + " WHERE " + LocalDatabaseManager.SCORE_PID + " = " + playerId
                + " GROUP BY " + LocalDatabaseManager.SCORE_STAGE + ")"
                + " ON "
                + " S." + LocalDatabaseManager.SCORE_SCORE + " = MAX_SCORE"
                + " AND S." + LocalDatabaseManager.SCORE_STAGE + " = THE_STAGE"
                + " AND S." + LocalDatabaseManager.SCORE_PID + " = " + playerId
                + " ORDER BY GAME_ID ASC";

        Cursor cursor = db.rawQuery(query, null);
        Map<Stage, StagePerformance> results;

        if (cursor.moveToFirst()) {
            results = new HashMap<>();
            do {
                final Stage stage = Stage.valueOf(cursor.getString(cursor.getColumnIndex("THE_STAGE")));
                final float aveScore = cursor.getFloat(cursor.getColumnIndex("AVE_SCORE"));
                final int maxScore = cursor.getInt(cursor.getColumnIndex("MAX_SCORE"));
                final int gid = cursor.getInt(cursor.getColumnIndex("GAME_ID"));
                results.put(stage, new StagePerformance(aveScore, maxScore, gid, stage));
            } while (cursor.moveToNext());
        } else {
            // An empty immutable map when the player has no scores, so callers cannot add to it.
            results = Collections.emptyMap();
        }
        cursor.close();
        return results;
    }


    @Override
    public Map<Wonder, WonderPerformance> getWonderPerformanceForPlayer(int playerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Per wonder the player used, computes the best and average total, finds the games where
        // the best was scored and attaches win and loss counts. A wonder played four times with
        // positions 1, 1, 2 and 3 gets WINS 2 and LOSSES 2. The LEFT OUTER JOINs keep a wonder
        // with no wins or no losses, leaving that count NULL, and as in the stage query a tied
        // best keeps the row with the largest GAME_ID.
        String query = "SELECT THE_WONDER, AVE_TOTAL, "
                + " MAX_TOTAL, GAME_ID, WINS, LOSSES"
                + " FROM " + LocalDatabaseManager.TABLE_RESULT + " AS R INNER "
                + " JOIN (" // subquery
                + " SELECT MAX(" + LocalDatabaseManager.RESULTS_TOTAL + ") AS MAX_TOTAL,"
                + " AVG(" + LocalDatabaseManager.RESULTS_TOTAL + ") AS AVE_TOTAL, "
                + LocalDatabaseManager.RESULTS_WONDER_NAME + " AS THE_WONDER"
                + " FROM " + LocalDatabaseManager.TABLE_RESULT
                + " WHERE " + LocalDatabaseManager.RESULTS_PLAYER_ID + " = " + playerId
                + " GROUP BY " + LocalDatabaseManager.RESULTS_WONDER_NAME + ")"
                + " ON "
                + " R." + LocalDatabaseManager.RESULTS_TOTAL + " = MAX_TOTAL"
                + " AND R." + LocalDatabaseManager.RESULTS_WONDER_NAME + " = THE_WONDER"
                + " AND R." + LocalDatabaseManager.RESULTS_PLAYER_ID + " = " + playerId

                // calculate wins
                + " LEFT OUTER " // sub query
                + " JOIN ( " 
                + " SELECT COUNT(POSITION) AS WINS, WONDER_NAME " // count wins
                + " AS WIN_WONDER" // get the wonder
                + " FROM " + LocalDatabaseManager.TABLE_RESULT
                + " WHERE POSITION = 1 "
                + " AND PLAYER_ID = " + playerId
                + " GROUP BY WONDER_NAME)"
                + " ON R." + LocalDatabaseManager.RESULTS_WONDER_NAME + " = WIN_WONDER"

                // calculate losses
                + " LEFT OUTER " // sub query
                + " JOIN ( " 
                + " SELECT COUNT(POSITION) AS LOSSES, WONDER_NAME "
                + " AS GAMES_WONDER"
                + " FROM " + LocalDatabaseManager.TABLE_RESULT
                + " WHERE PLAYER_ID = " + playerId
                + " AND POSITION > 1 "
                + " GROUP BY WONDER_NAME) "
                + " ON R." + LocalDatabaseManager.RESULTS_WONDER_NAME + " = GAMES_WONDER"

                + " ORDER BY GAME_ID ASC";

        Cursor cursor = db.rawQuery(query, null);
        Map<Wonder, WonderPerformance> results;
        if (cursor.moveToFirst()) {
            results = new HashMap<>();
            do {
                // A stored wonder name that is not a Wonder constant makes valueOf throw.
                final Wonder wonder = Wonder.valueOf(cursor.getString(cursor.getColumnIndex("THE_WONDER")));
                final float aveScore = cursor.getFloat(cursor.getColumnIndex("AVE_TOTAL"));
                final int maxScore = cursor.getInt(cursor.getColumnIndex("MAX_TOTAL"));
                final int gid = cursor.getInt(cursor.getColumnIndex("GAME_ID"));
                final int wins = cursor.getInt(cursor.getColumnIndex("WINS"));
                final int loss = cursor.getInt(cursor.getColumnIndex("LOSSES"));
                results.put(wonder, new WonderPerformance(aveScore, maxScore, gid, wins, loss, wonder));
            } while (cursor.moveToNext());
        } else {
            results = Collections.emptyMap();
        }
        cursor.close();
        return results;
    }


    @Override
    public int getGamesWonForPlayer(int playerId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // A win is any result with POSITION 1.
        String query = "SELECT count(" + RESULTS_PLAYER_ID + ") AS WINS"
                + " FROM " + TABLE_RESULT + " WHERE "
                + RESULTS_PLAYER_ID + " = " + playerId
                + " AND " + RESULTS_POSITION + " = 1";
        Cursor cursor = db.rawQuery(query, null);
        int wins = (cursor.moveToFirst()) ?
                cursor.getInt(cursor.getColumnIndex("WINS")) : 0;
        cursor.close();
        return wins;
    }


    /**
     * Returns enabled players sorted by name, with the player id as _id for CursorAdapter; sorting
     * uses the column's NOCASE collation, so letter case does not affect the order.
     */
    @Override
    public Cursor getPlayerListCursor() {
        SQLiteDatabase db = this.getReadableDatabase();

        // The LEFT OUTER JOIN keeps players with no results, whose RESULT_TIME is NULL. For
        // players with several results, RESULT_TIME is the latest of their rows.
        String query = "SELECT "
                + "P." + PLAYER_ID + " AS _id,"
                + " P." + PLAYER_NAME + ", "
                + " P." + PLAYER_ID + ","
                + " MAX(RESULT_TIME) AS RESULT_TIME"
                + " FROM " + TABLE_PLAYER + " AS P"

                + " LEFT OUTER"
                + " JOIN " + TABLE_RESULT + " AS R"
                + " ON R." + PLAYER_ID + " = P." + PLAYER_ID
                + " WHERE " + PLAYER_ENABLED + " = 1"
                + " GROUP BY P." + PLAYER_ID
                + " ORDER BY " + "P." + PLAYER_NAME + " ASC";
        return db.rawQuery(query, null);
    }

    /**
     * Rebuilds a stored game: a first query reads every player's stage rows and groups them into
     * PlayerScores in finish order while summing each stage over all players, and a second query
     * reads the game's settings. Returns null when there is no GAME row for gid.
     */
    @Override
    public GameDetailModel getGameDetail(int gid) {
        final SQLiteDatabase db = getReadableDatabase();

        // One row per player and stage, ordered by finish position, then player id so that tied
        // players' rows do not interleave. Players are rebuilt by grouping the consecutive rows
        // that share a player id.
        final String scoreQuery = "SELECT R." + RESULTS_PLAYER_ID + ", "
                + "P." + PLAYER_NAME + ","
                + " P." + PLAYER_ENABLED + ","
                + " R." + RESULTS_WONDER_NAME + ","
                + " R." + RESULTS_TOTAL + ", R." + RESULTS_POSITION
                + ", S." + SCORE_STAGE + ","
                + " S." + SCORE_SCORE + ", S." + SCORE_MEDAL
                + " FROM " + TABLE_RESULT + " AS R"
                + " INNER JOIN " + TABLE_PLAYER + " AS P"
                + " ON R." + RESULTS_PLAYER_ID + " = P." + PLAYER_ID
                + " INNER JOIN " + TABLE_SCORE + " AS S"
                + " ON S." + SCORE_PID + " = R." + RESULTS_PLAYER_ID
                + " AND S." + SCORE_GID + " == R." + RESULTS_GID
                + " WHERE R." + RESULTS_GID + " = " + gid
                + " ORDER BY R." + RESULTS_POSITION + ", R." + RESULTS_PLAYER_ID;

        final Cursor cursor = db.rawQuery(scoreQuery, null);
        List<GameDetailModel.PlayerScores> playerScores = new LinkedList<>();
        // Sum of every player's score per stage; two players scoring 5 and 7 on one stage store
        // 12.
        Map<Stage, Integer> stageTotal = new HashMap<>();

        // -- get scores --
        if (cursor.moveToFirst()) {
            // Each pass of the outer loop starts on the first row of one player and reads that
            // player's fixed columns from it.
            do {
                final int pid = cursor.getInt(cursor.getColumnIndex(RESULTS_PLAYER_ID));

                final int position = cursor.getInt(cursor.getColumnIndex(RESULTS_POSITION));
                final int total = cursor.getInt(cursor.getColumnIndex(RESULTS_TOTAL));
                final boolean enabled = getBool(cursor, PLAYER_ENABLED);
                final String name = cursor.getString(cursor.getColumnIndex(PLAYER_NAME));
                final Wonder wonder = Wonder.valueOf(
                    cursor.getString(cursor.getColumnIndex(RESULTS_WONDER_NAME)));

                final TreeMap<Stage, Integer> scores = new TreeMap<>();
                final TreeSet<Stage> medals = new TreeSet<>();

                // -- get each stage score and compute total --
                do {
                    // The inner loop reads consecutive rows while they belong to the same player;
                    // its condition advances the cursor, so on exit the cursor sits on the next
                    // player's first row or past the end.
                    final Stage stage = Stage.valueOf(
                        cursor.getString(cursor.getColumnIndex(SCORE_STAGE)));
                    final int stageScore = cursor.getInt(cursor.getColumnIndex(SCORE_SCORE));
                    scores.put(stage, stageScore);

                    // Adds this score to the stage's running sum across players, starting at 0 for
                    // the first player seen with that stage.
                    int runningTotal = 0;
                    final Integer stageRunningTotal = stageTotal.get(stage);
                    runningTotal += (stageRunningTotal != null) ? stageRunningTotal : 0;
                    stageTotal.put(stage, runningTotal += stageScore);

                    // -- get stage's medals --
                    if (getBool(cursor, SCORE_MEDAL)) {
                        medals.add(stage);
                    }

                } while (cursor.moveToNext() && cursor.getInt(cursor.getColumnIndex(SCORE_PID)) == pid);

                // The list follows the query's order, from first place down. The outer condition
                // steps forward and back again: when the inner loop stopped on another player's
                // row the cursor returns there for the next pass, and when it ran off the end
                // moveToNext fails and the loop ends.
                playerScores.add(new GameDetailModel.PlayerScores(pid, name, scores, medals, position, total, wonder, enabled));
            } while (cursor.moveToNext() && cursor.moveToPrevious());
        }
        cursor.close();

        // -- get game details --
        final String gameQuery = "SELECT "
            + GAME_CALCULATED_MONEY + ", "
            + GAME_CALCULATED_SCIENCE + ", "
            + GAME_EXPANSION_LEADERS + ", "
            + GAME_EXPANSION_CITIES + ", "
            + GAME_EXPANSION_BABEL + ", "
            + GAME_EXPANSION_PROJECTS + ", "
            + GAME_WONDER_PACK + ", "
            + GAME_WONDER_CATAN + ", "
            + GAME_WONDER_MANNEKENPIS + ", "
            + GAME_TIME
            + " FROM " + TABLE_GAME + " WHERE " + GAME_ID + " = " + gid;
        final Cursor gameCursor = db.rawQuery(gameQuery, null);

        GameDetailModel model;
        // Flags go through getBool, so a stored 1 is true and any other value false.
        if (gameCursor.moveToFirst()) {
            boolean calcMoney = getBool(gameCursor, GAME_CALCULATED_MONEY);
            boolean calcSci = getBool(gameCursor, GAME_CALCULATED_SCIENCE);
            boolean leader = getBool(gameCursor, GAME_EXPANSION_LEADERS);
            boolean city = getBool(gameCursor, GAME_EXPANSION_CITIES);
            boolean babel = getBool(gameCursor, GAME_EXPANSION_BABEL);
            boolean project = getBool(gameCursor, GAME_EXPANSION_PROJECTS);
            final long time = gameCursor.getLong(gameCursor.getColumnIndex(GAME_TIME));
            // stageTotal is complete here because the score query has already been read in full.
            model = new GameDetailModel(time, calcMoney, calcSci, gid, playerScores,
                city, leader, babel, project, stageTotal);
            gameCursor.close();
        } else {
            gameCursor.close();
            // With no GAME row the result is null even if score rows were read for gid.
            model = null;
        }
        return model;
    }


    /**
     * Returns enabled players' names in no set order, or an empty list when there are none.
     */
    @Override
    public List<String> getAutocompletePlayerNames() {
        final SQLiteDatabase db = getReadableDatabase();
        final List<String> players = new ArrayList<>();

        final String query = "SELECT " + PLAYER_NAME + ", " + PLAYER_ID
                + " FROM " + TABLE_PLAYER
                + " WHERE " + PLAYER_ENABLED + " = " + 1;
        final Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                players.add(cursor.getString(cursor.getColumnIndex(PLAYER_NAME)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return players;
    }


    /**
     * Wipes all data on demand with the same drop-and-recreate steps as onUpgrade, leaving empty
     * tables at the current schema without changing the database version.
     */
    @Override
    public void HOLYSHITNUKEITALL() {
        final SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS " + "GAME");
        db.execSQL("DROP TABLE IF EXISTS " + "SCORE");
        db.execSQL("DROP TABLE IF EXISTS " + "RESULT");
        db.execSQL("DROP TABLE IF EXISTS " + "PLAYER");
        onCreate(db);
    }


    /**
     * Same lookup-or-insert as insertPlayer, so an existing enabled name returns its old id
     * instead of making a duplicate.
     */
    @Override
    public int addPlayerName(String name) {
        return insertPlayer(name);
    }


    // because SQLite doesn't have a boolean field
    public static boolean getBool(Cursor cursor, String columnName) {
        // Any stored value other than 1 gives false, matching the TRUE and FALSE constants used on
        // write.
        return cursor.getInt(cursor.getColumnIndex(columnName)) == 1;
    }


    /**
     * Wall-clock milliseconds since the Unix epoch; insertGame and modifyGame read it once so a
     * game and all its result rows share one stamp.
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
