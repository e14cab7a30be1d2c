/*
 * Binds the activity_interaction layout, a RelativeLayout, to typed fields for its video, audio,
 * chat, upgrade, hold and presentation views, together with the tab layout, the tooltip views, the
 * progress frame and the top bar. inflate() creates the tree and hands it to bind(). bind()
 * performs eighteen child lookups plus one cast of the root, in a fixed order, and only when every
 * lookup succeeds does it call the private constructor. A single absent id aborts the whole
 * binding with a NullPointerException naming that id, so callers either get every field non-null
 * or get no binding at all.
 */
package com.zennotor.vcc.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.zennotor.vcc.android.ResourceIds;
import com.zennotor.vcc.android.ResourceIds.ViewIds;
import com.zennotor.vcc.android.view.audio.CitiAudioView;
import com.zennotor.vcc.android.view.audio.view.CitiAudioView2;
import com.zennotor.vcc.android.view.chat.CitiChatView2;
import com.zennotor.vcc.android.view.hold.CitiHoldView;
import com.zennotor.vcc.android.view.presentation.CitiPresentationView2;
import com.zennotor.vcc.android.view.presentation2.CitiPresentationChatView;
import com.zennotor.vcc.android.view.upgrade.CitiUpgradeView;
import com.zennotor.vcc.android.view.video.CitiVideoView;
import com.zennotor.vcc.android.view.video.CitiVideoView2;
import com.zennotor.vcc.android.widget.CitiRmBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInteractionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CitiVideoView2 bound to activity_interaction_citi_video_view; it is a different type and id
   * from videoView1, so the two never refer to the same view.
   */
  @NonNull
  public final CitiVideoView2 activityInteractionCitiVideoView;

  @NonNull
  public final CitiAudioView2 activityInteractionMainAudioView;

  /**
   * Holds the root itself, assigned by a cast in bind(), so it always equals rootView and
   * getRoot().
   */
  @NonNull
  public final RelativeLayout activityInteractionMainLayout;

  @NonNull
  public final CitiChatView2 activityInteractionMainLayoutCitiChatView;

  @NonNull
  public final CitiUpgradeView activityInteractionMainLayoutCitiUpgradeView;

  /**
   * Unlike activityInteractionMainLayout, this RelativeLayout is found as a child by id and is a
   * separate view from the root.
   */
  @NonNull
  public final RelativeLayout activityInteractionMainLayoutOld;

  /**
   * Shares its type with presentationView1 but is bound to
   * activity_interaction_main_presentation_view, so the two fields hold distinct views.
   */
  @NonNull
  public final CitiPresentationView2 activityInteractionMainPresentationView;

  @NonNull
  public final CitiAudioView audioView1;

  @NonNull
  public final CitiHoldView holdView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final CitiPresentationChatView presentationChatView;

  @NonNull
  public final CitiPresentationView2 presentationView1;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final CoordinatorLayout snackView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tooltipLl;

  @NonNull
  public final TextView tooltipTv;

  @NonNull
  public final CitiRmBarView topBar;

  @NonNull
  public final CitiVideoView videoView1;

  /**
   * Only bind() calls this constructor, passing arguments in exactly this position order. Several
   * parameters share a type (RelativeLayout, LinearLayout, CitiPresentationView2), so swapping two
   * of them at the call site would still compile and would silently bind the wrong views.
   */
  private ActivityInteractionBinding(@NonNull RelativeLayout rootView,
      @NonNull CitiVideoView2 activityInteractionCitiVideoView,
      @NonNull CitiAudioView2 activityInteractionMainAudioView,
      @NonNull RelativeLayout activityInteractionMainLayout,
      @NonNull CitiChatView2 activityInteractionMainLayoutCitiChatView,
      @NonNull CitiUpgradeView activityInteractionMainLayoutCitiUpgradeView,
      @NonNull RelativeLayout activityInteractionMainLayoutOld,
      @NonNull CitiPresentationView2 activityInteractionMainPresentationView,
      @NonNull CitiAudioView audioView1, @NonNull CitiHoldView holdView, @NonNull LinearLayout ll,
      @NonNull CitiPresentationChatView presentationChatView,
      @NonNull CitiPresentationView2 presentationView1, @NonNull FrameLayout progress,
      @NonNull CoordinatorLayout snackView, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout tooltipLl, @NonNull TextView tooltipTv, @NonNull CitiRmBarView topBar,
      @NonNull CitiVideoView videoView1) {
    this.rootView = rootView;
    this.activityInteractionCitiVideoView = activityInteractionCitiVideoView;
    this.activityInteractionMainAudioView = activityInteractionMainAudioView;
    this.activityInteractionMainLayout = activityInteractionMainLayout;
    this.activityInteractionMainLayoutCitiChatView = activityInteractionMainLayoutCitiChatView;
    this.activityInteractionMainLayoutCitiUpgradeView = activityInteractionMainLayoutCitiUpgradeView;
    this.activityInteractionMainLayoutOld = activityInteractionMainLayoutOld;
    this.activityInteractionMainPresentationView = activityInteractionMainPresentationView;
    this.audioView1 = audioView1;
    this.holdView = holdView;
    this.ll = ll;
    this.presentationChatView = presentationChatView;
    this.presentationView1 = presentationView1;
    this.progress = progress;
    this.snackView = snackView;
    this.tabLayout = tabLayout;
    this.tooltipLl = tooltipLl;
    this.tooltipTv = tooltipTv;
    this.topBar = topBar;
    this.videoView1 = videoView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, with parent used only for layout params, and is added to
   * parent afterwards when attachToParent is true. That case needs a non-null parent or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.activity_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records each lookup's resource id before the null check. A break therefore carries the
    // first missing id out of the block, e.g. if hold_view and top_bar are both absent, the
    // message names hold_view because it is checked earlier.
    missingId: {
      id = ViewIds.activity_interaction_citi_video_view;
      // The generic return of findChildViewById is cast at assignment, so a view with this id of
      // another type throws ClassCastException instead of yielding null.
      CitiVideoView2 activityInteractionCitiVideoView = ViewBindings.findChildViewById(rootView, id);
      if (activityInteractionCitiVideoView == null) {
        break missingId;
      }

      id = ViewIds.activity_interaction_main_audio_view;
      CitiAudioView2 activityInteractionMainAudioView = ViewBindings.findChildViewById(rootView, id);
      if (activityInteractionMainAudioView == null) {
        break missingId;
      }

      // Root cast placed after two lookups: a wrong root type is only reported once the video and
      // audio views were found, otherwise the missing-view error wins.
      RelativeLayout activityInteractionMainLayout = (RelativeLayout) rootView;

      id = ViewIds.activity_interaction_main_layout_citi_chat_view;
      CitiChatView2 activityInteractionMainLayoutCitiChatView = ViewBindings.findChildViewById(rootView, id);
      if (activityInteractionMainLayoutCitiChatView == null) {
        break missingId;
      }

      id = ViewIds.activity_interaction_main_layout_citi_upgrade_view;
      CitiUpgradeView activityInteractionMainLayoutCitiUpgradeView = ViewBindings.findChildViewById(rootView, id);
      if (activityInteractionMainLayoutCitiUpgradeView == null) {
        break missingId;
      }

      id = ViewIds.activity_interaction_main_layout_old;
      RelativeLayout activityInteractionMainLayoutOld = ViewBindings.findChildViewById(rootView, id);
      if (activityInteractionMainLayoutOld == null) {
        break missingId;
      }

      id = ViewIds.activity_interaction_main_presentation_view;
      CitiPresentationView2 activityInteractionMainPresentationView = ViewBindings.findChildViewById(rootView, id);
      if (activityInteractionMainPresentationView == null) {
        break missingId;
      }

      id = ViewIds.audio_view1;
      CitiAudioView audioView1 = ViewBindings.findChildViewById(rootView, id);
      if (audioView1 == null) {
        break missingId;
      }

      id = ViewIds.hold_view;
      CitiHoldView holdView = ViewBindings.findChildViewById(rootView, id);
      if (holdView == null) {
        break missingId;
      }

      // ll is looked up like every other child; a missing ll stops binding just as a missing video
      // view would.
      id = ViewIds.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = ViewIds.presentation_chat_view;
      CitiPresentationChatView presentationChatView = ViewBindings.findChildViewById(rootView, id);
      if (presentationChatView == null) {
        break missingId;
      }

      id = ViewIds.presentation_view1;
      CitiPresentationView2 presentationView1 = ViewBindings.findChildViewById(rootView, id);
      if (presentationView1 == null) {
        break missingId;
      }

      id = ViewIds.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.snackView;
      CoordinatorLayout snackView = ViewBindings.findChildViewById(rootView, id);
      if (snackView == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tooltip_ll;
      LinearLayout tooltipLl = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLl == null) {
        break missingId;
      }

      id = ViewIds.tooltip_tv;
      TextView tooltipTv = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTv == null) {
        break missingId;
      }

      id = ViewIds.top_bar;
      CitiRmBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Last of the eighteen lookups; reaching the constructor below means every required child
      // was found.
      id = ViewIds.video_view1;
      CitiVideoView videoView1 = ViewBindings.findChildViewById(rootView, id);
      if (videoView1 == null) {
        break missingId;
      }

      // rootView is cast again here, but the same cast already succeeded earlier in the block, so
      // it cannot fail at this point.
      return new ActivityInteractionBinding((RelativeLayout) rootView,
          activityInteractionCitiVideoView, activityInteractionMainAudioView,
          activityInteractionMainLayout, activityInteractionMainLayoutCitiChatView,
          activityInteractionMainLayoutCitiUpgradeView, activityInteractionMainLayoutOld,
          activityInteractionMainPresentationView, audioView1, holdView, ll, presentationChatView,
          presentationView1, progress, snackView, tabLayout, tooltipLl, tooltipTv, topBar,
          videoView1);
    }
    // Turns the id left by the failed lookup into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
