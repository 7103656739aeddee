/*
 * Calls uHost's public methods on the host of the running activity and checks their effect on the
 * Android side. The checks cover stored values, files, locale, requested orientation, window
 * flags, toasts, logs, screen history, started intents and the ad and consent dialogs. Every test
 * gets its host from host(), and restart() is used where a value must outlive the activity.
 */
package com.pelvavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.WindowManager;

import com.google.gson.reflect.TypeToken;
import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Images;
import com.pelvavik.engine.Point;
import com.pelvavik.engine.uHost;
import com.pelvavik.marble_checkers.MainMenu;
import com.pelvavik.marble_checkers.Rules;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each public call of uHost on the host of the running app.
 */
public class HostTest extends AppDriver {
    /**
     * Starts the app and returns its host, so each test works on a freshly launched activity.
     */
    private uHost host() {
        start();
        return activity.host;
    }

    @Test
    public void localStorageKeepsEachKindOfValue() {
        uHost host = host();
        // Strings are kept as JSON text: the raw item is the quoted string with its inner quote
        // escaped, and the typed getter returns the original.
        host.localStorage_setStringItem("s", "ab\"c");
        assertEquals("\"ab\\\"c\"", host.localStorage_getItem("s"));
        assertEquals("ab\"c", host.localStorage_getStringItem("s"));
        host.localStorage_setIntItem("i", -7);
        assertEquals(-7, host.localStorage_getIntItem("i"));
        host.localStorage_setFloatItem("f", 2.5f);
        assertEquals(2.5f, host.localStorage_getFloatItem("f"), 0);
        // An unset boolean returns the default given to the getter.
        assertTrue(host.localStorage_getBooleanItem("b", true));
        host.localStorage_setBooleanItem("b", false);
        assertFalse(host.localStorage_getBooleanItem("b", true));

        // Objects are stored through Gson. A generic list needs a TypeToken to carry its element
        // type, which ArrayList<Point>.class cannot.
        host.localStorage_setItem("p", new Point(3, 4));
        assertEquals(4, host.localStorage_getItem(Point.class, "p").y);
        ArrayList<Point> points = new ArrayList<>();
        points.add(new Point(1, 2));
        host.localStorage_setItem("list", points);
        ArrayList<Point> read = host.localStorage_getItem(new TypeToken<ArrayList<Point>>() {}.getType(), "list");
        assertEquals(2, read.get(0).y);

        // A removed int reads back as 0, and clear drops every key, so the string and object
        // getters then give null.
        host.localStorage_removeItem("i");
        assertEquals(0, host.localStorage_getIntItem("i"));
        host.localStorage_clear();
        assertNull(host.localStorage_getStringItem("s"));
        assertNull(host.localStorage_getItem(Point.class, "p"));
    }

    @Test
    public void fileStorageUsesTheAppsFilesFolder() {
        uHost host = host();
        assertNull(host.fileStorage_load("game.bin"));
        assertFalse(host.fileStorage_fileExists("game.bin"));
        // Only the last of the 3000 bytes is set, so a short write or read fails the comparison.
        byte[] data = new byte[3000];
        data[2999] = 9;
        host.fileStorage_save("game.bin", data);
        // The file lands in the activity's files folder, and a missing file loads as null.
        assertTrue(new File(activity.getFilesDir(), "game.bin").exists());
        assertTrue(host.fileStorage_fileExists("game.bin"));
        assertArrayEquals(data, host.fileStorage_load("game.bin"));
        host.fileStorage_remove("game.bin");
        assertFalse(host.fileStorage_fileExists("game.bin"));
    }

    @Test
    public void languageAndOrientationAreStoredAndApplied() {
        uHost host = host();
        // The image is fetched before the change, so the later assertNotSame shows images are
        // loaded again for the new language.
        Object image = AppResources.getImage(Images.black);
        host.setCurrentLanguage("de");
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", activity.getResources().getConfiguration().locale.getLanguage());
        assertEquals("de", host.getCurrentLanguage());
        assertNotSame(image, AppResources.getImage(Images.black));

        // Orientation starts as AUTO and maps LANDSCAPE, PORTRAIT and AUTO to the matching
        // ActivityInfo constants. The last choice survives a restart and is applied again.
        assertEquals("AUTO", host.GetAppScreenOrientation());
        host.SetAppScreenOrientation("LANDSCAPE");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        host.SetAppScreenOrientation("PORTRAIT");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        host.SetAppScreenOrientation("AUTO");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        host.SetAppScreenOrientation("LANDSCAPE");
        restart();
        assertEquals("LANDSCAPE", activity.host.GetAppScreenOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void deviceServices() {
        uHost host = host();
        // KEEP_SCREEN_ON is set and then cleared on the window's flags.
        host.KeepScreenOn(true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        host.KeepScreenOn(false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        host.ShowToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // Log messages go under the tag Engine, and the formatted time is compared with today's
        // date from SimpleDateFormat.
        host.LogMessage("logged");
        assertEquals("logged", ShadowLog.getLogsForTag("Engine").get(0).msg);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), host.GetCurrentTimeFormated("yyyy-MM-dd"));
        assertEquals("1.0", host.getAppVersionName());

        // The user id is null until it is set, and it is kept across a restart.
        assertNull(host.GetUserUID());
        host.SetUserUID("player-1");
        assertEquals("player-1", host.GetUserUID());
        restart();
        assertEquals("player-1", activity.host.GetUserUID());
    }

    @Test
    public void screensOpenCloseAndReload() {
        uHost host = host();
        // OpenActivity with one argument keeps history, so CloseActivity returns to the menu.
        // ReloadActivity builds a new screen of the same class, and closing the last screen
        // finishes the activity, as Exit does.
        host.OpenActivity(Rules.class);
        assertEquals(Rules.class, currentScreen().getClass());
        host.CloseActivity();
        assertEquals(MainMenu.class, currentScreen().getClass());
        Object menu = currentScreen();
        host.ReloadActivity();
        assertEquals(MainMenu.class, currentScreen().getClass());
        assertNotSame(menu, currentScreen());
        host.CloseActivity();
        assertTrue(activity.isFinishing());

        restart();
        activity.host.Exit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void marketLinkFallsBackToTheWebLink() {
        uHost host = host();
        // Rating opens a market link for the app's package.
        host.RateButtonPressed();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.pelvavik.android.chinese.checkers", intent.getDataString());

        // With checkActivities on, Robolectric refuses intents that no activity handles. Only a
        // browser for the web link is registered, so the host must fall back from the market link
        // to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=other.app"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        host.OpenMarketApp("other.app", null);
        assertEquals(web.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void rewardAdAndConsentGoThroughTheStandIn() {
        uHost host = host();
        // The reward flag changes only when the dialog's positive button is clicked, not when the
        // ad is shown.
        boolean[] rewarded = {false};
        host.setOnRewardVideoWatched("unit", () -> rewarded[0] = true);
        host.showVideoAd("unit");
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertFalse(rewarded[0]);
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(rewarded[0]);

        // Consent is required, and ads stay blocked until the positive answer on the consent form
        // clears the block.
        assertTrue(host.isRequireConsent());
        assertTrue(host.adsBlockedByConsent());
        host.showConsent();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(ad, form);
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(host.adsBlockedByConsent());
    }
}
