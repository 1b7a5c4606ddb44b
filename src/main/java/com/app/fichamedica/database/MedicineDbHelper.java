/*
 * Keeps medicine entries in a SQLite table named Remedio inside its own file, BD_REMEDIO.db, and
 * converts rows to and from Medicine objects. Each caller constructs its own helper; there is no
 * shared instance. insert, update and delete address rows by the integer id and log SQL errors
 * instead of throwing them, and getAll reads every row back by column position.
 */
package com.app.fichamedica.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.fichamedica.model.Medicine;

import java.util.ArrayList;
import java.util.List;

public class MedicineDbHelper extends SQLiteOpenHelper {

    // raising dbVersion makes onUpgrade drop and recreate the table

    private static final int dbVersion = 1;
    private static final String dbName = "BD_REMEDIO.db";

    public MedicineDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order fixes the indices getAll reads, 0 id through 7 super_dosagem; id INTEGER
        // PRIMARY KEY aliases the rowid, so new rows get ids automatically.
        String sqlQuery = "CREATE TABLE Remedio( id INTEGER PRIMARY KEY, " +
                "nome TEXT, indicacao TEXT, contra_indicacao TEXT, posologia TEXT, " +
                "composicao TEXT, efeito_colateral TEXT, super_dosagem TEXT)";
        db.execSQL(sqlQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Recreating the table discards every stored medicine.
        db.execSQL("DROP TABLE IF EXISTS Remedio");
        onCreate(db);
    }

    // Insere um novo registro na tabela
    public void insert(Medicine medicina) {
        ContentValues values = new ContentValues();

        try {
            values.put("nome", medicina.getName());
            values.put("indicacao", medicina.getIndication());
            values.put("contra_indicacao", medicina.getContraindication());
            values.put("posologia", medicina.getDosage());
            values.put("composicao", medicina.getComposition());
            values.put("efeito_colateral", medicina.getSideEffects());
            values.put("super_dosagem", medicina.getOverdose());
            // A failed insert returns -1 instead of throwing, so the catch does not see it and the
            // log line runs either way.
            getWritableDatabase().insert("Remedio", null, values);
            Log.i("INSERIR_REMEDIO", "Ficha Medica cadastrada corretamente: " + medicina.getName());
        } catch (SQLException e) {
            Log.e("ERROR", e.getMessage());
        }
    }

    // Atualiza um registro na tabela
    public void update(Medicine medicina) {
        ContentValues values = new ContentValues();
        try {
            // id is rewritten with its own value; a record whose id matches no row updates nothing
            // without error. The connection stays open afterwards.
            values.put("id", medicina.getId());
            values.put("nome", medicina.getName());
            values.put("indicacao", medicina.getIndication());
            values.put("contra_indicacao", medicina.getContraindication());
            values.put("posologia", medicina.getDosage());
            values.put("composicao", medicina.getComposition());
            values.put("efeito_colateral", medicina.getSideEffects());
            values.put("super_dosagem", medicina.getOverdose());
            getWritableDatabase().update("Remedio", values, "id =" + medicina.getId() + ";", null);
            Log.i("UPDATE_REMEDIO", "Remedio editado corretamente: " + medicina.getName());
        } catch (SQLException e) {
            Log.e("ERROR", e.getMessage());
        }

    }

    //Traz todos os registros da tabela
    public List<Medicine> getAll() {
        List<Medicine> medicinas = new ArrayList<>();
        // Rows come back sorted by nome; an empty table yields an empty list, and the cursor is
        // closed even if reading fails.
        String sqlQuery = "Select * from Remedio order by nome";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sqlQuery, null);

        try {
            while (cursor.moveToNext()) {

                Medicine medicina = new Medicine();
                medicina.setId(cursor.getInt(0));
                medicina.setName(cursor.getString(1));
                medicina.setIndication(cursor.getString(2));
                medicina.setContraindication(cursor.getString(3));
                medicina.setDosage(cursor.getString(4));
                medicina.setComposition(cursor.getString(5));
                medicina.setSideEffects(cursor.getString(6));
                medicina.setOverdose(cursor.getString(7));

                medicinas.add(medicina);
            }
        } catch (SQLException e) {
            Log.e("LISTAR_REMEDIOS", e.getMessage());
        } finally {
            cursor.close();
        }


        return medicinas;
    }


    // Deleta um remédio da tabela
    public void delete(Medicine medicina) {
        try {
            // id 5 becomes id = '5'; INTEGER affinity turns the text into 5, so the row still
            // matches. Only getId is used from the argument.
            getWritableDatabase().delete("Remedio", "id = '" + medicina.getId() + "'", null);
        } catch (SQLException e) {
            Log.e("DELETAR_REMEDIO", e.getMessage());
        }

    }


}
