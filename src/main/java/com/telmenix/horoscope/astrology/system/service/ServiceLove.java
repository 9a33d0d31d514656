/*
 * Each start does its work on a new thread, since it fetches pages and images over the network.
 * showNoti reads the bundled setting JSON into ItemCat, picks a random store link from its list,
 * scrapes the listing's title and cover image through ParseHTML and posts one notification that
 * opens that link. Every early return ends the start silently, with no notification.
 */
package com.telmenix.horoscope.astrology.system.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telmenix.horoscope.astrology.R;
import com.telmenix.horoscope.astrology.system.until.ItemCat;
import com.telmenix.horoscope.astrology.system.until.ParseHTML;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/** Each start notifies, when the settings allow it, of one of their store pages, then stops. */
public class ServiceLove extends Service {
    private static final String CHANNEL = "love";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                showNoti();
                // stopSelf with this id stops the service only if no later start has arrived, so
                // overlapping starts do not cut each other short.
                stopSelf(startId);
            }
        }).start();
        // The system does not restart the service after killing it; only a new start runs it
        // again.
        return START_NOT_STICKY;
    }

    private void showNoti() {
        ItemCat itemCat = new Gson().fromJson(
                new InputStreamReader(getResources().openRawResource(R.raw.setting)), ItemCat.class);
        ArrayList<String> arrNoti = itemCat.getArrNoti();
        // The check is exact and case-sensitive, so any value but yes turns notifications off; the
        // empty-list check also keeps nextInt from getting 0, which it rejects.
        if (!"yes".equals(itemCat.getShowNoti()) || arrNoti.isEmpty()) {
            return;
        }
        String link = arrNoti.get(new Random().nextInt(arrNoti.size()));
        String[] info = ParseHTML.getInfo(link);
        // Covers both a failed fetch, where the title stays null, and a loaded page without a
        // title.
        if (TextUtils.isEmpty(info[0])) {
            return;
        }
        // Stays null when the download fails; a null image URL makes new URL throw
        // MalformedURLException, an IOException, so that case also ends with no large icon.
        Bitmap image = null;
        try {
            InputStream in = new URL(info[1]).openStream();
            image = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; recreating an existing channel only updates its
            // name, so each start may call this.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 1 makes each new notification replace the one before.
        manager.notify(1, new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_loading)
                .setContentTitle(info[0])
                .setLargeIcon(image)
                .setContentIntent(PendingIntent.getActivity(this, 0,
                        new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0))
                .setAutoCancel(true)
                .build());
    }
}
