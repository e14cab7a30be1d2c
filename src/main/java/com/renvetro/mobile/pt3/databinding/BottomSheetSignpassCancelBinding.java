/*
 * Holds typed references to the views of the bottom_sheet_signpass_cancel layout, along with
 * static inflate and bind factories. Each factory hands the layout id to the library, which builds
 * the concrete subclass, and the result is cast to this type. No field exposes the root view; it
 * is available through getRoot().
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

public abstract class BottomSheetSignpassCancelBinding extends ViewDataBinding {

    public final CUCiruclarProgressButton btnBottom;
    public final CUCiruclarProgressButton btnTop;
    public final LinearLayout container;
    public final ImageView ivClose;
    public final TextView tvDesc;
    public final TextView tvHeader;

    /**
     * Views are passed in alphabetical field order, so btnBottom comes before btnTop. Both are
     * progress buttons of the same type, so swapping them would still compile but bind each field
     * to the other button.
     */
    protected BottomSheetSignpassCancelBinding(Object _bindingComponent, View _root, int _localFieldCount, CUCiruclarProgressButton btnBottom, CUCiruclarProgressButton btnTop, LinearLayout container, ImageView ivClose, TextView tvDesc, TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBottom = btnBottom;
        this.btnTop = btnTop;
        this.container = container;
        this.ivClose = ivClose;
        this.tvDesc = tvDesc;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public static BottomSheetSignpassCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the sheet to root immediately; false only uses root for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetSignpassCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid because inflateInternal builds the binding class registered for
        // bottom_sheet_signpass_cancel.
        return (BottomSheetSignpassCancelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_signpass_cancel, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetSignpassCancelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetSignpassCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the root detached and without parent-derived layout parameters.
        return (BottomSheetSignpassCancelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_signpass_cancel, null, false, component);
    }

    public static BottomSheetSignpassCancelBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetSignpassCancelBinding bind(@NonNull View view, @Nullable Object component) {
        // The library chooses the class by this layout id, which is what the cast depends on.
        return (BottomSheetSignpassCancelBinding)bind(component, view, R.layout.bottom_sheet_signpass_cancel);
    }
}
