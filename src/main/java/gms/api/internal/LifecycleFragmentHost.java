/*
 * Lifecycle owner that supplies its activity, stores LifecycleFragment callbacks by string key and
 * starts activities for a result.
 */
package gms.api.internal;

import android.app.Activity;
import android.content.Intent;

public interface LifecycleFragmentHost {
    Activity getActivity();

    void addCallback(String str, LifecycleFragment lifecycle);

    <T extends LifecycleFragment> T getCallbackOrNull(String str, Class<T> cls);

    void startActivityForResult(Intent intent, int i);
}
