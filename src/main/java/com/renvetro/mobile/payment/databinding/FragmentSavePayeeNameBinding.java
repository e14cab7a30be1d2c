/*
 * Declares the typed holder for the save-payee-name screen. It holds seven view references and a
 * nullable AddPayeeViewModel, plus static entry points that either inflate
 * R.layout.fragment_save_payee_name or attach to a view already inflated from it. The three
 * non-deprecated bind and inflate overloads fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the matching deprecated overload. That overload passes the layout id to the
 * ViewDataBinding helper and casts the result. The concrete subclass supplies setViewModel and the
 * refresh logic.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renvetro.mobile.payment.R;

import app.payee.AddPayeeViewModel;

public abstract class FragmentSavePayeeNameBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton btnSave;

  @NonNull
  public final CitiHeaderView citiheaderAddNicknameHeader;

  @NonNull
  public final View disableViewHolder;

  @NonNull
  public final ScrollView parentScrollerview;

  @NonNull
  public final RelativeLayout rlSavePayee;

  @NonNull
  public final LinearLayout ruleOrderBasedLyt;

  @NonNull
  public final TextView txtInfoDisclaimer;

  @Bindable
  protected AddPayeeViewModel mViewModel;

  /**
   * Passes the binding component, root and observable-field count up to ViewDataBinding, then
   * keeps each view reference in a final field. The subclass decides which mapped view goes into
   * which parameter.
   */
  protected FragmentSavePayeeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiButton btnSave, CitiHeaderView citiheaderAddNicknameHeader, View disableViewHolder,
      ScrollView parentScrollerview, RelativeLayout rlSavePayee, LinearLayout ruleOrderBasedLyt,
      TextView txtInfoDisclaimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.citiheaderAddNicknameHeader = citiheaderAddNicknameHeader;
    this.disableViewHolder = disableViewHolder;
    this.parentScrollerview = parentScrollerview;
    this.rlSavePayee = rlSavePayee;
    this.ruleOrderBasedLyt = ruleOrderBasedLyt;
    this.txtInfoDisclaimer = txtInfoDisclaimer;
  }

  @NonNull
  public static FragmentSavePayeeNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSavePayeeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSavePayeeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The subclass stores the model in mViewModel, marks it dirty and schedules a rebind.
   * getViewModel returns whatever was last stored, or null before any call.
   */
  public abstract void setViewModel(@Nullable AddPayeeViewModel viewModel);

  @Nullable
  public AddPayeeViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static FragmentSavePayeeNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSavePayeeNameBinding)bind(component, view, R.layout.fragment_save_payee_name);
  }

  @Deprecated
  @NonNull
  public static FragmentSavePayeeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSavePayeeNameBinding)inflateInternal(inflater, R.layout.fragment_save_payee_name, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSavePayeeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return (FragmentSavePayeeNameBinding)inflateInternal(inflater, R.layout.fragment_save_payee_name, null, false, component);
  }
}
