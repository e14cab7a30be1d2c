/*
 * Declares the typed handle for the layout R.layout.kit_base_fragment_confirm_review. It has the
 * same field set as the angbao variant: three included child bindings, a ConstraintLayout root and
 * a plain view, each final once the constructor returns. Callers reach it through the static
 * inflate and bind methods. The overloads without a component add DataBindingUtil's default one
 * and forward to the deprecated overloads, which pass this layout id to ViewDataBinding.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

public abstract class KitBaseFragmentConfirmReviewBinding extends ViewDataBinding {
  @NonNull
  public final KitNonRefreshFragmentConfirmReviewBinding baseConfirmReview;

  @NonNull
  public final KitNonRefreshFragmentConfirmReviewAngbaoBinding baseConfirmReviewAngbao;

  @NonNull
  public final ConstraintLayout confirmReviewParent;

  @NonNull
  public final KitRefreshFragmentConfirmReviewBinding refreshBaseConfirmReview;

  @NonNull
  public final View shimmerLayout;

  /**
   * A subclass supplies every view and child binding already resolved, along with the number of
   * observable slots it tracks.
   */
  protected KitBaseFragmentConfirmReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KitNonRefreshFragmentConfirmReviewBinding baseConfirmReview,
      KitNonRefreshFragmentConfirmReviewAngbaoBinding baseConfirmReviewAngbao,
      ConstraintLayout confirmReviewParent,
      KitRefreshFragmentConfirmReviewBinding refreshBaseConfirmReview, View shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseConfirmReview = baseConfirmReview;
    this.baseConfirmReviewAngbao = baseConfirmReviewAngbao;
    this.confirmReviewParent = confirmReviewParent;
    this.refreshBaseConfirmReview = refreshBaseConfirmReview;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static KitBaseFragmentConfirmReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the four-argument overload so the layout id is named in only one inflate
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitBaseFragmentConfirmReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This forwards to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitBaseFragmentConfirmReviewBinding bind(@NonNull View view) {
    // The view given must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitBaseFragmentConfirmReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, a non-null
    // root only supplies layout parameters.
    return ViewDataBinding.<KitBaseFragmentConfirmReviewBinding>inflateInternal(inflater, R.layout.kit_base_fragment_confirm_review, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitBaseFragmentConfirmReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's parent-dependent layout attributes are ignored and the view is
    // returned detached.
    return ViewDataBinding.<KitBaseFragmentConfirmReviewBinding>inflateInternal(inflater, R.layout.kit_base_fragment_confirm_review, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitBaseFragmentConfirmReviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The shared bind returns the general ViewDataBinding type, so the result is cast here.
    return (KitBaseFragmentConfirmReviewBinding)bind(component, view, R.layout.kit_base_fragment_confirm_review);
  }
}
