/*
 * Stores the player's profile and owned guns in an SQLite database named "gamedata" through
 * Android's SQLiteOpenHelper. The profile table holds coins, life, max life and level, and getters
 * read the row with the highest id; the store table holds one row per bought gun. Each save or buy
 * runs its SQL on a newly started thread and returns at once, so a get called right after may
 * still see the old value, while getters query on the caller's thread. Creating, upgrading and
 * reset all drop and rebuild both tables, leaving one default profile row and gun 1.
 */
package net.lorbero.deadzed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import net.lorbero.deadzed.profile.AbstractProfile;

public class Profile extends SQLiteOpenHelper implements AbstractProfile {
	/**
	 * Column defaults supply the starting values: the seed row inserted in onCreate sets only
	 * level, so it starts with 500 coins, 1000 life and 1000 max life.
	 */
	private static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ "profile (id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "coins INTEGER DEFAULT 500," + "life INTEGER DEFAULT 1000,"
			+ "max_life INTEGER DEFAULT 1000," + "level INTEGER DEFAULT 1)";
	private static final String CREATE_STORE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ "store (id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "gun_id INTEGER)";
	private static final String DROP_SQL = "DROP TABLE profile";
	/**
	 * Passed to the helper as the schema version; an installed database with a lower version goes
	 * through onUpgrade, which wipes stored data.
	 */
	private static final int VERSION = 3;

	public Profile(Context context) {
		super(context, "gamedata", null, VERSION);
	}

	@Override
	public void saveCoins(final int coins) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				SQLiteDatabase db = getWritableDatabase();
				// No WHERE clause, so every profile row is set; with the single seeded row that is
				// the row getCoins reads.
				db.execSQL("UPDATE profile SET coins=" + coins);
			}
		});
		t.start();
	}

	@Override
	public int getCoins() {
		SQLiteDatabase db = getReadableDatabase();
		// Highest id wins if more than one row exists; with no rows the method returns 0.
		Cursor c = db.rawQuery("SELECT coins FROM profile ORDER BY id DESC "
				+ "LIMIT 1", new String[0]);
		int coins = 0;
		if (c.moveToFirst()) {
			coins = c.getInt(c.getColumnIndex("coins"));
		}
		c.close();
		return coins;
	}

	@Override
	public void saveLife(final int life) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				// Reads max life on the worker thread and skips the write when life exceeds it;
				// with max life 1000, saveLife(1200) stores nothing and saveLife(900) stores 900.
				if (getMaxLife() >= life) {
					SQLiteDatabase db = getWritableDatabase();
					db.execSQL("UPDATE profile SET life=" + life);
				}
			}
		});
		t.start();
	}

	@Override
	public int getLife() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery("SELECT life FROM profile ORDER BY id DESC "
				+ "LIMIT 1", new String[0]);
		int life = 0;
		if (c.moveToFirst()) {
			life = c.getInt(c.getColumnIndex("life"));
		}
		c.close();
		return life;
	}

	@Override
	public void saveMaxLife(final int maxLife) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				SQLiteDatabase db = getWritableDatabase();
				db.execSQL("UPDATE profile SET max_life=" + maxLife);
			}
		});
		t.start();
	}

	@Override
	public int getMaxLife() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery("SELECT max_life FROM profile ORDER BY id DESC "
				+ "LIMIT 1", new String[0]);
		int life = 0;
		if (c.moveToFirst()) {
			life = c.getInt(c.getColumnIndex("max_life"));
		}
		c.close();
		return life;
	}

	@Override
	public void saveLevel(final int level) {
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				SQLiteDatabase db = getWritableDatabase();
				db.execSQL("UPDATE profile SET level=" + level);
			}
		});
		t.start();
	}

	@Override
	public int getLevel() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery("SELECT level FROM profile ORDER BY id DESC "
				+ "LIMIT 1", new String[0]);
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
		// Newest purchase first; buyGun never checks for duplicates, so a gun bought twice appears
		// twice.
		Cursor c = db.rawQuery("SELECT * FROM store ORDER BY id DESC",
				new String[0]);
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
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				SQLiteDatabase db = getWritableDatabase();
				db.execSQL("INSERT INTO store (gun_id) VALUES (" + gun_id + ")");
			}
		});
		t.start();
	}

	@Override
	public void reset() {
		// The version numbers only serve to reach onUpgrade, which drops profile and rebuilds both
		// tables through onCreate, so all progress and bought guns are lost; this runs on the
		// caller's thread, unlike the saves.
		onUpgrade(getWritableDatabase(), VERSION, VERSION + 1);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// Exceptions are swallowed, which means a failed create leaves no trace.
		try {
			db.execSQL("DROP TABLE IF EXISTS store");
			db.execSQL("DROP TABLE IF EXISTS profile");
			db.execSQL(CREATE_SQL);
			db.execSQL(CREATE_STORE_SQL);
			// After the drop and create above, profile has no rows, so the seed inserts run.
			Cursor c = db.rawQuery("SELECT id FROM profile",
					new String[0]);
			System.out.println("CNT: " + c.getCount());
			if (c.getCount() < 1) {
				db.execSQL("INSERT INTO profile (level)"
						+ " VALUES (1)");
				db.execSQL("INSERT INTO store (gun_id)"
						+ " VALUES (1)");
			}
			c.close();
		} catch (Exception e) {
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// A failure here is ignored because onCreate drops the table again with IF EXISTS.
			db.execSQL(DROP_SQL);
		} catch (Exception e) {
		}
		onCreate(db);
	}
}
