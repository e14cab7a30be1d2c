/*
 * Declares the views of the QRIS summary block and its two variables, a QRISScanSummaryFragment
 * and a QrReceiptLabelBinder, whose setters a subclass implements. The fields split into 14
 * LinearLayouts (contentHolderRefresh plus one per detail row) and 27 TextViews, all set once by
 * the constructor in alphabetical order. A caller inflates or binds R.layout.layout_qris_summary
 * through the static factories, which all end in ViewDataBinding, and then sets the fragment and
 * view model. The getters return whatever was last stored, or null before that.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.payment.qr2.QrReceiptLabelBinder;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanSummaryFragment;

/**
 * Typed holder for the views of layout_qris_summary, the QRIS receipt block that the payment
 * summary includes: a row per detail (merchant, PANs, terminal, references, amounts), each with
 * its tag label and value.
 */
public abstract class LayoutQrisSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentHolderRefresh;

  /**
   * The thirteen ll fields are the row containers, one per detail such as llTerminalId or llTips,
   * each listed alongside the TextViews of the same name.
   */
  @NonNull
  public final LinearLayout llAcquiringName;

  @NonNull
  public final LinearLayout llCustomerPan;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final LinearLayout llInvoiceNumber;

  @NonNull
  public final LinearLayout llMerchantNameLocation;

  @NonNull
  public final LinearLayout llMerchantPan;

  @NonNull
  public final LinearLayout llRetrievalReferenceNumber;

  @NonNull
  public final LinearLayout llTerminalId;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llTipsPrecentageValue;

  @NonNull
  public final LinearLayout llTransactionAmount;

  @NonNull
  public final LinearLayout llTransactionDateTime;

  @NonNull
  public final LinearLayout llTransactionType;

  /**
   * By name, TextViews come mostly as a value field plus the same name ending in Tag.
   * txtMerchantName and txtMerchantLocation share the single label txtMerchantNameLocationTag, and
   * txtMerchantPane sits beside txtMerchantPanTag.
   */
  @NonNull
  public final TextView txtAcquiringName;

  @NonNull
  public final TextView txtAcquiringNameTag;

  @NonNull
  public final TextView txtCustomerPan;

  @NonNull
  public final TextView txtCustomerPanTag;

  @NonNull
  public final TextView txtFrom;

  @NonNull
  public final TextView txtFromTag;

  @NonNull
  public final TextView txtInvoiceNumber;

  @NonNull
  public final TextView txtInvoiceNumberTag;

  @NonNull
  public final TextView txtMerchantLocation;

  @NonNull
  public final TextView txtMerchantName;

  @NonNull
  public final TextView txtMerchantNameLocationTag;

  @NonNull
  public final TextView txtMerchantPanTag;

  @NonNull
  public final TextView txtMerchantPane;

  @NonNull
  public final TextView txtRetrievalReferenceNumber;

  @NonNull
  public final TextView txtRetrievalReferenceNumberTag;

  @NonNull
  public final TextView txtTerminalId;

  @NonNull
  public final TextView txtTerminalIdTag;

  /**
   * Tips has two rows, llTips and llTipsPrecentageValue, each with its own value and Tag view.
   */
  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtTipsPrecentageValue;

  @NonNull
  public final TextView txtTipsPrecentageValueTag;

  @NonNull
  public final TextView txtTipsTag;

  @NonNull
  public final TextView txtTransactionAmount;

  @NonNull
  public final TextView txtTransactionAmountTag;

  @NonNull
  public final TextView txtTransactionDateTime;

  @NonNull
  public final TextView txtTransactionDateTimeTag;

  @NonNull
  public final TextView txtTransactionType;

  @NonNull
  public final TextView txtTransactionTypeTag;

  @Bindable
  protected QRISScanSummaryFragment mFragment;

  @Bindable
  protected QrReceiptLabelBinder mViewModel;

  /**
   * Takes 41 views after the three ViewDataBinding arguments, in the same alphabetical order as
   * the fields. Two arguments of the same type in swapped places would compile yet wire the wrong
   * view, so additions must keep both lists in step.
   */
  protected LayoutQrisSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentHolderRefresh,
      LinearLayout llAcquiringName,
      LinearLayout llCustomerPan,
      LinearLayout llFrom,
      LinearLayout llInvoiceNumber,
      LinearLayout llMerchantNameLocation,
      LinearLayout llMerchantPan,
      LinearLayout llRetrievalReferenceNumber,
      LinearLayout llTerminalId,
      LinearLayout llTips,
      LinearLayout llTipsPrecentageValue,
      LinearLayout llTransactionAmount,
      LinearLayout llTransactionDateTime,
      LinearLayout llTransactionType,
      TextView txtAcquiringName,
      TextView txtAcquiringNameTag,
      TextView txtCustomerPan,
      TextView txtCustomerPanTag,
      TextView txtFrom,
      TextView txtFromTag,
      TextView txtInvoiceNumber,
      TextView txtInvoiceNumberTag,
      TextView txtMerchantLocation,
      TextView txtMerchantName,
      TextView txtMerchantNameLocationTag,
      TextView txtMerchantPanTag,
      TextView txtMerchantPane,
      TextView txtRetrievalReferenceNumber,
      TextView txtRetrievalReferenceNumberTag,
      TextView txtTerminalId,
      TextView txtTerminalIdTag,
      TextView txtTips,
      TextView txtTipsPrecentageValue,
      TextView txtTipsPrecentageValueTag,
      TextView txtTipsTag,
      TextView txtTransactionAmount,
      TextView txtTransactionAmountTag,
      TextView txtTransactionDateTime,
      TextView txtTransactionDateTimeTag,
      TextView txtTransactionType,
      TextView txtTransactionTypeTag) {
    // _localFieldCount is how many observable fields the subclass watches; the base class sizes
    // its field-listener array from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentHolderRefresh = contentHolderRefresh;
    this.llAcquiringName = llAcquiringName;
    this.llCustomerPan = llCustomerPan;
    this.llFrom = llFrom;
    this.llInvoiceNumber = llInvoiceNumber;
    this.llMerchantNameLocation = llMerchantNameLocation;
    this.llMerchantPan = llMerchantPan;
    this.llRetrievalReferenceNumber = llRetrievalReferenceNumber;
    this.llTerminalId = llTerminalId;
    this.llTips = llTips;
    this.llTipsPrecentageValue = llTipsPrecentageValue;
    this.llTransactionAmount = llTransactionAmount;
    this.llTransactionDateTime = llTransactionDateTime;
    this.llTransactionType = llTransactionType;
    this.txtAcquiringName = txtAcquiringName;
    this.txtAcquiringNameTag = txtAcquiringNameTag;
    this.txtCustomerPan = txtCustomerPan;
    this.txtCustomerPanTag = txtCustomerPanTag;
    this.txtFrom = txtFrom;
    this.txtFromTag = txtFromTag;
    this.txtInvoiceNumber = txtInvoiceNumber;
    this.txtInvoiceNumberTag = txtInvoiceNumberTag;
    this.txtMerchantLocation = txtMerchantLocation;
    this.txtMerchantName = txtMerchantName;
    this.txtMerchantNameLocationTag = txtMerchantNameLocationTag;
    this.txtMerchantPanTag = txtMerchantPanTag;
    this.txtMerchantPane = txtMerchantPane;
    this.txtRetrievalReferenceNumber = txtRetrievalReferenceNumber;
    this.txtRetrievalReferenceNumberTag = txtRetrievalReferenceNumberTag;
    this.txtTerminalId = txtTerminalId;
    this.txtTerminalIdTag = txtTerminalIdTag;
    this.txtTips = txtTips;
    this.txtTipsPrecentageValue = txtTipsPrecentageValue;
    this.txtTipsPrecentageValueTag = txtTipsPrecentageValueTag;
    this.txtTipsTag = txtTipsTag;
    this.txtTransactionAmount = txtTransactionAmount;
    this.txtTransactionAmountTag = txtTransactionAmountTag;
    this.txtTransactionDateTime = txtTransactionDateTime;
    this.txtTransactionDateTimeTag = txtTransactionDateTimeTag;
    this.txtTransactionType = txtTransactionType;
    this.txtTransactionTypeTag = txtTransactionTypeTag;
  }

  /**
   * The subclass supplies the body. getFragment only returns mFragment, so it reflects a call here
   * only if that body assigns the field.
   */
  public abstract void setFragment(@Nullable QRISScanSummaryFragment fragment);

  @Nullable
  public QRISScanSummaryFragment getFragment() {
    return mFragment;
  }

  /**
   * Same contract as setFragment, for mViewModel.
   */
  public abstract void setViewModel(@Nullable QrReceiptLabelBinder viewModel);

  @Nullable
  public QrReceiptLabelBinder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutQrisSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default DataBindingComponent, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutQrisSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root; its layout_ attributes get
    // LayoutParams only then.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutQrisSummaryBinding bind(@NonNull View view) {
    // Expects the root view of an inflated layout_qris_summary; the concrete class is chosen from
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutQrisSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot to the inflater with the layout id. If attachToRoot is true,
    // the view is added to root and the binding for the inflated layout is still returned.
    return ViewDataBinding.<LayoutQrisSummaryBinding>inflateInternal(inflater, R.layout.layout_qris_summary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutQrisSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attach.
    return ViewDataBinding.<LayoutQrisSummaryBinding>inflateInternal(inflater, R.layout.layout_qris_summary, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutQrisSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed since bind returns the ViewDataBinding base type.
    return (LayoutQrisSummaryBinding)bind(component, view, R.layout.layout_qris_summary);
  }
}
