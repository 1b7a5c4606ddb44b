/*
 * Serializable value object describing one map marker: title, snippet, address, phone number,
 * color, alpha and a drag flag, with coordinates kept as text. Nothing here parses latitude or
 * longitude or checks their range, so any string is accepted.
 */
package com.app.fichamedica.model;

import java.io.Serializable;

public class MapMarker implements Serializable {

    private int id;
    private String snippet;
    private String color;
    private String alpha;
    private String title;
    private String address;
    private String latitude;
    private String longitude;
    /**
     * Stored as an int flag, not a boolean; nothing restricts it to 0 or 1.
     */
    private int draggable;
    private String telephone;

    /**
     * Leaves every String field null and id and draggable at 0, for callers that fill the marker
     * through setters.
     */
    public MapMarker() {

    }

    /**
     * Sets the six given fields only; id, snippet, color and alpha stay at their defaults of 0 or
     * null.
     */
    public MapMarker(String title, String address, String latitude, String longitude, int draggable, String telephone) {
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.draggable = draggable;
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String endereco) {
        this.address = endereco;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDraggable(int draggable) {
        this.draggable = draggable;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getDraggable() {
        return draggable;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Lists all ten fields, labelling address as endereco; null fields print as null.
     */
    @Override
    public String toString() {
        return "Marker{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", endereco='" + address + '\'' +
                ", snippet='" + snippet + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", draggable=" + draggable +
                ", color='" + color + '\'' +
                ", alpha='" + alpha + '\'' +
                ", telephone='" + telephone + '\'' +
                '}';
    }

}
