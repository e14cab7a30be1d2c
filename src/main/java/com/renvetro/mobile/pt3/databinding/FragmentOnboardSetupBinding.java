/*
 * Holds typed references to each view with an id in the onboarding setup layout, plus one bindable
 * OnboardingViewModel slot, and offers static factories that inflate that layout or attach to a
 * view already inflated from it. Each non-deprecated factory forwards to a deprecated overload
 * with DataBindingUtil's default component. Those overloads give the layout resource id to
 * ViewDataBinding, which builds the concrete subclass. The view fields are final and set once in
 * the constructor, so an instance keeps the same views for its lifetime; only the view model can
 * change later, through the abstract setter.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.onboarding2.OnboardingViewModel;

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
public abstract class FragmentOnboardSetupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnProceedLayout;

  @NonNull
  public final CitiButton getstartedButton;

  @NonNull
  public final ImageView imgAndroidfp;

  @NonNull
  public final ImageView imgCmt;

  @NonNull
  public final ImageView imgNotifications;

  @NonNull
  public final RelativeLayout itemAndroidFp;

  @NonNull
  public final RelativeLayout itemMobileToken;

  @NonNull
  public final LinearLayout itemNotification;

  @NonNull
  public final LinearLayout llImgAndroidfp;

  @NonNull
  public final LinearLayout llImgCmt;

  @NonNull
  public final LinearLayout llImgNotifications;

  @NonNull
  public final LinearLayout llOnboardingItemsPending;

  @NonNull
  public final TextView onBoardDesc;

  @NonNull
  public final TextView onboardingLearnMoreLink;

  @NonNull
  public final TextView onboardingtncLink;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView svOnboardingItems;

  @NonNull
  public final TextView tvOnboardingTitle;

  @NonNull
  public final TextView txtAndroidfp;

  @NonNull
  public final TextView txtAndroidfpDesc;

  @NonNull
  public final TextView txtCmt;

  @NonNull
  public final TextView txtCmtDesc;

  @NonNull
  public final TextView txtNotifications;

  @NonNull
  public final TextView txtNotificationsDesc;

  @NonNull
  public final TextView txtNotificationsDisclaimer;

  @Bindable
  protected OnboardingViewModel mViewmodel;

  /**
   * Arguments follow the field order, not the order of views in the layout, so a subclass must
   * pass each view in its matching slot; _localFieldCount goes to ViewDataBinding, which sizes its
   * tracking of observed fields with it.
   */
  protected FragmentOnboardSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnProceedLayout, CitiButton getstartedButton, ImageView imgAndroidfp,
      ImageView imgCmt, ImageView imgNotifications, RelativeLayout itemAndroidFp,
      RelativeLayout itemMobileToken, LinearLayout itemNotification, LinearLayout llImgAndroidfp,
      LinearLayout llImgCmt, LinearLayout llImgNotifications, LinearLayout llOnboardingItemsPending,
      TextView onBoardDesc, TextView onboardingLearnMoreLink, TextView onboardingtncLink,
      RelativeLayout rootLayout, ScrollView svOnboardingItems, TextView tvOnboardingTitle,
      TextView txtAndroidfp, TextView txtAndroidfpDesc, TextView txtCmt, TextView txtCmtDesc,
      TextView txtNotifications, TextView txtNotificationsDesc,
      TextView txtNotificationsDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceedLayout = btnProceedLayout;
    this.getstartedButton = getstartedButton;
    this.imgAndroidfp = imgAndroidfp;
    this.imgCmt = imgCmt;
    this.imgNotifications = imgNotifications;
    this.itemAndroidFp = itemAndroidFp;
    this.itemMobileToken = itemMobileToken;
    this.itemNotification = itemNotification;
    this.llImgAndroidfp = llImgAndroidfp;
    this.llImgCmt = llImgCmt;
    this.llImgNotifications = llImgNotifications;
    this.llOnboardingItemsPending = llOnboardingItemsPending;
    this.onBoardDesc = onBoardDesc;
    this.onboardingLearnMoreLink = onboardingLearnMoreLink;
    this.onboardingtncLink = onboardingtncLink;
    this.rootLayout = rootLayout;
    this.svOnboardingItems = svOnboardingItems;
    this.tvOnboardingTitle = tvOnboardingTitle;
    this.txtAndroidfp = txtAndroidfp;
    this.txtAndroidfpDesc = txtAndroidfpDesc;
    this.txtCmt = txtCmt;
    this.txtCmtDesc = txtCmtDesc;
    this.txtNotifications = txtNotifications;
    this.txtNotificationsDesc = txtNotificationsDesc;
    this.txtNotificationsDisclaimer = txtNotificationsDisclaimer;
  }

  /**
   * The subclass decides whether storing a new model also marks the binding dirty or schedules a
   * rebind.
   */
  public abstract void setViewmodel(@Nullable OnboardingViewModel viewmodel);

  /**
   * Returns the stored model unchanged, which is null before the first setViewmodel call or after
   * null was set.
   */
  @Nullable
  public OnboardingViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentOnboardSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned binding's
   * root view to a hierarchy.
   */
  @NonNull
  public static FragmentOnboardSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding class from the layout resource id; the type argument
    // fixes the return type to this class.
    return ViewDataBinding.<FragmentOnboardSetupBinding>inflateInternal(inflater, R.layout.fragment_onboard_setup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean no parent layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<FragmentOnboardSetupBinding>inflateInternal(inflater, R.layout.fragment_onboard_setup, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_onboard_setup, whose id is
    // passed here for the lookup.
    return (FragmentOnboardSetupBinding)bind(component, view, R.layout.fragment_onboard_setup);
  }
}
