/*
 * Binds the resources layout, whose root is a NestedScrollView holding download history views
 * (icon, label, description, progress wheel and their layout) and a labelled RecyclerView of
 * links. Both inflate overloads produce a root view and pass it to bind. bind resolves seven
 * children in order and throws a NullPointerException naming the first one not found; otherwise it
 * builds a holder with final fields. The scroll view is exposed twice, as the root and as
 * resourcesScrollView.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.activities.initializing.ProgressWheel;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiResourcesViewBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns the scroll view type; bind casts the root to fill
   * it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView downloadHistory;

  @NonNull
  public final TypefaceTextView downloadHistoryDescription;

  @NonNull
  public final TypefaceTextView downloadHistoryLabel;

  @NonNull
  public final ConstraintLayout downloadHistoryLayout;

  @NonNull
  public final ProgressWheel downloadHistoryProgress;

  @NonNull
  public final TypefaceTextView linksLabel;

  @NonNull
  public final RecyclerView linksRecycler;

  /**
   * The same object as the root, not a separate child view.
   */
  @NonNull
  public final NestedScrollView resourcesScrollView;

  private CitiResourcesViewBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView downloadHistory, @NonNull TypefaceTextView downloadHistoryDescription,
      @NonNull TypefaceTextView downloadHistoryLabel,
      @NonNull ConstraintLayout downloadHistoryLayout,
      @NonNull ProgressWheel downloadHistoryProgress, @NonNull TypefaceTextView linksLabel,
      @NonNull RecyclerView linksRecycler, @NonNull NestedScrollView resourcesScrollView) {
    this.rootView = rootView;
    this.downloadHistory = downloadHistory;
    this.downloadHistoryDescription = downloadHistoryDescription;
    this.downloadHistoryLabel = downloadHistoryLabel;
    this.downloadHistoryLayout = downloadHistoryLayout;
    this.downloadHistoryProgress = downloadHistoryProgress;
    this.linksLabel = linksLabel;
    this.linksRecycler = linksRecycler;
    this.resourcesScrollView = resourcesScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiResourcesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; nothing is attached, and the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiResourcesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot is
    // false, so the view is not added yet.
    View root = inflater.inflate(ResourceIds.layout.citi_resources_view, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiResourcesViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A break leaves id on the failed lookup. For example, if download_history_progress is absent,
    // id ends on it, and links_label and links_recycler are never searched.
    missingId: {
      id = ResourceIds.ViewIds.download_history;
      ImageView downloadHistory = ViewBindings.findChildViewById(rootView, id);
      if (downloadHistory == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.download_history_description;
      TypefaceTextView downloadHistoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (downloadHistoryDescription == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.download_history_label;
      TypefaceTextView downloadHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (downloadHistoryLabel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.download_history_layout;
      ConstraintLayout downloadHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadHistoryLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.download_history_progress;
      ProgressWheel downloadHistoryProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadHistoryProgress == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.links_label;
      TypefaceTextView linksLabel = ViewBindings.findChildViewById(rootView, id);
      if (linksLabel == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.links_recycler;
      RecyclerView linksRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linksRecycler == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it has no null check; a root of any
      // other type throws ClassCastException here, after all seven lookups have succeeded.
      NestedScrollView resourcesScrollView = (NestedScrollView) rootView;

      return new CitiResourcesViewBinding((NestedScrollView) rootView, downloadHistory,
          downloadHistoryDescription, downloadHistoryLabel, downloadHistoryLayout,
          downloadHistoryProgress, linksLabel, linksRecycler, resourcesScrollView);
    }
    // Only a break reaches here; getResourceName turns the failed id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
