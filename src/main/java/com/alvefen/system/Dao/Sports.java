package com.alvefen.system.Dao;

import android.graphics.Bitmap;

/**
 * Holds one activity with its Mets, Strength and time values as Strings, plus a transient Bitmap
 * that serializers honoring the modifier skip. The four constructors set two, three, four or none
 * of the text fields, so Strength and time can be null depending on which one was used.
 */
public class Sports {
    public String Sports_Activity;
    public String Mets;
    public String Strength;
    public String time;
    public transient Bitmap img;
    public Sports(String sports_Activity, String mets, String strength) {
        Sports_Activity = sports_Activity;
        Mets = mets;
        Strength = strength;
    }
    public Sports(String sports_Activity, String mets, String strength, String time) {
        Sports_Activity = sports_Activity;
        Mets = mets;
        Strength = strength;
        this.time = time;
    }
    public Sports() {

    }

    public Sports(String sports_Activity, String mets) {
        Sports_Activity = sports_Activity;
        Mets = mets;
    }

    public Bitmap getImg() {
        return img;
    }

    public String getMets() {
        return Mets;
    }

    public String getSports_Activity() {
        return Sports_Activity;
    }

    public String getStrength() {
        return Strength;
    }

    public String getTime() {
        return time;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    public void setMets(String mets) {
        Mets = mets;
    }

    public void setSports_Activity(String sports_Activity) {
        Sports_Activity = sports_Activity;
    }

    public void setStrength(String strength) {
        Strength = strength;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
