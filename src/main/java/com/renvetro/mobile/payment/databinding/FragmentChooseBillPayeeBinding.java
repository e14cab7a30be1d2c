/*
 * Binds the choose-bill-payee screen layout to code through final references to its views. These
 * are a header, a search bar, the bill organization and category RecyclerViews with their
 * containers, a loader layout, two overlay frames and the empty-list message layout. The binding
 * declares no variables, so the views are only held here and their content is set from outside.
 * The static inflate overloads create R.layout.fragment_choose_bill_payee through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an already inflated view of
 * that layout. Calls without a component use DataBindingUtil.getDefaultComponent().
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.R;

public abstract class FragmentChooseBillPayeeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView billOrgRecyclerView;

  @NonNull
  public final RecyclerView categoryRecylerView;

  @NonNull
  public final RelativeLayout choosePayeeParent;

  @NonNull
  public final CitiHeaderView citiheaderChooseBillPayee;

  @NonNull
  public final LinearLayout llCategoryLayout;

  @NonNull
  public final LinearLayout llParentList;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final FrameLayout overlayLayoutCategory;

  @NonNull
  public final RelativeLayout rlParentList;

  @NonNull
  public final RelativeLayout rlPayeelistEmptyMessage;

  @NonNull
  public final CitiSearchView searchBarPay;

  @NonNull
  public final TextView tvSearchByCategory;

  /**
   * FragmentChooseBillPayeeBindingImpl passes 0 as _localFieldCount because nothing here is
   * observed. Each view is stored once in a final field.
   */
  protected FragmentChooseBillPayeeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView billOrgRecyclerView, RecyclerView categoryRecylerView,
      RelativeLayout choosePayeeParent, CitiHeaderView citiheaderChooseBillPayee,
      LinearLayout llCategoryLayout, LinearLayout llParentList, RelativeLayout loaderLayout,
      FrameLayout overlayLayout, FrameLayout overlayLayoutCategory,
      RelativeLayout rlParentList, RelativeLayout rlPayeelistEmptyMessage,
      CitiSearchView searchBarPay, TextView tvSearchByCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billOrgRecyclerView = billOrgRecyclerView;
    this.categoryRecylerView = categoryRecylerView;
    this.choosePayeeParent = choosePayeeParent;
    this.citiheaderChooseBillPayee = citiheaderChooseBillPayee;
    this.llCategoryLayout = llCategoryLayout;
    this.llParentList = llParentList;
    this.loaderLayout = loaderLayout;
    this.overlayLayout = overlayLayout;
    this.overlayLayoutCategory = overlayLayoutCategory;
    this.rlParentList = rlParentList;
    this.rlPayeelistEmptyMessage = rlPayeelistEmptyMessage;
    this.searchBarPay = searchBarPay;
    this.tvSearchByCategory = tvSearchByCategory;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate: the layout is added to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static FragmentChooseBillPayeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * in a container.
   */
  @NonNull
  public static FragmentChooseBillPayeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent handed to binding adapters; the shorter overloads
   * pass the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentChooseBillPayeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseBillPayeeBinding>inflateInternal(inflater, R.layout.fragment_choose_bill_payee, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChooseBillPayeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseBillPayeeBinding>inflateInternal(inflater, R.layout.fragment_choose_bill_payee, null, false, component);
  }

  /**
   * view must be the root of a fragment_choose_bill_payee layout; the cast in the component
   * overload depends on that.
   */
  public static FragmentChooseBillPayeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseBillPayeeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChooseBillPayeeBinding)bind(component, view, R.layout.fragment_choose_bill_payee);
  }
}
