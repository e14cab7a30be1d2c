/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller. inflate
 * adds the layout's content to parent and then binds parent itself, so getRoot returns that parent
 * rather than a separate root view. Only the progress wheel is looked up under it.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.activities.initializing.ProgressWheel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InitializingCreateSessionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressWheel progress;

  private InitializingCreateSessionViewBinding(@NonNull View rootView,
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
  public static InitializingCreateSessionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the views are attached into it and it becomes the binding
    // root. This method has no overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout to parent. Its return
    // value is not kept because bind searches parent directly.
    inflater.inflate(ResourceIds.layout.initializing_create_session_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InitializingCreateSessionViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.ViewIds.progress;
      ProgressWheel progress = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView is stored as a plain View, without a cast, so any parent type works as the root.
      return new InitializingCreateSessionViewBinding(rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
