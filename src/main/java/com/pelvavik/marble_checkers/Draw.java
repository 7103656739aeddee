/*
 * Declares an empty package-private class Draw with no fields or methods.
 */
package com.pelvavik.marble_checkers;

class Draw {
}
