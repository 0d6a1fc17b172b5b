/*
 * Stores player progress in an SQLite database named "gamedata". The profile table holds coins,
 * life, max_life and level, and the store table holds the ids of owned guns. Getters run
 * synchronously on the caller's thread and read the row with the highest id, returning 0 if there
 * are no rows. Setters start a new thread and return at once, so a getter called straight after a
 * setter may still see the old value. reset() goes through onUpgrade, which drops the tables,
 * recreates them and reseeds them with their defaults.
 */
package com.melreza.zombieapocalypse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melreza.zombieapocalypse.profile.AbstractProfile;

import java.util.ArrayList;

public class Profile extends SQLiteOpenHelper implements AbstractProfile {

    public Profile(Context context) {
        // When VERSION is raised, SQLiteOpenHelper calls onUpgrade the next time the database is
        // opened.
        super(context, "gamedata", null, VERSION);
    }

    @Override
    public void saveCoins(final int coins) {
        (new Thread(new Runnable() {
            public void run() {
                SQLiteDatabase db = getWritableDatabase();
                // The UPDATE has no WHERE clause, so it changes every profile row. onCreate seeds
                // a single row.
                db.execSQL("UPDATE profile SET coins=" + coins);
            }
        })).start();
    }

    @Override
    public int getCoins() {
        SQLiteDatabase db = getReadableDatabase();
        // Takes the row with the highest id; if the table is empty, coins stays 0.
        Cursor c = db.rawQuery("SELECT coins FROM profile ORDER BY id DESC LIMIT 1", new String[]{});
        int coins = 0;
        if (c.moveToFirst()) {
            coins = c.getInt(c.getColumnIndex("coins"));
        }
        c.close();

        return coins;
    }

    @Override
    public void saveLife(final int life) {
        (new Thread(new Runnable() {
            public void run() {
                // The limit is read on the background thread. With a max_life of 1000, saving 1200
                // is dropped, while saving 1000 is written.
                if (getMaxLife() < life) return;

                SQLiteDatabase db = getWritableDatabase();
                db.execSQL("UPDATE profile SET life=" + life);
            }
        })).start();
    }

    @Override
    public int getLife() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT life FROM profile ORDER BY id DESC LIMIT 1", new String[]{});
        int life = 0;
        if (c.moveToFirst()) {
            life = c.getInt(c.getColumnIndex("life"));
        }
        c.close();

        return life;
    }

    @Override
    public void saveMaxLife(final int maxLife) {
        (new Thread(new Runnable() {
            public void run() {
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL("UPDATE profile SET max_life=" + maxLife);
            }
        })).start();
    }

    @Override
    public int getMaxLife() {

        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT max_life FROM profile ORDER BY id DESC LIMIT 1", new String[]{});
        int life = 0;
        if (c.moveToFirst()) {
            life = c.getInt(c.getColumnIndex("max_life"));
        }
        c.close();

        return life;

    }

    @Override
    public void saveLevel(final int level) {
        (new Thread(new Runnable() {
            public void run() {
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL("UPDATE profile SET level=" + level);
            }
        })).start();
    }

    @Override
    public int getLevel() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT level FROM profile ORDER BY id DESC LIMIT 1", new String[]{});
        int level = 0;
        if (c.moveToFirst()) {
            level = c.getInt(c.getColumnIndex("level"));
        }
        c.close();

        return level;
    }

    @Override
    public ArrayList<Integer> getGunList() {
        ArrayList<Integer> result = new ArrayList<Integer>();

        SQLiteDatabase db = getReadableDatabase();
        // Returns every owned gun, newest first. A gun bought twice appears twice, and gun 1 from
        // the seed row is included.
        Cursor c = db.rawQuery("SELECT * FROM store ORDER BY id DESC", new String[]{});
        if (c.moveToFirst()) {
            do {
                result.add(c.getInt(c.getColumnIndex("gun_id")));
            } while (c.moveToNext());
        }
        c.close();

        return result;
    }

    @Override
    public void buyGun(final int gun_id) {

        (new Thread(new Runnable() {
            public void run() {
                SQLiteDatabase db = getWritableDatabase();
                // Each purchase adds a new row rather than updating one.
                db.execSQL("INSERT INTO store (gun_id) VALUES (" + gun_id + ")");
            }
        })).start();
    }

    @Override
    public void reset() {
        // onUpgrade ignores its version arguments; they are passed only to fit its signature.
        onUpgrade(getWritableDatabase(), VERSION, VERSION + 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        try {

            // Both tables are dropped first, so onCreate always starts from empty tables. The
            // count check below then finds no rows and inserts the seed rows.
            db.execSQL("DROP TABLE IF EXISTS store");

            db.execSQL("DROP TABLE IF EXISTS profile");

            db.execSQL(CREATE_SQL);
            db.execSQL(CREATE_STORE_SQL);

            Cursor c = db.rawQuery("SELECT id FROM profile", new String[]{});
            System.out.println("CNT: " + c.getCount());
            if (c.getCount() < 1) {
                db.execSQL("INSERT INTO profile (level) VALUES (1)");

                db.execSQL("INSERT INTO store (gun_id) VALUES (1)");
            }

            c.close();
        } catch (Exception e) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Errors such as a missing table are ignored, and onCreate then drops and rebuilds
            // both tables.
            db.execSQL("DROP TABLE profile");


        } catch (Exception e) {

        }
        onCreate(db);
    }

    private static final int VERSION = 3;

    /**
     * The seed row sets only level, so it starts with 500 coins, 1000 life and a max_life of 1000.
     */
    private static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS profile (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "coins INTEGER DEFAULT 500," +
            "life INTEGER DEFAULT 1000," +
            "max_life INTEGER DEFAULT 1000," +
            "level INTEGER DEFAULT 1" +
            ")";

    private static final String CREATE_STORE_SQL = "CREATE TABLE IF NOT EXISTS store (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "gun_id INTEGER" +
            ")";

    private static final String DROP_SQL = "DROP TABLE profile";
}
