/*
 * Declares typed access to the fragment_pfm layout: ten views with ids, stored once in the
 * constructor, plus a bindable PfmDashboardViewModel. The views include the continue and skip
 * buttons, a carousel, a ViewPager2 and the enclosing ScrollView. The constructor takes the views
 * already cast by a subclass, and setPfmViewModel is left abstract for that subclass. The inflate
 * overloads end in inflateInternal with R.layout.fragment_pfm, and the bind overloads wrap a view
 * already inflated from it. Overloads that take no component use DataBindingUtil's default
 * component.
 */
package com.renvetro.mobile.pt3.databinding;

import app.pfm.dashboard.PfmDashboardViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renvetro.mobile.framework.ui.cpb.cucarousel.CuCarousel;
import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Binding for the `fragment_pfm` layout: holds the views with ids and the bound view model.
 * Instances come from the `inflate()` or `bind()` methods.
 */
public abstract class FragmentPfmBinding extends ViewDataBinding {
    // views

    @NonNull
    public final CUCiruclarProgressButton btnContinue;

    @NonNull
    public final CUCiruclarProgressButton btnSkip;

    @NonNull
    public final CuCarousel carousel;

    @NonNull
    public final LinearLayout firstPfmLinearLayout;

    @NonNull
    public final LinearLayout llPfmBtn;

    @NonNull
    public final TextView pfmCardHeader;

    @NonNull
    public final TextView pfmDesc1;

    @NonNull
    public final TextView pfmTitle;

    @NonNull
    public final ViewPager2 pfmViewpager;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Returned by getPfmViewModel; stays null until it is written.
     */
    @Bindable
    protected PfmDashboardViewModel mPfmViewModel;

    /**
     * _localFieldCount sets how many observable slots ViewDataBinding keeps. The ten views follow
     * in the same order as the field declarations.
     */
    protected FragmentPfmBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CUCiruclarProgressButton btnContinue
            , CUCiruclarProgressButton btnSkip
            , CuCarousel carousel
            , LinearLayout firstPfmLinearLayout
            , LinearLayout llPfmBtn
            , TextView pfmCardHeader
            , TextView pfmDesc1
            , TextView pfmTitle
            , ViewPager2 pfmViewpager
            , ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.btnSkip = btnSkip;
        this.carousel = carousel;
        this.firstPfmLinearLayout = firstPfmLinearLayout;
        this.llPfmBtn = llPfmBtn;
        this.pfmCardHeader = pfmCardHeader;
        this.pfmDesc1 = pfmDesc1;
        this.pfmTitle = pfmTitle;
        this.pfmViewpager = pfmViewpager;
        this.scrollView = scrollView;
    }

    /**
     * Implemented by the subclass, which decides what a new view model changes in the views.
     */
    public abstract void setPfmViewModel(@Nullable PfmDashboardViewModel pfmViewModel);

    @Nullable
    public PfmDashboardViewModel getPfmViewModel() {
        // Returns the stored field as it is, which is null until a value is written.
        return mPfmViewModel;
    }

    @NonNull
    public static FragmentPfmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPfmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPfmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new layout is added to root. Either way the returned
        // binding wraps it.
        return ViewDataBinding.<FragmentPfmBinding>inflateInternal(inflater, R.layout.fragment_pfm, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentPfmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent, so layout parameters that the root would take from a parent are not
        // applied.
        return ViewDataBinding.<FragmentPfmBinding>inflateInternal(inflater, R.layout.fragment_pfm, null, false, component);
    }

    public static FragmentPfmBinding bind(@NonNull View view) {
        // Expects the root of an inflated fragment_pfm layout, and bind's result is cast to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPfmBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPfmBinding) bind(component, view, R.layout.fragment_pfm);
    }
}
