// Stand-in for the MoEngage SDK's core controller (renamed internal.j_2 in the app; no registry serves
// the SDK): user attributes and events of one instance. Nothing is sent anywhere.
package com.moengage.core.internal;

import android.content.Context;

import com.moengage.core.Properties;

import model.AccountDetails;
import model.SdkInstance;

public class j_2 {

    private j_2() {
    }

    public static j_2 f(SdkInstance instance) {
        return new j_2();
    }

    /** Sets the user's unique id. */
    public void v(Context context, AccountDetails attribute) {
    }

    /** Sets a user attribute. */
    public void w(Context context, AccountDetails attribute) {
    }

    /** Tracks an event. */
    public void A(Context context, String eventName, Properties properties) {
    }
}
