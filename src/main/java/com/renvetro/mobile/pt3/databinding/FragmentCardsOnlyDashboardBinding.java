/*
 * Declares the typed binding for the cards-only dashboard layout. It holds final references to the
 * layout's views, a nested binding for the included quick-cash section, and a bindable dashboard
 * view model. Static factories either inflate the layout or wrap a view that already exists. The
 * short factories pass the library's default component to the deprecated overloads, which call the
 * library with this layout's resource id. The concrete subclass fills the fields through the
 * constructor and implements setViewModel, then forwards the model into the nested binding.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.CardDashboardViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.banner.viewpager.CitiBanner;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentCardsOnlyDashboardBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ImageView backButton;
    public final View backgroundView;
    public final LinearLayout balanceLL;
    public final FrameLayout carouselHeader;
    public final RecyclerView centerSnapRecyclerView;
    public final RecyclerView dashboardRecyclerView;
    /**
     * This is not a view but the binding of the included quick-cash layout. Its views are reached
     * through that object's own fields, and its root sits inside this layout's tree.
     */
    public final FragmentCardsOnlyQuickCashSubItemBinding fragmentCardsOnlyQuickCash;
    public final TextView headerTextView;
    public final LinearLayout headerView;
    public final View horizontalErrorView;
    public final ImageView imgChat;
    public final ImageView imgNotifaction;
    public final ImageView imgProfile;
    public final ImageView ivManageCard;
    public final CitiBanner offersBanner;
    public final NestedScrollView parentScrollView;
    public final RelativeLayout rlAppBar;
    public final RelativeLayout rlManageCardSettings;
    public final RelativeLayout rlParent;
    public final View separator;
    public final TextView tvManageCard;
    /**
     * Protected so only the subclass writes it. getViewModel returns null until setViewModel has
     * run.
     */
    @Bindable
    protected CardDashboardViewModel mViewModel;

    /**
     * Twenty-two arguments arrive in field order, one of them the nested binding. Several share a
     * type: five image views, three relative layouts, three plain views and two recycler views. A
     * swapped pair of the same type would compile but leave fields pointing at the wrong views.
     */
    protected FragmentCardsOnlyDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                AppBarLayout appBar, ImageView backButton, View backgroundView, LinearLayout balanceLL,
                                                FrameLayout carouselHeader, RecyclerView centerSnapRecyclerView,
                                                RecyclerView dashboardRecyclerView,
                                                FragmentCardsOnlyQuickCashSubItemBinding fragmentCardsOnlyQuickCash, TextView headerTextView,
                                                LinearLayout headerView, View horizontalErrorView, ImageView imgChat,
                                                ImageView imgNotifaction, ImageView imgProfile, ImageView ivManageCard,
                                                CitiBanner offersBanner, NestedScrollView parentScrollView, RelativeLayout rlAppBar,
                                                RelativeLayout rlManageCardSettings, RelativeLayout rlParent, View separator,
                                                TextView tvManageCard) {
        // The subclass passes 1 here: one observed slot, used for the nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.backgroundView = backgroundView;
        this.balanceLL = balanceLL;
        this.carouselHeader = carouselHeader;
        this.centerSnapRecyclerView = centerSnapRecyclerView;
        this.dashboardRecyclerView = dashboardRecyclerView;
        this.fragmentCardsOnlyQuickCash = fragmentCardsOnlyQuickCash;
        this.headerTextView = headerTextView;
        this.headerView = headerView;
        this.horizontalErrorView = horizontalErrorView;
        this.imgChat = imgChat;
        this.imgNotifaction = imgNotifaction;
        this.imgProfile = imgProfile;
        this.ivManageCard = ivManageCard;
        this.offersBanner = offersBanner;
        this.parentScrollView = parentScrollView;
        this.rlAppBar = rlAppBar;
        this.rlManageCardSettings = rlManageCardSettings;
        this.rlParent = rlParent;
        this.separator = separator;
        this.tvManageCard = tvManageCard;
    }

    public abstract void setViewModel(CardDashboardViewModel viewModel);

    public CardDashboardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates under root. With attachToRoot false, root only lends layout parameters, and the
     * caller adds the view itself.
     */
    public static FragmentCardsOnlyDashboardBinding inflate(LayoutInflater inflater,
                                                            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached: there is no parent, and attachToRoot is false.
     */
    public static FragmentCardsOnlyDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout instead of creating new views.
     */
    public static FragmentCardsOnlyDashboardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCardsOnlyDashboardBinding inflate(LayoutInflater inflater,
                                                            ViewGroup root, boolean attachToRoot, Object component) {
        // Every inflate path reaches this call with the fixed layout id.
        return ViewDataBinding.<FragmentCardsOnlyDashboardBinding>inflateInternal(inflater, R.layout.fragment_cards_only_dashboard, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentCardsOnlyDashboardBinding inflate(LayoutInflater inflater,
                                                            Object component) {
        return ViewDataBinding.<FragmentCardsOnlyDashboardBinding>inflateInternal(inflater, R.layout.fragment_cards_only_dashboard, null, false, component);
    }

    @Deprecated
    public static FragmentCardsOnlyDashboardBinding bind(View view, Object component) {
        // The library's bind receives this layout's id, and its result is cast to this type.
        return (FragmentCardsOnlyDashboardBinding)bind(component, view, R.layout.fragment_cards_only_dashboard);
    }
}
