/*
 * Adapts the library's lifecycle fragment to this package's LifecycleFragmentHost by wrapping each
 * app callback in a ForwardingCallback before storing it under its key. Lookups unwrap again:
 * getCallbackOrNull fetches the wrapper by key and casts its target to the requested class, so
 * callers get back their own objects. Activity lookup and activity starts go straight to the
 * fragment.
 */
package gms.api.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A LifecycleFragmentHost backed by the library's headless lifecycle fragment of an activity.
 * Each callback is kept in that fragment through a LifecycleCallback that forwards every hook.
 */
final class LibraryLifecycleHost implements LifecycleFragmentHost {
    private final com.google.android.gms.common.api.internal.LifecycleFragment fragment;

    LibraryLifecycleHost(com.google.android.gms.common.api.internal.LifecycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Activity getActivity() {
        return fragment.getLifecycleActivity();
    }

    @Override
    public void addCallback(String str, LifecycleFragment lifecycle) {
        fragment.addCallback(str, new ForwardingCallback(fragment, lifecycle));
    }

    @Override
    public <T extends LifecycleFragment> T getCallbackOrNull(String str, Class<T> cls) {
        ForwardingCallback callback = fragment.getCallbackOrNull(str, ForwardingCallback.class);
        // A missing key gives null; a stored target of another type makes cls.cast throw
        // ClassCastException.
        return callback == null ? null : cls.cast(callback.target);
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        fragment.startActivityForResult(intent, i);
    }

    /**
     * Each overridden hook hands its arguments unchanged to target and does no work of its own.
     */
    static final class ForwardingCallback extends LifecycleCallback {
        final LifecycleFragment target;

        ForwardingCallback(com.google.android.gms.common.api.internal.LifecycleFragment fragment, LifecycleFragment target) {
            super(fragment);
            this.target = target;
        }

        @Override
        public void onActivityResult(int i, int i2, Intent intent) {
            target.onActivityResult(i, i2, intent);
        }

        @Override
        public void onCreate(Bundle bundle) {
            target.onCreate(bundle);
        }

        @Override
        public void onDestroy() {
            target.onDestroy();
        }

        @Override
        public void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
            // dump is forwarded too, so the target's state appears in the fragment's dump output.
            target.dump(str, fileDescriptor, printWriter, strArr);
        }

        @Override
        public void onResume() {
            target.onResume();
        }

        @Override
        public void onSaveInstanceState(Bundle bundle) {
            target.onSaveInstanceState(bundle);
        }

        @Override
        public void onStart() {
            target.onStart();
        }

        @Override
        public void onStop() {
            target.onStop();
        }
    }
}
