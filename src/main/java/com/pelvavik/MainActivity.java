/*
 * Builds the window as a vertical stack: the ScreenView takes all spare height, a two-pixel
 * splitter line sits below it, and the ad banner keeps its natural height at the bottom. After the
 * content view is set, it creates the uHost, applies the stored orientation and opens the first
 * screen. Back presses and lifecycle events go to whichever screen the ScreenView currently shows.
 * The remaining public methods let screens recolour the area around the view and reach the
 * AdService's consent, reward-callback and video-ad calls.
 */
package com.pelvavik;

import CS.System.ActionVoid;

import ads.AdService;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.uHost;
import com.pelvavik.marble_checkers.MainMenu;

/**
 * The start: shows the ScreenView above the ad banner and opens the screen the app was left on,
 * else the main menu.
 */
public class MainActivity extends Activity {
    ScreenView screenView;
    uHost host;
    AdService adService;
    private LinearLayout root;
    private View bannerSplitter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adService = new AdService(this);

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        screenView = new ScreenView(this);
        // Height 0 with weight 1 gives the view all the height left after the splitter and the
        // banner.
        root.addView(screenView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        bannerSplitter = new View(this);
        // The splitter is two pixels high and full width; screens colour it through
        // setBannerSplitterBackgroundColor.
        root.addView(bannerSplitter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        root.addView(adService.createBanner(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // The host is created before ApplyAppScreenOrientation and firstScreen because both read
        // stored values through it.
        host = new uHost(this, this, screenView);
        ApplyAppScreenOrientation();
        host.OpenActivity(firstScreen(), true);
    }

    /** Every screen stores its simple name under _lastScreen so that it is reopened here. */
    private Class<?> firstScreen() {
        String lastScreen = host.localStorage_getStringItem("_lastScreen");
        if (lastScreen == null)
            return MainMenu.class;
        try {
            // The stored name is resolved in MainMenu's package, so only screens in that package
            // can be restored; an unknown name falls back to the menu.
            return Class.forName(MainMenu.class.getPackage().getName() + "." + lastScreen);
        } catch (ClassNotFoundException e) {
            return MainMenu.class;
        }
    }

    @Override
    public void onBackPressed() {
        // These forwarders read currentScreen without a null check and rely on onCreate having
        // opened a screen.
        screenView.currentScreen.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        screenView.currentScreen.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenView.currentScreen.onResume();
    }

    @Override
    protected void onDestroy() {
        // The screen's cleanup runs before super.onDestroy, while the activity is still intact.
        screenView.currentScreen.onDestroy();
        super.onDestroy();
    }

    public void setNonClientBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void setBannerSplitterBackgroundColor(int color) {
        bannerSplitter.setBackgroundColor(color);
    }

    /** Applies the stored AUTO, PORTRAIT or LANDSCAPE. */
    public void ApplyAppScreenOrientation() {
        String orientation = host.GetAppScreenOrientation();
        // Any value other than the two names, AUTO included, ends in UNSPECIFIED, which leaves the
        // orientation to the system.
        if (orientation.equals("PORTRAIT"))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else if (orientation.equals("LANDSCAPE"))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public boolean isRequireConsent() {
        return adService.isRequireConsent();
    }

    public void showConsent() {
        adService.showConsent();
    }

    public boolean adsBlockedByConsent() {
        return adService.adsBlockedByConsent();
    }

    /**
     * Registration and display are passed straight to AdService, keyed by the ad unit id.
     */
    public void addRewardAdCallback(String adUnitId, ActionVoid callback) {
        adService.addRewardAdCallback(adUnitId, callback);
    }

    public void showVideoAd(String adUnitId) {
        adService.showVideoAd(adUnitId);
    }
}
