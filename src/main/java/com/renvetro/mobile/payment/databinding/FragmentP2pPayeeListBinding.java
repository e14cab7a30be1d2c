/*
 * Gives typed, non-null access to the views of the fragment_p2p_payee_list layout and holds one
 * bindable P2pPayeeViewModel reference. Callers get an instance from the static inflate or bind
 * factories. The short overloads fill in DataBindingUtil's default component and forward to the
 * component-taking overloads, which pass the layout id to ViewDataBinding so it builds the
 * concrete subclass. The view fields are set once in the constructor, while the view model is
 * stored by the subclass's setViewModel and read back through getViewModel.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.p2p.P2pPayeeViewModel;

import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.R;

public abstract class FragmentP2pPayeeListBinding extends ViewDataBinding {
  @NonNull
  public final View loaderLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView payeeListHeaderText;

  @NonNull
  public final RecyclerView payeeListRecyclerview;

  @NonNull
  public final CitiSearchView payeeListSearchView;

  @NonNull
  public final RelativeLayout rlNoContacts;

  @NonNull
  public final RelativeLayout rlPayeelistEmptyMessage;

  @NonNull
  public final RelativeLayout rlPayeelistErrorMessage;

  @NonNull
  public final TextView tvSearchSort;

  /**
   * Written only by the subclass's setViewModel and null until then; getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected P2pPayeeViewModel mViewModel;

  /**
   * Views are matched by position alone, and several share a type (five RelativeLayout slots, two
   * TextView slots), so swapping two same-typed arguments still compiles but points a field at the
   * wrong view.
   */
  protected FragmentP2pPayeeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View loaderLayout, RelativeLayout overlayLayout, RelativeLayout parent,
      TextView payeeListHeaderText, RecyclerView payeeListRecyclerview,
      CitiSearchView payeeListSearchView, RelativeLayout rlNoContacts,
      RelativeLayout rlPayeelistEmptyMessage, RelativeLayout rlPayeelistErrorMessage,
      TextView tvSearchSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderLayout = loaderLayout;
    this.overlayLayout = overlayLayout;
    this.parent = parent;
    this.payeeListHeaderText = payeeListHeaderText;
    this.payeeListRecyclerview = payeeListRecyclerview;
    this.payeeListSearchView = payeeListSearchView;
    this.rlNoContacts = rlNoContacts;
    this.rlPayeelistEmptyMessage = rlPayeelistEmptyMessage;
    this.rlPayeelistErrorMessage = rlPayeelistErrorMessage;
    this.tvSearchSort = tvSearchSort;
  }

  public abstract void setViewModel(@Nullable P2pPayeeViewModel viewModel);

  @Nullable
  public P2pPayeeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to the given ViewGroup at once; with false
   * the ViewGroup only supplies layout params and the caller adds the view later.
   */
  @NonNull
  public static FragmentP2pPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentP2pPayeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentP2pPayeeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentP2pPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentP2pPayeeListBinding>inflateInternal(inflater, R.layout.fragment_p2p_payee_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentP2pPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentP2pPayeeListBinding>inflateInternal(inflater, R.layout.fragment_p2p_payee_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentP2pPayeeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (FragmentP2pPayeeListBinding)bind(component, view, R.layout.fragment_p2p_payee_list);
  }
}
