/*
 * Declares the abstract binding for the screen inflated from
 * AppResources.layout.fragment_qr_pre_confirm, holding final references to its buttons, headers,
 * layouts and label/value text views plus a bindable ScanQrTaldaVanViewModel. A concrete subclass
 * supplies the views through the protected constructor and implements setViewModel. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with that single layout
 * id. When the caller passes no component, the factory fills in DataBindingUtil's default
 * component. getViewModel returns whatever the subclass last stored in mViewModel, or null before
 * any model is set.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.qr2.ScanQrTaldaVanViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

public abstract class FragmentQrTaldaVanBinding extends ViewDataBinding {
  /**
   * Its text is written from the view model's content map on each rebind in the subclass.
   */
  @NonNull
  public final CitiButton btnPay;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Its header title is written from the "Lbl_SnP_ScanQR_230_Payto" entry during rebinding.
   */
  @NonNull
  public final CitiHeaderView headerLayout;

  @NonNull
  public final ImageView imgPaymentLogo;

  @NonNull
  public final LinearLayout llInitialTaldaVan;

  @NonNull
  public final LinearLayout llParentContentHolder;

  @NonNull
  public final LinearLayout llPaynowPayButton;

  @NonNull
  public final LinearLayout llPreReviewHolder;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout rlAcquiringInstitutionLayout;

  @NonNull
  public final RelativeLayout rlMerchantPanLayout;

  @NonNull
  public final RelativeLayout rlTipPrecent;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RelativeLayout rlTransactionAmountLayout;

  @NonNull
  public final LinearLayout ruleOrderBasedLyt;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView toAccountName;

  /**
   * The bindings write text only to the *Tag companion views, such as txtAcquiringInstitutionTag.
   * They never write to the value views such as this one.
   */
  @NonNull
  public final TextView txtAcquiringInstitution;

  @NonNull
  public final TextView txtAcquiringInstitutionTag;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtMerchantPan;

  @NonNull
  public final TextView txtMerchantPanTag;

  @NonNull
  public final TextView txtTipPrecent;

  @NonNull
  public final TextView txtTipPrecentTag;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtTipsTag;

  @NonNull
  public final TextView txtTransactionAmount;

  @NonNull
  public final TextView txtTransactionAmountTag;

  @Bindable
  protected ScanQrTaldaVanViewModel mViewModel;

  /**
   * The superclass first records the component, the root and the number of observed local fields,
   * which is 2 in the subclass. The views are then stored exactly once in the final fields, in the
   * same order as the parameters.
   */
  protected FragmentQrTaldaVanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiButton btnPay, Guideline guideline, ConstraintLayout header, CitiHeaderView headerLayout,
      ImageView imgPaymentLogo, LinearLayout llInitialTaldaVan, LinearLayout llParentContentHolder,
      LinearLayout llPaynowPayButton, LinearLayout llPreReviewHolder, RelativeLayout parent,
      RelativeLayout rlAcquiringInstitutionLayout, RelativeLayout rlMerchantPanLayout,
      RelativeLayout rlTipPrecent, RelativeLayout rlTips,
      RelativeLayout rlTransactionAmountLayout, LinearLayout ruleOrderBasedLyt,
      ScrollView scrollView, TextView toAccountName, TextView txtAcquiringInstitution,
      TextView txtAcquiringInstitutionTag, TextView txtAddress, TextView txtMerchantPan,
      TextView txtMerchantPanTag, TextView txtTipPrecent, TextView txtTipPrecentTag,
      TextView txtTips, TextView txtTipsTag, TextView txtTransactionAmount,
      TextView txtTransactionAmountTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.guideline = guideline;
    this.header = header;
    this.headerLayout = headerLayout;
    this.imgPaymentLogo = imgPaymentLogo;
    this.llInitialTaldaVan = llInitialTaldaVan;
    this.llParentContentHolder = llParentContentHolder;
    this.llPaynowPayButton = llPaynowPayButton;
    this.llPreReviewHolder = llPreReviewHolder;
    this.parent = parent;
    this.rlAcquiringInstitutionLayout = rlAcquiringInstitutionLayout;
    this.rlMerchantPanLayout = rlMerchantPanLayout;
    this.rlTipPrecent = rlTipPrecent;
    this.rlTips = rlTips;
    this.rlTransactionAmountLayout = rlTransactionAmountLayout;
    this.ruleOrderBasedLyt = ruleOrderBasedLyt;
    this.scrollView = scrollView;
    this.toAccountName = toAccountName;
    this.txtAcquiringInstitution = txtAcquiringInstitution;
    this.txtAcquiringInstitutionTag = txtAcquiringInstitutionTag;
    this.txtAddress = txtAddress;
    this.txtMerchantPan = txtMerchantPan;
    this.txtMerchantPanTag = txtMerchantPanTag;
    this.txtTipPrecent = txtTipPrecent;
    this.txtTipPrecentTag = txtTipPrecentTag;
    this.txtTips = txtTips;
    this.txtTipsTag = txtTipsTag;
    this.txtTransactionAmount = txtTransactionAmount;
    this.txtTransactionAmountTag = txtTransactionAmountTag;
  }

  /**
   * The implementation stores the model, marks it dirty, notifies observers and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ScanQrTaldaVanViewModel viewModel);

  @Nullable
  public ScanQrTaldaVanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentQrTaldaVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQrTaldaVanBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and without attaching, through the deprecated
    // two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrTaldaVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated root is left detached. The caller must
    // add binding.getRoot() to a view hierarchy.
    return ViewDataBinding.<FragmentQrTaldaVanBinding>inflateInternal(inflater, AppResources.layout.fragment_qr_pre_confirm, null, false, component);
  }

  @NonNull
  public static FragmentQrTaldaVanBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrTaldaVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory here uses fragment_qr_pre_confirm, so this binding type can only come from
    // that layout.
    return ViewDataBinding.<FragmentQrTaldaVanBinding>inflateInternal(inflater, AppResources.layout.fragment_qr_pre_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQrTaldaVanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the lookup for this layout id producing a FragmentQrTaldaVanBinding.
    return (FragmentQrTaldaVanBinding)bind(component, view, AppResources.layout.fragment_qr_pre_confirm);
  }
}
