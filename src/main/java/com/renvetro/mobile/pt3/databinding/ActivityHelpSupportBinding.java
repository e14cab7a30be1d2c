/*
 * Holds the two views of the help-and-support layout, a frame container and a relative layout, and
 * declares no bound variables. Every inflate and bind overload goes to the data-binding library
 * with layout activity_help_support, and the library returns the concrete subclass. Callers work
 * only through containerFl and root.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Callers hold this abstract type; the library supplies the subclass for this layout.
 */
public abstract class ActivityHelpSupportBinding extends ViewDataBinding {

    /**
     * Either field may be null when the layout lacks that view, because the subclass passes null
     * for absent slots.
     */
    public final FrameLayout containerFl;

    public final RelativeLayout root;

    /**
     * The subclass passes 0 as the local field count, since nothing here is observed.
     */
    protected ActivityHelpSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout containerFl, RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFl = containerFl;
        this.root = root;
    }

    public static ActivityHelpSupportBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHelpSupportBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityHelpSupportBinding>inflateInternal(inflater, R.layout.activity_help_support, root, attachToRoot, component);
    }
    /**
     * The result is not attached to any parent; the caller adds its root view to a hierarchy.
     */
    public static ActivityHelpSupportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHelpSupportBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityHelpSupportBinding>inflateInternal(inflater, R.layout.activity_help_support, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_help_support, using the default component.
     */
    public static ActivityHelpSupportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHelpSupportBinding bind(View view, Object component) {
        return (ActivityHelpSupportBinding)bind(component, view, R.layout.activity_help_support);
    }
}
