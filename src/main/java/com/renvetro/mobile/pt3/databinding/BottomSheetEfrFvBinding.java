/*
 * Gives typed access to the views of the bottom_sheet_efr_fv layout, and offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. Every entry
 * point ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout's
 * resource id, and the result is cast to this type. The concrete object comes from a subclass
 * constructor, which passes in the views found in the tree. The public final fields are set once
 * in the constructor and never reassigned, so callers can keep them for the life of the binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class BottomSheetEfrFvBinding extends ViewDataBinding {

    /**
     * Set only through the constructor; each field holds the view with the matching id in the
     * layout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView efrIntroAccordionImageView;

    @NonNull
    public final CUCiruclarProgressButton efrIntroContinueButton;

    @NonNull
    public final TextView efrIntroDescriptionTextView;

    @NonNull
    public final TextView efrIntroTitleTextView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final NestedScrollView scrllviewMain;

    /**
     * Only subclasses can call this, and they must pass the views in the order declared here;
     * _localFieldCount goes straight to ViewDataBinding as the number of observed fields it
     * tracks.
     */
    protected BottomSheetEfrFvBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, ImageView efrIntroAccordionImageView,
        CUCiruclarProgressButton efrIntroContinueButton, TextView efrIntroDescriptionTextView,
        TextView efrIntroTitleTextView, LinearLayout root, NestedScrollView scrllviewMain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.efrIntroAccordionImageView = efrIntroAccordionImageView;
        this.efrIntroContinueButton = efrIntroContinueButton;
        this.efrIntroDescriptionTextView = efrIntroDescriptionTextView;
        this.efrIntroTitleTextView = efrIntroTitleTextView;
        this.root = root;
        this.scrllviewMain = scrllviewMain;
    }

    /**
     * Attaches to a view already inflated from bottom_sheet_efr_fv, using the process-wide default
     * binding component.
     */
    @NonNull
    public static BottomSheetEfrFvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a fresh copy; the parent supplies layout parameters, and attachToRoot decides
     * whether the new root is also added to it.
     */
    @NonNull
    public static BottomSheetEfrFvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetEfrFvBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (BottomSheetEfrFvBinding)ViewDataBinding.bind(component, view, R.layout.bottom_sheet_efr_fv);
    }

    /**
     * No parent is passed, so the returned root is not attached to any container and gets no
     * layout parameters from one.
     */
    @NonNull
    public static BottomSheetEfrFvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BottomSheetEfrFvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (BottomSheetEfrFvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_efr_fv, null, false, component);
    }

    /**
     * Shared end point of the parent-aware overloads; inflateInternal inflates the layout and
     * returns its binding, which is cast here.
     */
    @Deprecated
    public static BottomSheetEfrFvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BottomSheetEfrFvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_efr_fv, root, attachToRoot, component);
    }
}
