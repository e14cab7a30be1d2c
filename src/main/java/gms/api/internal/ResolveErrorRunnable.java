/*
 * Tries to resolve a failed connection on behalf of a ResolutionFragment. It does nothing unless
 * the fragment has started. Otherwise it reads the held ConnectionResult and hands it to one of
 * four outcomes. A resolution activity or availability UI reports back to the fragment through a
 * request code. Code 18 goes through a dialog whose callback is a DialogDismissCallback. Any other
 * case calls ResolutionFragment.failWith with the held error code.
 */
package gms.api.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;

final class ResolveErrorRunnable implements Runnable {
    final ResolutionFragment owner;
    private final ConnectionResultHolder connectionResult;

    ResolveErrorRunnable(ResolutionFragment owner, ConnectionResultHolder connectionResult) {
        this.owner = owner;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void run() {
        if (!owner.started) {
            // When the fragment is not started, this run ends without resolving or failing the
            // result.
            return;
        }

        ConnectionResult result = connectionResult.getConnectionResult();
        // Branches are tried in order: first hasResolution(), then an availability intent, then code 18, else
        // failure. Request code 1 here and 2 below tell the two resolution results apart.
        if (result.hasResolution()) {
            owner.lifecycle.startActivityForResult(
                    GoogleApiActivity.zaa(
                            owner.getActivityFromLifecycle(),
                            com.google.android.gms.common.internal.Preconditions.checkNotNull(result.getResolution()),
                            connectionResult.getErrorCode(),
                            false),
                    1);
            return;
        }

        ResolutionFragment fragment = owner;
        Activity activity = fragment.getActivityFromLifecycle();
        int errorCode = result.getErrorCode();
        // The intent is used only to test whether an availability resolution exists. The UI itself
        // is started through zag, with the owner fragment passed along.
        Intent errorResolutionIntent =
                fragment.availability.getErrorResolutionIntent(activity, errorCode, null);
        if (errorResolutionIntent != null) {
            fragment.availability.zag(
                    owner.getActivityFromLifecycle(),
                    com.google.android.gms.common.api.internal.LifecycleCallback.getFragment(owner.getActivityFromLifecycle()),
                    result.getErrorCode(),
                    2,
                    owner);
            return;
        }

        if (result.getErrorCode() == 18) {
            fragment = owner;
            Dialog dialog =
                    fragment.availability.zab(fragment.getActivityFromLifecycle(), owner);
            fragment = owner;
            Context applicationContext = fragment.getActivityFromLifecycle().getApplicationContext();
            com.google.android.gms.common.api.internal.zabw callback = new DialogDismissCallback(this, dialog);
            // The callback is registered on the application context rather than the activity. When
            // it fires, DialogDismissCallback marks the fragment succeeded and closes the dialog.
            fragment.availability.zac(applicationContext, callback);
            return;
        }

        // Reached only when none of the branches above applied.
        ResolutionFragment.failWith(owner, result, connectionResult.getErrorCode());
    }
}
