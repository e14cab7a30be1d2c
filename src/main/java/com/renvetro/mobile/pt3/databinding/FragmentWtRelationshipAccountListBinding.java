/*
 * Gives typed access to the two views this binding exposes for
 * R.layout.fragment_wt_relationship_account_list, a header and a RecyclerView, and the ways to get
 * a binding for it. inflate builds the view tree first, while bind wraps one that already exists.
 * Both end in ViewDataBinding, which creates the concrete subclass that fills these final fields.
 * No variables are declared.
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
 * Binding for R.layout.fragment_wt_relationship_account_list: the views its screen reads.
 */
public abstract class FragmentWtRelationshipAccountListBinding extends ViewDataBinding {

    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView rlsHeaderview;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlsRecyclerview;

    /**
     * Stores the views the subclass found. _localFieldCount tells ViewDataBinding how many
     * observable fields to track.
     */
    protected FragmentWtRelationshipAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.framework.ui.views.CitiHeaderView rlsHeaderview, androidx.recyclerview.widget.RecyclerView rlsRecyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlsHeaderview = rlsHeaderview;
        this.rlsRecyclerview = rlsRecyclerview;
    }

    /**
     * Uses the default DataBindingComponent; root and attachToRoot behave as they do in
     * LayoutInflater.
     */
    @NonNull
    public static FragmentWtRelationshipAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWtRelationshipAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWtRelationshipAccountListBinding>inflateInternal(inflater, R.layout.fragment_wt_relationship_account_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attaching, so the caller adds the returned root view itself.
     */
    @NonNull
    public static FragmentWtRelationshipAccountListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWtRelationshipAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWtRelationshipAccountListBinding>inflateInternal(inflater, R.layout.fragment_wt_relationship_account_list, null, false, component);
    }

    /**
     * For a view tree that is already inflated. The view given must be the root of this layout.
     */
    public static FragmentWtRelationshipAccountListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind returns ViewDataBinding, and the layout id passed here is what makes the cast
     * hold.
     */
    @Deprecated
    public static FragmentWtRelationshipAccountListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWtRelationshipAccountListBinding) bind(component, view, R.layout.fragment_wt_relationship_account_list);
    }
}
