/*
 * Exposes typed views of the review-selection screen: a header, a search view, a recycler view, an
 * overlay layout and the parent layout that is the root. Callers inflate it through one of the
 * inflate overloads or attach to an existing root with bind. The overloads without a component
 * argument pass the app-wide default component to the deprecated ones, which hand the layout
 * resource id to the library. The subclass constructor assigns all five view fields once.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.AppResources;

public abstract class LayoutConfirmReviewSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView header;

  /**
   * Separate from parentLayout; the concrete subclass takes this from slot 4 and the parent from
   * slot 0 of the scanned views.
   */
  @NonNull
  public final LinearLayout overlayLayout;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CitiSearchView voCodeListSearchView;

  /**
   * Takes views already located by the subclass; _localFieldCount is passed through to size the
   * parent's observed-field table.
   */
  protected LayoutConfirmReviewSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView header, LinearLayout overlayLayout,
      LinearLayout parentLayout, RecyclerView recyclerView, CitiSearchView voCodeListSearchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.overlayLayout = overlayLayout;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.voCodeListSearchView = voCodeListSearchView;
  }

  @NonNull
  public static LayoutConfirmReviewSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfirmReviewSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConfirmReviewSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmReviewSelectionBinding>inflateInternal(inflater, AppResources.layout.layout_confirm_review_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutConfirmReviewSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller attaches getRoot() to a
    // container itself.
    return ViewDataBinding.<LayoutConfirmReviewSelectionBinding>inflateInternal(inflater, AppResources.layout.layout_confirm_review_selection, null, false, component);
  }

  public static LayoutConfirmReviewSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConfirmReviewSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding from the layout id; view must be this layout's root for the
    // cast to hold.
    return (LayoutConfirmReviewSelectionBinding)bind(component, view, AppResources.layout.layout_confirm_review_selection);
  }
}
