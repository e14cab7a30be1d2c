/*
 * Receives a Context and an Intent; InstallReferrerHandler calls it with the intent it builds.
 */
package app.measurement;

import android.content.Context;
import android.content.Intent;

public interface ReceiverCallback {
   void onReceive(Context context, Intent intent);
}
