/*
 * Stores alarms in one SQLite table and maps rows to Alarm objects and back. getAllAlarms and
 * getAlarm read cursor columns by position 0 to 7, relying on the column order in onCreate, so
 * adding or reordering columns means changing those reads too. The auto-increment _ID is the alarm
 * id that AlarmReceiver uses as its request code and that SchedulingService passes back to
 * getAlarm. Every method except getAlarm closes the database before returning.
 */
package com.app.fichamedica.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.fichamedica.model.Alarm;

import java.util.ArrayList;

public class AlarmDatabase extends SQLiteOpenHelper {

	/**
	 * Version 1; raising it runs onUpgrade, which drops every stored alarm.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "BD_ALARME.db";
	private static final String TABLE_NAME = "Alarme";
	private static final String ID_ALARME = "_ID";
	/**
	 * ACTIVE holds 1 for the alarms BootReceiver reschedules after a reboot. INTERVAL holds the 0
	 * to 7 option that AlarmReceiver.scheduleAlarm reads.
	 */
	private static final String ATIVO = "ACTIVE";
	private static final String DESCRICAO = "NAME";
	private static final String INTERVALO = "INTERVAL";
	private static final String VIBRAR = "VIBRATE";
	private static final String HORA = "HOUR";
	private static final String MINUTO = "MINUTE";
	private static final String OBSERVACAO = "OBS";
	
	/**
	 * The shared instance is built on the application context, but the public constructor still
	 * lets callers such as BootReceiver and SchedulingService create separate helpers.
	 */
	private static AlarmDatabase instance;
	
	public static AlarmDatabase getInstance(Context context) {
		if(instance == null) {
			instance = new AlarmDatabase(context.getApplicationContext());
		}
		return instance;
	}
	
	public AlarmDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// IF NOT EXISTS lets onUpgrade call this right after its drop and makes a repeated call
		// harmless.
		String CREATE_ALARM_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
			+ ID_ALARME + " INTEGER PRIMARY KEY AUTOINCREMENT," + ATIVO + " INTEGER NOT NULL,"
			+ DESCRICAO + " TEXT NOT NULL," + INTERVALO
			+ " INTEGER," + VIBRAR + " INTEGER," + HORA + " INTEGER NOT NULL,"
			+ MINUTO + " INTEGER NOT NULL," + OBSERVACAO + " TEXT)";
		
		db.execSQL(CREATE_ALARM_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Every row is lost here, and alarms already registered with AlarmManager are left in
		// place.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	//A downgrade drops and recreates the table, like an upgrade
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
	
	/**
	 * Add a new Alarm to the database
	 * 
	 * @param alarm
	 *            The Alarm object to be added
	 */
	public int insertAlarm(Alarm alarm) {
	
		// Stays 0 if a SQLException escapes the insert; insert itself returns -1 when the row
		// cannot be written.
		long id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		
		try {
			ContentValues values = new ContentValues();
			values.put(ATIVO, alarm.getActive());
			values.put(DESCRICAO, alarm.getName());
			values.put(INTERVALO, alarm.getInterval());
			values.put(VIBRAR, alarm.getVibrate());
			values.put(HORA, alarm.getHour());
			values.put(MINUTO, alarm.getMinute());
			values.put(OBSERVACAO, alarm.getObs());

			// Inserting Row
			id = db.insert(TABLE_NAME, null, values);

			Log.v("INSERT_ALARM", "[Alarm added]: " + alarm.describe());

		} catch (SQLException e) {
			Log.e("ERROR", e.getMessage());
		} finally {
			// MUST DO THIS!
			db.close();
		}
		
		// Returned as an int so callers can use it directly as the alarm's request code.
		return (int) id;
	}
	
	public ArrayList<Alarm> getAllAlarms() {
	    ArrayList<Alarm> allAlarms = new ArrayList<Alarm>();
	    // Select All Query
	    String selectQuery = "Select * from " + TABLE_NAME + " order by " + DESCRICAO;
	    
	    // Rows come back ordered by name, not by id.
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);	
	    try
		{
			while (cursor.moveToNext()) {
				Alarm alarm = new Alarm();
				// Index 0 is _ID, and the rest follow the column order in onCreate.
				alarm.setId(cursor.getInt(0));
				alarm.setActive(cursor.getInt(1));
				alarm.setName(cursor.getString(2));
				alarm.setInterval(cursor.getInt(3));
				alarm.setVibrate(cursor.getInt(4));
				alarm.setHour(cursor.getInt(5));
				alarm.setMinute(cursor.getInt(6));
				alarm.setObs(cursor.getString(7));
				
				//Add the alarms in the collection
				allAlarms.add(alarm);
			}
			
		} catch (SQLException e) {
			Log.e("LISTAR_ALARM", e.getMessage());
		} finally {
			cursor.close();
			db.close();
		}
	    
	    return allAlarms;
	}
	
	
	/**
	 * Delete a single Alarm
	 *
	 * @param alarm
	 *            Alarm for deletions.
	 */
	public void deleteAlarm(Alarm alarm) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Removes only the row; any AlarmManager alarm for this id has to be cancelled
            // separately through AlarmReceiver.cancelAlarm.
            db.delete(TABLE_NAME, ID_ALARME + " = '" + alarm.getId() + "'", null);
            Log.v("DELETE_ALARM", "Alarm deleted: " + alarm.getName() + ", id_request_code: " + alarm.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
	}
	
	
	/**
	 * Update a Alarm
	 * 
	 * @param alarm
	 *            Alarm for update
	 */

	public void updateAlarm(Alarm alarm) {
		SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        try {
            values.put(ID_ALARME, alarm.getId());
            values.put(ATIVO, alarm.getActive());
            values.put(DESCRICAO, alarm.getName());
            values.put(INTERVALO, alarm.getInterval());
            values.put(VIBRAR, alarm.getVibrate());
            values.put(HORA, alarm.getHour());
            values.put(MINUTO, alarm.getMinute());
            values.put(OBSERVACAO, alarm.getObs());

            // Matches on _ID, and the id column is also written back with its own value.
            db.update(TABLE_NAME, values, ID_ALARME + " =" + alarm.getId() + ";", null);
            // close DB access
            close();
            Log.i("UPDATE_ALARM", "Alarme UPDATED: " + alarm.describe());
        } catch (SQLException e) {
            Log.e("ERROR", e.getMessage());
        } finally {
            // MUST DO THIS!
            db.close();
        }
	}
	
	
	public Alarm getAlarm(int alarmId) {
		
		// _ID is the primary key, so at most one row matches.
		String selectQuery = "Select * from " + TABLE_NAME + " where " + ID_ALARME + " = '" + alarmId +"'";
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    
	    Alarm alarm = new Alarm();
	    
		try {
			
			// With no match the loop never runs, and the returned Alarm keeps its default field
			// values.
			while (cursor.moveToNext()) {
			
				alarm.setId(cursor.getInt(0));
				alarm.setActive(cursor.getInt(1));
				alarm.setName(cursor.getString(2));
				alarm.setInterval(cursor.getInt(3));
				alarm.setVibrate(cursor.getInt(4));
				alarm.setHour(cursor.getInt(5));
				alarm.setMinute(cursor.getInt(6));
				alarm.setObs(cursor.getString(7));
			}
			
		} catch (SQLException e) {
			Log.e("GET_ALARM", e.getMessage());
		} finally {
			cursor.close();
		}
	    
	    return alarm;
	}
	
}
