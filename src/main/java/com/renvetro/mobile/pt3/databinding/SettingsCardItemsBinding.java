/*
 * Declares typed view fields and two bindable variables, a card model and a view model, for the
 * settings_card_items layout on the AndroidX ViewDataBinding base. Callers get an instance from
 * inflate or bind, then pass values through the abstract setters. The subclass implements those
 * setters and turns the card model into label text. The getters return whatever was last stored in
 * the protected fields, which is null until set. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.ProfileSettingsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;

public abstract class SettingsCardItemsBinding extends ViewDataBinding {
  @NonNull
  public final TextView LblSettingsCardDesc;

  @NonNull
  public final ImageView LblSettingsCardImage;

  @NonNull
  public final LinearLayout LblSettingsCardInfoView;

  /**
   * Filled by the subclass with the card model's product name.
   */
  @NonNull
  public final TextView LblSettingsCardName;

  /**
   * Filled by the subclass with the display card number, formatted through a string resource.
   */
  @NonNull
  public final TextView LblSettingsCardNumber;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout cardItemsLayout;

  @NonNull
  public final TextView verticalSeparator;

  /**
   * Declared as View rather than a widget type, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  @Bindable
  protected CMSettingsResponse.SettingsCardModel mCardModel;

  /**
   * The subclass's setter only stores this value; it neither sets a dirty flag nor notifies a
   * property change.
   */
  @Bindable
  protected ProfileSettingsViewModel mViewModel;

  /**
   * The order must match the subclass's call, which casts each slot of the bindings array
   * positionally. Several parameters share a type, such as the three TextViews, so swapped
   * arguments compile but bind the wrong view.
   */
  protected SettingsCardItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView LblSettingsCardDesc, ImageView LblSettingsCardImage,
      LinearLayout LblSettingsCardInfoView, TextView LblSettingsCardName,
      TextView LblSettingsCardNumber, ImageView arrowIcon, LinearLayout cardItemsLayout,
      TextView verticalSeparator, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LblSettingsCardDesc = LblSettingsCardDesc;
    this.LblSettingsCardImage = LblSettingsCardImage;
    this.LblSettingsCardInfoView = LblSettingsCardInfoView;
    this.LblSettingsCardName = LblSettingsCardName;
    this.LblSettingsCardNumber = LblSettingsCardNumber;
    this.arrowIcon = arrowIcon;
    this.cardItemsLayout = cardItemsLayout;
    this.verticalSeparator = verticalSeparator;
    this.view = view;
  }

  /**
   * The subclass stores the model, marks it dirty, notifies the change and requests a rebind so
   * the labels refresh on the next pass.
   */
  public abstract void setCardModel(@Nullable CMSettingsResponse.SettingsCardModel cardModel);

  /**
   * Returns null until setCardModel has stored a value.
   */
  @Nullable
  public CMSettingsResponse.SettingsCardModel getCardModel() {
    return mCardModel;
  }

  public abstract void setViewModel(@Nullable ProfileSettingsViewModel viewModel);

  @Nullable
  public ProfileSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsCardItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsCardItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only has an effect when root is non-null.
    return ViewDataBinding.<SettingsCardItemsBinding>inflateInternal(inflater, R.layout.settings_card_items, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsCardItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsCardItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent until the caller adds it.
    return ViewDataBinding.<SettingsCardItemsBinding>inflateInternal(inflater, R.layout.settings_card_items, null, false, component);
  }

  public static SettingsCardItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsCardItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from settings_card_items.
    return (SettingsCardItemsBinding)bind(component, view, R.layout.settings_card_items);
  }
}
