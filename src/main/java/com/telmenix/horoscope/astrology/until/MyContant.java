package com.telmenix.horoscope.astrology.until;

public class MyContant {
    public static final String LINK = "https://www.horoscope.com/us/index.aspx";

    /**
     * Site root with no trailing slash, unlike LINK, which names a page.
     */
    public static final String FIST_LINK="https://www.horoscope.com";
}
