/*
 * Gives typed access to bottom_sheet_face_consent. It exposes two LinearLayout groups:
 * llFvErrorLayout, with a warning icon, its own header, description and close button, and
 * llContentLayout, with a header, a description and the llTwoButtons row. The binding sets no
 * visibility, text or listeners, so callers use the fields to show, hide and fill these views. The
 * static overloads reach ViewDataBinding.bind or inflateInternal with this layout id and cast the
 * result to this type. All thirteen views are set once through the protected constructor.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class BottomSheetFaceConsentBinding extends ViewDataBinding {

    /**
     * These are three separate CUCiruclarProgressButton views, and each needs its own listener
     * because the binding wires none.
     */
    @NonNull
    public final CUCiruclarProgressButton btnErrorClose;

    @NonNull
    public final CUCiruclarProgressButton btnFvClose;

    @NonNull
    public final CUCiruclarProgressButton btnFvContinue;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivWarning;

    @NonNull
    public final LinearLayout llContentLayout;

    /**
     * The error group and llContentLayout are separate LinearLayouts, and the binding never
     * changes the visibility of either.
     */
    @NonNull
    public final LinearLayout llFvErrorLayout;

    @NonNull
    public final LinearLayout llTwoButtons;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFvDesc;

    @NonNull
    public final TextView tvFvHeader;

    @NonNull
    public final TextView tvHeader;

    /**
     * Thirteen views in field declaration order; a subclass must pass them in this order for each
     * field to get the right view.
     */
    protected BottomSheetFaceConsentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CUCiruclarProgressButton btnErrorClose,
        CUCiruclarProgressButton btnFvClose, CUCiruclarProgressButton btnFvContinue,
        LinearLayout container, ImageView ivClose, ImageView ivWarning,
        LinearLayout llContentLayout, LinearLayout llFvErrorLayout, LinearLayout llTwoButtons,
        TextView tvDesc, TextView tvFvDesc, TextView tvFvHeader, TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnErrorClose = btnErrorClose;
        this.btnFvClose = btnFvClose;
        this.btnFvContinue = btnFvContinue;
        this.container = container;
        this.ivClose = ivClose;
        this.ivWarning = ivWarning;
        this.llContentLayout = llContentLayout;
        this.llFvErrorLayout = llFvErrorLayout;
        this.llTwoButtons = llTwoButtons;
        this.tvDesc = tvDesc;
        this.tvFvDesc = tvFvDesc;
        this.tvFvHeader = tvFvHeader;
        this.tvHeader = tvHeader;
    }

    /**
     * Binds a view already inflated from bottom_sheet_face_consent, using the default component.
     */
    @NonNull
    public static BottomSheetFaceConsentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout parameters, and attachToRoot decides whether the inflated root is
     * added to it.
     */
    @NonNull
    public static BottomSheetFaceConsentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetFaceConsentBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (BottomSheetFaceConsentBinding)ViewDataBinding.bind(component, view, R.layout.bottom_sheet_face_consent);
    }

    /**
     * Inflates without a parent, so the root is detached and has no layout parameters from a
     * container.
     */
    @NonNull
    public static BottomSheetFaceConsentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSheetFaceConsentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (BottomSheetFaceConsentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_face_consent, null, false, component);
    }

    /**
     * Shared end point of parent-aware inflation; the result is cast to this type.
     */
    @Deprecated
    public static BottomSheetFaceConsentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BottomSheetFaceConsentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_face_consent, root, attachToRoot, component);
    }
}
