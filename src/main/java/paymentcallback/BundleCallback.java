/*
 * Single-method callback that passes a result Bundle to its receiver.
 */
package paymentcallback;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(Bundle extras);
}
