/*
 * Declares the typed holder for the kit_base_fragments_sip_confirm_review layout: two included
 * confirm-review bindings, the parent ConstraintLayout and a shimmer view, each fixed once in the
 * constructor. The static inflate and bind overloads either inflate that layout or attach to an
 * existing view, and the shorter overloads supply DataBindingUtil's default component before
 * delegating to the longer ones.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class KitBaseFragmentsSipConfirmReviewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final KitNonRefreshFragmentConfirmReviewBinding baseConfirmReview;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout confirmReviewParent;
    @NonNull
    public final KitRefreshFragmentConfirmReviewBinding refreshBaseConfirmReview;
    @NonNull
    public final View shimmerLayout;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks; the
     * views arrive already cast by the subclass from its mapped bindings array.
     */
    protected KitBaseFragmentsSipConfirmReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.renvetro.mobile.payment.databinding.KitNonRefreshFragmentConfirmReviewBinding baseConfirmReview
        , androidx.constraintlayout.widget.ConstraintLayout confirmReviewParent
        , com.renvetro.mobile.payment.databinding.KitRefreshFragmentConfirmReviewBinding refreshBaseConfirmReview
        , View shimmerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseConfirmReview = baseConfirmReview;
        this.confirmReviewParent = confirmReviewParent;
        this.refreshBaseConfirmReview = refreshBaseConfirmReview;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * root and attachToRoot follow LayoutInflater rules: root supplies layout params and becomes
     * the parent only when attachToRoot is true.
     */
    public static KitBaseFragmentsSipConfirmReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KitBaseFragmentsSipConfirmReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<KitBaseFragmentsSipConfirmReviewBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_base_fragments_sip_confirm_review, root, attachToRoot, component);
    }

    public static KitBaseFragmentsSipConfirmReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KitBaseFragmentsSipConfirmReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the layout is inflated detached, so the caller
        // must add the returned root view itself.
        return androidx.databinding.ViewDataBinding.<KitBaseFragmentsSipConfirmReviewBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.kit_base_fragments_sip_confirm_review, null, false, component);
    }

    public static KitBaseFragmentsSipConfirmReviewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KitBaseFragmentsSipConfirmReviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a kit_base_fragments_sip_confirm_review layout.
        return (KitBaseFragmentsSipConfirmReviewBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.kit_base_fragments_sip_confirm_review);
    }
}
