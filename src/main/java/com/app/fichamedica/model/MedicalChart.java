/*
 * Serializable holder for one person's medical chart data: name, blood type, allergies, birth date
 * and observations, all plain text, plus an int id. Nothing here validates the birth date format
 * or the blood type value.
 */
package com.app.fichamedica.model;

import java.io.Serializable;

public class MedicalChart implements Serializable {
    private int id;
    private String name;
    private String bloodType;
    private String allergies;
    private String birthDate;
    private String observations;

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

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getAllergies() {
        return allergies;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    /**
     * Returns just the name, so a chart with no name set makes toString return null.
     */
    @Override
    public String toString() {
        return name;
    }
}
