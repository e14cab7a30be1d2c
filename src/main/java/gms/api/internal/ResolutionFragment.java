/*
 * Coordinates resolving one connection failure at a time from a lifecycle-bound fragment.
 * postResult stores the failure and posts a runnable to the main thread. The outcome arrives
 * through onActivityResult or onCancel, and each clears the pending failure before calling
 * onResolved or onResolutionFailed. The pending failure is written to the saved instance state
 * bundle.
 */
package gms.api.internal;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.atomic.AtomicReference;

import kdkj.strings.StringIndexer;

public abstract class ResolutionFragment extends LifecycleFragment implements
        DialogInterface.OnCancelListener {


    /**
     * Holds the single pending failure. Null means none is in flight, and every delivery path
     * resets it before calling the subclass.
     */
    protected final AtomicReference<ConnectionResultHolder> resultHolder =
            new AtomicReference<ConnectionResultHolder>(null);
    /**
     * Bound to the main looper, so the posted resolution work runs on the main thread whatever
     * thread calls postResult.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected final com.google.android.gms.common.GoogleApiAvailability availability;
    protected volatile boolean started;

    ResolutionFragment(LifecycleFragmentHost host, com.google.android.gms.common.GoogleApiAvailability availability) {
        super(host);
        this.availability = availability;
    }

    /**
     * Returns -1 when no failure is pending.
     */
    private static final int getErrorCode(ConnectionResultHolder result) {
        return result == null ? -1 : result.getErrorCode();
    }

    protected abstract void onResolutionFailed(ConnectionResult result, int errorCode);

    protected abstract void onResolved();

    /**
     * Static entry points that let package code trigger the private delivery methods.
     */
    static void failWith(ResolutionFragment fragment, ConnectionResult result, int errorCode) {
        fragment.deliverFailure(result, errorCode);
    }

    /**
     * Clearing before the callback means a postResult made from inside onResolutionFailed is
     * accepted rather than dropped.
     */
    private final void deliverFailure(ConnectionResult resultToDeliver, int errorCodeToDeliver) {
        this.resultHolder.set(null);
        onResolutionFailed(resultToDeliver, errorCodeToDeliver);
    }

    static void succeedWith(ResolutionFragment fragment) {
        fragment.clearAndDeliverSuccess();
    }

    private final void clearAndDeliverSuccess() {
        this.resultHolder.set(null);
        onResolved();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ConnectionResultHolder resultHolder = this.resultHolder.get();
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Resolution succeeded.
                    clearAndDeliverSuccess();
                    return;
                }

                // The user did not resolve the problem. Report the failure with the error code
                // carried by the result intent, or 13 when there is none.
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (resultHolder != null) {
                        // Falls back to 13 when there is no intent or it lacks the extra; a
                        // canceled flow with no data therefore fails with code 13 and the pending
                        // result's text as its message.
                        int error = data != null ? data.getIntExtra(StringIndexer._getString("6418"), 13) : 13;

                        ConnectionResult resolvedConnectionResult =
                                new ConnectionResult(
                                        error,
                                        null,
                                        resultHolder.getConnectionResult().toString());
                        final int errorCode = getErrorCode(resultHolder);
                        deliverFailure(resolvedConnectionResult, errorCode);
                        return;
                    }
                    break;
                }

                break;
            case 2:
                // A recheck returning 0 counts as resolved even when a failure was pending.
                int latestAvailabilityCode = this.availability.isGooglePlayServicesAvailable(getActivityFromLifecycle());
                if (latestAvailabilityCode == 0 /* SUCCESS */) {
                    clearAndDeliverSuccess();
                    return;
                }
                if (resultHolder == null) {
                    // Nothing pending; the final check below does nothing either.
                } else {
                    // When both the pending result and the fresh check report 18, nothing is
                    // delivered and the failure stays pending.
                    if (resultHolder.getConnectionResult().getErrorCode() == 18 /* SERVICE_UPDATING */
                            && latestAvailabilityCode == 18 /* SERVICE_UPDATING */) {
                        // Still updating, so there is nothing to report yet.
                        return;
                    }
                }
                break;
            default:
                break;
        }

        // If there's an outstanding resolution failure, fail with it.
        if (resultHolder != null) {
            deliverFailure(
                    resultHolder.getConnectionResult(),
                    resultHolder.getErrorCode());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Rebuilds the pending failure only when the bundle's flag is true; a missing error
            // code becomes -1, matching getErrorCode.
            this.resultHolder.set(
                    !bundle.getBoolean(StringIndexer._getString("6419"), false)
                            ? null
                            : new ConnectionResultHolder(
                            new ConnectionResult(
                                    bundle.getInt(StringIndexer._getString("6420")),
                                    (PendingIntent) bundle.getParcelable(StringIndexer._getString("6421"))),
                            bundle.getInt(StringIndexer._getString("6422"), -1)));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ConnectionResultHolder resultHolder = this.resultHolder.get();
        // Writes nothing when no failure is pending; otherwise it stores a flag, both error codes
        // and the resolution intent.
        if (resultHolder == null) {
            // There is no resolution in-flight.
            return;
        } else {
            bundle.putBoolean(StringIndexer._getString("6423"), true);
            bundle.putInt(StringIndexer._getString("6424"), resultHolder.getErrorCode());
            bundle.putInt(StringIndexer._getString("6425"), resultHolder.getConnectionResult().getErrorCode());
            bundle.putParcelable(StringIndexer._getString("6426"), resultHolder.getConnectionResult().getResolution());
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // started is true between onResume and onDestroy; it is volatile, so other threads see the
        // change.
        this.started = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.started = false;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Called when the dialog is canceled.
        ConnectionResult canceledResult =
                new ConnectionResult(
                        13 /* CANCELED */,
                        null);
        // Dialog cancellation always fails with code 13 and the pending error code, or -1 if none
        // is pending.
        deliverFailure(canceledResult, getErrorCode(this.resultHolder.get()));
    }

    public final void postResult(ConnectionResult result, int errorCode) {
        ConnectionResultHolder connectionResultHolder = new ConnectionResultHolder(result, errorCode);
        // Only one failure may be pending at a time.
        while (!this.resultHolder.compareAndSet(null, connectionResultHolder)) {
            // Another failure is already pending; drop this one.
            if (this.resultHolder.get() != null) {
                return;
            }
        }
        // Posting happens only after this caller's holder won the compareAndSet. The loop repeats
        // only when the swap failed but the holder was cleared in the meantime.
        this.handler.post(new ResolveErrorRunnable(this, connectionResultHolder));
    }
}
