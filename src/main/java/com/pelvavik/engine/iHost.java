/*
 * Declares what screens call on their host: colours around the view, ad consent, the app version,
 * keeping the screen on, opening and closing screens, key-value storage, the user id, in-app
 * purchases and platform checks. The behaviour comes from each class implementing it.
 */
package com.pelvavik.engine;

/**
 * The host of the engine: what screens call to reach the app and the device.
 */
public interface iHost {
    void setNonClientBackgroundColor(int color);

    void setBannerSplitterBackgroundColor(int color);

    boolean isRequireConsent();

    void showConsent();

    String getAppVersionName();

    void KeepScreenOn(boolean keep);

    void OpenActivity(Class screenClass, boolean clearHistory);

    void CloseActivity();

    void Exit();

    void localStorage_setStringItem(String key, String value);

    String localStorage_getStringItem(String key);

    void localStorage_setIntItem(String key, int value);

    int localStorage_getIntItem(String key);

    void localStorage_removeItem(String key);

    String GetUserUID();

    void SetUserUID(String uid);

    void _setUserEmail(String email);

    void PurchaseItem(String itemCode);

    boolean IsItemPurchased(String itemCode);

    boolean IsInAppSupported();

    boolean IsIOS();
}
