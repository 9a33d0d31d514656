package com.telmenix.horoscope.astrology.system.until;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PartHTML {

    /**
     * Returns {title, image URL}; both stay null if the fetch throws IOException.
     */
    public static String[] getInfo(String link) {
        String[] data = new String[2];
        Document doc;
        final Elements ele, ele1, ele2;

        try {
            doc = Jsoup.connect(link).get();
            ele = doc.select("div.details-info");
            ele1 = ele.select("div.info-container");
            ele2 = ele.select("img.cover-image");

            data[0]=ele1.select("div.id-app-title").text();
            // Drops the last three characters of a protocol-relative src and prefixes "http:"; a
            // src under three characters leaves it null.
            if(ele2.attr("src").length()>=3) {
                data[1]="http:"+ele2.attr("src").substring(0,ele2.attr("src").length()-3);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }
}
