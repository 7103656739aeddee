/*
 * Whether the y given for text marks its top or its middle.
 */
package com.pelvavik.engine;

public enum TextVerticalAlignment {
    TOP, CENTER
}
