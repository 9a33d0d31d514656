/*
 * Holds the home page URL that ReadHtml.getArrHome fetches and the root that it and arrData put
 * before site-relative links.
 */
package com.telmenix.horoscope.astrology.until;

public class MyConstant {
    public static final String LINK = "https://www.horoscope.com/us/index.aspx";

    /**
     * Site root with no trailing slash, unlike LINK, which names a page.
     */
    public static final String BASE_LINK="https://www.horoscope.com";
}
