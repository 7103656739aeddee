/*
 * Runs at process start to fill AppResources before any activity reads it. initResources stores
 * the context for string lookups. It then decodes each Images entry from its drawable and loads
 * each Fonts entry from assets, overwriting earlier entries in the two maps.
 */
package com.pelvavik.engine;

import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

public class AndroidApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initResources(this);
    }

    /**
     * Loads what AppResources serves; called again after a language change so strings follow the
     * new locale.
     */
    public static void initResources(Context context) {
        AppResources.context = context;
        for (Images image : Images.values())
            AppResources.images.put(image, new Bitmap(BitmapFactory.decodeResource(context.getResources(), image.resourceId)));
        for (Fonts font : Fonts.values())
            AppResources.typefaces.put(font, Typeface.createFromAsset(context.getAssets(), font.name() + ".ttf"));
    }
}
