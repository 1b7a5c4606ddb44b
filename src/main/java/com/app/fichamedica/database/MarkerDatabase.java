/*
 * Persists map markers in one SQLite table and rebuilds MapMarker objects from it. Instances come
 * only from getInstance, which keeps one helper bound to the application context. Schema version 2
 * added TELEPHONE and ADDRESS; onUpgrade adds them to a version 1 table with ALTER TABLE, which
 * appends them after the original columns. Fresh and upgraded tables therefore share the column
 * order that getAllMarkers reads by position 0 to 9.
 */
package com.app.fichamedica.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.fichamedica.model.MapMarker;

import java.util.ArrayList;

public class MarkerDatabase extends SQLiteOpenHelper {

	/**
	 * Raising this calls onUpgrade with the version stored on the device.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "BD_MARKER.db";
	private static final String TABLE_NAME = "Marker";
	private static final String ID_MARKER = "_ID";
	private static final String TITLE = "TITLE";
	private static final String SNIPPET = "SNIPPET";
	private static final String LATITUDE = "LATITUDE";
	private static final String LONGITUDE = "LONGITUDE";
	private static final String DRAGGABLE = "DRAGGABLE";
	private static final String COLOR = "COLOR";
	private static final String ALPHA = "ALPHA";
	private static final String TELEPHONE = "TELEPHONE";
	private static final String ADDRESS = "ADDRESS";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MarkerDatabase instance = null;

    public static MarkerDatabase getInstance(Context context) {

        if(instance == null) {
            instance = new MarkerDatabase(context.getApplicationContext());
        }

        return instance;
    }
	
	/**
	 * Private, so getInstance is the only way to obtain a helper.
	 */
	private MarkerDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Latitude and longitude are stored as text and read back with getString, so callers
		// convert them.
		String CREATE_MARKER_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
			+ ID_MARKER + " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ TITLE + " TEXT NOT NULL," 
			+ SNIPPET + " TEXT,"
			+ LATITUDE + " TEXT NOT NULL,"
			+ LONGITUDE	+ " TEXT NOT NULL," 
			+ DRAGGABLE + " INTEGER NOT NULL,"
			+ COLOR + " TEXT,"
			+ ALPHA + " TEXT,"
			+ TELEPHONE + " TEXT,"
			+ ADDRESS + " TEXT)";
		
		db.execSQL(CREATE_MARKER_TABLE);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Example: a device on version 1 runs the two ALTER statements, while a device already at
		// 2 or above skips them. The onCreate call that follows uses IF NOT EXISTS, so it does
		// nothing to an existing table.
		if (oldVersion < 2) {
			// DATABASE_VERSION 2: add columns to Marker
			// Use ALTER TABLE to add columns to the table (keeps existing data)
			db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + TELEPHONE + " TEXT;");
			db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + ADDRESS + " TEXT;");
		}

		// Create tables again
		onCreate(db);
	}

    //A downgrade runs the same steps as an upgrade
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade from a version above 2 skips the ALTER block, and onCreate leaves the
        // existing table as it is.
        onUpgrade(db, oldVersion, newVersion);
    }

	/**
	 * Add a new Marker to the database
	 * 
	 * @param marker
	 *            The Marker object to be added
	 */
	public int insertMarker(MapMarker marker) {
	
		// Stays 0 if a SQLException escapes the insert; insert itself returns -1 on failure.
		long id = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		
		try {
			ContentValues values = new ContentValues();
			values.put(TITLE, marker.getTitle());
			values.put(SNIPPET, marker.getSnippet());
			values.put(LATITUDE, marker.getLatitude());
			values.put(LONGITUDE, marker.getLongitude());
			values.put(DRAGGABLE, marker.getDraggable());
			values.put(COLOR, marker.getColor());
			values.put(ALPHA, marker.getAlpha());
			values.put(TELEPHONE, marker.getTelephone());
			values.put(ADDRESS, marker.getAddress());

			// Inserting Row
			id = db.insert(TABLE_NAME, null, values);

			Log.v("INSERT_MARKER", "[Marker added]: " + marker);

		} catch (SQLException e) {
			Log.e("ERROR", e.getMessage());
		} finally {
			// MUST DO THIS!
			db.close();
		}
		
		return (int) id;
	}

    /**
     * Fetch all MapMarkers from the database
     *
     * @return List containing all MapMarkers
     */
	public ArrayList<MapMarker> getAllMarkers() {
	    ArrayList<MapMarker> allMarkers = new ArrayList<MapMarker>();
	    // Select All Query
	    String selectQuery = "Select * from " + TABLE_NAME;
	    
	    // There is no ORDER BY, so the list follows whatever order SQLite returns.
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(selectQuery, null);	
	    try
		{
			while (cursor.moveToNext()) {
				MapMarker marker = new MapMarker();
				// Indices follow the column order in onCreate, with TELEPHONE at 8 and ADDRESS at
				// 9.
				marker.setId(cursor.getInt(0));
				marker.setTitle(cursor.getString(1));
				marker.setSnippet(cursor.getString(2));
				marker.setLatitude(cursor.getString(3));
				marker.setLongitude(cursor.getString(4));
				marker.setDraggable(cursor.getInt(5));
				marker.setColor(cursor.getString(6));
				marker.setAlpha(cursor.getString(7));
				marker.setTelephone(cursor.getString(8));
				marker.setAddress(cursor.getString(9));
				
				//Add the markers in the collection
				allMarkers.add(marker);
			}
			
		} catch (SQLException e) {
			Log.e("LISTAR_MARKERS", e.getMessage());
		} finally {
			// Only the cursor is closed here; the shared helper's database stays open.
			cursor.close();
		}
	    
	    return allMarkers;
	}

	/**
	 * Delete a single Marker
	 *
	 * @param marker MapMarker for deletions.
	 */
	public void deleteMarker(MapMarker marker) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Matches by _ID, so at most one marker is removed.
            db.delete(TABLE_NAME, ID_MARKER + " = '" + marker.getId() + "'", null);
            Log.v("DELETE_MARKER", "Marker deleted: " + marker);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
	}

    public void deleteMarkerByTitle(String title) {

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            // Titles are not unique in the schema, so this removes every marker with this title;
            // the title is passed as a bound argument.
            db.delete(TABLE_NAME, TITLE + " = ?", new String[] { title });
            Log.v("DELETE_MARKER", "Marker deleted: " + title);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}
