/*
 * Wraps the bottom-sheet layout whose root is a ConstraintLayout and keeps direct references to
 * twelve of its child views, so callers reach them without repeated id lookups. Both inflate
 * overloads pass the inflated root to bind, which finds each child by id under the root and only
 * then calls the private constructor. A binding therefore exists only when every listed view was
 * found. When a lookup comes back null, bind stops there and throws a NullPointerException naming
 * that view's resource id, so a layout lacking one of these ids fails at inflation rather than
 * later at use.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.framework.ui.cpb.CuSearchView;
import com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview.ExpandableRecyclerView;
import com.renvetro.mobile.framework.ui.views.PrimaryButton;
import com.renvetro.mobile.framework.ui.views.SecondaryButton;
import com.ralvirio.mobile.domain_common.AppResources;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding never changes which views it points at.
 */
public final class FragmentCgwSelectionViewBottomsheetBinding implements ViewBinding {
  /**
   * The root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final SecondaryButton btnCancel;

  @NonNull
  public final PrimaryButton btnConfirm;

  /**
   * Guidelines are looked up like any other child, so the layout must declare btnGuideline,
   * guidelineEnd and guidelineStart even if callers never touch them; bind throws without them.
   */
  @NonNull
  public final Guideline btnGuideline;

  @NonNull
  public final ConstraintLayout expandableLayout;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imgDownArrow;

  @NonNull
  public final ExpandableRecyclerView rvSelectionView;

  @NonNull
  public final CuSearchView searchView;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private FragmentCgwSelectionViewBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull SecondaryButton btnCancel,
      @NonNull PrimaryButton btnConfirm, @NonNull Guideline btnGuideline,
      @NonNull ConstraintLayout expandableLayout, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextView header, @NonNull ImageView imgDownArrow,
      @NonNull ExpandableRecyclerView rvSelectionView, @NonNull CuSearchView searchView,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnGuideline = btnGuideline;
    this.expandableLayout = expandableLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.header = header;
    this.imgDownArrow = imgDownArrow;
    this.rvSelectionView = rvSelectionView;
    this.searchView = searchView;
    this.topLayout = topLayout;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentCgwSelectionViewBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FragmentCgwSelectionViewBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, and bind needs
    // that root; parent still supplies layout params, and attaching is done by hand on the next
    // lines.
    View root = inflater.inflate(AppResources.layout.fragment_cgw_selection_view_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCgwSelectionViewBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw below with id still holding the id that could not be found.
    missingId: {
      id = AppResources.ViewIds.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      SecondaryButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnConfirm;
      PrimaryButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnGuideline;
      Guideline btnGuideline = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideline == null) {
        break missingId;
      }

      id = AppResources.ViewIds.expandableLayout;
      ConstraintLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgDownArrow;
      ImageView imgDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDownArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvSelectionView;
      ExpandableRecyclerView rvSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectionView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchView;
      CuSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentCgwSelectionViewBottomsheetBinding((ConstraintLayout) rootView,
          bottomLayout, btnCancel, btnConfirm, btnGuideline, expandableLayout, guidelineEnd,
          guidelineStart, header, imgDownArrow, rvSelectionView, searchView, topLayout);
    }
    // getResourceName turns the int id into its full name. For example, if btnConfirm is absent
    // but bottomLayout and btnCancel exist, id was last set to btnConfirm, so the message ends
    // with the package followed by ":id/btnConfirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
