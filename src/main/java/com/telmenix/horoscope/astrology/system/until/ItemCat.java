/*
 * Carries settings that Gson maps to and from JSON keys named like the fields: three string lists,
 * a list of ItemApp entries, two integers and two string flags. The constructor builds a default
 * instance, and getters expose each field with no setters.
 */
package com.telmenix.horoscope.astrology.system.until;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemCat {
    @SerializedName("arrNoti")
    private ArrayList<String> arrNoti = new ArrayList<>();

    @SerializedName("time")
    private int time;

    @SerializedName("showAdmob")
    private String showAdmob;


    @SerializedName("showNoti")
    private String showNoti;

    @SerializedName("random")
    private int random;

    @SerializedName("arrNotNoti")
    private ArrayList<String> arrNotNoti;

    @SerializedName("arrNotAd")
    private ArrayList<String> arrNotAd;

    @SerializedName("arrItemNot")
    private ArrayList<ItemApp> arrItemNot;

    /**
     * Defaults: every list starts empty, both flags are "yes" and random is 13, while only time
     * comes from the caller.
     */
    public ItemCat(int time){
        arrNoti = new ArrayList<>();
        arrNotNoti = new ArrayList<>();
        arrNotAd = new ArrayList<>();
        arrItemNot = new ArrayList<>();
        this.time = time;
        this.showAdmob = "yes";
        this.showNoti = "yes";
        this.random = 13;
    }

    /**
     * Returns the stored list, not a copy, so callers adding to it change this object.
     */
    public ArrayList<String> getArrNotNoti() {
        return arrNotNoti;
    }

    public ArrayList<String> getArrNotAd() {
        return arrNotAd;
    }

    public ArrayList<ItemApp> getArrItemNot() {
        return arrItemNot;
    }

    public String getShowNoti() {
        return showNoti;
    }

    public ArrayList<String> getArrNoti() {
        return arrNoti;
    }

    public int getTime() {
        return time;
    }

    public String getShowAdmob() {
        return showAdmob;
    }


    public int getRandom() {
        return random;
    }
}
