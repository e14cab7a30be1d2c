/*
 * Wraps the activity_disconnection layout so callers get typed, non-null references to its root
 * and four named children instead of finding them by id. inflate() builds the view tree and passes
 * it to bind(). bind() resolves each child once and stores it in a final field, and it can also be
 * called on a tree that already exists. If any child is missing, construction stops with a
 * NullPointerException, so a binding object exists only when every view was found.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.TypefaceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDisconnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind() stores the root view itself here, so this is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout activityDisconnectionMainLayout;

  @NonNull
  public final TypefaceTextView disconnectionButton;

  @NonNull
  public final ImageView disconnectionIcon;

  @NonNull
  public final TypefaceTextView disconnectionSubtitle;

  @NonNull
  public final TypefaceTextView disconnectionTitle;

  private ActivityDisconnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityDisconnectionMainLayout,
      @NonNull TypefaceTextView disconnectionButton, @NonNull ImageView disconnectionIcon,
      @NonNull TypefaceTextView disconnectionSubtitle,
      @NonNull TypefaceTextView disconnectionTitle) {
    this.rootView = rootView;
    this.activityDisconnectionMainLayout = activityDisconnectionMainLayout;
    this.disconnectionButton = disconnectionButton;
    this.disconnectionIcon = disconnectionIcon;
    this.disconnectionSubtitle = disconnectionSubtitle;
    this.disconnectionTitle = disconnectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisconnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout params, then adds the root
   * when asked. Passing attachToParent true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityDisconnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_disconnection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisconnectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recent lookup's resource id, so breaking out of this block leaves
    // the id of the first missing view for the message below. Lookups run in field order: if both
    // disconnection_icon and disconnection_title are absent, the error names disconnection_icon.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout activityDisconnectionMainLayout = (ConstraintLayout) rootView;

      id = ViewIds.disconnection_button;
      // findChildViewById has a generic return type. If the view with this id is not a
      // TypefaceTextView, a ClassCastException is thrown here instead of null being returned.
      TypefaceTextView disconnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectionButton == null) {
        break missingId;
      }

      id = ViewIds.disconnection_icon;
      ImageView disconnectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (disconnectionIcon == null) {
        break missingId;
      }

      id = ViewIds.disconnection_subtitle;
      TypefaceTextView disconnectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (disconnectionSubtitle == null) {
        break missingId;
      }

      id = ViewIds.disconnection_title;
      TypefaceTextView disconnectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (disconnectionTitle == null) {
        break missingId;
      }

      return new ActivityDisconnectionBinding((ConstraintLayout) rootView,
          activityDisconnectionMainLayout, disconnectionButton, disconnectionIcon,
          disconnectionSubtitle, disconnectionTitle);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
