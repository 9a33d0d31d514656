/*
 * Robolectric tests that run the screens, dialogs and service against pages StandInSite serves
 * from the files under SITE, each file placed at its host's folder plus the request path. The
 * app's loads run on real worker threads, so waitFor polls with sleeps and main looper idles until
 * a condition holds. failHomeThenClick makes the home load fail by renaming its file away and
 * restores it once the dialog shows. Rating stores a preference, so inside
 * backAsksForARatingUntilRated the second screen relies on the first one's rating.
 */
package com.telmenix.horoscope.astrology;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.telmenix.horoscope.astrology.dialog.DialogCheckInternet;
import com.telmenix.horoscope.astrology.item.ItemHome;
import com.telmenix.horoscope.astrology.system.dialog.DialogRate;
import com.telmenix.horoscope.astrology.system.service.ServiceLove;
import com.telmenix.horoscope.astrology.system.until.ParseHTML;
import com.telmenix.horoscope.astrology.until.MyConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.StandInSite;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final File SITE = new File("target/test-classes/site");

    /**
     * Starts the servers once for the whole class; they bind ports 443 and 80 on loopback, which
     * must be free and on many systems need extra privileges.
     */
    @BeforeClass
    public static void startSite() throws Exception {
        StandInSite.start(SITE);
    }

    /**
     * Checks up to 100 times, 100 ms apart, so about ten seconds, idling the main looper each time
     * so Handler posts from worker threads run; the final assert fails the test if the condition
     * never held.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Only the latest dialog is checked, so an earlier dialog of the wanted type does not count
     * once another has been created.
     */
    private static Dialog shownDialog(Class<? extends Dialog> type) throws Exception {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Creates the screen and closes it before its load fails: no dialog shows. */
    private static void closeBeforeTheLoadFails(ActivityController<?> screen) throws Exception {
        // Only create runs, then finish, so the screen is already finishing when its load returns.
        screen.create().get().finish();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs what create posted; the loop then sleeps while nothing is queued, up to ten
        // seconds, and stops as soon as the failed load posts its result to the main thread.
        looper.idle();
        for (int i = 0; i < 100 && looper.isIdle(); i++) {
            Thread.sleep(100);
        }
        // Runs that posted result; the finishing screen must not have shown a dialog.
        looper.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so the home load begins as on a
     * real launch.
     */
    private static MainActivity startHome() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The grid gets its adapter only when the signs arrive, so a set adapter marks a finished
     * load.
     */
    private static GridView loadedGrid(MainActivity activity) throws Exception {
        GridView grid = activity.findViewById(R.id.gv_home);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    private static MainActivity failHomeThenClick(int id) throws Exception {
        File home = new File(SITE, "www.horoscope.com/us/index.aspx");
        File away = new File(SITE, "away");
        // With the file moved away the server answers 404, which Jsoup raises as an IOException,
        // so the home load fails; the rename is asserted so a failed move cannot pass unnoticed.
        assertTrue(home.renameTo(away));
        closeBeforeTheLoadFails(Robolectric.buildActivity(MainActivity.class));
        MainActivity activity = startHome();
        Dialog dialog = shownDialog(DialogCheckInternet.class);
        // Put back before the click so a retry finds the page, which also leaves the site whole
        // for later tests.
        assertTrue(away.renameTo(home));
        dialog.findViewById(id).performClick();
        return activity;
    }

    private static ActivityController<ActivityData> dataScreen(String page) {
        // An Aries sign linked to the given path; the controller is returned unstarted so a test
        // can pick full setup or the close-early check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityData.class)
                .putExtra("data", new ItemHome("Aries", MyConstant.BASE_LINK + page, ""));
        return Robolectric.buildActivity(ActivityData.class, intent);
    }

    private static MaterialViewPager loadedPager(ActivityData activity) throws Exception {
        MaterialViewPager pager = activity.findViewById(R.id.materialViewPager);
        // The pager's adapter is set only after the page list arrives, so it marks the end of the
        // load.
        waitFor(() -> pager.getViewPager().getAdapter() != null);
        return pager;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void homeShowsTheSignsAndLoadsTheBanner() throws Exception {
        MainActivity activity = startHome();
        GridView grid = loadedGrid(activity);
        // The served home page has two a.sign links, and Taurus is the second.
        assertEquals(2, grid.getCount());
        assertEquals("Taurus", ((ItemHome) grid.getItemAtPosition(1)).getName());
        assertEquals(View.GONE, activity.findViewById(R.id.im_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_loading).getVisibility());
        // AdView's loadAd sets the text Ad here, so the text shows the banner's request was made.
        assertEquals("Ad", text(activity.findViewById(R.id.adView)));
    }

    @Test
    public void cancelAfterAFailedLoadCloses() throws Exception {
        assertTrue(failHomeThenClick(R.id.tv_dialog_cancel).isFinishing());
    }

    @Test
    public void retryAfterAFailedLoadFillsTheGrid() throws Exception {
        // Retry reloads the restored page into the grid and must leave the dialog closed.
        assertEquals(2, loadedGrid(failHomeThenClick(R.id.tv_dialog_retry)).getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappingASignOpensItsPages() throws Exception {
        MainActivity activity = startHome();
        // Position 1 is Taurus; its link must arrive absolute, joined to BASE_LINK.
        shadowOf(loadedGrid(activity)).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityData.class.getName(), intent.getComponent().getClassName());
        ItemHome taurus = (ItemHome) intent.getSerializableExtra("data");
        assertEquals("Taurus", taurus.getName());
        assertEquals(MyConstant.BASE_LINK + "/us/taurus.html", taurus.getLink());
    }

    @Test
    public void backAsksForARatingUntilRated() throws Exception {
        MainActivity rating = startHome();
        rating.onBackPressed();
        Dialog dialog = shownDialog(DialogRate.class);
        dialog.findViewById(R.id.tv_rate).performClick();
        assertTrue(rating.isFinishing());
        Intent store = shadowOf(rating).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends in the app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.telmenix.horoscope.astrology",
                store.getDataString());

        // The flag set by the first click persists, so this screen finishes on back without a
        // dialog, which shows as the latest dialog still being the first.
        MainActivity rated = startHome();
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theStartedServiceNotifiesOfTheStorePageInItsSettings() throws Exception {
        MainActivity activity = startHome();
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(ServiceLove.class.getName(), intent.getComponent().getClassName());
        // Flags 0 and start id 1; the service works on its own thread, hence the wait below.
        Robolectric.buildService(ServiceLove.class, intent).create().startCommand(0, 1);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(manager).size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Daily Horoscope", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        // A large icon means the cover image named on the served page was downloaded and decoded.
        assertNotNull(notification.getLargeIcon());
        assertNull(ParseHTML.getInfo(MyConstant.BASE_LINK + "/us/aries.html")[1]); // no cover image
    }

    @Test
    public void dataShowsTheSignsPagesWithTheirHeaders() throws Exception {
        ActivityData activity = dataScreen("/us/aries.html").setup().get();
        MaterialViewPager pager = loadedPager(activity);
        ViewPager viewPager = pager.getViewPager();
        assertEquals(2, viewPager.getAdapter().getCount());
        assertEquals("Love", viewPager.getAdapter().getPageTitle(1));
        assertEquals("Aries", text(activity.findViewById(R.id.logo_white)));
        // The pager's first child is its header; its colour follows the selected page, green for
        // the first and blue after switching.
        ColorDrawable header = (ColorDrawable) pager.getChildAt(0).getBackground();
        assertEquals(activity.getColor(R.color.green), header.getColor());
        viewPager.setCurrentItem(1);
        assertEquals(activity.getColor(R.color.blue), header.getColor());
        // The toolbar's first child is its navigation button, and a click on it must finish the
        // screen.
        pager.getToolbar().getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageShowsItsText() throws Exception {
        MaterialViewPager pager = loadedPager(dataScreen("/us/aries.html").setup().get());
        ViewGroup page = (ViewGroup) pager.getViewPager().getChildAt(0);
        // The first page's list fills after its own fetch; the served page is expected to give two
        // rows.
        waitFor(() -> page.getChildCount() == 2);
        assertEquals("A good day to start.", text(page.getChildAt(0)));
    }

    @Test
    public void anEmptyPageListShowsTheDialog() throws Exception {
        // Whether none.html is missing or has no a.tab links, the page list comes back empty; the
        // test expects no dialog when the screen closes early and the retry dialog otherwise.
        closeBeforeTheLoadFails(dataScreen("/us/none.html"));
        dataScreen("/us/none.html").setup();
        shownDialog(DialogCheckInternet.class);
    }
}
