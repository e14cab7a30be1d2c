/*
 * Typed handle on a layout holding a header view, a WebView and a RelativeLayout container, which
 * are exposed as final fields set once by the subclass constructor. Every inflate and bind
 * overload reaches the data binding library with R.layout.fragment_local_fund as the layout id,
 * and the shorter overloads add the default component. There is no bindable variable, so callers
 * only read the view fields.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

public abstract class FragmentSelneToBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView header;

  @NonNull
  public final WebView selneToWebView;

  @NonNull
  public final RelativeLayout parent;

  /**
   * The subclass supplies the header, the web view and the container from bindings slots 1, 3 and
   * 2, in that order.
   */
  protected FragmentSelneToBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView header, WebView selneToWebView, RelativeLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.selneToWebView = selneToWebView;
    this.parent = parent;
  }

  @NonNull
  public static FragmentSelneToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelneToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelneToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, also becomes the parent of
    // the inflated tree.
    return ViewDataBinding.<FragmentSelneToBinding>inflateInternal(inflater, R.layout.fragment_local_fund, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSelneToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelneToBinding>inflateInternal(inflater, R.layout.fragment_local_fund, null, false, component);
  }

  public static FragmentSelneToBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelneToBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the same layout id that the inflate calls use.
    return (FragmentSelneToBinding)bind(component, view, R.layout.fragment_local_fund);
  }
}
