package com.soltefen.mobile.view;

import android.view.View;

import java.lang.ref.WeakReference;

// Weak reference to a view that keeps the view's hash code and is equal to another reference
// only while both referenced views are alive and equal.
public class ViewReference extends WeakReference<View>
{
    public final int hash;

    public ViewReference(View referent) {
        super(referent);
        // The hash is captured now so it stays stable after the view is collected. A cleared
        // reference keeps its hash but equals only itself.
        hash = referent != null ? referent.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ViewReference)) {
            return false;
        } else {
            final View v1 = get();
            final View v2 = ((ViewReference)obj).get();
            return v1 != null && v2 != null && v1.equals(v2);
        }
    }

    @Override
    public int hashCode() {
        return hash;
    }
}
