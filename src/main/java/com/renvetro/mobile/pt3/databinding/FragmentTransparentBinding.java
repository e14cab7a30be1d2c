/*
 * Base binding for layout fragment_transparent, with no view fields; its single factory, inflate,
 * builds the tree through ViewDataBinding using the default component.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

/**
 * Binding base for layout fragment_transparent: its root only; it binds no variables.
 */
public abstract class FragmentTransparentBinding extends ViewDataBinding {

  protected FragmentTransparentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is cast to this type; attachToRoot true adds the tree to root, while false only
    // uses root for layout parameters.
    return (FragmentTransparentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transparent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
