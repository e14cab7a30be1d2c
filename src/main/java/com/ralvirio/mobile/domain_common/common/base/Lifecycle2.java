package com.ralvirio.mobile.domain_common.common.base;

import android.os.Bundle;
import android.view.View;

/** The fragment lifecycle calls a screen presenter follows; each does nothing unless overridden. */
public interface Lifecycle2 {

    default void onCreate(Bundle savedInstanceState) {
    }

    default void onViewCreated(View view, Bundle savedInstanceState) {
    }

    default void onResume() {
    }

    default void onDestroy() {
    }
}
