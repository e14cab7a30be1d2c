/*
 * Declares the typed handle for the layout R.layout.kit_base_fragment_confirm_review_angbao. It
 * exposes three included child bindings, the ConstraintLayout root and a plain view as final
 * fields that are fixed at construction. The static inflate and bind methods are the entry points.
 * The non-deprecated overloads fill in DataBindingUtil's default component and forward to the
 * deprecated ones, which pass this layout id to ViewDataBinding's shared inflate and bind
 * routines.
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

public abstract class KitBaseFragmentConfirmReviewAngbaoBinding extends ViewDataBinding {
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
   * Only subclasses call this constructor. _localFieldCount is the number of observable slots the
   * subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected KitBaseFragmentConfirmReviewAngbaoBinding(Object _bindingComponent, View _root,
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
  public static KitBaseFragmentConfirmReviewAngbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwarding keeps the layout id in a single place. The default component stands in because
    // this overload takes none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitBaseFragmentConfirmReviewAngbaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitBaseFragmentConfirmReviewAngbaoBinding bind(@NonNull View view) {
    // The view is expected to be the root of this layout, not a child inside it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitBaseFragmentConfirmReviewAngbaoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false and root is non-null, root only supplies layout parameters and
    // the caller adds the view itself. When it is true, the inflated view is added to root.
    return ViewDataBinding.<KitBaseFragmentConfirmReviewAngbaoBinding>inflateInternal(inflater, R.layout.kit_base_fragment_confirm_review_angbao, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitBaseFragmentConfirmReviewAngbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's parent-dependent layout attributes are not applied, and the
    // view stays detached until the caller adds it.
    return ViewDataBinding.<KitBaseFragmentConfirmReviewAngbaoBinding>inflateInternal(inflater, R.layout.kit_base_fragment_confirm_review_angbao, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitBaseFragmentConfirmReviewAngbaoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The shared bind returns a general ViewDataBinding, which is why the result is cast to this
    // type.
    return (KitBaseFragmentConfirmReviewAngbaoBinding)bind(component, view, R.layout.kit_base_fragment_confirm_review_angbao);
  }
}
