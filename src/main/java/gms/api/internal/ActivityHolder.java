/*
 * Wraps an Activity so callers can test whether it is a FragmentActivity or a plain Activity and
 * get it back cast to that type. The constructor rejects null through Preconditions.checkNotNull.
 */
package gms.api.internal;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;

import kdkj.strings.StringIndexer;

public class ActivityHolder {
    private final Object activity;

    public ActivityHolder(Activity activity) {
        Preconditions.checkNotNull(activity, StringIndexer._getString("6028"));
        this.activity = activity;
    }

    public final boolean isFragmentActivity() {
        return this.activity instanceof FragmentActivity;
    }

    public final boolean isActivity() {
        return this.activity instanceof Activity;
    }

    public final Activity getActivity() {
        return (Activity) this.activity;
    }

    /**
     * The cast throws ClassCastException unless isFragmentActivity returns true, so callers test
     * first.
     */
    public final FragmentActivity getFragmentActivity() {
        return (FragmentActivity) this.activity;
    }
}
