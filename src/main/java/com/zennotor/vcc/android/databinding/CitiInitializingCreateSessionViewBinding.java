/*
 * Binds the citi_initializing_create_session_view layout by inflating its contents straight into a
 * required parent. The parent then becomes the binding's root. `inflate` attaches the layout and
 * calls `bind` on the parent, which must contain a ProgressWheel with id progress. If it does not,
 * a NullPointerException names that id. `getRoot` returns the parent, not a view created by the
 * layout.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.activities.initializing.ProgressWheel;

public final class CitiInitializingCreateSessionViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressWheel progress;

  private CitiInitializingCreateSessionViewBinding(@NonNull View rootView,
      @NonNull ProgressWheel progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiInitializingCreateSessionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here, because the layout is inflated into it and it becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no `attachToRoot` argument, `inflate` attaches the inflated views
    // to `parent`.
    inflater.inflate(ResourceIds.layout.citi_initializing_create_session_view, parent);
    // The lookup searches everything below `parent`, including children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static CitiInitializingCreateSessionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No cast is needed: the binding keeps `rootView` as a plain View.
      return new CitiInitializingCreateSessionViewBinding(rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
