/*
 * Holds typed references to fourteen views of the add-currency layout and one bindable view model
 * slot. Static factories either inflate the layout or bind an already inflated view. The
 * non-deprecated overloads add the default binding component and forward to the deprecated ones,
 * which pass the layout resource to the library and cast the result. A subclass fills every view
 * field once through the protected constructor and implements setViewModel. getViewModel just
 * returns the protected field that setter writes.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiFlowLayout;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

import app.melmevel.GWAddCurrencyViewModel;

public abstract class FragmentGwAddCurrencyBinding extends ViewDataBinding {
    public final RelativeLayout addTopUpEmpty;

    public final TextView addTopUpEmptyDescriptionEnd;

    public final TextView addTopUpEmptyDescriptionStart;

    public final CitiFlowLayout addTopUpEmptyFlags;

    public final CitiHeaderView addTopUpEmptyHeader;

    public final TextView addTopUpEmptyMarketingMessage;

    public final RelativeLayout addTopUpEmptyRelative;

    public final TextView addTopUpEmptyTitle;

    public final RelativeLayout addTopUpMain;

    public final TextView addTopUpMainDescription;

    public final CitiHeaderView addTopUpMainHeader;

    public final TextView addTopUpMainHyperlinktxt;

    public final RecyclerView addTopUpMainRecyclerView;

    public final TextView addTopUpMainTitle;

    /**
     * Written only through a subclass's setViewModel and null until then.
     */
    @Bindable
    protected GWAddCurrencyViewModel mViewModel;

    protected FragmentGwAddCurrencyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout addTopUpEmpty,
            TextView addTopUpEmptyDescriptionEnd, TextView addTopUpEmptyDescriptionStart,
            CitiFlowLayout addTopUpEmptyFlags, CitiHeaderView addTopUpEmptyHeader,
            TextView addTopUpEmptyMarketingMessage, RelativeLayout addTopUpEmptyRelative,
            TextView addTopUpEmptyTitle, RelativeLayout addTopUpMain,
            TextView addTopUpMainDescription, CitiHeaderView addTopUpMainHeader,
            TextView addTopUpMainHyperlinktxt, RecyclerView addTopUpMainRecyclerView,
            TextView addTopUpMainTitle) {
        // The parameters come in alphabetical field order, which differs from the order of the
        // view slots a subclass maps. Each argument must therefore be paired with its own slot, or
        // a field ends up holding the wrong view or the cast fails.
        super(_bindingComponent, _root, _localFieldCount);
        this.addTopUpEmpty = addTopUpEmpty;
        this.addTopUpEmptyDescriptionEnd = addTopUpEmptyDescriptionEnd;
        this.addTopUpEmptyDescriptionStart = addTopUpEmptyDescriptionStart;
        this.addTopUpEmptyFlags = addTopUpEmptyFlags;
        this.addTopUpEmptyHeader = addTopUpEmptyHeader;
        this.addTopUpEmptyMarketingMessage = addTopUpEmptyMarketingMessage;
        this.addTopUpEmptyRelative = addTopUpEmptyRelative;
        this.addTopUpEmptyTitle = addTopUpEmptyTitle;
        this.addTopUpMain = addTopUpMain;
        this.addTopUpMainDescription = addTopUpMainDescription;
        this.addTopUpMainHeader = addTopUpMainHeader;
        this.addTopUpMainHyperlinktxt = addTopUpMainHyperlinktxt;
        this.addTopUpMainRecyclerView = addTopUpMainRecyclerView;
        this.addTopUpMainTitle = addTopUpMainTitle;
    }

    public static FragmentGwAddCurrencyBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root; when false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGwAddCurrencyBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root view carries no container layout parameters until
        // it is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public GWAddCurrencyViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(GWAddCurrencyViewModel viewModel);

    @Deprecated
    public static FragmentGwAddCurrencyBinding bind(View inflated,
            Object component) {
        return (FragmentGwAddCurrencyBinding) ViewDataBinding.bind(component, inflated, R.layout.fragment_gw_add_currency);
    }

    @Deprecated
    public static FragmentGwAddCurrencyBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Casts whatever binding the library returns for this layout resource; the cast holds only
        // if that binding is of this type.
        return (FragmentGwAddCurrencyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gw_add_currency, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentGwAddCurrencyBinding inflate(LayoutInflater inflater,
            Object component) {
        // Same as the four-argument overload called with a null parent and attachToRoot false.
        return (FragmentGwAddCurrencyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gw_add_currency, null, false, component);
    }

    public static FragmentGwAddCurrencyBinding bind(View view) {
        // Binds a view already inflated from this layout, using the current default binding
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
