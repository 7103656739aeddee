package com.pelvavik.engine;

/**
 * What screens and the host need of the view that shows them.
 */
public interface iScreenView {
    /** Redraws the view; may be called from any thread. */
    void invalidate();
}
