/*
 * Binds the rewards pager item layout, exposing its card image and card number text as final
 * fields, with no bindable variables. Static factories either inflate the layout, optionally into
 * a parent, or attach to a view already inflated from it; all of them go through ViewDataBinding
 * with the same layout resource. The subclass chooses which views reach the constructor.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsViewpagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNumber;

  /**
   * _localFieldCount comes from the subclass and sets how many observables it may register.
   */
  protected RewardsViewpagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardImage, TextView cardNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImage = cardImage;
    this.cardNumber = cardNumber;
  }

  @NonNull
  public static RewardsViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RewardsViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item view is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RewardsViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated item to the parent only when attachToRoot is true.
    return ViewDataBinding.<RewardsViewpagerItemBinding>inflateInternal(inflater, R.layout.rewards_viewpager_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RewardsViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RewardsViewpagerItemBinding>inflateInternal(inflater, R.layout.rewards_viewpager_item, null, false, component);
  }

  public static RewardsViewpagerItemBinding bind(@NonNull View view) {
    // Reuses a view already inflated from this layout instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RewardsViewpagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RewardsViewpagerItemBinding)bind(component, view, R.layout.rewards_viewpager_item);
  }
}
