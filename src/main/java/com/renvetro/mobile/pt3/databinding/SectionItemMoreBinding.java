/*
 * Declares the typed binding for the menu row: a public title view, the bindable item, and static
 * factories that inflate the layout or wrap a view that is already inflated. Each factory without
 * a component argument passes the default component to the overload that takes one. setItem is
 * abstract, so the implementing class decides how a new item reaches the title view.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

/**
 * Binding for R.layout.section_item_more: the views its screen reads, and its layout variables.
 */
public abstract class SectionItemMoreBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the mapped view tree and final after that.
     */
    @NonNull
    public final android.widget.TextView sectionItemTitle;

    /**
     * Holds the item last passed to setItem; getItem returns it, and null before any call.
     */
    @Bindable
    protected com.renvetro.mobile.pt3.starter.dashboard.view.MoreFragment.MenuItem2 mItem;

    protected SectionItemMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView sectionItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionItemTitle = sectionItemTitle;
    }

    public abstract void setItem(@Nullable com.renvetro.mobile.pt3.starter.dashboard.view.MoreFragment.MenuItem2 item);

    @Nullable
    public com.renvetro.mobile.pt3.starter.dashboard.view.MoreFragment.MenuItem2 getItem() {
        return mItem;
    }

    /**
     * With attachToRoot true the inflated row is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static SectionItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SectionItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SectionItemMoreBinding>inflateInternal(inflater, R.layout.section_item_more, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the row's root to a
     * parent itself.
     */
    @NonNull
    public static SectionItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SectionItemMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SectionItemMoreBinding>inflateInternal(inflater, R.layout.section_item_more, null, false, component);
    }

    /**
     * Wraps a view that was inflated from section_item_more, using the default component.
     */
    public static SectionItemMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionItemMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (SectionItemMoreBinding) bind(component, view, R.layout.section_item_more);
    }
}
