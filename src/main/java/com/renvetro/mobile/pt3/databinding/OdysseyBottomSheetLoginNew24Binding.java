/*
 * Holds typed references to the views of the odyssey_bottom_sheet_login_new_24 login bottom sheet
 * and offers static factories that either inflate that layout or bind a view that is already
 * inflated. Each factory overload without a component argument fills in DataBindingUtil's default
 * component and delegates to a deprecated overload. That overload passes the layout id to
 * ViewDataBinding and casts the returned binding to this type. The view fields are filled once by
 * the constructor, which a concrete subclass calls after locating each view, so callers read the
 * fields directly instead of calling findViewById.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class OdysseyBottomSheetLoginNew24Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lblUsername;

  @NonNull
  public final LinearLayout llErrorMsg;

  @NonNull
  public final LinearLayout llNewForgot;

  @NonNull
  public final LinearLayout llSwitchProfile;

  /**
   * Typed as a plain View, so callers can use only View methods on it unless they cast it to a
   * narrower type.
   */
  @NonNull
  public final View loader;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final CUCiruclarProgressButton odysseyLoginButton;

  /**
   * Also typed as a plain View; its narrower type is not exposed through this binding.
   */
  @NonNull
  public final View odysseyLoginTextInputSipedittxt;

  @NonNull
  public final CUCiruclarProgressButton odysseyResetButton;

  @NonNull
  public final CUCiruclarProgressButton odysseySendSms;

  @NonNull
  public final CUCiruclarProgressButton odysseyUseFingerButton;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvNewForgot;

  @NonNull
  public final TextView tvSwitchProfile;

  @NonNull
  public final TextView txtErrorMsg;

  @NonNull
  public final OdysseyTextInputEditText txtPassword;

  @NonNull
  public final TextView txtUserError;

  @NonNull
  public final OdysseyTextInputEditText txtUserID;

  @NonNull
  public final TextView userIDTv;

  /**
   * The view arguments arrive in alphabetical field order, not layout order, so a subclass must
   * pass them in exactly this sequence; swapping two arguments of the same type, such as two
   * TextViews, would compile and quietly wire the wrong view to a field.
   */
  protected OdysseyBottomSheetLoginNew24Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView imageView, TextView lblUsername,
      LinearLayout llErrorMsg, LinearLayout llNewForgot, LinearLayout llSwitchProfile, View loader,
      LinearLayout middleLayout, CUCiruclarProgressButton odysseyLoginButton,
      View odysseyLoginTextInputSipedittxt, CUCiruclarProgressButton odysseyResetButton,
      CUCiruclarProgressButton odysseySendSms, CUCiruclarProgressButton odysseyUseFingerButton,
      FrameLayout root, TextView titleTextView, TextView tvNewForgot, TextView tvSwitchProfile,
      TextView txtErrorMsg, OdysseyTextInputEditText txtPassword, TextView txtUserError,
      OdysseyTextInputEditText txtUserID, TextView userIDTv) {
    // _localFieldCount tells ViewDataBinding how many observable objects this binding may watch;
    // the subclass supplies the count it needs.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.lblUsername = lblUsername;
    this.llErrorMsg = llErrorMsg;
    this.llNewForgot = llNewForgot;
    this.llSwitchProfile = llSwitchProfile;
    this.loader = loader;
    this.middleLayout = middleLayout;
    this.odysseyLoginButton = odysseyLoginButton;
    this.odysseyLoginTextInputSipedittxt = odysseyLoginTextInputSipedittxt;
    this.odysseyResetButton = odysseyResetButton;
    this.odysseySendSms = odysseySendSms;
    this.odysseyUseFingerButton = odysseyUseFingerButton;
    this.root = root;
    this.titleTextView = titleTextView;
    this.tvNewForgot = tvNewForgot;
    this.tvSwitchProfile = tvSwitchProfile;
    this.txtErrorMsg = txtErrorMsg;
    this.txtPassword = txtPassword;
    this.txtUserError = txtUserError;
    this.txtUserID = txtUserID;
    this.userIDTv = userIDTv;
  }

  @NonNull
  public static OdysseyBottomSheetLoginNew24Binding bind(@NonNull View view) {
    // Uses whatever default component is registered with DataBindingUtil, which is null when none
    // has been set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OdysseyBottomSheetLoginNew24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OdysseyBottomSheetLoginNew24Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding returns for this layout id is of this
    // class; a view from another layout would yield a different binding class and fail here with
    // ClassCastException.
    return (OdysseyBottomSheetLoginNew24Binding)bind(component, view, R.layout.odyssey_bottom_sheet_login_new_24);
  }

  @Deprecated
  @NonNull
  public static OdysseyBottomSheetLoginNew24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and the caller must add the returned binding's root view itself.
    return (OdysseyBottomSheetLoginNew24Binding)inflateInternal(inflater, R.layout.odyssey_bottom_sheet_login_new_24, root, attachToRoot, component);
  }

  @NonNull
  public static OdysseyBottomSheetLoginNew24Binding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component fallback as bind(View), used for inflation without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OdysseyBottomSheetLoginNew24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so no parent-derived
    // layout parameters are applied until the caller attaches the root view.
    return (OdysseyBottomSheetLoginNew24Binding)inflateInternal(inflater, R.layout.odyssey_bottom_sheet_login_new_24, null, false, component);
  }
}
