/*
 * Gives typed access to the views of the technical verification loading layout. inflate adds that
 * layout's views directly into a caller-supplied parent. bind then looks up each required child
 * under that parent and wraps them, with the parent as the root. Lookups run in a fixed order and
 * stop at the first absent view, which is reported by resource name in a NullPointerException.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.view.BreathLayout;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiInitializingTechnicalVerificationViewBinding implements ViewBinding {
  /**
   * Root of the binding; when it is built through inflate, this is the caller's parent rather than
   * a view of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView hourglass;

  @NonNull
  public final BreathLayout hourglassAnimation;

  @NonNull
  public final ImageView technicalVerificationGradient;

  @NonNull
  public final TypefaceTextView technicalVerificationHeaderText;

  @NonNull
  public final TypefaceTextView technicalVerificationSubheaderText;

  /**
   * Only bind calls this, and only after every lookup has found its view, so no field of a
   * constructed instance is null.
   */
  private CitiInitializingTechnicalVerificationViewBinding(@NonNull View rootView,
      @NonNull ImageView hourglass, @NonNull BreathLayout hourglassAnimation,
      @NonNull ImageView technicalVerificationGradient,
      @NonNull TypefaceTextView technicalVerificationHeaderText,
      @NonNull TypefaceTextView technicalVerificationSubheaderText) {
    this.rootView = rootView;
    this.hourglass = hourglass;
    this.hourglassAnimation = hourglassAnimation;
    this.technicalVerificationGradient = technicalVerificationGradient;
    this.technicalVerificationHeaderText = technicalVerificationHeaderText;
    this.technicalVerificationSubheaderText = technicalVerificationSubheaderText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiInitializingTechnicalVerificationViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException naming the argument, because
    // the inflated views must end up under parent for bind(parent) to find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the layout's views to parent. The
    // returned view is ignored because parent itself becomes the binding's root.
    inflater.inflate(ResourceIds.layout.citi_initializing_technical_verification_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CitiInitializingTechnicalVerificationViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view it was seeking.
    // For example, if hourglass is found but hourglassAnimation is not, id is the
    // hourglassAnimation id and the last three lookups never run.
    missingId: {
      id = ResourceIds.ViewIds.hourglass;
      ImageView hourglass = ViewBindings.findChildViewById(rootView, id);
      if (hourglass == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.hourglassAnimation;
      BreathLayout hourglassAnimation = ViewBindings.findChildViewById(rootView, id);
      if (hourglassAnimation == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.technical_verification_gradient;
      ImageView technicalVerificationGradient = ViewBindings.findChildViewById(rootView, id);
      if (technicalVerificationGradient == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.technical_verification_header_text;
      TypefaceTextView technicalVerificationHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (technicalVerificationHeaderText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIds.technical_verification_subheader_text;
      TypefaceTextView technicalVerificationSubheaderText = ViewBindings.findChildViewById(rootView, id);
      if (technicalVerificationSubheaderText == null) {
        break missingId;
      }

      return new CitiInitializingTechnicalVerificationViewBinding(rootView, hourglass,
          hourglassAnimation, technicalVerificationGradient, technicalVerificationHeaderText,
          technicalVerificationSubheaderText);
    }
    // Reached only through a break; the resource name of the last id tried goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
