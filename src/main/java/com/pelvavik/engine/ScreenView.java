/*
 * Hosts the current Screen as an Android View. On every size change it lays the screen out at the
 * full view size, with origin 0,0 and scale 1. On every draw it wraps the canvas in an
 * AndroidCanvas. The control hit on a down is kept in pressed, and the moves and the release reach
 * it in its own coordinates even after the finger has left its bounds.
 */
package com.pelvavik.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the current screen and gives it the touches: the control that took a press gets the
 * moves and the release.
 */
public class ScreenView extends View implements iScreenView {
    public Screen currentScreen = null;
    private Component pressed = null;

    public ScreenView(Context context) {
        super(context);
    }

    /**
     * Design index 0 is passed, but a FixedDesignPanel picks its own index from its box.
     */
    public void initScreenSizes(int w, int h) {
        if (currentScreen != null)
            currentScreen.layout(w, h, 0, 0, 1, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        initScreenSizes(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentScreen != null)
            currentScreen.Draw(new AndroidCanvas(canvas), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // hitTest returns null when no visible control lies under the finger; the whole
                // gesture is then ignored.
                pressed = currentScreen == null ? null : currentScreen.hitTest(x, y);
                if (pressed != null)
                    pressed.onClick(true, pressed.localX(x), pressed.localY(y));
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed != null)
                    pressed.onMove(pressed.localX(x), pressed.localY(y));
                break;
            case MotionEvent.ACTION_UP:
                if (pressed != null)
                    pressed.onClick(false, pressed.localX(x), pressed.localY(y));
                pressed = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled press is released outside every control, so no click fires.
                if (pressed != null)
                    pressed.onClick(false, -1, -1);
                pressed = null;
                break;
        }
        // Returning true for every event keeps Android sending the rest of the gesture to this
        // view.
        return true;
    }
}
