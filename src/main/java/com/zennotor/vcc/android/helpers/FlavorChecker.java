package com.zennotor.vcc.android.helpers;

/** Tells whether this build's flavour is the one meant for its environment, and logs it. */
public interface FlavorChecker {
    void logFlavorVersion();

    void showFlavorEnvironmentWarning();

    boolean isErrorDialogsEnabled();

    boolean isProperVersion();
}
