/*
 * Gives typed access to the views of the bottom_sheet_embargo_new_device layout: two progress
 * buttons, a close icon, header, description and subtitle text, and a RecyclerView, all inside a
 * LinearLayout container. The static bind and inflate overloads all end in ViewDataBinding.bind or
 * inflateInternal with this layout's id and cast the result to this type. The concrete subclass
 * supplies the views through the protected constructor, and each field is final and assigned once
 * there.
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
import androidx.recyclerview.widget.RecyclerView;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class BottomSheetEmbargoNewDeviceBinding extends ViewDataBinding {

    /**
     * btnWithOld and btnWithoutOld are separate views with separate ids, and the binding attaches
     * no listener to either.
     */
    @NonNull
    public final CUCiruclarProgressButton btnWithOld;

    @NonNull
    public final CUCiruclarProgressButton btnWithoutOld;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivClose;

    /**
     * The binding sets no adapter on rvItems, so any adapter must come from the code that uses
     * this binding.
     */
    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvSubTitle;

    /**
     * The argument order matches the field declaration order, and subclasses depend on it when
     * passing the views they find.
     */
    protected BottomSheetEmbargoNewDeviceBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CUCiruclarProgressButton btnWithOld,
        CUCiruclarProgressButton btnWithoutOld, LinearLayout container, ImageView ivClose,
        RecyclerView rvItems, TextView tvDesc, TextView tvHeader, TextView tvSubTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWithOld = btnWithOld;
        this.btnWithoutOld = btnWithoutOld;
        this.container = container;
        this.ivClose = ivClose;
        this.rvItems = rvItems;
        this.tvDesc = tvDesc;
        this.tvHeader = tvHeader;
        this.tvSubTitle = tvSubTitle;
    }

    /**
     * Reuses a view already inflated from bottom_sheet_embargo_new_device instead of inflating a
     * new one, with the default component.
     */
    @NonNull
    public static BottomSheetEmbargoNewDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout parameters; if attachToRoot is true, the inflated root is also
     * added to it.
     */
    @NonNull
    public static BottomSheetEmbargoNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetEmbargoNewDeviceBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (BottomSheetEmbargoNewDeviceBinding)ViewDataBinding.bind(component, view, R.layout.bottom_sheet_embargo_new_device);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root stays detached.
     */
    @NonNull
    public static BottomSheetEmbargoNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSheetEmbargoNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (BottomSheetEmbargoNewDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_embargo_new_device, null, false, component);
    }

    /**
     * Common end point for parent-aware inflation; the object returned for this layout id is cast
     * to this type.
     */
    @Deprecated
    public static BottomSheetEmbargoNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BottomSheetEmbargoNewDeviceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_embargo_new_device, root, attachToRoot, component);
    }
}
