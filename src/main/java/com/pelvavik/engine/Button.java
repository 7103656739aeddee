package com.pelvavik.engine;

import CS.System.ActionVoid;

/**
 * A pressable control: isPressed holds while the finger is down, the click fires on release.
 * Subclasses draw it.
 */
public abstract class Button extends TextComponent {
    protected int bkgColor;
    protected int pressedBkgColor;
    protected int borderColor;
    protected float borderWidth;
    protected boolean isPressed = false;
    /** Rows of {left, top, width, height}, one for each design size. */
    private int[][] constraints;

    public Button(String text) {
        this.text = text;
    }

    /**
     * Pins the top-left corner and gives a fixed size.
     */
    public Button(String text, int left, int top, int width, int height, ActionVoid onClick) {
        this(text);
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
        setOnClick(onClick);
    }

    public Button(String text, int[][] constraints, ActionVoid onClick) {
        this(text);
        this.constraints = constraints;
        setOnClick(onClick);
    }

    @Override
    void layout(float parentW, float parentH, float parentAbsX, float parentAbsY, float parentAbsScale, int designIndex) {
        // On every layout the constraint row replaces anchors set earlier.
        if (constraints != null) {
            // designIndex picks the row, 0 portrait or 1 landscape; each row needs four values.
            int[] row = constraints[designIndex];
            setLeft(row[0]);
            setTop(row[1]);
            setWidth(row[2]);
            setHeight(row[3]);
        }
        super.layout(parentW, parentH, parentAbsX, parentAbsY, parentAbsScale, designIndex);
    }

    @Override
    public void onClick(boolean down, float x, float y) {
        // isPressed follows the finger even when the release lands outside, where no click fires.
        isPressed = down;
        invalidate();
        super.onClick(down, x, y);
    }
}
