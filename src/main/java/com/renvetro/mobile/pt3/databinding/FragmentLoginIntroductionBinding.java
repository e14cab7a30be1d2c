/*
 * Gives typed access to the carousel view of the fragment_login_introduction layout, plus one
 * bindable IntroViewModel variable. Callers get the binding through the static inflate and bind
 * overloads. These supply DataBindingUtil's default component when none is given and pass this
 * layout's id to ViewDataBinding. The viewmodel is written only by the subclass's setViewmodel,
 * and getViewmodel reads the same field back.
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

import com.renvetro.mobile.framework.ui.views.CitiViewPagerCarousel;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.IntroViewModel;

public abstract class FragmentLoginIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final CitiViewPagerCarousel viewPagerWithDots;

  @Bindable
  protected IntroViewModel mViewmodel;

  /**
   * Stores the carousel found by the subclass; the count is the number of observed local fields.
   */
  protected FragmentLoginIntroductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiViewPagerCarousel viewPagerWithDots) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPagerWithDots = viewPagerWithDots;
  }

  /**
   * The concrete subclass implements this and also routes setVariable for the matching id here.
   */
  public abstract void setViewmodel(@Nullable IntroViewModel viewmodel);

  @Nullable
  public IntroViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentLoginIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is declared NonNull here, although the overload it forwards to accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new root is added to root or only takes layout params from
    // it.
    return ViewDataBinding.<FragmentLoginIntroductionBinding>inflateInternal(inflater, R.layout.fragment_login_introduction, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached.
    return ViewDataBinding.<FragmentLoginIntroductionBinding>inflateInternal(inflater, R.layout.fragment_login_introduction, null, false, component);
  }

  @Deprecated
  public static FragmentLoginIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_login_introduction instead of inflating a new
    // one.
    return (FragmentLoginIntroductionBinding)bind(component, view, R.layout.fragment_login_introduction);
  }
}
