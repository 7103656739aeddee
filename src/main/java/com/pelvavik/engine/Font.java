package com.pelvavik.engine;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A typeface with its own size and colour; text controls keep one each.
 */
public class Font {
    /**
     * Each Font owns its paint, so changing one Font leaves the others as they were.
     */
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Font(Typeface typeface) {
        paint.setTypeface(typeface);
        paint.setColor(Color.BLACK);
        // Black at size 20 until the owning control sets its own.
        paint.setTextSize(20);
    }

    public void setSize(float size) {
        paint.setTextSize(size);
    }

    public float getSize() {
        return paint.getTextSize();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public float measureText(String text) {
        return paint.measureText(text);
    }
}
