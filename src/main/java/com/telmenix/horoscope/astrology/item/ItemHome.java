/*
 * Holds a sign's name, absolute page link and image URL, set once by ReadHtml.getArrHome;
 * Serializable lets it ride in an Intent, which needs every field to stay serializable, as String
 * is.
 */
package com.telmenix.horoscope.astrology.item;

import java.io.Serializable;

/** A sign of the home page; it travels in the "data" extra. */
public class ItemHome implements Serializable {
    private String name;
    private String link;
    private String image;

    public ItemHome(String name, String link, String image) {
        this.name = name;
        this.link = link;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
