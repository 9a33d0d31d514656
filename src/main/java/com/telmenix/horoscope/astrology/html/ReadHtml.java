/*
 * Each public method makes one blocking Jsoup GET through select and maps the matched elements to
 * list items, so none may run on the main thread. select turns any IOException into an empty
 * Elements, so callers always get a list, perhaps empty, and can treat empty as a failed load.
 */
package com.telmenix.horoscope.astrology.html;

import com.telmenix.horoscope.astrology.item.ItemData;
import com.telmenix.horoscope.astrology.item.ItemHome;
import com.telmenix.horoscope.astrology.until.MyConstant;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the site on the caller's thread: signs are a.sign, a sign's pages a.tab, a page's text the
 * paragraphs of div.content; links go after BASE_LINK. A page that can't be read gives none.
 */
public class ReadHtml {

    public static ArrayList<ItemHome> getArrHome() {
        ArrayList<ItemHome> arrHome = new ArrayList<>();
        for (Element element : select(MyConstant.LINK, "a.sign")) {
            arrHome.add(new ItemHome(element.text(), MyConstant.BASE_LINK + element.attr("href"),
                    MyConstant.BASE_LINK + element.select("img").attr("src")));
        }
        return arrHome;
    }

    public static ArrayList<ItemData> arrData(String link) {
        ArrayList<ItemData> arrData = new ArrayList<>();
        for (Element element : select(link, "a.tab")) {
            arrData.add(new ItemData(element.text(), MyConstant.BASE_LINK + element.attr("href")));
        }
        return arrData;
    }

    public static ArrayList<String> arrContent(String link) {
        // eachText leaves out elements that have no text, so an empty paragraph gives no row.
        return new ArrayList<>(select(link, "div.content p").eachText());
    }

    private static Elements select(String link, String query) {
        try {
            return Jsoup.connect(link).get().select(query);
        } catch (IOException e) {
            e.printStackTrace();
            return new Elements();
        }
    }
}
