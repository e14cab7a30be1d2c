/*
 * Wraps the image preview dialog layout. inflate builds the views from the layout resource and
 * passes the root to bind, which finds the back button, file name text, scaling image view and
 * progress wheel under the root and keeps them as final fields. getRoot returns the root
 * ConstraintLayout. If a child is missing, bind stops at the first lookup that returns null and
 * reports that id by resource name through a NullPointerException.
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
import com.zennotor.vcc.android.activities.initializing.ProgressWheel;
import com.zennotor.vcc.android.view.TypefaceTextView;
import com.zennotor.vcc.android.view.imageview.SubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePreviewDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TypefaceTextView fileName;

  @NonNull
  public final SubsamplingScaleImageView imagePreview;

  @NonNull
  public final ProgressWheel progress;

  private ImagePreviewDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack, @NonNull TypefaceTextView fileName,
      @NonNull SubsamplingScaleImageView imagePreview, @NonNull ProgressWheel progress) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.fileName = fileName;
    this.imagePreview = imagePreview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so parent only provides layout params. When
    // attachToParent is true, the root is added with addView and parent must be non-null.
    View root = inflater.inflate(ResourceIds.layout.image_preview_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewDialogFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. For example, if file_name and progress are
      // both absent, the break happens at file_name and progress is never searched.
      id = ResourceIds.ViewIds.button_back;
      ImageView buttonBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.file_name;
      TypefaceTextView fileName = (TypefaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.image_preview;
      // If a view with this id exists but is not a SubsamplingScaleImageView, the cast throws
      // ClassCastException rather than the missing-view NullPointerException.
      SubsamplingScaleImageView imagePreview = (SubsamplingScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.progress;
      ProgressWheel progress = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found.
      return new ImagePreviewDialogFragmentBinding((ConstraintLayout) rootView, buttonBack, fileName,
          imagePreview, progress);
    }
    // getResourceName converts the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
