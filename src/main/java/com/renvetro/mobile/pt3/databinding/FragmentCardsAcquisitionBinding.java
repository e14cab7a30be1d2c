/*
 * Declares the typed binding for the cards acquisition layout. It holds final references to ten
 * views of that layout and a bindable view-model slot, and offers static factories that either
 * inflate the layout or bind a view that already exists. The three short factories pass the
 * library's default binding component to the deprecated overloads. Those overloads call the data
 * binding library with this layout's fixed resource id, so every factory path ends in the same
 * inflate or bind call. The concrete subclass supplies the view references through the constructor
 * and implements setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.CardOffersViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.starter.dashboard.view.widget.CitiCWPBannerWidget;
import com.renvetro.mobile.pt3.starter.dashboard.view.widget.CitiIncentivesWidget;

public abstract class FragmentCardsAcquisitionBinding extends ViewDataBinding {
    public final View backgroundView;
    public final CitiButton btnContactMe;
    public final CitiCWPBannerWidget cwpBannerWidget;
    public final FrameLayout flCardsHeader;
    public final RelativeLayout headerBlueBg;
    public final CitiHeaderView headerView;
    public final CitiIncentivesWidget incentivesWidget;
    public final RecyclerView recyclerViewBullets;
    public final RecyclerView recyclerViewCards;
    public final LinearLayout rlCardOfferDetails;
    /**
     * Marked bindable so the library can report changes to this property. Only subclasses write
     * it, and getViewModel returns null until a value is stored.
     */
    @Bindable
    protected CardOffersViewModel mViewModel;

    /**
     * The views arrive already located, in a fixed order. The two recycler views share a type, so
     * swapping them would still compile but leave each field pointing at the other view.
     */
    protected FragmentCardsAcquisitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              View backgroundView, CitiButton btnContactMe, CitiCWPBannerWidget cwpBannerWidget, FrameLayout flCardsHeader,
                                              RelativeLayout headerBlueBg, CitiHeaderView headerView, CitiIncentivesWidget incentivesWidget,
                                              RecyclerView recyclerViewBullets, RecyclerView recyclerViewCards, LinearLayout rlCardOfferDetails) {
        // _localFieldCount tells the base class how many observed fields it tracks. The subclass
        // in this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.btnContactMe = btnContactMe;
        this.cwpBannerWidget = cwpBannerWidget;
        this.flCardsHeader = flCardsHeader;
        this.headerBlueBg = headerBlueBg;
        this.headerView = headerView;
        this.incentivesWidget = incentivesWidget;
        this.recyclerViewBullets = recyclerViewBullets;
        this.recyclerViewCards = recyclerViewCards;
        this.rlCardOfferDetails = rlCardOfferDetails;
    }

    public abstract void setViewModel(CardOffersViewModel viewModel);

    public CardOffersViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the layout under root. When attachToRoot is false, root only supplies layout
     * parameters, and the caller adds the returned binding's root view itself.
     */
    public static FragmentCardsAcquisitionBinding inflate(LayoutInflater inflater,
                                                          ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, through the two-argument deprecated
     * overload.
     */
    public static FragmentCardsAcquisitionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating new views.
     */
    public static FragmentCardsAcquisitionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCardsAcquisitionBinding inflate(LayoutInflater inflater,
                                                          ViewGroup root, boolean attachToRoot, Object component) {
        // Every inflate path reaches this call with the fixed layout id, so the returned binding
        // always matches this layout whatever component is given.
        return ViewDataBinding.<FragmentCardsAcquisitionBinding>inflateInternal(inflater, R.layout.fragment_cards_acquisition, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentCardsAcquisitionBinding inflate(LayoutInflater inflater,
                                                          Object component) {
        return ViewDataBinding.<FragmentCardsAcquisitionBinding>inflateInternal(inflater, R.layout.fragment_cards_acquisition, null, false, component);
    }

    @Deprecated
    public static FragmentCardsAcquisitionBinding bind(View view, Object component) {
        // The base class's bind receives this layout's id, and its result is cast to this type.
        return (FragmentCardsAcquisitionBinding)bind(component, view, R.layout.fragment_cards_acquisition);
    }
}
