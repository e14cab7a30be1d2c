/*
 * Declares the typed binding for the quick-cash layout, which the dashboard binding includes. It
 * holds final references to a button, a container, the root relative layout and four text views,
 * plus a bindable childviewModel slot of the dashboard view-model type. Static factories either
 * inflate the layout or wrap a view that already exists. The short factories pass the library's
 * default component to the deprecated overloads, which call the library with this layout's
 * resource id. The dashboard binding hands its model to this type through setChildviewModel during
 * its executeBindings.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.CardDashboardViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;

public abstract class FragmentCardsOnlyQuickCashSubItemBinding extends ViewDataBinding {
    public final CitiButton btnGetStarted;
    public final LinearLayout llAdvantages;
    public final RelativeLayout rlQuickCashSubitem;
    public final TextView tvDecs3;
    public final TextView tvDesc1;
    public final TextView tvDesc2;
    public final TextView tvDescription;
    /**
     * Protected so only the subclass writes it. getChildviewModel returns null until
     * setChildviewModel has run.
     */
    @Bindable
    protected CardDashboardViewModel mChildviewModel;

    /**
     * The four text-view arguments share one type, so their order is the only thing tying each one
     * to its field.
     */
    protected FragmentCardsOnlyQuickCashSubItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       CitiButton btnGetStarted, LinearLayout llAdvantages, RelativeLayout rlQuickCashSubitem,
                                                       TextView tvDecs3, TextView tvDesc1, TextView tvDesc2, TextView tvDescription) {
        // The subclass passes 0 local fields, since it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetStarted = btnGetStarted;
        this.llAdvantages = llAdvantages;
        this.rlQuickCashSubitem = rlQuickCashSubitem;
        this.tvDecs3 = tvDecs3;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDescription = tvDescription;
    }

    public abstract void setChildviewModel(CardDashboardViewModel childviewModel);

    public CardDashboardViewModel getChildviewModel() {
        return mChildviewModel;
    }

    /**
     * With attachToRoot false, root lends layout parameters without the view being added to it.
     */
    public static FragmentCardsOnlyQuickCashSubItemBinding inflate(LayoutInflater inflater,
                                                                   ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent.
     */
    public static FragmentCardsOnlyQuickCashSubItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout.
     */
    public static FragmentCardsOnlyQuickCashSubItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCardsOnlyQuickCashSubItemBinding inflate(LayoutInflater inflater,
                                                                   ViewGroup root, boolean attachToRoot, Object component) {
        // Every inflate path reaches this call with the fixed layout id.
        return ViewDataBinding.<FragmentCardsOnlyQuickCashSubItemBinding>inflateInternal(inflater, R.layout.fragment_cards_only_quick_cash_sub_item, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentCardsOnlyQuickCashSubItemBinding inflate(LayoutInflater inflater,
                                                                   Object component) {
        return ViewDataBinding.<FragmentCardsOnlyQuickCashSubItemBinding>inflateInternal(inflater, R.layout.fragment_cards_only_quick_cash_sub_item, null, false, component);
    }

    @Deprecated
    public static FragmentCardsOnlyQuickCashSubItemBinding bind(View view, Object component) {
        return (FragmentCardsOnlyQuickCashSubItemBinding)bind(component, view, R.layout.fragment_cards_only_quick_cash_sub_item);
    }
}
