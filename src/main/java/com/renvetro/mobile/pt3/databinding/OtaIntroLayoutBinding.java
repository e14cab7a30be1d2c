/*
 * Declares the binding surface for the OTA intro layout: final references to twenty-one views, a
 * bindable fragment and ContentViewModel, and static factories that either inflate
 * R.layout.ota_intro_layout or bind a view that is already inflated. A subclass supplies the
 * located views through the protected constructor and implements the two abstract setters; the
 * getters return the protected fields mFragment and mViewmodel. Each factory overload without a
 * component argument fills in DataBindingUtil's default component and delegates to a deprecated
 * overload that takes one.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAIntroFragment;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import onboarding.content.ContentViewModel;

public abstract class OtaIntroLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView helloDescriptionTv;

  @NonNull
  public final TextView helloTitleTv;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final CUCiruclarProgressButton odysseyOtaEnableButton;

  @NonNull
  public final TextView otaDisableMobiledataTv;

  @NonNull
  public final TextView otaEnableMobiledataTv;

  @NonNull
  public final LinearLayout otaEnableSwitchLl;

  @NonNull
  public final CitiSwitch otaEnableSwitchOff;

  @NonNull
  public final TextView otaKeepUpdatedTv;

  /**
   * The root ScrollView of the layout, passed in from slot 0 of the mapped views.
   */
  @NonNull
  public final ScrollView otaParentSvLayout;

  @NonNull
  public final ImageButton otaScrollArrowImgview;

  @NonNull
  public final TextView otaScrollTv;

  @NonNull
  public final ImageView otaTitleBannerImgview;

  @NonNull
  public final TextView otaUpTodateTv;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textWhatsNewTv;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final ImageView whatsnew;

  @NonNull
  public final ImageView whatsnewImg;

  @NonNull
  public final FrameLayout whatsnewLl;

  /**
   * Protected so that a subclass setter can store the value; nothing in this class notifies
   * observers when it changes.
   */
  @Bindable
  protected OdysseyOTAIntroFragment mFragment;

  @Bindable
  protected ContentViewModel mViewmodel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * The views arrive already located and are stored in parameter order.
   */
  protected OtaIntroLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView helloDescriptionTv, TextView helloTitleTv, LinearLayout linearLayout3,
      LinearLayout ll, CUCiruclarProgressButton odysseyOtaEnableButton,
      TextView otaDisableMobiledataTv, TextView otaEnableMobiledataTv, LinearLayout otaEnableSwitchLl,
      CitiSwitch otaEnableSwitchOff, TextView otaKeepUpdatedTv, ScrollView otaParentSvLayout,
      ImageButton otaScrollArrowImgview, TextView otaScrollTv, ImageView otaTitleBannerImgview,
      TextView otaUpTodateTv, View separator, TextView textWhatsNewTv, TextView titleTextview,
      ImageView whatsnew, ImageView whatsnewImg, FrameLayout whatsnewLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helloDescriptionTv = helloDescriptionTv;
    this.helloTitleTv = helloTitleTv;
    this.linearLayout3 = linearLayout3;
    this.ll = ll;
    this.odysseyOtaEnableButton = odysseyOtaEnableButton;
    this.otaDisableMobiledataTv = otaDisableMobiledataTv;
    this.otaEnableMobiledataTv = otaEnableMobiledataTv;
    this.otaEnableSwitchLl = otaEnableSwitchLl;
    this.otaEnableSwitchOff = otaEnableSwitchOff;
    this.otaKeepUpdatedTv = otaKeepUpdatedTv;
    this.otaParentSvLayout = otaParentSvLayout;
    this.otaScrollArrowImgview = otaScrollArrowImgview;
    this.otaScrollTv = otaScrollTv;
    this.otaTitleBannerImgview = otaTitleBannerImgview;
    this.otaUpTodateTv = otaUpTodateTv;
    this.separator = separator;
    this.textWhatsNewTv = textWhatsNewTv;
    this.titleTextview = titleTextview;
    this.whatsnew = whatsnew;
    this.whatsnewImg = whatsnewImg;
    this.whatsnewLl = whatsnewLl;
  }

  public abstract void setFragment(@Nullable OdysseyOTAIntroFragment Fragment);

  @Nullable
  public OdysseyOTAIntroFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewmodel(@Nullable ContentViewModel Viewmodel);

  @Nullable
  public ContentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated tree is added to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static OtaIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the result is not attached to any container.
   */
  @NonNull
  public static OtaIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtaIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates the layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<OtaIntroLayoutBinding>inflateInternal(inflater, R.layout.ota_intro_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static OtaIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<OtaIntroLayoutBinding>inflateInternal(inflater, R.layout.ota_intro_layout, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from ota_intro_layout, this binds it with the default component.
   */
  public static OtaIntroLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtaIntroLayoutBinding bind(@NonNull View view, Object bindingComponent) {
    // The layout id lets the lookup pick the binding for this layout; the cast assumes the view
    // really came from ota_intro_layout.
    return (OtaIntroLayoutBinding)bind(bindingComponent, view, R.layout.ota_intro_layout);
  }
}
