package com.pelvavik.engine;

/**
 * Colours as ARGB ints, the form every drawing call takes: rgb, argb and the named colours are
 * Android's.
 */
public class Color extends android.graphics.Color {
}
