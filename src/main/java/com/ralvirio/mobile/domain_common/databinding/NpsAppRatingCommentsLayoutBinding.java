/*
 * Holds direct references to the views of the nps_app_rating_comments_layout layout, so callers
 * reach each one through a field instead of repeated lookups. An instance comes from one of the
 * inflate methods, which inflate the layout and pass its root to bind, or from calling bind on a
 * root the caller already has. bind looks up every required child by id in a fixed order and
 * throws on the first one that is absent. Because of that, a returned binding never carries a null
 * view, and getRoot hands back the FrameLayout that contains them all.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.ralvirio.mobile.domain_common.AppResources;

/**
 * Implements ViewBinding, whose contract here is getRoot alone; every other view is reached
 * through the public final fields, which are set once and never reassigned.
 */
public final class NpsAppRatingCommentsLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed only through getRoot; it is typed
   * FrameLayout because bind casts the given root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CitiConfirmationView CFView;

  @NonNull
  public final CitiButton ToolTipBtn;

  /**
   * cbRate0 through cbRate10 are eleven separate check boxes; nothing in this class ties them
   * together, so any rule about how many may be checked at once must be kept by the code that uses
   * them.
   */
  @NonNull
  public final CheckBox cbRate0;

  @NonNull
  public final CheckBox cbRate1;

  @NonNull
  public final CheckBox cbRate10;

  @NonNull
  public final CheckBox cbRate2;

  @NonNull
  public final CheckBox cbRate3;

  @NonNull
  public final CheckBox cbRate4;

  @NonNull
  public final CheckBox cbRate5;

  @NonNull
  public final CheckBox cbRate6;

  @NonNull
  public final CheckBox cbRate7;

  @NonNull
  public final CheckBox cbRate8;

  @NonNull
  public final CheckBox cbRate9;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout disclmRl;

  @NonNull
  public final LinearLayout dynamicBtnLL;

  @NonNull
  public final TextView greetingTxt;

  @NonNull
  public final CitiHeaderView header;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final LinearLayout linearSubmit;

  @NonNull
  public final LinearLayout llNpsCheckbox;

  @NonNull
  public final CitiFloatingLabelEditText msgEdt;

  @NonNull
  public final TextView npsDisclaimerText;

  @NonNull
  public final TextView otherknowtv;

  /**
   * parentView is a RelativeLayout found somewhere inside the hierarchy and is a different view
   * from rootView, the FrameLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final CardView playstoreView;

  @NonNull
  public final TextView rateustv;

  @NonNull
  public final ScrollView ratingScrollview;

  /**
   * This class sets no adapter on the list, so it shows no rows until the using code supplies one.
   */
  @NonNull
  public final RecyclerView recycleMultipleQuestion;

  @NonNull
  public final TextView reminder;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tellusTxt;

  @NonNull
  public final LinearLayout thanksLayout;

  private NpsAppRatingCommentsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CitiConfirmationView CFView, @NonNull CitiButton ToolTipBtn,
      @NonNull CheckBox cbRate0, @NonNull CheckBox cbRate1, @NonNull CheckBox cbRate10,
      @NonNull CheckBox cbRate2, @NonNull CheckBox cbRate3, @NonNull CheckBox cbRate4,
      @NonNull CheckBox cbRate5, @NonNull CheckBox cbRate6, @NonNull CheckBox cbRate7,
      @NonNull CheckBox cbRate8, @NonNull CheckBox cbRate9, @NonNull ImageView closeBtn,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout disclmRl,
      @NonNull LinearLayout dynamicBtnLL, @NonNull TextView greetingTxt,
      @NonNull CitiHeaderView header, @NonNull ImageView likeImg, @NonNull LinearLayout linearSubmit,
      @NonNull LinearLayout llNpsCheckbox, @NonNull CitiFloatingLabelEditText msgEdt,
      @NonNull TextView npsDisclaimerText, @NonNull TextView otherknowtv,
      @NonNull RelativeLayout parentView, @NonNull CardView playstoreView,
      @NonNull TextView rateustv, @NonNull ScrollView ratingScrollview,
      @NonNull RecyclerView recycleMultipleQuestion, @NonNull TextView reminder,
      @NonNull View separator, @NonNull TextView tellusTxt, @NonNull LinearLayout thanksLayout) {
    this.rootView = rootView;
    this.CFView = CFView;
    this.ToolTipBtn = ToolTipBtn;
    this.cbRate0 = cbRate0;
    this.cbRate1 = cbRate1;
    this.cbRate10 = cbRate10;
    this.cbRate2 = cbRate2;
    this.cbRate3 = cbRate3;
    this.cbRate4 = cbRate4;
    this.cbRate5 = cbRate5;
    this.cbRate6 = cbRate6;
    this.cbRate7 = cbRate7;
    this.cbRate8 = cbRate8;
    this.cbRate9 = cbRate9;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.disclmRl = disclmRl;
    this.dynamicBtnLL = dynamicBtnLL;
    this.greetingTxt = greetingTxt;
    this.header = header;
    this.likeImg = likeImg;
    this.linearSubmit = linearSubmit;
    this.llNpsCheckbox = llNpsCheckbox;
    this.msgEdt = msgEdt;
    this.npsDisclaimerText = npsDisclaimerText;
    this.otherknowtv = otherknowtv;
    this.parentView = parentView;
    this.playstoreView = playstoreView;
    this.rateustv = rateustv;
    this.ratingScrollview = ratingScrollview;
    this.recycleMultipleQuestion = recycleMultipleQuestion;
    this.reminder = reminder;
    this.separator = separator;
    this.tellusTxt = tellusTxt;
    this.thanksLayout = thanksLayout;
  }

  /**
   * Returns the same root instance on every call; the caller adds this view to a window or
   * container when inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout parameters from the
   * layout file are not applied and the caller must place the view itself.
   */
  @NonNull
  public static NpsAppRatingCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater only so the root's layout attributes are
   * resolved against it; attaching is always deferred by passing false and done by addView only
   * when attachToParent is true, so attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static NpsAppRatingCommentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.nps_app_rating_comments_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in both inflate paths, so a layout that lacks any required id
    // fails here at inflate time rather than later at first use.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy has all the required ids, including one inflated elsewhere;
   * the root must also be a FrameLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static NpsAppRatingCommentsLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it identifies exactly the view that
    // was missing.
    int id;
    // The labelled block gives a single failure exit: any failed lookup breaks out to the throw
    // after the block, and only a run in which every lookup succeeds reaches the return inside it.
    missingId: {
      id = AppResources.Ids.CFView;
      // findChildViewById returns null when no view below rootView has the id, which is the case
      // each check tests; a view with the right id but another class throws ClassCastException at
      // this assignment instead of breaking out.
      CitiConfirmationView CFView = ViewBindings.findChildViewById(rootView, id);
      if (CFView == null) {
        break missingId;
      }

      id = AppResources.Ids.ToolTipBtn;
      CitiButton ToolTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (ToolTipBtn == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate0;
      CheckBox cbRate0 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate0 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate1;
      CheckBox cbRate1 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate1 == null) {
        break missingId;
      }

      // Ids are checked in name order, so cb_rate10 comes before cb_rate2; when several are
      // missing, the first in this order is the one reported, so with both cb_rate10 and cb_rate2
      // absent the message names cb_rate10.
      id = AppResources.Ids.cb_rate10;
      CheckBox cbRate10 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate10 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate2;
      CheckBox cbRate2 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate2 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate3;
      CheckBox cbRate3 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate3 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate4;
      CheckBox cbRate4 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate4 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate5;
      CheckBox cbRate5 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate5 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate6;
      CheckBox cbRate6 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate6 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate7;
      CheckBox cbRate7 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate7 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate8;
      CheckBox cbRate8 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate8 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate9;
      CheckBox cbRate9 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate9 == null) {
        break missingId;
      }

      id = AppResources.Ids.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = AppResources.Ids.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.Ids.disclmRl;
      RelativeLayout disclmRl = ViewBindings.findChildViewById(rootView, id);
      if (disclmRl == null) {
        break missingId;
      }

      id = AppResources.Ids.dynamicBtnLL;
      LinearLayout dynamicBtnLL = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBtnLL == null) {
        break missingId;
      }

      id = AppResources.Ids.greetingTxt;
      TextView greetingTxt = ViewBindings.findChildViewById(rootView, id);
      if (greetingTxt == null) {
        break missingId;
      }

      id = AppResources.Ids.header;
      CitiHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = AppResources.Ids.likeImg;
      ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = AppResources.Ids.linear_submit;
      LinearLayout linearSubmit = ViewBindings.findChildViewById(rootView, id);
      if (linearSubmit == null) {
        break missingId;
      }

      id = AppResources.Ids.ll_nps_checkbox;
      LinearLayout llNpsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llNpsCheckbox == null) {
        break missingId;
      }

      id = AppResources.Ids.msgEdt;
      CitiFloatingLabelEditText msgEdt = ViewBindings.findChildViewById(rootView, id);
      if (msgEdt == null) {
        break missingId;
      }

      id = AppResources.Ids.nps_disclaimer_text;
      TextView npsDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (npsDisclaimerText == null) {
        break missingId;
      }

      id = AppResources.Ids.otherknowtv;
      TextView otherknowtv = ViewBindings.findChildViewById(rootView, id);
      if (otherknowtv == null) {
        break missingId;
      }

      id = AppResources.Ids.parentView;
      RelativeLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = AppResources.Ids.playstoreView;
      CardView playstoreView = ViewBindings.findChildViewById(rootView, id);
      if (playstoreView == null) {
        break missingId;
      }

      id = AppResources.Ids.rateustv;
      TextView rateustv = ViewBindings.findChildViewById(rootView, id);
      if (rateustv == null) {
        break missingId;
      }

      id = AppResources.Ids.ratingScrollview;
      ScrollView ratingScrollview = ViewBindings.findChildViewById(rootView, id);
      if (ratingScrollview == null) {
        break missingId;
      }

      id = AppResources.Ids.recycle_multiple_question;
      RecyclerView recycleMultipleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (recycleMultipleQuestion == null) {
        break missingId;
      }

      id = AppResources.Ids.reminder;
      TextView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = AppResources.Ids.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = AppResources.Ids.tellusTxt;
      TextView tellusTxt = ViewBindings.findChildViewById(rootView, id);
      if (tellusTxt == null) {
        break missingId;
      }

      id = AppResources.Ids.thanks_layout;
      LinearLayout thanksLayout = ViewBindings.findChildViewById(rootView, id);
      if (thanksLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is a ViewGroup of the
      // wrong class but holds all the ids is reported as ClassCastException, not as a missing id.
      return new NpsAppRatingCommentsLayoutBinding((FrameLayout) rootView, CFView, ToolTipBtn,
          cbRate0, cbRate1, cbRate10, cbRate2, cbRate3, cbRate4, cbRate5, cbRate6, cbRate7, cbRate8,
          cbRate9, closeBtn, contentLayout, disclmRl, dynamicBtnLL, greetingTxt, header, likeImg,
          linearSubmit, llNpsCheckbox, msgEdt, npsDisclaimerText, otherknowtv, parentView,
          playstoreView, rateustv, ratingScrollview, recycleMultipleQuestion, reminder, separator,
          tellusTxt, thanksLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result, so bind never returns null; code that may pass a root
    // from a different layout has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
