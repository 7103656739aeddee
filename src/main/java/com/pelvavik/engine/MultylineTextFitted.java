/*
 * Before each draw, resets the Font to fontSize, lowers it one unit at a time while fits reports
 * overflow, and stops at size 1. It then draws with the parent's line layout. Heights can be given
 * per design size and are applied at every layout.
 */
package com.pelvavik.engine;

import java.util.ArrayList;

/**
 * Wrapped text whose font shrinks from the set size until the text fits its box.
 */
public class MultylineTextFitted extends MultylineText {
    private int[] heights;

    public MultylineTextFitted(String text) {
        super(text);
    }

    public void setTextAlign(TextAlignment textAlign) {
        this.textAlign = textAlign;
    }

    /** Heights for the portrait and the landscape design size. */
    public void setHeight(int portraitHeight, int landscapeHeight) {
        heights = new int[] {portraitHeight, landscapeHeight};
    }

    @Override
    void layout(float parentW, float parentH, float parentAbsX, float parentAbsY, float parentAbsScale, int designIndex) {
        // Set before super.layout so that heightFor sees the height of the design in use; with no
        // heights, it falls back to the wrapped-text height.
        if (heights != null)
            setHeight(heights[designIndex]);
        super.layout(parentW, parentH, parentAbsX, parentAbsY, parentAbsScale, designIndex);
    }

    @Override
    public void Draw(iCanvas canvas, boolean useScale) {
        // Starting again from fontSize on every draw lets the text grow back after the box widens
        // or the text shortens.
        float size = fontSize;
        font.setSize(size);
        // For example, at size 20, if the text fails at 20 and 19 but fits at 18, it is drawn at
        // 18.
        while (size > 1 && !fits()) {
            size--;
            font.setSize(size);
        }
        super.Draw(canvas, useScale);
    }

    private boolean fits() {
        // wrap breaks only between words, so one long word can still be wider than w; the width
        // loop below catches that.
        ArrayList<String> lines = wrap(w);
        if (lines.size() * lineHeight() > h)
            return false;
        for (String line : lines)
            if (font.measureText(line) > w)
                return false;
        return true;
    }
}
