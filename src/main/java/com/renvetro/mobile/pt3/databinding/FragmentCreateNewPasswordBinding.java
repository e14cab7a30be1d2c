/*
 * Gives typed access to the views of the fragment_create_new_password layout: a header, two
 * password fields, a confirm button, a block of info texts, user id texts and an included layout's
 * own binding, along with a stored CreateNewPasswordViewModel. Instances come from the static
 * inflate and bind methods, which add DataBindingUtil's default component where omitted and pass
 * this layout's id to ViewDataBinding. The base class builds the concrete subclass, which supplies
 * every view to the protected constructor. The view model accessors are spelled setViewmodel and
 * getViewmodel, with a lower-case m.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiBorderLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CreateNewPasswordViewModel;

public abstract class FragmentCreateNewPasswordBinding extends ViewDataBinding {
  /**
   * Field names follow the view ids in the layout, which is why this one and ConfirmButton start
   * with a capital; it is typed as a header view.
   */
  @NonNull
  public final CitiHeaderView CloseLink;

  @NonNull
  public final CitiButton ConfirmButton;

  /**
   * Two password inputs of the same type: inRegpassword and inRegconfpassword differ only by conf
   * in the middle, so check which one a change targets.
   */
  @NonNull
  public final CitiBorderLabelEditText inRegconfpassword;

  @NonNull
  public final CitiBorderLabelEditText inRegpassword;

  /**
   * A nested binding for an included layout rather than a plain view; the views inside that layout
   * are reached through its own fields.
   */
  @NonNull
  public final LayoutCreateNewAndConfirmSecureTxtBinding layoutCreateNewAndConfirmSecureTxt;

  @NonNull
  public final LinearLayout llValidationBottomViews;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Not the same as scrollview below, which is the ScrollView itself; this one is a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout scrollViewRl;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvImportantInfo;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo5;

  @NonNull
  public final TextView tvInfo6;

  @NonNull
  public final TextView tvInfo7;

  @NonNull
  public final TextView tvInfo8;

  @NonNull
  public final TextView tvInfo9;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtDesc1;

  @NonNull
  public final TextView txtLblUserid;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserid;

  /**
   * Lower-case m in Viewmodel: code written against the other bindings' setViewModel will not
   * compile against this one.
   */
  @Bindable
  protected CreateNewPasswordViewModel mViewmodel;

  /**
   * Parameters follow field order, so the subclass must pass its views in exactly this sequence.
   */
  protected FragmentCreateNewPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView CloseLink, CitiButton ConfirmButton,
      CitiBorderLabelEditText inRegconfpassword, CitiBorderLabelEditText inRegpassword,
      LayoutCreateNewAndConfirmSecureTxtBinding layoutCreateNewAndConfirmSecureTxt,
      LinearLayout llValidationBottomViews, ConstraintLayout rootLayout, RelativeLayout scrollViewRl,
      ScrollView scrollview, TextView tvImportantInfo, TextView tvInfo1, TextView tvInfo2,
      TextView tvInfo3, TextView tvInfo4, TextView tvInfo5, TextView tvInfo6, TextView tvInfo7,
      TextView tvInfo8, TextView tvInfo9, TextView txtDesc, TextView txtDesc1,
      TextView txtLblUserid, TextView txtTitle, TextView txtUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.CloseLink = CloseLink;
    this.ConfirmButton = ConfirmButton;
    this.inRegconfpassword = inRegconfpassword;
    this.inRegpassword = inRegpassword;
    this.layoutCreateNewAndConfirmSecureTxt = layoutCreateNewAndConfirmSecureTxt;
    this.llValidationBottomViews = llValidationBottomViews;
    this.rootLayout = rootLayout;
    this.scrollViewRl = scrollViewRl;
    this.scrollview = scrollview;
    this.tvImportantInfo = tvImportantInfo;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.tvInfo6 = tvInfo6;
    this.tvInfo7 = tvInfo7;
    this.tvInfo8 = tvInfo8;
    this.tvInfo9 = tvInfo9;
    this.txtDesc = txtDesc;
    this.txtDesc1 = txtDesc1;
    this.txtLblUserid = txtLblUserid;
    this.txtTitle = txtTitle;
    this.txtUserid = txtUserid;
  }

  /**
   * Implemented by the concrete binding, which decides whether setting the model schedules a
   * rebind.
   */
  public abstract void setViewmodel(@Nullable CreateNewPasswordViewModel viewmodel);

  @Nullable
  public CreateNewPasswordViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot controls whether the inflated root is added to root
    // or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreateNewPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_create_new_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCreateNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so no parent layout parameters are applied and the caller
    // attaches the root itself.
    return ViewDataBinding.<FragmentCreateNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_create_new_password, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCreateNewPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the layout id matching.
    return (FragmentCreateNewPasswordBinding)bind(component, view, R.layout.fragment_create_new_password);
  }
}
