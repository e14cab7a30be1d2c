/*
 * Holds typed references to the edu intro bottom sheet's views and its HelpContentProvider
 * variable, and creates instances by inflating or binding
 * R.layout.layout_fragment_edu_intro_bottom_sheet. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding. A subclass supplies setViewModel, while getViewModel reads the protected field
 * that setter writes.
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
 * Binding for R.layout.layout_fragment_edu_intro_bottom_sheet: the views its screen reads, and its layout variables.
 */
public abstract class LayoutFragmentEduIntroBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout eduIntroAccordionContainer;

    @NonNull
    public final android.widget.ImageView eduIntroAccordionImageView;

    @NonNull
    public final odyssey.citi.com.loading.CUCiruclarProgressButton eduIntroContinueButton;

    @NonNull
    public final android.widget.TextView eduIntroDescriptionTextView;

    @NonNull
    public final android.widget.TextView eduIntroTitleTextView;

    @NonNull
    public final android.widget.LinearLayout recyclerContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout root;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.TextView tvRecyclerHeaderEmbargo;

    @Bindable
    protected app.help.HelpContentProvider mViewModel;

    /**
     * Views are assigned by position, so a caller that swaps two arguments of the same type, such
     * as the three LinearLayouts or the three TextViews, compiles but puts the wrong views in
     * those final fields.
     */
    protected LayoutFragmentEduIntroBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout eduIntroAccordionContainer, android.widget.ImageView eduIntroAccordionImageView, odyssey.citi.com.loading.CUCiruclarProgressButton eduIntroContinueButton, android.widget.TextView eduIntroDescriptionTextView, android.widget.TextView eduIntroTitleTextView, android.widget.LinearLayout recyclerContainer, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout root, androidx.core.widget.NestedScrollView scrollView, android.widget.TextView tvRecyclerHeaderEmbargo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eduIntroAccordionContainer = eduIntroAccordionContainer;
        this.eduIntroAccordionImageView = eduIntroAccordionImageView;
        this.eduIntroContinueButton = eduIntroContinueButton;
        this.eduIntroDescriptionTextView = eduIntroDescriptionTextView;
        this.eduIntroTitleTextView = eduIntroTitleTextView;
        this.recyclerContainer = recyclerContainer;
        this.recyclerView = recyclerView;
        this.root = root;
        this.scrollView = scrollView;
        this.tvRecyclerHeaderEmbargo = tvRecyclerHeaderEmbargo;
    }

    /**
     * Abstract here, so what storing a new value triggers depends on the subclass.
     */
    public abstract void setViewModel(@Nullable app.help.HelpContentProvider viewModel);

    @Nullable
    public app.help.HelpContentProvider getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates into root when attachToRoot is true; with false, root only supplies layout
     * parameters, as with LayoutInflater.
     */
    @NonNull
    public static LayoutFragmentEduIntroBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFragmentEduIntroBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns its binding, typed to this class by
        // the type argument.
        return ViewDataBinding.<LayoutFragmentEduIntroBottomSheetBinding>inflateInternal(inflater, R.layout.layout_fragment_edu_intro_bottom_sheet, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the returned root gets no layout parameters
     * from a container.
     */
    @NonNull
    public static LayoutFragmentEduIntroBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFragmentEduIntroBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutFragmentEduIntroBottomSheetBinding>inflateInternal(inflater, R.layout.layout_fragment_edu_intro_bottom_sheet, null, false, component);
    }

    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static LayoutFragmentEduIntroBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFragmentEduIntroBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding that ViewDataBinding returns belongs to this layout
        // id.
        return (LayoutFragmentEduIntroBottomSheetBinding) bind(component, view, R.layout.layout_fragment_edu_intro_bottom_sheet);
    }
}
