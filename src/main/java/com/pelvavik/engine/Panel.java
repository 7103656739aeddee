/*
 * Owns its children's layout, drawing and hit testing. layout places the panel itself, then passes
 * its own size and absolute position and scale to each child, so children lay out in its units.
 * Draw paints the optional background, then each visible child in that child's own translated and
 * scaled frame. hitTest walks from last to first so that the child drawn on top wins, and returns
 * null when no child takes the point.
 */
package com.pelvavik.engine;

import java.util.ArrayList;

/**
 * Holds children: draws them in the order added, gives a press to the topmost one under it.
 */
public class Panel extends Component {
    final ArrayList<Component> children = new ArrayList<>();
    private int backgroundColor = 0;

    public void AddChild(Component child) {
        // Setting parent lets the child's invalidate climb up to the Screen.
        child.parent = this;
        children.add(child);
    }

    /** 0 is transparent. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    @Override
    void layout(float parentW, float parentH, float parentAbsX, float parentAbsY, float parentAbsScale, int designIndex) {
        super.layout(parentW, parentH, parentAbsX, parentAbsY, parentAbsScale, designIndex);
        layoutChildren();
    }

    void layoutChildren() {
        for (Component child : children)
            child.layout(w, h, absX, absY, absScale, designIndex);
    }

    @Override
    public void Draw(iCanvas canvas, boolean useScale) {
        // A colour of 0 skips the fill entirely.
        if (backgroundColor != 0)
            canvas.drawRoundFilledRect(0, 0, w, h, 0, 0, backgroundColor);
        for (Component child : children) {
            if (!child.isVisible())
                continue;
            // save and restore keep one child's translate and scale from carrying over to its next
            // sibling.
            canvas.save();
            canvas.translate(child.x, child.y);
            canvas.scale(child.scale);
            child.Draw(canvas, useScale);
            canvas.restore();
        }
    }

    @Override
    Component hitTest(float screenX, float screenY) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Component child = children.get(i);
            if (child.isVisible() && child.contains(screenX, screenY)) {
                Component hit = child.hitTest(screenX, screenY);
                // A child panel with nothing under the point returns null, so the search moves on
                // to the siblings below it.
                if (hit != null)
                    return hit;
            }
        }
        return null;
    }
}
