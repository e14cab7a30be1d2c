/*
 * Declares the typed handle for the fragment_important_notice layout. It holds final references to
 * the header, header text, back image, outer layout and recycler view, plus a bindable
 * ImportantNoticeViewModel. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, which builds the concrete subclass and hands the views to the protected
 * constructor. setViewmodel is left to that subclass.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ImportantNoticeViewModel;

public abstract class FragmentImportantNoticeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView importantNoticeBack;

  @NonNull
  public final LinearLayout importantNoticeLayout;

  @NonNull
  public final RecyclerView importantNoticeRecyclerView;

  /**
   * Read through getViewmodel and written only by the subclass's setViewmodel.
   */
  @Bindable
  protected ImportantNoticeViewModel mViewmodel;

  /**
   * _localFieldCount, the number of observables the subclass watches, goes to ViewDataBinding.
   * Each view argument is stored unchanged in its public field.
   */
  protected FragmentImportantNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout header, TextView headerText, ImageView importantNoticeBack,
      LinearLayout importantNoticeLayout, RecyclerView importantNoticeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.headerText = headerText;
    this.importantNoticeBack = importantNoticeBack;
    this.importantNoticeLayout = importantNoticeLayout;
    this.importantNoticeRecyclerView = importantNoticeRecyclerView;
  }

  public abstract void setViewmodel(@Nullable ImportantNoticeViewModel viewmodel);

  @Nullable
  public ImportantNoticeViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentImportantNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the inflated view is not attached anywhere.
   */
  @NonNull
  public static FragmentImportantNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImportantNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the one-argument overload.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_important_notice, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentImportantNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload that takes a parent ends here with an explicit component.
    return ViewDataBinding.<FragmentImportantNoticeBinding>inflateInternal(inflater, R.layout.fragment_important_notice, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static FragmentImportantNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImportantNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from fragment_important_notice, the layout id passed
    // along.
    return (FragmentImportantNoticeBinding)bind(component, view, R.layout.fragment_important_notice);
  }
}
