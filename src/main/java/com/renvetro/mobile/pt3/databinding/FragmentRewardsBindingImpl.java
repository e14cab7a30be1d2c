/*
 * Concrete binding for fragment_rewards that finds thirty views by id, from the rewards header,
 * balance texts and buttons to the recycler, view pager and shimmer layout, and passes them to the
 * base constructor. It accepts a single variable, the RewardsAndOffersViewModel, and only stores
 * it. No view reads it, so the rebind pass only clears the dirty flags. Every dirty-flag read and
 * write holds the binding's lock. Construction ends by tagging the root and scheduling the first
 * rebind.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsAndOffersViewModel;

/**
 * Binding of layout fragment_rewards: its views found by id; it holds the viewModel it is given.
 */
public class FragmentRewardsBindingImpl extends FragmentRewardsBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots run from 1 to 30 in the order the base constructor takes its views, and slot 0 is the
    // root; for example, R.id.viewPager maps to slot 28 and is cast to ViewPager when passed on.
    sViewsWithIds.put(R.id.accessDeals, 1);
    sViewsWithIds.put(R.id.balanceTitle, 2);
    sViewsWithIds.put(R.id.balanceValue, 3);
    sViewsWithIds.put(R.id.cardBenefits, 4);
    sViewsWithIds.put(R.id.cardBenefits2, 5);
    sViewsWithIds.put(R.id.convertToCash, 6);
    sViewsWithIds.put(R.id.exclusiveDeals, 7);
    sViewsWithIds.put(R.id.exclusiveWorldPrivilage, 8);
    sViewsWithIds.put(R.id.llCardValues, 9);
    sViewsWithIds.put(R.id.llConvertToCash, 10);
    sViewsWithIds.put(R.id.llDeals, 11);
    sViewsWithIds.put(R.id.llDealsImg, 12);
    sViewsWithIds.put(R.id.llExclusiveDeals, 13);
    sViewsWithIds.put(R.id.llExclusiveDealsImg, 14);
    sViewsWithIds.put(R.id.llRewardsPoints, 15);
    sViewsWithIds.put(R.id.pointBalanceImage, 16);
    sViewsWithIds.put(R.id.redeemNow, 17);
    sViewsWithIds.put(R.id.redeemNowEnhanced, 18);
    sViewsWithIds.put(R.id.redeemNowEnhancedButton, 19);
    sViewsWithIds.put(R.id.rewardRecyclerView, 20);
    sViewsWithIds.put(R.id.rewardsBgImage, 21);
    sViewsWithIds.put(R.id.rewardsHeader, 22);
    sViewsWithIds.put(R.id.rlRecyclerView, 23);
    sViewsWithIds.put(R.id.rlViewpager, 24);
    sViewsWithIds.put(R.id.shimmerLL, 25);
    sViewsWithIds.put(R.id.viewAll, 26);
    sViewsWithIds.put(R.id.viewDeals, 27);
    sViewsWithIds.put(R.id.viewPager, 28);
    sViewsWithIds.put(R.id.viewPagerLayout, 29);
    sViewsWithIds.put(R.id.worldPrivilage, 30);
  }

  private long mDirtyFlags = -1L;

  public FragmentRewardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 is root slot 0 plus the thirty ids in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
  }

  private FragmentRewardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must agree with the view class in the layout: slot 6, convertToCash, is a
    // CitiButton, while slot 9, llCardValues, is a LinearLayout. Any other XML type throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[17]
        , (android.widget.LinearLayout) bindings[18]
        , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.ImageView) bindings[21]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[22]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[24]
        , (com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (androidx.viewpager.widget.ViewPager) bindings[28]
        , (android.widget.FrameLayout) bindings[29]
        , (android.widget.TextView) bindings[30]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A value of 1 marks the whole layout for rebinding; the initial -1 is replaced by the
      // constructor's call to this method.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Starts true and drops to false for any id other than BR.viewModel, so the caller learns
    // whether this layout takes the variable.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((RewardsAndOffersViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RewardsAndOffersViewModel viewModel) {
    // Assigns the field declared on the parent class; no dirty bit is set, since nothing binds to
    // it.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is the whole pass; afterwards hasPendingBindings reports false until the
      // next invalidateAll.
      mDirtyFlags = 0L;
    }
  }
}
