/*
 * Assigns the two providers straight to package-visible fields of the view, one method per field.
 * There is no null check, so a second call replaces the earlier value.
 */
package com.zennotor.vcc.android.activities.initializing;

import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

/** Writes the injected fields that DemoInitializationErrorView declares; the LiveBank UI component calls these. */
public final class DemoInitializationErrorView_MembersInjector {
    /**
     * The class has only static methods and no instances.
     */
    private DemoInitializationErrorView_MembersInjector() {
    }

    public static void injectStyleProvider(DemoInitializationErrorView instance, IStyleProvider value) {
        instance.styleProvider = value;
    }

    public static void injectTextResourcesProvider(DemoInitializationErrorView instance, ITextResourcesProvider value) {
        instance.textResourcesProvider = value;
    }
}
