/*
 * Holds final references to thirty-two views of fragment_my_qr, plus static factories that inflate
 * that layout or bind an already inflated copy of it. Public overloads fill in the library's
 * default binding component and defer to deprecated versions, which call ViewDataBinding with the
 * layout resource and return FragmentMyQrBindingImpl. None of the fields holds the layout's root
 * view; callers reach it through getRoot(). A ScanPayViewModel can be attached through the
 * abstract setter and read back through getViewModel, which returns null until a setter call.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import app.payment.scan.ScanPayViewModel;
import com.renvetro.mobile.framework.ui.views.CitiAmountField;
import com.renvetro.mobile.framework.ui.views.SwitchButton;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;

import com.renvetro.mobile.payment.R;

/**
 * Typed holder for the views of fragment_my_qr, the My QR screen of MyQRFragment: registration state, account and amount entry, the QR codes and the shareable copy.
 */
public abstract class FragmentMyQrBinding extends ViewDataBinding {
  /**
   * Slot 1 of the mapped array, not the root. The subclass fills it from id sv_my_qr, while the
   * root in slot 0 is kept only by the base class.
   */
  @NonNull
  public final ScrollView svMyQr;

  @NonNull
  public final RelativeLayout rlRegQr;

  @NonNull
  public final TextView tvReg;

  @NonNull
  public final TextView txtRegDesc;

  @NonNull
  public final TextView tvCustDetails;

  @NonNull
  public final TextView tvCustAcc;

  @NonNull
  public final TextView tvSavingAcc;

  @NonNull
  public final TextView tvAvailableBalance;

  /**
   * Declared with the framework's CitiAmountField type. The subclass's cast fails with
   * ClassCastException during construction if the layout holds another view class under et_amount.
   */
  @NonNull
  public final CitiAmountField etAmount;

  @NonNull
  public final CitiErrorView amountErrorView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final LinearLayout llAllowPayer;

  @NonNull
  public final SwitchButton swPaye;

  @NonNull
  public final TextView txtAllowAmt;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView tvDate;

  /**
   * Declared as a plain View, like viewReceiveAt, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View viewDate;

  @NonNull
  public final TextView txtExpireDate;

  @NonNull
  public final LinearLayout llReceiveAt;

  @NonNull
  public final TextView txtReceiveAt;

  @NonNull
  public final View viewReceiveAt;

  /**
   * ivQRCode, ivQRCodeThump, ivQRShareCode and ivQRShareCodeThump are four separate ImageViews
   * filled from four slots. Setting an image on one leaves the other three unchanged.
   */
  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final ImageView ivQRCodeThump;

  /**
   * rlQrShareview and the tvCustShare and ivQRShare views that follow are separate view objects
   * from the similarly named views above, so each must be set on its own.
   */
  @NonNull
  public final RelativeLayout rlQrShareview;

  @NonNull
  public final TextView tvCustShareDetails;

  @NonNull
  public final TextView tvCustShareAcc;

  @NonNull
  public final TextView tvCustShareMobile;

  @NonNull
  public final ImageView ivQRShareCode;

  @NonNull
  public final ImageView ivQRShareCodeThump;

  @NonNull
  public final TextView tvShareExport;

  @NonNull
  public final TextView tvTnC;

  @NonNull
  public final Button btnScanPay;

  /**
   * Assigns all thirty-two views in parameter order. The subclass passes bindings[1] through
   * bindings[32] in this same order, so adding a view means changing the parameter list, the casts
   * and the slot table together.
   */
  protected FragmentMyQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView svMyQr, RelativeLayout rlRegQr, TextView tvReg, TextView txtRegDesc, TextView tvCustDetails, TextView tvCustAcc, TextView tvSavingAcc, TextView tvAvailableBalance, CitiAmountField etAmount, CitiErrorView amountErrorView, TextView txtAmount, LinearLayout llAllowPayer, SwitchButton swPaye, TextView txtAllowAmt, LinearLayout llDate, TextView tvDate, View viewDate, TextView txtExpireDate, LinearLayout llReceiveAt, TextView txtReceiveAt, View viewReceiveAt, ImageView ivQRCode, ImageView ivQRCodeThump, RelativeLayout rlQrShareview, TextView tvCustShareDetails, TextView tvCustShareAcc, TextView tvCustShareMobile, ImageView ivQRShareCode, ImageView ivQRShareCodeThump, TextView tvShareExport, TextView tvTnC, Button btnScanPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svMyQr = svMyQr;
    this.rlRegQr = rlRegQr;
    this.tvReg = tvReg;
    this.txtRegDesc = txtRegDesc;
    this.tvCustDetails = tvCustDetails;
    this.tvCustAcc = tvCustAcc;
    this.tvSavingAcc = tvSavingAcc;
    this.tvAvailableBalance = tvAvailableBalance;
    this.etAmount = etAmount;
    this.amountErrorView = amountErrorView;
    this.txtAmount = txtAmount;
    this.llAllowPayer = llAllowPayer;
    this.swPaye = swPaye;
    this.txtAllowAmt = txtAllowAmt;
    this.llDate = llDate;
    this.tvDate = tvDate;
    this.viewDate = viewDate;
    this.txtExpireDate = txtExpireDate;
    this.llReceiveAt = llReceiveAt;
    this.txtReceiveAt = txtReceiveAt;
    this.viewReceiveAt = viewReceiveAt;
    this.ivQRCode = ivQRCode;
    this.ivQRCodeThump = ivQRCodeThump;
    this.rlQrShareview = rlQrShareview;
    this.tvCustShareDetails = tvCustShareDetails;
    this.tvCustShareAcc = tvCustShareAcc;
    this.tvCustShareMobile = tvCustShareMobile;
    this.ivQRShareCode = ivQRShareCode;
    this.ivQRShareCodeThump = ivQRShareCodeThump;
    this.tvShareExport = tvShareExport;
    this.tvTnC = tvTnC;
    this.btnScanPay = btnScanPay;
  }

  @Bindable
  protected ScanPayViewModel mViewModel;

  /**
   * The subclass's implementation only stores the model; no view in this layout is updated from
   * it.
   */
  public abstract void setViewModel(@Nullable ScanPayViewModel viewModel);

  @Nullable
  public ScanPayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the new root view to root. The binding is returned either way.
   */
  @NonNull
  public static FragmentMyQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot() in a container
   * itself.
   */
  @NonNull
  public static FragmentMyQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_my_qr instead of inflating a new tree.
   */
  @NonNull
  public static FragmentMyQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads land here or in the next one. inflateInternal inflates
   * fragment_my_qr with the given component and returns the binding typed by the explicit type
   * argument.
   */
  @NonNull
  @Deprecated
  public static FragmentMyQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyQrBinding>inflateInternal(inflater, R.layout.fragment_my_qr, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMyQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyQrBinding>inflateInternal(inflater, R.layout.fragment_my_qr, null, false, component);
  }

  /**
   * Delegates to ViewDataBinding's static bind with this layout's id; the cast narrows the result
   * to this binding type.
   */
  @NonNull
  @Deprecated
  public static FragmentMyQrBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyQrBinding)bind(component, view, R.layout.fragment_my_qr);
  }
}
