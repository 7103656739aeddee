package com.pelvavik;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pelvavik.engine.Screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Does the phone's part for the app: launches MainActivity at a phone's size (480x800 pixels,
 * portrait), touches its screen, presses back, lets time pass, restarts it and takes screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppDriver {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected void start() {
        // setup takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** The app is closed and opened again. */
    protected void restart() {
        // Ends the old activity in the phone's order, so only what it stored carries over to the
        // new one.
        controller.pause().stop().destroy();
        start();
    }

    /** Runs what is due on the main thread, then draws a frame, as the phone's screen does. */
    protected void idle() {
        // The main looper stays paused until this runs; without it, posted work and redraws would
        // never happen.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot();
    }

    protected void waitMs(long ms) {
        // Moves the looper's clock ahead by ms and runs the timers that fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        screenshot();
    }

    protected void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Sent through the decor view, so the window's view hierarchy routes the touch as it would
        // on a phone.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** A finger put down at x1, y1, moved in ten steps to x2, y2 and lifted. */
    protected void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        // Ten moves of a tenth each: 240,600 to 240,200 moves 40 pixels a step.
        for (int i = 1; i <= 10; i++)
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    protected void back() {
        // A back press is a down and an up key event, in that order.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    protected Screen currentScreen() {
        return activity.screenView.currentScreen;
    }

    protected Bitmap screenshot() {
        View root = activity.getWindow().getDecorView();
        // Covers the whole decor view, so the PNG holds everything drawn in the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode is what makes this draw real pixels.
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    protected void screenshot(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
