/*
 * Assigns the two providers straight to package-visible fields of the view, one method per field.
 * There is no null check, so a second call replaces the earlier value.
 */
package com.zennotor.vcc.android.activities.initializing;

import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

/** Writes the injected fields that DemoTechnicalVerificationView declares; the LiveBank UI component calls these. */
public final class DemoTechnicalVerificationView_MembersInjector {
    /**
     * The class has only static methods and no instances.
     */
    private DemoTechnicalVerificationView_MembersInjector() {
    }

    public static void injectStyleProvider(DemoTechnicalVerificationView instance, IStyleProvider value) {
        instance.styleProvider = value;
    }

    public static void injectTextResourcesProvider(DemoTechnicalVerificationView instance, ITextResourcesProvider value) {
        instance.textResourcesProvider = value;
    }
}
