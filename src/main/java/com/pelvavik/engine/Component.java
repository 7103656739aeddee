package com.pelvavik.engine;

import CS.System.ActionVoid;

/**
 * Base of every control. Anchors place it in its parent: left and right together stretch it, one
 * of them with a width pins it to that edge, neither centres it; top, bottom and height likewise.
 */
public abstract class Component {
    /**
     * null means not set; span treats an unset anchor as absent.
     */
    private Integer left, top, right, bottom, width, height;
    public int marginTop;
    Component parent;
    private boolean visible = true;
    private ActionVoid onClick;

    /** Position in the parent's units, own size, and how many parent units one own unit is. */
    float x, y, w, h, scale = 1;
    /** Own origin and unit in screen pixels, for the touches. */
    float absX, absY, absScale = 1;
    /** Which design size of the enclosing FixedDesignPanel is in use: 0 portrait, 1 landscape. */
    int designIndex;

    public void setLeft(int left) { this.left = left; }
    public void setTop(int top) { this.top = top; }
    public void setRight(int right) { this.right = right; }
    public void setBottom(int bottom) { this.bottom = bottom; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setMarginTop(int marginTop) { this.marginTop = marginTop; }

    public void setOnClick(ActionVoid onClick) {
        this.onClick = onClick;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
        invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    /** Size in the units it draws in, or with useScale false in screen pixels. */
    public int getComputedWidth(boolean useScale) {
        return (int) (useScale ? w : w * absScale);
    }

    public int getComputedHeight(boolean useScale) {
        return (int) (useScale ? h : h * absScale);
    }

    public abstract void Draw(iCanvas canvas, boolean useScale);

    /** Redraws the screen. */
    public void invalidate() {
        if (parent != null)
            parent.invalidate();
    }

    /** A press (down) or release in its own coordinates; a release inside fires the click. */
    public void onClick(boolean down, float x, float y) {
        // Bounds are in own units, and a release at exactly w or h counts as outside.
        if (!down && onClick != null && x >= 0 && y >= 0 && x < w && y < h)
            onClick.Invoke();
    }

    /** A finger moved while this control holds the press; only controls that follow a drag use it. */
    public void onMove(float x, float y) {
    }

    /** Places it in a parent area of parentW x parentH parent units. */
    void layout(float parentW, float parentH, float parentAbsX, float parentAbsY, float parentAbsScale, int designIndex) {
        this.designIndex = designIndex;
        // Width is resolved first because a text control's height can depend on its width through
        // heightFor.
        float[] across = span(left, right, width, parentW);
        float[] down = span(top, bottom, heightFor(across[1]), parentH);
        x = across[0];
        y = down[0];
        place(across[1], down[1]);
        // E.g. a child at x 10 in a parent with absX 100 and absScale 2 lands at screen x 120.
        absX = parentAbsX + x * parentAbsScale;
        absY = parentAbsY + y * parentAbsScale;
        // Set after place, which may change scale.
        absScale = parentAbsScale * scale;
    }

    private static float[] span(Integer start, Integer end, Integer size, float total) {
        // With both edges set, the size is what remains and width is ignored; left 10 and right 20
        // in 100 give 70 starting at 10.
        if (start != null && end != null)
            return new float[] {start, total - start - end};
        // Without a size the control takes the whole length.
        float length = size != null ? size : total;
        if (start != null)
            return new float[] {start, length};
        if (end != null)
            return new float[] {total - end - length, length};
        // With neither edge set it is centred; a length of 40 in 100 starts at 30.
        return new float[] {(total - length) / 2, length};
    }

    /**
     * The height to use at the given width; text controls override this so that their height grows
     * with their lines.
     */
    Integer heightFor(float width) {
        return height;
    }

    /** Takes the box given in parent units as its own size. */
    void place(float boxW, float boxH) {
        w = boxW;
        h = boxH;
    }

    boolean contains(float screenX, float screenY) {
        // The right and bottom edges are exclusive.
        return screenX >= absX && screenY >= absY && screenX < absX + w * absScale && screenY < absY + h * absScale;
    }

    /** The control that takes a press at this screen point. */
    Component hitTest(float screenX, float screenY) {
        // A leaf takes every press that reaches it; panels search their children instead.
        return this;
    }

    float localX(float screenX) {
        // Reverses absX and absScale to turn screen pixels back into own units.
        return (screenX - absX) / absScale;
    }

    float localY(float screenY) {
        return (screenY - absY) / absScale;
    }
}
