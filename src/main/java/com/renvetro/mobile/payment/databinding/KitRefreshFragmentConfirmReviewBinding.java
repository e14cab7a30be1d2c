/*
 * Gives callers a typed entry point to R.layout.kit_refresh_fragment_confirm_review. The inflate
 * and bind overloads without a component argument fetch DataBindingUtil.getDefaultComponent() and
 * forward to the @Deprecated overloads, which call ViewDataBinding.inflateInternal or bind with
 * the layout id. No view fields or variables are declared, so callers get only the root and the
 * binding lifecycle inherited from ViewDataBinding.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.renvetro.mobile.payment.R;

/**
 * Binding of kit_refresh_fragment_confirm_review, the review body that the kit confirm-review screens include; their code reaches none of its views.
 */
public abstract class KitRefreshFragmentConfirmReviewBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; there are no view references to store.
   */
  protected KitRefreshFragmentConfirmReviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KitRefreshFragmentConfirmReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and attachToRoot false, so the caller adds the returned root to a container.
   */
  @NonNull
  public static KitRefreshFragmentConfirmReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitRefreshFragmentConfirmReviewBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitRefreshFragmentConfirmReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<KitRefreshFragmentConfirmReviewBinding>inflateInternal(inflater, R.layout.kit_refresh_fragment_confirm_review, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitRefreshFragmentConfirmReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KitRefreshFragmentConfirmReviewBinding>inflateInternal(inflater, R.layout.kit_refresh_fragment_confirm_review, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitRefreshFragmentConfirmReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is a root of this layout, since the layout id picks the
    // binding class.
    return (KitRefreshFragmentConfirmReviewBinding)bind(component, view, R.layout.kit_refresh_fragment_confirm_review);
  }
}
