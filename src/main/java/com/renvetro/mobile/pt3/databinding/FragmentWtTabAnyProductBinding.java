/*
 * Declares the four views of the any-product tab layout that callers use: a scroll container, a
 * progress layout and two recycler views. It also declares the static inflate and bind entry
 * points that create the binding. The forms without a component pass DataBindingUtil's default
 * component to the deprecated forms. Those forms call ViewDataBinding with this layout's resource
 * id and return the result as this type. A subclass supplies the views through the protected
 * constructor, which also forwards the count of observed fields.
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
 * Binding for R.layout.fragment_wt_tab_any_product: the views its screen reads.
 */
public abstract class FragmentWtTabAnyProductBinding extends ViewDataBinding {

    @NonNull
    public final androidx.core.widget.NestedScrollView anyproductNestedScroll;

    /**
     * The progress layout is exposed directly, so callers toggle its visibility themselves; no
     * binding expression drives it.
     */
    @NonNull
    public final android.widget.RelativeLayout progressLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewAnyProduct;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewErrorMarketing;

    /**
     * Views are stored in the order the subclass passes them; swapping two RecyclerView arguments
     * would compile and mislabel the lists.
     */
    protected FragmentWtTabAnyProductBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView anyproductNestedScroll, android.widget.RelativeLayout progressLayout, androidx.recyclerview.widget.RecyclerView recyclerViewAnyProduct, androidx.recyclerview.widget.RecyclerView recyclerViewErrorMarketing) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anyproductNestedScroll = anyproductNestedScroll;
        this.progressLayout = progressLayout;
        this.recyclerViewAnyProduct = recyclerViewAnyProduct;
        this.recyclerViewErrorMarketing = recyclerViewErrorMarketing;
    }

    @NonNull
    public static FragmentWtTabAnyProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so both forms build the binding the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWtTabAnyProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return ViewDataBinding.<FragmentWtTabAnyProductBinding>inflateInternal(inflater, R.layout.fragment_wt_tab_any_product, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWtTabAnyProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWtTabAnyProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root itself.
        return ViewDataBinding.<FragmentWtTabAnyProductBinding>inflateInternal(inflater, R.layout.fragment_wt_tab_any_product, null, false, component);
    }

    public static FragmentWtTabAnyProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWtTabAnyProductBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root inflated from this layout for the cast to this type to hold.
        return (FragmentWtTabAnyProductBinding) bind(component, view, R.layout.fragment_wt_tab_any_product);
    }
}
