/*
 * Base binding for the fragment_oblavo_error layout, holding its done, description and failure
 * text views as final fields. The factories reach either inflateInternal with this layout id or
 * the view-based bind, using the default component when none is given. A concrete subclass
 * supplies the views through the protected constructor.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

/**
 * Binding for R.layout.fragment_oblavo_error: the views its screen reads.
 */
public abstract class FragmentOblavoErrorBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView btnDone;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvFail;

  /**
   * Stores the three views in the order given; FragmentOblavoErrorBindingImpl passes them from
   * binding slots 1, 2 and 3.
   */
  protected FragmentOblavoErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDone, android.widget.TextView tvDesc, android.widget.TextView tvFail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.tvDesc = tvDesc;
    this.tvFail = tvFail;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentOblavoErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOblavoErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOblavoErrorBinding>inflateInternal(inflater, R.layout.fragment_oblavo_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOblavoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOblavoErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the caller is left to place the returned root.
    return ViewDataBinding.<FragmentOblavoErrorBinding>inflateInternal(inflater, R.layout.fragment_oblavo_error, null, false, component);
  }

  public static FragmentOblavoErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOblavoErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating; the view should be the root of
    // fragment_oblavo_error.
    return (FragmentOblavoErrorBinding) bind(component, view, R.layout.fragment_oblavo_error);
  }
}
