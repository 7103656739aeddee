/*
 * Android host for a screen-based engine. It forwards ad, consent and window calls to
 * MainActivity, swaps Screen instances inside one ScreenView by reflection, and keeps a back stack
 * of screen classes. It also persists values in a private SharedPreferences file and in the app's
 * internal files directory. Every screen class is built through a public constructor taking
 * (iScreenView, iHost), and its onLoad runs on a new thread. Typed localStorage values are all
 * stored as strings; strings are wrapped in quotes with inner quotes escaped, and readers strip
 * one pair of quotes before parsing.
 */
package com.pelvavik.engine;

import CS.System.Action;
import CS.System.Action2;
import CS.System.ActionVoid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelvavik.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class uHost implements iHost {

    MainActivity activity = null;
    SharedPreferences sharedPref = null;

    /**
     * The single view whose currentScreen field is replaced by the screen navigation methods;
     * _setScreenView can swap it later.
     */
    ScreenView screenView = null;

    Context context = null;

    public void setNonClientBackgroundColor(int color) {
        activity.setNonClientBackgroundColor(color);
    }

    public void setBannerSplitterBackgroundColor(int color) {
        activity.setBannerSplitterBackgroundColor(color);
    }

    public boolean adsBlockedByConsent() {
        return activity.adsBlockedByConsent();
    }

    public void showConsent() {
        activity.showConsent();
    }

    public boolean isRequireConsent() {
        return activity.isRequireConsent();
    }

    /**
     * Sets the JVM default locale, then pushes a configuration with that locale into the base
     * context, application context and activity resources, all using the base context's display
     * metrics. The language is saved as a quoted string under "languagePref", which
     * getCurrentLanguage then prefers over the default locale, before engine resources are
     * reloaded.
     */
    public void setCurrentLanguage(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
        activity.getApplicationContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
        activity.getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
        localStorage_setStringItem("languagePref", language);
        AndroidApplication.initResources(context.getApplicationContext());
    }

    public String getCurrentLanguage() {
        String curLang = Locale.getDefault().getLanguage();
        if(curLang == null)
            curLang = "en";
        // A saved preference always wins; the default locale's language is returned only when
        // nothing was saved.
        String pref = localStorage_getStringItem("languagePref");
        if(pref == null)
            return curLang;
        return pref;
    }

    public uHost(Context context, MainActivity activity, ScreenView _screenView)
    {
        this.context = context;
        this.screenView = _screenView;
        this.activity = activity;
        // All localStorage values and the orientation setting share this one preferences file
        // named after MainActivity, so localStorage_clear also erases the orientation and language
        // choices.
        sharedPref = activity.getSharedPreferences(MainActivity.class.getName(), Context.MODE_PRIVATE);
    }

    /**
     * The loaded flag separates "not read yet" from "read but null", so a missing PLAYER_UID is
     * looked up in storage only once; both fields are guarded by synchronized(this).
     */
    boolean _userUIDLoaded = false;
    String _userUID = null;

    @Override
    public String GetUserUID() {
        synchronized (this) {
            if(_userUIDLoaded == false) {
                _userUID = localStorage_getStringItem("PLAYER_UID");
                _userUIDLoaded = true;
            }

            return _userUID;
        }
     }

    @Override
    public void SetUserUID(String uid) {
        // Cache and storage are updated under the same lock as GetUserUID, so a reader never sees
        // the flag set with a stale value.
        synchronized (this) {
            _userUID = uid;
            _userUIDLoaded = true;

            localStorage_setStringItem("PLAYER_UID", _userUID);
        }
    }

    @Override
    public void _setUserEmail(String email) {
        // IGNORE
    }

    public String GetCurrentTimeFormated(String format) {
        // The pattern uses SimpleDateFormat syntax and the default locale and time zone; an
        // invalid pattern throws IllegalArgumentException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date dt = new Date();
        return sdf.format(dt);
    }

    /**
     * Holds screen classes, not instances, so going back builds a fresh screen and the earlier
     * screen's in-memory state is not kept.
     */
    Stack<Class<?>> history = new Stack<Class<?>>();

    public void setOnRewardVideoWatched(String adUnitId, ActionVoid callback) {
        // Any exception from the activity is swallowed, so a failed registration or show gives no
        // signal to the caller.
        try {
            activity.addRewardAdCallback(adUnitId, callback);
        } catch (Exception e) {
        }
    }

    public void showVideoAd(String adUnitId) {
        try {
            activity.showVideoAd(adUnitId);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the current screen's class in place without touching the history stack; with no
     * current screen it does nothing. If construction fails after onDestroy, currentScreen still
     * points at the destroyed instance.
     */
    public void ReloadActivity() {
        if(screenView.currentScreen == null)
            return;

        Class<?> screenClass = screenView.currentScreen.getClass();

        try {
            screenView.currentScreen.onDestroy();

            // Only a public constructor with exactly (iScreenView, iHost) parameters is found;
            // otherwise NoSuchMethodException falls into the catch below.
            Constructor<?> constructor = screenClass.getConstructor( new Class[]{ iScreenView.class, iHost.class } );

            constructor.setAccessible(true);
            screenView.currentScreen = (Screen) constructor.newInstance(screenView, this);
            screenView.initScreenSizes(screenView.getWidth(), screenView.getHeight());
            // Posting the redraw from the worker thread after onLoad makes it wait until loading
            // is done.
            Screen screen = screenView.currentScreen;
            new Thread(() -> {
                screen.onLoad();
                screenView.postInvalidate();
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void OpenActivity(Class screenClass) {
        OpenActivity(screenClass, false);
    }

    /**
     * The current class is pushed before it is destroyed, and clearHistory clears afterwards, so
     * with clearHistory the stack ends empty and the next CloseActivity finishes the activity.
     */
    public void OpenActivity(Class screenClass, boolean clearHistory) {
        try {
            if(screenView.currentScreen != null) {
                history.push(screenView.currentScreen.getClass());
                screenView.currentScreen.onDestroy();
            }

            if(clearHistory) {
                history.clear();
            }

            Constructor<?> constructor = screenClass.getConstructor( new Class[]{ iScreenView.class, iHost.class } );

            constructor.setAccessible(true);
            screenView.currentScreen = (Screen) constructor.newInstance(screenView, this);
            screenView.initScreenSizes(screenView.getWidth(), screenView.getHeight());
            // onLoad runs concurrently with the invalidate below, so the first draw can happen
            // before loading finishes; unlike ReloadActivity no redraw is posted after loading.
            new Thread(screenView.currentScreen::onLoad).start();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Update view
        screenView.invalidate();
    }

    public void CloseActivity() {

        // An empty back stack means this is the root screen, so closing it finishes the whole
        // activity.
        if(history.empty())
        {
            activity.finish();
            return;
        } else {
            if (screenView.currentScreen != null) {
                screenView.currentScreen.onDestroy();
            }

            // Pops the previous screen class; e.g. after opening A then B from A, the stack holds
            // A and closing B rebuilds a new A.
            Class<?> screenClass = history.pop();

            if (screenClass != null) {
                try {
                    Constructor<?> constructor = screenClass.getConstructor(new Class[]{iScreenView.class, iHost.class});

                    constructor.setAccessible(true);
                    screenView.currentScreen = (Screen) constructor.newInstance(screenView, this);
                    screenView.initScreenSizes(screenView.getWidth(), screenView.getHeight());
                    new Thread(screenView.currentScreen::onLoad).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        screenView.invalidate();

    }

    public void SetAppScreenOrientation(String orientation) {
        // The old value (default "AUTO") is read before the new one is written, so
        // ApplyAppScreenOrientation runs only when the setting actually changes. The value is
        // stored raw, not quoted like localStorage_setStringItem.
        String existingOrientation = sharedPref.getString("_FFFFFFFF_APP_SCREEN_ORIENT", "AUTO");
        sharedPref.edit().putString("_FFFFFFFF_APP_SCREEN_ORIENT", orientation).apply();
        if(!existingOrientation.equals(orientation))
            activity.ApplyAppScreenOrientation();
    }

    public String GetAppScreenOrientation() {
        return sharedPref.getString("_FFFFFFFF_APP_SCREEN_ORIENT", "AUTO");
    }

    public void KeepScreenOn(boolean keep) {
        try {
            // Window flags must be changed on the UI thread, so the change is posted there; errors
            // both while posting and while running are ignored.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    try{
                        if(keep)
                            activity.getWindow().addFlags(
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        else
                            activity.getWindow().clearFlags(
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }catch(Exception ex){}
                }});
        }catch(Exception ex){}
    }

    public void Exit() {
        activity.finish();
    }

    public void OpenMarketApp(String id, String landingPage) {
        try {
            // Tries the store app's market scheme first; if starting it throws, for example when
            // no app handles that scheme, the web store page is opened instead. NEW_TASK is set
            // because the start goes through the base context rather than the activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getBaseContext().startActivity(intent);

        } catch (Exception anfe) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + id));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.getBaseContext().startActivity(intent);
            } catch (Exception e) {}
        }
    }

    public void RateButtonPressed() {
        // Opens the store page for this app's own package.
        OpenMarketApp(activity.getPackageName(), null);
    }

    @Override
    public void PurchaseItem(String itemCode) {
        // IGNORE
    }

    @Override
    public boolean IsItemPurchased(String itemCode) {
        return false;
    }

    @Override
    public boolean IsInAppSupported() {
        return false;
    }

    @Override
    public boolean IsIOS() { return false; }

    public void LogMessage(String text)
    {
        Log.DebugLine(text);
    }

    public void ShowToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public void RequestUserEmail(Action<String> callback)
    {
        // IGNORE
    }

    public void _setScreenView(iScreenView screenView) {
        // Only ScreenView implementations are accepted; any other iScreenView makes the cast throw
        // ClassCastException.
        this.screenView = (ScreenView)screenView;
    }

    public void localStorage_setItem(String key, Object item) {
        // A null item stores null, which SharedPreferences treats as removing the key, so reading
        // it back yields null.
        String serializedObject = null;
        if(item != null) {
            serializedObject = JsonConverter.ToString(item);
        }
        sharedPref.edit().putString(key, serializedObject).apply();
    }

    public void localStorage_setFloatItem(String key, float value) {
        // Numbers and booleans are stored as plain text such as "1.5" or "true"; the matching
        // getters also accept a quoted form.
        sharedPref.edit().putString(key, Float.toString(value)).apply();
    }

    public void localStorage_setBooleanItem(String key, boolean value) {
        sharedPref.edit().putString(key, Boolean.toString(value)).apply();
    }

    public void localStorage_setIntItem(String key, int value) {
        sharedPref.edit().putString(key, Integer.toString(value)).apply();
    }

    public void localStorage_setStringItem(String key, String value) {
        if(value == null)
            sharedPref.edit().putString(key, null).apply();
        else
            sharedPref.edit().putString(key, "\"" + value.replace("\"", "\\\"") + "\"").apply();
    }

    public void localStorage_setItem(String key, String item) {
        // Stores the text as given with no quoting, so localStorage_getStringItem returns it
        // unchanged unless it starts and ends with a quote.
        sharedPref.edit().putString(key, item).apply();
    }

    public void localStorage_removeItem(String key) {
        sharedPref.edit().remove(key).apply();
    }

    public void localStorage_clear() {
        // Removes every key in the file, including PLAYER_UID, but the cached _userUID in memory
        // keeps its old value.
        sharedPref.edit().clear().apply();
    }

    public String localStorage_getItem(String key) {
        return sharedPref.getString(key, null);
    }

    public String localStorage_getStringItem(String key) {
        String ret = localStorage_getItem(key);
        if(ret == null)
            return null;

        // Reverses localStorage_setStringItem: "a\"b" loses its outer quotes to give a\"b, then \"
        // becomes " to give a"b.
        if(ret.startsWith("\"") && ret.endsWith("\"")) {
            ret = ret.substring(1, ret.length()-1);
            ret = ret.replace("\\\"", "\"");
        }

        return ret;
    }

    public float localStorage_getFloatItem(String key) {
        String ret = localStorage_getItem(key);
        if(ret == null)
            return 0.0f;

        if(ret.startsWith("\"") && ret.endsWith("\"")) {
            ret = ret.substring(1, ret.length()-1);
        }

        return Float.parseFloat(ret);
    }

    public boolean localStorage_getBooleanItem(String key) {
        return localStorage_getBooleanItem(key, false);
    }

    public boolean localStorage_getBooleanItem(String key, boolean defaultValue) {
        String ret = localStorage_getItem(key);
        if(ret == null)
            return defaultValue;

        if(ret.startsWith("\"") && ret.endsWith("\"")) {
            ret = ret.substring(1, ret.length()-1);
        }

        // parseBoolean returns true only for "true" in any letter case; any other text gives false
        // without an exception.
        return Boolean.parseBoolean(ret);
    }

    public int localStorage_getIntItem(String key) {
        String ret = localStorage_getItem(key);
        if(ret == null)
            return 0;

        if(ret.startsWith("\"") && ret.endsWith("\"")) {
            ret = ret.substring(1, ret.length()-1);
        }

        // A missing key yields 0; text such as "1.5" written by localStorage_setFloatItem makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(ret);
    }

    public <T> T localStorage_getItem(Class<T> tClass, String key) {
        String serializedObject = sharedPref.getString(key, null);
        if(serializedObject == null)
            return null;
        // Reads raw text without stripping quotes, so it pairs with localStorage_setItem(String,
        // Object); the Type overload below handles generic types.
        return JsonConverter.FromString(tClass, serializedObject);
    }

    public <T> T localStorage_getItem(Type tClass, String key) {
        String serializedObject = sharedPref.getString(key, null);
        if(serializedObject == null)
            return null;
        return JsonConverter.FromString(tClass, serializedObject);
    }

    public String getAppVersionName() {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup fails.
        return "0.0";
    }

    public void Dispose() {

    }

    public byte[] fileStorage_load(String path) {
        FileInputStream fis = null;
        byte[] outData;
        try {
            // Reads the whole file from internal app storage in 1024-byte chunks; a missing file
            // or any read error returns null, and close errors are ignored.
            fis = context.openFileInput(path);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            int len;
            while((len = fis.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            outData = baos.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {

                }
            }
        }

        return outData;
    }

    public void fileStorage_save(String path, byte[] data) {

        FileOutputStream outputStream = null;

        try{
            // MODE_PRIVATE replaces any existing file content; write errors are only printed, so
            // the caller cannot tell that saving failed.
            outputStream = context.openFileOutput(path, Context.MODE_PRIVATE);
            outputStream.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean fileStorage_fileExists(String path) {

        // Uses the same files directory that openFileInput and openFileOutput use, so paths match
        // fileStorage_load and fileStorage_save.
        File file = new File(context.getFilesDir(), path);
        return file.exists();
    }

    public void fileStorage_remove(String path) {
        File file = new File(context.getFilesDir(), path);
        // The delete result is ignored, so removing a missing file does nothing.
        file.delete();
    }

    public boolean isGoogleAuthAvailable() {
        return false;
    }

    /**
     * Neither callback is ever invoked by these HTTP methods.
     */
    public void httpGet(String url, Action2<Integer, byte[]> onSuccess, Action2<Integer, byte[]> onFailure) {
        // Not supported
    }

    public void httpPost(String url, byte[] data, String contentType, Action2<Integer, byte[]> onSuccess, Action2<Integer, byte[]> onFailure) {
        // Not supported
    }

    public boolean isRewardAdLoaded(String adUnitId) {
        // Not supported
        return false;
    }
}
