package com.pelvavik.engine;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;

/**
 * The app's strings, images and fonts, loaded by AndroidApplication.initResources.
 */
public class AppResources {
    static Context context;
    static final EnumMap<Images, Bitmap> images = new EnumMap<>(Images.class);
    static final EnumMap<Fonts, Typeface> typefaces = new EnumMap<>(Fonts.class);

    public static String getString(StringsBase resource) {
        // Needs initResources to have run first, since context is null until then.
        return context.getString(resource.resourceID);
    }

    public static Bitmap getImage(Images image) {
        return images.get(image);
    }

    /**
     * A new object each call: its size and colour belong to the control that asked for it.
     */
    public static Font getFont(Fonts font) {
        return new Font(typefaces.get(font));
    }
}
