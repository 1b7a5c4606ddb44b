/*
 * Serializable data object for one medical record entry, matching field for field the Registro
 * table that MedicalRecordDbHelper reads and writes. Vital signs are kept as free text, so
 * temperature, blood pressure and heart rate carry whatever format the caller entered.
 */
package com.app.fichamedica.model;

import java.io.Serializable;

public class MedicalRecord implements Serializable {
    private int id;
    private String name;
    private String diagnosis;
    private String prescription;
    private String symptoms;
    private String temperature;
    private String bloodPressure;
    private String heartRate;
    private String notes;
    /**
     * Text timestamp read from created_at; if null at insert time the row stores NULL until
     * fillMissingCreatedAt sets it.
     */
    private String createdAt;
    /**
     * Written to the idFichaMedica column, which the Registro table declares as a foreign key to
     * FichaMedica(id).
     */
    private int fichaMedicaId;

    public int getFichaMedicaId() {
        return fichaMedicaId;
    }

    public void setFichaMedicaId(int fichaMedicaId) {
        this.fichaMedicaId = fichaMedicaId;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(String bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Returns only the name; all other fields are left out.
     */
    @Override
    public String toString() {
        return name;
    }
}
