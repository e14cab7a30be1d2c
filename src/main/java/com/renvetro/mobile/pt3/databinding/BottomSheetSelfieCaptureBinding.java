/*
 * Holds typed references to the views of the bottom_sheet_selfie_capture layout, with static
 * inflate and bind factories. Each factory passes the layout id to the library, which builds the
 * concrete subclass, and the result is cast back to this type. Unlike the Oblavo Sfv bindings, it
 * exposes no field for the root view; callers reach the root through getRoot().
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

public abstract class BottomSheetSelfieCaptureBinding extends ViewDataBinding {

    public final CUCiruclarProgressButton btnPrimary;
    public final CUCiruclarProgressButton btnSecondary;
    public final LinearLayout container;
    public final ImageView ivAlert;
    public final ImageView ivClose;
    public final TextView tvDescription;
    public final TextView tvHeader;

    /**
     * The views arrive in alphabetical field order, which puts btnPrimary before btnSecondary and
     * tvDescription before tvHeader. A subclass must match this order by position.
     */
    protected BottomSheetSelfieCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount, CUCiruclarProgressButton btnPrimary, CUCiruclarProgressButton btnSecondary, LinearLayout container, ImageView ivAlert, ImageView ivClose, TextView tvDescription, TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.container = container;
        this.ivAlert = ivAlert;
        this.ivClose = ivClose;
        this.tvDescription = tvDescription;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public static BottomSheetSelfieCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the sheet to root immediately; false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetSelfieCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class registered for
        // bottom_sheet_selfie_capture.
        return (BottomSheetSelfieCaptureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_selfie_capture, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetSelfieCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetSelfieCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the inflated root detached, with no parent-derived layout
        // parameters.
        return (BottomSheetSelfieCaptureBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_selfie_capture, null, false, component);
    }

    public static BottomSheetSelfieCaptureBinding bind(@NonNull View view) {
        // For a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetSelfieCaptureBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding class is chosen by this layout id, which keeps the cast valid.
        return (BottomSheetSelfieCaptureBinding)bind(component, view, R.layout.bottom_sheet_selfie_capture);
    }
}
