/*
 * Gives typed access to the bottom_sheet_emergency_center layout: a LinearLayout container holding
 * a close icon, header and description text, and a RecyclerView. Each static overload ends in
 * ViewDataBinding.bind or inflateInternal with this layout id and casts the result to this type.
 * The subclass constructor supplies the views that fill the final fields.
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

public abstract class BottomSheetEmergencyCenterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView ivClose;

    /**
     * The binding sets no adapter or layout manager, so code using rvItems must provide them.
     */
    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvHeader;

    /**
     * Parameters are in field declaration order, and a subclass must pass the views in exactly
     * this order.
     */
    protected BottomSheetEmergencyCenterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout container, ImageView ivClose, RecyclerView rvItems,
        TextView tvDesc, TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivClose = ivClose;
        this.rvItems = rvItems;
        this.tvDesc = tvDesc;
        this.tvHeader = tvHeader;
    }

    /**
     * Binds a view that already exists, using the default component.
     */
    @NonNull
    public static BottomSheetEmergencyCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null parent, layout parameters come from it, and attachToRoot decides whether the
     * root is also added to it.
     */
    @NonNull
    public static BottomSheetEmergencyCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetEmergencyCenterBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (BottomSheetEmergencyCenterBinding)ViewDataBinding.bind(component, view, R.layout.bottom_sheet_emergency_center);
    }

    /**
     * Inflates with no parent, so the root stays detached.
     */
    @NonNull
    public static BottomSheetEmergencyCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSheetEmergencyCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (BottomSheetEmergencyCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_emergency_center, null, false, component);
    }

    /**
     * Every parent-aware overload ends here.
     */
    @Deprecated
    public static BottomSheetEmergencyCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BottomSheetEmergencyCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_emergency_center, root, attachToRoot, component);
    }
}
