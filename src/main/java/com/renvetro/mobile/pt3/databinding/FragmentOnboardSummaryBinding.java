/*
 * Holds typed references to each identified view of the onboarding summary layout, plus a bindable
 * OnboardingViewModel2 slot. Four items each appear as a container, an image holder, an image and
 * a label, alongside a title, a subtitle, a pending label and a proceed button. The static
 * factories forward to deprecated overloads with DataBindingUtil's default component.
 * ViewDataBinding then builds the concrete subclass from the layout resource id. The view fields
 * are final and set once in the constructor, so only the model can change after construction.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.onboarding2.OnboardingViewModel2;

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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;

/**
 * The constructor is protected, so outside code gets an instance through inflate or bind, and a
 * subclass supplies the setter and rebinding logic.
 */
public abstract class FragmentOnboardSummaryBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton btnProceed;

  @NonNull
  public final LinearLayout btnProceedLayout;

  @NonNull
  public final ImageView imgAndroidfp;

  @NonNull
  public final ImageView imgCardActivation;

  @NonNull
  public final ImageView imgCmt;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final RelativeLayout itemAndroidFp;

  @NonNull
  public final RelativeLayout itemCardActivation;

  @NonNull
  public final RelativeLayout itemMobileToken;

  @NonNull
  public final RelativeLayout itemNotification;

  @NonNull
  public final LinearLayout llImgAndroidfp;

  @NonNull
  public final LinearLayout llImgCardActivation;

  @NonNull
  public final LinearLayout llImgCmt;

  @NonNull
  public final LinearLayout llImgNotification;

  @NonNull
  public final LinearLayout llScrollMain;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView svOnboardingItems;

  @NonNull
  public final TextView tvOnboardingPending;

  @NonNull
  public final TextView tvOnboardingSubTitle;

  @NonNull
  public final TextView tvOnboardingTitle;

  @NonNull
  public final TextView txtAndroidfp;

  @NonNull
  public final TextView txtCardActivation;

  @NonNull
  public final TextView txtCmt;

  @NonNull
  public final TextView txtNotifications;

  @Bindable
  protected OnboardingViewModel2 mViewmodel;

  /**
   * Arguments follow the field order, not the order of views in the layout, so a subclass must
   * pass each view in its matching slot; _localFieldCount goes to ViewDataBinding for its field
   * tracking.
   */
  protected FragmentOnboardSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiButton btnProceed, LinearLayout btnProceedLayout,
      ImageView imgAndroidfp, ImageView imgCardActivation, ImageView imgCmt,
      ImageView imgNotifications, RelativeLayout itemAndroidFp, RelativeLayout itemCardActivation,
      RelativeLayout itemMobileToken, RelativeLayout itemNotification, LinearLayout llImgAndroidfp,
      LinearLayout llImgCardActivation, LinearLayout llImgCmt, LinearLayout llImgNotification,
      LinearLayout llScrollMain, RelativeLayout rootLayout, ScrollView svOnboardingItems,
      TextView tvOnboardingPending, TextView tvOnboardingSubTitle, TextView tvOnboardingTitle,
      TextView txtAndroidfp, TextView txtCardActivation, TextView txtCmt, TextView txtNotifications) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceed = btnProceed;
    this.btnProceedLayout = btnProceedLayout;
    this.imgAndroidfp = imgAndroidfp;
    this.imgCardActivation = imgCardActivation;
    this.imgCmt = imgCmt;
    this.imgNotifications = imgNotifications;
    this.itemAndroidFp = itemAndroidFp;
    this.itemCardActivation = itemCardActivation;
    this.itemMobileToken = itemMobileToken;
    this.itemNotification = itemNotification;
    this.llImgAndroidfp = llImgAndroidfp;
    this.llImgCardActivation = llImgCardActivation;
    this.llImgCmt = llImgCmt;
    this.llImgNotification = llImgNotification;
    this.llScrollMain = llScrollMain;
    this.rootLayout = rootLayout;
    this.svOnboardingItems = svOnboardingItems;
    this.tvOnboardingPending = tvOnboardingPending;
    this.tvOnboardingSubTitle = tvOnboardingSubTitle;
    this.tvOnboardingTitle = tvOnboardingTitle;
    this.txtAndroidfp = txtAndroidfp;
    this.txtCardActivation = txtCardActivation;
    this.txtCmt = txtCmt;
    this.txtNotifications = txtNotifications;
  }

  /**
   * The subclass decides whether storing a model also marks the binding dirty.
   */
  public abstract void setViewmodel(@Nullable OnboardingViewModel2 viewmodel);

  /**
   * Returns the stored model unchanged, which is null before any model is set.
   */
  @Nullable
  public OnboardingViewModel2 getViewmodel() {
    return mViewmodel;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentOnboardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static FragmentOnboardSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding class from the layout resource id; the type argument
    // fixes the return type to this class.
    return ViewDataBinding.<FragmentOnboardSummaryBinding>inflateInternal(inflater, R.layout.fragment_onboard_summary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean no parent layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<FragmentOnboardSummaryBinding>inflateInternal(inflater, R.layout.fragment_onboard_summary, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_onboard_summary, whose id is
    // passed for the lookup.
    return (FragmentOnboardSummaryBinding)bind(component, view, R.layout.fragment_onboard_summary);
  }
}
