/*
 * Declares the typed view references and the ChatBotViewModel variable for the
 * fragment_help_support_live_bank_tc layout; the binding logic lives in a subclass that implements
 * setViewmodel. The static inflate and bind methods create or attach a binding for that layout
 * through ViewDataBinding and cast the result to this type. When no component is passed they use
 * the default DataBindingComponent.
 */
package com.renvetro.mobile.pt3.databinding;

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
import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import app.help.ChatBotViewModel;

public abstract class FragmentHelpSupportLiveBankTcBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView header;

  @NonNull
  public final RelativeLayout helpLivebankLayout;

  @NonNull
  public final CitiButton helpLivebankTcDecline;

  @NonNull
  public final TextView helpLivebankTcDesc;

  @NonNull
  public final TextView helpLivebankTcHeader;

  @NonNull
  public final CitiButton helpLivebankTcProceed;

  @NonNull
  public final LinearLayout helpTermButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CUCiruclarProgressButton odysseyProcessButton;

  @NonNull
  public final ScrollView svTermsAndCondPost;

  @Bindable
  protected ChatBotViewModel mViewmodel;

  /**
   * Receives views already located by the subclass. _localFieldCount tells ViewDataBinding how
   * many observable slots the subclass will register.
   */
  protected FragmentHelpSupportLiveBankTcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView header, RelativeLayout helpLivebankLayout,
      CitiButton helpLivebankTcDecline, TextView helpLivebankTcDesc, TextView helpLivebankTcHeader,
      CitiButton helpLivebankTcProceed, LinearLayout helpTermButton, ImageView imageView,
      CUCiruclarProgressButton odysseyProcessButton, ScrollView svTermsAndCondPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.helpLivebankLayout = helpLivebankLayout;
    this.helpLivebankTcDecline = helpLivebankTcDecline;
    this.helpLivebankTcDesc = helpLivebankTcDesc;
    this.helpLivebankTcHeader = helpLivebankTcHeader;
    this.helpLivebankTcProceed = helpLivebankTcProceed;
    this.helpTermButton = helpTermButton;
    this.imageView = imageView;
    this.odysseyProcessButton = odysseyProcessButton;
    this.svTermsAndCondPost = svTermsAndCondPost;
  }

  /**
   * The subclass implementation stores the value, marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable ChatBotViewModel viewmodel);

  @Nullable
  public ChatBotViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Convenience overload that passes the default component; when attachToRoot is true the inflated
   * view is added to root.
   */
  @NonNull
  public static FragmentHelpSupportLiveBankTcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentHelpSupportLiveBankTcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates by layout id, so this cast holds only when that layout produces
    // this binding type.
    return (FragmentHelpSupportLiveBankTcBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_support_live_bank_tc, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpSupportLiveBankTcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentHelpSupportLiveBankTcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the root view.
    return (FragmentHelpSupportLiveBankTcBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_help_support_live_bank_tc, null, false, component);
  }

  @NonNull
  public static FragmentHelpSupportLiveBankTcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentHelpSupportLiveBankTcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an already inflated view of this layout; the method is declared @Nullable, so
    // callers should handle a null result.
    return (FragmentHelpSupportLiveBankTcBinding)ViewDataBinding.bind(component, view, R.layout.fragment_help_support_live_bank_tc);
  }
}
