/*
 * Holds typed references to the views of the bottom_sheet_oblavo_sfv_warning layout and the static
 * ways to create them. inflate hands the layout id to ViewDataBinding.inflateInternal, and bind
 * hands an existing view to the static ViewDataBinding.bind. In both cases the library builds the
 * concrete subclass, and the result is cast to this type. The protected constructor copies the
 * twelve views it receives into final fields, so the references never change afterwards. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * Keeps one reference per view with an id in the Oblavo Sfv warning bottom sheet. The root
 * LinearLayout is exposed as the field root. There are two progress buttons,
 * eduIntroContinueButton and eduIntroSkipButton.
 */
public abstract class BottomSheetOblavoSfvWarningBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final ImageView dialogIcon;
    public final ImageView eduIntroAccordionImageView;
    public final CUCiruclarProgressButton eduIntroContinueButton;
    public final TextView eduIntroDescriptionTextView;
    public final CUCiruclarProgressButton eduIntroSkipButton;
    public final TextView eduIntroTitleTextView;
    public final LinearLayout llEmbargoMain;
    public final LinearLayout root;
    public final RecyclerView rvEmbargo;
    public final NestedScrollView scrllviewMain;
    public final TextView tvRecyclerHeaderEmbargo;

    /**
     * Arguments follow alphabetical field order, so the two progress buttons are not adjacent:
     * eduIntroContinueButton comes fourth and eduIntroSkipButton sixth. Because both have the same
     * type, passing them in swapped positions still compiles but binds each field to the other
     * button.
     */
    protected BottomSheetOblavoSfvWarningBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, ImageView dialogIcon, ImageView eduIntroAccordionImageView, CUCiruclarProgressButton eduIntroContinueButton, TextView eduIntroDescriptionTextView, CUCiruclarProgressButton eduIntroSkipButton, TextView eduIntroTitleTextView, LinearLayout llEmbargoMain, LinearLayout root, RecyclerView rvEmbargo, NestedScrollView scrllviewMain, TextView tvRecyclerHeaderEmbargo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dialogIcon = dialogIcon;
        this.eduIntroAccordionImageView = eduIntroAccordionImageView;
        this.eduIntroContinueButton = eduIntroContinueButton;
        this.eduIntroDescriptionTextView = eduIntroDescriptionTextView;
        this.eduIntroSkipButton = eduIntroSkipButton;
        this.eduIntroTitleTextView = eduIntroTitleTextView;
        this.llEmbargoMain = llEmbargoMain;
        this.root = root;
        this.rvEmbargo = rvEmbargo;
        this.scrllviewMain = scrllviewMain;
        this.tvRecyclerHeaderEmbargo = tvRecyclerHeaderEmbargo;
    }

    @NonNull
    public static BottomSheetOblavoSfvWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the sheet to root at once; false only borrows layout parameters
        // from root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetOblavoSfvWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the class registered for the warning
        // layout id, which differs from the plain Oblavo Sfv one.
        return (BottomSheetOblavoSfvWarningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_oblavo_sfv_warning, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetOblavoSfvWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload above, but with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetOblavoSfvWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attachment, the root view stays detached and gets no
        // parent-derived layout parameters.
        return (BottomSheetOblavoSfvWarningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_oblavo_sfv_warning, null, false, component);
    }

    public static BottomSheetOblavoSfvWarningBinding bind(@NonNull View view) {
        // For a view already inflated from the warning layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetOblavoSfvWarningBinding bind(@NonNull View view, @Nullable Object component) {
        // The library chooses the binding class by this layout id, and the cast depends on that
        // choice.
        return (BottomSheetOblavoSfvWarningBinding)bind(component, view, R.layout.bottom_sheet_oblavo_sfv_warning);
    }
}
