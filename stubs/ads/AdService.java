package ads;

import CS.System.ActionVoid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

/**
 * STAND-IN for the ad and consent service, which is not rebuilt here. It shows a plain banner,
 * a plain consent form and a plain reward "ad" (a dialog), and keeps the consent answer. Consent
 * is reported as required, as for a user where the law asks for it.
 */
public class AdService {
    private final Activity activity;
    private final SharedPreferences prefs;
    private final HashMap<String, ActionVoid> rewardCallbacks = new HashMap<>();

    public AdService(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("AdServiceStandIn", Context.MODE_PRIVATE);
    }

    public View createBanner() {
        TextView banner = new TextView(activity);
        banner.setText("Ad banner (stand-in)");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(0xFF000000);
        banner.setBackgroundColor(0xFFC0C0C0);
        banner.setHeight(50);
        return banner;
    }

    public boolean isRequireConsent() {
        return true;
    }

    /** Ads stay blocked until the user allows them on the consent form. */
    public boolean adsBlockedByConsent() {
        return prefs.getBoolean("blocked", true);
    }

    public void showConsent() {
        new AlertDialog.Builder(activity)
                .setTitle("Ad consent (stand-in)")
                .setMessage("May this app show ads?")
                .setPositiveButton("Allow", (dialog, which) -> prefs.edit().putBoolean("blocked", false).apply())
                .setNegativeButton("Block", (dialog, which) -> prefs.edit().putBoolean("blocked", true).apply())
                .show();
    }

    public void addRewardAdCallback(String adUnitId, ActionVoid callback) {
        rewardCallbacks.put(adUnitId, callback);
    }

    /** Shows the reward ad; closing it counts as watched and calls the unit's reward callback. */
    public void showVideoAd(String adUnitId) {
        new AlertDialog.Builder(activity)
                .setTitle("Reward ad (stand-in)")
                .setMessage(adUnitId)
                .setPositiveButton("Close", (dialog, which) -> {
                    ActionVoid callback = rewardCallbacks.get(adUnitId);
                    if (callback != null)
                        callback.Invoke();
                })
                .show();
    }
}
