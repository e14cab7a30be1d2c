/*
 * Receives a screen name through a single callback.
 */
package com.soltefen.mobile.lifecycle;

public interface ScreenNameListener {

    void onScreenName(String screenName);
}
