package com.pelvavik.engine;

/**
 * Drawing calls of the controls. Boxes are given as x, y, width, height; colours as ARGB ints.
 */
public interface iCanvas {
    void drawText(String text, int x, int y, Font font, TextAlignment align, TextVerticalAlignment verticalAlign, boolean antiAlias);

    void drawBitmap(Bitmap bitmap, int x, int y, int w, int h);

    void drawRoundRect(float x, float y, float w, float h, float rx, float ry, int color, float strokeWidth);

    void drawRoundFilledRect(float x, float y, float w, float h, float rx, float ry, int color);

    float measureText(String text, Font font);

    /**
     * Ellipses take a centre and radii, unlike the x, y, width, height boxes.
     */
    void drawElipse(float cx, float cy, float rx, float ry, int color, float strokeWidth);

    void drawFilledElipse(float cx, float cy, float rx, float ry, int color);

    /** Keeps the transform and clip until the matching restore. */
    void save();

    /**
     * Pairs with the latest unmatched save.
     */
    void restore();

    void translate(float dx, float dy);

    /**
     * One factor for both axes.
     */
    void scale(float factor);

    /**
     * The clip box starts at the current origin.
     */
    void clipRect(float w, float h);
}
