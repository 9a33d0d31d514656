/*
 * Pairs a name with a list of strings for Gson, whose JSON keys match the field names; both values
 * are set in the constructor and only read afterwards.
 */
package com.telmenix.horoscope.astrology.system.until;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemApp {

    @SerializedName("arrApp")
    private ArrayList<String> arrApp;

    @SerializedName("name")
    private String name;

    /**
     * Keeps the caller's list itself, so later changes to that list show through getArrApp.
     */
    public ItemApp(ArrayList<String> arrApp, String name) {
        this.arrApp = arrApp;
        this.name = name;
    }

    public ArrayList<String> getArrApp() {
        return arrApp;
    }

    public String getName() {
        return name;
    }
}
