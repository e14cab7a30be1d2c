// Stand-in for the MoEngage SDK's PushMessageListener (no registry serves the SDK): the app subclasses it
// to decide what a tap on a MoEngage notification does. Without the SDK no notification reaches it.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.os.Bundle;

public class PushMessageListener {

    /** Return true when the app handled the tap itself. */
    public boolean onNotificationClick(Activity activity, Bundle payload) {
        return false;
    }
}
