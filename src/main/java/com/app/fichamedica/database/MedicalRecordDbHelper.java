/*
 * Stores medical record rows in a SQLite table named Registro inside BD_REGISTRO.db and maps them
 * to and from MedicalRecord objects. Callers can reach it through getInstance, which hands out one
 * shared helper built on the application context, though the constructor is public as well.
 * insert, update and delete write rows keyed by the integer id, while getAll and
 * getAllOrderedByDate read every row back by fixed column position. insert stores whatever
 * createdAt the record holds, and fillMissingCreatedAt later replaces any NULL timestamps with the
 * current time.
 */
package com.app.fichamedica.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.fichamedica.model.MedicalRecord;

import java.util.ArrayList;
import java.util.List;

public class MedicalRecordDbHelper extends SQLiteOpenHelper {



    /**
     * Shared helper returned by getInstance; null until the first call creates it.
     */
    private static MedicalRecordDbHelper instance;

    /**
     * Uses the application context so the helper kept in the static field does not hold on to an
     * Activity.
     */
    public static MedicalRecordDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MedicalRecordDbHelper(context.getApplicationContext());
        }
        return instance;
    }


    // raising dbVersion makes onUpgrade drop and recreate the table
    private static final int dbVersion = 1;
    /**
     * Database file name; the Registro table lives only in this file, separate from the medicine
     * database.
     */
    private static final String dbName = "BD_REGISTRO.db";

    public MedicalRecordDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor indices 0 to 10 that getAll and getAllOrderedByDate
        // read, so a new column belongs at the end. id INTEGER PRIMARY KEY aliases the rowid, so
        // an insert without id gets the next free id.
        String sqlQuery = "CREATE TABLE Registro(" +
                "id INTEGER PRIMARY KEY, " +
                "nome TEXT, " +
                "diagnostico TEXT, " +
                "prescricao TEXT, " +
                "sintomas TEXT, " +
                "temperatura TEXT, " +
                "pressao TEXT, " +
                "batimentos TEXT, " +
                "observacoes TEXT, " +
                "created_at DATETIME DEFAULT CURRENT_TIMESTAMP, " + // Adiciona o campo DateTime
                "idFichaMedica INTEGER, " +
                "FOREIGN KEY(idFichaMedica) REFERENCES FichaMedica(id)" +
                ")";
        db.execSQL(sqlQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every stored record is lost on upgrade, since the table comes back empty.
        db.execSQL("DROP TABLE IF EXISTS Registro");
        onCreate(db);
    }


    public void insert(MedicalRecord record) {
        ContentValues values = new ContentValues();
        // The connection is closed in the finally block; the next getWritableDatabase call on the
        // helper opens it again.
        SQLiteDatabase db = getWritableDatabase();
        try {
            values.put("nome", record.getName());
            values.put("diagnostico", record.getDiagnosis());
            values.put("prescricao", record.getPrescription());
            values.put("sintomas", record.getSymptoms());
            values.put("temperatura", record.getTemperature());
            values.put("pressao", record.getBloodPressure());
            values.put("batimentos", record.getHeartRate());
            values.put("observacoes", record.getNotes());
            // A null createdAt is written as an explicit NULL, which overrides the column's
            // CURRENT_TIMESTAMP default; fillMissingCreatedAt fills those rows later.
            values.put("created_at", record.getCreatedAt());
            values.put("idFichaMedica", record.getFichaMedicaId());
            // insert returns the new row id, or -1 on failure without throwing; the result is not
            // read, so the log line below runs in either case.
            db.insert("Registro", null, values);
            Log.i("INSERIR_REGISTRO", "Registro cadastrado corretamente: " + record.getName());
        } catch (SQLException e) {
            Log.e("ERRO_INSERIR_REGISTRO", e.getMessage());
        } finally {
            db.close();
        }
    }


    /**
     * Overwrites the row whose id matches record.getId(). SQL errors are logged, not thrown.
     */
    public void update(MedicalRecord record) {
        ContentValues values = new ContentValues();
        try {
            // Writing id back with its own value leaves the key unchanged; if no row has this id
            // the update changes nothing and raises no error.
            values.put("id", record.getId());
            values.put("idFichaMedica", record.getFichaMedicaId());
            values.put("nome", record.getName());
            values.put("diagnostico", record.getDiagnosis());
            values.put("prescricao", record.getPrescription());
            values.put("sintomas", record.getSymptoms());
            values.put("temperatura", record.getTemperature());
            values.put("pressao", record.getBloodPressure());
            values.put("batimentos", record.getHeartRate());
            values.put("observacoes", record.getNotes());
            values.put("created_at", record.getCreatedAt());
            // The where clause is built by concatenation, so id 7 gives "id =7;". This method
            // leaves the connection open, unlike insert.
            getWritableDatabase().update("Registro", values, "id =" + record.getId() + ";", null);
            Log.i("UPDATe_REGISTRO", "Registro editado corretamente: " + record.getName());
        } catch (SQLException e) {
            Log.e("ERRO_INSERIR_REGISTRO", e.getMessage());
        }
    }

    /**
     * Returns every row sorted by nome as SQLite compares text; an empty table gives an empty
     * list. Only SQLException is caught, and the cursor is closed in every case.
     */
    public List<MedicalRecord> getAll() {
        List<MedicalRecord> records = new ArrayList<>();
        String sqlQuery = "Select * from Registro order by nome";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sqlQuery, null);
        try {
            while (cursor.moveToNext()) {
                MedicalRecord record = new MedicalRecord();
                // Indices follow the CREATE TABLE order: 0 id through 8 observacoes, then 9
                // created_at and 10 idFichaMedica.
                record.setId(cursor.getInt(0));
                record.setName(cursor.getString(1));
                record.setDiagnosis(cursor.getString(2));
                record.setPrescription(cursor.getString(3));
                record.setSymptoms(cursor.getString(4));
                record.setTemperature(cursor.getString(5));
                record.setBloodPressure(cursor.getString(6));
                record.setHeartRate(cursor.getString(7));
                record.setNotes(cursor.getString(8));
                record.setCreatedAt(cursor.getString(9));
                record.setFichaMedicaId(cursor.getInt(10));

                records.add(record);
            }
        } catch (SQLException e) {
            Log.e("LISTAR_REGISTROS", e.getMessage());
        } finally {
            cursor.close();
        }
        return records;
    }

    public List<MedicalRecord> getAllOrderedByDate() {
        List<MedicalRecord> records = new ArrayList<>();
        // datetime() turns a NULL or unparsable created_at into NULL, and NULLs sort last under
        // DESC, so rows without a usable timestamp come at the end.
        String sqlQuery = "Select * from Registro order by datetime(created_at) DESC" ;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sqlQuery, null);
        try {
            while (cursor.moveToNext()) {
                MedicalRecord record = new MedicalRecord();
                record.setId(cursor.getInt(0));
                record.setName(cursor.getString(1));
                record.setDiagnosis(cursor.getString(2));
                record.setPrescription(cursor.getString(3));
                record.setSymptoms(cursor.getString(4));
                record.setTemperature(cursor.getString(5));
                record.setBloodPressure(cursor.getString(6));
                record.setHeartRate(cursor.getString(7));
                record.setNotes(cursor.getString(8));
                record.setCreatedAt(cursor.getString(9));
                record.setFichaMedicaId(cursor.getInt(10));

                records.add(record);
            }
        } catch (SQLException e) {
            Log.e("LISTAR_REGISTROS", e.getMessage());
        } finally {
            cursor.close();
        }

        return records;
    }


    /**
     * Quoting the id still matches: id 5 becomes id = '5', and the INTEGER column's affinity
     * converts '5' to 5 before comparing. Only getId is read from the record.
     */
    public void delete(MedicalRecord record) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("Registro", "id = '" + record.getId() + "'", null);
        db.close();
    }

    public void fillMissingCreatedAt() {
        SQLiteDatabase db = getWritableDatabase();
        // datetime() with no argument gives the current UTC time as YYYY-MM-DD HH:MM:SS, the same
        // text form CURRENT_TIMESTAMP would have stored, so these rows sort with the rest in
        // getAllOrderedByDate.
        String sqlQuery = "UPDATE Registro SET created_at = datetime() WHERE created_at IS NULL";
        db.execSQL(sqlQuery);
        db.close();
    }

}
