/*
 * Defines the schema of the chat database and hands out one shared SQLiteOpenHelper for it. On
 * first open onCreate builds four tables: contacts keyed by a text userid, pending messages with
 * an autoincrement id, message history, and a preference table of "$"-joined lists. The name is
 * fixed and the version is 1 with an empty onUpgrade, so a changed schema only takes effect in a
 * newly created database. closeDB closes the database and clears the shared instance so the next
 * getInstance builds a new helper.
 */
package com.sellavel.shuangliang.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Data base Helper
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;


    /**
     * Set by getInstance and cleared by closeDB.
     */
    private static DbOpenHelper instance;

    /**
     * user table
     */
    static final String USERNAME_TABLE_NAME = "uers";
    static final String USERNICK_COLUMN = "nick";
    static final String COMNICK_COLUMN = "fullname";
    static final String AVATAR_COLUMN = "avatar";
    static final String SHORTNAME_COLUMN = "shortname";
    static final String COM_COLUMN = "unread";
    static final String ID_COLUMN = "userid";

    /**
     * userid is the primary key, which lets replace in ChatDBManager overwrite a contact with the
     * same id.
     */
    private static final String USERNAME_TABLE_CREATE = "CREATE TABLE "
            + USERNAME_TABLE_NAME + " (" + USERNICK_COLUMN + " TEXT, " + AVATAR_COLUMN
            + " TEXT, " + COMNICK_COLUMN + " TEXT, " + SHORTNAME_COLUMN + " TEXT, " + COM_COLUMN
            + " INTEGER, " + ID_COLUMN + " TEXT PRIMARY KEY);";


    /**
     * message table
     */
    static final String INIVTE_MESSAGE_TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_ID = "id";
    static final String COLUMN_NAME_CUSTOM_ID = "custom_id";
    static final String COLUMN_MSG_ID = "msg_id";
    static final String COLUMN_NAME_SEND = "sender_id";
    static final String COLUMN_NAME_TARGET = "target_id";
    static final String COLUMN_NAME_MSG = "message";
    public static final String COLUMN_NAME_STATUS = "status";
    public static final String COLUMN_NAME_TYPE = "msg_type";
    static final String COLUMN_NAME_TIME = "time";

    /**
     * id is INTEGER PRIMARY KEY, an alias of the rowid, so last_insert_rowid returns it.
     */
    private static final String INIVTE_MESSAGE_TABLE_CREATE = "CREATE TABLE "
            + INIVTE_MESSAGE_TABLE_NAME + " ("
            + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_NAME_CUSTOM_ID + " TEXT, "
            + COLUMN_MSG_ID + " TEXT, "
            + COLUMN_NAME_SEND + " TEXT, "
            + COLUMN_NAME_TARGET + " TEXT, "
            + COLUMN_NAME_MSG + " NVARCHAR, "
            + COLUMN_NAME_STATUS + " INTEGER, "
            + COLUMN_NAME_TYPE + " INTEGER, "
            + COLUMN_NAME_TIME + " TEXT); ";

    static final String HISTORY_TABLE_NAME = "history_msgs";
    static final String COLUMN_HISTORY_ID = "id";


    /**
     * Same message columns as the pending table but without custom_id; id is a TEXT primary key
     * that the inserts in ChatDBManager do not set.
     */
    private static final String INIVTE_MESSAGE_HISTORY_TABLE_CREATE = "CREATE TABLE "
            + HISTORY_TABLE_NAME + " ("
            + COLUMN_HISTORY_ID + " TEXT PRIMARY KEY, "
            + COLUMN_NAME_SEND + " TEXT, "
            + COLUMN_MSG_ID + " TEXT, "
            + COLUMN_NAME_TARGET + " TEXT, "
            + COLUMN_NAME_MSG + " NVARCHAR, "
            + COLUMN_NAME_STATUS + " INTEGER, "
            + COLUMN_NAME_TYPE + " INTEGER, "
            + COLUMN_NAME_TIME + " TEXT); ";

    /**
     * preference table name
     */
    public static final String PREF_TABLE_NAME = "pref";
    public static final String DISABLED_GROUPS = "disabled_groups";
    public static final String DISABLED_IDS = "disabled_ids";

    /**
     * preference table create
     */
    private static final String CREATE_PREF_TABLE =
            "CREATE TABLE " + PREF_TABLE_NAME + " (" +
                    DISABLED_GROUPS + " TEXT, " +
                    DISABLED_IDS + " TEXT);";

    private DbOpenHelper(Context context) {
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);
    }

    /**
     * Not synchronized; the helper is always built from the application context.
     */
    static public DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbOpenHelper(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist.
        db.execSQL(USERNAME_TABLE_CREATE);
        db.execSQL(INIVTE_MESSAGE_TABLE_CREATE);
        db.execSQL(INIVTE_MESSAGE_HISTORY_TABLE_CREATE);
        db.execSQL(CREATE_PREF_TABLE);
    }

    /**
     * Works on the static instance rather than on this object; an exception while opening or
     * closing is printed and the instance is still cleared.
     */
    public void closeDB() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    /**
     * Empty, so raising DATABASE_VERSION would leave the existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String getUserDatabaseName() {
        return "_chat.db";
    }
}
