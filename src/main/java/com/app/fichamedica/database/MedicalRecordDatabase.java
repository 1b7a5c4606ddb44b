/*
 * Stores medical charts in one SQLite table and maps them to MedicalChart objects for insert,
 * update, single lookup, listing by name and delete. Reads take cursor columns by position, 0 to
 * 5, in the order onCreate declares them. Two columns carry fields other than their names:
 * plano_saude holds the chart's birth date and tel_emergencia holds its observations. Insert,
 * update and read all use this same mapping, so a change to one must be made in the others.
 */
package com.app.fichamedica.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.app.fichamedica.model.MedicalChart;

import java.util.ArrayList;

public class MedicalRecordDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "BD_FICHA_MEDICA.db";
	/**
	 * Version 1; raising it makes onUpgrade drop the table along with every chart.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "FichaMedica";
	private static final String ID_FICHAMEDICA = "id";
	private static final String NOME = "nome";
	private static final String TIPO_SANGUINEO = "tipo_sanguineo";
	private static final String ALERGIA = "alergia";
	private static final String PLANO_SAUDE = "plano_saude";
	private static final String TEL_EMERGENCIA = "tel_emergencia";

	public MedicalRecordDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Without IF NOT EXISTS, this runs only against a database that lacks the table, as on
		// first creation or after the drop in onUpgrade.
		String CREATE_MEDICALRECORD = "CREATE TABLE " + TABLE_NAME + "(" + ID_FICHAMEDICA
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + NOME + " TEXT," + TIPO_SANGUINEO
				+ " TEXT," + ALERGIA + " TEXT," + PLANO_SAUDE + " TEXT," + TEL_EMERGENCIA
				+ " TEXT" +")";

		db.execSQL(CREATE_MEDICALRECORD);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		// Create tables again
		onCreate(db);
	}

	// Adicionar novo FichaMedicaMedico, inserir novas linhas
	public void insertMedicalRecord(MedicalChart chart) {
		// Inserir ficha
		ContentValues values = new ContentValues();

		values.put(NOME, chart.getName());
		values.put(TIPO_SANGUINEO, chart.getBloodType());
		values.put(ALERGIA, chart.getAllergies());
		// The birth date goes into plano_saude and the observations into tel_emergencia; reads at
		// positions 4 and 5 expect the same mapping.
		values.put(PLANO_SAUDE, chart.getBirthDate());
		values.put(TEL_EMERGENCIA, chart.getObservations());
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Linha inserida
		db.insert(TABLE_NAME, null, values);
		db.close();

		Log.i("INSERIR_FICHA", "Ficha Medica cadastrada corretamente: "
				+ chart.getName());
	}

	public void updateMedicalRecord(MedicalChart chart) {
		ContentValues values = new ContentValues();

		values.put(ID_FICHAMEDICA, chart.getId());
		values.put(NOME, chart.getName());
		values.put(TIPO_SANGUINEO, chart.getBloodType());
		values.put(ALERGIA, chart.getAllergies());
		values.put(PLANO_SAUDE, chart.getBirthDate());
		values.put(TEL_EMERGENCIA, chart.getObservations());

		SQLiteDatabase db = this.getWritableDatabase();
		
		// Matches on the id column, which is also rewritten with the same value.
		db.update(TABLE_NAME, values, ID_FICHAMEDICA + " =" + chart.getId() + ";",
				null);

		// close DB access
		close();
		Log.i("UPDATE_FICHA", "Ficha Medica editada corretamente: "
				+ chart.getName());
	}

	// Selecionar FichaMedica atraves do Id.
	public MedicalChart getMedicalRecord(int fichaID) {
		SQLiteDatabase db;

		// Selecionar Ficha pelo Id.
		String selectQuery = "Select * from " + TABLE_NAME + " where "
				+ ID_FICHAMEDICA + " = '" + fichaID + "'";

		// Ler a tabela FichaMedica
		db = this.getWritableDatabase();
		// The cursor from this first query is closed unread; the chart is filled from the second
		// query below.
		db.rawQuery(selectQuery, null).close();

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		MedicalChart chart = new MedicalChart();
		try {
			// id is the primary key, so at most one row is read; with no match, the empty
			// MedicalChart is returned.
			while (cursor.moveToNext())  {
				chart.setId(cursor.getInt(0));
				chart.setName(cursor.getString(1));
				chart.setBloodType(cursor.getString(2));
				chart.setAllergies(cursor.getString(3));
				chart.setBirthDate(cursor.getString(4));
				chart.setObservations(cursor.getString(5));

			}
		} catch (SQLException e) {
			Log.e("LISTAR_FICHAS", e.getMessage());
		} finally {
			cursor.close();
			db.close();
		}
		return chart;
	}

	// Listar todas as FichaMedica na tabela do DB
	public ArrayList<MedicalChart> getAllMedicalRecords() {

		SQLiteDatabase db;
		ArrayList<MedicalChart> allMedicalRecord = new ArrayList<MedicalChart>();

		// Charts are listed sorted by name.
		String selectQuery = "Select * from " + TABLE_NAME + " order by "
				+ NOME;

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		try {
			// atribuir todos os valores para a lista
			while (cursor.moveToNext()) {
				MedicalChart chart = new MedicalChart();
				chart.setId(cursor.getInt(0));
				chart.setName(cursor.getString(1));
				chart.setBloodType(cursor.getString(2));
				chart.setAllergies(cursor.getString(3));
				chart.setBirthDate(cursor.getString(4));
				chart.setObservations(cursor.getString(5));

				// Adicionar nas Fichas novas linhas
				allMedicalRecord.add(chart);
			}
		} catch (SQLException e) {
			Log.e("LISTAR_FICHAS", e.getMessage());
		} finally {
			// Only the cursor is closed here, whereas getMedicalRecord also closes the database.
			cursor.close();
		}
		return allMedicalRecord;

	}

	// Deletar FichaMedica
	public void deleteMedicalRecord(MedicalChart chart) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Deletes by id alone, so only the row whose id matches the chart's is removed.
		db.delete(TABLE_NAME, ID_FICHAMEDICA + " = '" + chart.getId() + "'", null);

		// Fechar conexao
		db.close();
	}

}
