/*
 * Declares the views of the fragment_saved_user_id layout as public final fields, along with a
 * bindable SaveUserIdViewModel. Static factories either inflate that layout or bind an existing
 * view. The non-deprecated factories forward to deprecated overloads with DataBindingUtil's
 * default component, and those overloads call ViewDataBinding to build the binding. Setting the
 * model is left abstract, so the concrete binding decides how it is stored and rebound.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiSelectableTransButton;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.SaveUserIdViewModel;

public abstract class FragmentSavedUserIdBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout LinkSignonCopyright;

  @NonNull
  public final RelativeLayout LinkSignonLanguage;

  @NonNull
  public final RelativeLayout LinkSignonSupport;

  @NonNull
  public final TextView TxtSignon210Copyright;

  @NonNull
  public final TextView alternateuserLink;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView edittxtTitle;

  @NonNull
  public final TextView edittxtUserid;

  @NonNull
  public final LinearLayout footerLabels;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout footerSeparator;

  @NonNull
  public final TextView languageLink;

  @NonNull
  public final TextView learnmoreLink;

  @NonNull
  public final LinearLayout llSavedUserId;

  @NonNull
  public final RelativeLayout rlSavedUserId;

  @NonNull
  public final TextView supportLink;

  @NonNull
  public final ScrollView svSavedUserId;

  @NonNull
  public final TextView titleMain;

  @NonNull
  public final TextView titleSub;

  @NonNull
  public final CitiSelectableTransButton  userIdButtonContainer;

  /**
   * Holds the model set by the subclass. getViewmodel returns it unchanged, and it is null until
   * set.
   */
  @Bindable
  protected SaveUserIdViewModel mViewmodel;

  /**
   * Receives 22 views, already found in the inflated tree, in the same order as the fields. Each
   * one is stored once, since the fields are final.
   */
  protected FragmentSavedUserIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout LinkSignonCopyright, RelativeLayout LinkSignonLanguage,
      RelativeLayout LinkSignonSupport, TextView TxtSignon210Copyright, TextView alternateuserLink,
      ImageView bgImage, LinearLayout bgLayout, TextView done, TextView edittxtTitle,
      TextView edittxtUserid, LinearLayout footerLabels, LinearLayout footerLayout,
      LinearLayout footerSeparator, TextView languageLink, TextView learnmoreLink,
      LinearLayout llSavedUserId, RelativeLayout rlSavedUserId, TextView supportLink,
      ScrollView svSavedUserId, TextView titleMain, TextView titleSub,
      CitiSelectableTransButton userIdButtonContainer) {
    // _localFieldCount is the number of observable slots the subclass will register, which the
    // base class reserves up front.
    super(_bindingComponent, _root, _localFieldCount);
    this.LinkSignonCopyright = LinkSignonCopyright;
    this.LinkSignonLanguage = LinkSignonLanguage;
    this.LinkSignonSupport = LinkSignonSupport;
    this.TxtSignon210Copyright = TxtSignon210Copyright;
    this.alternateuserLink = alternateuserLink;
    this.bgImage = bgImage;
    this.bgLayout = bgLayout;
    this.done = done;
    this.edittxtTitle = edittxtTitle;
    this.edittxtUserid = edittxtUserid;
    this.footerLabels = footerLabels;
    this.footerLayout = footerLayout;
    this.footerSeparator = footerSeparator;
    this.languageLink = languageLink;
    this.learnmoreLink = learnmoreLink;
    this.llSavedUserId = llSavedUserId;
    this.rlSavedUserId = rlSavedUserId;
    this.supportLink = supportLink;
    this.svSavedUserId = svSavedUserId;
    this.titleMain = titleMain;
    this.titleSub = titleSub;
    this.userIdButtonContainer = userIdButtonContainer;
  }

  /**
   * Abstract: storing the model and any rebinding are left to the concrete subclass.
   */
  public abstract void setViewmodel(@Nullable SaveUserIdViewModel viewmodel);

  @Nullable
  public SaveUserIdViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * attachToRoot decides whether the inflated tree joins root. Root also supplies the tree's
   * layout params.
   */
  @NonNull
  public static FragmentSavedUserIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSavedUserIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by passing null and false to the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSavedUserIdBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_saved_user_id. It forwards with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSavedUserIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding built for it,
    // typed by the generic argument.
    return ViewDataBinding.<FragmentSavedUserIdBinding>inflateInternal(inflater, R.layout.fragment_saved_user_id, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSavedUserIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSavedUserIdBinding>inflateInternal(inflater, R.layout.fragment_saved_user_id, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSavedUserIdBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is handed the layout id so it builds the binding for that layout, and the result is
    // cast to this type.
    return (FragmentSavedUserIdBinding)bind(component, view, R.layout.fragment_saved_user_id);
  }
}
