package com.pelvavik.engine;

/**
 * A whole screen of the app; the host opens it and ScreenView shows it.
 */
public class Screen extends Panel {
    protected iHost host;
    protected iScreenView view;

    public Screen(iScreenView view, iHost host) {
        this.view = view;
        this.host = host;
    }

    @Override
    public void invalidate() {
        // The screen has no parent, so it redraws the view directly.
        view.invalidate();
    }

    public void onBackPressed() {
        // By default the back key hands closing to the host.
        host.CloseActivity();
    }

    /** Called when the app goes to the background. */
    public void onPause() {
    }

    /** Called when the app comes back from the background. */
    public void onResume() {
    }

    /** Called when the screen is closed. */
    public void onDestroy() {
    }

    /** Called by the host on a worker thread after the screen is opened. */
    public void onLoad() {
    }
}
