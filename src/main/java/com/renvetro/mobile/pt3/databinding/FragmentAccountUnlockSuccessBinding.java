/*
 * Declares the typed view holder for the fragment_account_unlock_success layout. A concrete
 * subclass finds each view and passes it to the constructor, which stores it in a final field. The
 * class also holds a bindable view model slot. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). Setting the view model is
 * left abstract, so the subclass decides how a new model marks its views for refresh; getViewmodel
 * only reads back the stored field.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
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
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentViewModel;

public abstract class FragmentAccountUnlockSuccessBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton btnProceed;

  @NonNull
  public final RelativeLayout btnProceedLayout;

  @NonNull
  public final CitiHeaderView closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llLogInNow;

  @NonNull
  public final LinearLayout llResetMyPassword;

  @NonNull
  public final RelativeLayout rootlayout;

  @NonNull
  public final ScrollView svParent;

  @NonNull
  public final ImageView tickImageView;

  @NonNull
  public final TextView tvAccountUnlocked;

  @NonNull
  public final TextView tvAccountUnlockedDesc;

  @NonNull
  public final TextView tvLogInNow;

  @NonNull
  public final TextView tvLogInNowDesc;

  @NonNull
  public final TextView tvResetMyPassword;

  @NonNull
  public final TextView tvResetMyPasswordDesc;

  @NonNull
  public final TextView tvSelectYourOption;

  @NonNull
  public final TextView tvUserid;

  /**
   * Holds the model the views read their texts from. Only the subclass's setViewmodel writes it,
   * so it stays null until that is called, and getViewmodel then returns null.
   */
  @Bindable
  protected ContentViewModel mViewmodel;

  /**
   * The subclass passes views already located in the inflated tree, by position, so this parameter
   * order must match what it supplies. _localFieldCount tells the base class how many observable
   * objects the subclass will register.
   */
  protected FragmentAccountUnlockSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiButton btnProceed, RelativeLayout btnProceedLayout,
      CitiHeaderView closeButton, View divider, LinearLayout llLogInNow,
      LinearLayout llResetMyPassword, RelativeLayout rootlayout, ScrollView svParent,
      ImageView tickImageView, TextView tvAccountUnlocked, TextView tvAccountUnlockedDesc,
      TextView tvLogInNow, TextView tvLogInNowDesc, TextView tvResetMyPassword,
      TextView tvResetMyPasswordDesc, TextView tvSelectYourOption, TextView tvUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceed = btnProceed;
    this.btnProceedLayout = btnProceedLayout;
    this.closeButton = closeButton;
    this.divider = divider;
    this.llLogInNow = llLogInNow;
    this.llResetMyPassword = llResetMyPassword;
    this.rootlayout = rootlayout;
    this.svParent = svParent;
    this.tickImageView = tickImageView;
    this.tvAccountUnlocked = tvAccountUnlocked;
    this.tvAccountUnlockedDesc = tvAccountUnlockedDesc;
    this.tvLogInNow = tvLogInNow;
    this.tvLogInNowDesc = tvLogInNowDesc;
    this.tvResetMyPassword = tvResetMyPassword;
    this.tvResetMyPasswordDesc = tvResetMyPasswordDesc;
    this.tvSelectYourOption = tvSelectYourOption;
    this.tvUserid = tvUserid;
  }

  /**
   * The implementation in this package stores the model, sets a dirty bit and requests a rebind;
   * null is accepted and leads to null texts on the next pass.
   */
  public abstract void setViewmodel(@Nullable ContentViewModel viewmodel);

  @Nullable
  public ContentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentAccountUnlockSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. Here root must be non-null, whereas the deprecated
    // four-argument overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountUnlockSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountUnlockSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies the layout parameters.
    return ViewDataBinding.<FragmentAccountUnlockSuccessBinding>inflateInternal(inflater, R.layout.fragment_account_unlock_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAccountUnlockSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountUnlockSuccessBinding>inflateInternal(inflater, R.layout.fragment_account_unlock_success, null, false, component);
  }

  /**
   * Resolves the binding for a view already inflated from this layout, using the default
   * component.
   */
  public static FragmentAccountUnlockSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountUnlockSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding through this layout id and casts it to this type; the cast relies on
    // that id mapping to this class.
    return (FragmentAccountUnlockSuccessBinding)bind(component, view, R.layout.fragment_account_unlock_success);
  }
}
