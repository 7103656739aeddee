package com.pelvavik.engine;

/**
 * A string resource of the app; AppResources.getString gives its text in the current locale.
 */
public class StringsBase {
    public final int resourceID;

    /**
     * Protected, so instances come only from subclasses that name each resource.
     */
    protected StringsBase(int resourceID) {
        this.resourceID = resourceID;
    }
}
