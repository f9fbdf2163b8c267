package com.branelor.chat;

/**
 * Ids of the chat module's bindable variables.
 */
public class BR {
    /**
     * _all is 0 and stands for every variable. These ids key InnerBrLookup in the mapper.
     */
    public static final int _all = 0;

    public static final int viewModel = 1;
}
