/*
 * Where text sits horizontally relative to the x it is drawn at.
 */
package com.pelvavik.engine;

public enum TextAlignment {
    LEFT, CENTER
}
