/*
 * Writes debug messages to the Android log under the tag Engine.
 */
package com.pelvavik.engine;

public class Log {
    public static void DebugLine(String text) {
        android.util.Log.d("Engine", text);
    }
}
