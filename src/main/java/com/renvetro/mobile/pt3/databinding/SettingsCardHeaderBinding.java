/*
 * Gives typed access to the category label of the settings_card_header layout through the AndroidX
 * ViewDataBinding base. The inflate overloads create that layout, with or without a parent, and
 * bind wraps a view tree already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, so both routes end in
 * inflateInternal or the base bind.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsCardHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView LblSettingsCardCategory;

  protected SettingsCardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView LblSettingsCardCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LblSettingsCardCategory = LblSettingsCardCategory;
  }

  @NonNull
  public static SettingsCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only has an effect when root is non-null; with a null root the tree comes back
    // unattached.
    return ViewDataBinding.<SettingsCardHeaderBinding>inflateInternal(inflater, R.layout.settings_card_header, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned binding's root to a
    // container itself.
    return ViewDataBinding.<SettingsCardHeaderBinding>inflateInternal(inflater, R.layout.settings_card_header, null, false, component);
  }

  public static SettingsCardHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsCardHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from settings_card_header, the layout id
    // passed to the base bind.
    return (SettingsCardHeaderBinding)bind(component, view, R.layout.settings_card_header);
  }
}
