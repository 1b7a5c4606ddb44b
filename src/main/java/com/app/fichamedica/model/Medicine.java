/*
 * Serializable data object for one medicine, holding the same fields as the Remedio table in
 * MedicineDbHelper: an int id and seven text fields covering name, indication, contraindication,
 * dosage, composition, side effects and overdose. No field is validated.
 */
package com.app.fichamedica.model;

import java.io.Serializable;

public class Medicine implements Serializable {
    /**
     * 0 until set; MedicineDbHelper.update and delete use it to pick the row, so a medicine built
     * without it targets id 0.
     */
    private int id;
    private String name;
    private String indication;
    private String contraindication;
    private String dosage;
    private String composition;
    private String sideEffects;
    private String overdose;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIndication() {
        return indication;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public String getContraindication() {
        return contraindication;
    }

    public void setContraindication(String contraindication) {
        this.contraindication = contraindication;
    }

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public String getComposition() {
        return composition;
    }

    public void setComposition(String composition) {
        this.composition = composition;
    }

    public String getSideEffects() {
        return sideEffects;
    }

    public void setSideEffects(String sideEffects) {
        this.sideEffects = sideEffects;
    }

    public String getOverdose() {
        return overdose;
    }

    public void setOverdose(String overdose) {
        this.overdose = overdose;
    }

    /**
     * Returns the name only, which is null for a freshly constructed instance.
     */
    @Override
    public String toString() {
        return name;
    }

}
