/*
 * Lists every bitmap the app loads, each tied to its drawable resource id; AndroidApplication
 * decodes one Bitmap per constant into AppResources.
 */
package com.pelvavik.engine;

import com.pelvavik.android.chinese.checkers.R;

public enum Images {
    bkg(R.drawable.bkg),
    bkg_port(R.drawable.bkg_port),
    logo(R.drawable.logo),
    top_bar(R.drawable.top_bar),
    back(R.drawable.back),
    level1(R.drawable.level1),
    level2(R.drawable.level2),
    level3(R.drawable.level3),
    level4(R.drawable.level4),
    level5(R.drawable.level5),
    black(R.drawable.black),
    white(R.drawable.white),
    hole(R.drawable.hole),
    shadow(R.drawable.shadow);

    public final int resourceId;

    Images(int resourceId) {
        this.resourceId = resourceId;
    }
}
