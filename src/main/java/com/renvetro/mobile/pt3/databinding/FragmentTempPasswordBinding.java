/*
 * Binds the temporary-password screen layout to a TempPasswordResetViewModel and exposes its views
 * as final fields. The static inflate methods create the view tree from
 * R.layout.fragment_temp_password, and the bind methods wrap a tree that is already inflated; both
 * routes go through ViewDataBinding. A subclass fills the fields through the constructor and
 * implements setViewmodel, while getViewmodel reads the stored field back. Callers inflate or bind
 * first, then set the view model so the bound texts can be filled.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordResetViewModel;

public abstract class FragmentTempPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView CloseLink;

  @NonNull
  public final CitiButton ConfirmButton;

  @NonNull
  public final CitiFloatingLabelEditText inRegconfpassword;

  @NonNull
  public final CitiFloatingLabelEditText inRegpassword;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout scrollViewRl;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tempPwdHelpDesc;

  @NonNull
  public final TextView tempPwdHelpLink;

  @NonNull
  public final LinearLayout tempPwdHelpLinkDesc;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  /**
   * Written by the subclass's setViewmodel and returned by getViewmodel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected TempPasswordResetViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass shown
   * passes 3, one for each map it listens to.
   */
  protected FragmentTempPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView CloseLink, CitiButton ConfirmButton,
      CitiFloatingLabelEditText inRegconfpassword, CitiFloatingLabelEditText inRegpassword,
      ConstraintLayout rootLayout, RelativeLayout scrollViewRl, ScrollView scrollview,
      TextView tempPwdHelpDesc, TextView tempPwdHelpLink, LinearLayout tempPwdHelpLinkDesc,
      TextView txtDesc, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CloseLink = CloseLink;
    this.ConfirmButton = ConfirmButton;
    this.inRegconfpassword = inRegconfpassword;
    this.inRegpassword = inRegpassword;
    this.rootLayout = rootLayout;
    this.scrollViewRl = scrollViewRl;
    this.scrollview = scrollview;
    this.tempPwdHelpDesc = tempPwdHelpDesc;
    this.tempPwdHelpLink = tempPwdHelpLink;
    this.tempPwdHelpLinkDesc = tempPwdHelpLinkDesc;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  /**
   * The implementation stores the view model, marks it dirty and requests a rebind, so the label
   * texts refresh on the next binding pass.
   */
  public abstract void setViewmodel(@Nullable TempPasswordResetViewModel viewmodel);

  @Nullable
  public TempPasswordResetViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new tree is added to root.
   */
  @NonNull
  public static FragmentTempPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the tree is not attached to anything.
   */
  @NonNull
  public static FragmentTempPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the two-argument form below, and both pass the same
   * layout id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentTempPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTempPasswordBinding>inflateInternal(inflater, R.layout.fragment_temp_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTempPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTempPasswordBinding>inflateInternal(inflater, R.layout.fragment_temp_password, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_temp_password, using the default component.
   */
  public static FragmentTempPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTempPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id, which the cast narrows to this
    // type.
    return (FragmentTempPasswordBinding)bind(component, view, R.layout.fragment_temp_password);
  }
}
