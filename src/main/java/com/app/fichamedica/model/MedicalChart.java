package com.app.fichamedica.model;

import java.io.Serializable;

/**
 * A patient chart held as a Serializable value. Every field except id is free text.
 */
public class MedicalChart implements Serializable {
    private int id;
    private String name;
    private String allergies;
    private String chronicConditions;
    private String medications;
    private String notes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAllergies() {
        return allergies;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public String getChronicConditions() {
        return chronicConditions;
    }

    public void setChronicConditions(String chronicConditions) {
        this.chronicConditions = chronicConditions;
    }

    public String getMedications() {
        return medications;
    }

    public void setMedications(String medications) {
        this.medications = medications;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Returns only the name, or null when no name is set.
     */
    @Override
    public String toString() {
        return name;
    }
}
