/*
 * Base binding that exposes the create-user and different-user row and its two link TextViews as
 * final fields. It also keeps a LoginFragmentViewModel that subclasses store through setViewmodel
 * and callers read back with getViewmodel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

/**
 * Binding base for layout layout_odyssey_multiuser_login_body: the create-user / different-user row
 * and its two links; the including login layout passes its viewmodel on.
 */
public abstract class LayoutOdysseyMultiuserLoginBodyBinding extends ViewDataBinding {
  public final LinearLayout llCreateUserAndDifferentUser;

  public final TextView odysseyCreateUserIdLink;

  public final TextView odysseyDifferentUseridLoginLink;

  @Bindable
  protected LoginFragmentViewModel mViewmodel;

  /**
   * Views are assigned by position; the two TextView parameters share a type, so swapping them
   * compiles but wires each link to the other's field.
   */
  protected LayoutOdysseyMultiuserLoginBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCreateUserAndDifferentUser, TextView odysseyCreateUserIdLink,
      TextView odysseyDifferentUseridLoginLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCreateUserAndDifferentUser = llCreateUserAndDifferentUser;
    this.odysseyCreateUserIdLink = odysseyCreateUserIdLink;
    this.odysseyDifferentUseridLoginLink = odysseyDifferentUseridLoginLink;
  }

  public abstract void setViewmodel(@Nullable LoginFragmentViewModel viewmodel);

  @Nullable
  public LoginFragmentViewModel getViewmodel() {
    return mViewmodel;
  }
}
