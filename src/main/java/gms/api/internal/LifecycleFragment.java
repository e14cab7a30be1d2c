/*
 * Base class for callbacks attached to an activity's lifecycle host. Every lifecycle method is
 * empty, so subclasses override only the ones they need. fromActivity wraps the activity in an
 * ActivityHolder and returns a LibraryLifecycleHost built from zzd.zzc for a FragmentActivity or
 * from zzb.zzc for a plain Activity.
 */
package gms.api.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.zzb;
import com.google.android.gms.common.api.internal.zzd;

import com.google.android.gms.common.internal.Preconditions;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import kdkj.strings.StringIndexer;

public class LifecycleFragment {
    protected final LifecycleFragmentHost lifecycle;

    protected LifecycleFragment(LifecycleFragmentHost lifecycleFragmentHost) {
        this.lifecycle = lifecycleFragmentHost;
    }

    protected static LifecycleFragmentHost getLifecycleFragment(ActivityHolder activityHolder) {
        // FragmentActivity is tested first because every FragmentActivity is also an Activity;
        // testing in the other order would never reach this branch.
        if (activityHolder.isFragmentActivity()) {
            return new LibraryLifecycleHost(zzd.zzc(activityHolder.getFragmentActivity()));
        }
        if (activityHolder.isActivity()) {
            return new LibraryLifecycleHost(zzb.zzc(activityHolder.getActivity()));
        }
        throw new IllegalArgumentException(StringIndexer._getString("6282"));
    }

    public static LifecycleFragmentHost fromActivity(Activity activity) {
        return getLifecycleFragment(new ActivityHolder(activity));
    }

    public void onActivityResult(int i, int i2, Intent intent) {
    }

    public void onCreate(Bundle bundle) {
    }

    public void onDestroy() {
    }

    public void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * checkNotNull throws when the host reports no activity.
     */
    public Activity getActivityFromLifecycle() {
        Activity activity = this.lifecycle.getActivity();
        Preconditions.checkNotNull(activity);
        return activity;
    }
}
