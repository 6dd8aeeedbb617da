/*
 * Stores high scores and the last player name in a local SQLite database managed by
 * SQLiteOpenHelper. onCreate builds a highscore table seeded with ten placeholder rows scoring 1
 * to 10, and a NAME_CONT table holding one row with ID 1. onUpgrade drops both tables and rebuilds
 * them, so saved scores are lost. A new score's key is the current maximum key plus one. The
 * top-ten query reads rows by descending score, so seed rows fill the list until real scores
 * outrank them.
 */
package hu.renrera.imAttack.dataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import hu.renrera.imAttack.dataBase.bean.ScoreBean;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper  extends SQLiteOpenHelper{


	private static final String dbName = "imattack";

	private static final String tableName = "highscore";

	private static final String pk = "highscore_pk";

	private static final String highScore = "score";

	private static final String userName = "name";

	public DatabaseHelper(Context context) {
		// Version 5: raising this number makes Android call onUpgrade on existing installs, which
		// wipes and reseeds both tables.
		super(context, dbName, null, 5);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (";
		sql += pk + " INTEGER PRIMARY KEY, ";
		sql += userName + " TEXT,";
		sql += highScore + " INTEGER )";
		db.execSQL(sql);
		
		sql = "CREATE TABLE IF NOT EXISTS NAME_CONT ("; 
		sql += " ID INTEGER PRIMARY KEY, ";
		sql += " NAME TEXT ";
		sql += "  )";
		db.execSQL(sql);
		
		ContentValues cv = new ContentValues();
		// Keys 1 to 10 with scores equal to their key give ten ranked entries from the first
		// launch.
		for (int i = 1; i < 11; i++) {
			cv.clear();
			cv.put(pk, i);
			cv.put(userName, "noname");
			cv.put(highScore, i);
			db.insert(tableName, null, cv);
		}
		
		cv.clear();
		cv.put("ID", 1);
		cv.put("NAME", "noname");
		
		db.insert("NAME_CONT", null, cv);
	}

	
	
	public String getLastUsedName() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.rawQuery(" select ID, NAME from NAME_CONT where ID=1", null);
		String ret;
		// If the ID 1 row is absent, it is recreated with the placeholder name so later updates
		// have a row to change.
		if (!c.moveToFirst()) {
			 db = getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("ID", 1);
			cv.put("NAME", "noname");
			
			db.insert("NAME_CONT", null, cv);
			ret = "noname";
		}else{
			ret =  c.getString(1);
		}
		c.close();
		
		return ret;
		
	}
	
	public void updateLastUsedName( String name ) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put("NAME", name);
		
		// Only updates; it relies on the ID 1 row inserted by onCreate or getLastUsedName.
		db.update("NAME_CONT", cv, "ID=1" , null);
	}
	
	public void insertScore(String name, int score) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(pk, nextPk());
		cv.put(userName, name);
		cv.put(highScore, score);
		db.insert(tableName, null, cv);

	}
	

	

	private long nextPk() {
		SQLiteStatement stm = getReadableDatabase().compileStatement(
				" select max(highscore_pk) from highscore ");
		// Example: with seed keys 1 to 10 and no other rows, the next key is 11.
		long index = stm.simpleQueryForLong() + 1;
		stm.close();
		return index;
	}

	public List<ScoreBean> getFirstTenScore() {

		SQLiteDatabase db = getReadableDatabase();
		List<ScoreBean> scores = new ArrayList<ScoreBean>();
		Cursor c = db
				.rawQuery(
						" select highscore_pk,name,score from highscore order by score desc ",
						null);
		// Reads ten rows in score order, relying on the ten rows seeded at creation.
		for (int i = 0; i< 10; i ++) {
			c.moveToNext();
			ScoreBean score = new ScoreBean();
			score.setName(c.getString(1));
			score.setRowNum(c.getInt(0));
			score.setScore(c.getInt(2));
			scores.add(score);
		}

		c.close();

		return scores;
	}
	
	public void onClose() {
		close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS highscore");
		db.execSQL("DROP TABLE IF EXISTS NAME_CONT");
		
		onCreate(db);

	}
}
