/*
 * Holds typed references to the views of the bottom_sheet_oblavo_sfv layout and offers the static
 * ways to get them. The inflate overloads pass the layout id to ViewDataBinding.inflateInternal,
 * which inflates the XML and builds the concrete subclass. The bind overloads do the same for a
 * view that already exists. In both paths the result is cast to this type, and the protected
 * constructor only copies the views it receives into final fields. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Keeps one reference per view with an id in the Oblavo Sfv bottom sheet. Here the layout's root
 * view is itself exposed as the field root. That is why the subclass keeps no separate field for
 * slot 0.
 */
public abstract class BottomSheetOblavoSfvBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView eduIntroAccordionImageView;
    public final CUCiruclarProgressButton eduIntroContinueButton;
    public final TextView eduIntroDescriptionTextView;
    public final TextView eduIntroTitleTextView;
    public final LinearLayout llEmbargoMain;
    public final LinearLayout root;
    public final RecyclerView rvEmbargo;
    public final NestedScrollView scrllviewMain;
    public final TextView tvRecyclerHeaderEmbargo;

    /**
     * The view arguments follow the alphabetical order of the field names, not their order in the
     * layout, so a subclass must pass them by position in exactly this order. _localFieldCount
     * sizes the table of observed fields that ViewDataBinding keeps.
     */
    protected BottomSheetOblavoSfvBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ImageView eduIntroAccordionImageView, CUCiruclarProgressButton eduIntroContinueButton, TextView eduIntroDescriptionTextView, TextView eduIntroTitleTextView, LinearLayout llEmbargoMain, LinearLayout root, RecyclerView rvEmbargo, NestedScrollView scrllviewMain, TextView tvRecyclerHeaderEmbargo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.eduIntroAccordionImageView = eduIntroAccordionImageView;
        this.eduIntroContinueButton = eduIntroContinueButton;
        this.eduIntroDescriptionTextView = eduIntroDescriptionTextView;
        this.eduIntroTitleTextView = eduIntroTitleTextView;
        this.llEmbargoMain = llEmbargoMain;
        this.root = root;
        this.rvEmbargo = rvEmbargo;
        this.scrllviewMain = scrllviewMain;
        this.tvRecyclerHeaderEmbargo = tvRecyclerHeaderEmbargo;
    }

    @NonNull
    public static BottomSheetOblavoSfvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the sheet is added to root at once; with false, root only
        // supplies layout parameters for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetOblavoSfvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding class registered for this
        // layout id.
        return (BottomSheetOblavoSfvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_oblavo_sfv, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetOblavoSfvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetOblavoSfvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the new root detached, so it gets no
        // parent-derived layout parameters until a container adds it.
        return (BottomSheetOblavoSfvBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_oblavo_sfv, null, false, component);
    }

    public static BottomSheetOblavoSfvBinding bind(@NonNull View view) {
        // Meant for a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetOblavoSfvBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind picks the binding class by this layout id, and the cast
        // relies on that.
        return (BottomSheetOblavoSfvBinding)bind(component, view, R.layout.bottom_sheet_oblavo_sfv);
    }
}
