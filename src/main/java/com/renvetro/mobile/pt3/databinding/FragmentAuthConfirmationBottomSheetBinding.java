/*
 * Holds final references to the eight views of the auth confirmation bottom sheet layout: a
 * close-arrow image, two progress buttons and five text views. It also offers static factories for
 * getting the binding. The inflate overloads create the layout and return its binding, and the
 * bind overloads wrap a view that was already inflated. Each overload without a component argument
 * passes DataBindingUtil's default component to its deprecated twin, which calls into
 * ViewDataBinding with this layout's id. A concrete subclass finds the views by id and passes them
 * to the protected constructor.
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
 * Binding for R.layout.fragment_auth_confirmation_bottom_sheet: the views its screen reads.
 */
public abstract class FragmentAuthConfirmationBottomSheetBinding extends ViewDataBinding {

  /**
   * Each view field is final and is set only in the constructor, from the view the subclass found
   * for that id. A binding therefore keeps the same views for its whole life.
   */
  @NonNull
  public final android.widget.ImageView ivCloseArrow;

  @NonNull
  public final odyssey.citi.com.loading.CUCiruclarProgressButton qrCancel;

  @NonNull
  public final odyssey.citi.com.loading.CUCiruclarProgressButton qrProceed;

  @NonNull
  public final android.widget.TextView tvChannel;

  @NonNull
  public final android.widget.TextView tvContact;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvFunction;

  @NonNull
  public final android.widget.TextView tvHeader;

  /**
   * Gives the component, the root and the count of observed local fields to ViewDataBinding, then
   * stores each view. The subclass passes 0 for that count because it observes nothing.
   */
  protected FragmentAuthConfirmationBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCloseArrow, odyssey.citi.com.loading.CUCiruclarProgressButton qrCancel, odyssey.citi.com.loading.CUCiruclarProgressButton qrProceed, android.widget.TextView tvChannel, android.widget.TextView tvContact, android.widget.TextView tvDesc, android.widget.TextView tvFunction, android.widget.TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseArrow = ivCloseArrow;
    this.qrCancel = qrCancel;
    this.qrProceed = qrProceed;
    this.tvChannel = tvChannel;
    this.tvContact = tvContact;
    this.tvDesc = tvDesc;
    this.tvFunction = tvFunction;
    this.tvHeader = tvHeader;
  }

  /**
   * When attachToRoot is true the layout is inflated into root. Otherwise root only supplies
   * layout params. The default component may be null if none was ever set.
   */
  @NonNull
  public static FragmentAuthConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthConfirmationBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_auth_confirmation_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthConfirmationBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_auth_confirmation_bottom_sheet, null, false, component);
  }

  /**
   * Wraps a view that was inflated from this layout. The cast assumes the binding found for that
   * view belongs to this layout id.
   */
  public static FragmentAuthConfirmationBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthConfirmationBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthConfirmationBottomSheetBinding) bind(component, view, R.layout.fragment_auth_confirmation_bottom_sheet);
  }
}
