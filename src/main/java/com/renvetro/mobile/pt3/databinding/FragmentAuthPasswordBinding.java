/*
 * Binds the fragment_auth_password layout through the Android data-binding library and exposes
 * each of its views as a final field, together with a bindable AutoAuthViewModel. Among those
 * views are a header, a PIN round view, a keyboard, a progress bar, a confirmation view, two
 * buttons and a set of text and image views. A subclass passes every view into the constructor,
 * which stores them in order, and it must implement setViewModel. The static bind and inflate
 * factories fill in DataBindingUtil's default component when none is given. They then build the
 * binding from this layout's resource id and cast it to this type.
 */
package com.renvetro.mobile.pt3.databinding;

import app.fingerprint.AutoAuthViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.pin.KeyboardView;
import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentAuthPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView authCancelTransaction;

  @NonNull
  public final CitiHeaderView authHeader;

  @NonNull
  public final ImageView authIconLock;

  @NonNull
  public final LinearLayout authLinearProgress;

  @NonNull
  public final ProgressBar authProgress;

  @NonNull
  public final RelativeLayout authRelaParent;

  @NonNull
  public final LinearLayout authRelativeContainer;

  @NonNull
  public final ScrollView authScrollView;

  @NonNull
  public final TextView authSetUnlockcodeMessage;

  @NonNull
  public final TextView authSmsMessage;

  @NonNull
  public final CitiButton authTextDone;

  @NonNull
  public final CitiButton authTextProceed;

  @NonNull
  public final TextView authTextProgress;

  @NonNull
  public final TextView authTvContent;

  @NonNull
  public final TextView authTvDescribe;

  @NonNull
  public final TextView authUnlockCode;

  @NonNull
  public final CitiConfirmationView authViewConfirm;

  @NonNull
  public final KeyboardView authViewKeyboard;

  @NonNull
  public final PinCodeRoundView authViewPassword;

  @NonNull
  public final LinearLayout universalAuthContainer;

  @NonNull
  public final ImageView universalAuthIconLock;

  @NonNull
  public final TextView universalAuthTvContent;

  @NonNull
  public final TextView universalAuthTvDescribe;

  @NonNull
  public final View viewPlaceHolder;

  @Bindable
  protected AutoAuthViewModel mViewModel;

  /**
   * Parameters are matched by position. Many of them share a type, such as TextView, LinearLayout,
   * ImageView and the two buttons. Passing two of those in swapped order would still compile but
   * would wire the wrong views to the fields.
   */
  protected FragmentAuthPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authCancelTransaction, CitiHeaderView authHeader, ImageView authIconLock,
      LinearLayout authLinearProgress, ProgressBar authProgress, RelativeLayout authRelaParent,
      LinearLayout authRelativeContainer, ScrollView authScrollView,
      TextView authSetUnlockcodeMessage, TextView authSmsMessage, CitiButton authTextDone,
      CitiButton authTextProceed, TextView authTextProgress, TextView authTvContent,
      TextView authTvDescribe, TextView authUnlockCode, CitiConfirmationView authViewConfirm,
      KeyboardView authViewKeyboard, PinCodeRoundView authViewPassword,
      LinearLayout universalAuthContainer, ImageView universalAuthIconLock,
      TextView universalAuthTvContent, TextView universalAuthTvDescribe, View viewPlaceHolder) {
    // The base constructor must run first. It receives the root and local field count before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.authCancelTransaction = authCancelTransaction;
    this.authHeader = authHeader;
    this.authIconLock = authIconLock;
    this.authLinearProgress = authLinearProgress;
    this.authProgress = authProgress;
    this.authRelaParent = authRelaParent;
    this.authRelativeContainer = authRelativeContainer;
    this.authScrollView = authScrollView;
    this.authSetUnlockcodeMessage = authSetUnlockcodeMessage;
    this.authSmsMessage = authSmsMessage;
    this.authTextDone = authTextDone;
    this.authTextProceed = authTextProceed;
    this.authTextProgress = authTextProgress;
    this.authTvContent = authTvContent;
    this.authTvDescribe = authTvDescribe;
    this.authUnlockCode = authUnlockCode;
    this.authViewConfirm = authViewConfirm;
    this.authViewKeyboard = authViewKeyboard;
    this.authViewPassword = authViewPassword;
    this.universalAuthContainer = universalAuthContainer;
    this.universalAuthIconLock = universalAuthIconLock;
    this.universalAuthTvContent = universalAuthTvContent;
    this.universalAuthTvDescribe = universalAuthTvDescribe;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  /**
   * Uses the default component. The view must come from fragment_auth_password for the cast
   * further down to succeed.
   */
  public static FragmentAuthPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to the four-argument overload with the default component filled in.
   */
  public static FragmentAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Declared abstract because storing the model and requesting a rebind are left to the subclass.
   */
  public abstract void setViewModel(@Nullable AutoAuthViewModel viewModel);

  @Nullable
  public AutoAuthViewModel getViewModel() {
    // Returns whatever was last stored, possibly null; this call triggers no binding.
    return mViewModel;
  }

  @Deprecated
  public static FragmentAuthPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from fragment_auth_password. A view from
    // another layout would yield a different binding type.
    return (FragmentAuthPasswordBinding)bind(component, view, R.layout.fragment_auth_password);
  }

  @Deprecated
  public static FragmentAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is attached only when attachToRoot is true. Otherwise root merely provides
    // layout parameters.
    return (FragmentAuthPasswordBinding)inflateInternal(inflater, R.layout.fragment_auth_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that takes an explicit component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view carries no layout parameters
    // until it is added somewhere.
    return (FragmentAuthPasswordBinding)inflateInternal(inflater, R.layout.fragment_auth_password, null, false, component);
  }
}
