/*
 * Declares the typed handle for the fragment_improved_auth_result layout. It holds final
 * references to a done button, the container, a header image and three text views, and declares no
 * bindable variable. The static inflate and bind factories pass the layout id to ViewDataBinding,
 * which creates the concrete subclass and gives the located views to the protected constructor.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class FragmentImprovedAuthResultBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnDone;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view is stored unchanged, and the field count goes to ViewDataBinding.
   */
  protected FragmentImprovedAuthResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton btnDone, RelativeLayout container,
      ImageView ivHeader, TextView tvDesc1, TextView tvDesc2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.container = container;
    this.ivHeader = ivHeader;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. attachToRoot decides whether the inflated view joins root.
   */
  @NonNull
  public static FragmentImprovedAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so nothing is attached.
   */
  @NonNull
  public static FragmentImprovedAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentImprovedAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_improved_auth_result, null, false, component);
  }

  /**
   * Shared end point for the inflate overloads that take a parent and attach flag.
   */
  @NonNull
  @Deprecated
  public static FragmentImprovedAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImprovedAuthResultBinding>inflateInternal(inflater, R.layout.fragment_improved_auth_result, root, attachToRoot, component);
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static FragmentImprovedAuthResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having come from fragment_improved_auth_result.
   */
  @Deprecated
  public static FragmentImprovedAuthResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImprovedAuthResultBinding)bind(component, view, R.layout.fragment_improved_auth_result);
  }
}
