package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.request2.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.LocaleBasedCalendarUtil;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiDetailsBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiInfoBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiProfileLinkBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerAddNewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerModifierClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiSectionBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiSpannableClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiToolTipBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

import n2.c_2;

// RecyclerView adapter that binds citi list items to their view holders.
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Sentinel for a colour that has not been resolved yet.
     */
    private static final int NORESOURCE = -1;


    public static final int CITI_PAYEE_TYPE = 1;
    public static final int CITI_CARDS_TYPE = 2;
    public static final int CITI_CURRENCY_TYPE = 3;
    public static final int CITI_LOAN_TYPE = 4;
    public static final int CITI_SINGLE_TYPE = 5;
    public static final int CITI_ACCOUNTS_TYPE = 6;
    public static final int CITI_ADDNEW_TYPE = 7;
    public static final int CITI_BANKS_TYPE = 8;
    public static final int CITI_SECTION_ITEM = 9;
    public static final int CITI_INVEST_WEALTH_TYPE = 10;
    public static final int CITI_TRANS_JOURNALS_HOLDINGS_TYPE = 11;
    public static final int CITI_SECTION_SUBHEADER_ITEM = 12;
    public static final int CITI_SECTION_ITEM_TRANS_HOLDINGS = 12;
    public static final int CITI_CARDS_AT_TOP_TYPE = 13;
    public static final int CITI_SINGLE_LEFT_RIGHT_TYPE = 14;
    public static final int CITI_CARDS_WITH_SUBLINE_SEPERATOR_RIGHTICON_TYPE = 15;
    public static final int CITI_CARDS_WITH_SUBLINE_LINK = 16;
    public static final int CITI_MOBILE_TOKEN = 17;
    public static final int CITI_CARDS = 18;
    public static final int CITI_TRANSACTION_WITHOUT_SEPARATOR = 19;
    public static final int CITI_MORE_LESS_TYPE = 20;
    public static final int CITI_L3_DETAILED_LIST = 21;
    public static final int CITI_CARDS_TRANS_LIST = 22;
    public static final int CITI_ERROR_TYPE = 23;
    public static final int CITI_PRODUCT_ITEM = 24;
    public static final int CITI_PROFILE_TYPE_SECTION = 25;
    public static final int CITI_PROFILE_TYPE = 26;
    public static final int CITI_CCY_DEPO_MORE = 27;
    public static final int CITI_CCURENCY_DEPOSIT_ITEM = 28;
    public static final int CITI_LIST_NOTIFICATIONS = 29;
    public static final int CITI_WEEK_CALENDAR = 30;
    public static final int CITI_SINGLE_SELECTABLE = 31;
    public static final int CITI_INVEST_TOOLTIP = 32;
    public static final int CITI_QUICKINVESTMENT = 33;
    public static final int CITI_PROFILE_REPLACE_CARD = 35;
    public static final int CITI_L3_DETAILED_LIST_IMG = 36;
    public static final int CITI_REWARD_BALANCE_SECTION = 37;
    public static final int CITI_PAYMENT_DASHBOARD_LIST = 38;
    public static final int CITI_PAYMENT_DASHBOARD_CTA_LIST = 39;
    public static final int CITI_GRID_IAMGE_LIST = 40;
    public static final int CITI_GRID_TEXT_LIST = 41;
    public static final int CITI_ADD_NEW_PNT = 42;
    public static final int CITI_PAYEE_PNT = 43;
    public static final int CITI_ACCOUNTS_TYPE_ROUNDED_CORNER = 44;
    public static final int CITI_LOAN_TYPE_ROUNDED_CORNER = 45;
    public static final int CITI_BANKS_TYPE_ROUNDED_CORNER = 46;
    public static final int CITI_CURRENCY_TYPE_ROUNDED_CORNER = 47;
    public static final int CITI_SINGLE_TYPE_ROUNDED_CORNER = 48;
    public static final int CITI_CARDS_TYPE_ROUNDED_CORNER = 49;
    public static final int CITI_SECTION_ITEM_PAYMENT = 50;
    public static final int CITI_RPP_LIST = 51;
    public static final int CITI_CREDITCARD_DUE = 52;
    public static final int CITI_PAYMENT_AMOUNT = 53;
    public static final int CITI_CCY_SELECT = 54;
    public static final int CITI_CCY_SELL_BUY = 55;
    public static final int CITI_CHEVRON_LINK_ROUNDED_CORNER = 56;
    public static final int CITI_SECTION_ITEM_PAYEE = 57;
    public static final int CITI_SECTION_ITEM_CHEVRON = 58;
    public static final int CITI_SECTION_ITEM_TOOLTIP = 59;
    public static final int CITI_SECTION_TEXT_GRID_PAYMENT = 60;
    public static final int CITI_CREDITCARD_OVERDUE_BLOCKED = 61;
    public static final int CITI_PERMISSIONS = 62;
    public static final int CITI_BS_RETAIL_SELECT_ITEM = 63;
    public static final int CITI_PAYEE_TYPE_REDPACKET = 64;
    public static final int CITI_LOCATE_ATM = 65;
    public static final int CITI_OFFERS_LINK_ROUNDED_CORNER = 66;
    public static final int CITI_PAYEE_INFO = 67;
    public static final int CITI_TRANSACTION_INFO = 68;
    public static final int CITI_BENEFICIARY_LIST = 69;
    public static final int CITI_CASA_TRANSACTION_JOURNAL_EXPANDED = 71;
    public static final int CITI_ENHANCEMENT_LIST = 70;


    private List<CitiRecyclerItem> dataItemsList;
    private List<CitiRecyclerItem> filteredList;
    private int rightIconColor = NORESOURCE;
    private int rightLodingIconColor = NORESOURCE;
    private Context context;

    private CitiFilteredResults citiFilteredResults;
    /**
     * This starts as "" rather than null, so the trim() calls in the bind methods are safe before
     * any filtering. A null search text would throw there.
     */
    private String searchText = "";
    private String currentSection = null;

    private DefaultCitiFilter filter;
    private Typeface interstateregular;
    private Typeface interstatelight;
    CitiRecyclerViewClickListener citiRecyclerViewClickListener;
    CitiMoreButtonClickListener citiMoreButtonClickListener;
    CitiInfoBtnClickListener citiInfoBtnClickListener;
    CitiProfileLinkBtnClickListener citiProfileLinkBtnClickListener;
    CitiDetailsBtnClickListener citiDetailsBtnClickListener;
    CitiRecyclerAddNewClickListener addNewClickListener;
    CitiRecyclerModifierClickListener citiRecyclerModifierClickListener;
    CitiToolTipBtnClickListener citiTooltipBtnClickListener;
    CitiSectionBtnClickListener citiSectionBtnClickListener;
    CitiSpannableClickListener citispannableclicklistener;
    private FilterSearchResultListener searchResultListener;
    private boolean isFilteringStarted = false;
    public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList, CitiRecyclerViewClickListener citiRecyclerViewClickListener) {
        this.context = context;
        this.dataItemsList = dataItemsList;
        // Binding reads only from this copy, so filtering can replace its contents without
        // touching the caller's list. The caller's list is kept by reference, and a null list
        // throws here from addAll.
        filteredList = new ArrayList<>();
        filteredList.addAll(this.dataItemsList);
        this.citiRecyclerViewClickListener = citiRecyclerViewClickListener;
        // Both colours are resolved from the theme once, at construction. Until then they hold
        // NORESOURCE.
        rightIconColor = getThemeBasedColor(R.attr.citiPressed);
        rightLodingIconColor = getThemeBasedColor(R.attr.citiActive);
        filter = new DefaultCitiFilter(this);
        // With stable ids on, RecyclerView expects getItemId to return the same id for the same
        // item across data changes and filter passes.
        setHasStableIds(true);
        initFonts();
    }
    /**
     * Like every field initialiser, this runs before the constructor body.
     */
    LocaleBasedCalendarUtil util = LocaleBasedCalendarUtil.getLocaleBasedCalendarUtil();
    /**
     * Binds a currency row from filteredList, covering background, selection tick, loading state,
     * country flag and the highlighted headline.
     */
    private void CurrencyTypeRoundedCornerViewHolder(CurrencyTypeRoundedCornerViewHolder holder, int position) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(position);
        setSection(citiRecyclerItem);
        // A non-zero corner radius value is used as a background drawable resource id. Zero
        // selects the plain white_list background and also shows the separator.
        if (citiRecyclerItem.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(citiRecyclerItem.getCornerRaduis());
        } else {
            holder.parentLayout.setBackgroundResource(R.drawable.white_list);
            holder.separator.setVisibility(View.VISIBLE);
        }
        // The unselected circle is shown only when the right icon type is "Y", in any letter case.
        if (citiRecyclerItem.getRightIconType() != null &&
                !citiRecyclerItem.getRightIconType().equals("") &&
                citiRecyclerItem.getRightIconType().equalsIgnoreCase("Y")) {
            holder.unselected.setVisibility(View.VISIBLE);
        }

        if (citiRecyclerItem.getHeadline() != null) {
            // The headline loop bolds every case-insensitive match of the trimmed search text, and
            // overlapping matches count too, because the search resumes one character after each
            // hit rather than after its end. For example, the headline "aaa" with the search "aa"
            // gets spans at 0..2 and 1..3.
            if (searchText.trim().length() > 0) {
                // Bold every case-insensitive occurrence of the search text in the headline
                if (citiRecyclerItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int searchTextIndex = citiRecyclerItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(citiRecyclerItem.getHeadline());
                    while (searchTextIndex > -1) {

                        spannableString.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold)), searchTextIndex, searchTextIndex + (searchText.trim().length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // Advancing by one instead of by the match length is what lets overlapping
                        // matches be found. The loop ends when indexOf returns -1.
                        searchTextIndex++;
                        searchTextIndex = citiRecyclerItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), searchTextIndex);
                    }
                    holder.headline.setText(spannableString);
                } else {
                    holder.headline.setText(citiRecyclerItem.getHeadline());
                }
            } else {
                holder.headline.setText(citiRecyclerItem.getHeadline());
            }
        }


        // A country image of -1 means there is none, and the flag view is then hidden.
        if (citiRecyclerItem.getCountryImg() != -1) {
            holder.img_country.setImageResource(citiRecyclerItem.getCountryImg());
        } else {
            holder.img_country.setVisibility(View.GONE);
        }
        if (citiRecyclerItem.isSelected()) {
            holder.showTickeIcon();
            // This remembers the most recently bound selected item. Binding an unselected item
            // leaves it unchanged.
            lastCitiRecyclerItem = citiRecyclerItem;
        } else {
            holder.hideTickIcon();
        }
        if (citiRecyclerItem.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }
        // The content description is applied only while accessibility is enabled and the item has
        // text for it.
        if(citiRecyclerItem.getContentDescpText() !=null && AccessibilityManager.getAccessibilityEnabled()){
            holder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }
        // The listener receives the position as it was at bind time.
        setItemViewClickListener(holder, citiRecyclerItem, position);
    }

    /**
     * This holds the last selected item seen during binding, or null if none has been bound yet.
     */
    private CitiRecyclerItem lastCitiRecyclerItem;

    /**
     * Binds a reward balance row. A resource image comes from getCardsImg and a remote image from
     * getIconImage.
     */
    private void RewardBalanceCardsViewHolder(RewardBalanceViewHolder holder, int position) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(position);
        setSection(citiRecyclerItem);
        if (citiRecyclerItem.getHeadline() != null) {
            holder.headline.setText(citiRecyclerItem.getHeadline());
        }
        if (citiRecyclerItem.getSublineOne() != null && !citiRecyclerItem.getSublineOne().isEmpty()) {
            holder.subline.setText(citiRecyclerItem.getSublineOne());
            holder.subline.setVisibility(View.VISIBLE);
        } else {
            holder.subline.setVisibility(View.GONE);
        }
        if (citiRecyclerItem.getCardsImg() != -1) {
            holder.iconImage.setImageResource(citiRecyclerItem.getCardsImg());
            holder.iconImage.setVisibility(View.VISIBLE);
        } else {
            holder.iconImage.setVisibility(View.GONE);
        }
        if (citiRecyclerItem.getIconImage() != null && !citiRecyclerItem.getIconImage().isEmpty()) {

            // This converts 30dp into pixels for the current screen, for example 90px at a density
            // of 3.0. The loaded image is sized to a square of that width.
            int width = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            30, context.getResources()
                                    .getDisplayMetrics());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.k(R.drawable.cardview_selector);
            requestOptions.override(width, width);

            // If a remote image is given, it takes over the icon. The icon stays hidden while the
            // load runs and if it fails, even when a resource image was set above, and it
            // reappears only when the drawable arrives.
            Glide.with(context.getApplicationContext())
                    .q(requestOptions)
                    .load(citiRecyclerItem.getIconImage())
                    .into(new c_2<Drawable>() {
                        @Override
                        public void onLoadCleared(final Drawable arg0) {
                        }

                        @Override
                        public void onLoadFailed(final Drawable errorDrawable) {
                            holder.iconImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadStarted(final Drawable placeholder) {
                            holder.iconImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResourceReady(Drawable placeholder, Transition<? super Drawable> transition) {
                            holder.iconImage.setImageDrawable(placeholder);
                            holder.iconImage.setVisibility(View.VISIBLE);
                        }
                    });
        }
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the text does not
        // shift when the arrow is off.
        if (!citiRecyclerItem.isRightArrowShow) {
            holder.rightArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.VISIBLE);
        }

        if(citiRecyclerItem.getContentDescpText() !=null && AccessibilityManager.getAccessibilityEnabled()){
            holder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }

        setItemViewClickListener(holder, citiRecyclerItem, position);
    }

    /**
     * Binds a bottom-sheet selection row. Each value is applied only when present, so the layout's
     * own defaults stay in place otherwise.
     */
    private void UpdateBsSelectItemTextListViewHolder(BsSelectItemListViewHolder holder, int position) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(position);
        setSection(citiRecyclerItem);
        // A value of -1 keeps the background defined in the layout.
        if (citiRecyclerItem.getBgdrawable() != -1) {
            holder.parentLayout.setBackgroundResource(citiRecyclerItem.getBgdrawable());
        }
        if (citiRecyclerItem.getRightIcon() != -1) {
            holder.imgRight.setImageResource(citiRecyclerItem.getRightIcon());
        }
        // A left image resource takes priority. The remote image is loaded only when no resource
        // is set.
        if (citiRecyclerItem.getLeftImg() != -1) {
            holder.imgLeft.setImageResource(citiRecyclerItem.getLeftImg());
            holder.imgLeft.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isNullOrEmpty(citiRecyclerItem.getIconImage())) {
            RequestOptions requestOptions = new RequestOptions();
            Glide.with(context.getApplicationContext())
                    .q(requestOptions)
                    .load(citiRecyclerItem.getIconImage())
                    .into(new c_2<Drawable>() {
                        @Override
                        public void onLoadCleared(final Drawable arg0) {
                        }
                        @Override
                        public void onResourceReady(Drawable placeholder, Transition<? super Drawable> transition) {
                            // The left image becomes visible only after the remote drawable is
                            // ready, and nothing changes if the load fails.
                            holder.imgLeft.setImageDrawable(placeholder);
                            holder.imgLeft.setVisibility(View.VISIBLE);
                        }
                    });
        }
        if (!StringUtils.isNullOrEmpty(citiRecyclerItem.getHeadline())) {
            holder.headline.setText(citiRecyclerItem.getHeadline());
            holder.headline.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isNullOrEmpty(citiRecyclerItem.getSublineOne())) {
            holder.subline.setText(citiRecyclerItem.getSublineOne());
            holder.subline.setVisibility(View.VISIBLE);
        }

        if(citiRecyclerItem.getContentDescpText() !=null && AccessibilityManager.getAccessibilityEnabled()){
            holder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }
        setItemViewClickListener(holder, citiRecyclerItem, position);
    }
    /**
     * Binds a grid tile. The item's right icon is drawn as the tile image and hidden when it is
     * -1.
     */
    private void UpdateGridImgListViewHolder(GridImgListViewHolder holder, final int position) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(position);
        setSection(citiRecyclerItem);
        if (citiRecyclerItem.getHeadline() != null) {
            holder.headline.setText(citiRecyclerItem.getHeadline());
        }

        if (citiRecyclerItem.getRightIcon() != -1) {
            holder.Img.setImageResource(citiRecyclerItem.getRightIcon());
        } else {
            holder.Img.setVisibility(View.GONE);
        }

        if(citiRecyclerItem.getContentDescpText() !=null && AccessibilityManager.getAccessibilityEnabled()){
            holder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }

        setItemViewClickListener(holder, citiRecyclerItem, position);

    }

    /**
     * Binds a text-only grid tile with a header and a description taken from the headline and
     * subline one.
     */
    private void UpdateGridTextListViewHolder(GridTextListViewHolder holder, final int position) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(position);
        setSection(citiRecyclerItem);
        if (citiRecyclerItem.getHeadline() != null) {
            holder.headerText.setText(citiRecyclerItem.getHeadline());
        }
        if (citiRecyclerItem.getSublineOne() != null) {
            holder.descrpitionText.setText(citiRecyclerItem.getSublineOne());
        }

        if(citiRecyclerItem.getContentDescpText()!=null && AccessibilityManager.getAccessibilityEnabled()){
            holder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }

        setItemViewClickListener(holder, citiRecyclerItem, position);
    }

    /**
     * Binds a payment call-to-action row. Empty headline and subline strings leave the existing
     * text as it is.
     */
    private void UpdatePaymentCTAListViewHolder(PaymentCTAListViewHolder holder, int position) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(position);
        setSection(citiRecyclerItem);
        if (citiRecyclerItem.getHeadline() != null && !citiRecyclerItem.getHeadline().equals("")) {
            holder.labelView.setText(citiRecyclerItem.getHeadline());
        }

        if (citiRecyclerItem.getSublineOne() != null && !citiRecyclerItem.getSublineOne().equals("")) {
            holder.tertiarySubTitleTxtView.setText(citiRecyclerItem.getSublineOne());
        }

        // The item's right icon is shown in the view with the id left_icon.
        if (citiRecyclerItem.getRightIcon() != -1) {
            holder.imageView.setImageResource(citiRecyclerItem.getRightIcon());
        }

        if(citiRecyclerItem.getContentDescpText() !=null && AccessibilityManager.getAccessibilityEnabled()){
            holder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }

        setItemViewClickListener(holder, citiRecyclerItem, position);
    }




    /**
     * Holder for payment call-to-action rows. It looks up the title, subtitle and icon views once
     * at creation.
     */
    public class PaymentCTAListViewHolder extends CitiBaseViewHolder {

        TextView labelView;
        TextView tertiarySubTitleTxtView;
        ImageView imageView;

        PaymentCTAListViewHolder(View v) {
            super(v);
            labelView = v.findViewById(R.id.title);
            tertiarySubTitleTxtView = v.findViewById(R.id.subtitle);
            imageView = v.findViewById(R.id.left_icon);
        }

    }

    /**
     * Holder for image grid tiles, made of a caption and an image.
     */
    public class GridImgListViewHolder extends CitiBaseViewHolder {
        TextView headline;
        ImageView Img;

        GridImgListViewHolder(View view) {
            super(view);
            headline = view.findViewById(R.id.btn_decs);
            Img = view.findViewById(R.id.title_img);
        }
    }

    /**
     * Holder for text grid tiles, made of a header and a description.
     */
    public class GridTextListViewHolder extends CitiBaseViewHolder {
        TextView headerText;
        TextView descrpitionText;


        GridTextListViewHolder(View view) {
            super(view);
            headerText = view.findViewById(R.id.headertext);
            descrpitionText = view.findViewById(R.id.decstext);
        }
    }

    /**
     * Holder for currency rows. It also fills the progress, tick, circle, parent and separator
     * fields it inherits.
     */
    public class CurrencyTypeRoundedCornerViewHolder extends CitiBaseViewHolder {
        TextView headline;
        ImageView img_country;

        CurrencyTypeRoundedCornerViewHolder(View view) {
            super(view);
            headline = view.findViewById(R.id.currencyTitle);
            progressBar = view.findViewById(R.id.progress_bar);
            contact_tick = view.findViewById(R.id.contact_tick);
            img_country = view.findViewById(R.id.img_country);
            unselected = view.findViewById(R.id.unselected_circle);
            parentLayout = view.findViewById(R.id.parentLayout);
            separator = view.findViewById(R.id.separator);
            // The progress bar is styled once here when the holder is created, not on every bind.
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }


    /**
     * Holder for reward balance rows.
     */
    public class RewardBalanceViewHolder extends CitiBaseViewHolder {
        TextView headline, subline;
        ImageView iconImage, rightArrow;
        RelativeLayout chipView;

        RewardBalanceViewHolder(View view) {
            super(view);
            headline = view.findViewById(R.id.headline);
            subline = view.findViewById(R.id.subline);
            iconImage = view.findViewById(R.id.iconImage);
            rightArrow = view.findViewById(R.id.rightArrow);
        }
    }


    /**
     * Holder for bottom-sheet selection rows. The parent layout is a LinearLayout whose background
     * can be replaced per item.
     */
    public class BsSelectItemListViewHolder extends CitiBaseViewHolder {
        TextView headline,subline;
        ImageView imgLeft,imgRight;
        LinearLayout parentLayout;

        BsSelectItemListViewHolder(View view) {
            super(view);
            headline = view.findViewById(R.id.selection_title);
            subline = view.findViewById(R.id.selection_subTitle);
            imgLeft = view.findViewById(R.id.selection_leftImg);
            imgRight = view.findViewById(R.id.selection_rightImg);
            parentLayout = view.findViewById(R.id.selection_parentlayout);
        }
    }
    /**
     * Pairs a result count with a result list. The count is stored on its own, and neither setter
     * keeps it equal to the list size.
     */
    public class  CitiFilteredResults{
        private int count;
        private List<CitiRecyclerItem> citiRecyclerItemList;
        public CitiFilteredResults(int count, List<CitiRecyclerItem> citiRecyclerItemList){
            this.count = count;
            this.citiRecyclerItemList = citiRecyclerItemList;
        }

        public List<CitiRecyclerItem> getCitiRecyclerItemList() {
            return citiRecyclerItemList;
        }

        public int getCount() {
            return count;
        }

        public void setCitiRecyclerItemList(List<CitiRecyclerItem> citiRecyclerItemList) {
            this.citiRecyclerItemList = citiRecyclerItemList;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }


}
