/*
 * Declares the thirteen views of the fragment_nga_reset_unlock layout as final fields, along with
 * static factories that inflate or bind that layout. The fields are filled once, by the protected
 * constructor called from a subclass. No variable is declared, so callers obtain the binding and
 * then use the view fields directly. The inflate overloads without a component delegate to those
 * taking DataBindingUtil's default component, which call ViewDataBinding.inflateInternal. The bind
 * overloads follow the same pattern through ViewDataBinding.bind.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class FragmentNgaResetUnlockBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnDone;

  @NonNull
  public final CardView cardView;

  /**
   * The top-level RelativeLayout, which the Impl fills from slot 0.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Typed as a plain View, so any view class placed under this id fits the cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CitiHeaderView header;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Only the RecyclerView reference is held. No adapter or layout manager is set anywhere in this
   * binding.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIdSubtitle;

  @NonNull
  public final LinearLayout userIdLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The Impl passes 0 because it observes
   * nothing.
   */
  protected FragmentNgaResetUnlockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton btnDone, CardView cardView,
      RelativeLayout container, View divider, CitiHeaderView header, ImageView ivHeader,
      RecyclerView rvItems, TextView tvDesc, TextView tvHeader, TextView tvSelect, TextView tvUserId,
      TextView tvUserIdSubtitle, LinearLayout userIdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.cardView = cardView;
    this.container = container;
    this.divider = divider;
    this.header = header;
    this.ivHeader = ivHeader;
    this.rvItems = rvItems;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
    this.tvSelect = tvSelect;
    this.tvUserId = tvUserId;
    this.tvUserIdSubtitle = tvUserIdSubtitle;
    this.userIdLayout = userIdLayout;
  }

  @NonNull
  public static FragmentNgaResetUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNgaResetUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNgaResetUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNgaResetUnlockBinding>inflateInternal(inflater, R.layout.fragment_nga_reset_unlock, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNgaResetUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent and no
    // LayoutParams taken from one.
    return ViewDataBinding.<FragmentNgaResetUnlockBinding>inflateInternal(inflater, R.layout.fragment_nga_reset_unlock, null, false, component);
  }

  public static FragmentNgaResetUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNgaResetUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_nga_reset_unlock.
    return (FragmentNgaResetUnlockBinding)bind(component, view, R.layout.fragment_nga_reset_unlock);
  }
}
