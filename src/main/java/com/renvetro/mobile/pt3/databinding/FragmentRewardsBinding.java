/*
 * Holds typed references to thirty views of the fragment_rewards layout, plus a slot for a
 * RewardsAndOffersViewModel, and creates instances of itself from that layout. The views include
 * buttons, text views, images, layouts, a RecyclerView, a ViewPager, a header view and a shimmer
 * layout, all assigned once by the constructor. The public inflate and bind methods supply
 * DataBindingUtil's default component to the deprecated overloads. Those overloads pass
 * R.layout.fragment_rewards to ViewDataBinding, which builds the concrete subclass. The view model
 * is read through getViewModel and written by the subclass's setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsAndOffersViewModel;

/**
 * Unlike the other bindings in this package, the property here is spelled viewModel with a capital
 * M. Callers must use setViewModel and getViewModel.
 */
public abstract class FragmentRewardsBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessDeals;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final TextView cardBenefits;

  @NonNull
  public final TextView cardBenefits2;

  @NonNull
  public final CitiButton convertToCash;

  @NonNull
  public final TextView exclusiveDeals;

  @NonNull
  public final TextView exclusiveWorldPrivilage;

  @NonNull
  public final LinearLayout llCardValues;

  @NonNull
  public final LinearLayout llConvertToCash;

  @NonNull
  public final RelativeLayout llDeals;

  @NonNull
  public final ImageView llDealsImg;

  @NonNull
  public final RelativeLayout llExclusiveDeals;

  @NonNull
  public final ImageView llExclusiveDealsImg;

  @NonNull
  public final LinearLayout llRewardsPoints;

  @NonNull
  public final ImageView pointBalanceImage;

  @NonNull
  public final CitiButton redeemNow;

  @NonNull
  public final LinearLayout redeemNowEnhanced;

  @NonNull
  public final CitiButton redeemNowEnhancedButton;

  /**
   * Held as a RecyclerView, so callers set its adapter and layout manager through this field. The
   * binding itself assigns neither.
   */
  @NonNull
  public final RecyclerView rewardRecyclerView;

  @NonNull
  public final ImageView rewardsBgImage;

  @NonNull
  public final CitiHeaderView rewardsHeader;

  @NonNull
  public final RelativeLayout rlRecyclerView;

  @NonNull
  public final RelativeLayout rlViewpager;

  @NonNull
  public final CitiShimmerLayout shimmerLL;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final TextView viewDeals;

  /**
   * Exposed as the androidx ViewPager type. Any adapter must come from the caller, since this
   * class sets none.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout viewPagerLayout;

  @NonNull
  public final TextView worldPrivilage;

  @Bindable
  protected RewardsAndOffersViewModel mViewModel;

  /**
   * The thirty view parameters must arrive in exactly this order. Many share a type, such as
   * TextView, so a swapped argument compiles but binds a field to the wrong widget.
   */
  protected FragmentRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessDeals, TextView balanceTitle, TextView balanceValue, TextView cardBenefits,
      TextView cardBenefits2, CitiButton convertToCash, TextView exclusiveDeals,
      TextView exclusiveWorldPrivilage, LinearLayout llCardValues, LinearLayout llConvertToCash,
      RelativeLayout llDeals, ImageView llDealsImg, RelativeLayout llExclusiveDeals,
      ImageView llExclusiveDealsImg, LinearLayout llRewardsPoints, ImageView pointBalanceImage,
      CitiButton redeemNow, LinearLayout redeemNowEnhanced, CitiButton redeemNowEnhancedButton,
      RecyclerView rewardRecyclerView, ImageView rewardsBgImage, CitiHeaderView rewardsHeader,
      RelativeLayout rlRecyclerView, RelativeLayout rlViewpager, CitiShimmerLayout shimmerLL,
      TextView viewAll, TextView viewDeals, ViewPager viewPager, FrameLayout viewPagerLayout,
      TextView worldPrivilage) {
    // The base class is constructed first. The assignments below then run in declaration order,
    // with no logic between them.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessDeals = accessDeals;
    this.balanceTitle = balanceTitle;
    this.balanceValue = balanceValue;
    this.cardBenefits = cardBenefits;
    this.cardBenefits2 = cardBenefits2;
    this.convertToCash = convertToCash;
    this.exclusiveDeals = exclusiveDeals;
    this.exclusiveWorldPrivilage = exclusiveWorldPrivilage;
    this.llCardValues = llCardValues;
    this.llConvertToCash = llConvertToCash;
    this.llDeals = llDeals;
    this.llDealsImg = llDealsImg;
    this.llExclusiveDeals = llExclusiveDeals;
    this.llExclusiveDealsImg = llExclusiveDealsImg;
    this.llRewardsPoints = llRewardsPoints;
    this.pointBalanceImage = pointBalanceImage;
    this.redeemNow = redeemNow;
    this.redeemNowEnhanced = redeemNowEnhanced;
    this.redeemNowEnhancedButton = redeemNowEnhancedButton;
    this.rewardRecyclerView = rewardRecyclerView;
    this.rewardsBgImage = rewardsBgImage;
    this.rewardsHeader = rewardsHeader;
    this.rlRecyclerView = rlRecyclerView;
    this.rlViewpager = rlViewpager;
    this.shimmerLL = shimmerLL;
    this.viewAll = viewAll;
    this.viewDeals = viewDeals;
    this.viewPager = viewPager;
    this.viewPagerLayout = viewPagerLayout;
    this.worldPrivilage = worldPrivilage;
  }

  /**
   * Abstract, so the subclass controls how the reference is stored and whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable RewardsAndOffersViewModel viewModel);

  /**
   * Returns the last value stored by setViewModel, or null before any is set.
   */
  @Nullable
  public RewardsAndOffersViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses LayoutInflater rules: with attachToRoot true the layout joins root immediately, otherwise
   * root only shapes the layout parameters.
   */
  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view from fragment_rewards instead of inflating a new one.
   */
  @NonNull
  public static FragmentRewardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id decides which subclass the library builds. Both inflate paths end at an
   * inflateInternal call like this one.
   */
  @NonNull
  @Deprecated
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRewardsBinding>inflateInternal(inflater, R.layout.fragment_rewards, root, attachToRoot, component);
  }

  /**
   * The same as the four-argument overload with a null parent and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRewardsBinding>inflateInternal(inflater, R.layout.fragment_rewards, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRewardsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to FragmentRewardsBinding.
    return (FragmentRewardsBinding)bind(component, view, R.layout.fragment_rewards);
  }
}
