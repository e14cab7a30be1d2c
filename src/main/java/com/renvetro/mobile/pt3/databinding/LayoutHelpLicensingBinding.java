/*
 * Defines the abstract binding for the help licensing layout, exposing a close text view, a
 * container layout, a WebView and a title text view, and holding a HelpContentViewModel for a
 * subclass to bind. The inflate and bind overloads use R.layout.layout_help_licensing, and
 * DataBindingUtil.getDefaultComponent() is filled in when no component is given.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import app.help.HelpContentViewModel;

public abstract class LayoutHelpLicensingBinding extends ViewDataBinding {
  @NonNull
  public final TextView helpDrawerClose;

  @NonNull
  public final LinearLayout helpLicenseLayout;

  @NonNull
  public final WebView helpLicenseWebview;

  @NonNull
  public final TextView helpLicensingTitle;

  /**
   * The variable is named viewmodel, with a lowercase m, so its setter and getter are setViewmodel
   * and getViewmodel. It is null until setViewmodel stores a model.
   */
  @Bindable
  protected HelpContentViewModel mViewmodel;

  /**
   * The four views come from the subclass's bindings array in this order.
   */
  protected LayoutHelpLicensingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView helpDrawerClose, LinearLayout helpLicenseLayout, WebView helpLicenseWebview,
      TextView helpLicensingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpDrawerClose = helpDrawerClose;
    this.helpLicenseLayout = helpLicenseLayout;
    this.helpLicenseWebview = helpLicenseWebview;
    this.helpLicensingTitle = helpLicensingTitle;
  }

  /**
   * Left to the implementing class, which stores the model and decides which views it updates.
   */
  public abstract void setViewmodel(@Nullable HelpContentViewModel viewmodel);

  @Nullable
  public HelpContentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static LayoutHelpLicensingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHelpLicensingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHelpLicensingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, and the cast relies on the
    // layout mapping to this type.
    return (LayoutHelpLicensingBinding)ViewDataBinding.<LayoutHelpLicensingBinding>inflateInternal(inflater, R.layout.layout_help_licensing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutHelpLicensingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (LayoutHelpLicensingBinding)ViewDataBinding.<LayoutHelpLicensingBinding>inflateInternal(inflater, R.layout.layout_help_licensing, null, false, component);
  }

  public static LayoutHelpLicensingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHelpLicensingBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding on an already inflated view of this layout.
    return (LayoutHelpLicensingBinding)bind(component, view, R.layout.layout_help_licensing);
  }
}
