/*
 * An immutable pair of a tab's title and absolute page link, built by ReadHtml.arrData from a
 * sign's a.tab links.
 */
package com.telmenix.horoscope.astrology.item;

/** A page of a sign, shown as a tab. */
public class ItemData {
    private String name;
    private String link;

    public ItemData(String name, String link) {
        this.name = name;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
