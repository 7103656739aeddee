package com.pelvavik.engine;

/**
 * Each constant names a font file in assets: its name plus ".ttf".
 */
public enum Fonts {
    /**
     * Renaming a constant means renaming its asset file too.
     */
    tahoma, segoe
}
