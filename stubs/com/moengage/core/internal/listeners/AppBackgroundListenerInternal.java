// Stand-in for the MoEngage SDK's AppBackgroundListenerInternal (no registry serves the SDK): told when
// the app goes to the background.
package com.moengage.core.internal.listeners;

import android.content.Context;

public interface AppBackgroundListenerInternal {
    void onAppBackground(Context context);
}
