/*
 * Binds the citi_initializing_interaction_view layout by inflating it into a required parent. That
 * parent becomes the binding's root. `bind` looks up five required children below the root in a
 * fixed order: two headers, a BreathLayout, an avatar and a disconnect text view. It throws naming
 * the first id not found. `getRoot` returns the parent, so removing the views means removing them
 * from that parent.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennotor.libraries.roundedimageview.RoundedImageView;
import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.BreathLayout;
import com.zennotor.vcc.android.view.TypefaceTextView;

public final class CitiInitializingInteractionViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to `inflate`, or any view given to `bind`, without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TypefaceTextView audioHeader;

  @NonNull
  public final BreathLayout breathLayout;

  @NonNull
  public final TypefaceTextView connectingSubHeader;

  @NonNull
  public final RoundedImageView consultantAvatar;

  /**
   * Typed as a TypefaceTextView, so the layout must use that type for the disconnect control;
   * another type fails with ClassCastException in `bind`.
   */
  @NonNull
  public final TypefaceTextView disconnectButton;

  private CitiInitializingInteractionViewBinding(@NonNull View rootView,
      @NonNull TypefaceTextView audioHeader, @NonNull BreathLayout breathLayout,
      @NonNull TypefaceTextView connectingSubHeader, @NonNull RoundedImageView consultantAvatar,
      @NonNull TypefaceTextView disconnectButton) {
    this.rootView = rootView;
    this.audioHeader = audioHeader;
    this.breathLayout = breathLayout;
    this.connectingSubHeader = connectingSubHeader;
    this.consultantAvatar = consultantAvatar;
    this.disconnectButton = disconnectButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CitiInitializingInteractionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be omitted, because the layout's views are added into it and it is used as
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Omitting `attachToRoot` with a non-null root attaches the inflated views to `parent`.
    inflater.inflate(ResourceIds.layout.citi_initializing_interaction_view, parent);
    // Binds against `parent`, so lookups cover all of its descendants, including earlier children.
    return bind(parent);
  }

  @NonNull
  public static CitiInitializingInteractionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // `id` is updated before each lookup. For example, if audio_header and breath_layout are found
    // but connecting_sub_header is not, the break leaves `id` at connecting_sub_header and the
    // avatar and button are not checked.
    missingId: {
      id = ViewIds.audio_header;
      TypefaceTextView audioHeader = ViewBindings.findChildViewById(rootView, id);
      if (audioHeader == null) {
        break missingId;
      }

      id = ViewIds.breath_layout;
      BreathLayout breathLayout = ViewBindings.findChildViewById(rootView, id);
      if (breathLayout == null) {
        break missingId;
      }

      id = ViewIds.connecting_sub_header;
      TypefaceTextView connectingSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (connectingSubHeader == null) {
        break missingId;
      }

      id = ViewIds.consultant_avatar;
      RoundedImageView consultantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (consultantAvatar == null) {
        break missingId;
      }

      id = ViewIds.disconnect_button;
      TypefaceTextView disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      // Every field is non-null here, because each lookup above either succeeded or broke out.
      return new CitiInitializingInteractionViewBinding(rootView, audioHeader, breathLayout,
          connectingSubHeader, consultantAvatar, disconnectButton);
    }
    // Produces the resource name for the missing id so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
