/*
 * Plain Serializable holder for one alarm's settings, so an instance can travel in a Bundle or
 * Intent extra. No field is checked: active and vibrate are ints with no range, hour and minute
 * are not limited to clock values, and interval has no unit in this class.
 */
package com.app.fichamedica.model;

import java.io.Serializable;

public class Alarm implements Serializable {
    private int id;
    private int active;
    private String name;
    private int interval;
    private int vibrate;
    private int hour;
    private int minute;
    private String obs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getVibrate() {
        return vibrate;
    }

    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    /**
     * Returns only the name, so anything that relies on toString shows just the alarm name;
     * describe gives every field.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Builds a one-line dump of all eight fields, with name and obs in single quotes; a null name
     * or obs prints as null.
     */
    public String describe(){
        return "Alarme{" +
                "id=" + id +
                ", active=" + active +
                ", name='" + name + '\'' +
                ", interval=" + interval +
                ", vibrate=" + vibrate +
                ", hour=" + hour +
                ", minute=" + minute +
                ", obs='" + obs + '\'' +
                '}';
    }
}
