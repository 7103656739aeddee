package com.pelvavik.engine;

import CS.System.ActionVoid;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its action every interval on the main looper, so ticks never race the touch handlers.
 */
public class IntervalTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void Start(int ms, ActionVoid action) {
        // Stops any earlier run, so only one chain of ticks is ever pending.
        Stop();
        tick = new Runnable() {
            public void run() {
                // Reposted before the action runs, so an action that calls Stop removes the next
                // tick.
                handler.postDelayed(this, ms);
                action.Invoke();
            }
        };
        handler.postDelayed(tick, ms);
    }

    public void Stop() {
        if (tick != null)
            handler.removeCallbacks(tick);
        tick = null;
    }
}
