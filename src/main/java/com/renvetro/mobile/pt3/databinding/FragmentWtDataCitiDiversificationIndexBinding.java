/*
 * Gives a screen typed access to a layout of thirteen text views and one header view, plus a
 * nullable view model slot. Callers obtain it from an inflate overload, which inflates the layout
 * and builds the concrete binding together, or from bind on a view already inflated from it. The
 * constructor takes the views in the alphabetical order of their field names, which differs from
 * their order in the layout, so the subclass must pass each one in the matching parameter
 * position. This base stores the views and the model; the subclass implements setViewModel.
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
 * Binding for R.layout.fragment_wt_data_citi_diversification_index: the views its screen reads, and its layout variables.
 */
public abstract class FragmentWtDataCitiDiversificationIndexBinding extends ViewDataBinding {

    /**
     * The subclass fills this from slot 10, although it is the first constructor parameter.
     */
    @NonNull
    public final android.widget.TextView desc12CdiDisclaimer;

    @NonNull
    public final android.widget.TextView desc1CdiDisclaimer;

    @NonNull
    public final android.widget.TextView desc2CdiDisclaimer;

    @NonNull
    public final android.widget.TextView desc3CdiDisclaimer;

    @NonNull
    public final android.widget.TextView desc4CdiDisclaimer;

    @NonNull
    public final android.widget.TextView footerDesc1CdiDisclaimer;

    @NonNull
    public final android.widget.TextView footerDesc2CdiDisclaimer;

    @NonNull
    public final android.widget.TextView footerHeader1CdiDisclaimer;

    @NonNull
    public final android.widget.TextView footerHeader2CdiDisclaimer;

    /**
     * header1 to header4 come from slots 2, 4, 6 and 8; in the layout, each is followed by its
     * desc field in the next slot.
     */
    @NonNull
    public final android.widget.TextView header1CdiDisclaimer;

    @NonNull
    public final android.widget.TextView header2CdiDisclaimer;

    @NonNull
    public final android.widget.TextView header3CdiDisclaimer;

    @NonNull
    public final android.widget.TextView header4CdiDisclaimer;

    /**
     * The only field that is not a TextView; the subclass fills it from slot 1.
     */
    @NonNull
    public final com.renvetro.mobile.framework.ui.views.CitiHeaderView headerViewCdiDisclaimer;

    /**
     * Written only through the subclass's setViewModel; it is null until then.
     */
    @Bindable
    protected wealth.dashboard.WealthDashboard230ViewModel mViewModel;

    /**
     * All fourteen views are TextViews except the last, so swapping two TextView arguments would
     * compile and run while showing content in the wrong field.
     */
    protected FragmentWtDataCitiDiversificationIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView desc12CdiDisclaimer, android.widget.TextView desc1CdiDisclaimer, android.widget.TextView desc2CdiDisclaimer, android.widget.TextView desc3CdiDisclaimer, android.widget.TextView desc4CdiDisclaimer, android.widget.TextView footerDesc1CdiDisclaimer, android.widget.TextView footerDesc2CdiDisclaimer, android.widget.TextView footerHeader1CdiDisclaimer, android.widget.TextView footerHeader2CdiDisclaimer, android.widget.TextView header1CdiDisclaimer, android.widget.TextView header2CdiDisclaimer, android.widget.TextView header3CdiDisclaimer, android.widget.TextView header4CdiDisclaimer, com.renvetro.mobile.framework.ui.views.CitiHeaderView headerViewCdiDisclaimer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc12CdiDisclaimer = desc12CdiDisclaimer;
        this.desc1CdiDisclaimer = desc1CdiDisclaimer;
        this.desc2CdiDisclaimer = desc2CdiDisclaimer;
        this.desc3CdiDisclaimer = desc3CdiDisclaimer;
        this.desc4CdiDisclaimer = desc4CdiDisclaimer;
        this.footerDesc1CdiDisclaimer = footerDesc1CdiDisclaimer;
        this.footerDesc2CdiDisclaimer = footerDesc2CdiDisclaimer;
        this.footerHeader1CdiDisclaimer = footerHeader1CdiDisclaimer;
        this.footerHeader2CdiDisclaimer = footerHeader2CdiDisclaimer;
        this.header1CdiDisclaimer = header1CdiDisclaimer;
        this.header2CdiDisclaimer = header2CdiDisclaimer;
        this.header3CdiDisclaimer = header3CdiDisclaimer;
        this.header4CdiDisclaimer = header4CdiDisclaimer;
        this.headerViewCdiDisclaimer = headerViewCdiDisclaimer;
    }

    public abstract void setViewModel(@Nullable wealth.dashboard.WealthDashboard230ViewModel viewModel);

    @Nullable
    public wealth.dashboard.WealthDashboard230ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies DataBindingUtil's default component, which is null when none was installed.
     */
    @NonNull
    public static FragmentWtDataCitiDiversificationIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; inflates this layout id and builds its binding, attaching to root only when
     * attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static FragmentWtDataCitiDiversificationIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWtDataCitiDiversificationIndexBinding>inflateInternal(inflater, R.layout.fragment_wt_data_citi_diversification_index, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWtDataCitiDiversificationIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; with no parent, parent layout params are not applied and the root is returned
     * unattached.
     */
    @NonNull
    @Deprecated
    public static FragmentWtDataCitiDiversificationIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWtDataCitiDiversificationIndexBinding>inflateInternal(inflater, R.layout.fragment_wt_data_citi_diversification_index, null, false, component);
    }

    public static FragmentWtDataCitiDiversificationIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout as inflated; the layout id tells the lookup which
     * binding to create.
     */
    @Deprecated
    public static FragmentWtDataCitiDiversificationIndexBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWtDataCitiDiversificationIndexBinding) bind(component, view, R.layout.fragment_wt_data_citi_diversification_index);
    }
}
