/*
 * Shows a modal bottom sheet whose layout and content depend on a string sheet type. Every public
 * createBottomSheet overload stores its arguments in fields and then calls setContentView(). That
 * method picks a layout resource for the type, inflates it, and passes the root to bindViewData,
 * which fills and reveals only the views whose data is present. The click, alignment and
 * content-description setters work on views found during that binding, so they take effect only
 * after a createBottomSheet call. Field values persist on the instance, so a later
 * createBottomSheet call also reuses values left by earlier calls that it does not overwrite.
 */
package com.renvetro.mobile.framework.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.CUOffersAdapter;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.listeners.CitiPaymentInnerCellClickListener;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class CitiBottomSheet extends BottomSheetDialog {
    /**
     * Root of the inflated layout. It is assigned in setContentView() and passed as the view
     * argument when a cancel is routed to the negative-action listener.
     */
    private View root;

    /**
     * Sentinel meaning "no image". Image fields start at this value, and bindViewData skips any
     * image still equal to it.
     */
    public static final int IMG_NONE = -1;

    /**
     * Caller-supplied view that bindViewData appends to the layout's bodyView container.
     */
    private View innerViews;

    private TextView titleTextView;
    private TextView titleTextView_2;
    private TextView descriptiontextView;
    private TextView descriptiontextView_2;
    private TextView primaryTextView;
    /**
     * CitiButton references are filled for every non-TIME_OUT type, and only when the matching
     * button text is non-empty.
     */
    private CitiButton primaryButton;
    private CitiButton secondaryButton;
    /**
     * Used only by TIME_OUT sheets, which use PrimaryButton and SecondaryButton instead of
     * CitiButton under the same view ids.
     */
    private PrimaryButton primaryButtonNew;
    private SecondaryButton secondaryButtonNew;

    private ImageView headerIcon;
    private ImageView leftIconView;

    private String titleText;
    private String titleText_2;
    private String primaryButtonText;
    private String secondaryButtonText;

    /**
     * Resource for the left icon. It stays IMG_NONE unless the overload that takes showLeft is
     * called with showLeft true.
     */
    private int leftIcon = IMG_NONE;

    private String descriptionText;
    private String descriptionText_2;
    private String primaryText;

    private int imgResId = IMG_NONE;
    /**
     * Arrow image that goes into the imageView slot, read only for RETRY and TIME_OUT sheets.
     */
    private int imgArrowResId = IMG_NONE;
    private int imgHeaderIcon = IMG_NONE;
    /**
     * Null means the image adapter is built with its default scale type.
     */
    private ImageView.ScaleType scaleType = null;
    private LinearLayout parentImgShareLT;

    /**
     * Percentage of screen height for the image carousel, turned into pixels by getPeekHeight.
     */
    private int initialImgShareHt;
    /**
     * Percentage of screen width for each carousel item, turned into pixels by getPeekWidth. It
     * stays 0 unless an overload sets it, so getPeekWidth returns 0.
     */
    private int initialImgShareWd;
    private String sheetType;
    /**
     * Close or down-arrow image. Several branches of bindViewData may assign it, and the
     * close-button, content-description and back-button setters read it.
     */
    private ImageView imgView;
    private LinearLayout imgLyt;
    private CitiBottomSheetGestureListener gestureListener;
    private GestureDetector gestureDetector;

    private RelativeLayout timeoutMainLay;
    private LinearLayout buttonContainer;
    /**
     * Set in setContentView() for the two types whose layouts carry a default down arrow.
     * bindViewData then captures imageView even when no image resource was given.
     */
    private boolean hasDefaultDownArrow = false;
    /**
     * Starts empty, so the list section of bindViewData is skipped unless an overload supplies
     * items.
     */
    List<CitiRecyclerItem> itemsList = new ArrayList<>();
    private SpannableStringBuilder spannableDescriptionText;
    private SpannableStringBuilder spannableDescriptionText_2;
    private TextView spannabletextview;
    private RecyclerView contentRecylerview;
    CitiRecyclerViewClickListener citiRecyclerViewClickListener;
    CitiPaymentInnerCellClickListener citiPaymentRecyclerViewClickListener;
    /**
     * Starts empty, so the horizontal image carousel is built only when an overload passes a
     * non-empty list.
     */
    List<CUOffersModel> imgList = new ArrayList<>();
    CUOffersAdapter imgListAdapter;
    private RecyclerView imgRecyclerview;

    /**
     * The three constructors only pass through to BottomSheetDialog. Content is built later by
     * createBottomSheet.
     */
    protected CitiBottomSheet(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CitiBottomSheet(Context context, int theme) {
        super(context, theme);
    }

    public CitiBottomSheet(Context context) {
        super(context);
    }

    /**
     * Fills the inflated layout from the stored fields. Each view is looked up by id only when its
     * data is non-empty, so the view fields and getters stay null for absent content. Steps later
     * in the method can override earlier ones: the spannable description replaces plain
     * description text, and imageView may be set several times. Setting the sheet type first
     * guarantees sheetType is non-null here, because the switch in setContentView() has already
     * run on it.
     */
    private void bindViewData(View view) {
        if (view != null) {
            if (primaryButtonText != null && !primaryButtonText.isEmpty()) {
                // TIME_OUT layouts hold PrimaryButton at this id. Other layouts hold CitiButton,
                // so the id is read into a field of the matching type.
                if (SheetType.TIME_OUT.equalsIgnoreCase(sheetType)) {
                    primaryButtonNew = view.findViewById(R.id.primaryButton);
                    primaryButtonNew.setVisibility(View.VISIBLE);
                    primaryButtonNew.setButtonLabel(primaryButtonText);
                    primaryButtonNew.setEnabled(true);
                    // Only the TIME_OUT primary button gets an explicit elevation, here 20.
                    primaryButtonNew.setButtonElevation(20f);
                } else {
                    primaryButton = view.findViewById(R.id.primaryButton);
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(primaryButtonText);
                }
            }

            if (secondaryButtonText != null && !secondaryButtonText.isEmpty()) {
                if (SheetType.TIME_OUT.equalsIgnoreCase(sheetType)) {
                    secondaryButtonNew = view.findViewById(R.id.secondaryButton);
                    secondaryButtonNew.setVisibility(View.VISIBLE);
                    secondaryButtonNew.setButtonLabel(secondaryButtonText);
                    secondaryButtonNew.setEnabled(true);
                } else {
                    secondaryButton = view.findViewById(R.id.secondaryButton);
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(secondaryButtonText);
                }
            }
            if (titleText != null && !titleText.isEmpty()) {
                titleTextView = view.findViewById(R.id.titleTextView);
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(titleText);
            }
            if (descriptionText != null && !descriptionText.isEmpty()) {
                descriptiontextView = view.findViewById(R.id.descriptionTextView);
                descriptiontextView.setVisibility(View.VISIBLE);
                descriptiontextView.setText(descriptionText);
            }
            if (titleText_2 != null && !titleText_2.isEmpty()) {
                titleTextView_2 = view.findViewById(R.id.titleTextView_2);
                titleTextView_2.setVisibility(View.VISIBLE);
                titleTextView_2.setText(titleText_2);
            }
            if (descriptionText_2 != null && !descriptionText_2.isEmpty()) {
                descriptiontextView_2 = view.findViewById(R.id.descriptionTextView_2);
                descriptiontextView_2.setVisibility(View.VISIBLE);
                descriptiontextView_2.setText(descriptionText_2);
            }
            // Captures the layout's built-in arrow so the close-button setters can attach to it
            // without a separate image resource.
            if (hasDefaultDownArrow) {
                imgView = view.findViewById(R.id.imageView);
            }
            // RETRY is excluded here so that its main image goes only to imgIcon further down.
            // TIME_OUT passes through both branches, so imageView first gets imgResId, and the
            // arrow replaces it if imgArrowResId is set.
            if (imgResId != IMG_NONE && !SheetType.RETRY.equalsIgnoreCase(sheetType)) {
                imgLyt = view.findViewById(R.id.imgLyt);
                imgView = view.findViewById(R.id.imageView);
                imgView.setVisibility(View.VISIBLE);
                imgView.setImageResource(imgResId);

            }
            if (imgHeaderIcon != IMG_NONE) {
                headerIcon = view.findViewById(R.id.headerIcon);
                headerIcon.setVisibility(View.VISIBLE);
                headerIcon.setImageResource(imgHeaderIcon);
            }

            if (leftIcon != IMG_NONE) {
                leftIconView = view.findViewById(R.id.leftIcon);
                leftIconView.setVisibility(View.VISIBLE);
                leftIconView.setImageResource(leftIcon);
            }

            // Both timeout-style layouts expose timeoutMainLay and an imgIcon slot.
            // getTimeoutLayoutView returns that container, and it stays null for other types.
            if (SheetType.RETRY.equalsIgnoreCase(sheetType) || SheetType.TIME_OUT.equalsIgnoreCase(sheetType)) {
                timeoutMainLay = view.findViewById(R.id.timeoutMainLay);
                if (imgArrowResId != IMG_NONE) {
                    imgView = view.findViewById(R.id.imageView);
                    imgView.setVisibility(View.VISIBLE);
                    imgView.setImageResource(imgArrowResId);
                }
                if (imgResId != IMG_NONE) {
                    ImageView imgIcon = view.findViewById(R.id.imgIcon);
                    imgIcon.setVisibility(View.VISIBLE);
                    imgIcon.setImageResource(imgResId);
                }
            }
            // The caller's view becomes a child of bodyView, which is revealed only in this case.
            if (innerViews != null) {
                LinearLayout layout = view.findViewById(R.id.bodyView);
                layout.setVisibility(View.VISIBLE);
                layout.addView(innerViews);
            }

            // Without a description, a QUESTION title would sit directly above the buttons, so it
            // gets a 30 dp bottom margin, converted to pixels for the current density.
            if (titleTextView != null && sheetType.equals(SheetType.QUESTION) && StringUtils.isNullOrEmpty(descriptionText)) {
                DisplayUtils.setMarginBottom(titleTextView, DisplayUtils.dpToPx(getContext(), 30.0F));
            }

            // Gives the same 30 dp bottom margin to the spannable vertical-button type when its
            // plain description is empty.
            if (titleTextView != null && sheetType.equals(SheetType.SCROLLABLESPANNABLEPRIMARYSECONDARYEXPANDABABLEBTN) && StringUtils.isNullOrEmpty(descriptionText)) {
                DisplayUtils.setMarginBottom(titleTextView, DisplayUtils.dpToPx(getContext(), 30.0F));
            }

            if (primaryText != null && !primaryText.isEmpty()) {
                primaryTextView = view.findViewById(R.id.primaryTextView);
                primaryTextView.setVisibility(View.VISIBLE);
                primaryTextView.setText(primaryText);
            }

            // Builds the horizontal image carousel. The container height is a percentage of screen
            // height; for example, initialImgShareHt 40 on a 2000 px tall screen gives 800 px. The
            // same pixel height and a width from getPeekWidth are passed to the adapter for each
            // item. LinearSnapHelper settles each fling with one item centred.
            if (imgList != null && !imgList.isEmpty()) {

                parentImgShareLT = view.findViewById(R.id.design_bottom_sheet_img_share);
                parentImgShareLT.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getPeekHeight(initialImgShareHt)));
                imgRecyclerview = view.findViewById(R.id.imgRecylerview);
                SnapHelper snapHelper = new LinearSnapHelper();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                        LinearLayoutManager.HORIZONTAL, false);
                imgRecyclerview.setLayoutManager(linearLayoutManager);
                // The adapter receives the application context rather than the dialog context.
                Context context = getContext().getApplicationContext();

                if (scaleType != null) {
                    // Taps in the adapter are routed through setPaymentItemViewClickListener,
                    // which forwards to the stored listener only if one was supplied.
                    imgListAdapter = new CUOffersAdapter(context,
                            imgList, (viewHolder, selectedView, pos, model, isGlancesBadgeShown) -> setPaymentItemViewClickListener(viewHolder, selectedView, pos, model, isGlancesBadgeShown), getPeekHeight(initialImgShareHt),
                            getPeekWidth(initialImgShareWd), scaleType);
                } else {
                    imgListAdapter = new CUOffersAdapter(context,
                            imgList, (viewHolder, selectedView, pos, model, isGlancesBadgeShown) -> setPaymentItemViewClickListener(viewHolder, selectedView, pos, model, isGlancesBadgeShown), getPeekHeight(initialImgShareHt),
                            getPeekWidth(initialImgShareWd));
                }

                imgRecyclerview.setAdapter(imgListAdapter);
                // Turning off nested scrolling keeps the carousel's scrolling separate from the
                // bottom sheet's drag behaviour.
                imgRecyclerview.setNestedScrollingEnabled(false);
                snapHelper.attachToRecyclerView(imgRecyclerview);

            }
            // Builds the vertical item list. With more than two items the list height is capped at
            // 200 dp, so three or more rows scroll inside the sheet. With one or two items the
            // height from the layout is kept.
            if (itemsList != null && !itemsList.isEmpty()) {
                float height = 200.0F;
                boolean isLessListCount = false;
                // The description view is already bound here, because the same non-empty check
                // revealed it earlier, so recolouring it cannot hit a null view.
                if (SheetType.PERMISSIONS.equals(sheetType) && !StringUtils.isNullOrEmpty(descriptionText)) {
                    descriptiontextView.setTextColor(ContextCompat.getColor(getContext(), R.color.permissions_des_color));
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                contentRecylerview = view.findViewById(R.id.contentRecylerview);
                RecyclerView.ItemAnimator animator = contentRecylerview.getItemAnimator();
                // Turning off change animations stops the default cross-fade when an item is
                // rebound after a change notification.
                if (animator instanceof DefaultItemAnimator) {
                    ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
                }
                if (itemsList.size() > 2) {
                    isLessListCount = true;
                }
                if (isLessListCount) {
                    // The layout params object is changed in place before the root is attached, so
                    // the new height applies at the first layout pass.
                    ViewGroup.LayoutParams layoutParams = contentRecylerview.getLayoutParams();
                    layoutParams.height = DisplayUtils.dpToPx(getContext(), height);
                }

                contentRecylerview.setLayoutManager(linearLayoutManager);
                // Row taps are forwarded through setItemViewClickListener. A sheet created without
                // a listener ignores them.
                CitiRecyclerAdaptor adapter = new CitiRecyclerAdaptor(getContext(), itemsList, (viewHolder, selectedView, pos, model) -> setItemViewClickListener(viewHolder, selectedView, pos, model));
                contentRecylerview.setAdapter(adapter);
                contentRecylerview.setNestedScrollingEnabled(false);
                contentRecylerview.setVisibility(View.VISIBLE);
            }
            // Runs after the plain description step, so a spannable description takes over the
            // same descriptionTextView. LinkMovementMethod makes clickable spans respond to taps,
            // and the transparent highlight hides the tap highlight on the link.
            if (spannableDescriptionText != null && spannableDescriptionText.length() > 0) {
                descriptiontextView = view.findViewById(R.id.descriptionTextView);
                descriptiontextView.setText(spannableDescriptionText);
                descriptiontextView.setVisibility(View.VISIBLE);
                descriptiontextView.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
                descriptiontextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // A second spannable text goes to its own view, so it can appear alongside the plain
            // description.
            if (spannableDescriptionText_2 != null && spannableDescriptionText_2.length() > 0) {
                spannabletextview = view.findViewById(R.id.spannableTextView);
                spannabletextview.setVisibility(View.VISIBLE);
                spannabletextview.setText(spannableDescriptionText_2);
                spannabletextview.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));
                spannabletextview.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }


    /**
     * Maps the sheet type to a layout with an exact string switch, so the type must match a
     * SheetType constant in case. A null type makes the switch throw NullPointerException. Several
     * types share one layout and are told apart in bindViewData by the type string. Binding runs
     * before setContentView(root), so all views are filled and sized before the dialog shows them.
     */
    private void setContentView() {
        int layoutId = -1;

        // A type with no case leaves layoutId at -1 for the inflate call below.
        switch (sheetType) {
            case SheetType.SELECT_ITEM:
                layoutId = R.layout.bottom_sheet_select_item;
                break;
            case SheetType.TIME_OUT:
                layoutId = R.layout.bottom_sheet_timeout;
                break;
            case SheetType.QUESTION:
            case SheetType.ERROR:
            case SheetType.ALERT:
                layoutId = R.layout.bottom_sheet_error;
                break;
            case SheetType.PRIMARYSECONDARYBTNVERTICAL:
                layoutId = R.layout.bottom_sheet_primarysecondarybtnvertical;
                break;
            case SheetType.PRIMARYSECONDARYBTN:
                layoutId = R.layout.bottom_sheet_primarysecondarybtn;
                break;
            case SheetType.IMAGESHARE:
                layoutId = R.layout.bottom_sheet_imageshare;
                break;
            case SheetType.PERMISSIONS:
            case SheetType.FORCE_LOGOUT:
                layoutId = R.layout.bottom_sheet_forcelogout_permissions;
                break;
            case SheetType.DELETE_PAYEE:
                layoutId = R.layout.bottom_sheet_delete_payee;
                break;
            case SheetType.GREETING:
                layoutId = R.layout.bottom_sheet_redpacket;
                break;
            case SheetType.TOOLTIP:
                layoutId = R.layout.bottom_sheet_tooltip;
                break;
            case SheetType.SCROLLABLEPRIMARYSECONDARYEXPANDABABLEBTN:
                layoutId = R.layout.bottom_sheet_scrollableprimarysecondarybtn;
                break;
            case SheetType.SCROLLABLESPANNABLEPRIMARYSECONDARYEXPANDABABLEBTN:
                layoutId = R.layout.bottom_sheet_primarysecondarybtnvertical_spannable;
                break;
            case SheetType.RETRY:
                layoutId = R.layout.bottom_sheet_retry;
                break;
            case SheetType.TWO_BUTTONS_IN_ROW:
                layoutId = R.layout.bottom_sheet_two_buttons_in_row;
                // These two layouts include a down arrow that bindViewData captures as imgView,
                // even with no image argument.
                hasDefaultDownArrow = true;
                break;
            case SheetType.SINGLE_NEGATIVE_BUTTON:
                layoutId = R.layout.bottom_sheet_single_nagetive_button;
                hasDefaultDownArrow = true;
                break;
        }
        root = getLayoutInflater().inflate(layoutId, null);
        bindViewData(root);
        setContentView(root);
        // Touching outside the sheet cancels the dialog, which also triggers any cancel listener
        // set through setAllNegativeActionsListener.
        setCanceledOnTouchOutside(true);

        gestureListener = new CitiBottomSheetGestureListener();
        // The detector is built on the inflated root's context and uses the gesture listener
        // created just above.
        gestureDetector = new GestureDetector(root.getContext(), gestureListener);


        // When accessibility is enabled, the dialog window gets a title made of a single space.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            setTitle(" ");
        }
    }

    /**
     * Bridges the list adapter's row callback to the optional caller listener. A null listener
     * makes row taps do nothing.
     */
    private void setItemViewClickListener(CitiViewHolder viewHolder, View selectedView, int position, CitiRecyclerDataItem model) {
        if(citiRecyclerViewClickListener != null){
            citiRecyclerViewClickListener.onCellClicked(viewHolder, selectedView, position, model);
        }
    }

    /**
     * Bridges carousel item taps, including the badge flag, to the optional payment listener. The
     * call is skipped when no listener was supplied.
     */
    private void setPaymentItemViewClickListener(RecyclerView.ViewHolder viewHolder, View selectedView, int position, CUOffersModel model, Boolean isGlancesBadgeShown) {
        if (citiPaymentRecyclerViewClickListener != null) {
            citiPaymentRecyclerViewClickListener.onCellClicked(viewHolder, selectedView, position, model, isGlancesBadgeShown);
        }
    }

    /**
     * Text-only form: it sets the title, description and the two button labels. Any button whose
     * label is null or empty stays hidden.
     */
    public void createBottomSheet(String sheetType, String titleText, String descriptionText, String primaryButtonText, String secondaryButtonText) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        setContentView();
    }

    /**
     * Image-carousel form without a click listener. Carousel taps reach
     * setPaymentItemViewClickListener, but they are dropped unless an earlier call stored a
     * payment listener.
     */
    public void createBottomSheet(String sheetType, String titleText, String descriptionText,
                                  List<CUOffersModel> imgList, String primaryText, int imgResId,
                                  int initialImgShareHt, int initialImgShareWd) {

        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.imgList = imgList;
        this.primaryText = primaryText;
        this.imgResId = imgResId;
        this.initialImgShareHt = initialImgShareHt;
        this.initialImgShareWd = initialImgShareWd;
        setContentView();
    }

    /**
     * The description here is a spannable, so links in it become tappable. The plain
     * descriptionText field keeps whatever value it already had.
     */
    public void createBottomSheet(String sheetType, String titleText, SpannableStringBuilder spannableDescriptionText, int imgResId, String primaryButtonText, String secondaryButtonText) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.spannableDescriptionText = spannableDescriptionText;
        this.imgResId = imgResId;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        setContentView();
    }

    public void createBottomSheet(String sheetType, String titleText, String descriptionText, int imgResId, String primaryButtonText, String secondaryButtonText) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.imgResId = imgResId;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        setContentView();
    }

    /**
     * Header-icon form: it sets only a secondary button label, so the primary button stays hidden
     * unless an earlier call set its text.
     */
    public void createBottomSheet(String sheetType, String titleText, String descriptionText, String secondaryButtonText, int imgHeaderIcon) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.secondaryButtonText = secondaryButtonText;
        this.imgHeaderIcon = imgHeaderIcon;
        setContentView();

    }

    /**
     * leftIcon is stored only when showLeft is true. Otherwise it keeps its current value,
     * IMG_NONE on a fresh sheet, and the left icon stays hidden.
     */
    public void createBottomSheet(String sheetType, String titleText, String descriptionText, int imgResId, int leftIcon, boolean showLeft, String primaryButtonText, String secondaryButtonText) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.imgResId = imgResId;
        if (showLeft)
            this.leftIcon = leftIcon;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        setContentView();
    }

    /**
     * The arrow resource goes into imageView and the main image into imgIcon for RETRY and
     * TIME_OUT layouts, as bindViewData arranges.
     */
    public void createBottomSheet(String sheetType, String titleText, String descriptionText, int imgArrowResId, int imgResId, String primaryButtonText, String secondaryButtonText) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.imgResId = imgResId;
        this.imgArrowResId = imgArrowResId;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        setContentView();
    }

    /**
     * innerViews is added to the layout's bodyView during binding, so the caller's view then has
     * this sheet's layout as its parent.
     */
    public void createBottomSheet(String sheetType, String titleText,
                                  View innerViews, int imgResId,
                                  String primaryButtonText, String secondaryButtonText) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.innerViews = innerViews;
        this.imgResId = imgResId;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        setContentView();
    }

    /**
     * Carousel form that sets only the height percentage. initialImgShareWd keeps its current
     * value, 0 on a fresh sheet, so getPeekWidth gives the adapter a width of 0.
     */
    public void createBottomSheet(String sheetType, String titleText, List<CUOffersModel> imgList, String primaryText, int imgResId, int initialImgShareHt) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.imgList = imgList;
        this.primaryText = primaryText;
        this.imgResId = imgResId;
        this.initialImgShareHt = initialImgShareHt;
        setContentView();
    }

    public void createBottomSheet(String sheetType, String titleText, String descriptionText,
                                  List<CUOffersModel> imgList, String primaryText,
                                  int imgResId, int initialImgShareHt, int initialImgShareWd,
                                  CitiPaymentInnerCellClickListener citiPaymentRecyclerViewClickListener) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.imgList = imgList;
        this.primaryText = primaryText;
        this.imgResId = imgResId;
        this.initialImgShareHt = initialImgShareHt;
        this.initialImgShareWd = initialImgShareWd;
        this.citiPaymentRecyclerViewClickListener = citiPaymentRecyclerViewClickListener;
        setContentView();
    }

    /**
     * List form with a primary button and no row listener. Row taps are ignored unless a listener
     * was stored by an earlier call.
     */
    public void createBottomSheet(String sheetType, String titleText,
                                  String descriptionText, List<CitiRecyclerItem> itemsList,
                                  int imgResId, String primaryButtonText) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.itemsList = itemsList;
        this.imgResId = imgResId;
        this.primaryButtonText = primaryButtonText;
        setContentView();
    }

    /**
     * List form whose row taps go to the given listener. No primary button label is set by this
     * overload.
     */
    public  void createBottomSheet(String sheetType, String titleText,
                                   String descriptionText, List<CitiRecyclerItem> itemsList,
                                   int imgResId,
                                   CitiRecyclerViewClickListener citiRecyclerViewClickListener	) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.itemsList = itemsList;
        this.imgResId = imgResId;
        this.citiRecyclerViewClickListener	= citiRecyclerViewClickListener;
        setContentView();
    }
    /**
     * Same as the listener-taking carousel form, but it also passes a scale type, which selects
     * the adapter constructor that accepts one.
     */
    public void createBottomSheet(String sheetType, String titleText,
                                  String descriptionText, List<CUOffersModel> imgList,
                                  String primaryText, int imgResId,
                                  int initialImgShareHt, int initialImgShareWd, ImageView.ScaleType scaleType,
                                  CitiPaymentInnerCellClickListener citiPaymentRecyclerViewClickListener) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.imgList = imgList;
        this.primaryText = primaryText;
        this.imgResId = imgResId;
        this.initialImgShareHt = initialImgShareHt;
        this.initialImgShareWd = initialImgShareWd;
        this.scaleType = scaleType;
        this.citiPaymentRecyclerViewClickListener = citiPaymentRecyclerViewClickListener;
        setContentView();
    }

    /**
     * Two title and description pairs, each revealed only when its text is non-empty.
     */
    public void createBottomSheet(String sheetType, String titleText,
                                  String descriptionText, String titleText_2,
                                  String descriptionText_2, String primaryButtonText, String secondaryButtonText) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.titleText_2 = titleText_2;
        this.descriptionText = descriptionText;
        this.descriptionText_2 = descriptionText_2;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        setContentView();
    }

    /**
     * The plain description goes to descriptionTextView and the spannable one to the separate
     * spannableTextView, so both can show together.
     */
    public void createBottomSheet(String sheetType, String titleText, String descriptionText, SpannableStringBuilder spannableDescriptionText_2, int imgResId, String primaryButtonText, String secondaryButtonText) {
        this.sheetType = sheetType;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.spannableDescriptionText_2 = spannableDescriptionText_2;
        this.imgResId = imgResId;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        setContentView();
    }

    /**
     * Must be called after createBottomSheet, because the button fields are filled during binding.
     * It does nothing if the button was never bound because its label was empty. The sheet type
     * decides which button class receives the listener.
     */
    public void setPrimaryButtonClickListener(View.OnClickListener clickListener) {
        if (SheetType.TIME_OUT.equalsIgnoreCase(sheetType)) {
            if (primaryButtonNew != null)
                primaryButtonNew.setOnClickListener(clickListener);
        } else {
            if (primaryButton != null)
                primaryButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Only TIME_OUT sheets get a touch listener, set on the inner view returned by
     * getPrimaryButtonView rather than on the wrapper. Other types ignore the call.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setPrimaryButtonTouchListener(View.OnTouchListener touchListener) {
        if (SheetType.TIME_OUT.equalsIgnoreCase(sheetType)) {
            if (primaryButtonNew!= null)
                primaryButtonNew.getPrimaryButtonView().setOnTouchListener(touchListener);
        }
    }

    /**
     * Same rules as the primary button: only a bound button of the type's class receives the
     * listener.
     */
    public void setSecondaryButtonClickListener(View.OnClickListener clickListener) {
        if (SheetType.TIME_OUT.equalsIgnoreCase(sheetType)) {
            if (secondaryButtonNew != null)
                secondaryButtonNew.setOnClickListener(clickListener);
        } else {
            if (secondaryButton != null)
                secondaryButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Routes the close image, the secondary button and dialog cancellation (back press or an
     * outside touch) to one listener. For a cancel, the root view is passed as the clicked view.
     */
    public void setAllNegativeActionsListener(View.OnClickListener clickListener) {
        setCloseButtonClickListerner(clickListener);
        setSecondaryButtonClickListener(clickListener);
        setOnCancelListener(dialogInterface -> clickListener.onClick(root));
    }

    /**
     * imgView exists only if binding captured it, through an image resource, an arrow resource or
     * a default down arrow. Otherwise the call is ignored.
     */
    public void setCloseButtonClickListerner(View.OnClickListener clickListener) {
        if (imgView != null) {
            imgView.setOnClickListener(clickListener);
        }
    }

    /**
     * Returns null for TIME_OUT sheets, which bind PrimaryButton instead, and for sheets created
     * without a primary label.
     */
    public CitiButton getPrimaryButton() {
        return primaryButton;
    }

    public CitiButton getSecondaryButton() {
        return secondaryButton;
    }

    /**
     * Non-null only when a plain or spannable description was bound.
     */
    public TextView getDescriptionTextView() {
        return descriptiontextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Non-null only for RETRY and TIME_OUT sheets.
     */
    public RelativeLayout getTimeoutLayoutView() {
        return timeoutMainLay;
    }

    /**
     * The description is applied to the close image only when accessibility is enabled, the text
     * is non-empty and the image was bound.
     */
    public void setdesc(String description) {
        if (AccessibilityManager.getAccessibilityEnabled() && !StringUtils.isNullOrEmpty(description)) {
            if (imgView != null) {
                imgView.setContentDescription(description);
            }
        }
    }

    public View getBottomSheetRootView() {
        return root;
    }

    /**
     * Converts a percentage to pixels of screen height. Dividing by 100.0 keeps the fraction, so
     * 35 on a 1920 px screen gives 0.35 × 1920 = 672.
     */
    public int getPeekHeight(int percentage) {
        return (int) (getContext().getResources().getDisplayMetrics().heightPixels * (percentage / 100.0));
    }

    /**
     * Same conversion against screen width. For example, 80 on a 1080 px wide screen gives 864. A
     * percentage of 0 gives 0.
     */
    public int getPeekWidth(int percentage) {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * (percentage / 100.0));
    }


    /**
     * imgLyt is bound only when an image resource was given and the type is not RETRY, so
     * otherwise the listener is not attached.
     */
    public void setTitleImgButtonClickListerner(View.OnClickListener clickListener) {
        if (imgLyt != null) {
            imgLyt.setOnClickListener(clickListener);
        }
    }

    /**
     * The listener is added to the existing listeners rather than replacing them, so repeated
     * calls stack. It does nothing if no carousel was built.
     */
    public void setListonClickListerner(RecyclerView.OnItemTouchListener listener) {
        if (imgRecyclerview != null)
            imgRecyclerview.addOnItemTouchListener(listener);
    }

    /**
     * Delegates the replacement to the carousel adapter. It is a no-op when the sheet has no image
     * list.
     */
    public void updateImgListItem(CUOffersModel newItem, int position) {
        if (imgListAdapter != null) {
            imgListAdapter.updateListItem(newItem, position);
        }
    }

    /**
     * Only for TIME_OUT. The same int is passed both as gravity and as text alignment to the title
     * and description views that were bound.
     */
    public void setTextAlignmentForTimeOut(int alignment) {
        if (SheetType.TIME_OUT.equalsIgnoreCase(sheetType)) {
            if (titleTextView != null) {
                titleTextView.setGravity(alignment);
                titleTextView.setTextAlignment(alignment);
            }
            if (descriptiontextView != null) {
                descriptiontextView.setGravity(alignment);
                descriptiontextView.setTextAlignment(alignment);
            }
        }
    }

    /**
     * Rearranges the TIME_OUT button row after creation. The container is found through the
     * dialog's content, so createBottomSheet must have run. With two buttons, they are re-added
     * with primary first. Horizontal rows put a 7.5 dp gap left of the secondary button. Vertical
     * stacks make both buttons full width and put a 12 dp gap below the primary button, or below
     * the secondary one when isTwoButtons is false.
     */
    public void setButtonLayoutForTimeOut(int orientation, boolean isTwoButtons) {
        if (SheetType.TIME_OUT.equalsIgnoreCase(sheetType)) {
            buttonContainer = findViewById(R.id.button_view_ll);
            if (buttonContainer != null) {
                buttonContainer.setOrientation(orientation);
                if (isTwoButtons &&  primaryButtonNew != null && secondaryButtonNew != null) {
                    buttonContainer.removeAllViews();
                    buttonContainer.addView(primaryButtonNew);
                    buttonContainer.addView(secondaryButtonNew);
                }
                if (primaryButtonNew != null) {
                    if (secondaryButtonNew != null) {
                        // The buttons sit in a LinearLayout, so their params are cast to margin
                        // params to change spacing. setLayoutParams is called afterwards so the
                        // new values are applied.
                        LinearLayout.MarginLayoutParams primaryParams = (LinearLayout.MarginLayoutParams) primaryButtonNew.getLayoutParams();
                        LinearLayout.MarginLayoutParams secondaryParams = (LinearLayout.MarginLayoutParams) secondaryButtonNew.getLayoutParams();
                        if (orientation == LinearLayout.HORIZONTAL) {
                            if (isTwoButtons) {
                                secondaryParams.setMargins(DisplayUtils.dpToPx(getContext(), 7.5F), 0, 0, 0);
                                primaryParams.setMarginStart(0);
                            }
                        } else if (orientation == LinearLayout.VERTICAL) {
                            primaryParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            primaryParams.setMarginStart(0);
                            secondaryParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                            if (isTwoButtons) {
                                primaryParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(getContext(), 12.0F));
                            } else {
                                secondaryParams.setMargins(0, 0, 0, DisplayUtils.dpToPx(getContext(), 12.0F));
                            }
                        }
                        primaryButtonNew.setLayoutParams(primaryParams);
                        secondaryButtonNew.setLayoutParams(secondaryParams);
                    }
                    // With only a primary button bound, its start margin is cleared so it lines up
                    // with the container edge.
                    if (secondaryButtonNew == null) {
                        LinearLayout.MarginLayoutParams primaryParams = (LinearLayout.MarginLayoutParams) primaryButtonNew.getLayoutParams();
                        primaryParams.setMarginStart(0);
                        primaryButtonNew.setLayoutParams(primaryParams);
                    }
                }
            }
        }
    }

    /**
     * Both lifecycle overrides only call the superclass, so all content is built by
     * createBottomSheet, not in onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * TIME_OUT only. It looks up imgIcon in the root each time, and an empty string leaves the
     * current description unchanged.
     */
    public void setTitleImgContentDescription(String titleImgContentDescription) {
        if (SheetType.TIME_OUT.equalsIgnoreCase(sheetType) && !titleImgContentDescription.isEmpty()) {
            ImageView imgIcon = root.findViewById(R.id.imgIcon);
            imgIcon.setContentDescription(titleImgContentDescription);
        }
    }

    /**
     * TIME_OUT only. It writes to imgView as captured during binding, which for this type is set
     * when an image or arrow resource was given.
     */
    public void setBackButtonImgContentDescription(String backImgContentDescription) {
        if (SheetType.TIME_OUT.equalsIgnoreCase(sheetType) && !backImgContentDescription.isEmpty()) {
            imgView.setContentDescription(backImgContentDescription);
        }
    }

    /**
     * String keys for the sheet types. setContentView matches them exactly in its switch, while
     * the other checks compare them ignoring case.
     */
    public static class SheetType {
        public static final String SELECT_ITEM = "SELECT_ITEM";
        public static final String TIME_OUT = "TIME_OUT";
        public static final String RETRY = "RETRY";
        public static final String TWO_BUTTONS_IN_ROW = "TWO_BUTTONS_IN_ROW";
        public static final String ALERT = "ALERT";
        public static final String ERROR = "ERROR";
        public static final String QUESTION = "QUESTION";
        public static final String PRIMARYSECONDARYBTNVERTICAL = "PRIMARYSECONDARYBTNVERTICAL";
        public static final String PRIMARYSECONDARYBTN = "PRIMARYSECONDARYBTN";
        public static final String SCROLLABLEPRIMARYSECONDARYEXPANDABABLEBTN = "SCROLLABLEPRIMARYSECONDARYEXPANDABABLEBTN";
        public static final String SCROLLABLESPANNABLEPRIMARYSECONDARYEXPANDABABLEBTN = "SCROLLABLESPANNABLEPRIMARYSECONDARYEXPANDABABLEBTN";
        public static final String IMAGESHARE = "IMAGESHARE";
        public static final String FORCE_LOGOUT = "FORCE_LOGOUT";
        public static final String PERMISSIONS = "PERMISSIONS";
        public static final String DELETE_PAYEE = "DELETE_PAYEE";
        public static final String GREETING = "GREETING";
        public static final String TOOLTIP = "TOOLTIP";
        public static final String SINGLE_NEGATIVE_BUTTON = "SINGLE_NEGATIVE_BUTTON";
    }
}
