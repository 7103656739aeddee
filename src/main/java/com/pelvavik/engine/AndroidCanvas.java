/*
 * Maps the engine's drawing calls onto an Android Canvas. Shapes and bitmaps share one
 * anti-aliased, bitmap-filtering Paint, and stroke or fill resets its colour, style and stroke
 * width before each shape, so a shape never inherits an earlier call's settings. Text uses the
 * Paint inside the given Font instead. Width and height arguments become the right and bottom
 * edges of Android rectangles. save, restore, translate, scale and clipRect pass straight through,
 * which lets Panel nest its children's coordinate systems.
 */
package com.pelvavik.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * iCanvas on an android.graphics.Canvas.
 */
public class AndroidCanvas implements iCanvas {
    private final Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public AndroidCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public void drawText(String text, int x, int y, Font font, TextAlignment align, TextVerticalAlignment verticalAlign, boolean antiAlias) {
        // The font's own Paint is changed in place, so the alignment and anti-aliasing stay set on
        // that Font after the call.
        Paint textPaint = font.paint;
        textPaint.setAntiAlias(antiAlias);
        textPaint.setTextAlign(align == TextAlignment.CENTER ? Paint.Align.CENTER : Paint.Align.LEFT);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative. With CENTER the middle of the glyph box lands on y: ascent -15 and
        // descent 5 put the baseline at y+5. With TOP the box's top lands on y, which puts the
        // baseline at y+15.
        float baseline = verticalAlign == TextVerticalAlignment.CENTER ? y - (metrics.ascent + metrics.descent) / 2 : y - metrics.ascent;
        canvas.drawText(text, x, baseline, textPaint);
    }

    public void drawBitmap(Bitmap bitmap, int x, int y, int w, int h) {
        // A null source rectangle takes the whole bitmap and stretches it into w by h.
        canvas.drawBitmap(bitmap.bitmap, null, new Rect(x, y, x + w, y + h), paint);
    }

    public void drawRoundRect(float x, float y, float w, float h, float rx, float ry, int color, float strokeWidth) {
        stroke(color, strokeWidth);
        canvas.drawRoundRect(new RectF(x, y, x + w, y + h), rx, ry, paint);
    }

    public void drawRoundFilledRect(float x, float y, float w, float h, float rx, float ry, int color) {
        fill(color);
        canvas.drawRoundRect(new RectF(x, y, x + w, y + h), rx, ry, paint);
    }

    public float measureText(String text, Font font) {
        return font.measureText(text);
    }

    public void drawElipse(float cx, float cy, float rx, float ry, int color, float strokeWidth) {
        stroke(color, strokeWidth);
        canvas.drawOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), paint);
    }

    public void drawFilledElipse(float cx, float cy, float rx, float ry, int color) {
        fill(color);
        canvas.drawOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), paint);
    }

    private void stroke(int color, float strokeWidth) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    private void fill(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void save() {
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }

    public void translate(float dx, float dy) {
        canvas.translate(dx, dy);
    }

    public void scale(float factor) {
        canvas.scale(factor, factor);
    }

    /**
     * The clip starts at the current origin and follows the current translate and scale, so
     * callers position first and then clip.
     */
    public void clipRect(float w, float h) {
        canvas.clipRect(0, 0, w, h);
    }
}
