package com.branelor.app;

/**
 * Ids of the app's bindable variables.
 */
public class BR {
    /**
     * Id 0 stands for all variables at once in change notifications.
     */
    public static final int _all = 0;

    public static final int viewModel = 1;

    public static final int model = 2;

    public static final int navigationListener = 3;

    public static final int ui = 4;
}
