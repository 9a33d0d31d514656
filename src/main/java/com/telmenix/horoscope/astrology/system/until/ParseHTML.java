/*
 * Scrapes a store listing page with one blocking Jsoup GET, so callers such as ServiceLove run it
 * on a worker thread and check the title before using the result.
 */
package com.telmenix.horoscope.astrology.system.until;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class ParseHTML {

    /**
     * Returns {title, image URL}; both stay null if the fetch throws IOException.
     */
    public static String[] getInfo(String link) {
        String[] data = new String[2];
        final Elements details, container, coverImage;

        try {
            details = Jsoup.connect(link).get().select("div.details-info");
            container = details.select("div.info-container");
            coverImage = details.select("img.cover-image");

            // text() of an empty selection is an empty string, so a page that loads without
            // div.id-app-title gives an empty title, not null; ServiceLove skips both.
            data[0]=container.select("div.id-app-title").text();
            // Drops the last three characters of a protocol-relative src and prefixes "http:"; a
            // src under three characters leaves it null.
            if(coverImage.attr("src").length()>=3) {
                data[1]="http:"+coverImage.attr("src").substring(0,coverImage.attr("src").length()-3);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }
}
