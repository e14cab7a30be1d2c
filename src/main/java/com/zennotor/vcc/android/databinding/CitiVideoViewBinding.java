/*
 * Wraps the RelativeLayout root of the video view layout without binding any child views, so the
 * only thing it exposes is getRoot. The inflate overloads create the tree and pass it to bind.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotor.vcc.android.ResourceIds;

import androidx.viewbinding.ViewBinding;

public final class CitiVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CitiVideoViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitiVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.citi_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitiVideoViewBinding bind(@NonNull View rootView) {
    // Only a null check and a cast, since there are no child ids to look up; a non-null root that
    // is not a RelativeLayout throws ClassCastException here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CitiVideoViewBinding((RelativeLayout) rootView);
  }
}
