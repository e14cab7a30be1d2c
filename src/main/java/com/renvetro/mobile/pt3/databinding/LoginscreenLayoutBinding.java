/*
 * Declares the typed handle for the login screen layout: one final field per exposed view or
 * included sub-binding, plus two bindable variables, a LoginFragment and a LoginFragmentViewModel.
 * Callers get an instance only through the static inflate and bind methods, all of which pass
 * R.layout.loginscreen_layout to ViewDataBinding, so what comes back is a concrete subclass such
 * as LoginscreenLayoutBindingImpl. That subclass implements the two setters, storing the value in
 * the protected fields the getters here return and scheduling a rebind instead of touching views
 * at once.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.footer.FooterCTAButton;
import com.renvetro.mobile.framework.ui.views.notifications.CitiNotificationBanner;
import com.renvetro.mobile.framework.ui.views.ui_helper.CitiNotificationPopup;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.LockableScrollView;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

/**
 * Leaves setFragment and setViewmodel abstract; the subclass supplies them along with the binding
 * logic, while callers work only with the fields and methods declared here.
 */
public abstract class LoginscreenLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CitiNotificationPopup announcementNotify;

  @NonNull
  public final CitiNotificationBanner announcementView;

  @NonNull
  public final CitiButton authloginButton;

  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View bgGradientOverlay;

  /**
   * A nested binding for an included layout, not a View; reach the views inside through its own
   * fields. The same holds for defaultLoginBody, defaultLogoGreetLayout and
   * odysseyConstraintLayout.
   */
  @NonNull
  public final BiometricLoginBodyBinding biometricLoginBody;

  /**
   * Per the include table in the subclass, this ViewSwitcher hosts both biometricLoginBody and
   * defaultLoginBody, and a ViewSwitcher shows one child at a time.
   */
  @NonNull
  public final ViewSwitcher bodyViewswitcher;

  @NonNull
  public final RelativeLayout copyrightMessage;

  @NonNull
  public final DefaultLoginBodyBinding defaultLoginBody;

  @NonNull
  public final DefaultLogoGreetLayoutBinding defaultLogoGreetLayout;

  @NonNull
  public final LinearLayout footerButtons;

  @NonNull
  public final GridView footerButtonsGrid;

  @NonNull
  public final LinearLayout footerLabels;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout footerLayoutBottom;

  @NonNull
  public final LinearLayout footerLayoutTop;

  @NonNull
  public final LinearLayout footerSeparator;

  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final ImageView imgCitiLogo;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout introductionLayout;

  @NonNull
  public final RelativeLayout languageLink;

  @NonNull
  public final ImageView loginBg;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final CitiNotificationPopup networkNotify;

  @NonNull
  public final ImageView odyLoginBg;

  @NonNull
  public final FrameLayout odyLoginLinearlayout;

  @NonNull
  public final FrameLayout odysseyBgLayout;

  @NonNull
  public final OdysseyLoginLayoutBinding odysseyConstraintLayout;

  @NonNull
  public final ImageView odysseyOverlay;

  @NonNull
  public final ConstraintLayout outerLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ScrollView scrollViewInner;

  @NonNull
  public final LockableScrollView scrollViewOuter;

  @NonNull
  public final RelativeLayout supportLink;

  @NonNull
  public final FrameLayout tellus;

  @NonNull
  public final FooterCTAButton tellusBtn;

  @NonNull
  public final RelativeLayout tellusRel;

  @NonNull
  public final LinearLayout tellusSingleLine;

  @NonNull
  public final ImageView tellusSingleimg;

  @NonNull
  public final TextView tellusSingletext;

  @NonNull
  public final CitiNotificationPopup topErrorLayout;

  @NonNull
  public final TextView txtCopyrightMessage;

  @NonNull
  public final TextView txtDisclaim;

  @NonNull
  public final TextView txtLanguageLink;

  @NonNull
  public final TextView txtSupportLink;

  /**
   * Last fragment given to setFragment, or null; the subclass's click handler reads it at the
   * moment the login button is tapped.
   */
  @Bindable
  protected LoginFragment mFragment;

  /**
   * Last view model given to setViewmodel, or null; its content map supplies the bound texts and
   * it is passed on to each included binding.
   */
  @Bindable
  protected LoginFragmentViewModel mViewmodel;

  /**
   * Receives views already resolved by the subclass and stores each in its final field. The
   * argument order must match the subclass's super call exactly: many parameters share a type (ten
   * are LinearLayout), so a swap still compiles but binds the wrong view. The subclass passes 8 as
   * _localFieldCount, one slot per id its onFieldChange handles.
   */
  protected LoginscreenLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiNotificationPopup announcementNotify, CitiNotificationBanner announcementView,
      CitiButton authloginButton, View bgGradientOverlay,
      BiometricLoginBodyBinding biometricLoginBody, ViewSwitcher bodyViewswitcher,
      RelativeLayout copyrightMessage, DefaultLoginBodyBinding defaultLoginBody,
      DefaultLogoGreetLayoutBinding defaultLogoGreetLayout, LinearLayout footerButtons,
      GridView footerButtonsGrid, LinearLayout footerLabels, LinearLayout footerLayout,
      LinearLayout footerLayoutBottom, LinearLayout footerLayoutTop, LinearLayout footerSeparator,
      CitiHeaderView headerView, ImageView imgCitiLogo, LinearLayout innerLayout,
      LinearLayout introductionLayout, RelativeLayout languageLink, ImageView loginBg,
      LinearLayout logoContainer, CitiNotificationPopup networkNotify, ImageView odyLoginBg,
      FrameLayout odyLoginLinearlayout, FrameLayout odysseyBgLayout,
      OdysseyLoginLayoutBinding odysseyConstraintLayout, ImageView odysseyOverlay,
      ConstraintLayout outerLayout, RelativeLayout rootLayout, ScrollView scrollViewInner,
      LockableScrollView scrollViewOuter, RelativeLayout supportLink, FrameLayout tellus,
      FooterCTAButton tellusBtn, RelativeLayout tellusRel, LinearLayout tellusSingleLine,
      ImageView tellusSingleimg, TextView tellusSingletext,
      CitiNotificationPopup topErrorLayout, TextView txtCopyrightMessage, TextView txtDisclaim,
      TextView txtLanguageLink, TextView txtSupportLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementNotify = announcementNotify;
    this.announcementView = announcementView;
    this.authloginButton = authloginButton;
    this.bgGradientOverlay = bgGradientOverlay;
    this.biometricLoginBody = biometricLoginBody;
    this.bodyViewswitcher = bodyViewswitcher;
    this.copyrightMessage = copyrightMessage;
    this.defaultLoginBody = defaultLoginBody;
    this.defaultLogoGreetLayout = defaultLogoGreetLayout;
    this.footerButtons = footerButtons;
    this.footerButtonsGrid = footerButtonsGrid;
    this.footerLabels = footerLabels;
    this.footerLayout = footerLayout;
    this.footerLayoutBottom = footerLayoutBottom;
    this.footerLayoutTop = footerLayoutTop;
    this.footerSeparator = footerSeparator;
    this.headerView = headerView;
    this.imgCitiLogo = imgCitiLogo;
    this.innerLayout = innerLayout;
    this.introductionLayout = introductionLayout;
    this.languageLink = languageLink;
    this.loginBg = loginBg;
    this.logoContainer = logoContainer;
    this.networkNotify = networkNotify;
    this.odyLoginBg = odyLoginBg;
    this.odyLoginLinearlayout = odyLoginLinearlayout;
    this.odysseyBgLayout = odysseyBgLayout;
    this.odysseyConstraintLayout = odysseyConstraintLayout;
    this.odysseyOverlay = odysseyOverlay;
    this.outerLayout = outerLayout;
    this.rootLayout = rootLayout;
    this.scrollViewInner = scrollViewInner;
    this.scrollViewOuter = scrollViewOuter;
    this.supportLink = supportLink;
    this.tellus = tellus;
    this.tellusBtn = tellusBtn;
    this.tellusRel = tellusRel;
    this.tellusSingleLine = tellusSingleLine;
    this.tellusSingleimg = tellusSingleimg;
    this.tellusSingletext = tellusSingletext;
    this.topErrorLayout = topErrorLayout;
    this.txtCopyrightMessage = txtCopyrightMessage;
    this.txtDisclaim = txtDisclaim;
    this.txtLanguageLink = txtLanguageLink;
    this.txtSupportLink = txtSupportLink;
  }

  /**
   * The subclass stores the fragment, sets a dirty bit, notifies id 7 and requests a rebind rather
   * than updating views directly.
   */
  public abstract void setFragment(@Nullable LoginFragment fragment);

  @Nullable
  public LoginFragment getFragment() {
    // Null until setFragment runs, or after it is called with null.
    return mFragment;
  }

  /**
   * The subclass stores the view model, sets a dirty bit, notifies id 27 and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable LoginFragmentViewModel viewmodel);

  @Nullable
  public LoginFragmentViewModel getViewmodel() {
    // Null until setViewmodel runs, or after it is called with null.
    return mViewmodel;
  }

  /**
   * Inflates a fresh hierarchy with the default binding component; with attachToRoot false, root
   * only supplies layout parameters and the caller attaches the result.
   */
  @NonNull
  public static LoginscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static LoginscreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here; the explicit type argument fixes what inflateInternal
    // returns, and component may be null.
    return ViewDataBinding.<LoginscreenLayoutBinding>inflateInternal(inflater, R.layout.loginscreen_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<LoginscreenLayoutBinding>inflateInternal(inflater, R.layout.loginscreen_layout, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from loginscreen_layout instead of inflating a new one.
   */
  public static LoginscreenLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginscreenLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from loginscreen_layout; a root from any other
    // layout does not yield this binding type.
    return (LoginscreenLayoutBinding)bind(component, view, R.layout.loginscreen_layout);
  }
}
