/*
 * Package-private callback with one no-argument notification, onRatingDismissed.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

interface AppRatingListener {
    void onRatingDismissed();
}
