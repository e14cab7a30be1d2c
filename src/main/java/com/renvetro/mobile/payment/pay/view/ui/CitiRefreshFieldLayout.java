/*
 * A card view that inflates a refresh-field layout holding a title, a right icon with optional
 * text, two description lines, a status chip, top and bottom dividers, and account and
 * save-to-payee sections. The three constructors chain into the last one, which inflates the
 * layout, reads the RefreshFieldStyle attributes, then binds the views and applies the flags it
 * read (rounded corners, right icon, divider visibility). bindExtraViews is an empty hook that
 * subclasses override to bind their own views from the same layout. Public setters each update one
 * view, and most of them also make that view visible.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.payment.AppResources;

public class CitiRefreshFieldLayout extends CardView {

    private final int reserved = 0;

    private FrameLayout accountLayout;
    private LinearLayout saveToPayeeLayout;
    private TextView tvTitle;
    private LinearLayout rightIconHolder;
    private ImageView rightIcon;
    private TextView rightIconText;
    private TextView tvDesc1;
    private TextView tvDesc2;
    private ChipView chipAccountGwalletStatus;
    private View topDivider;
    private View bottomDivider;

    /**
     * These four fields are set from XML attributes and applied in bindViews; they stay false or 0
     * when no attributes are given.
     */
    private boolean showDefaultRadius;
    private boolean showTopDivider;
    private boolean showBottomDivider;
    private int rightIconResId;


    // region --- Constructor ---

    public CitiRefreshFieldLayout(Context context) {
        this(context, null);
    }

    public CitiRefreshFieldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiRefreshFieldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated straight into this card with attachment, so the lookups in bindViews find the
        // children at once.
        LayoutInflater.from(context).inflate(AppResources.layout.layout_refresh_field, this);

        // Attributes must be read before bindViews, because bindViews applies the radius, icon and
        // divider flags read here.
        readStyleAttributes(context, attrs);
        bindViews();
        // Called from the constructor, so a subclass override runs before that subclass's own
        // constructor body.
        bindExtraViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Rebinds after XML inflation and reapplies the stored flags; subclasses rebind their
        // extra views in their own override.
        bindViews();
    }

    protected void bindExtraViews() {
    }

    private void bindViews() {
        tvTitle = findViewById(AppResources.ViewIds.tv_title);
        rightIconHolder = findViewById(AppResources.ViewIds.ll_right_icon_holder);
        rightIcon = findViewById(AppResources.ViewIds.iv_right_icon);
        rightIconText = findViewById(AppResources.ViewIds.tv_right_icon_text);
        tvDesc1 = findViewById(AppResources.ViewIds.tv_desc1);
        tvDesc2 = findViewById(AppResources.ViewIds.tv_desc2);
        topDivider = findViewById(AppResources.ViewIds.top_divider);
        bottomDivider = findViewById(AppResources.ViewIds.bottom_divider);
        chipAccountGwalletStatus = findViewById(AppResources.ViewIds.chip_account_gwallet_status);
        accountLayout = findViewById(AppResources.ViewIds.ll_account_refresh_layout);
        saveToPayeeLayout = findViewById(AppResources.ViewIds.rl_parent_saved_to_payee_refresh);

        if (showDefaultRadius) {
            setRounderCorner();
        }

        // An id of 0 means no icon attribute, so the right icon and its holder keep their layout
        // defaults.
        if (rightIconResId != 0) {
            setRightIconImage(rightIconResId);
        }

        // Dividers are always set from the flags, so with no attributes both end up GONE.
        updateTopDivider();
        updateBottomDivider();
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {

        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.styleable.RefreshFieldStyle);
            // When an attribute is absent, each boolean defaults to false and the icon id to 0.
            showDefaultRadius = ta.getBoolean(AppResources.styleable.RefreshFieldStyle_showDefaultRadius, false);
            showTopDivider = ta.getBoolean(AppResources.styleable.RefreshFieldStyle_showTopDivider, false);
            showBottomDivider = ta.getBoolean(AppResources.styleable.RefreshFieldStyle_showBottomDivider, false);

            rightIconResId = ta.getResourceId(AppResources.styleable.RefreshFieldStyle_rightIcon, 0);
        }
    }

    //endregion

    //region --- To Get View's Data From Outside ---

    public String getDesc1Text() {
        // Returns a trimmed copy of the current text; a hint is not included.
        return tvDesc1.getText().toString().trim();
    }

    public TextView getTvDesc1() {
        // Reading the view also makes it visible, so a caller that only fetches it still shows it.
        tvDesc1.setVisibility(VISIBLE);
        return tvDesc1;
    }

    public TextView getTvDesc2() {
        return tvDesc2;
    }

    public TextView getTvTitle() {
        // As with getTvDesc1, fetching the title also makes it visible.
        tvTitle.setVisibility(VISIBLE);
        return tvTitle;
    }

    //endregion

    //region --- To Update View Outside ---

    public ChipView getChipAccountGwalletStatus() {
        return chipAccountGwalletStatus;
    }

    public void setAccountLayoutVisibility(boolean visible) {
        accountLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setChipAccountGwalletStatusText(String text) {
        chipAccountGwalletStatus.setText(text);
        chipAccountGwalletStatus.setVisibility(VISIBLE);
    }

    public void setDesc1MaxLinesAndEllipsize(int maxLines, TextUtils.TruncateAt ellipsize) {
        tvDesc1.setMaxLines(maxLines);
        tvDesc1.setEllipsize(ellipsize);
    }

    public void setDesc1Text(String desc1Text) {
        tvDesc1.setText(desc1Text);
        tvDesc1.setVisibility(VISIBLE);
    }

    public void setDesc1TextFontSize(float dimen) {
        tvDesc1.setTextSize(dimen);
    }

    public void setDesc1HintText(String text) {
        tvDesc1.setHint(text);
        tvDesc1.setVisibility(VISIBLE);
    }

    public void setDesc2Text(String desc2Text) {
        tvDesc2.setText(desc2Text);
        setDesc2Visibility(true);
    }

    /**
     * Falls back to plain text when there is no drawable id or no text. Otherwise two spaces are
     * appended and an ImageSpan covers the last one: "Fee" becomes "Fee  " of length 5, with the
     * image at index 4 and one space left as a gap before it.
     */
    public void setDesc2Text(String desc2Text, int drawableResId) {
        if(getContext() == null || drawableResId == 0 || desc2Text == null ){
            setDesc2Text(desc2Text);
        } else {
            // This ImageSpan constructor loads the drawable from the resource id and uses the
            // default bottom alignment.
            ImageSpan imageSpan = new ImageSpan(getContext(), drawableResId);
            final SpannableString spannableString = new SpannableString(String.format("%s  ", desc2Text));
            final String text = spannableString.toString();
            final int index = text.length(); // the image replaces the last trailing space
            spannableString.setSpan(imageSpan, index - 1, index, 0);
            tvDesc2.setText(spannableString);
            setDesc2Visibility(true);
        }
    }

    public void setDesc2ClickListener(OnClickListener onClickListener) {
        tvDesc2.setOnClickListener(onClickListener);
    }

    public void setDesc2Visibility(boolean visible) {
        tvDesc2.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightIconClickListener(OnClickListener onClickListener) {
        rightIconHolder.setOnClickListener(onClickListener);
    }

    public void setRightIconHolderVisibility(boolean visible) {
        rightIconHolder.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Showing the icon also shows its holder, so a holder hidden with
     * setRightIconHolderVisibility(false) appears again.
     */
    public void setRightIconImage(int drawableResId) {
        rightIcon.setImageResource(drawableResId);
        rightIcon.setVisibility(VISIBLE);
        setRightIconHolderVisibility(true);
    }

    /**
     * Like setRightIconImage, this also makes the holder visible.
     */
    public void setRightIconText(String rightIconText) {
        this.rightIconText.setText(rightIconText);
        this.rightIconText.setVisibility(VISIBLE);
        setRightIconHolderVisibility(true);
    }

    /**
     * The radius is the 8dp resource dimension, truncated to whole pixels before setRadius.
     */
    public void setRounderCorner() {
        setRadius((int) getResources().getDimension(AppResources.dimen.size8dp));
    }

    public void setSaveToPayeeLayoutVisibility(boolean visible) {
        saveToPayeeLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Places the drawable at the left of the title at its intrinsic size and clears the other
     * three compound drawables.
     */
    public void setTitleLeftIconImage(int drawableResId) {
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0);
    }

    public void setTitleTexClickListener(OnClickListener onClickListener) {
        tvTitle.setOnClickListener(onClickListener);
    }

    public void setTitleText(String titleText) {
        tvTitle.setText(titleText);
        tvTitle.setVisibility(VISIBLE);
    }

    /**
     * Uses the same trailing-space ImageSpan scheme and the same plain-text fallback as
     * setDesc2Text(String, int).
     */
    public void setTitleText(String titleText, int drawableResId) {
        if(getContext() == null || drawableResId == 0 || titleText == null ){
            setTitleText(titleText);
        }else {
            ImageSpan imageSpan = new ImageSpan(getContext(), drawableResId);
            final SpannableString spannableString = new SpannableString(String.format("%s  ", titleText));
            final String text = spannableString.toString();
            final int index = text.length(); // the image replaces the last trailing space
            spannableString.setSpan(imageSpan, index - 1, index, 0);
            tvTitle.setText(spannableString);
            setTitleTextVisibility(true);
        }
    }

    public void setTitleTextFontSize(float dimen) {
        tvTitle.setTextSize(dimen);
    }

    public void setTitleTextVisibility(boolean visible) {
        tvTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTopDividerVisibility(boolean visible) {
        // The flag is stored as well as applied, so a later bindViews, which reapplies the stored
        // flags, keeps this choice.
        showTopDivider = visible;
        updateTopDivider();
    }

    public void setBottomDividerVisibility(boolean visible) {
        showBottomDivider = visible;
        updateBottomDivider();
    }

    private void updateTopDivider() {
        topDivider.setVisibility(showTopDivider ? VISIBLE : GONE);
    }

    private void updateBottomDivider() {
        bottomDivider.setVisibility(showBottomDivider ? VISIBLE : GONE);
    }
    //endregion

}
