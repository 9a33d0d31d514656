/*
 * Home screen that loads the list of home items on a worker thread, spinning a loading image
 * meanwhile, and fills a grid with them through AdapterHome. The Handler callback on the main
 * thread shows a retry dialog when the list comes back empty. Tapping a cell opens ActivityData
 * with that item as the "data" extra. Startup also initializes mobile ads with the app id from
 * resources, starts ServiceLove and loads a banner, and back asks for a rating unless one was
 * already given.
 */
package com.telmenix.horoscope.astrology;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmenix.horoscope.astrology.adapter.AdapterHome;
import com.telmenix.horoscope.astrology.dialog.DialogCheckInternet;
import com.telmenix.horoscope.astrology.html.ReadHtml;
import com.telmenix.horoscope.astrology.item.ItemHome;
import com.telmenix.horoscope.astrology.system.dialog.DialogRate;
import com.telmenix.horoscope.astrology.system.service.ServiceLove;
import com.telmenix.horoscope.astrology.until.OtherUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MainActivity extends BaseActivity
    implements DialogCheckInternet.DialogCallBack, AdapterView.OnItemClickListener {
    private GridView gvHome;
    private Handler handler;
    private ArrayList<ItemHome> arrHome;
    private ImageView imLoading;
    private TextView tvLoading;
    private DialogCheckInternet dialogCheckInternet;
    /**
     * The spin stops before the branch, so it halts on failure too; the loading image and text
     * then stay in place until a retry restarts the spin.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(isFinishing()){
                return true;
            }
            imLoading.clearAnimation();
            if(arrHome.size() == 0){
                dialogCheckInternet.show();
            }else {
                imLoading.setVisibility(View.GONE);
                tvLoading.setVisibility(View.GONE);

                gvHome.setAdapter(new AdapterHome(MainActivity.this, R.layout.item_home, arrHome));
            }

            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The handler and views must exist before getData, which starts the spin on imLoading and
        // whose thread posts to this handler.
        handler = new Handler(callback);
        initView();
        getData();
        MobileAds.initialize(MainActivity.this, getResources().getString(R.string.id_app));
        startService(new Intent(MainActivity.this, ServiceLove.class));
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
    }
    private void getData(){
        imLoading.startAnimation(OtherUtil.rotateAnimation(2000));
        new Thread(new Runnable() {
            @Override
            public void run() {
                arrHome = ReadHtml.getArrHome();
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    private void initView(){
        imLoading = findViewById(R.id.im_loading);
        tvLoading = findViewById(R.id.tv_loading);
        gvHome = findViewById(R.id.gv_home);
        gvHome.setOnItemClickListener(this);
        dialogCheckInternet = new DialogCheckInternet(this, this);
    }

    /**
     * Cancel closes the screen; anything else fetches again and hides the dialog, as in
     * ActivityData.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ActivityData.class);
        // ActivityData reads this back with getSerializableExtra and casts it to ItemHome.
        intent.putExtra("data", arrHome.get(position));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The dialog's callback finishes the screen; when a rating is already recorded, back
        // finishes at once without showing it. super.onBackPressed is never called.
        DialogRate dialogRate = new DialogRate(MainActivity.this, new DialogRate.DialogCallBack() {
            @Override
            public void callBack() {
                finish();
            }
        });
        if(dialogRate.checkRated()){
            finish();
        }else {
            dialogRate.show();
        }
    }

}
