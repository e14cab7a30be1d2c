/*
 * Gives typed access to three views of the privileges layout, a header, a list and a LinearLayout,
 * plus a stored view model. Instances come from the static inflate and bind methods. The short
 * forms add DataBindingUtil's default component and forward to the deprecated overloads, which
 * pass this layout's id to ViewDataBinding so it can inflate or wrap the views and build the
 * concrete subclass. That subclass supplies the views to the protected constructor and decides
 * what setting the view model does.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.CitiGoldPrivilegesViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentCitiGoldPrivilegesBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView citiPrivilegesHeader;

  @NonNull
  public final RecyclerView citiPrivilegesRecyclerView;

  @NonNull
  public final LinearLayout goldPrivilegesLl;

  /**
   * Stays null until the concrete setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected CitiGoldPrivilegesViewModel mViewModel;

  protected FragmentCitiGoldPrivilegesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView citiPrivilegesHeader, RecyclerView citiPrivilegesRecyclerView,
      LinearLayout goldPrivilegesLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.citiPrivilegesHeader = citiPrivilegesHeader;
    this.citiPrivilegesRecyclerView = citiPrivilegesRecyclerView;
    this.goldPrivilegesLl = goldPrivilegesLl;
  }

  public abstract void setViewModel(@Nullable CitiGoldPrivilegesViewModel viewModel);

  @Nullable
  public CitiGoldPrivilegesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCitiGoldPrivilegesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCitiGoldPrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCitiGoldPrivilegesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCitiGoldPrivilegesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCitiGoldPrivilegesBinding>inflateInternal(inflater, R.layout.fragment_citi_gold_privileges, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCitiGoldPrivilegesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<FragmentCitiGoldPrivilegesBinding>inflateInternal(inflater, R.layout.fragment_citi_gold_privileges, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCitiGoldPrivilegesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the cast
    // relies on the layout id matching.
    return (FragmentCitiGoldPrivilegesBinding)bind(component, view, R.layout.fragment_citi_gold_privileges);
  }
}
