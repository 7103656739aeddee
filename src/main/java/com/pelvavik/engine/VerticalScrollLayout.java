/*
 * layoutChildren sets each child's top to the previous child's bottom plus its marginTop, and
 * records the total as contentHeight. A press records the finger's y, and each move shifts scrollY
 * by the distance moved. Draw clips to the box and shifts the content up by scrollY.
 */
package com.pelvavik.engine;

/**
 * Stacks its children top-down, each after its marginTop, and scrolls them with a finger drag.
 */
public class VerticalScrollLayout extends Panel {
    private float scrollY = 0;
    private float contentHeight = 0;
    private float lastY;

    @Override
    void layoutChildren() {
        float bottom = 0;
        for (Component child : children) {
            child.setTop((int) (bottom + child.marginTop));
            // The parent height is 0, so a child without a height or heightFor value gets height 0
            // from span.
            child.layout(w, 0, absX, absY, absScale, designIndex);
            bottom = child.y + child.h;
        }
        contentHeight = bottom;
        // Re-clamped because a new box size or content height can leave the old offset out of
        // range.
        scrollY = clamp(scrollY);
    }

    private float clamp(float value) {
        // Keeps scrollY between 0 and contentHeight minus h; with content 500 and h 300 the range
        // is 0 to 200, and shorter content pins it at 0.
        return Math.max(0, Math.min(value, contentHeight - h));
    }

    /** The whole area takes the drags; its children are text. */
    @Override
    Component hitTest(float screenX, float screenY) {
        return this;
    }

    @Override
    public void onClick(boolean down, float x, float y) {
        // Only the starting y is needed; a release changes nothing and fires no click.
        lastY = y;
    }

    @Override
    public void onMove(float x, float y) {
        // A finger moving up, where y falls, raises scrollY and brings lower content into view.
        scrollY = clamp(scrollY + lastY - y);
        lastY = y;
        invalidate();
    }

    @Override
    public void Draw(iCanvas canvas, boolean useScale) {
        canvas.save();
        canvas.clipRect(w, h);
        canvas.translate(0, -scrollY);
        super.Draw(canvas, useScale);
        canvas.restore();
    }
}
