/*
 * Declares the top_error_bar_layout layout's ImageView and two TextViews together with a bindable
 * LoginFragmentViewModel, plus the static inflate and bind methods that create a binding for that
 * layout. Each overload passes the default component unless one is given and casts the library's
 * result to this type, and getViewmodel returns what the subclass's setViewmodel stored.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

/**
 * setViewmodel is left abstract, so the subclass decides how the view model reaches the three
 * views.
 */
public abstract class TopErrorBarLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icError;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Returned by getViewmodel and assigned through setViewmodel.
   */
  @Bindable
  protected LoginFragmentViewModel mViewmodel;

  protected TopErrorBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icError, TextView txtSubTitle, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icError = icError;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  public abstract void setViewmodel(@Nullable LoginFragmentViewModel viewmodel);

  @Nullable
  public LoginFragmentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Takes layout parameters from root, and adds the view to root only when attachToRoot is true.
   */
  public static TopErrorBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is attached to nothing.
   */
  public static TopErrorBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopErrorBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (TopErrorBarLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.top_error_bar_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static TopErrorBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TopErrorBarLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.top_error_bar_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * The view passed in must have been inflated from top_error_bar_layout.
   */
  public static TopErrorBarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopErrorBarLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (TopErrorBarLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.top_error_bar_layout);
  }
}
