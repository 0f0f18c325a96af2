package com.cyvelio.versebox;

/**
 * Ids of the layouts' binding variables, as the data-binding compiler numbers them.
 */
public class BR {
    /**
     * Id 0 stands for all fields at once; verseImage is the app's one variable.
     */
    public static final int _all = 0;

    public static final int verseImage = 1;
}
