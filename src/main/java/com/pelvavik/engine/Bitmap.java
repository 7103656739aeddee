package com.pelvavik.engine;

/**
 * An image of the app's resources, as AppResources.getImage hands it out.
 */
public class Bitmap {
    final android.graphics.Bitmap bitmap;

    /**
     * Package-private, so only the engine wraps Android bitmaps.
     */
    Bitmap(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
