/*
 * Wraps a CitiHeaderView in a FrameLayout and forwards almost every getter and setter to it. The
 * constructors that take attributes first read a notification flag and a chat icon resource from
 * XML, then inflate one of two layouts depending on that flag and keep the CitiHeaderView found
 * under the id headerView. The chat icon is applied later, in onFinishInflate, once inflation is
 * complete. The notification flag is the one piece of state kept here rather than in the inner
 * view; changing it inflates the layout again.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.R;

public class CitiAppHeader extends FrameLayout {

    /**
     * Points at the header inside the most recently inflated layout, and every delegating method
     * goes through it.
     */
    private CitiHeaderView headerView;
    /**
     * Decides which layout initViews inflates, so it only takes effect when initViews runs.
     */
    private boolean hasNotifications;
    /**
     * Zero means no chat icon was given in XML.
     */
    private int chatIconID;

    public CitiAppHeader(Context context) {
        // With no AttributeSet, readAttributes is skipped, so hasNotifications stays false and the
        // plain layout is inflated.
        super(context);
        initViews();
    }

    public CitiAppHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run before initViews, because initViews reads hasNotifications to
        // choose the layout.
        readAttributes(context, attrs);
        initViews();
    }

    public CitiAppHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    public CitiAppHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Inflates with a null parent and then adds the result as a child, so it gets this layout's
     * default params rather than those declared on its root element.
     */
    private void initViews(){
        int layout = hasNotifications ? R.layout.citi_app_header_layout_notification : R.layout
                .citi_app_header_layout;

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View v = layoutInflater.inflate(layout, null);
        // Both layouts must contain a CitiHeaderView with id headerView. Otherwise headerView is
        // null and every delegating call throws.
        headerView = (CitiHeaderView) v.findViewById(R.id.headerView);

        this.addView(v);
    }

    private void readAttributes(Context context, AttributeSet attributeSet){
        // Passing 0 for both style arguments means the defStyleAttr and defStyleRes given to the
        // constructor are not used when resolving these attributes.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.citiAppHeader,
                0, 0);
        hasNotifications = a.getBoolean(R.styleable.citiAppHeader_hasNotifications, false);

        // Zero is not a valid resource id, so it serves as the "absent" value that
        // setAttributesToView checks.
        chatIconID = a.getResourceId(R.styleable.citiAppHeader_chatIcon, 0);
    }

    private void setAttributesToView(){
        // When no icon was set, the header keeps the chat icon from its own layout instead of
        // being given id 0.
        if(chatIconID != 0){
            headerView.setChatIconID(chatIconID);
        }

    }

    /**
     * Android calls this only when the view is inflated from XML, after the constructor has run.
     * Views built in code never reach it, so their chat icon must be set with setChatIconID.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setAttributesToView();
    }

    /**
     * Safe right after construction, because initViews runs in every constructor and sets
     * headerView.
     */
    public boolean getChangeIconColor() {
        return headerView.getChangeIconColor();
    }

    public ImageView getHeaderCenterIcon() {
        return headerView.getHeaderCenterIcon();
    }

    public int getHeaderCenterIconID() {
        return headerView.getHeaderCenterIconID();
    }

    public ImageView getHeaderDropDownActionIcon() {
        return headerView.getHeaderDropDownActionIcon();
    }

    public int getHeaderIconColor() {
        return headerView.getHeaderIconColor();
    }

    public ImageView getHeaderLeftActionIcon() {
        return headerView.getHeaderLeftActionIcon();
    }

    public int getHeaderLeftActionIconID() {
        return headerView.getHeaderLeftActionIconID();
    }

    public String getHeaderLeftActionText() {
        return headerView.getHeaderLeftActionText();
    }

    public TextView getHeaderLeftActionTextView() {
        return headerView.getHeaderLeftActionTextView();
    }

    public ImageView getHeaderRightActionIcon() {
        return headerView.getHeaderRightActionIcon();
    }

    public int getHeaderRightActionIconID() {
        return headerView.getHeaderRightActionIconID();
    }

    public String getHeaderRightActionText() {
        return headerView.getHeaderRightActionText();
    }

    public TextView getHeaderRightActionTextView() {
        return headerView.getHeaderRightActionTextView();
    }

    public String getHeaderSubTitleText() {
        return headerView.getHeaderSubTitleText();
    }

    public TextView getHeaderSubTitleTextView() {
        return headerView.getHeaderSubTitleTextView();
    }

    public int getHeaderTextColor() {
        return headerView.getHeaderTextColor();
    }

    public String getHeaderTitleText() {
        return headerView.getHeaderTitleText();
    }

    public TextView getHeaderTitleTextView() {
        return headerView.getHeaderTitleTextView();
    }

    public boolean isDropDownRequired() {
        return headerView.isDropDownRequired();
    }

    /**
     * Reflects which layout is currently inflated, not anything stored in the inner header.
     */
    public boolean isHasNotifications() {
        return hasNotifications;
    }

    public void setChangeIconColor(boolean changeIconColor) {
        headerView.setChangeIconColor(changeIconColor);
    }

    /**
     * Goes straight to the inner header and leaves the chatIconID field unchanged, so that field
     * only ever holds the XML value.
     */
    public void setChatIconID(int chatIconID) {
        headerView.setChatIconID(chatIconID);
    }

    public void setChatIconOnClickListener(OnClickListener chatIconOnClick) {
        headerView.setChatIconOnClickListener(chatIconOnClick);
    }

    public void setDropDownActionIconOnClickListener(OnClickListener dropDownActionIconOnClick) {
        headerView.setDropDownActionIconOnClickListener(dropDownActionIconOnClick);
    }

    public void setDropDownRequired(boolean dropDownRequired) {
        headerView.setDropDownRequired(dropDownRequired);
    }

    /**
     * Inflates a fresh layout and swaps headerView to its header. Text, icons and listeners set
     * earlier through this class were applied to the previous header, so they are not on the new
     * one and must be set again.
     */
    public void setHasNotifications(boolean hasNotifications) {
        this.hasNotifications = hasNotifications;
        this.initViews();
    }

    public void setHeaderCenterIcon(ImageView headerCenterIcon) {
        headerView.setHeaderCenterIcon(headerCenterIcon);
    }

    public void setHeaderCenterIconID(int headerCenterIconID) {
        headerView.setHeaderCenterIconID(headerCenterIconID);
    }

    public void setHeaderDropDownActionIcon(ImageView headerDropDownActionIcon) {
        headerView.setHeaderDropDownActionIcon(headerDropDownActionIcon);
    }

    public void setHeaderIconColor(int headerIconColor) {
        headerView.setHeaderIconColor(headerIconColor);
    }

    public void setHeaderLeftActionIcon(ImageView headerLeftActionIcon) {
        headerView.setHeaderLeftActionIcon(headerLeftActionIcon);
    }

    public void setHeaderLeftActionIconID(int headerLeftActionIconID) {
        headerView.setHeaderLeftActionIconID(headerLeftActionIconID);
    }

    public void setHeaderLeftActionText(String headerLeftActionText) {
        headerView.setHeaderLeftActionText(headerLeftActionText);
    }

    public void setHeaderLeftActionTextView(TextView headerLeftActionTextView) {
        headerView.setHeaderLeftActionTextView(headerLeftActionTextView);
    }

    public void setHeaderRightActionIcon(ImageView headerRightActionIcon) {
        headerView.setHeaderRightActionIcon(headerRightActionIcon);
    }

    public void setHeaderRightActionIconID(int headerRightActionIconID) {
        headerView.setHeaderRightActionIconID(headerRightActionIconID);
    }

    public void setHeaderRightActionText(String headerRightActionText) {
        headerView.setHeaderRightActionText(headerRightActionText);
    }

    public void setHeaderRightActionTextView(TextView headerRightActionTextView) {
        headerView.setHeaderRightActionTextView(headerRightActionTextView);
    }

    public void setHeaderSubTitleText(String headerSubTitleText) {
        headerView.setHeaderSubTitleText(headerSubTitleText);
    }

    public void setHeaderSubTitleTextView(TextView headerSubTitleTextView) {
        headerView.setHeaderSubTitleTextView(headerSubTitleTextView);
    }

    public void setHeaderTextColor(int headerTextColor) {
        headerView.setHeaderTextColor(headerTextColor);
    }

    public void setHeaderTitleText(String headerTitleText) {
        headerView.setHeaderTitleText(headerTitleText);
    }

    public void setHeaderTitleTextView(TextView headerTitleTextView) {
        headerView.setHeaderTitleTextView(headerTitleTextView);
    }

    /**
     * Each click listener is attached to the current headerView, so it has to be set again after
     * setHasNotifications.
     */
    public void setLeftIconOnClickListener(OnClickListener leftIconOnClick) {
        headerView.setLeftIconOnClickListener(leftIconOnClick);
    }

    public void setLeftTextOnClickListener(OnClickListener leftTextOnClick) {
        headerView.setLeftTextOnClickListener(leftTextOnClick);
    }

    public void setRightIconOnClickListener(OnClickListener rightIconOnClick) {
        headerView.setRightIconOnClickListener(rightIconOnClick);
    }

    public void setRightTextOnClickListener(OnClickListener rightTextOnClick) {
        headerView.setRightTextOnClickListener(rightTextOnClick);
    }

}
