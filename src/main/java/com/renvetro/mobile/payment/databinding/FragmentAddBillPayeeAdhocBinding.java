/*
 * Binds the ad hoc add-bill-payee screen layout to code. It holds a final reference to each view
 * of the layout, the binding of the included proceed/save button layout, and the view model being
 * shown. The static inflate overloads create the layout R.layout.fragment_add_bill_payee_adhoc
 * through ViewDataBinding.inflateInternal. The bind overloads attach to a view already inflated
 * from that layout. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * FragmentAddBillPayeeAdhocBindingImpl implements setViewModel and the refresh of views from the
 * model.
 */
package com.renvetro.mobile.payment.databinding;

import app.billpay2.AddBillPayeeAdhocViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.R;

public abstract class FragmentAddBillPayeeAdhocBinding extends ViewDataBinding {
  @NonNull
  public final CitiNextButton billOrganizationNextArrow;

  @NonNull
  public final CitiHeaderView citiheaderAddBillPayee;

  @NonNull
  public final View disableViewHolder;

  @NonNull
  public final CitiFloatingLabelEditText editBillOrganization;

  @NonNull
  public final CitiFloatingLabelEditText editBillReferenceNumber;

  @NonNull
  public final CitiFloatingLabelEditText editBillType;

  @NonNull
  public final CitiFloatingLabelEditText editCategory;

  @NonNull
  public final RelativeLayout headerRl;

  @NonNull
  public final LinearLayout llEditTextParent;

  /**
   * This is the nested binding of the included button layout, not a view; its views are reached
   * through it, and the subclass refreshes it along with this binding.
   */
  @NonNull
  public final LayoutBottomProceedSavePayeeBtnBinding llProceedSavePayeeBtn;

  @NonNull
  public final LinearLayout llRefreshAdhoc;

  @NonNull
  public final ScrollView parentScrollerview;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView txtBillRefDesc;

  @Bindable
  protected AddBillPayeeAdhocViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches, and the subclass
   * passes 4. Each view is stored once here, and because the fields are final they keep pointing
   * at these views for the life of the binding.
   */
  protected FragmentAddBillPayeeAdhocBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiNextButton billOrganizationNextArrow,
      CitiHeaderView citiheaderAddBillPayee, View disableViewHolder,
      CitiFloatingLabelEditText editBillOrganization,
      CitiFloatingLabelEditText editBillReferenceNumber,
      CitiFloatingLabelEditText editBillType, CitiFloatingLabelEditText editCategory,
      RelativeLayout headerRl, LinearLayout llEditTextParent,
      LayoutBottomProceedSavePayeeBtnBinding llProceedSavePayeeBtn, LinearLayout llRefreshAdhoc,
      ScrollView parentScrollerview, RelativeLayout rlMain, TextView txtBillRefDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billOrganizationNextArrow = billOrganizationNextArrow;
    this.citiheaderAddBillPayee = citiheaderAddBillPayee;
    this.disableViewHolder = disableViewHolder;
    this.editBillOrganization = editBillOrganization;
    this.editBillReferenceNumber = editBillReferenceNumber;
    this.editBillType = editBillType;
    this.editCategory = editCategory;
    this.headerRl = headerRl;
    this.llEditTextParent = llEditTextParent;
    this.llProceedSavePayeeBtn = llProceedSavePayeeBtn;
    this.llRefreshAdhoc = llRefreshAdhoc;
    this.parentScrollerview = parentScrollerview;
    this.rlMain = rlMain;
    this.txtBillRefDesc = txtBillRefDesc;
  }

  /**
   * A null model is accepted; the subclass then fills the bound views with null values on the next
   * rebind.
   */
  public abstract void setViewModel(@Nullable AddBillPayeeAdhocViewModel viewModel);

  @Nullable
  public AddBillPayeeAdhocViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate: the new layout is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static FragmentAddBillPayeeAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddBillPayeeAdhocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is the DataBindingComponent handed to the binding's adapters; the other
   * overloads pass the default one.
   */
  @Deprecated
  @NonNull
  public static FragmentAddBillPayeeAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddBillPayeeAdhocBinding>inflateInternal(inflater, R.layout.fragment_add_bill_payee_adhoc, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAddBillPayeeAdhocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add the
    // returned root view to a container itself.
    return ViewDataBinding.<FragmentAddBillPayeeAdhocBinding>inflateInternal(inflater, R.layout.fragment_add_bill_payee_adhoc, null, false, component);
  }

  /**
   * view must be the root of a fragment_add_bill_payee_adhoc layout; the cast in the component
   * overload relies on that.
   */
  public static FragmentAddBillPayeeAdhocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddBillPayeeAdhocBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAddBillPayeeAdhocBinding)bind(component, view, R.layout.fragment_add_bill_payee_adhoc);
  }
}
