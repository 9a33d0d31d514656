/*
 * Turns the fetched ItemData list into pager pages: each position gets a fresh
 * RecyclerViewFragment holding that entry's link and titled with its name, and the page count is
 * the list size.
 */
package com.telmenix.horoscope.astrology.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telmenix.horoscope.astrology.fragment.RecyclerViewFragment;
import com.telmenix.horoscope.astrology.item.ItemData;

import java.util.ArrayList;

public class AdapterViewPager extends FragmentStatePagerAdapter {
    /**
     * The list passed in, kept by reference; ActivityData builds a new adapter after each fetch
     * that returns entries.
     */
    private ArrayList<ItemData> arrData;

    public AdapterViewPager(FragmentManager fm, ArrayList<ItemData> arrData) {
        super(fm);
        this.arrData = arrData;
    }

    @Override
    public Fragment getItem(int position) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        fragment.setLink(arrData.get(position).getLink());
        return fragment;
    }

    @Override
    public int getCount() {
        return arrData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arrData.get(position).getName();
    }
}
