/*
 * Shows the pages for one home item in a material view pager. The item arrives as the "data"
 * extra, and a worker thread fetches its page list through ReadHtml from the item's link, then
 * posts an empty message to a Handler on the main thread. That callback either offers a retry
 * dialog when the list is empty or builds the pager, with one tab per entry. The dialog's retry
 * starts the fetch again and its cancel closes the screen.
 */
package com.telmenix.horoscope.astrology;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.telmenix.horoscope.astrology.adapter.AdapterViewPager;
import com.telmenix.horoscope.astrology.dialog.DialogCheckInternet;
import com.telmenix.horoscope.astrology.html.ReadHtml;
import com.telmenix.horoscope.astrology.item.ItemData;
import com.telmenix.horoscope.astrology.item.ItemHome;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.github.florent37.materialviewpager.header.HeaderDesign;

import java.util.ArrayList;

public class ActivityData extends BaseActivity
        implements DialogCheckInternet.DialogCallBack{
    /**
     * Built in onCreate on the main thread, so the callback runs there and may touch views; it
     * must exist before getData starts, since the worker thread posts to it.
     */
    private Handler handler;
    /**
     * Written by the worker thread and read only in the callback after its message arrives; each
     * fetch replaces the whole list.
     */
    private ArrayList<ItemData> arrData;
    private ItemHome itemHome;
    private DialogCheckInternet dialogCheckInternet;
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A screen closed meanwhile is left alone. An empty result counts as a failed load and
            // offers a retry instead of building an empty pager.
            if(isFinishing()){
                return true;
            }
            if(arrData.size() == 0){
                dialogCheckInternet.show();
            }else {
                initView();
            }
            return true;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        dialogCheckInternet = new DialogCheckInternet(this, this);
        // Reuses onNewIntent to read the launching intent's item; this must come before getData,
        // because the worker thread calls itemHome.getLink().
        onNewIntent(getIntent());
        handler = new Handler(callback);
        getData();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null){
            // Expects the ItemHome that MainActivity puts under the same key.
            itemHome = (ItemHome) intent.getSerializableExtra("data");
        }
    }

    private void getData(){
        // The network work runs off the main thread; the message code 1 is not read by the
        // callback, which only checks the list size.
        new Thread(new Runnable() {
            @Override
            public void run() {
                arrData = ReadHtml.arrData(itemHome.getLink());
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    private void initView(){
        TextView tvHeader = findViewById(R.id.logo_white);
        tvHeader.setText(itemHome.getName());
        MaterialViewPager mViewPager = findViewById(R.id.materialViewPager);
        // Each ItemData becomes one RecyclerViewFragment page titled with its name.
        mViewPager.getViewPager().setAdapter(new AdapterViewPager(
                getSupportFragmentManager(),
                arrData));
        mViewPager.setMaterialViewPagerListener(new MaterialViewPager.Listener() {
            @Override
            public HeaderDesign getHeaderDesign(int page) {
                HeaderDesign headerDesign = null;
                // Pages 0 to 9 pair a color with one of seven header backgrounds; from page 7 the
                // backgrounds start over, so page 7 reuses bg_header_1 and page 9 reuses
                // bg_header_3.
                switch (page){
                    case 0:
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.green, getDraw(R.drawable.bg_header_1));
                        break;
                    case 1:
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.blue, getDraw(R.drawable.bg_header_2));
                        break;
                    case 2:
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.cyan, getDraw(R.drawable.bg_header_3));
                        break;
                    case 3:
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.red, getDraw(R.drawable.bg_header_4));
                        break;
                    case 4:
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.green_teal, getDraw(R.drawable.bg_header_5));
                        break;
                    case 5:
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.blue, getDraw(R.drawable.bg_header_6));
                        break;
                    case 6:
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.cyan, getDraw(R.drawable.bg_header_7));
                        break;
                    case 7:
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.red, getDraw(R.drawable.bg_header_1));
                        break;
                    case 8:
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.green, getDraw(R.drawable.bg_header_2));
                        break;
                    case 9:
                        headerDesign = HeaderDesign.fromColorResAndDrawable(
                                R.color.green_teal, getDraw(R.drawable.bg_header_3));
                        break;
                }
                return headerDesign;
            }
        });


        // Keeps every page alive: with 5 entries the limit is 5, so swiping never destroys and
        // recreates a fragment.
        mViewPager.getViewPager().setOffscreenPageLimit(mViewPager.getViewPager().getAdapter().getCount());
        // Linked after the adapter is set, so the tab titles come from
        // AdapterViewPager.getPageTitle.
        mViewPager.getPagerTitleStrip().setViewPager(mViewPager.getViewPager());
        mViewPager.getPagerTitleStrip().setTextColor(Color.WHITE);
        Toolbar toolbar = mViewPager.getToolbar();
        if (toolbar != null) {
            // The pager's toolbar becomes the action bar, and its navigation button acts as the
            // back key.
            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
    /**
     * Loads a drawable with the theme-taking overload from API 21, passing no theme, and with the
     * one-argument form on older devices.
     */
    private Drawable getDraw(int idImage){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(idImage, null);
        }
        return getResources().getDrawable(idImage);
    }

    /**
     * Any item other than cancel counts as retry: the fetch starts again and the dialog closes,
     * and the callback shows it again if the new list is also empty.
     */
    @Override
    public void dialogItemClick(int idItem) {
        if(idItem == R.id.tv_dialog_cancel){
            finish();
        }else {
            getData();
            dialogCheckInternet.cancel();
        }
    }
}
