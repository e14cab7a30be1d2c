/*
 * Binds a list of CitiRecyclerItem rows into a RecyclerView, where each row's getListType() value
 * picks both the layout inflated in onCreateViewHolder and the update method run in
 * onBindViewHolder. The constructors copy the caller's list into a separate filtered list, and
 * every bind reads only that filtered list. The inner DefaultCitiFilter rebuilds it on a worker
 * thread and swaps the result in on the main thread, remembering the query so rows can bold the
 * matched text. Rows share two pieces of mutable state: the last tapped or selected item, which
 * tap handlers use to clear the previous row's loading and selection flags, and the name of the
 * most recently bound section header, which rows without a section of their own inherit.
 */
package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.LocaleBasedCalendarUtil;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiFlowLayout;
import com.renvetro.mobile.framework.ui.views.CitiMoreButton;
import com.renvetro.mobile.framework.ui.views.exp.ExpansionLayout;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiDetailsBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiInfoBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiProfileLinkBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerAddNewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerModifierClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiSectionBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiSpannableClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiToolTipBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.request.target.CustomTarget;

// RecyclerView adapter that binds citi list items to their view holders.
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    /**
     * Marks an unresolved theme colour; both icon colour fields start with this value until a
     * constructor resolves them from the theme attributes.
     */
    private static final int NORESOURCE = -1;


    /**
     * View-type ids returned by CitiRecyclerItem.getListType(). The two switch statements below
     * match on the bare numbers, not on these names, so each value here must equal a case label in
     * both onCreateViewHolder and onBindViewHolder. A value with no case, such as 34, falls to the
     * default branch in both, which inflates the single-line layout and binds it with
     * updateSingleTypeViewHolder.
     */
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
    /**
     * Shares the value 12 with the line above, so both names select the same case, which inflates
     * the transaction section layout and binds it as a section header.
     */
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


    /**
     * The caller's source list, held by reference. Filtering always starts from it, while the bind
     * methods read only the filtered list, so edits made here show only after setDataItemsList or
     * a new search copies them across.
     */
    private List<CitiRecyclerItem> dataItemsList;
    /**
     * The rows actually shown: getItemCount, getItemViewType and every bind method read this list
     * by position. Constructors fill it as a copy of the source, and publishResults clears and
     * refills this same list object in place, so references handed out by getFilteredList stay
     * current.
     */
    private List<CitiRecyclerItem> filteredList;
    /**
     * Colour resource id resolved from the theme's citiPressed attribute; setColorTo(ImageView)
     * tints tick icons with it.
     */
    private int rightIconColor = NORESOURCE;
    /**
     * Colour resource id resolved from the theme's citiActive attribute; setColorTo(ProgressBar)
     * tints the spinner of loading rows with it.
     */
    private int rightLodingIconColor = NORESOURCE;
    /**
     * Used for inflation, theme lookups, font loading and resolving colour resources; nested
     * adapters built for expandable rows receive the same context.
     */
    private Context context;

    /**
     * Result holder handed to the search listener. applySearch creates a fresh one before each
     * search, and publishResults fills its count and list before reporting it.
     */
    private CitiFilteredResults citiFilteredResults;
    /**
     * Last query the filter ran with, stored untrimmed. Bind methods trim it and bold matching
     * text only when the trimmed form is non-empty, so the initial empty value shows plain
     * headlines.
     */
    private String searchText = "";
    /**
     * Name of the most recently bound section header, written by the section bind methods and
     * copied by setSection into rows that lack a section; null until a header binds.
     */
    private String currentSection = null;

    /**
     * Created once in each constructor and returned by getFilter, so repeated searches reuse the
     * same Filter and its worker.
     */
    private DefaultCitiFilter filter;
    /**
     * Loaded by initFonts. Amounts inside sublines use the regular face and the surrounding text
     * the light one; the bold face for search matches is fetched separately on each bind.
     */
    private Typeface interstateregular;
    private Typeface interstatelight;
    /**
     * Receives ordinary row taps from setItemViewClickListener and the taps that nested adapters
     * forward from their child rows; several bind methods only attach a tap handler when this is
     * non-null.
     */
    CitiRecyclerViewClickListener citiRecyclerViewClickListener;
    /**
     * Set only by the constructor that takes this listener as its third argument; without it, taps
     * on the more/less buttons of types 20 and 27 change nothing.
     */
    CitiMoreButtonClickListener citiMoreButtonClickListener;
    CitiInfoBtnClickListener citiInfoBtnClickListener;
    /**
     * Set by one constructor; the card row with a sub-link (type 15) wires a tap handler on that
     * link only when this is present.
     */
    CitiProfileLinkBtnClickListener citiProfileLinkBtnClickListener;
    CitiDetailsBtnClickListener citiDetailsBtnClickListener;
    /**
     * Told about taps on add-new rows (types 7 and 42), whose handlers skip the selection
     * bookkeeping of ordinary rows.
     */
    CitiRecyclerAddNewClickListener addNewClickListener;
    /**
     * Told which of the two modifier labels of a transaction journal row (type 11) was tapped,
     * with index 0 for the first and 1 for the second.
     */
    CitiRecyclerModifierClickListener citiRecyclerModifierClickListener;
    /**
     * Used by profile section headers, sub-section tooltip headers and onSubSectionTouched; those
     * handlers are installed only when this is non-null.
     */
    CitiToolTipBtnClickListener citiTooltipBtnClickListener;
    CitiSectionBtnClickListener citiSectionBtnClickListener;
    /**
     * Receives taps on the spannable text of beneficiary rows (type 69); that handler is attached
     * only when this is set.
     */
    CitiSpannableClickListener citispannableclicklistener;
    /**
     * Set by applySearch and read in publishResults; while null, search results still replace the
     * shown rows but no one is told about them.
     */
    private FilterSearchResultListener searchResultListener;
    /**
     * Consulted by payee information rows (type 67) for taps on the info icon and on the details
     * block; when null, those taps only play the fade.
     */
    private ItemInteractionListener itemInteractionListener;
    /** The short fade a tapped button plays. */
    private final Animation animation = createTapAnimation();

    /** Told about taps on a profile row's info icon and on its details. */
    public interface ItemInteractionListener {
        /**
         * Called from the info icon of a type 67 row, which is tappable only when the item has an
         * icon id; position is the one captured when the row was bound.
         */
        void onInfoBtnClick(RecyclerView.ViewHolder holder, int position, CitiRecyclerItem item);

        /**
         * Called when the details block of a type 67 row is tapped; the handler is attached on
         * every bind of that row type regardless of the item's contents.
         */
        void onDetailDescriptionClick(RecyclerView.ViewHolder holder, int position, CitiRecyclerItem item);
    }

    /**
     * Builds the fade played by tappable buttons: alpha goes from 1 to 0.5 over 100 ms, then one
     * reversed repeat brings it back, so a tap animation lasts 200 ms and ends fully opaque. A
     * single instance is shared by every button that starts it.
     */
    private static Animation createTapAnimation() {
        Animation fade = new android.view.animation.AlphaAnimation(1f, 0.5f);
        fade.setDuration(100);
        fade.setRepeatCount(1);
        fade.setRepeatMode(Animation.REVERSE);
        return fade;
    }
    /**
     * Set to true through setFilteringStarted at the start of each filter pass.
     */
    private boolean isFilteringStarted = false;
    /**
     * Base constructor, also used for the nested lists of expandable rows; it takes only a row tap
     * listener. The source list must be non-null because its contents are copied straight into a
     * new filtered list. Theme colours and fonts are resolved here from the given context, so the
     * context must carry the theme that defines citiPressed and citiActive.
     */
    public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList, CitiRecyclerViewClickListener citiRecyclerViewClickListener) {
        this.context = context;
        this.dataItemsList = dataItemsList;
        filteredList = new ArrayList<>();
        filteredList.addAll(this.dataItemsList);
        this.citiRecyclerViewClickListener = citiRecyclerViewClickListener;
        rightIconColor = getThemeBasedColor(R.attr.citiPressed);
        rightLodingIconColor = getThemeBasedColor(R.attr.citiActive);
        filter = new DefaultCitiFilter(this);
        // Stable ids are enabled while getItemId returns the position, so a row's id follows its
        // place in the filtered list rather than the item itself.
        setHasStableIds(true);
        initFonts();
    }
    /**
     * Supplies the localized week-day names used by week calendar rows (type 30).
     */
    LocaleBasedCalendarUtil util = LocaleBasedCalendarUtil.getLocaleBasedCalendarUtil();
    /**
     * Binds a rounded-corner currency row (type 47). A non-zero corner value is used as a
     * background drawable resource; zero falls back to the plain white list background and shows
     * the separator. The item's selection and loading flags drive the tick and the spinner, and a
     * selected row becomes the last item so a later tap elsewhere can clear it.
     */
    private void CurrencyTypeRoundedCornerViewHolder(CurrencyTypeRoundedCornerViewHolder holder, int position) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(position);
        setSection(citiRecyclerItem);
        if (citiRecyclerItem.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(citiRecyclerItem.getCornerRaduis());
        } else {
            holder.parentLayout.setBackgroundResource(R.drawable.white_list);
            holder.separator.setVisibility(View.VISIBLE);
        }
        // A right icon type of "Y", in any letter case, reveals the empty selection circle; any
        // other value leaves the circle's visibility as the layout or an earlier bind set it.
        if (citiRecyclerItem.getRightIconType() != null &&
                !citiRecyclerItem.getRightIconType().equals("") &&
                citiRecyclerItem.getRightIconType().equalsIgnoreCase("Y")) {
            holder.unselected.setVisibility(View.VISIBLE);
        }

        if (citiRecyclerItem.getHeadline() != null) {
            // Worked example: headline "Abc abc" with search " ab " trims to "ab"; indexOf gives 0
            // and bolds 0 to 2, searching again from 1 gives 4 and bolds 4 to 6, then -1 ends the
            // loop. Matching runs on lower-cased copies, and the spans land on the original text
            // at the same offsets.
            if (searchText.trim().length() > 0) {
                // Bold every case-insensitive occurrence of the search text in the headline
                if (citiRecyclerItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int searchTextIndex = citiRecyclerItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(citiRecyclerItem.getHeadline());
                    while (searchTextIndex > -1) {

                        spannableString.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold)), searchTextIndex, searchTextIndex + (searchText.trim().length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // Moving one character past the last match before searching again lets
                        // overlapping matches be found too; for example "aa" in "aaa" bolds 0 to 2
                        // and then 1 to 3.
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


        // -1 means the item has no flag image, so the flag view is hidden instead of showing a
        // stale image.
        if (citiRecyclerItem.getCountryImg() != -1) {
            holder.img_country.setImageResource(citiRecyclerItem.getCountryImg());
        } else {
            holder.img_country.setVisibility(View.GONE);
        }
        // Binding keeps lastCitiRecyclerItem pointing at a selected row, so the first tap on a
        // different row knows which one to deselect.
        if (citiRecyclerItem.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = citiRecyclerItem;
        } else {
            holder.hideTickIcon();
        }
        if (citiRecyclerItem.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }
        // Content descriptions are written only while the app-wide accessibility flag is on;
        // otherwise the view keeps whatever description it already had.
        if(citiRecyclerItem.getContentDescpText() !=null && AccessibilityManager.getAccessibilityEnabled()){
            holder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }
        // Installed on every bind so the captured item and position match the data now shown in
        // this recycled holder.
        setItemViewClickListener(holder, citiRecyclerItem, position);
    }

    /**
     * Shared by binds and tap handlers: binds point it at any row drawn as selected, taps point it
     * at the tapped row, and the next tap on a different row clears its loading flag and, unless
     * the tapped item allows multiple selection, its selected flag.
     */
    private CitiRecyclerItem lastCitiRecyclerItem;

    /**
     * Binds a reward balance row (type 37). The icon comes from a drawable resource when
     * getCardsImg() is set, and independently from the string in getIconImage() loaded with Glide
     * at 30 dp square. The right arrow is made invisible rather than gone when hidden, so the row
     * keeps the arrow's space and its text width stays the same.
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

            // 30 dp converted to pixels for the current screen density, for example 90 px at a
            // density of 3.0; it is used for both sides of the Glide size override.
            int width = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            30, context.getResources()
                                    .getDisplayMetrics());
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.cardview_selector);
            requestOptions.override(width, width);

            // Loads through the application context, so the request is tied to the application's
            // lifetime rather than the hosting screen's. The icon stays hidden while loading and
            // after a failure, and becomes visible only when the drawable arrives.
            Glide.with(context.getApplicationContext())
                    .load(citiRecyclerItem.getIconImage())
                    .apply(requestOptions)
                    .into(new CustomTarget<Drawable>() {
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
        // Invisible, not gone, so the row's layout does not shift between items with and without
        // an arrow.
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
     * Binds a bottom-sheet selection row (type 63). The left image prefers a drawable resource;
     * failing that, a non-empty icon string is loaded with Glide and shown once ready. Texts are
     * written only when non-empty; otherwise their views keep the visibility the layout or an
     * earlier bind gave them.
     */
    private void UpdateBsSelectItemTextListViewHolder(BsSelectItemListViewHolder holder, int position) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(position);
        setSection(citiRecyclerItem);
        if (citiRecyclerItem.getBgdrawable() != -1) {
            holder.parentLayout.setBackgroundResource(citiRecyclerItem.getBgdrawable());
        }
        if (citiRecyclerItem.getRightIcon() != -1) {
            holder.imgRight.setImageResource(citiRecyclerItem.getRightIcon());
        }
        if (citiRecyclerItem.getLeftImg() != -1) {
            holder.imgLeft.setImageResource(citiRecyclerItem.getLeftImg());
            holder.imgLeft.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isNullOrEmpty(citiRecyclerItem.getIconImage())) {
            RequestOptions requestOptions = new RequestOptions();
            Glide.with(context.getApplicationContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load(citiRecyclerItem.getIconImage())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(final Drawable arg0) {
                        }
                        @Override
                        public void onResourceReady(Drawable placeholder, Transition<? super Drawable> transition) {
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
     * Binds a grid image tile (type 40); getRightIcon() supplies the tile image, and -1 hides the
     * image view.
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
     * Binds a text grid tile for types 41 and 60, which share this holder and differ only in the
     * inflated layout: the headline fills the header and the first subline the description.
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
     * Binds a tertiary call-to-action row (type 39). Null and empty strings both leave the text
     * views untouched, and the item's right icon is shown in the holder's left icon view.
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

        if (citiRecyclerItem.getRightIcon() != -1) {
            holder.imageView.setImageResource(citiRecyclerItem.getRightIcon());
        }

        if(citiRecyclerItem.getContentDescpText() !=null && AccessibilityManager.getAccessibilityEnabled()){
            holder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }

        setItemViewClickListener(holder, citiRecyclerItem, position);
    }




    /**
     * Holder for tertiary call-to-action rows (type 39).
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
     * Holder for grid image tiles (type 40).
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
     * Holder shared by text grid tiles of types 41 and 60.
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
     * Holder for rounded currency rows (type 47). It assigns the inherited progress bar, tick,
     * circle, parent layout and separator fields so the base-class helpers can toggle them, then
     * tints the spinner at once.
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
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }


    /**
     * Holder for reward balance rows (type 37).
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
     * Holder for bottom-sheet selection rows (type 63). Its parentLayout field is a LinearLayout
     * that hides the base class's RelativeLayout field of the same name, so base-class code does
     * not see it.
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
     * Search outcome passed to FilterSearchResultListener. The count is the number of matching
     * data rows and leaves out kept section headers; after publishResults the list is the
     * adapter's live filtered list itself, not a copy.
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


    /**
     * Holder for beneficiary rows (type 69); spannableview shows pre-built styled text and can
     * take a tap handler separate from the row's.
     */
    public class BeneficiaryViewHolder extends CitiBaseViewHolder {
        LinearLayout parent;
        TextView headline, description,spannableview;
        ImageView imageView;

        BeneficiaryViewHolder(View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.parentLayout);
            headline = itemView.findViewById(R.id.headline);
            description = itemView.findViewById(R.id.subline);
            imageView = itemView.findViewById(R.id.imageView);
            spannableview = itemView.findViewById(R.id.spannableview);

        }
    }

    /**
     * Holder for permission rows (type 62), looking up the same header and description ids as the
     * RPP dashboard holder.
     */
    public class PermissionsListViewHolder extends CitiBaseViewHolder{
        TextView headerText,descrpitionText;
        PermissionsListViewHolder(View view) {
            super(view);
            headerText=view.findViewById(R.id.headertext);
            descrpitionText=view.findViewById(R.id.decstext);
        }

    }

    /**
     * Holder for RPP dashboard rows (type 51).
     */
    public class RppDashboardListViewHolder extends CitiBaseViewHolder{
        TextView headerText,descrpitionText;
        RppDashboardListViewHolder(View view) {
            super(view);
            headerText=view.findViewById(R.id.headertext);
            descrpitionText=view.findViewById(R.id.decstext);
        }

    }

    /**
     * Holder for payment rows with a left icon (type 38). It tints the right icon with the
     * citiPressed colour at creation, so the layout's tick view must already carry a drawable.
     */
    public class PaymentListLeftIconViewHolder extends CitiBaseViewHolder{
        TextView headline;
        ImageView RightIcon, leftImg;

        PaymentListLeftIconViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(R.id.title);
            RightIcon = (ImageView) view.findViewById(R.id.contact_tick);
            leftImg = (ImageView) view.findViewById(R.id.img);
            setColorTo(RightIcon);
        }
    }

    /**
     * Holder for profile rows (type 26); the title and subtitle sit in a horizontal LinearLayout
     * whose weights are adjusted after layout by applyProfileTitleWeights.
     */
    public class ProfileViewHolder extends CitiBaseViewHolder{

        TextView profileTitle, subTitle, massageView;
        CardView cv_message;
        LinearLayout profileLL;

        ProfileViewHolder(View view) {
            super(view);
            profileTitle = (TextView) view.findViewById(R.id.tv_profile_title);
            subTitle = (TextView) view.findViewById(R.id.tv_profile_subtitle);
            massageView = (TextView) view.findViewById(R.id.tv_profile_message);
            cv_message = (CardView) view.findViewById(R.id.cv_message);
            profileLL = (LinearLayout) view.findViewById(R.id.profileLL);
        }
    }

    /**
     * Holder for profile section headers (type 25). It extends RecyclerView.ViewHolder directly,
     * so it has no item or state helpers and offers its own content-description setters, which
     * write unconditionally; callers check the accessibility flag.
     */
    public class ProfileSectionTypeViewHolder extends RecyclerView.ViewHolder {

        TextView sectionName;
        TextView sectionBtn;
        ImageView toolTipImage;
        RelativeLayout parentRL;

        ProfileSectionTypeViewHolder(View view) {
            super(view);
            sectionName = (TextView) view.findViewById(R.id.tv_section_name);
            sectionBtn = (TextView) view.findViewById(R.id.tv_sectionBtn);
            toolTipImage = (ImageView) view.findViewById(R.id.iv_tool_tip);
            parentRL = (RelativeLayout) view.findViewById(R.id.parentRL);
        }

        public void setListContentDesc(String contentDesc){
            itemView.setContentDescription(contentDesc);
        }

        public void setTooltipContentDesc(String contentDesc){
            toolTipImage.setContentDescription(contentDesc);
        }

        public void setsectionBtnContentDesc(String contentDesc){
            sectionBtn.setContentDescription(contentDesc);

        }
    }

    /**
     * Binds a payment row with a left icon (type 38). When the item has no right button icon the
     * default right arrow is used, and -1 for the left image hides it.
     */
    private void UpdatePaymentListLeftIconViewHolder(PaymentListLeftIconViewHolder viewHolder, int position) {
        CitiRecyclerItem payItem = filteredList.get(position);
        setSection(payItem);

        if(payItem.getHeadline()!=null) {
            viewHolder.headline.setText(payItem.getHeadline());
        }
        if (payItem.getLeftImg()!=-1){
            viewHolder.leftImg.setImageResource(payItem.getLeftImg());
        } else {
            viewHolder.leftImg.setVisibility(View.GONE);
        }

        if (payItem.getRightbtnicon() != -1) {
            viewHolder.RightIcon.setImageResource(payItem.getRightbtnicon());
        } else {
            viewHolder.RightIcon.setImageResource(R.drawable.list_right_arrow);
        }
        // A positive padding size is applied to all four sides of the right icon, in pixels as
        // View.setPadding takes them; zero or less keeps the layout's padding.
        if(payItem.getPaddingSize() > 0){
            viewHolder.RightIcon.setPadding(payItem.getPaddingSize(),payItem.getPaddingSize(),payItem.getPaddingSize(),payItem.getPaddingSize());
        }
        if(payItem.getContentDescpText()!=null&& AccessibilityManager.getAccessibilityEnabled()){
            viewHolder.setListContentDesc(payItem.getContentDescpText());}
        setItemViewClickListener(viewHolder, payItem, position);

    }

    /**
     * Binds a permission row (type 62): headline as header text and first subline as description,
     * each written only when non-null.
     */
    private void UpdatePermissionsTextListViewHolder(PermissionsListViewHolder viewHolder, int position) {
        CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getHeadline() != null) {
            viewHolder.headerText.setText(item.getHeadline());
        }
        if (item.getSublineOne() != null) {
            viewHolder.descrpitionText.setText(item.getSublineOne());
        }
        if(item.getContentDescpText()!=null&&AccessibilityManager.getAccessibilityEnabled()){
            viewHolder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(viewHolder, item, position);
    }

    /**
     * Binds an RPP dashboard row (type 51) in the same way as a permission row.
     */
    private void UpdateRppDashboardListViewHolder(RppDashboardListViewHolder viewHolder, int position) {
        CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getHeadline() != null) {
            viewHolder.headerText.setText(item.getHeadline());
        }
        if (item.getSublineOne() != null) {
            viewHolder.descrpitionText.setText(item.getSublineOne());
        }
        if(item.getContentDescpText()!=null&&AccessibilityManager.getAccessibilityEnabled()){
            viewHolder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(viewHolder, item, position);
    }

    /**
     * Builds the combined headline for credit card transaction rows: the headline in the light
     * face followed directly by the first subline in the regular face, with no separator between
     * them. The subline is also coloured when getSubineColor() holds a colour resource. Either
     * part may be missing, and both missing gives an empty builder. Any exception is printed and
     * yields null, which the caller passes to setText as is.
     */
    private SpannableStringBuilder getSpannableTextFor(CitiRecyclerItem _item) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!StringUtils.isNullOrEmpty(_item.getHeadline())) {
                SpannableString str2 = new SpannableString(_item.getHeadline());
                str2.setSpan(new CustomTypefaceSpan(interstatelight), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str2);
            }
            if (!StringUtils.isNullOrEmpty(_item.getSublineOne())) {
                SpannableString str2 = new SpannableString(_item.getSublineOne());
                str2.setSpan(new CustomTypefaceSpan(interstateregular), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if(_item.getSubineColor()!=-1) {
                    str2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, _item.getSubineColor())), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(str2);
            }
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up one theme attribute and returns the resource id it refers to, or -1 when the
     * attribute is unset or not a reference. Callers pass the result to ContextCompat.getColor, so
     * it is a colour resource id rather than a colour value. The TypedArray is recycled before
     * returning, as the platform expects.
     */
    private int getThemeBasedColor(int resId) {
        TypedArray typedArray;
        int[] attribute = new int[]{resId};
        int color = -1;
        typedArray = context.obtainStyledAttributes(attribute);
        color = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return color;
    }

    /**
     * Loads the light and regular faces once per adapter from the adapter's context.
     */
    private void initFonts() {
        interstateregular = ResourcesCompat.getFont(context, R.font.interstateregular);
        interstatelight = ResourcesCompat.getFont(context, R.font.interstatelight);
    }

    /**
     * Tap handler for payee information rows: it follows the same bookkeeping as
     * setItemViewClickListener and reports the details block as the tapped view. The item must be
     * a CitiRecyclerDataItem for the cast in the callback.
     */
    private void onPayeeItemClicked(CitiRecyclerItem payItem, PayeeInformationViewHolder viewHolder, int position, View view) {

        // Each guard calls notifyDataSetChanged so the previous row is rebound without its spinner
        // or tick.
        if (lastCitiRecyclerItem != null && lastCitiRecyclerItem != payItem) {
            lastCitiRecyclerItem.setLoading(false);
            notifyDataSetChanged();
        }

        if (lastCitiRecyclerItem != null && !payItem.isMultiSelection() && lastCitiRecyclerItem != payItem) {
            lastCitiRecyclerItem.setSelected(false);
            notifyDataSetChanged();
        }

        lastCitiRecyclerItem = payItem;

        if (citiRecyclerViewClickListener != null)
            citiRecyclerViewClickListener.onCellClicked(viewHolder, viewHolder.detailsLL, position, (CitiRecyclerDataItem) payItem);
    }

    /**
     * Forwards a tap on beneficiary spannable text; the bind method checks the listener for null
     * before attaching this handler.
     */
    private void onBeneficiaryViewClicked(BeneficiaryViewHolder viewHolder, int position, CitiRecyclerItem payItem, View view) {
        citispannableclicklistener.onspannableClicked(viewHolder.spannableview, position, payItem);
    }

    /**
     * Same bookkeeping as onPayeeItemClicked, but it reports the icon block to the info listener
     * and leaves lastCitiRecyclerItem pointing at the earlier row.
     */
    private void onPayeeInfoIconClicked(CitiRecyclerItem payItem, PayeeInformationViewHolder viewHolder, int position, View view) {

        if (lastCitiRecyclerItem != null && lastCitiRecyclerItem != payItem) {
            lastCitiRecyclerItem.setLoading(false);
            notifyDataSetChanged();
        }

        if (lastCitiRecyclerItem != null && !payItem.isMultiSelection() && lastCitiRecyclerItem != payItem) {
            lastCitiRecyclerItem.setSelected(false);
            notifyDataSetChanged();
        }

        if (citiInfoBtnClickListener != null)
            citiInfoBtnClickListener.onInfoClicked(viewHolder.iconLL, position, payItem);
    }

    /**
     * Forwards a tap on a profile section button to the section listener with the button view.
     */
    private void onProfileSectionButtonClicked(ProfileSectionTypeViewHolder viewHolder, int position, CitiRecyclerItem payItem, View view) {

        citiSectionBtnClickListener.onSectionClicked(viewHolder.sectionBtn, position, payItem);
    }

    /**
     * Forwards a tap on a profile section tooltip image to the tooltip listener.
     */
    private void onProfileSectionTooltipClicked(ProfileSectionTypeViewHolder viewHolder, int position, CitiRecyclerItem profileItem, View view) {
        citiTooltipBtnClickListener.onTooltipClicked(viewHolder.toolTipImage, position, profileItem);
    }

    /**
     * Forwards a tap on the sub-link of a card row (type 15); it is attached only when the profile
     * link listener is set.
     */
    private void onCardsWithSublineLinkClicked(CardsWithSublineTypeViewHolder viewHolder, int position, CitiRecyclerItem profileItem, View view) {
        citiProfileLinkBtnClickListener.onLinkClicked(viewHolder.sublink, position, profileItem);
    }

    // A release over the trailing drawable of the sub-section name opens the tooltip.
    private boolean onSubSectionTouched(SubSectionTooltipTypeViewHolder viewHolder, int position, CitiRecyclerItem profileItem,
                                        View view, MotionEvent motionEvent) {
        // Only the finger release can open the tooltip. The method returns true for every event,
        // so the TextView's own click and long-press handling does not receive these touches.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Compound drawables sit inside the right padding, so the drawable zone starts
            // totalPaddingRight pixels left of the view's right edge. Example: with the right edge
            // at 500 and 60 px of total right padding, a release at raw x 440 or more opens the
            // tooltip.
            if (motionEvent.getRawX() >= (viewHolder.subSectionName.getRight() - viewHolder.subSectionName.getTotalPaddingRight())){

                citiTooltipBtnClickListener.onTooltipClicked(viewHolder.subSectionName, position, profileItem);
                return true;
            }
        }
        return true;
    }


    /**
     * Splits the row between title and subtitle by the subtitle's line count: a subtitle that
     * wraps gets 7 weight parts to the title's 3, otherwise both get 5. Line counts are only known
     * after layout, which is why the caller posts this.
     */
    private static void applyProfileTitleWeights(ProfileViewHolder holder) {
        LinearLayout.LayoutParams tvTitleParam = (LinearLayout.LayoutParams) holder.profileTitle.getLayoutParams();
        LinearLayout.LayoutParams tvSubtitleParam = (LinearLayout.LayoutParams) holder.subTitle.getLayoutParams();

        if(holder.subTitle.getLineCount()>1) {
            tvTitleParam.weight = 3;
            tvSubtitleParam.weight = 7;
        } else {
            tvTitleParam.weight = 5;
            tvSubtitleParam.weight = 5;
        }

        holder.profileTitle.setLayoutParams(tvTitleParam);
        holder.subTitle.setLayoutParams(tvSubtitleParam);
    }

    /**
     * Applies the item's section text size, taken as sp by TextView.setTextSize, when it is
     * non-zero; zero keeps the layout's size.
     */
    private void setSectionTextSize(View parentView, TextView textView, CitiRecyclerItem _item) {

        if (_item.getSectionTextSizeInSP() != 0) {
            textView.setTextSize(_item.getSectionTextSizeInSP());
        }
    }

    /**
     * Tints a spinner with the citiActive colour; SRC_IN keeps the drawable's shape and replaces
     * its colour. A null bar is skipped, because some layouts have no progress bar.
     */
    private void setColorTo(ProgressBar progress) {

        if (progress != null)
            progress.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, rightLodingIconColor),
                    PorterDuff.Mode.SRC_IN));
    }

    /**
     * Applies per-item styling: text colour, background colour and text appearance, each when not
     * -1, then the headline colour for the current selection state. A selected item without a
     * selected colour keeps the text colour set first. All values are resource ids resolved
     * against the row's context.
     */
    private void setItemColor(View parentView, TextView textView, CitiRecyclerItem _item) {
        if (_item.getTextColor() != -1) {
            textView.setTextColor(ContextCompat.getColor(parentView.getContext(), _item.getTextColor()));
        }
        if (_item.getBgColor() != -1) {
            parentView.setBackgroundColor(ContextCompat.getColor(parentView.getContext(), _item.getBgColor()));
        }
        if(_item.getHeadlineStyle()!=-1){
            textView.setTextAppearance(_item.getHeadlineStyle());
        }

        // Runs after the text appearance step, so the explicit colours override any colour that
        // style carries.
        if (_item.isSelected()) {
            if (_item.getHeadLineSelectedTextColor() != -1)
                textView.setTextColor(ContextCompat.getColor(parentView.getContext(), _item.getHeadLineSelectedTextColor()));
        } else {
            if (_item.getTextColor() != -1)
                textView.setTextColor(ContextCompat.getColor(parentView.getContext(), _item.getTextColor()));
        }
    }

    /**
     * Installs the standard row tap handler. On a tap it clears the loading flag of the previous
     * row, then, unless the tapped item allows multiple selection, clears that row's selection,
     * records the tapped item as the last one and reports it. The item must be a
     * CitiRecyclerDataItem for the callback's cast, and the position reported is the one captured
     * at bind time.
     */
    private void setItemViewClickListener(CitiBaseViewHolder holder, CitiRecyclerItem item, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each change calls notifyDataSetChanged, which rebinds every visible row, the
                // tapped one included, so ticks and spinners reflect the new flags.
                if (lastCitiRecyclerItem != null && lastCitiRecyclerItem != item) {
                    lastCitiRecyclerItem.setLoading(false);
                    notifyDataSetChanged();
                }

                // The multi-selection check reads the tapped item, not the previous one, so a tap
                // on a multi-selection item leaves the earlier row ticked.
                if (lastCitiRecyclerItem != null && !item.isMultiSelection() && lastCitiRecyclerItem != item) {
                    lastCitiRecyclerItem.setSelected(false);
                    notifyDataSetChanged();
                }

                lastCitiRecyclerItem = item;

                if (citiRecyclerViewClickListener != null)
                    citiRecyclerViewClickListener.onCellClicked(holder, holder.itemView, position, (CitiRecyclerDataItem) item);
            }
        });
    }

    // Items without a section of their own fall into the current section.
    private void setSection(CitiRecyclerItem item) {
        // Example: with "Savings" as the last bound header, a row whose section is null, empty or
        // "NOT_A_SECTION_ITEM" in any case is given "Savings". The name is written into the item,
        // so later binds leave it alone; it depends on which header bound last.
        if (item.getSectionName() == null || item.getSectionName().equals("") || item.getSectionName().equalsIgnoreCase("NOT_A_SECTION_ITEM"))
            item.setSectionName(currentSection);
    }

    /**
     * Holder for add-new rows (type 7); it is not a CitiBaseViewHolder, so it has no selection or
     * loading state and writes its content description only while accessibility is on.
     */
    public class AddNewTypeViewHolder extends RecyclerView.ViewHolder {
        TextView headline;

        AddNewTypeViewHolder(View itemView) {
            super(itemView);
            headline = (TextView) itemView.findViewById(R.id.new_item_title);
        }

        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(contentDesc);
            }
        }

    }


    /**
     * Holder for rounded add-new rows (type 42).
     */
    public class AddNewPayeeTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        ImageView payeeImage;
        RelativeLayout parentLayout;

        AddNewPayeeTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.new_item_title);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            payeeImage = itemView.findViewById(R.id.payee_img);

        }
    }

    /**
     * Binds a rounded-corner account row (type 44): background and empty circle as for the other
     * rounded rows, a highlighted headline, a subline that joins both sublines and sets the amount
     * part in the regular face, an optional flag, the bottom block only when a subline exists, the
     * selection tick, the spinner and an optional chip.
     */
    private void updateAccountsTypeRoundedCornerViewHolder(final AccountsTypeRoundedCornerViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
                if (item.getCornerRaduis() != 0) {
                    holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
                } else {
                    holder.parentLayout.setBackgroundResource(R.drawable.white_list); //Default
                    holder.separator.setVisibility(View.VISIBLE);
                }
                if (item.getRightIconType() != null && !item.getRightIconType().equals("") && item.getRightIconType().equalsIgnoreCase("Y")) {
                    holder.unselected.setVisibility(View.VISIBLE);
                }

                if (item.getHeadline() != null) {
                    if (searchText.trim().length() > 0) {
                        String mLowerCaseBookName = item.getHeadline().toLowerCase();
                        String mLowerCaseSearchQuery = searchText.trim().toLowerCase();
                        if (mLowerCaseBookName.contains(mLowerCaseSearchQuery)) {
                            int mStartIndex = mLowerCaseBookName.indexOf(mLowerCaseSearchQuery);
                            SpannableStringBuilder mStyledBookName = new SpannableStringBuilder(item.getHeadline());
                            // Bold every occurrence of the search text in the headline
                            while (mStartIndex > -1) {
                                mStyledBookName.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold)),
                                        mStartIndex,
                                        mStartIndex + searchText.trim().length(),
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                mStartIndex = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), (mStartIndex + 1));
                            }
                            holder.headline.setText(mStyledBookName);
                        } else {
                            holder.headline.setText(item.getHeadline());
                        }
                    } else {
                        holder.headline.setText(item.getHeadline());
                    }
                }

                boolean hub_present = false;

                // Worked example: sublines "Balance" and "USD 100" with amount "USD 100" give
                // "Balance USD 100"; the light face covers 0 to 15 and the regular face 8 to 15.
                // The amount must occur in the joined text, because indexOf returns -1 otherwise
                // and setSpan rejects a negative start.
                if (item.getSublineOne() != null && !item.getSublineOne().equalsIgnoreCase("")) {
                    hub_present = true;
                    String msubline_one = item.getSublineOne();
                    if (item.getSublineTwo() != null && !item.getSublineTwo().equals("")) {
                        msubline_one = msubline_one + " " + item.getSublineTwo();
                    }

                    if (!StringUtils.isNullOrEmpty(item.getAmountInSubline())) {
                        SpannableString ss = new SpannableString(msubline_one);
                        int start = ss.length();
                        int end = msubline_one.indexOf(item.getAmountInSubline()) + item.getAmountInSubline().length();
                        ss.setSpan(new CustomTypefaceSpan(interstatelight), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new CustomTypefaceSpan(interstateregular), msubline_one.indexOf(item.getAmountInSubline()), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.subline_one.setText(ss);
                    } else {
                        holder.subline_one.setText(msubline_one);
                    }
                    holder.subline_one.setVisibility(View.VISIBLE);
                }

                if (item.getCountryImg() != -1) {
                    holder.img_country.setImageResource(item.getCountryImg());
                    holder.img_country.setVisibility(View.VISIBLE);
                } else {
                    holder.img_country.setVisibility(View.GONE);
                }

                // Without a first subline the bottom block is taken out of layout entirely.
                if (!hub_present) {
                    holder.bottomLayout.setVisibility(View.GONE);
                }
                if (item.isSelected()) {
                    holder.showTickeIcon();
                    lastCitiRecyclerItem = item;
                } else {
                    holder.hideTickIcon();
                }
                if (item.isLoading()) {
                    holder.showProgress();
                }else {
                    holder.hideProgress();
                }

                // The chip shows getMelmeVelText() when it is non-null; this rounded variant also
                // switches the chip to the regular face.
                if((item.getMelmeVelText()) != null) {
                    holder.chipView.setTextCharSequence(item.getMelmeVelText());
                    holder.chipView.setVisibility(View.VISIBLE);
                    holder.chipView.setTextFont(R.font.citiinterstateregular);
                }else {
                    holder.chipView.setVisibility(View.GONE);
                }

                if(item.getContentDescpText() != null) {
                    if(AccessibilityManager.getAccessibilityEnabled()) {
                        holder.setListContentDesc(item.getContentDescpText());
                    }
                }
                setItemViewClickListener(holder, item, position);
    }


    /**
     * Binds the plain account row (type 6). Compared with the rounded variant it adds a headline
     * colour, a subline colour and an optional tag whose text and colours come from the item's tag
     * properties, and it leaves the chip's face as it is.
     */
    private void updateAccountsTypeViewHolder(final AccountsTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                String mLowerCaseBookName = item.getHeadline().toLowerCase();
                String mLowerCaseSearchQuery = searchText.trim().toLowerCase();
                if (mLowerCaseBookName.contains(mLowerCaseSearchQuery)) {
                    int mStartIndex = mLowerCaseBookName.indexOf(mLowerCaseSearchQuery);
                    SpannableStringBuilder mStyledBookName = new SpannableStringBuilder(item.getHeadline());
                    // Bold every occurrence of the search text in the headline
                    while (mStartIndex > -1) {
                        mStyledBookName.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold)),
                                mStartIndex,
                                mStartIndex + searchText.trim().length(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        mStartIndex = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), (mStartIndex + 1));
                    }
                    holder.headline.setText(mStyledBookName);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());
            }
        }

        // The headline and subline colours are resource ids; -1 keeps the layout's colours.
        if (item.getHeadlineColor() != -1) {
            holder.headline.setTextColor(ContextCompat.getColor(context, item.getHeadlineColor()));
        }

        boolean hub_present = false;

        if (item.getSublineOne() != null && !item.getSublineOne().equalsIgnoreCase("")) {
            hub_present = true;
            String msubline_one = item.getSublineOne();
            if (item.getSublineTwo() != null && !item.getSublineTwo().equals("")) {
                msubline_one = msubline_one + " " + item.getSublineTwo();
            }

            if (!StringUtils.isNullOrEmpty(item.getAmountInSubline())) {
                SpannableString ss = new SpannableString(msubline_one);
                int start = ss.length();
                int end = msubline_one.indexOf(item.getAmountInSubline()) + item.getAmountInSubline().length();
                ss.setSpan(new CustomTypefaceSpan(interstatelight), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new CustomTypefaceSpan(interstateregular), msubline_one.indexOf(item.getAmountInSubline()), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.subline_one.setText(ss);
            } else {
                holder.subline_one.setText(msubline_one);
            }
            holder.subline_one.setVisibility(View.VISIBLE);
        }

        if (item.getSubineColor() != -1) {
            holder.subline_one.setTextColor(ContextCompat.getColor(context, item.getSubineColor()));
        }

        if (item.getCountryImg() != -1) {
            holder.img_country.setImageResource(item.getCountryImg());
            holder.img_country.setVisibility(View.VISIBLE);
        } else {
            holder.img_country.setVisibility(View.GONE);
        }

        // Once tag properties exist their text must be non-null, since isEmpty is called on it.
        // Tag text and background colours are resource ids, and -1 keeps the layout's colours.
        if (item.getAccountsTagProperties() != null && !item.getAccountsTagProperties().getTagText().isEmpty() ){
            holder.tagTextView.setText(item.getAccountsTagProperties().getTagText());
            holder.tagTextView.setVisibility(View.VISIBLE);

            if(item.getAccountsTagProperties().getTextColor() != -1){
                holder.tagTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), item.getAccountsTagProperties().getTextColor()));
            }

            if(item.getAccountsTagProperties().getBgColor() != -1){
                holder.tagTextView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), item.getAccountsTagProperties().getBgColor()));

            }

        }

        if (!hub_present) {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        if (item.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = item;
        } else {
            holder.hideTickIcon();
        }
        if (item.isLoading()) {
            holder.showProgress();
        }else {
            holder.hideProgress();
        }

        if((item.getMelmeVelText()) != null) {
            holder.chipView.setTextCharSequence(item.getMelmeVelText());
            holder.chipView.setVisibility(View.VISIBLE);
        }else {
            holder.chipView.setVisibility(View.GONE);
        }

        if(item.getContentDescpText() != null) {
            if(AccessibilityManager.getAccessibilityEnabled()) {
                holder.setListContentDesc(item.getContentDescpText());
            }
        }
        setItemViewClickListener(holder, item, position);
    }



    /**
     * Binds a rounded add-new row (type 42). Taps go to the add-new listener with the row view and
     * bind-time position and skip the selection bookkeeping; a zero corner value falls back to the
     * top-rounded background and a zero payee image hides the image.
     */
    private void updateAddNewPayeeTypeViewHolder(final AddNewPayeeTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getCornerRaduis() != 0){
            holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
        } else {
            holder.parentLayout.setBackgroundResource(R.drawable.round_topcorner_list_layer);
        }
        if (item.getHeadline() != null) {
            holder.headline.setText(item.getHeadline());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addNewClickListener != null) {
                    addNewClickListener.onAddNewViewClicked(holder.itemView, position);

                }
            }
        });
        if (item.getPayeeImage() != 0){
            holder.payeeImage.setImageResource(item.getPayeeImage());
            holder.payeeImage.setVisibility(View.VISIBLE);
        } else {
            holder.payeeImage.setVisibility(View.GONE);
        }

        if(item.getContentDescpText() != null) {
            if(AccessibilityManager.getAccessibilityEnabled()) {
                holder.setListContentDesc(item.getContentDescpText());
            }
        }

        // Styling runs last so the item's text and background colours override the defaults
        // applied above.
        setItemColor(holder.itemView, holder.headline, item);

    }


    /**
     * Binds the plain add-new row (type 7) the same way as the rounded one, without background or
     * image handling.
     */
    private void updateAddNewTypeViewHolder(final AddNewTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getHeadline() != null) {
            holder.headline.setText(item.getHeadline());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addNewClickListener != null) {
                    addNewClickListener.onAddNewViewClicked(holder.itemView, position);

                }
            }
        });

        if(item.getContentDescpText() != null) {
            if(AccessibilityManager.getAccessibilityEnabled()) {
                holder.setListContentDesc(item.getContentDescpText());
            }
        }

        setItemColor(holder.itemView, holder.headline, item);

    }

    /**
     * Binds the rounded bank row (type 46): rounded background, empty circle for right icon type
     * "Y", highlighted headline, sublines, instant transfer label, tick and spinner.
     */
    private void updateBanksRoundedCornerTypeViewHolder(final BanksTypeRoundedCornerViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
                if (item.getCornerRaduis() != 0) {
                    holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
                } else {
                    holder.parentLayout.setBackgroundResource(R.drawable.white_list); //Default
                    holder.separator.setVisibility(View.VISIBLE);
                }
                if (item.getRightIconType() != null && !item.getRightIconType().equals("") && item.getRightIconType().equalsIgnoreCase("Y")) {
                    holder.unselected.setVisibility(View.VISIBLE);
                }

                if (item.getHeadline() != null) {
                    if (searchText.trim().length() > 0) {
                        String mLowerCaseBookName = item.getHeadline().toLowerCase();
                        String mLowerCaseSearchQuery = searchText.trim().toLowerCase();
                        if (mLowerCaseBookName.contains(mLowerCaseSearchQuery)) {
                            int mStartIndex = mLowerCaseBookName.indexOf(mLowerCaseSearchQuery);
                            SpannableStringBuilder mStyledBookName = new SpannableStringBuilder(item.getHeadline());
                            // Bold every occurrence of the search text in the headline
                            while (mStartIndex > -1) {
                                mStyledBookName.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold)),
                                        mStartIndex,
                                        mStartIndex + searchText.trim().length(),
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                mStartIndex = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), (mStartIndex + 1));
                            }
                            holder.headline.setText(mStyledBookName);
                        } else {
                            holder.headline.setText(item.getHeadline());
                        }
                    } else {
                        holder.headline.setText(item.getHeadline());
                    }
                }

                // A missing or empty second subline hides both that subline and the vertical bar
                // that separates it from the first one.
                if (item.getSublineOne() != null) {
                    holder.subline_one.setText(item.getSublineOne());
                }
                if (item.getSublineTwo() != null && !item.getSublineTwo().equals("")) {
                    holder.subline_two.setText(item.getSublineTwo());
                } else {
                    holder.verticalSeparator.setVisibility(View.GONE);
                    holder.subline_two.setVisibility(View.GONE);
                }
                if (item.getInstantTransfer() != null && !item.getInstantTransfer().equalsIgnoreCase("")) {
                    holder.instantTransferTextview.setText(item.getInstantTransfer());
                    holder.instantTransferTextview.setVisibility(View.VISIBLE);
                } else {
                    holder.instantTransferTextview.setVisibility(View.GONE);
                }
                if (item.isSelected()) {
                    holder.showTickeIcon();
                    lastCitiRecyclerItem = item;
                } else {
                    holder.hideTickIcon();
                }
                if (item.isLoading()) {
                    holder.showProgress();
                }else {
                    holder.hideProgress();
                }

                if(item.getContentDescpText() != null) {
                    if(AccessibilityManager.getAccessibilityEnabled()) {
                        holder.setListContentDesc(item.getContentDescpText());
                    }
                }

                setItemViewClickListener(holder, item, position);
    }

    /**
     * Binds the plain bank row (type 8); it returns early when the filtered list is empty, before
     * reading any position.
     */
    private void updateBanksTypeViewHolder(final BanksTypeViewHolder holder, final int position) {
        if(filteredList.isEmpty())
            return;
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
                if (item.getHeadline() != null) {
                    if (searchText.trim().length() > 0) {
                        String mLowerCaseBookName = item.getHeadline().toLowerCase();
                        String mLowerCaseSearchQuery = searchText.trim().toLowerCase();
                        if (mLowerCaseBookName.contains(mLowerCaseSearchQuery)) {
                            int mStartIndex = mLowerCaseBookName.indexOf(mLowerCaseSearchQuery);
                            SpannableStringBuilder mStyledBookName = new SpannableStringBuilder(item.getHeadline());
                            // Bold every occurrence of the search text in the headline
                            while (mStartIndex > -1) {
                                mStyledBookName.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold)),
                                        mStartIndex,
                                        mStartIndex + searchText.trim().length(),
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                mStartIndex = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), (mStartIndex + 1));
                            }
                            holder.headline.setText(mStyledBookName);
                        } else {
                            holder.headline.setText(item.getHeadline());
                        }
                    } else {
                        holder.headline.setText(item.getHeadline());
                    }
                }

                if (item.getSublineOne() != null) {
                    holder.subline_one.setText(item.getSublineOne());
                }
                if (item.getSublineTwo() != null && !item.getSublineTwo().equals("")) {
                    holder.subline_two.setText(item.getSublineTwo());
                } else {
                    holder.verticalSeparator.setVisibility(View.GONE);
                    holder.subline_two.setVisibility(View.GONE);
                }
                if (item.getInstantTransfer() != null && !item.getInstantTransfer().equalsIgnoreCase("")) {
                    holder.instantTransferTextview.setText(item.getInstantTransfer());
                    holder.instantTransferTextview.setVisibility(View.VISIBLE);
                } else {
                    holder.instantTransferTextview.setVisibility(View.GONE);
                }
                if (item.isSelected()) {
                    holder.showTickeIcon();
                    lastCitiRecyclerItem = item;
                } else {
                    holder.hideTickIcon();
                }
                if (item.isLoading()) {
                    holder.showProgress();
                }else {
                    holder.hideProgress();
                }


        if(item.getContentDescpText() != null) {
            if(AccessibilityManager.getAccessibilityEnabled()) {
                holder.setListContentDesc(item.getContentDescpText());
            }
        }

            setItemViewClickListener(holder, item, position);
    }

    /**
     * Binds a beneficiary row (type 69). Here getCountryImg() is used as the row's background
     * drawable and getCardsImg() as its image. The row tap handler is installed only when a row
     * tap listener exists.
     */
    private void updateBeneficiaryViewHolder(final BeneficiaryViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getCountryImg() != -1) {
            holder.parent.setBackgroundResource(item.getCountryImg());
        }
        if (item.getCardsImg() != -1) {
            holder.imageView.setImageResource(item.getCardsImg());
            holder.imageView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getHeadline())) {
            holder.headline.setText(item.getHeadline());
            holder.headline.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(item.getSublineOne())) {
            holder.description.setText(item.getSublineOne());
            holder.description.setVisibility(View.VISIBLE);

        }
        if (!TextUtils.isEmpty(item.getContentDescpText()) && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        // Pre-built styled text from the item, shown in its own view so it can take the spannable
        // tap listener separately from the row.
        if(item.getStringBuilder() != null)
        {
            holder.spannableview.setText(item.getStringBuilder());
            holder.spannableview.setVisibility(View.VISIBLE);
        }


        if(citispannableclicklistener != null) {
            holder.spannableview.setOnClickListener((v) -> onBeneficiaryViewClicked(holder, position,item,v));
        }


        if(citiRecyclerViewClickListener != null) {
            setItemViewClickListener(holder, item,position);
        }
    }

    /**
     * Binds a card row with extra lines (type 13). Without a search match the headline is parsed
     * as HTML in legacy mode, so simple markup in it is rendered; sublines, the first line's
     * amount, the second line's date and an optional pill are filled when present.
     */
    private void updateCardsAtTopTypeViewHolder(final CardsAtTopTypeViewHolder holder, final int itemPosition) {

        CitiRecyclerItem cardsItem = filteredList.get(itemPosition);
        setSection(cardsItem);
        if (cardsItem.getHeadline() != null) {

            if(searchText.trim().length() > 0) {
                if (cardsItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {

                    int startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());

                    SpannableStringBuilder str = new SpannableStringBuilder(cardsItem.getHeadline());

                    // Bold every case-insensitive match of the search text
                    while (startPos > -1) {

                        CustomTypefaceSpan type1 = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));

                        str.setSpan(type1, startPos, startPos + searchText.trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);

                    }

                    holder.headline.setText(str);

                } else {

                    holder.headline.setText(Html.fromHtml(cardsItem.getHeadline(), Html.FROM_HTML_MODE_LEGACY));

                }
            } else {
                holder.headline.setText(Html.fromHtml(cardsItem.getHeadline(), Html.FROM_HTML_MODE_LEGACY));
            }
        }

        if (cardsItem.getSublineOne() != null) {

            holder.sublineOne.setText(cardsItem.getSublineOne());

        }
        if (cardsItem.getSublineTwo() != null && !cardsItem.getSublineTwo().equals("")) {

            holder.sublineTwo.setText(cardsItem.getSublineTwo());

        } else {
            holder.sublineTwo.setVisibility(View.GONE);
        }


        // A missing date hides its view, while a missing amount leaves the amount view as it was.
        if (!StringUtils.isNullOrEmpty(cardsItem.getSublineOneAmount())) {
            holder.sublineOneAmount.setText(cardsItem.getSublineOneAmount());
        }
        if (!StringUtils.isNullOrEmpty(cardsItem.getSublineTwoDate())) {
            holder.sublineTwoDate.setText(cardsItem.getSublineTwoDate());
        }else{
            holder.sublineTwoDate.setVisibility(View.GONE);
        }

        if (cardsItem.getCardsImg() != -1) {
            holder.img_cards.setImageResource(cardsItem.getCardsImg());
        } else {
            holder.img_cards.setVisibility(View.GONE);
        }
        if(cardsItem.getCreditcardPillText() != null){
            holder.cerditcardpill.setText(cardsItem.getCreditcardPillText());
            holder.cerditcardpill.setVisibility(View.VISIBLE);
        }
        else{
            holder.cerditcardpill.setVisibility(View.GONE);
        }

        if(cardsItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {

            holder.setListContentDesc(cardsItem.getContentDescpText());
        }

        setItemViewClickListener(holder, cardsItem, itemPosition);
    }

    /**
     * progressBar and contact_tick are fields inherited from CitiBaseViewHolder and are assigned
     * here, before the styling helpers read them.
     */
    public class CardsTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        ImageView img_cards;
        ImageView img_country;

        /**
         * Looks up the views and tints the tick and spinner immediately, so the tick view in this
         * layout must already carry a drawable.
         */
        CardsTypeViewHolder(View itemView) {
            super(itemView);
            headline = (TextView) itemView.findViewById(R.id.headline);
            subline_one = (TextView) itemView.findViewById(R.id.cardsSubline);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            contact_tick = (ImageView) itemView.findViewById(R.id.contact_tick);
            img_cards = (ImageView) itemView.findViewById(R.id.img_cards);
            img_country = (ImageView) itemView.findViewById(R.id.img_country);

            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }

    }

    /**
     * Binds the plain card row (type 2). The subline joins both sublines with a space and sets the
     * amount in the regular face; card and flag images hide when their ids are -1.
     */
    private void updateCardsTypeViewHolder(final CardsTypeViewHolder holder, final int itemPosition) {

        CitiRecyclerItem cardsItem = filteredList.get(itemPosition);
        setSection(cardsItem);
        if (cardsItem.getHeadline() != null) {
            if(searchText.trim().length() > 0){

                if(cardsItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())){
                    int startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder str = new SpannableStringBuilder(cardsItem.getHeadline());

                    // Bold every case-insensitive match of the search text
                    while(startPos>-1){

                        CustomTypefaceSpan type1 = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));

                        str.setSpan(type1, startPos,
                                startPos + searchText.trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos+1);
                    }

                    holder.headline.setText(str);
                }else{
                    holder.headline.setText(cardsItem.getHeadline());
                }
            }else{
                holder.headline.setText(cardsItem.getHeadline());
            }
        }

        if (cardsItem.getSublineOne() != null) {
            String sublineText = cardsItem.getSublineOne();

            if (cardsItem.getSublineTwo() != null && !cardsItem.getSublineTwo().equals("")) {
                sublineText = sublineText + " " + cardsItem.getSublineTwo();
            }

            if(!StringUtils.isNullOrEmpty(cardsItem.getAmountInSubline())){

                SpannableString styledText = new SpannableString(sublineText);

                styledText.setSpan(new CustomTypefaceSpan(interstatelight), 0, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Example: "Spent" and "SGD 20" with amount "SGD 20" give "Spent SGD 20"; the
                // light face covers 0 to 12 and the regular face 6 to 12. As with the account
                // rows, the amount must appear in the joined text.
                styledText.setSpan(new CustomTypefaceSpan(interstateregular), sublineText.indexOf(cardsItem.getAmountInSubline()), sublineText.indexOf(cardsItem.getAmountInSubline()) + cardsItem.getAmountInSubline().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.subline_one.setText(styledText);

            } else {
                holder.subline_one.setText(sublineText);
            }

            holder.subline_one.setVisibility(View.VISIBLE);

        }
        if (cardsItem.getCardsImg() != -1) {
            holder.img_cards.setImageResource(cardsItem.getCardsImg());
        } else {
            holder.img_cards.setVisibility(View.GONE);
        }
        if (cardsItem.getCountryImg() != -1) {
            holder.img_country.setImageResource(cardsItem.getCountryImg());
        } else {
            holder.img_country.setVisibility(View.GONE);
        }

        if(cardsItem.isSelected()){
            holder.showTickeIcon();
            lastCitiRecyclerItem = cardsItem;
        }else {
            holder.hideTickIcon();
        }

        if(cardsItem.isLoading()){
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if(cardsItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()){

            holder.setListContentDesc(cardsItem.getContentDescpText());

        }

        setItemViewClickListener(holder, cardsItem, itemPosition);
    }

    /**
     * Binds the rounded card row (type 49): the plain card row's content plus the rounded
     * background, the default separator and the optional empty circle.
     */
    private void updateCardsTypeViewHolderRoundedCorner(final CardsTypeViewHolderRoundedCorner holder, final int itemPosition) {
        CitiRecyclerItem cardsItem = filteredList.get(itemPosition);
        setSection(cardsItem);

        if(cardsItem.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(cardsItem.getCornerRaduis());

        }
        else
        {
            holder.parentLayout.setBackgroundResource(R.drawable.white_list);
            holder.separator.setVisibility(View.VISIBLE);
        }

        if(cardsItem.getRightIconType()!= null && !cardsItem.getRightIconType().equals("")) {

            if (cardsItem.getRightIconType().equalsIgnoreCase("Y")){
                holder.unselected.setVisibility(View.VISIBLE);
            }
        }

        if (cardsItem.getHeadline() != null) {
            if(searchText.trim().length() > 0){

                if(cardsItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())){
                    int startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder str = new SpannableStringBuilder(cardsItem.getHeadline());

                    // Bold every case-insensitive match of the search text
                    while(startPos>-1){

                        CustomTypefaceSpan type1 = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));

                        str.setSpan(type1, startPos,
                                startPos + searchText.trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos+1);
                    }

                    holder.headline.setText(str);
                }else{
                    holder.headline.setText(cardsItem.getHeadline());
                }
            }else{
                holder.headline.setText(cardsItem.getHeadline());
            }
        }

        if (cardsItem.getSublineOne() != null) {
            String sublineText = cardsItem.getSublineOne();

            if (cardsItem.getSublineTwo() != null && !cardsItem.getSublineTwo().equals("")) {
                sublineText = sublineText + " " + cardsItem.getSublineTwo();
            }

            if(!StringUtils.isNullOrEmpty(cardsItem.getAmountInSubline())){

                SpannableString styledText = new SpannableString(sublineText);

                styledText.setSpan(new CustomTypefaceSpan(interstatelight), 0, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                styledText.setSpan(new CustomTypefaceSpan(interstateregular), sublineText.indexOf(cardsItem.getAmountInSubline()), sublineText.indexOf(cardsItem.getAmountInSubline()) + cardsItem.getAmountInSubline().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.subline_one.setText(styledText);

            } else {
                holder.subline_one.setText(sublineText);
            }

            holder.subline_one.setVisibility(View.VISIBLE);

        }
        if (cardsItem.getCardsImg() != -1) {
            holder.img_cards.setImageResource(cardsItem.getCardsImg());
        } else {
            holder.img_cards.setVisibility(View.GONE);
        }
        if (cardsItem.getCountryImg() != -1) {
            holder.img_country.setImageResource(cardsItem.getCountryImg());
        } else {
            holder.img_country.setVisibility(View.GONE);
        }

        if(cardsItem.isSelected()){
            holder.showTickeIcon();
            lastCitiRecyclerItem = cardsItem;
        }else {
            holder.hideTickIcon();
        }

        if(cardsItem.isLoading()){
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if(cardsItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()){

            holder.setListContentDesc(cardsItem.getContentDescpText());

        }

        setItemViewClickListener(holder, cardsItem, itemPosition);
    }

    public class CardsWithSublineLinkTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        View separator;

        CardsWithSublineLinkTypeViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(R.id.headline);
            subline_one = (TextView) view.findViewById(R.id.subline_link);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            separator = (View) view.findViewById(R.id.separator);

            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    /**
     * Binds a card row whose subline is a link (type 16); a null or empty subline hides the link
     * text.
     */
    private void updateCardsWithSublineLinkTypeViewHolder(final CardsWithSublineLinkTypeViewHolder holder, final int itemPosition) {
        final CitiRecyclerItem cardsItem = filteredList.get(itemPosition);
        setSection(cardsItem);
        if (cardsItem.getHeadline() != null) {
            if(searchText.trim().length() > 0){

                if(cardsItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())){

                    int startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());

                    SpannableStringBuilder str = new SpannableStringBuilder(cardsItem.getHeadline());

                    // Bold every case-insensitive match of the search text
                    while(startPos>-1){

                        CustomTypefaceSpan type1 = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));

                        str.setSpan(type1, startPos,
                                startPos + searchText.trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos+1);
                    }

                    holder.headline.setText(str);

                }else{

                    holder.headline.setText(cardsItem.getHeadline());
                }

            } else {

                holder.headline.setText(cardsItem.getHeadline());
            }
        }

        if (cardsItem.getSublineOne() != null && !cardsItem.getSublineOne().isEmpty()) {

            String sublineText = cardsItem.getSublineOne();
            holder.subline_one.setText(sublineText);
            holder.subline_one.setVisibility(View.VISIBLE);

        } else {
            holder.subline_one.setVisibility(View.GONE);
        }

        if(cardsItem.isSelected()){
            holder.showTickeIcon();
            lastCitiRecyclerItem = cardsItem;
        }else {
            holder.hideTickIcon();
        }

        if(cardsItem.isLoading()){
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if(cardsItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()){

            holder.setListContentDesc(cardsItem.getContentDescpText());

        }

        setItemViewClickListener(holder, cardsItem, itemPosition);
    }

    /**
     * Binds a card row with a right icon and two sublines (type 15). A non-null headline replaces
     * the shimmer placeholder with the content; the sublines are joined by a grey bar; status,
     * link, overlay image and pill are each optional.
     */
    private void updateCardsWithSublineSeperatorTypeViewHolder(final CardsWithSublineTypeViewHolder holder, final int itemPosition) {
        final CitiRecyclerItem cardsItem = filteredList.get(itemPosition);
        setSection(cardsItem);
        if (cardsItem.getHeadline() != null) {
            holder.citiShimmerLayout.setVisibility(View.GONE);
            holder.cardsWithRightIconLL.setVisibility(View.VISIBLE);

            if(cardsItem.getCreditcardPillText() != null){
                holder.cerditcardpill.setText(cardsItem.getCreditcardPillText());
                holder.cerditcardpill.setVisibility(View.VISIBLE);
            }
            else{
                holder.cerditcardpill.setVisibility(View.GONE);
            }

            if(searchText.trim().length() > 0){

                if(cardsItem.getHeadline().toLowerCase().contains(searchText.toLowerCase().trim())){

                    int startpos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.toLowerCase().trim());

                    SpannableStringBuilder str = new SpannableStringBuilder(cardsItem.getHeadline());

                    // Bold every case-insensitive match of the search text
                    while(startpos>-1){

                        CustomTypefaceSpan type1 = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));

                        str.setSpan(type1, startpos,
                                startpos + searchText.trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        startpos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.toLowerCase().trim(), startpos+1);
                    }

                    holder.headline.setText(str);
                }else{

                    holder.headline.setText(cardsItem.getHeadline());
                }

            }else {

                holder.headline.setText(cardsItem.getHeadline());
            }
        }


        // Worked example: "Visa" and "Active" become "Visa  |  Active", 15 characters; the grey
        // span runs from 4 to 15 minus 6, which is 9, covering exactly the spaced bar.
        if (cardsItem.getSublineOne() != null && !cardsItem.getSublineOne().isEmpty()) {

            String sublineText = cardsItem.getSublineOne();
            int startpos = searchText.length();

            if (cardsItem.getSublineTwo() != null && !cardsItem.getSublineTwo().isEmpty()){

                String sublineText2 = sublineText + "  |  " + cardsItem.getSublineTwo();

                SpannableString spannableString = new SpannableString(sublineText2);

                // Grey out the separator between the two sublines
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.subline_one.getContext(), R.color.citiGreyLight)), cardsItem.getSublineOne().length(), spannableString.length() - cardsItem.getSublineTwo().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.subline_one.setText(spannableString);
                holder.subline_one.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.subline_one.setText(sublineText);
                holder.subline_one.setVisibility(View.VISIBLE);
            }


        } else {
            holder.subline_one.setVisibility(View.GONE);
        }

        if (cardsItem.getCardsImg() != -1) {
            holder.img_cards.setImageResource(cardsItem.getCardsImg());
            holder.img_cards.setVisibility(View.VISIBLE);
        }else{
            holder.img_cards.setVisibility(View.GONE);
        }

        if (cardsItem.getRightIcon() != -1) {
            holder.rightArrow.setImageResource(cardsItem.getRightIcon());
            holder.rightArrow.setVisibility(View.VISIBLE);
            holder.rightLL.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.GONE);
            holder.rightLL.setVisibility(View.GONE);
        }

        if (cardsItem.getCardstatus() != null && !cardsItem.getCardstatus().isEmpty()){
            holder.cardstatus.setText(cardsItem.getCardstatus());
            holder.cardstatus.setVisibility(View.VISIBLE);
        } else {
            holder.cardstatus.setVisibility(View.GONE);
        }

       if (cardsItem.getSublinelink() != null && !cardsItem.getSublinelink().isEmpty()){
            holder.sublink.setText(cardsItem.getSublinelink());
           holder.sublink.setVisibility(View.VISIBLE);
       }else{
           holder.sublink.setVisibility(View.GONE);
       }

        // Flag "1" shows the overlay layer and, when the card image is set, the overlay image; any
        // other non-empty flag hides both; a null or empty flag leaves them as they were.
        if(cardsItem.getOverlayFlag() != null && !cardsItem.getOverlayFlag().isEmpty()){


            if(cardsItem.getOverlayFlag().equals("1"))
            {
                holder.imgoverlayrl.setVisibility(View.VISIBLE);

                if (cardsItem.getCardsImg() != -1) {
                    holder.img_overlay.setVisibility(View.VISIBLE);
                    holder.img_overlay.setImageResource(cardsItem.getOverlayImage());
                }
            }
            else
            {
                holder.imgoverlayrl.setVisibility(View.GONE);
                holder.img_overlay.setVisibility(View.GONE);

            }
        }

        if(cardsItem.isSelected()){
            holder.showTickeIcon();
            lastCitiRecyclerItem = cardsItem;
        }else {
            holder.hideTickIcon();
        }

        if(cardsItem.isLoading()){
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if (citiProfileLinkBtnClickListener!=null){
            holder.sublink.setOnClickListener(view -> {
                onCardsWithSublineLinkClicked(holder, itemPosition, cardsItem, view);
            });
        }

        // These two are passed to setTextColor as colour values directly, not resolved as resource
        // ids like most colours in this adapter.
        if(cardsItem.getSubLineTwoColor() != -1 )
        {
            holder.sublink.setTextColor(cardsItem.getSubLineTwoColor());
        }

        if(cardsItem.getSubineColor() != -1 )
        {
            holder.cardstatus.setTextColor(cardsItem.getSubineColor());

        }

        if(cardsItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()){

            holder.setListContentDesc(cardsItem.getContentDescpText());

        }

        setItemViewClickListener(holder, cardsItem, itemPosition);
    }

    public class CasaTransactionViewHolder extends CitiBaseViewHolder {

        ConstraintLayout parentLayout;
        TextView headline;
        TextView subline;

        CasaTransactionViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.parentLayout);
            headline = view.findViewById(R.id.headline);
            subline = view.findViewById(R.id.subline);
        }

    }

    /**
     * Binds an expanded current-account transaction row (type 71); empty texts leave their views
     * untouched.
     */
    private void updateCasaTranscationViewHolder(final CasaTransactionViewHolder holder, final int itemPosition) {

        final CitiRecyclerItem transactionItem = filteredList.get(itemPosition);
        setSection(transactionItem);

        if (!TextUtils.isEmpty(transactionItem.getHeadline()))
            holder.headline.setText(transactionItem.getHeadline());

        if (!TextUtils.isEmpty(transactionItem.getSublineOne()))
            holder.subline.setText(transactionItem.getSublineOne());

        if (!TextUtils.isEmpty(transactionItem.getContentDescpText()) && AccessibilityManager.getAccessibilityEnabled())
            holder.setListContentDesc(transactionItem.getContentDescpText());

        setItemViewClickListener(holder, transactionItem, itemPosition);
    }

    /**
     * Holder shared by every section header type (9, 12, 50, 57 and 58); only the inflated layout
     * differs between them.
     */
    public class SectionTypeViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName;

        SectionTypeViewHolder(View view) {
            super(view);
            sectionName = (TextView) view.findViewById(R.id.sectionName);
            // Section titles are announced as headings rather than as actionable items
            if (AccessibilityManager.getAccessibilityEnabled()) {
                ViewCompat.setAccessibilityHeading(itemView, true);
                ViewCompat.setAccessibilityDelegate(itemView, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // Dropping the click action and clickability from the accessibility node
                        // keeps screen readers from announcing the header as actionable, even
                        // after a bind installs a tap handler.
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                        info.setClickable(false);
                    }
                });
            }
        }

        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled())
                itemView.setContentDescription(contentDesc);
        }
    }

    /**
     * Holder for mobile token rows (type 17).
     */
    public class CardsMobileTokenTypeViewHolder extends CitiBaseViewHolder {

        ImageView img_cards;
        TextView headline;
        TextView subline_one;
        View separator;

        CardsMobileTokenTypeViewHolder(View view) {
            super(view);
            img_cards = (ImageView) view.findViewById(R.id.img_token);
            headline = (TextView) view.findViewById(R.id.cmt_headline);
            subline_one = (TextView) view.findViewById(R.id.cmt_subline);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

            separator = view.findViewById(R.id.separator);
            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);

            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);

        }

    }

    /**
     * Holder for currency selection rows (type 54), which show selection with both the tick and
     * the empty circle.
     */
    public class CurrencySelectViewHolder extends CitiBaseViewHolder {

        TextView headline;
        ImageView leftImg;

        CurrencySelectViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(R.id.currencyTitle);
            leftImg = (ImageView) view.findViewById(R.id.img_country);
            contact_tick = (ImageView) view.findViewById(R.id.contact_tick);
            unselected = (ImageView) view.findViewById(R.id.unselected_circle);
        }

    }

    /**
     * Holder for chevron link rows, shared by types 56 and 66.
     */
    public class ChevronLinkViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline;
        ImageView imgLeft;
        ImageView imgRight;
        LinearLayout parentLayout;

        ChevronLinkViewHolder(View view) {
            super(view);
            headline = view.findViewById(R.id.chevron_title);
            subline = view.findViewById(R.id.chevron_subTitle);
            imgLeft = view.findViewById(R.id.chevron_leftImg);
            imgRight = view.findViewById(R.id.chevron_rightImg);
            parentLayout = view.findViewById(R.id.chevron_parentlayout);
        }

    }

    /**
     * Holder for credit card due rows (type 52); its parentLayout field hides the base-class field
     * of the same name.
     */
    public class CreditCardDueListViewHolder extends CitiBaseViewHolder {

        TextView titleText, sublineText1, sublineText2, cerditcardpill;
        ImageView cardImg;
        RelativeLayout parentLayout;

        CreditCardDueListViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.headline);
            sublineText1 = (TextView) view.findViewById(R.id.cardsSubline1);
            sublineText2 = (TextView) view.findViewById(R.id.cardsSubline2);
            cardImg = (ImageView) view.findViewById(R.id.img_cards);
            parentLayout = (RelativeLayout) view.findViewById(R.id.parentLayout);
            cerditcardpill = (TextView) view.findViewById(R.id.overdueblocked);

        }
    }

    /**
     * Holder for the expandable currency deposit block (type 27): a tappable card toggles an
     * ExpansionLayout that hosts a nested list built at bind time.
     */
    public class CcyDepoMoreViewHolder extends RecyclerView.ViewHolder {

        CardView showMoreBtn;
        TextView showMoreTxt;
        ExpansionLayout expansionLayout;
        LinearLayout linearLayout;

        public CcyDepoMoreViewHolder(View itemView) {
            super(itemView);
            showMoreBtn = itemView.findViewById(R.id.ccyDepoMore);
            showMoreTxt = itemView.findViewById(R.id.ccyDepoMoreTxt);
            expansionLayout = itemView.findViewById(R.id.childList);
            linearLayout = itemView.findViewById(R.id.childLL);
        }

        public void setListContentDesc(String contentDesc) {
            itemView.setContentDescription(contentDesc);
        }
    }

    /**
     * Update View holders
     * <p/>
     * Each ViewHolder has dedicated Update method to make sense of its fields and
     * assign data to the view item based on existing {@link CitiRecyclerItem} item value
     */

    private void updateCcyDepoMoreViewHolder(CcyDepoMoreViewHolder holder, int position) {

        // Binds the expandable deposit block. Each bind builds a new nested RecyclerView and
        // adapter over a copy of the item's child rows, replaces the previous nested list and sets
        // the more or less label from the expansion state. Child taps reach this adapter's row
        // listener with a null holder, the block's row view and the child's own position.
        CitiRecyclerItem dataItem = filteredList.get(position);
        Log.i("dataItem===", "" + filteredList.size());

        // Only items of type 27 carry the child rows this block needs; any other item leaves the
        // holder as it was.
        if (dataItem.getListType() == 27) {
            // Child items are shown in a nested list inside the expandable layout
            RecyclerView childRecyclerView = new RecyclerView(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            RecyclerView.ItemAnimator itemAnimator = childRecyclerView.getItemAnimator();
            // Turning off change animations stops child rows from cross-fading each time they are
            // rebound after a selection change.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            childRecyclerView.setLayoutManager(layoutManager);

            List<CitiRecyclerItem> childItems = new ArrayList<>();
            childItems.addAll(dataItem.getCitiRecyclerItems());
            CitiRecyclerAdaptor childAdaptor = new CitiRecyclerAdaptor(context, childItems, new CitiRecyclerViewClickListener() {
                @Override
                public void onCellClicked(CitiViewHolder viewHolder, View view, int childPosition, CitiRecyclerDataItem item) {
                    CitiRecyclerAdaptor.this.citiRecyclerViewClickListener.onCellClicked(null, holder.itemView, childPosition, item);
                }
            });
            childRecyclerView.setAdapter(childAdaptor);

            holder.linearLayout.removeAllViews();
            holder.linearLayout.addView(childRecyclerView);
            holder.showMoreBtn.setVisibility(View.VISIBLE);
            holder.showMoreBtn.setCardBackgroundColor(ContextCompat.getColor(context, getThemeBasedColor(R.attr.citiDepoCcyMoreBg)));

            if (AccessibilityManager.getAccessibilityEnabled() && !TextUtils.isEmpty(dataItem.getRoleDescpText())) {
                // The description combines the current label with the role text so screen readers
                // announce what the control does.
                holder.showMoreTxt.setContentDescription(dataItem.getMoreOptionText() + "," + dataItem.getRoleDescpText());
            }
            holder.showMoreTxt.setText(dataItem.getMoreOptionText());
            holder.showMoreTxt.setTextColor(ContextCompat.getColor(context, getThemeBasedColor(R.attr.citiDepoCcyBar)));

            holder.showMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (citiMoreButtonClickListener != null) {
                        Log.i("position>>", "" + position);

                        // The branch uses the state before the toggle: collapsed means this tap
                        // expands, so the label switches to the less text and the child list
                        // becomes reachable by accessibility services; expanded means it
                        // collapses, so the label returns to the more text and the children are
                        // hidden from them.
                        if (!holder.expansionLayout.isExpanded()) {
                            if (!TextUtils.isEmpty(dataItem.getChildcontentDescpText())) {
                                holder.linearLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                                holder.expansionLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                                holder.linearLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                                holder.linearLayout.setContentDescription(dataItem.getChildcontentDescpText());
                            }
                            if (AccessibilityManager.getAccessibilityEnabled()
                                    && !TextUtils.isEmpty(dataItem.getRoleDescpText())) {
                                holder.showMoreTxt.setContentDescription(dataItem.getLessOptionText() + dataItem.getRoleDescpText());
                            }
                            holder.showMoreTxt.setText(dataItem.getLessOptionText());
                        } else {
                            if (AccessibilityManager.getAccessibilityEnabled()
                                    && !TextUtils.isEmpty(dataItem.getRoleDescpText())) {
                                holder.showMoreTxt.setContentDescription(dataItem.getMoreOptionText() + dataItem.getRoleDescpText());
                            }
                            holder.showMoreTxt.setText(dataItem.getMoreOptionText());
                            holder.linearLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            holder.expansionLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        }

                        if (holder.expansionLayout.isExpanded()) {
                            holder.linearLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            holder.expansionLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        }

                        // The more listener hears only taps that expand the block, and receives
                        // the nested adapter so it can change the child rows.
                        if (!holder.expansionLayout.isExpanded()) {
                            citiMoreButtonClickListener.onMoreClicked(position, childAdaptor);
                        }

                        // Posting with no delay runs the toggle after this click handler returns,
                        // so the label and accessibility changes above are in place first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.expansionLayout.toggle(true);
                            }
                        }, 0L);
                    }
                }
            });

            // A rebound holder sets its label from the expansion layout's current state, keeping
            // label and state in step.
            if (holder.expansionLayout.isExpanded()) {
                if (AccessibilityManager.getAccessibilityEnabled() && !TextUtils.isEmpty(dataItem.getRoleDescpText())) {
                    holder.showMoreTxt.setContentDescription(dataItem.getLessOptionText() + dataItem.getRoleDescpText());
                }
                holder.showMoreTxt.setText(dataItem.getLessOptionText());
            } else {
                if (AccessibilityManager.getAccessibilityEnabled() && !TextUtils.isEmpty(dataItem.getRoleDescpText())) {
                    holder.showMoreTxt.setContentDescription(dataItem.getMoreOptionText() + dataItem.getRoleDescpText());
                }
                holder.showMoreTxt.setText(dataItem.getMoreOptionText());
            }

            if (dataItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
                holder.setListContentDesc(dataItem.getContentDescpText());
            }
        }
    }

    /**
     * Binds a chevron link row (types 56 and 66). Missing icons and a missing subline are hidden,
     * and the tap handler is installed only when a row tap listener exists.
     */
    private void updateChevronLinkViewHolder(ChevronLinkViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        if (dataItem.getBgdrawable() != -1) {
            holder.parentLayout.setBackgroundResource(dataItem.getBgdrawable());
        }

        if (dataItem.getRightIcon() != -1) {
            holder.imgRight.setImageResource(dataItem.getRightIcon());
        } else {
            holder.imgRight.setVisibility(View.GONE);
        }

        if (dataItem.getLeftImg() != -1) {
            holder.imgLeft.setImageResource(dataItem.getLeftImg());
        } else {
            holder.imgLeft.setVisibility(View.GONE);
        }

        if (dataItem.getHeadline() != null) {
            holder.headline.setText(dataItem.getHeadline());
        }

        if (dataItem.getSublineOne() != null) {
            holder.subline.setText(dataItem.getSublineOne());
        } else {
            holder.subline.setVisibility(View.GONE);
        }

        if (dataItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(dataItem.getContentDescpText());
        }

        if (citiRecyclerViewClickListener != null) {
            setItemViewClickListener(holder, dataItem, position);
        }
    }

    /**
     * Binds the chevron section header (type 58) and records its name as the current section.
     * Styling runs inside try, so a failure there still leaves the name shown; no tap handler is
     * installed.
     */
    private void updateChevronSectionTypeViewHolder(SectionTypeViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);

        if (dataItem.getSectionName() != null) {
            holder.sectionName.setText(dataItem.getSectionName());

            if (dataItem.getSectionTextSizeInSP() != 0) {
                holder.sectionName.setTextSize(dataItem.getSectionTextSizeInSP());
            }

            // Recorded before the rows beneath this header bind, so rows without their own section
            // inherit this name.
            currentSection = dataItem.getSectionName();
            try {
                if (dataItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
                    holder.setListContentDesc(dataItem.getContentDescpText());
                }
                setItemColor(holder.itemView, holder.sectionName, dataItem);
                setSectionTextSize(holder.itemView, holder.sectionName, dataItem);
            } catch (Exception e) {
                // styling failures leave the section with its default look
            }
        }

    }

    /**
     * Binds a mobile token row (type 17); the right icon is set as the background of the token
     * image view rather than as its image.
     */
    private void updateCitiMobileTokenTypeViewHolder(CardsMobileTokenTypeViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        if (dataItem.getHeadline() != null) {
            if (searchText.trim().length() > 0) {

                if (dataItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {

                    int indexLength = dataItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());

                    SpannableStringBuilder builder = new SpannableStringBuilder(dataItem.getHeadline());
                    while (indexLength > -1) {

                        CustomTypefaceSpan interstateBoldFontStyleSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));
                        builder.setSpan(interstateBoldFontStyleSpan, indexLength, indexLength + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        indexLength = dataItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), indexLength + 1);

                    }
                    holder.headline.setText(builder);
                } else {
                    holder.headline.setText(dataItem.getHeadline());
                }

            } else {

                holder.headline.setText(dataItem.getHeadline());
            }
        }

        if (dataItem.getSublineOne() != null && !dataItem.getSublineOne().equalsIgnoreCase("")) {
            String sublineOne = dataItem.getSublineOne();
            if (dataItem.getSublineTwo() != null && !dataItem.getSublineTwo().equals("")) {
                sublineOne = sublineOne + " " + dataItem.getSublineTwo();
            }

            if (!StringUtils.isNullOrEmpty(dataItem.getAmountInSubline())) {
                // the amount part of the subline is shown in the regular typeface, the rest in light
                SpannableString sublineText = new SpannableString(sublineOne);
                sublineText.setSpan(new CustomTypefaceSpan(interstatelight), 0, sublineText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sublineText.setSpan(new CustomTypefaceSpan(interstateregular), sublineOne.indexOf(dataItem.getAmountInSubline()),
                        sublineOne.indexOf(dataItem.getAmountInSubline()) + dataItem.getAmountInSubline().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.subline_one.setText(sublineText);
            } else {
                holder.subline_one.setText(sublineOne);
            }
            holder.subline_one.setVisibility(View.VISIBLE);
        }

        if (dataItem.getRightIcon() != -1) {
            holder.img_cards.setBackgroundResource(dataItem.getRightIcon());
        } else {
            holder.img_cards.setVisibility(View.GONE);
        }

        if (dataItem.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = dataItem;
        } else {
            holder.hideTickIcon();
        }

        if (dataItem.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if (dataItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(dataItem.getContentDescpText());
        }

        setItemViewClickListener(holder, dataItem, position);
    }

    /**
     * Binds a credit card due row (type 52); a null or empty pill text hides the pill.
     */
    private void updateCreditCardDueListViewHolder(CreditCardDueListViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        if (dataItem.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(dataItem.getCornerRaduis());
        }

        if (dataItem.getHeadline() != null) {
            holder.titleText.setText(dataItem.getHeadline());
        }

        if (dataItem.getSublineOne() != null) {
            holder.sublineText1.setText(dataItem.getSublineOne());
        }

        if (dataItem.getSublineTwo() != null) {
            holder.sublineText2.setText(dataItem.getSublineTwo());
        }

        if (dataItem.getCardImg() != -1) {
            holder.cardImg.setImageResource(dataItem.getCardImg());
        }

        if (dataItem.getCreditcardPillText() != null && !dataItem.getCreditcardPillText().isEmpty()) {
            holder.cerditcardpill.setText(dataItem.getCreditcardPillText());
            holder.cerditcardpill.setVisibility(View.VISIBLE);
        } else {
            holder.cerditcardpill.setVisibility(View.GONE);
        }

        if (dataItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(dataItem.getContentDescpText());
        }

        setItemViewClickListener(holder, dataItem, position);
    }

    /**
     * Binds an overdue or blocked card row (type 61). When a pill text exists the pill replaces
     * the title: the pill shows and the title hides even if a headline was set.
     */
    private void updateCreditCardOverDueBlockedListViewHolder(CreditCardOverDueBlockedListViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        if (dataItem.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(dataItem.getCornerRaduis());
        }

        if (dataItem.getHeadline() != null) {
            holder.titleText.setText(dataItem.getHeadline());
            holder.titleText.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        if (dataItem.getSublineOne() != null) {
            holder.sublineText1.setText(dataItem.getSublineOne());
        }

        if (dataItem.getSublineTwo() != null) {
            holder.sublineText2.setText(dataItem.getSublineTwo());
        }

        if (dataItem.getCardImg() != -1) {
            holder.cardImg.setImageResource(dataItem.getCardImg());
        }

        if (dataItem.getCreditcardPillText() != null) {
            holder.cerditcardpill.setText(dataItem.getCreditcardPillText());
            holder.cerditcardpill.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.GONE);
        } else {
            holder.cerditcardpill.setVisibility(View.GONE);
        }

        if (dataItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(dataItem.getContentDescpText());
        }

        setItemViewClickListener(holder, dataItem, position);
    }

    /**
     * Binds a credit card row (type 18): headline, statement title and amount, due amount and due
     * date, each hidden when empty; the card image is set as a background.
     */
    private void updateCreditCardsTypeViewHolder(CreditCardsTypeViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        if (dataItem.getHeadline() != null && !dataItem.getHeadline().equalsIgnoreCase("")) {
            holder.headline.setText(dataItem.getHeadline());
        }

        if (dataItem.getSublineOne() != null && !dataItem.getSublineOne().equalsIgnoreCase("")) {
            holder.tv_statement_title.setText(dataItem.getSublineOne());
            holder.tv_statement_title.setVisibility(View.VISIBLE);
        } else {
            holder.tv_statement_title.setVisibility(View.GONE);
        }

        if (dataItem.getSublineTwo() != null && !dataItem.getSublineTwo().equalsIgnoreCase("")) {
            holder.tv_statement_amount.setText(dataItem.getSublineTwo());
            holder.tv_statement_amount.setVisibility(View.VISIBLE);
        } else {
            holder.tv_statement_amount.setVisibility(View.GONE);
        }

        if (dataItem.getSublineOneAmount() != null && !dataItem.getSublineOneAmount().equalsIgnoreCase("")) {
            holder.tv_due.setText(dataItem.getSublineOneAmount());
            holder.tv_due.setVisibility(View.VISIBLE);
        } else {
            holder.tv_due.setVisibility(View.GONE);
        }

        if (dataItem.getSublineTwoDate() != null && !dataItem.getSublineTwoDate().equalsIgnoreCase("")) {
            holder.tv_due_date.setText(dataItem.getSublineTwoDate());
            holder.tv_due_date.setVisibility(View.VISIBLE);
        } else {
            holder.tv_due_date.setVisibility(View.GONE);
        }

        if (dataItem.getCardsImg() != -1) {
            holder.img_cards.setBackgroundResource(dataItem.getCardsImg());
        } else {
            holder.img_cards.setVisibility(View.GONE);
        }

        if (dataItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(dataItem.getContentDescpText());
        }

        setItemViewClickListener(holder, dataItem, position);
    }

    /**
     * Binds a currency selection row (type 54). Unselected rows call showUnselectedIcon, which
     * shows the empty circle and also clears the item's selected flag.
     */
    private void updateCurrencySelectViewHolder(CurrencySelectViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        if (dataItem.getHeadline() != null) {
            holder.headline.setText(dataItem.getHeadline());
        }

        if (dataItem.getRightIcon() != -1) {
            holder.leftImg.setImageResource(dataItem.getRightIcon());
        } else {
            holder.leftImg.setVisibility(View.GONE);
        }

        if (dataItem.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = dataItem;
        } else {
            holder.showUnselectedIcon();
        }

        if (dataItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(dataItem.getContentDescpText());
        }

        setItemViewClickListener(holder, dataItem, position);
    }

    /**
     * Binds a sell and buy rate row (type 55): the first subline is the sell text,
     * getRightbtntext() the buy text and getRightbtnicon() the flag.
     */
    private void updateCurrencySellBuyViewHolder(CurrencySellBuyViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        if (dataItem.getRightbtnicon() != -1) {
            holder.img_country.setImageResource(dataItem.getRightbtnicon());
        } else {
            holder.img_country.setVisibility(View.GONE);
        }

        if (dataItem.getHeadline() != null) {
            holder.headline.setText(dataItem.getHeadline());
        }

        if (dataItem.getSublineOne() != null) {
            holder.sell.setText(dataItem.getSublineOne());
        }

        if (dataItem.getRightbtntext() != null) {
            holder.buy.setText(dataItem.getRightbtntext());
        }

        if (dataItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(dataItem.getContentDescpText());
        }

        setItemViewClickListener(holder, dataItem, position);
    }


    /**
     * Holder for enhancement rows (type 70), looking up its views through the AppResources ids.
     */
    public class EnhancementViewHolder extends CitiBaseViewHolder {

        TextView title;
        TextView desc;
        ImageView icon;
        ImageView rightIcon;

        EnhancementViewHolder(View v) {
            super(v);
            this.title = (TextView) v.findViewById(AppResources.ViewIds.tv_title);
            this.desc = (TextView) v.findViewById(AppResources.ViewIds.tv_desc);
            this.icon = (ImageView) v.findViewById(AppResources.ViewIds.iv_icon);
            this.rightIcon = (ImageView) v.findViewById(AppResources.ViewIds.iv_right_icon);


        }

    }

    /**
     * Holder for plain currency rows (type 3); tints tick and spinner at creation.
     */
    public class CurrencyTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        ImageView img_country;

        CurrencyTypeViewHolder(View itemView) {
            super(itemView);
            headline = (TextView) itemView.findViewById(R.id.currencyTitle);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            contact_tick = (ImageView) itemView.findViewById(R.id.contact_tick);
            img_country = (ImageView) itemView.findViewById(R.id.img_country);
            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }

    }

    /**
     * Holder for plain loan rows (type 4); tints tick and spinner at creation.
     */
    public class LoanTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;

        LoanTypeViewHolder(View itemView) {
            super(itemView);
            headline = (TextView) itemView.findViewById(R.id.loan_headline);
            subline_one = (TextView) itemView.findViewById(R.id.loan_subline1);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            contact_tick = (ImageView) itemView.findViewById(R.id.contact_tick);

            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }

    }

    /**
     * Holder for wealth rows (type 10); it is not a CitiBaseViewHolder, so its bind wires taps
     * directly.
     */
    public class InvestWealthTypeViewHolder extends RecyclerView.ViewHolder {
        TextView headline;

        InvestWealthTypeViewHolder(View itemView) {
            super(itemView);
            headline = (TextView) itemView.findViewById(R.id.headline);
        }

        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(contentDesc);
            }
        }

    }


    /**
     * Holder for investment tooltip rows (type 32).
     */
    public class InvestToolTipViewHolder extends CitiBaseViewHolder {
        TextView headline;


        ImageView rightArrow;

        RelativeLayout parentLayout;


        InvestToolTipViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.new_item_title);
            rightArrow = view.findViewById(R.id.innerFL);
            parentLayout =  view.findViewById(R.id.invest_tooltip_parent);
        }
    }

    /**
     * Holder for detailed rows with a sub-image (type 36).
     */
    public class L3_Detailed_ImgViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;

        ImageView subimg;

        L3_Detailed_ImgViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
            subimg = view.findViewById(R.id.sub_img);
        }
    }

    /**
     * Holder for rounded loan rows (type 45); only the spinner is tinted at creation.
     */
    public class LoanTypeRoundedCornerViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;

        LoanTypeRoundedCornerViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.loan_headline);
            subline_one = view.findViewById(R.id.loan_subline1);
            progressBar = view.findViewById(R.id.progress_bar);
            contact_tick = view.findViewById(R.id.contact_tick);

            unselected = view.findViewById(R.id.unselected_circle);

            parentLayout = view.findViewById(R.id.parentLayout);
            separator = view.findViewById(R.id.separator);

            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }


    /**
     * Binds the plain currency row (type 3): highlighted headline, flag, tick and spinner.
     */
    private void updateCurrencyTypeViewHolder(CurrencyTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getHeadline() != null) {

            if (searchText.trim().length() > 0) {

                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {

                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(item.getHeadline());

                    // Bold every occurrence of the search text in the headline
                    while (startPos > -1) {

                        CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), AppResources.font.interstatebold));
                        spanStr.setSpan(boldSpan, startPos, startPos + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);

                    }
                    holder.headline.setText(spanStr);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());
            }
        }
        if (item.getCountryImg() != -1) {
            holder.img_country.setImageResource(item.getCountryImg());
        } else {
            holder.img_country.setVisibility(View.GONE);
        }

        if (item.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = item;
        } else {
            holder.hideTickIcon();
        }
        if (item.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        setItemViewClickListener(holder, item, position);
    }

    /**
     * Binds an enhancement row (type 70). A plain subline takes priority over a char-sequence
     * subline; when only the char sequence exists and it is a SpannableString, LinkMovementMethod
     * lets clickable spans in it respond to taps. Optional sizes apply to title and description
     * separately.
     */
    private void updateEnhancementViewHolder(EnhancementViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getCardsImg() != -1) {

            holder.icon.setImageResource(item.getCardsImg());

        }

        if (!TextUtils.isEmpty(item.getHeadline())) {
            holder.title.setText(item.getHeadline());
            if (item.sectionTextSizeInSP != 0) {
                holder.title.setTextSize(item.sectionTextSizeInSP);
            }
        }

        if (!TextUtils.isEmpty(item.getSublineOne())) {
            holder.desc.setText(item.getSublineOne());
            if (item.subSectionTextSizeInSP != 0) {
                holder.desc.setTextSize(item.subSectionTextSizeInSP);
            }
        } else if (!TextUtils.isEmpty(item.getSublineCharSequenceOne())) {
            holder.desc.setText(item.getSublineCharSequenceOne());
            if (item.getSublineCharSequenceOne() instanceof SpannableString) {
                holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (item.subSectionTextSizeInSP != 0) {
                holder.desc.setTextSize(item.subSectionTextSizeInSP);
            }
        }

        if (item.isRightArrowShow()) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        }

        // A tint colour resource recolours both the icon and the right arrow; -1 leaves their own
        // colours.
        if (item.tintColor != -1) {
            int tintColor = ContextCompat.getColor(context, item.tintColor);
            ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(tintColor));
            ImageViewCompat.setImageTintList(holder.rightIcon, ColorStateList.valueOf(tintColor));
        }

        if (!TextUtils.isEmpty(item.getContentDescpText()) && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        setItemViewClickListener(holder, item, position);
    }

    /**
     * Binds an investment tooltip row (type 32); getBgColor() is used here as a colour value
     * directly, whereas setItemColor treats the same getter as a resource id.
     */
    private void updateInvestToolTipViewHolder(InvestToolTipViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getStringBuilder() != null) {
            holder.headline.setText(item.getStringBuilder());
        }
        if (item.getCardsImg() != -1) {
            holder.rightArrow.setImageResource(item.getCardsImg());
            holder.rightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.GONE);
        }

        if (item.getBgColor() != -1) {
            holder.parentLayout.setBackgroundColor(item.getBgColor());

        }


        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        setItemViewClickListener(holder, item, position);
    }

    /**
     * Binds a wealth row (type 10). Its tap handler reports a null holder and does not update
     * lastCitiRecyclerItem, so tapping it clears no other row's state.
     */
    private void updateInvestWealthTypeViewHolder(InvestWealthTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getHeadline() != null) {
            holder.headline.setText(item.getHeadline());
        }
        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (citiRecyclerViewClickListener != null) {

                    citiRecyclerViewClickListener.onCellClicked(null, holder.itemView, position, (CitiRecyclerDataItem) item);
                }

            }
        });
    }

    /**
     * Binds a detailed row with a sub-image (type 36); an empty subline and a sub-image of -1 are
     * each hidden.
     */
    private void updateL3_Detailed_ImgViewHolder(L3_Detailed_ImgViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getHeadline() != null) {
            holder.headline.setText(item.getHeadline());
        }
        if (item.getSublineOne() != null && !item.getSublineOne().equalsIgnoreCase("")) {
            holder.subline_one.setVisibility(View.VISIBLE);
            holder.subline_one.setText(item.getSublineOne());
        } else {
            holder.subline_one.setVisibility(View.GONE);
        }

        if (item.getSubimage() != -1) {
            holder.subimg.setVisibility(View.VISIBLE);
            holder.subimg.setImageResource(item.getSubimage());
        } else {
            holder.subimg.setVisibility(View.GONE);
        }
        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        setItemViewClickListener(holder, item, position);
    }

    /**
     * Binds the rounded loan row (type 45): rounded background, empty circle, highlighted
     * headline, joined sublines with the amount in the regular face, tick and spinner.
     */
    private void updateLoansRoundedCornerViewHolder(LoanTypeRoundedCornerViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
        } else {
            holder.parentLayout.setBackgroundResource(AppResources.drawable.white_list);
            holder.separator.setVisibility(View.VISIBLE);
        }

        // Show the circle icon on the right when the right icon type is "Y"
        if (item.getRightIconType() != null && !item.getRightIconType().equals("")) {
            if (item.getRightIconType().equalsIgnoreCase("Y"))
                holder.unselected.setVisibility(View.VISIBLE);
        }

        if (item.getHeadline() != null) {

            if (searchText.trim().length() > 0) {

                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {

                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(item.getHeadline());

                    while (startPos > -1) {

                        CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), AppResources.font.interstatebold));

                        spanStr.setSpan(boldSpan, startPos, startPos + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);

                    }
                    holder.headline.setText(spanStr);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());
            }
        }

        if (item.getSublineOne() != null) {
            String sublineData = item.getSublineOne();
            if (item.getSublineTwo() != null && !item.getSublineTwo().equals("")) {
                sublineData = sublineData + " " + item.getSublineTwo();
            }

            if (!StringUtils.isNullOrEmpty(item.getAmountInSubline())) {
                SpannableString spanString = new SpannableString(sublineData);
                spanString.setSpan(new CustomTypefaceSpan(interstatelight), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new CustomTypefaceSpan(interstateregular), (sublineData.indexOf(item.getAmountInSubline())), (sublineData.indexOf(item.getAmountInSubline()) + item.getAmountInSubline().length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.subline_one.setText(spanString);
            } else {
                holder.subline_one.setText(sublineData);
            }
            holder.subline_one.setVisibility(View.VISIBLE);
        }

        if (item.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = item;
        } else {
            holder.hideTickIcon();
        }
        if (item.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        setItemViewClickListener(holder, item, position);
    }


    /**
     * Binds the plain loan row (type 4), the same content as the rounded variant without
     * background or circle.
     */
    private void updateLoansViewHolder(LoanTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getHeadline() != null) {

            if (searchText.trim().length() > 0) {

                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {

                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(item.getHeadline());

                    while (startPos > -1) {

                        CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), AppResources.font.interstatebold));
                        spanStr.setSpan(boldSpan, startPos, startPos + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);

                    }
                    holder.headline.setText(spanStr);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());
            }
        }

        if (item.getSublineOne() != null) {
            String sublineData = item.getSublineOne();
            if (item.getSublineTwo() != null && !item.getSublineTwo().equals("")) {
                sublineData = sublineData + " " + item.getSublineTwo();
            }

            if (!StringUtils.isNullOrEmpty(item.getAmountInSubline())) {
                SpannableString spanString = new SpannableString(sublineData);
                spanString.setSpan(new CustomTypefaceSpan(interstatelight), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new CustomTypefaceSpan(interstateregular), (sublineData.indexOf(item.getAmountInSubline())), (sublineData.indexOf(item.getAmountInSubline()) + item.getAmountInSubline().length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.subline_one.setText(spanString);
            } else {
                holder.subline_one.setText(sublineData);
            }
            holder.subline_one.setVisibility(View.VISIBLE);
        }

        if (item.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = item;
        } else {
            holder.hideTickIcon();
        }
        if (item.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }
        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        setItemViewClickListener(holder, item, position);
    }

    /**
     * Binds an ATM row (type 65). Without right text the headline gets MATCH_PARENT in both
     * directions with weight 10 so it takes the freed width; getRightbtnicon() supplies the left
     * icon.
     */
    private void updateLocateATMViewHolder(LocateATMViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getBgdrawable() != -1) {
            holder.parentLL.setBackgroundResource(item.getBgdrawable());
        }
        if (!StringUtils.isNullOrEmpty(item.getHeadline())) {
            holder.headline.setText(item.getHeadline());
        }
        if (!StringUtils.isNullOrEmpty(item.getSublineOne())) {
            holder.subline_one.setText(item.getSublineOne());
        }
        if (!StringUtils.isNullOrEmpty(item.getRightbtntext())) {
            holder.right_text.setVisibility(View.VISIBLE);
            holder.right_text.setText(item.getRightbtntext());
        } else {
            holder.right_text.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 10);
            holder.headline.setLayoutParams(layoutParams);
        }
        if (item.getRightbtnicon() != -1) {
            holder.left_icon.setImageResource(item.getRightbtnicon());
            holder.left_icon.setVisibility(View.VISIBLE);
        } else if (item.getRightbtnicon() == -1) {
            holder.left_icon.setVisibility(View.GONE);

        }



        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        setItemViewClickListener(holder, item, position);
    }


    /**
     * Binds a more/less block (type 20), the counterpart of the deposit block: a new nested list
     * of the item's child rows on each bind, and a button whose label flips before a toggle that
     * runs 100 ms later.
     */
    private void updateMoreLessTypeViewHolderViewHolder(MoreLessTypeViewHolder holder, final int position) {

        final CitiRecyclerItem item = filteredList.get(position);

        if (item.getListType() == 20) {
            RecyclerView recyclerView = new RecyclerView(context);
            LinearLayoutManager llm = new LinearLayoutManager(context);

            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }

            recyclerView.setLayoutManager(llm);

            List<CitiRecyclerItem> insideAdapterData = new ArrayList<>();
            insideAdapterData.addAll(item.getCitiRecyclerItems());

            final CitiRecyclerAdaptor recyclerAdaptor = new CitiRecyclerAdaptor(context, insideAdapterData, new CitiRecyclerViewClickListener() {
                @Override
                public void onCellClicked(CitiViewHolder citiViewHolder, View view, int pos, CitiRecyclerDataItem item) {
                    citiRecyclerViewClickListener.onCellClicked(null, holder.itemView, pos, item);
                }
            });

            recyclerView.setAdapter(recyclerAdaptor);
            holder.linearLayout.removeAllViews();
            holder.linearLayout.addView(recyclerView);

            holder.citiMoreButton.setVisibility(View.VISIBLE);
            holder.citiMoreButton.setText(item.getMoreOptionText());

            // The label flips from the state before the toggle, and the more listener is told only
            // when the block is about to expand.
            holder.citiMoreButton.setMoreButtonClicklistener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (citiMoreButtonClickListener != null) {
                        if (!holder.expansionLayout.isExpanded()) {
                            holder.citiMoreButton.setText(item.getLessOptionText());
                        } else {
                            holder.citiMoreButton.setText(item.getMoreOptionText());
                        }

                        if (!holder.expansionLayout.isExpanded()) {
                            citiMoreButtonClickListener.onMoreClicked(position, recyclerAdaptor);
                        }

                        // Handler() binds to the looper of the thread creating it, which is the
                        // main thread during a click, so the toggle runs there 100 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.expansionLayout.toggle(true);
                            }
                        }, 100);

                    }
                }
            });

            if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
                holder.setListContentDesc(item.getContentDescpText());
            }
        }
    }


    /**
     * Binds a profile section header (type 25): name, optional tooltip image and optional button,
     * each hidden when missing. Name and button colours are colour values used only when zero or
     * greater; the button falls back to the gold colour. Both buttons play the shared fade and
     * then report the view, holder, position and item.
     */
    private void updateProfileSectionViewHolder(ProfileSectionTypeViewHolder holder, final int position) {
        final CitiRecyclerItem citiRecyclerItem = filteredList.get(position);
        if (citiRecyclerItem.getSectionName() != null) {
            if (citiRecyclerItem.getSectionName() != null && !citiRecyclerItem.getSectionName().equals("")) {
                holder.sectionName.setText(citiRecyclerItem.getSectionName());
                if (citiRecyclerItem.getSectionTextSizeInSP() != 0) {
                    holder.sectionName.setTextSize(citiRecyclerItem.getSectionTextSizeInSP());
                }
                DisplayUtils.setExactMetrics(context, holder.sectionName, 13, 20);
                if (citiRecyclerItem.getSectionNameColor() >= 0) {
                    holder.sectionName.setTextColor(citiRecyclerItem.getSectionNameColor());
                }
                holder.sectionName.setVisibility(View.VISIBLE);

            } else {
                holder.sectionName.setVisibility(View.GONE);
            }

            // Only a positive id counts as an image; zero or a negative value hides the tooltip
            // image.
            if (citiRecyclerItem.getToolTipImage() > 0) {
                holder.toolTipImage.setImageResource(citiRecyclerItem.getToolTipImage());
                holder.toolTipImage.setVisibility(View.VISIBLE);
            } else {
                holder.toolTipImage.setVisibility(View.GONE);
            }

            if (citiRecyclerItem.getSectionBtn() != null && !citiRecyclerItem.getSectionBtn().equals("")) {
                holder.sectionBtn.setText(citiRecyclerItem.getSectionBtn());
                holder.sectionBtn.setVisibility(View.VISIBLE);
                if (citiRecyclerItem.getSectionBtnColor() >= 0) {
                    holder.sectionBtn.setTextColor(citiRecyclerItem.getSectionBtnColor());
                } else {
                    holder.sectionBtn.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), AppResources.color.citi_gold_dark));
                }
            } else {
                holder.sectionBtn.setVisibility(View.GONE);
            }
            setSectionTextSize(holder.itemView, holder.sectionName, citiRecyclerItem);
        }

        if (citiSectionBtnClickListener != null) {
            holder.sectionBtn.setOnClickListener(view -> {
                view.startAnimation(animation);
                citiSectionBtnClickListener.onSectionBtnClickListener(view, holder, position, citiRecyclerItem);
            });
        }

        if (citiTooltipBtnClickListener != null) {
            holder.toolTipImage.setOnClickListener(view -> {
                view.startAnimation(animation);
                citiTooltipBtnClickListener.onToolTipBtnClickListener(view, holder, position, citiRecyclerItem);
            });
        }

        if (!TextUtils.isEmpty(citiRecyclerItem.getContentDescpText()) && AccessibilityManager.getAccessibilityEnabled())
            holder.setListContentDesc(citiRecyclerItem.getContentDescpText());

        if (!TextUtils.isEmpty(citiRecyclerItem.getToolTipDescpText())&& AccessibilityManager.getAccessibilityEnabled()) {
            holder.setTooltipContentDesc(citiRecyclerItem.getToolTipDescpText());
        }
        if (!TextUtils.isEmpty(citiRecyclerItem.getSecBtncontentDescpText())&& AccessibilityManager.getAccessibilityEnabled()) {
            holder.setsectionBtnContentDesc(citiRecyclerItem.getSecBtncontentDescpText());
        }

        if( citiRecyclerItem.isShowChild() && AccessibilityManager.getAccessibilityEnabled()) {
            holder.parentRL.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            holder.parentRL.setFocusable(false);
        }


    }


    /**
     * Binds a payee information row (type 67). Headline and first subline both bold matches of the
     * search; an initials badge shows when initials exist; the info icon shows when an icon id is
     * set and the row is not loading, in which case the spinner shows instead.
     */
    private void updatePayeeInfoViewHolder(PayeeInformationViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);
        if (item.getBgdrawable() != -1) {
            holder.innerFL.setBackgroundResource(item.getBgdrawable());
        }
        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanRange = new SpannableStringBuilder(item.getHeadline());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                    holder.headline.setText(spanRange);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());

            }
        }

        // Stays null only when the item has no first subline, which hides the subline view below.
        SpannableStringBuilder spanRange = null;
        if (item.getSublineOne() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getSublineOne().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    spanRange = new SpannableStringBuilder(item.getSublineOne());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                } else {
                    spanRange = new SpannableStringBuilder(item.getSublineOne());
                }
            } else {
                spanRange = new SpannableStringBuilder(item.getSublineOne());
            }

        }
        if (spanRange != null) {
            holder.subline_one.setText(spanRange);
            holder.subline_one.setVisibility(View.VISIBLE);
        } else {
            holder.subline_one.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getInitial())) {
            holder.initialTextView.setText(item.getInitial());
            holder.initialFL.setVisibility(View.VISIBLE);
        } else {
            holder.initialFL.setVisibility(View.GONE);
        }
        if (item.getRightbtnicon() != -1) {
            holder.infoIcon.clearColorFilter();
            holder.infoIcon.setImageResource(item.getRightbtnicon());
            holder.infoIcon.setVisibility(View.VISIBLE);
            // The info icon's tap handler is attached only when the item has an icon id.
            holder.infoIcon.setOnClickListener(view -> {
                view.startAnimation(animation);
                if (itemInteractionListener != null) {
                    itemInteractionListener.onInfoBtnClick(holder, position, item);
                }
            });
        } else {
            holder.infoIcon.setVisibility(View.GONE);
        }
        holder.detailsLL.setOnClickListener(view -> {
            view.startAnimation(animation);
            if (itemInteractionListener != null) {
                itemInteractionListener.onDetailDescriptionClick(holder, position, item);
            }
        });
        // Runs after the icon setup above, so a loading row hides the icon that setup may have
        // just shown.
        if (item.isLoading()) {
            holder.infoIcon.setVisibility(View.GONE);
            holder.showProgress();
        } else {
            if (item.getRightbtnicon() != -1) {
                holder.infoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.infoIcon.setVisibility(View.GONE);
            }
            holder.hideProgress();
        }
        // Descriptions go on the details block and on the icon separately, since each is its own
        // tap target.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (item.getContentDescpText() != null)
                holder.detailsLL.setContentDescription(item.getContentDescpText());
            if (item.getToolTipDescpText() != null)
                holder.infoIcon.setContentDescription(item.getToolTipDescpText());
        }
    }


    /**
     * Binds a rounded payee row (type 43). Both sublines bold search matches like the headline and
     * are joined when both exist. The initials badge background depends on the account type and on
     * whether the item supplies its own drawable; getAccountType() must be non-null, as
     * equalsIgnoreCase is called on it.
     */
    private void updatePayeeTypeRoundedCornerViewHolder(PayeeTypeRoundercornerViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);

        if (item.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
        } else {
            holder.parentLayout.setBackgroundResource(AppResources.drawable.white_list);
            holder.separator.setVisibility(View.VISIBLE);

        }


        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanRange = new SpannableStringBuilder(item.getHeadline());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                    holder.headline.setText(spanRange);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());

            }
        }

        SpannableStringBuilder spanRange = null;
        SpannableStringBuilder spanRange1 = null;


        if (item.getSublineOne() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getSublineOne().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    spanRange1 = new SpannableStringBuilder(item.getSublineOne());
                    while (startPos > -1) {
                        spanRange1.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                } else {
                    spanRange1 = new SpannableStringBuilder(item.getSublineOne());
                }
            } else {
                spanRange1 = new SpannableStringBuilder(item.getSublineOne());
            }

        }

        if (item.getSublineTwo() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getSublineTwo().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getSublineTwo().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    spanRange = new SpannableStringBuilder(item.getSublineTwo());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getSublineTwo().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                } else {
                    spanRange = new SpannableStringBuilder(item.getSublineTwo());
                }
            } else {
                spanRange = new SpannableStringBuilder(item.getSublineTwo());
            }

        }


        // Example: sublines "Joint" and "1234" show as "Joint | 1234"; TextUtils.concat keeps the
        // bold spans of each part.
        if (spanRange1 != null && spanRange != null) {
            holder.subline_one.setText(TextUtils.concat(spanRange1, " | ", spanRange));
            holder.subline_one.setVisibility(View.VISIBLE);
        } else if (spanRange1 != null) {
            holder.subline_one.setText(spanRange1);
            holder.subline_one.setVisibility(View.VISIBLE);
        } else if (spanRange != null) {
            holder.subline_one.setText(spanRange);
            holder.subline_one.setVisibility(View.VISIBLE);
        } else {
            holder.subline_one.setVisibility(View.GONE);
        }

        // With an item drawable, the account type only decides the overseas image, which only
        // OVERSEAS_ACCOUNT shows. Without one, the account type also picks the badge background.
        if (item.getBgdrawable() != -1) {
            if (item.getAccountType().equalsIgnoreCase("OVERSEAS_ACCOUNT")) {

                holder.overseaseImage.setVisibility(View.VISIBLE);
                holder.innerFL.setBackgroundResource(item.getBgdrawable());

            } else {

                if (item.getAccountType().equalsIgnoreCase("BILLPAYEE")) {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackgroundResource(item.getBgdrawable());
                } else {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackgroundResource(item.getBgdrawable());
                }
            }
        } else {
            if (item.getAccountType().equalsIgnoreCase("OVERSEAS_ACCOUNT")) {
                holder.overseaseImage.setVisibility(View.VISIBLE);
                holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_oversease_payee_initialbg));
            } else {
                if (item.getAccountType().equalsIgnoreCase("BILLPAYEE")) {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_payee_initialbg));
                } else {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_payee_initialbg));
                }

            }

        }
        if (item.getInitial() != null && !item.getInitial().isEmpty()) {
            holder.initialTextView.setText(item.getInitial());
            holder.initialFL.setVisibility(View.VISIBLE);
        } else {
            holder.initialFL.setVisibility(View.GONE);
        }

        // mark the selected item
        if (item.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = item;
        } else {
            holder.hideTickIcon();
        }
        // bringToFront draws the spinner above its siblings in the same parent.
        if (item.isLoading()) {
            holder.showProgress();
            holder.progressBar.bringToFront();

        } else {
            holder.hideProgress();
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled())
            holder.setListContentDesc(item.getContentDescpText());

        if (!TextUtils.isEmpty(item.getPayeeType())) {
            holder.payeeTypeTextView.setText(item.getPayeeType());
            holder.payeeTypeTextView.setVisibility(View.VISIBLE);
        } else {
            holder.payeeTypeTextView.setVisibility(View.GONE);
        }


        setItemViewClickListener(holder, item, position);
    }

    /**
     * Binds a plain payee row (types 1 and 64): the rounded payee row's content without corners or
     * payee type label, with an extra badge background for REDPACKET accounts.
     */
    private void updatePayeeTypeViewHolder(PayeeTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanRange = new SpannableStringBuilder(item.getHeadline());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                    holder.headline.setText(spanRange);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());

            }
        }

        SpannableStringBuilder spanRange = null;
        SpannableStringBuilder spanRange1 = null;


        if (item.getSublineOne() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getSublineOne().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    spanRange1 = new SpannableStringBuilder(item.getSublineOne());
                    while (startPos > -1) {
                        spanRange1.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                } else {
                    spanRange1 = new SpannableStringBuilder(item.getSublineOne());
                }
            } else {
                spanRange1 = new SpannableStringBuilder(item.getSublineOne());
            }

        }
        if (item.getSublineTwo() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getSublineTwo().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getSublineTwo().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    spanRange = new SpannableStringBuilder(item.getSublineTwo());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getSublineTwo().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                } else {
                    spanRange = new SpannableStringBuilder(item.getSublineTwo());
                }
            } else {
                spanRange = new SpannableStringBuilder(item.getSublineTwo());
            }

        }


        if (spanRange1 != null && spanRange != null) {
            holder.subline_one.setText(TextUtils.concat(spanRange1, " | ", spanRange));
            holder.subline_one.setVisibility(View.VISIBLE);
        } else if (spanRange1 != null) {
            holder.subline_one.setText(spanRange1);
            holder.subline_one.setVisibility(View.VISIBLE);
        } else if (spanRange != null) {
            holder.subline_one.setText(spanRange);
            holder.subline_one.setVisibility(View.VISIBLE);
        } else {
            holder.subline_one.setVisibility(View.GONE);
        }

        if (item.getBgdrawable() != -1) {
            if (item.getAccountType().equalsIgnoreCase("OVERSEAS_ACCOUNT")) {

                holder.overseaseImage.setVisibility(View.VISIBLE);
                holder.innerFL.setBackgroundResource(item.getBgdrawable());

            } else {

                if (item.getAccountType().equalsIgnoreCase("BILLPAYEE")) {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackgroundResource(item.getBgdrawable());
                } else {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackgroundResource(item.getBgdrawable());
                }
            }
        } else {
            // Badge choice when the item gives no drawable: OVERSEAS_ACCOUNT uses the overseas
            // badge and shows its image, BILLPAYEE and REDPACKET each have their own badge, and
            // anything else uses the default payee badge.
            if (item.getAccountType().equalsIgnoreCase("OVERSEAS_ACCOUNT")) {
                holder.overseaseImage.setVisibility(View.VISIBLE);
                holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_oversease_payee_initialbg));
            } else {
                if (item.getAccountType().equalsIgnoreCase("BILLPAYEE")) {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_billpayee_initialbg));
                } else if (item.getAccountType().equalsIgnoreCase("REDPACKET")) {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_billpayee_initialbg_redpacket));
                } else {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_payee_initialbg));
                }

            }

        }
        if (item.getInitial() != null && !item.getInitial().isEmpty()) {
            holder.initialTextView.setText(item.getInitial());
            holder.initialFL.setVisibility(View.VISIBLE);
        } else {
            holder.initialFL.setVisibility(View.GONE);
        }

        // mark the selected item
        if (item.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = item;
        } else {
            holder.hideTickIcon();
        }
        if (item.isLoading()) {
            holder.showProgress();
            holder.progressBar.bringToFront();

        } else {
            holder.hideProgress();
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled())
            holder.setListContentDesc(item.getContentDescpText());


        setItemViewClickListener(holder, item, position);
    }

    // Class for SingleLeftRightTypeViewHolder
    public class SingleLeftRightTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;

        /**
         * Holder for two-sided single rows (type 14).
         */
        SingleLeftRightTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
            subline_one = itemView.findViewById(R.id.subline_one);
        }
    }


    /**
     * Holder for quick investment rows (type 33).
     */
    public class QuickinvestmentViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;

        ImageView righticon;
        TextView rightbtnTextview;

        QuickinvestmentViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
            righticon = view.findViewById(R.id.right_icon);
            rightbtnTextview = view.findViewById(R.id.righttext_btn);
        }
    }

    /**
     * Binds a profile row (type 26). Headline, subline and bottom message each hide when empty,
     * and colours of zero or more are used as colour values. The bottom message defaults to the
     * error colour on the profile bottom background; without it, the content block gets 16 dp side
     * margins and an 8 dp bottom margin.
     */
    private void updateProfileViewHolder(final ProfileViewHolder holder, int position) {
        CitiRecyclerItem item = filteredList.get(position);
        setSection(item);

        //headline
        if (item.getHeadline() != null && !(item.getHeadline().equals(""))) {
            holder.profileTitle.setText(item.getHeadline());
            DisplayUtils.setExactMetrics(context,holder.profileTitle,13,20);
            if (item.getHeadlineColor() >= 0) {
                holder.profileTitle.setTextColor(item.getHeadlineColor());
            }
            holder.profileTitle.setVisibility(View.VISIBLE);
        }else {
            holder.profileTitle.setVisibility(View.GONE);
        }

        //subline
        if (item.getSublineOne() != null && !(item.getSublineOne().equals(""))) {
            holder.subTitle.setText(item.getSublineOne());
            holder.subTitle.setVisibility(View.VISIBLE);
            DisplayUtils.setExactMetrics(context,holder.profileTitle,13,20);


            if (item.getSubineColor() >= 0) {
                holder.subTitle.setTextColor(item.getSubineColor());
            }


        }else {
            holder.subTitle.setVisibility(View.GONE);
        }

        //bottomMsg
        if (item.getBottomMsg() != null && !(item.getBottomMsg().equals(""))) {
            holder.massageView.setText(item.getBottomMsg());
            if (item.getBottomMsgColor() >= 0) {
                holder.massageView.setTextColor(item.getBottomMsgColor());
            }else {
                holder.massageView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), AppResources.color.globalError));
            }
            if (item.getBottomMsgBgColor() >= 0) {
                holder.cv_message.setCardBackgroundColor(item.getBottomMsgBgColor());
            }else {
                holder.cv_message.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), AppResources.color.profile_bottom_bg));
            }
            holder.cv_message.setVisibility(View.VISIBLE);

        }else {
            holder.cv_message.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtils.dpToPx(context,16f),0,DisplayUtils.dpToPx(context,16f),DisplayUtils.dpToPx(context,8f));
            holder.profileLL.setLayoutParams(params);

        }

        // Posted so the weights are chosen after layout, when the subtitle's line count is known.
        holder.itemView.post(() -> applyProfileTitleWeights(holder));

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        // Items that disable double tap get no tap handler from this bind.
        if (!item.isDisableDoubleTap()) {
            setItemViewClickListener(holder, item, position);
        }
    }

    /**
     * Binds a quick investment row (type 33). It uses the click helper that takes a TextView, so
     * each tap ends by marking the item selected.
     */
    private void updateQuickinvestmentViewHolder(QuickinvestmentViewHolder holder, int position) {
        CitiRecyclerItem item = filteredList.get(position);
        setSection(item);

//headline
        if (item.getHeadline() != null) {
            holder.headline.setText(item.getHeadline());
        }

        if (item.getSublineOne() != null) {
            holder.subline_one.setText(item.getSublineOne());
        }

        if (item.getRightbtntext() != null) {
            holder.rightbtnTextview.setText(item.getRightbtntext());
        }
        if (item.getRightbtnicon() != -1) {
            holder.righticon.setImageResource(item.getRightbtnicon());
        }


        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(holder, item, position, holder.rightbtnTextview);
    }


    public class ReplaceCardsViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline;
        TextView chipTvw;
        TextView replaceCardTvw;
        ImageView rightArrow;

        RelativeLayout chipView;

        ReplaceCardsViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline = view.findViewById(R.id.subline);
            chipTvw = view.findViewById(R.id.list_chip_view);
            replaceCardTvw = view.findViewById(R.id.replaceCardTvw);
            rightArrow = view.findViewById(R.id.rightArrow);
            chipView =   view.findViewById(R.id.btn_rl);
        }
    }

    /**
     * Binds a replace-card row (type 35): the second subline as a chip, sublineOneAmount as the
     * replace-card text inside its container, and getCardsImg() as the right arrow image.
     */
    private void updateReplaceCardsViewHolder(ReplaceCardsViewHolder holder, int position) {
        CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getHeadline() != null) {
            holder.headline.setText(item.getHeadline());
        }
        if (item.getSublineOne() != null && !item.getSublineOne().isEmpty()) {
            holder.subline.setText(item.getSublineOne());
            holder.subline.setVisibility(View.VISIBLE);
        } else {
            holder.subline.setVisibility(View.GONE);
        }

        if (item.getSublineTwo() != null && !item.getSublineTwo().isEmpty()) {
            holder.chipTvw.setText(item.getSublineTwo());
            holder.chipTvw.setVisibility(View.VISIBLE);
        } else {
            holder.chipTvw.setVisibility(View.GONE);
        }

        if (item.getSublineOneAmount() != null && !item.getSublineOneAmount().isEmpty()) {
            holder.replaceCardTvw.setText(item.getSublineOneAmount());
            holder.replaceCardTvw.setVisibility(View.VISIBLE);
            holder.chipView.setVisibility(View.VISIBLE);
        } else {
            holder.chipView.setVisibility(View.GONE);
            holder.replaceCardTvw.setVisibility(View.GONE);
        }

        if (item.getCardsImg() != -1) {
            holder.rightArrow.setImageResource(item.getCardsImg());
            holder.rightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.GONE);
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(holder, item, position);

    }

    /**
     * Binds a section header for types 9, 12, 50 and 57 and records its name as the current
     * section. When the next row is a wealth row (type 10) the name turns white. Tapping the
     * header scrolls the parent list.
     */
    private void updateSectionTypeViewHolder(SectionTypeViewHolder holder, int position) {
        if (!filteredList.isEmpty()) {
            CitiRecyclerItem item = filteredList.get(position);
            if (item.getSectionName() != null) {
                holder.sectionName.setText(item.getSectionName());
                if (item.getSectionTextSizeInSP() != 0) {
                    holder.sectionName.setTextSize(item.getSectionTextSizeInSP());
                }

                currentSection = item.getSectionName();
                //If the next item is of list type 10, set white text
                try {

                    // For the last row, get(position + 1) throws; the catch then skips the tap
                    // handler, content description and styling that follow.
                    if (filteredList.get(position + 1) != null && filteredList.get(position + 1).getListType() == 10) {
                        holder.sectionName.setTextColor(ContextCompat.getColor(context, AppResources.color.globalWhite));
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires the row's parent to be the RecyclerView itself;
                            // the header scrolls it to the position given by the filtered list's
                            // size.
                            RecyclerView reView = (RecyclerView) holder.itemView.getParent();
                            reView.scrollToPosition(CitiRecyclerAdaptor.getFilteredList2(CitiRecyclerAdaptor.this).size());
                        }
                    });

                    if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
                        holder.setListContentDesc(item.getContentDescpText());
                    }
                    setItemColor(holder.itemView, holder.sectionName, item);
                    setSectionTextSize(holder.itemView, holder.sectionName, item);
                }catch (Exception e){
                    // e.g. no item after the last section
                }

            }

        }
    }

    /**
     * Holder for payment amount rows (type 53).
     */
    public class SelectPaymentAmountListViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView sublineText;
        ImageView rightIcon;
        LinearLayout lnrLayout1;
        TextView title;
        RelativeLayout parentLayout;

        SelectPaymentAmountListViewHolder(View view) {

            super(view);
            headline = (TextView) view.findViewById(AppResources.ViewIds.headline);
            sublineText = (TextView) view.findViewById(AppResources.ViewIds.subline);
            rightIcon = (ImageView) view.findViewById(AppResources.ViewIds.right_icon);
            lnrLayout1 = (LinearLayout) view.findViewById(AppResources.ViewIds.linearlayout1);
            title = (TextView) view.findViewById(AppResources.ViewIds.title);
            parentLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.parentLayout);
        }
    }

    /**
     * Binds a payment amount row (type 53). With a subline the two-line block shows; without one
     * the block hides and the single title, holding the same headline, shows instead.
     */
    private void updateSelectPaymentAmountListViewHolder(SelectPaymentAmountListViewHolder holder, int position) {
        CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
        }

        if (item.getHeadline() != null) {
            holder.headline.setText(item.getHeadline());
            holder.title.setText(item.getHeadline());
        }

        if (item.getSublineOne() != null) {
            holder.sublineText.setVisibility(View.VISIBLE);
            holder.sublineText.setText(item.getSublineOne());
        } else {

            holder.lnrLayout1.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
        }

        if (item.getRightIcon() != -1) {
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.rightIcon.setImageResource(item.getRightIcon());
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(holder, item, position);
    }

    /**
     * Binds a two-sided single row (type 14): highlighted headline and an optional subline.
     */
    private void updateSingleLeftRightTypeViewHolder(SingleLeftRightTypeViewHolder holder, int position) {
        CitiRecyclerItem item = filteredList.get(position);
        setSection(item);

        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder sb = new SpannableStringBuilder(item.getHeadline());
                    while (startPos > -1) {
                        Typeface face = ResourcesCompat.getFont(holder.headline.getContext(), AppResources.font.interstatebold);
                        sb.setSpan(new CustomTypefaceSpan(face), startPos, startPos + (searchText.trim().length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                    holder.headline.setText(sb);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());
            }
        }

        if (item.getSublineOne() != null && !item.getSublineOne().equalsIgnoreCase("")) {
            holder.subline_one.setText(item.getSublineOne());
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(holder, item, position);
    }

    /**
     * Holder for selectable single rows (type 31).
     */
    public class SingleSelectableViewHolder extends CitiBaseViewHolder {

        TextView headline;

        ImageView rightArrow;

        SingleSelectableViewHolder (View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            progressBar = view.findViewById(R.id.progress_bar);
            contact_tick = view.findViewById(R.id.contact_tick);
            rightArrow = view.findViewById(R.id.rightArrow);

            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    /**
     * Binds a selectable single row (type 31). It uses the click helper that takes a TextView, so
     * each tap ends by marking the item selected; setItemColor then applies the selected headline
     * colour when the row is next bound.
     */
    private void updateSingleSelectableViewHolder(final SingleSelectableViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);

        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder sb = new SpannableStringBuilder(item.getHeadline());
                    while (startPos > -1) {
                        Typeface face = ResourcesCompat.getFont(holder.headline.getContext(), AppResources.font.interstatebold);
                        sb.setSpan(new CustomTypefaceSpan(face), startPos, startPos + (searchText.trim().length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                    holder.headline.setText(sb);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());
            }

        }

        if (item.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if (item.getRightIcon() != -1) {
            holder.rightArrow.clearColorFilter();
            holder.rightArrow.setImageResource(item.getRightIcon());
            holder.rightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.GONE);
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(holder, item, position, holder.headline);
        setItemColor(holder.itemView, holder.headline, item);
    }

    /**
     * Binds the single-line row (type 5 and any unhandled type): highlighted headline, tick,
     * spinner and optional right icon, then item colours. The colour filter is cleared before the
     * icon is set so no earlier tint remains on it.
     */
    private void updateSingleTypeViewHolder(final SingleTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder sb = new SpannableStringBuilder(item.getHeadline());
                    while (startPos > -1) {
                        Typeface face = ResourcesCompat.getFont(holder.headline.getContext(), AppResources.font.interstatebold);
                        sb.setSpan(new CustomTypefaceSpan(face), startPos, startPos + (searchText.trim().length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                    holder.headline.setText(sb);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());
            }
        }
        if (item.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = item;
        } else {
            holder.hideTickIcon();
        }

        if (item.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if (item.getRightIcon() != -1) {
            holder.rightArrow.clearColorFilter();
            holder.rightArrow.setImageResource(item.getRightIcon());
            holder.rightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.GONE);
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(holder, item, position);
        setItemColor(holder.itemView, holder.headline, item);
    }

    /**
     * Binds the rounded single-line row (type 48): the plain single row plus rounded background,
     * default separator and the empty circle for right icon type "Y".
     */
    private void updateSingleTypeViewHolderRoundedCorner(final SingleTypeViewHolderRoundedCorner holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
        } else {
            holder.parentLayout.setBackgroundResource(AppResources.drawable.white_list);
            holder.separator.setVisibility(View.VISIBLE);
        }

        if (item.getRightIconType() != null && !(item.getRightIconType().equals("")) && item.getRightIconType().equalsIgnoreCase("Y")) {
            holder.unselected.setVisibility(View.VISIBLE);
        }


        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder sb = new SpannableStringBuilder(item.getHeadline());
                    while (startPos > -1) {
                        Typeface face = ResourcesCompat.getFont(holder.headline.getContext(), AppResources.font.interstatebold);
                        sb.setSpan(new CustomTypefaceSpan(face), startPos, startPos + (searchText.trim().length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                    holder.headline.setText(sb);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());
            }
        }
        if (item.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = item;
        } else {
            holder.hideTickIcon();
        }

        if (item.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if (item.getRightIcon() != -1) {
            holder.rightArrow.clearColorFilter();
            holder.rightArrow.setImageResource(item.getRightIcon());
            holder.rightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.GONE);
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(holder, item, position);
        setItemColor(holder.itemView, holder.headline, item);
    }

    /**
     * Ids equal positions, as the constructors enable stable ids; a row's id therefore follows its
     * place in the filtered list, not the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the item's list type unchanged, so it must be one of the numbers handled by the two
     * switches or fall to their default branches.
     */
    @Override
    public int getItemViewType(int position) {
        return filteredList.get(position).getListType();
    }

    /**
     * Returns 0 when the filtered list was replaced with null through setFilteredList.
     */
    @Override
    public int getItemCount() {
        int itemcount = 0;
        if (filteredList != null){
            itemcount = filteredList.size();
        }
        return itemcount;
    }
    public class TransactionWoSeparator extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;

        TransactionWoSeparator(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
        }
    }

    /**
     * Binds a transaction row without separator (type 19); headline and subline colours are
     * resource ids applied when not -1.
     */
    private void updateupdateTransactionWoSeparatoreViewHolder(TransactionWoSeparator transactionWoSeparator, int pos) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(pos);
        setSection(citiRecyclerItem);

        if (citiRecyclerItem.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (citiRecyclerItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startIndex = citiRecyclerItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder str = new SpannableStringBuilder(citiRecyclerItem.getHeadline());
                    Typeface interstateBoldfont = ResourcesCompat.getFont(transactionWoSeparator.headline.getContext(), AppResources.font.interstatebold);

                    while (startIndex > -1) {
                        str.setSpan(new CustomTypefaceSpan(interstateBoldfont), startIndex, startIndex + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startIndex = citiRecyclerItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startIndex + 1);
                    }
                    transactionWoSeparator.headline.setText(str);
                } else {
                    transactionWoSeparator.headline.setText(citiRecyclerItem.getHeadline());
                }
            } else {
                transactionWoSeparator.headline.setText(citiRecyclerItem.getHeadline());
            }
        }

        if (citiRecyclerItem.getSublineOne() != null && !citiRecyclerItem.getSublineOne().equalsIgnoreCase("")) {
            transactionWoSeparator.subline_one.setText(citiRecyclerItem.getSublineOne());
        }

        if (citiRecyclerItem.getHeadlineColor() != -1) {
            int color = ContextCompat.getColor(context, citiRecyclerItem.getHeadlineColor());
            transactionWoSeparator.headline.setTextColor(color);
        }

        if (citiRecyclerItem.getSubineColor() != -1) {
            int color = ContextCompat.getColor(context, citiRecyclerItem.getSubineColor());
            transactionWoSeparator.subline_one.setTextColor(color);
        }

        if (citiRecyclerItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            transactionWoSeparator.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }

        setItemViewClickListener(transactionWoSeparator, citiRecyclerItem, pos);
    }

    public class SubSectionTooltipTypeViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName, subSectionName;

        /**
         * Holder for sub-section tooltip headers (type 59); not a CitiBaseViewHolder, so it writes
         * its content description directly.
         */
        SubSectionTooltipTypeViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            sectionName = itemView.findViewById(AppResources.ViewIds.section_name);
            subSectionName = itemView.findViewById(AppResources.ViewIds.sub_section_name);
        }

        public void setListContentDesc(String contentDescpText) {
            itemView.setContentDescription(contentDescpText);
        }
    }

    /**
     * Binds a sub-section tooltip header (type 59). Both names take an optional size and a colour
     * resource id used when zero or greater; a positive tooltip image is drawn at the right end of
     * the sub-section name and zero clears all compound drawables. Touches on that name go to
     * onSubSectionTouched when a tooltip listener exists.
     */
    private void updateSubSectionTooltipViewHolder(SubSectionTooltipTypeViewHolder subSectionTooltipViewHolder, int position) {
        CitiRecyclerItem subSectionTooltipItem = filteredList.get(position);
        if (subSectionTooltipItem.getSectionName() != null) {
            if (subSectionTooltipItem.getSectionName() != null && !subSectionTooltipItem.getSectionName().equals("")) {
                subSectionTooltipViewHolder.sectionName.setText(subSectionTooltipItem.getSectionName());

                if(subSectionTooltipItem.getSectionTextSizeInSP()!= 0){
                    subSectionTooltipViewHolder.sectionName.setTextSize(subSectionTooltipItem.getSectionTextSizeInSP());
                }
                DisplayUtils.setExactMetrics(context,subSectionTooltipViewHolder.sectionName,13, 20);
                if (subSectionTooltipItem.getSectionNameColor() >= 0) {
                    int sectionNameColor = ContextCompat.getColor(context, subSectionTooltipItem.getSectionNameColor());//input color using the id like with context.
                    subSectionTooltipViewHolder.sectionName.setTextColor(sectionNameColor);
                }
                subSectionTooltipViewHolder.sectionName.setVisibility(View.VISIBLE);
            } else {
                subSectionTooltipViewHolder.sectionName.setVisibility(View.GONE);
            }
        }

        if (subSectionTooltipItem.getSubSectionName() != null) {
            if (subSectionTooltipItem.getSubSectionName() != null && !subSectionTooltipItem.getSubSectionName().equals("")) {
                subSectionTooltipViewHolder.subSectionName.setText(subSectionTooltipItem.getSubSectionName());

                if(subSectionTooltipItem.getSubSectionTextSizeInSP()!= 0){
                    subSectionTooltipViewHolder.subSectionName.setTextSize(subSectionTooltipItem.getSubSectionTextSizeInSP());
                }
                DisplayUtils.setExactMetrics(context,subSectionTooltipViewHolder.subSectionName,13, 20);
                if (subSectionTooltipItem.getSubSectionNameColor() >= 0) {
                    int subSectionNameColor = ContextCompat.getColor(context, subSectionTooltipItem.getSubSectionNameColor());//input color using the id like with context.
                    subSectionTooltipViewHolder.subSectionName.setTextColor(subSectionNameColor);
                }
                subSectionTooltipViewHolder.subSectionName.setVisibility(View.VISIBLE);
            } else {
                subSectionTooltipViewHolder.subSectionName.setVisibility(View.GONE);
            }

            if (subSectionTooltipItem.getToolTipImage() > 0) {
                subSectionTooltipViewHolder.subSectionName.setCompoundDrawablesWithIntrinsicBounds(0, 0, subSectionTooltipItem.getToolTipImage(), 0); // here in between 0,0 is for left,top. just set the value.
            } else {
                subSectionTooltipViewHolder.subSectionName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        if(citiTooltipBtnClickListener != null){
            subSectionTooltipViewHolder.subSectionName.setOnTouchListener((view, motionEvent) ->
                    onSubSectionTouched(subSectionTooltipViewHolder, position, subSectionTooltipItem, view, motionEvent));
        }

        if (subSectionTooltipItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled())
            subSectionTooltipViewHolder.setListContentDesc(subSectionTooltipItem.getContentDescpText());
    }

    //Class for Trans Journal/Holdings Type
    public class TransJournalHoldingsTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        TextView amountField;
        TextView gainOrLossField;
        TextView modifierOneText;
        TextView modifierTwoText;
        TextView pendingTransTV;


        /**
         * Holder for transaction journal and holdings rows (type 11).
         */
        TransJournalHoldingsTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
            subline_one = itemView.findViewById(R.id.subline_one);
            amountField = itemView.findViewById(R.id.amountField);
            gainOrLossField = itemView.findViewById(R.id.gainOrLossField);
            modifierOneText = itemView.findViewById(R.id.modifierOneText);
            modifierTwoText = itemView.findViewById(R.id.modifierTwoText);

            pendingTransTV = itemView.findViewById(R.id.pendingTrans);
        }
    }

    /**
     * Holder for transaction rows (type 68).
     */
    public class TransactionsViewHolder extends CitiBaseViewHolder {
        LinearLayout parentLayout;
        TextView headline;
        TextView subline_one;
        TextView category;
        TextView subline_label;
        TextView subvalue_one;
        TextView subvalue_two;

        TransactionsViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(AppResources.ViewIds.parentLayout);
            headline = itemView.findViewById(AppResources.ViewIds.headline);
            subline_one = itemView.findViewById(AppResources.ViewIds.subline_one);
            subline_label = itemView.findViewById(AppResources.ViewIds.subline_label);
            subvalue_one = itemView.findViewById(AppResources.ViewIds.subvalue_one);
            subvalue_two = itemView.findViewById(AppResources.ViewIds.subvalue_two);
            category = itemView.findViewById(AppResources.ViewIds.category);
        }

    }

    /**
     * Binds a journal or holdings row (type 11). Incoming amounts show green and outgoing grey; a
     * gain shows green and a loss in the error colour; each modifier label shows when it has text
     * or an icon and then becomes tappable; a pending label shows the transaction type. Item
     * colour overrides are applied last.
     */
    private void updateTransJournalHoldingsTypeViewHolder(TransJournalHoldingsTypeViewHolder transactionsViewHolder, int pos) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(pos);
        setSection(citiRecyclerItem);

        if (citiRecyclerItem.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (citiRecyclerItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startIndex = citiRecyclerItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder str = new SpannableStringBuilder(citiRecyclerItem.getHeadline());
                    Typeface interstateBoldfont = ResourcesCompat.getFont(transactionsViewHolder.headline.getContext(), AppResources.font.interstatebold);

                    while (startIndex > -1) {
                        str.setSpan(new CustomTypefaceSpan(interstateBoldfont), startIndex, startIndex + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startIndex = citiRecyclerItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startIndex + 1);
                    }
                    transactionsViewHolder.headline.setText(str);
                } else {
                    transactionsViewHolder.headline.setText(citiRecyclerItem.getHeadline());
                }
            } else {
                transactionsViewHolder.headline.setText(citiRecyclerItem.getHeadline());
            }
        }

        if (citiRecyclerItem.getSublineOne() != null && !citiRecyclerItem.getSublineOne().equalsIgnoreCase("")) {
            if (searchText.trim().length() > 0) {
                if (citiRecyclerItem.getSublineOne().toLowerCase().contains(searchText.trim().toLowerCase().trim())) {
                    int startIndex = citiRecyclerItem.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder str = new SpannableStringBuilder(citiRecyclerItem.getSublineOne());
                    Typeface interstateBoldfont = ResourcesCompat.getFont(transactionsViewHolder.headline.getContext(), AppResources.font.interstatebold);

                    while (startIndex > -1) {
                        str.setSpan(new CustomTypefaceSpan(interstateBoldfont), startIndex, startIndex + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startIndex = citiRecyclerItem.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase(), startIndex + 1);
                    }
                    transactionsViewHolder.subline_one.setText(str);
                } else {
                    transactionsViewHolder.subline_one.setText(citiRecyclerItem.getSublineOne());
                }
            } else {
                transactionsViewHolder.subline_one.setText(citiRecyclerItem.getSublineOne());
            }

        }

        // Incoming wins when both amounts are present; with neither, the amount view keeps its
        // previous text.
        if (citiRecyclerItem.getAmountInComming() != null && !citiRecyclerItem.getAmountInComming().trim().isEmpty()) {
            transactionsViewHolder.amountField.setText(citiRecyclerItem.getAmountInComming());
            transactionsViewHolder.amountField.setTextColor(ContextCompat.getColor(context, AppResources.color.citiGreen));
        } else if (citiRecyclerItem.getAmountOutGoing() != null && !citiRecyclerItem.getAmountOutGoing().trim().isEmpty()) {
            transactionsViewHolder.amountField.setText(citiRecyclerItem.getAmountOutGoing());
            transactionsViewHolder.amountField.setTextColor(ContextCompat.getColor(context, AppResources.color.citiGreyDark));
        }

        if (citiRecyclerItem.getGainValue() != null && !citiRecyclerItem.getGainValue().trim().isEmpty()) {
            transactionsViewHolder.gainOrLossField.setVisibility(View.VISIBLE);
            transactionsViewHolder.gainOrLossField.setText(citiRecyclerItem.getGainValue());
            transactionsViewHolder.gainOrLossField.setTextColor(ContextCompat.getColor(context, AppResources.color.citiGreen));

        } else if (citiRecyclerItem.getLossValue() != null && !citiRecyclerItem.getLossValue().trim().isEmpty()) {
            transactionsViewHolder.gainOrLossField.setVisibility(View.VISIBLE);
            transactionsViewHolder.gainOrLossField.setText(citiRecyclerItem.getLossValue());
            transactionsViewHolder.gainOrLossField.setTextColor(ContextCompat.getColor(context, AppResources.color.globalError));

        } else {
            transactionsViewHolder.gainOrLossField.setVisibility(View.GONE);
        }

        if (citiRecyclerItem.getModifierOneText() != null && !citiRecyclerItem.getModifierOneText().trim().isEmpty()) {
            transactionsViewHolder.modifierOneText.setVisibility(View.VISIBLE);
            transactionsViewHolder.modifierOneText.setText(citiRecyclerItem.getModifierOneText());
        }

        if (citiRecyclerItem.getModifierOneIconId() != -1) {
            transactionsViewHolder.modifierOneText.setVisibility(View.VISIBLE);
            transactionsViewHolder.modifierOneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, citiRecyclerItem.getModifierOneIconId(), 0); // here in between 0,0 is for left,top. just set the value.
        }

        // Hidden only when both text and icon are missing, so an icon alone keeps the label
        // visible.
        if ((citiRecyclerItem.getModifierOneText() == null || citiRecyclerItem.getModifierOneText().trim().isEmpty()) && citiRecyclerItem.getModifierOneIconId() == -1) {
            transactionsViewHolder.modifierOneText.setVisibility(View.GONE);
        }

        if (citiRecyclerItem.getModifierTwoText() != null && !citiRecyclerItem.getModifierTwoText().trim().isEmpty()) {
            transactionsViewHolder.modifierTwoText.setVisibility(View.VISIBLE);
            transactionsViewHolder.modifierTwoText.setText(citiRecyclerItem.getModifierTwoText());
        }

        if (citiRecyclerItem.getModifierTwoIconId() != -1) {
            transactionsViewHolder.modifierTwoText.setVisibility(View.VISIBLE);
            transactionsViewHolder.modifierTwoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, citiRecyclerItem.getModifierTwoIconId(), 0); // here in between 0,0 is for left,top. just set the value.
        }

        if ((citiRecyclerItem.getModifierTwoText() == null || citiRecyclerItem.getModifierTwoText().trim().isEmpty()) && citiRecyclerItem.getModifierTwoIconId() == -1) {
            transactionsViewHolder.modifierTwoText.setVisibility(View.GONE);
        }
        // Installed before the modifier handlers, which take taps on their own labels instead of
        // passing them to the row.
        setItemViewClickListener(transactionsViewHolder, citiRecyclerItem, pos);

        // The handler is attached only to a visible label, and calls the modifier listener without
        // a null check, so that listener must be set whenever a label can show.
        if (transactionsViewHolder.modifierOneText.getVisibility() == View.VISIBLE) {
            transactionsViewHolder.modifierOneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    citiRecyclerModifierClickListener.onModifierClicked(view, pos, 0, (CitiRecyclerDataItem) citiRecyclerItem);
                }
            });
        }

        if (transactionsViewHolder.modifierTwoText.getVisibility() == View.VISIBLE) {
            transactionsViewHolder.modifierTwoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    citiRecyclerModifierClickListener.onModifierClicked(view, pos, 1, (CitiRecyclerDataItem) citiRecyclerItem);
                }
            });
        }

        if (citiRecyclerItem.getTransType() != null && !citiRecyclerItem.getTransType().trim().isEmpty()) {
            transactionsViewHolder.pendingTransTV.setVisibility(View.VISIBLE);
            transactionsViewHolder.pendingTransTV.setText(citiRecyclerItem.getTransType());
        } else {
            transactionsViewHolder.pendingTransTV.setVisibility(View.GONE);
        }

        // A gain colour forces the gain field visible even when neither gain nor loss text exists.
        if (citiRecyclerItem.getGainTextColor() != -1) {
            transactionsViewHolder.gainOrLossField.setVisibility(View.VISIBLE);
            int color = ContextCompat.getColor(context, citiRecyclerItem.getGainTextColor());
            transactionsViewHolder.gainOrLossField.setTextColor(color);
        }
        if (citiRecyclerItem.getAmtFieldColor() != -1) {
            int color = ContextCompat.getColor(context, citiRecyclerItem.getAmtFieldColor());
            transactionsViewHolder.amountField.setTextColor(color);
        }
        if (citiRecyclerItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            transactionsViewHolder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }
    }


    /**
     * Binds a transaction row (type 68). The sublines appear joined or singly; the role text
     * becomes a label, the two modifier texts become sub-values and the first category a tag, each
     * hidden when empty.
     */
    private void updateTransactionViewHolder(TransactionsViewHolder transactionsViewHolder, int pos) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(pos);
        setSection(citiRecyclerItem);
        if (citiRecyclerItem.getBgdrawable() != -1) {
            transactionsViewHolder.parentLayout.setBackgroundResource(citiRecyclerItem.getBgdrawable());
        }

        if (citiRecyclerItem.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (citiRecyclerItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startIndex = citiRecyclerItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder str = new SpannableStringBuilder(citiRecyclerItem.getHeadline());
                    Typeface interstateBoldfont = ResourcesCompat.getFont(transactionsViewHolder.headline.getContext(), AppResources.font.interstatebold);

                    while (startIndex > -1) {
                        str.setSpan(new CustomTypefaceSpan(interstateBoldfont), startIndex, startIndex + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startIndex = citiRecyclerItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startIndex + 1);
                    }
                    transactionsViewHolder.headline.setText(str);
                } else {
                    transactionsViewHolder.headline.setText(citiRecyclerItem.getHeadline());
                }
            } else {
                transactionsViewHolder.headline.setText(citiRecyclerItem.getHeadline());
            }

        }
        SpannableStringBuilder str1 = null, str2 = null;
        if (citiRecyclerItem.getSublineOne() != null) {
            if (searchText.trim().length() > 0) {
                if (citiRecyclerItem.getSublineOne().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startIndex = citiRecyclerItem.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    str1 = new SpannableStringBuilder(citiRecyclerItem.getSublineOne());
                    Typeface interstateBoldfont = ResourcesCompat.getFont(transactionsViewHolder.subline_one.getContext(), AppResources.font.interstatebold);
                    while (startIndex > -1) {
                        str1.setSpan(new CustomTypefaceSpan(interstateBoldfont), startIndex, startIndex + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startIndex = citiRecyclerItem.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase(), startIndex + 1);
                    }
                } else {
                    str1 = new SpannableStringBuilder(citiRecyclerItem.getSublineOne());
                }
            } else {
                str1 = new SpannableStringBuilder(citiRecyclerItem.getSublineOne());
            }
        }
        if (citiRecyclerItem.getSublineTwo() != null) {
            if (searchText.trim().length() > 0) {
                if (citiRecyclerItem.getSublineTwo().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startIndex = citiRecyclerItem.getSublineTwo().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    str2 = new SpannableStringBuilder(citiRecyclerItem.getSublineTwo());
                    Typeface interstateBoldfont = ResourcesCompat.getFont(transactionsViewHolder.subline_one.getContext(), AppResources.font.interstatebold);
                    while (startIndex > -1) {
                        str2.setSpan(new CustomTypefaceSpan(interstateBoldfont), startIndex, startIndex + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        startIndex = citiRecyclerItem.getSublineTwo().toLowerCase().indexOf(searchText.trim().toLowerCase(), startIndex + 1);
                    }
                } else {
                    str2 = new SpannableStringBuilder(citiRecyclerItem.getSublineTwo());
                }
            } else {
                str2 = new SpannableStringBuilder(citiRecyclerItem.getSublineTwo());
            }
        }
        if (str1 != null && str2 != null) {
            // Both sublines present: the view shows them as "one | two", built from the item's raw
            // strings.
            transactionsViewHolder.subline_one.setText(TextUtils.concat(citiRecyclerItem.getSublineOne(), " | ", citiRecyclerItem.getSublineTwo()));
            transactionsViewHolder.subline_one.setVisibility(View.VISIBLE);
        } else if (citiRecyclerItem.getSublineOne() != null) {
            transactionsViewHolder.subline_one.setText(citiRecyclerItem.getSublineOne());
            transactionsViewHolder.subline_one.setVisibility(View.VISIBLE);
        } else if (citiRecyclerItem.getSublineTwo() != null) {
            transactionsViewHolder.subline_one.setText(citiRecyclerItem.getSublineTwo());
            transactionsViewHolder.subline_one.setVisibility(View.VISIBLE);
        } else {
            transactionsViewHolder.subline_one.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(citiRecyclerItem.getRoleDescpText())) {
            transactionsViewHolder.subline_label.setText(citiRecyclerItem.getRoleDescpText());
            transactionsViewHolder.subline_label.setVisibility(View.VISIBLE);
        } else {
            transactionsViewHolder.subline_label.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(citiRecyclerItem.getModifierOneText())) {
            transactionsViewHolder.subvalue_one.setText(citiRecyclerItem.getModifierOneText());
            transactionsViewHolder.subvalue_one.setVisibility(View.VISIBLE);
        } else {
            transactionsViewHolder.subvalue_one.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(citiRecyclerItem.getModifierTwoText())) {
            transactionsViewHolder.subvalue_two.setText(citiRecyclerItem.getModifierTwoText());
            transactionsViewHolder.subvalue_two.setVisibility(View.VISIBLE);
        } else {
            transactionsViewHolder.subvalue_two.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(citiRecyclerItem.getCategoryOne())) {
            transactionsViewHolder.category.setText(citiRecyclerItem.getCategoryOne());
            transactionsViewHolder.category.setVisibility(View.VISIBLE);
        } else {
            transactionsViewHolder.category.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(citiRecyclerItem.getContentDescpText()) && AccessibilityManager.getAccessibilityEnabled()) {
            transactionsViewHolder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }
        setItemViewClickListener(transactionsViewHolder, citiRecyclerItem, pos);
    }

    /**
     * Starts an asynchronous search. The listener and a fresh result holder are stored first
     * because publishResults fills and reports that holder later on the main thread. An empty
     * query restores every source row. Filter drops requests still waiting when a new one arrives,
     * so fast typing runs only the latest query.
     */
    public void applySearch(String txt, FilterSearchResultListener filterSearchResultListener) {
        citiFilteredResults = new CitiFilteredResults(0, null);
        this.searchResultListener = filterSearchResultListener;
        getFilter().filter(txt);
    }

    /**
     * Always the single filter built in the constructor.
     */
    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Static bridge through which holder constructors tint a spinner using the outer adapter's
     * colour.
     */
    static void applyProgressBarStyle(CitiRecyclerAdaptor citiRecyclerAdaptor, ProgressBar progressBar) {
        citiRecyclerAdaptor.setColorTo(progressBar);
    }

    // Accessors the view holders and the filter reach the adapter's state through.
    static void applyContactTickStyle(CitiRecyclerAdaptor adaptor, ImageView contactTick) {
        adaptor.setColorTo(contactTick);
    }

    static List<CitiRecyclerItem> getDataItemsList(CitiRecyclerAdaptor adaptor) {
        return adaptor.dataItemsList;
    }

    static List<CitiRecyclerItem> getFilteredList(CitiRecyclerAdaptor adaptor) {
        return adaptor.filteredList;
    }

    /**
     * Same list as getFilteredList; the section header tap uses it for its scroll target.
     */
    static List<CitiRecyclerItem> getFilteredList2(CitiRecyclerAdaptor adaptor) {
        return adaptor.filteredList;
    }

    static CitiFilteredResults getFilteredResults(CitiRecyclerAdaptor adaptor) {
        return adaptor.citiFilteredResults;
    }

    static CitiRecyclerItem getLastCitiRecyclerItem(CitiRecyclerAdaptor adaptor) {
        return adaptor.lastCitiRecyclerItem;
    }

    static void setLastCitiRecyclerItem(CitiRecyclerAdaptor adaptor, CitiRecyclerItem item) {
        adaptor.lastCitiRecyclerItem = item;
    }

    static FilterSearchResultListener getSearchResultListener(CitiRecyclerAdaptor adaptor) {
        return adaptor.searchResultListener;
    }

    static int getThemeBasedColorFor(CitiRecyclerAdaptor adaptor, int attr) {
        return adaptor.getThemeBasedColor(attr);
    }

    static void setFilteringStarted(CitiRecyclerAdaptor adaptor, boolean started) {
        adaptor.isFilteringStarted = started;
    }

    /**
     * Stores the query as given; bind methods trim it when they use it.
     */
    static void setSearchText(CitiRecyclerAdaptor adaptor, String text) {
        adaptor.searchText = text;
    }

    /**
     * Returns the live source list, not a copy.
     */
    public List<CitiRecyclerItem> getDataItemsList() {
        return dataItemsList;
    }

    /**
     * Returns the live filtered list; edits to it change what the adapter shows, but the caller
     * must notify the adapter itself.
     */
    public List<CitiRecyclerItem> getFilteredList() {
        return filteredList;
    }

    public class SingleTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        ImageView rightArrow;

        /**
         * Holder for single-line rows, used for type 5 and any unhandled type.
         */
        SingleTypeViewHolder(View itemView) {
            super(itemView);
            headline = (TextView) itemView.findViewById(R.id.headline);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            contact_tick = (ImageView) itemView.findViewById(R.id.contact_tick);
            rightArrow = (ImageView) itemView.findViewById(R.id.rightArrow);

            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);

        }

    }

    /**
     * Dispatches on the holder's view type, which RecyclerView took from getItemViewType. Cases
     * that call a state helper first give the CitiBaseViewHolder its item, because showTickeIcon,
     * showProgress and their counterparts read and write that item; cases without setItem use
     * holders or bind methods that do not call those helpers.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
            // Red-packet payees (64) share the payee holder and bind; only the layout inflated for
            // them differs.
            case 64:
                PayeeTypeViewHolder payeeViewHolder = (PayeeTypeViewHolder) holder;
                payeeViewHolder.setItem(filteredList.get(position));
                updatePayeeTypeViewHolder((PayeeTypeViewHolder) holder, position);
                break;
            case 2:
                CardsTypeViewHolder cardViewHolder = (CardsTypeViewHolder) holder;
                cardViewHolder.setItem(filteredList.get(position));
                updateCardsTypeViewHolder((CardsTypeViewHolder) holder, position);
                break;
            case 3:
                CurrencyTypeViewHolder currencyHolder = (CurrencyTypeViewHolder) holder;
                currencyHolder.setItem(filteredList.get(position));
                updateCurrencyTypeViewHolder((CurrencyTypeViewHolder) holder, position);
                break;
            case 4:
                LoanTypeViewHolder loanViewHolder = (LoanTypeViewHolder) holder;
                loanViewHolder.setItem(filteredList.get(position));
                updateLoansViewHolder((LoanTypeViewHolder) holder, position);
                break;
            case 5:
                SingleTypeViewHolder singleViewHolder = (SingleTypeViewHolder) holder;
                singleViewHolder.setItem(filteredList.get(position));
                updateSingleTypeViewHolder((SingleTypeViewHolder) holder, position);
                break;
            case 6:
                AccountsTypeViewHolder accountsTypeViewHolder = (AccountsTypeViewHolder) holder;
                accountsTypeViewHolder.setItem(filteredList.get(position));
                updateAccountsTypeViewHolder((AccountsTypeViewHolder) holder, position);
                break;
            case 7:
                updateAddNewTypeViewHolder((AddNewTypeViewHolder) holder, position);
                break;
            case 8:
                BanksTypeViewHolder banksTypeViewHolder = (BanksTypeViewHolder) holder;
                banksTypeViewHolder.setItem(filteredList.get(position));
                updateBanksTypeViewHolder((BanksTypeViewHolder) holder, position);
                break;
            case 9:
            // These section types share one bind method; type 58 uses the chevron variant, which
            // adds no tap handler and no white-text rule.
            case 12:
            case 50:
            case 57:
                updateSectionTypeViewHolder((SectionTypeViewHolder) holder, position);
                break;
            case 58:
                updateChevronSectionTypeViewHolder((SectionTypeViewHolder) holder, position);
                break;
            case 10:
                updateInvestWealthTypeViewHolder((InvestWealthTypeViewHolder) holder, position);
                break;
            case 11:
                TransJournalHoldingsTypeViewHolder transViewHolder = (TransJournalHoldingsTypeViewHolder) holder;
                transViewHolder.setItem(filteredList.get(position));
                updateTransJournalHoldingsTypeViewHolder((TransJournalHoldingsTypeViewHolder) holder, position);
                break;
            case 13:
                CardsAtTopTypeViewHolder cardsAtTopTypeViewHolder = (CardsAtTopTypeViewHolder) holder;
                cardsAtTopTypeViewHolder.setItem(filteredList.get(position));
                updateCardsAtTopTypeViewHolder(cardsAtTopTypeViewHolder, position);
                break;
            case 14:
                SingleLeftRightTypeViewHolder singleLeftRightTypeViewHolder = (SingleLeftRightTypeViewHolder) holder;
                singleLeftRightTypeViewHolder.setItem(filteredList.get(position));
                updateSingleLeftRightTypeViewHolder(singleLeftRightTypeViewHolder, position);
                break;

            case 15:
                CardsWithSublineTypeViewHolder cardsWithSublineTypeViewHolder = (CardsWithSublineTypeViewHolder) holder;
                cardsWithSublineTypeViewHolder.setItem(filteredList.get(position));
                updateCardsWithSublineSeperatorTypeViewHolder(cardsWithSublineTypeViewHolder, position);
                break;

            case 16:
                CardsWithSublineLinkTypeViewHolder cardsWithSublineLinkTypeViewHolder = (CardsWithSublineLinkTypeViewHolder) holder;
                cardsWithSublineLinkTypeViewHolder.setItem(filteredList.get(position));
                updateCardsWithSublineLinkTypeViewHolder(cardsWithSublineLinkTypeViewHolder, position);
                break;

            case 17:
                CardsMobileTokenTypeViewHolder cardsMobileTokenTypeViewHolder = (CardsMobileTokenTypeViewHolder) holder;
                cardsMobileTokenTypeViewHolder.setItem(filteredList.get(position));
                updateCitiMobileTokenTypeViewHolder(cardsMobileTokenTypeViewHolder, position);
                break;
            case 18:
                CreditCardsTypeViewHolder creditCardsTypeViewHolder = (CreditCardsTypeViewHolder) holder;
                creditCardsTypeViewHolder.setItem(filteredList.get(position));
                updateCreditCardsTypeViewHolder(creditCardsTypeViewHolder, position);
                break;

            case 19:
                TransactionWoSeparator transactionWoSeparator = (TransactionWoSeparator) holder;
                transactionWoSeparator.setItem(filteredList.get(position));
                updateupdateTransactionWoSeparatoreViewHolder(transactionWoSeparator, position);
                break;

            case 20:
                updateMoreLessTypeViewHolderViewHolder((MoreLessTypeViewHolder) holder, position);
                break;
            case 21:
                updateL3_DetailedTypeViewHolder((L3_DetailedType) holder, position);
                break;

            case 22:
                updateL3_CreditCardsTransViewHolder((CreditCardsTransViewHolder) holder, position);
                break;

            case 23:
                updateErrorViewHolder((ErrorViewHolder) holder, position);
                break;
            case 24:
                updateProductViewHolder((ProductViewHolder) holder, position);
                break;

            case 25:
                updateProfileSectionViewHolder((ProfileSectionTypeViewHolder) holder, position);
                break;
            case 26:
                updateProfileViewHolder((ProfileViewHolder) holder, position);
                break;
            case 27:
                updateCcyDepoMoreViewHolder((CcyDepoMoreViewHolder) holder, position);
                break;
            case 28:
                updateCurrencyDepositViewHolder((CurrencyDepositViewHolder) holder, position);
                break;
            case 29:
                updateNotificationsViewHolder((NotificationsViewHolder) holder, position);
                break;
            case 30:
                updateWeekCalendarViewHolder((WeekCalendarViewHolder) holder, position);
                break;
            case 31:
                SingleSelectableViewHolder singleSelectableViewHolder = (SingleSelectableViewHolder) holder;
                singleSelectableViewHolder.setItem(filteredList.get(position));
                updateSingleSelectableViewHolder(singleSelectableViewHolder, position);
                break;
            case 32:
                InvestToolTipViewHolder investToolTipViewHolder = (InvestToolTipViewHolder) holder;
                investToolTipViewHolder.setItem(filteredList.get(position));
                updateInvestToolTipViewHolder(investToolTipViewHolder, position);
                break;
            case 33:
                QuickinvestmentViewHolder holder1 = (QuickinvestmentViewHolder) holder;
                holder1.setItem(filteredList.get(position));
                updateQuickinvestmentViewHolder(holder1, position);
                break;
            case 35:
                ReplaceCardsViewHolder replaceCardsViewHolder = (ReplaceCardsViewHolder) holder;
                replaceCardsViewHolder.setItem(filteredList.get(position));
                updateReplaceCardsViewHolder(replaceCardsViewHolder, position);
                break;

            case 36:
                L3_Detailed_ImgViewHolder imgViewHolder = (L3_Detailed_ImgViewHolder) holder;
                imgViewHolder.setItem(filteredList.get(position));
                updateL3_Detailed_ImgViewHolder(imgViewHolder, position);
                break;
            case 37:
                RewardBalanceViewHolder BalanceViewHolder = (RewardBalanceViewHolder) holder;
                BalanceViewHolder.setItem(filteredList.get(position));
                RewardBalanceCardsViewHolder(BalanceViewHolder, position);
                break;
            case 38:
                PaymentListLeftIconViewHolder paymentListLeftIconViewHolder = (PaymentListLeftIconViewHolder) holder;
                paymentListLeftIconViewHolder.setItem(filteredList.get(position));
                UpdatePaymentListLeftIconViewHolder(paymentListLeftIconViewHolder, position);
                break;
            case 39:
                PaymentCTAListViewHolder paymentCTAListViewHolder = (PaymentCTAListViewHolder) holder;
                paymentCTAListViewHolder.setItem(filteredList.get(position));
                UpdatePaymentCTAListViewHolder(paymentCTAListViewHolder, position);
                break;
            case 40:
                GridImgListViewHolder ImgListViewHolder = (GridImgListViewHolder) holder;
                ImgListViewHolder.setItem(filteredList.get(position));
                UpdateGridImgListViewHolder(ImgListViewHolder, position);
                break;

            case 41:
            case 60:
                GridTextListViewHolder gridTextListViewHolder = (GridTextListViewHolder) holder;
                gridTextListViewHolder.setItem(filteredList.get(position));
                UpdateGridTextListViewHolder(gridTextListViewHolder, position);
                break;

            case 42:
                updateAddNewPayeeTypeViewHolder((AddNewPayeeTypeViewHolder) holder, position);
                break;

            case 43:
                PayeeTypeRoundercornerViewHolder roundercornerViewHolder = (PayeeTypeRoundercornerViewHolder) holder;
                roundercornerViewHolder.setItem(filteredList.get(position));
                updatePayeeTypeRoundedCornerViewHolder((PayeeTypeRoundercornerViewHolder) holder, position);
                break;
            case 44:
                AccountsTypeRoundedCornerViewHolder accountsTypeRoundedCornerViewHolder = (AccountsTypeRoundedCornerViewHolder) holder;
                accountsTypeRoundedCornerViewHolder.setItem(filteredList.get(position));
                updateAccountsTypeRoundedCornerViewHolder((AccountsTypeRoundedCornerViewHolder) holder, position);
                break;

            case 45:
                LoanTypeRoundedCornerViewHolder loanTypeRoundedCornerViewHolder = (LoanTypeRoundedCornerViewHolder) holder;
                loanTypeRoundedCornerViewHolder.setItem(filteredList.get(position));
                updateLoansRoundedCornerViewHolder((LoanTypeRoundedCornerViewHolder) holder, position);
                break;

            case 46:
                BanksTypeRoundedCornerViewHolder banksTypeRoundedCornerViewHolder = (BanksTypeRoundedCornerViewHolder) holder;
                banksTypeRoundedCornerViewHolder.setItem(filteredList.get(position));
                updateBanksRoundedCornerTypeViewHolder((BanksTypeRoundedCornerViewHolder) holder, position);
                break;
            case 47:
                CurrencyTypeRoundedCornerViewHolder currencyTypeRoundedCornerViewHolder = (CurrencyTypeRoundedCornerViewHolder) holder;
                currencyTypeRoundedCornerViewHolder.setItem(filteredList.get(position));
                CurrencyTypeRoundedCornerViewHolder((CurrencyTypeRoundedCornerViewHolder) holder, position);
                break;
            case 48:
                SingleTypeViewHolderRoundedCorner singleTypeViewHolderRoundedCorner = (SingleTypeViewHolderRoundedCorner) holder;
                singleTypeViewHolderRoundedCorner.setItem(filteredList.get(position));
                updateSingleTypeViewHolderRoundedCorner((SingleTypeViewHolderRoundedCorner) holder, position);
                break;
            case 49:
                CardsTypeViewHolderRoundedCorner cardsTypeViewHolderRoundedCorner = (CardsTypeViewHolderRoundedCorner) holder;
                cardsTypeViewHolderRoundedCorner.setItem(filteredList.get(position));
                updateCardsTypeViewHolderRoundedCorner(cardsTypeViewHolderRoundedCorner, position);
                break;
            case 51:
                RppDashboardListViewHolder rppDashboardListViewHolder = (RppDashboardListViewHolder) holder;
                rppDashboardListViewHolder.setItem(filteredList.get(position));
                UpdateRppDashboardListViewHolder(rppDashboardListViewHolder, position);
                break;
            case 52:
                CreditCardDueListViewHolder creditCardDueListViewHolder = (CreditCardDueListViewHolder) holder;
                creditCardDueListViewHolder.setItem(filteredList.get(position));
                updateCreditCardDueListViewHolder(creditCardDueListViewHolder, position);
                break;
            case 53:
                SelectPaymentAmountListViewHolder selectPaymentAmountListViewHolder = (SelectPaymentAmountListViewHolder) holder;
                selectPaymentAmountListViewHolder.setItem(filteredList.get(position));
                updateSelectPaymentAmountListViewHolder(selectPaymentAmountListViewHolder, position);
                break;
            case 54:
                CurrencySelectViewHolder currencySelectViewHolder = (CurrencySelectViewHolder) holder;
                currencySelectViewHolder.setItem(filteredList.get(position));
                updateCurrencySelectViewHolder(currencySelectViewHolder, position);
                break;
            case 55:
                updateCurrencySellBuyViewHolder((CurrencySellBuyViewHolder) holder, position);
                break;
            case 56:
            case 66:
                updateChevronLinkViewHolder((ChevronLinkViewHolder) holder, position);
                break;
            case 59:
                updateSubSectionTooltipViewHolder((SubSectionTooltipTypeViewHolder) holder, position);
                break;
            case 61:
                CreditCardOverDueBlockedListViewHolder creditCardOverDueBlockedListViewHolder = (CreditCardOverDueBlockedListViewHolder) holder;
                creditCardOverDueBlockedListViewHolder.setItem(filteredList.get(position));
                updateCreditCardOverDueBlockedListViewHolder(creditCardOverDueBlockedListViewHolder, position);
                break;
            case 62:
                PermissionsListViewHolder permissionsListViewHolder = (PermissionsListViewHolder) holder;
                permissionsListViewHolder.setItem(filteredList.get(position));
                UpdatePermissionsTextListViewHolder(permissionsListViewHolder, position);
                break;
            case 63:
                BsSelectItemListViewHolder bsSelectItemListViewHolder = (BsSelectItemListViewHolder) holder;
                bsSelectItemListViewHolder.setItem(filteredList.get(position));
                UpdateBsSelectItemTextListViewHolder(bsSelectItemListViewHolder, position);
                break;
            case 65:
                updateLocateATMViewHolder((LocateATMViewHolder) holder, position);
                break;
            case 67:
                PayeeInformationViewHolder payeeInformationViewHolder = (PayeeInformationViewHolder) holder;
                payeeInformationViewHolder.setItem(filteredList.get(position));
                updatePayeeInfoViewHolder(payeeInformationViewHolder, position);
                break;

            case 68:
                TransactionsViewHolder transactionsViewHolder = (TransactionsViewHolder) holder;
                transactionsViewHolder.setItem(filteredList.get(position));
                updateTransactionViewHolder(transactionsViewHolder, position);
                break;

            case 69:
                BeneficiaryViewHolder beneficiaryViewHolder = (BeneficiaryViewHolder) holder;
                beneficiaryViewHolder.setItem(filteredList.get(position));
                updateBeneficiaryViewHolder(beneficiaryViewHolder, position);
                break;

            case 70:
                EnhancementViewHolder enhancementViewHolder = (EnhancementViewHolder) holder;
                enhancementViewHolder.setItem(filteredList.get(position));
                updateEnhancementViewHolder(enhancementViewHolder, position);
                break;

            case 71:
                CasaTransactionViewHolder casaTransactionViewHolder = (CasaTransactionViewHolder) holder;
                casaTransactionViewHolder.setItem(filteredList.get(position));
                updateCasaTranscationViewHolder(casaTransactionViewHolder, position);
                break;

            default:
                // Unhandled types arrive here with a SingleTypeViewHolder, since
                // onCreateViewHolder's default branch created one.
                SingleTypeViewHolder def = (SingleTypeViewHolder) holder;
                def.setItem(filteredList.get(position));
                updateSingleTypeViewHolder(def, position);
                break;
        }
    }

    /**
     * Inflates the layout for a view type and wraps it in its holder. Inflation uses the adapter's
     * context and does not attach to the parent, as RecyclerView adds the view itself. Types that
     * share a holder differ only in layout: 9, 12, 50, 57 and 58 give SectionTypeViewHolder, 1 and
     * 64 PayeeTypeViewHolder, 41 and 60 GridTextListViewHolder, 56 and 66 ChevronLinkViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 1:
                View v1 = inflater.inflate(R.layout.citi_list_layout_payees, parent, false);
                viewHolder = new PayeeTypeViewHolder(v1);
                break;

            case 2:
                View v2 = inflater.inflate(R.layout.citi_list_layout_cards, parent, false);
                viewHolder = new CardsTypeViewHolder(v2);
                break;

            case 3:
                View v3 = inflater.inflate(R.layout.citi_list_layout_currency, parent, false);
                viewHolder = new CurrencyTypeViewHolder(v3);
                break;

            case 4:
                View v4 = inflater.inflate(R.layout.citi_list_layout_loan, parent, false);
                viewHolder = new LoanTypeViewHolder(v4);
                break;

            case 5:
                View v5 = inflater.inflate(R.layout.citi_list_layout_single, parent, false);
                viewHolder = new SingleTypeViewHolder(v5);
                break;

            case 6:
                View v6 = inflater.inflate(R.layout.citi_list_layout_accounts, parent, false);
                viewHolder = new AccountsTypeViewHolder(v6);
                break;

            case 7:
                View v7 = inflater.inflate(R.layout.citi_list_layout_addnew, parent, false);
                viewHolder = new AddNewTypeViewHolder(v7);
                break;
            case 8:
                View v8 = inflater.inflate(R.layout.citi_list_layout_banks, parent, false);
                viewHolder = new BanksTypeViewHolder(v8);
                break;
            case 9:
                View v9 = inflater.inflate(R.layout.citi_list_layout_section, parent, false);
                viewHolder = new SectionTypeViewHolder(v9);
                break;
            case 10:
                View v10 = inflater.inflate(R.layout.citi_list_layout_invest_wealth, parent, false);
                viewHolder = new InvestWealthTypeViewHolder(v10);
                break;
            case 11:
                View v11 = inflater.inflate(R.layout.citi_list_layout_transjournal, parent, false);
                viewHolder = new TransJournalHoldingsTypeViewHolder(v11);
                break;
            case 12:
                View v12 = inflater.inflate(R.layout.citi_list_layout_trans_section, parent, false);
                viewHolder = new SectionTypeViewHolder(v12);
                break;
            case 13:
                View v13 = inflater.inflate(R.layout.citi_list_layout_cardsattop, parent, false);
                viewHolder = new CardsAtTopTypeViewHolder(v13);
                break;
            case 14:
                View v14 = inflater.inflate(R.layout.citi_list_layout_left_rigt_single, parent, false);
                viewHolder = new SingleLeftRightTypeViewHolder(v14);
                break;
            case 15:
                View v15 = inflater.inflate(R.layout.citi_list_layout_cards_with_right_icon_subline2, parent, false);
                viewHolder = new CardsWithSublineTypeViewHolder(v15);
                break;
            case 16:
                View v16 = inflater.inflate(R.layout.citi_list_layout_cards_with_subline_link, parent, false);
                viewHolder = new CardsWithSublineLinkTypeViewHolder(v16);
                break;
            case 17:
                View v17 = inflater.inflate(R.layout.citi_list_mobile_token, parent, false);
                viewHolder = new CardsMobileTokenTypeViewHolder(v17);
                break;
            case 18:
                View v18 = inflater.inflate(R.layout.citi_list_cards_layout, parent, false);
                viewHolder = new CreditCardsTypeViewHolder(v18);
                break;
            case 19:
                View v19 = inflater.inflate(R.layout.citi_trans_wo_separator, parent, false);
                viewHolder = new TransactionWoSeparator(v19);
                break;
            case 20:
                View v20 = inflater.inflate(R.layout.citi_list_more_less_type, parent, false);
                viewHolder = new MoreLessTypeViewHolder(v20);
                break;
            case 21:
                View v21 = inflater.inflate(R.layout.citi_list_l3_detailed_view, parent, false);
                viewHolder = new L3_DetailedType(v21);
                break;
            case 22:
                View v22 = inflater.inflate(R.layout.credit_card_transaction_list_dual_line, parent, false);
                viewHolder = new CreditCardsTransViewHolder(v22);
                break;
            case 23:
                View v23 = inflater.inflate(R.layout.horizontal_error_layout, parent, false);
                viewHolder = new ErrorViewHolder(v23);
                break;

            case 24:
                View v24 = inflater.inflate(R.layout.product_cell_layout, parent, false);
                viewHolder = new ProductViewHolder(v24);
                break;

            case 25:
                View v25 = inflater.inflate(R.layout.citi_list_layout_section_profile, parent, false);
                viewHolder = new ProfileSectionTypeViewHolder(v25);
                break;
            case 26:
                View v26 = inflater.inflate(R.layout.citi_list_layout_profile, parent, false);
                viewHolder = new ProfileViewHolder(v26);
                break;
            case 27:
                View v27 = inflater.inflate(R.layout.citi_ccy_depo_more, parent, false);
                viewHolder = new CcyDepoMoreViewHolder(v27);
                break;

            case 28:
                View v28 = inflater.inflate(R.layout.deposit_ccy_layout, parent, false);
                viewHolder = new CurrencyDepositViewHolder(v28);
                break;

            case 29:
                View v29 = inflater.inflate(R.layout.list_notifications_item, parent, false);
                viewHolder = new NotificationsViewHolder(v29);
                break;

            case 30:
                View v30 = inflater.inflate(R.layout.week_single_day_layout, parent, false);
                viewHolder = new WeekCalendarViewHolder(v30);
                break;

            case 31:
                View v31 = inflater.inflate(R.layout.citi_list_layout_single_selectable, parent, false);
                viewHolder = new SingleSelectableViewHolder(v31);
                break;

            case 32:
                View v32 = inflater.inflate(R.layout.quick_invest_tooltip_layout, parent, false);
                viewHolder = new InvestToolTipViewHolder(v32);
                break;
            case 33:
                View v33 = inflater.inflate(R.layout.citi_list_layout_quick_investment, parent, false);
                viewHolder = new QuickinvestmentViewHolder(v33);
                break;
            case 35:
                View v35 = inflater.inflate(R.layout.citi_profile_block_cards, parent, false);
                viewHolder = new ReplaceCardsViewHolder(v35);
                break;
            case 36:
                View v36 = inflater.inflate(R.layout.citi_list_l3_detailed_img_view, parent, false);
                viewHolder = new L3_Detailed_ImgViewHolder(v36);
                break;
            case 37:
                View v37 = inflater.inflate(R.layout.citi_reward_balance_view, parent, false);
                viewHolder = new RewardBalanceViewHolder(v37);
                break;

            case 38:
                View paymentLeft = inflater.inflate(R.layout.citi_list_layout_payment_left_icon, parent, false);
                viewHolder = new PaymentListLeftIconViewHolder(paymentLeft);
                break;

            case 39:
                View ctaList = inflater.inflate(R.layout.cta_tertiary_layout_lefticon, parent, false);
                viewHolder = new PaymentCTAListViewHolder(ctaList);
                break;

            case 40:
                View img = inflater.inflate(R.layout.grid_list_img, parent, false);
                viewHolder = new GridImgListViewHolder(img);
                break;

            case 41:
                View txt = inflater.inflate(R.layout.grid_list_text, parent, false);
                viewHolder = new GridTextListViewHolder(txt);
                break;

            case 42:
                View addnew = inflater.inflate(R.layout.citi_list_layout_addnew_rounded_corner, parent, false);
                viewHolder = new AddNewPayeeTypeViewHolder(addnew);
                break;
            case 43:
                View payeenormalrouded_view = inflater.inflate(R.layout.citi_list_layout_payees_rounded_corner, parent, false);
                viewHolder = new PayeeTypeRoundercornerViewHolder(payeenormalrouded_view);
                break;
            case 44:
                View accountsrouded_view = inflater.inflate(R.layout.citi_list_layout_accounts_rounded_corner, parent, false);
                viewHolder = new AccountsTypeRoundedCornerViewHolder(accountsrouded_view);
                break;
            case 45:
                View loanrounded_viec = inflater.inflate(R.layout.citi_list_layout_loan_rounded_corner, parent, false);
                viewHolder = new LoanTypeRoundedCornerViewHolder(loanrounded_viec);
                break;
            case 46:
                View banksrounded_view = inflater.inflate(R.layout.citi_list_layout_banks_rounded_corner, parent, false);
                viewHolder = new BanksTypeRoundedCornerViewHolder(banksrounded_view);
                break;
            case 47:
                View currencyrouded_view = inflater.inflate(R.layout.citi_list_layout_currency_rounded_corner, parent, false);
                viewHolder = new CurrencyTypeRoundedCornerViewHolder(currencyrouded_view);
                break;
            case 48:
                View singlerounded_view = inflater.inflate(R.layout.citi_list_layout_single_rounded_corner, parent, false);
                viewHolder = new SingleTypeViewHolderRoundedCorner(singlerounded_view);
                break;
            case 49:
                View cardrounded_view = inflater.inflate(R.layout.citi_list_layout_cards_rounded_corner, parent, false);
                viewHolder = new CardsTypeViewHolderRoundedCorner(cardrounded_view);
                break;
            case 50:
                View v_payment_section = inflater.inflate(R.layout.citi_list_layout_section_payment, parent, false);
                viewHolder = new SectionTypeViewHolder(v_payment_section);
                break;
            case 51:
                View v38 = inflater.inflate(R.layout.citi_rpp_list_dashboard, parent, false);
                viewHolder = new RppDashboardListViewHolder(v38);
                break;

            case 52:
                View ccDue = inflater.inflate(R.layout.citi_list_layout_creditcards, parent, false);
                viewHolder = new CreditCardDueListViewHolder(ccDue);
                break;

            case 53:
                View amtSelectList = inflater.inflate(R.layout.citi_list_layout_payment_amount, parent, false);
                viewHolder = new SelectPaymentAmountListViewHolder(amtSelectList);
                break;

            case 54:
                View ccySelectList = inflater.inflate(R.layout.citi_list_layout_currency_sel_item, parent, false);
                viewHolder = new CurrencySelectViewHolder(ccySelectList);
                break;


            case 55:
                View ccySellBuyList = inflater.inflate(R.layout.citi_list_layout_currency_sell_buy_item, parent, false);
                viewHolder = new CurrencySellBuyViewHolder(ccySellBuyList);
                break;
            case 56:
                View chevron_left_right_roundedcorner = inflater.inflate(R.layout.citi_list_layout_chevron_round_corner, parent, false);
                viewHolder = new ChevronLinkViewHolder(chevron_left_right_roundedcorner);
                break;

            case 57:
                View v_payment_right_section = inflater.inflate(R.layout.citi_list_layout_section_payee, parent, false);
                viewHolder = new SectionTypeViewHolder(v_payment_right_section);
                break;

            case 58:
                View v_section_profile = inflater.inflate(R.layout.citi_list_layout_section_chevron, parent, false);
                viewHolder = new SectionTypeViewHolder(v_section_profile);
                break;
            case 59:
                View v_payment_subsection = inflater.inflate(R.layout.citi_list_layout_sub_section_tootltip, parent, false);
                viewHolder = new SubSectionTooltipTypeViewHolder(v_payment_subsection);
                break;
            case 60:
                View txt_payment = inflater.inflate(R.layout.grid_list_text_payment, parent, false);
                viewHolder = new GridTextListViewHolder(txt_payment);
                break;
            case 61:
                View overduecard = inflater.inflate(R.layout.citi_list_layout_creditcards_overdue, parent, false);
                viewHolder = new CreditCardOverDueBlockedListViewHolder(overduecard);
                break;
            case 62:
                View permissionsListItem = inflater.inflate(R.layout.permissions_list_item, parent, false);
                viewHolder = new PermissionsListViewHolder(permissionsListItem);
                break;
            case 63:
                View bsItemsList = inflater.inflate(R.layout.citi_list_layout_bs_select_item, parent, false);
                viewHolder = new BsSelectItemListViewHolder(bsItemsList);
                break;
            case 64:
                View payeenormalrouded_red_pack = inflater.inflate(R.layout.citi_list_layout_payees_redpacket, parent, false);
                viewHolder = new PayeeTypeViewHolder(payeenormalrouded_red_pack);
                break;
            case 65:
                View locateAtm = inflater.inflate(R.layout.citi_list_locate_atm, parent, false);
                viewHolder = new LocateATMViewHolder(locateAtm);
                break;
            case 66:
                View offers_round_view = inflater.inflate(R.layout.citi_list_layout_offers_list_round_corner, parent, false);
                viewHolder = new ChevronLinkViewHolder(offers_round_view);
                break;
            case 67:
                View payeeInfo = inflater.inflate(R.layout.citi_list_payout_info, parent, false);
                viewHolder = new PayeeInformationViewHolder(payeeInfo);
                break;
            case 68:
                View transactions = inflater.inflate(R.layout.citi_list_layout_transactions, parent, false);
                viewHolder = new TransactionsViewHolder(transactions);
                break;
            case 69:
                View beneficiaryView = inflater.inflate(R.layout.citi_list_layout_beneficiary, parent, false);
                viewHolder = new BeneficiaryViewHolder(beneficiaryView);
                break;
            case 70:
                View enhancementView = inflater.inflate(R.layout.citi_list_layout_enhancement, parent, false);
                viewHolder = new EnhancementViewHolder(enhancementView);
                break;
            case 71:
                View casaTransactionView = inflater.inflate(R.layout.citi_list_layout_casa_transcation, parent, false);
                viewHolder = new CasaTransactionViewHolder(casaTransactionView);
                break;

            // Unhandled types get the single-line layout, matching the default branch of
            // onBindViewHolder.
            default:
                View defaultViewV = inflater.inflate(R.layout.citi_list_layout_single, parent, false);
                viewHolder = new SingleTypeViewHolder(defaultViewV);
                break;
        }

        return viewHolder;
    }

    /**
     * Replaces the source list, copies it into the existing filtered list object and redraws. The
     * stored search text is not cleared, so headlines still bold the last query while the full
     * list is shown.
     */
    public void setDataItemsList(List<CitiRecyclerItem> dataItemsList) {
        this.dataItemsList = dataItemsList;

        // Null only after setFilteredList(null); then the new rows are not copied and nothing is
        // shown.
        if (filteredList != null) {

            this.filteredList.clear();
            this.filteredList.addAll(this.dataItemsList);
        }
        this.notifyDataSetChanged();

    }

    /**
     * Swaps in the caller's list without notifying, so the caller must notify. The next
     * publishResults clears and refills this very list.
     */
    public void setFilteredList(List<CitiRecyclerItem> filteredList) {
        this.filteredList = filteredList;
    }

    /**
     * Binds a currency deposit row (type 28): nation name, amount and flag, plus a horizontal bar
     * sized by getDisplayPercentage() once the bar view has been measured.
     */
    public void updateCurrencyDepositViewHolder(final CurrencyDepositViewHolder holder,
                                                int position) {

        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getHeadline() != null && !item.getHeadline().equals("")) {
            holder.ccyNationTxt.setText(item.getHeadline());
        }

        if (item.getAmountInSubline() != null && !item.getAmountInSubline().equals("")) {
            holder.ccyAmountText.setText(item.getAmountInSubline());
        }

        if (item.getCountryImg() != -1) {
            holder.nationnalFlag.setImageResource(item.getCountryImg());
        }

        // -1 means no bar and is checked before clamping, so it is not turned into 0. Example: 1.4
        // becomes 1 and -0.3 becomes 0, and the clamped value is written back into the item.
        if (item.getDisplayPercentage() != -1f) {

            // Clamp the share to the range 0..1
            if (item.getDisplayPercentage() < 0f)
                item.setDisplayPercentage(0f);

            else if (item.getDisplayPercentage() > 1f)
                item.setDisplayPercentage(1f);

            // Draw the bar once the view has been laid out and has a size
            holder.ccyAmountBar.post(new Runnable() {
                @Override
                public void run() {

                    // The bar must have non-zero width and height when this runs, since
                    // Bitmap.createBitmap rejects zero sizes.
                    int amountWidth = holder.ccyAmountBar.getWidth();
                    int amountHeight = holder.ccyAmountBar.getHeight();

                    // The theme lookups give colour resource ids that drawFigure resolves; the
                    // first is the filled part and the second the track.
                    holder.drawFigure(
                            CitiRecyclerAdaptor.getThemeBasedColorFor(CitiRecyclerAdaptor.this, R.attr.citiDepoCcyBar),
                            CitiRecyclerAdaptor.getThemeBasedColorFor(CitiRecyclerAdaptor.this, R.attr.citiGridLight),
                            amountWidth, amountHeight, item.getDisplayPercentage());
                    // Each bind draws a new bitmap, which the holder keeps in barBitmap and the
                    // image view shows through this drawable.
                    holder.ccyAmountBar.setImageDrawable(new BitmapDrawable(holder.ccyAmountBar.getResources(),
                            holder.barBitmap));
                    holder.ccyAmountBar.invalidate();

                }
            });
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

    }

    /**
     * Holder for product rows (type 24).
     */
    public class ProductViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView sublineOne;
        CardView bottomMsgView;
        ImageView rightArrow;
        TextView bottomText;
        ImageView rightIcon;


        ProductViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.pc_title);
            sublineOne = view.findViewById(R.id.pc_amount);
            bottomMsgView = view.findViewById(R.id.pc_bottomMsgView);
            bottomText = view.findViewById(R.id.pc_bottomText);
            rightArrow = view.findViewById(R.id.pc_right_arrow);
            rightIcon =  view.findViewById(R.id.pc_error_icon);
        }
    }

    /**
     * Holder for error rows (type 23).
     */
    public class ErrorViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_two;
        ImageView rightArrow;

        ErrorViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.h_errText);
            subline_two = view.findViewById(R.id.h_retryLink);
            rightArrow = view.findViewById(R.id.citi_h_error_imagview);
        }
    }

    /**
     * Holder for credit card transaction rows (type 22).
     */
    public class CreditCardsTransViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_two;
        ImageView rightArrow;


        CreditCardsTransViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_two = view.findViewById(R.id.subline_two);
            rightArrow = view.findViewById(R.id.rightArrow);
        }
    }

    public class L3_DetailedType extends RecyclerView.ViewHolder {
        TextView headline;
        TextView subline_one;

        /**
         * Holder for detailed rows (type 21); not a CitiBaseViewHolder, so it checks the
         * accessibility flag in its own setter.
         */
        L3_DetailedType(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
        }

        public void setListContentDesc(String s){
            if(AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(s);
            }
        }
    }

    public  class WeekCalendarViewHolder extends CitiBaseViewHolder {

        TextView weekDayText;
        TextView weekDateText;
        View weekDateCard;

        /**
         * Holder for week calendar days (type 30).
         */
        public WeekCalendarViewHolder(View view) {
            super(view);

            weekDayText = view.findViewById(R.id.citiWeekCalendarDay);
            weekDateText = view.findViewById(R.id.citiWeekCalendarDate);
            weekDateCard = view.findViewById(R.id.citiWeekCalendarDateCard);
        }
    }


    public class NotificationsViewHolder extends RecyclerView.ViewHolder {
        TextView headerTxtview;
        TextView countTextView;

        /**
         * Holder for notification rows (type 29).
         */
        public NotificationsViewHolder(View view) {
            super(view);

            headerTxtview = view.findViewById(R.id.tv_headline);
            countTextView = view.findViewById(R.id.tv_notifications);
        }

        public void setListContentDesc(String s){
            itemView.setContentDescription(s);
        }
    }


	/**
	 * Binds a product row (type 24). The headline is the regular part, a space and the styled part
	 * when both exist, otherwise whichever part is present; SpannableStringBuilder keeps any spans
	 * already in the styled part. Optional status icon, arrow and bottom message follow.
	 */
	public void updateProductViewHolder(ProductViewHolder holder, int position)
	{
		CitiRecyclerItem item = filteredList.get(position);
		setSection(item);

		// Regular part followed by the styled part, or whichever of the two is present
		CharSequence charSequence;
		// Example: regular "Savings" and styled "SGD 1,000" give "Savings SGD 1,000".
		if (item.getHeadlineStyled() != null && item.getHeadlineStyled().length() > 0) {
			if( item.getHeadlineRegular()!=null &&  item.getHeadlineRegular().length()>0)
			{
				SpannableStringBuilder s1= new SpannableStringBuilder(item.getHeadlineRegular()+" ");
				SpannableStringBuilder	 s2 = new SpannableStringBuilder(item.getHeadlineStyled());

				charSequence =s1.append(s2);
			}
			else {
				charSequence = item.getHeadlineStyled();
			}
		}else
		{
			charSequence = item.getHeadlineRegular();
		}

		holder.headline.setText(charSequence);

		if( item.getHeadlineColor()!=-1)
		{
			holder.headline.setTextColor(ContextCompat.getColor(context,
					item.getHeadlineColor()) ) ;
		}

		holder.sublineOne.setText(item.getSublineOne());

		if(item.getMsgIcon()!=-1) {
			holder.rightIcon.clearColorFilter();
			holder.rightIcon.setImageResource(item.getMsgIcon());
			holder.rightIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.rightIcon.setVisibility(View.GONE);
		}

		if(item.getArrowIcon()!=-1) {
			holder.rightArrow.clearColorFilter();
			holder.rightArrow.setImageResource(item.getArrowIcon());
			holder.rightArrow.setVisibility(View.VISIBLE);
		}
		else {
			holder.rightArrow.setVisibility(View.GONE);
		}
		// Bottom message colours are resource ids, defaulting to red text on a light red card when
		// the item gives none.
		if(item.getBottomMsg()!=null && !item.getBottomMsg().equals("")) {

			holder.bottomText.setText(item.getBottomMsg());
			if(item.getBottomMsgColor() != -1) {
				holder.bottomText.setTextColor(ContextCompat.getColor(context,
						item.getBottomMsgColor()));
			}else
			{
				holder.bottomText.setTextColor(ContextCompat.getColor(context,
						AppResources.color.citiTxtRed));
			}

			if(item.getBottomMsgBgColor()!= -1) {
				holder.bottomMsgView.setCardBackgroundColor(ContextCompat.getColor(context, item.getBottomMsgBgColor()));
			}else
			{
				holder.bottomMsgView.setCardBackgroundColor(ContextCompat.getColor(context, AppResources.color.citiLightRed));
			}
			holder.bottomMsgView.setVisibility(View.VISIBLE);
		}
		else {
			holder.bottomMsgView.setVisibility(View.GONE);
		}

		/************* Accessibility ************/
		if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
			holder.setListContentDesc(item.getContentDescpText());
		}
		setItemViewClickListener(holder, item, position);

		// Applied last, so an item text colour replaces the headline colour set above.
		setItemColor(holder.itemView, holder. headline, item);
	}

	/**
	 * Binds an error row (type 23): the message, an optional retry text from sublineTwo and an
	 * optional icon, with optional colours for both texts.
	 */
	public void updateErrorViewHolder(ErrorViewHolder holder, int position)
	{
		CitiRecyclerItem item = filteredList.get(position);
		setSection(item);
		holder.headline.setText(item.getHeadline());
		if((item.getSublineTwo()!=null && !item.getSublineTwo().equalsIgnoreCase("")) )
		{
			holder.subline_two.setVisibility(View.VISIBLE);
			holder.subline_two.setText(item.getSublineTwo());
		}
		else {
			holder.subline_two.setVisibility(View.GONE);
		}

		if(item.getRightIcon()!=-1) {
			holder.rightArrow.clearColorFilter();
			holder.rightArrow.setImageResource(item.getRightIcon());
			holder.rightArrow.setVisibility(View.VISIBLE);
		}
		else {
			holder.rightArrow.setVisibility(View.GONE);
		}

		if( item.getHeadlineColor()!=-1)
		{
			holder.headline.setTextColor(ContextCompat.getColor(context,
					item.getHeadlineColor()) ) ;
		}

		if( item.getSubLineTwoColor()!=-1)
		{
			holder.subline_two.setTextColor(ContextCompat.getColor(context,
					item.getSubLineTwoColor()));
		}

		/************* Accessibility ************/
		if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
			holder.setListContentDesc(item.getContentDescpText());
		}
		setItemViewClickListener(holder, item, position);
	}

	/**
	 * Binds a credit card transaction row (type 22). The headline comes from getSpannableTextFor,
	 * shows getCardsImg() as a right-hand compound drawable, and uses LinkMovementMethod so
	 * clickable spans in it respond to taps.
	 */
	public void updateL3_CreditCardsTransViewHolder(CreditCardsTransViewHolder holder, int position) {
		CitiRecyclerItem item = filteredList.get(position);
		setSection(item);

		CharSequence charSequence = getSpannableTextFor(item);

		holder.headline.setText(charSequence);
		if (item.getCardsImg() != -1) {
			holder.headline.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, item.getCardsImg()), null);
		} else {
			holder.headline.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		holder.headline.setMovementMethod(LinkMovementMethod.getInstance());
		if ((item.getSublineTwo() != null && !item.getSublineTwo().equalsIgnoreCase(""))) {
			holder.subline_two.setVisibility(View.VISIBLE);
			holder.subline_two.setText(item.getSublineTwo());
		} else {
			holder.subline_two.setVisibility(View.GONE);
		}

		if (item.getRightIcon() != -1) {
			holder.rightArrow.clearColorFilter();
			holder.rightArrow.setImageResource(item.getRightIcon());
			holder.rightArrow.setVisibility(View.VISIBLE);
		} else {
			holder.rightArrow.setVisibility(View.GONE);
		}

		if (item.getHeadlineColor() != -1) {
			holder.headline.setTextColor(ContextCompat.getColor(context,
					item.getHeadlineColor()));
		}

		if (item.getSubLineTwoColor() != -1) {
			holder.subline_two.setTextColor(ContextCompat.getColor(context,
					item.getSubLineTwoColor()));
		}

		/************* Accessibility ************/
		if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
			holder.setListContentDesc(item.getContentDescpText());
		}
		setItemViewClickListener(holder, item, position);
	}

	/**
	 * Binds a detailed row (type 21); it installs no tap handler.
	 */
	public void updateL3_DetailedTypeViewHolder(L3_DetailedType holder, int position) {
		CitiRecyclerItem item = filteredList.get(position);
		setSection(item);

		if (item.getHeadline() != null && !item.getHeadline().equalsIgnoreCase("")) {
			holder.headline.setText(item.getHeadline());
		}

		if (item.getSublineOne() != null && !item.getSublineOne().equalsIgnoreCase("")) {
			holder.subline_one.setText(item.getSublineOne());
		}

		/************* Accessibility ************/
		if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
			holder.setListContentDesc(item.getContentDescpText());
		}
	}

	/**
	 * Binds a notification row (type 29): a title plus a count that hides when empty; no tap
	 * handler.
	 */
	public void updateNotificationsViewHolder(NotificationsViewHolder holder, int position) {
		CitiRecyclerItem item = filteredList.get(position);

		setSection(item);

		if (item.getHeadline() != null && !item.getHeadline().equals("")) {
			holder.headerTxtview.setText(item.getHeadline());
		}

		if (item.getSublineOne() != null && !item.getSublineOne().equals("")) {
			holder.countTextView.setVisibility(View.VISIBLE);
			holder.countTextView.setText(item.getSublineOne());
		} else {
			holder.countTextView.setVisibility(View.GONE);
		}

		/************* Accessibility ************/
		if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
			holder.setListContentDesc(item.getContentDescpText());
		}
	}

	/**
	 * Binds a week calendar day (type 30). The day name is the locale helper's entry at getDay() +
	 * 1, upper-cased and cut to its first three characters, so that entry must exist and have at
	 * least three characters; the date shows the day-of-month number. Selected days get white text
	 * on the selected-date drawable, others the digits colour on white.
	 */
	public void updateWeekCalendarViewHolder(WeekCalendarViewHolder holder, int position) {
		CitiRecyclerItem item = filteredList.get(position);
		setSection(item);

		if(item.getDate()!= null) {
			int day = item.getDate().getDay();
			holder.weekDayText.setText(util.getWeekDayNames()[day + 1].toUpperCase().substring(0, 3));
			String date = item.getDate().getDate() + "";
			holder.weekDateText.setText(date);
		}

		if (item.isSelected()) {
			holder.weekDateText.setTextColor(ContextCompat.getColor(holder.weekDateText.getContext(), AppResources.color.citiWhite));
			holder.weekDateCard.setBackground(ContextCompat.getDrawable(holder.weekDateCard.getContext(),  AppResources.drawable.selected_date));
		} else {
			holder.weekDateText.setTextColor(ContextCompat.getColor(holder.weekDayText.getContext(),
					AppResources.color.mfa_digits_color));
			holder.weekDateCard.setBackgroundColor(ContextCompat.getColor(holder.weekDateCard.getContext(),  AppResources.color.citiWhite));
		}
		setItemViewClickListener(holder, item, position);

	}

	/**
	 * Tints an icon with the citiPressed colour. The view must already hold a drawable, since the
	 * filter is set on getDrawable(); null views are skipped.
	 */
	private void setColorTo(ImageView imageView) {
		if (imageView != null) {
			imageView.getDrawable().
					setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context,
							rightIconColor), PorterDuff.Mode.SRC_IN));
		}
	}

	/**
	 * Variant of the row tap handler used by selectable rows. After the usual bookkeeping and
	 * callback it sets the tapped item's selected flag to whether selectionText is non-null; the
	 * text view itself is not read. The new flag is drawn the next time the row binds.
	 */
	private void setItemViewClickListener(final CitiBaseViewHolder holder, final CitiRecyclerItem item, final int position, final TextView selectionText) {
		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clear loading state of the previously clicked item
				if((CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this) != null)
						&& (CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this) != item))
				{
					CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this).setLoading(false);
					notifyDataSetChanged();
				}

				// Single selection: deselect the previously clicked item
				if((CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this) != null) && !item.isMultiSelection()
						&& (CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this) != item))
				{
					CitiRecyclerAdaptor.getLastCitiRecyclerItem(CitiRecyclerAdaptor.this).setSelected(false);
					notifyDataSetChanged();
				}

				CitiRecyclerAdaptor.setLastCitiRecyclerItem(CitiRecyclerAdaptor.this, item);

				if(citiRecyclerViewClickListener!=null) {
					citiRecyclerViewClickListener.onCellClicked(holder, holder.itemView, position, (CitiRecyclerDataItem) item);
				}

				if(null != selectionText)
				{
					item.setSelected(true);
				}else
				{
					item.setSelected(false);
				}


			}
		});
	}

	/**
	 * Overload that also takes the profile link listener used by card rows with a sub-link (type
	 * 15); the rest of its setup matches the base constructor.
	 */
	public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
							   CitiRecyclerViewClickListener popUpItemClickHandler,
							   CitiProfileLinkBtnClickListener citiProfileLinkBtnClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiProfileLinkBtnClickListener = citiProfileLinkBtnClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	/**
	 * Overload for lists containing add-new rows (types 7 and 42).
	 */
	public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
							   CitiRecyclerViewClickListener popUpItemClickHandler,
							   CitiRecyclerAddNewClickListener addNewClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.addNewClickListener = addNewClickListener;
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	/**
	 * Adds a tooltip listener for profile section and sub-section headers on top of the add-new
	 * listener.
	 */
	public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
							   CitiRecyclerViewClickListener popUpItemClickHandler,
							   CitiRecyclerAddNewClickListener addNewClickListener,
							   CitiToolTipBtnClickListener citiTooltipBtnClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.addNewClickListener = addNewClickListener;
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiTooltipBtnClickListener = citiTooltipBtnClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	/**
	 * Adds the modifier listener used by journal rows (type 11) on top of the add-new listener.
	 */
	public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
							   CitiRecyclerViewClickListener popUpItemClickHandler,
							   CitiRecyclerAddNewClickListener addNewClickListener,
							   CitiRecyclerModifierClickListener citiRecyclerModifierClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.addNewClickListener = addNewClickListener;
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiRecyclerModifierClickListener = citiRecyclerModifierClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	/**
	 * Modifier listener without the add-new listener.
	 */
	public	CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
								CitiRecyclerViewClickListener popUpItemClickHandler,
								CitiRecyclerModifierClickListener citiRecyclerModifierClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiRecyclerModifierClickListener = citiRecyclerModifierClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	/**
	 * The only overload that sets the more/less listener needed by types 20 and 27; note that
	 * listener precedes the row listener in the parameter list.
	 */
	public	CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
								CitiMoreButtonClickListener citiMoreButtonClickListener,
								CitiRecyclerViewClickListener popUpItemClickHandler
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiMoreButtonClickListener = citiMoreButtonClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

	/**
	 * Sets the section button and tooltip listeners used by profile section headers (type 25).
	 */
	public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
							   CitiRecyclerViewClickListener popUpItemClickHandler,
							   CitiSectionBtnClickListener citiSectionBtnClickListener,
							   CitiToolTipBtnClickListener citiTooltipBtnClickListener
	) {
		this.context = context;
		this.dataItemsList = dataItemsList;
		filteredList = new ArrayList<CitiRecyclerItem>();
		filteredList.addAll(this.dataItemsList);
		this.citiRecyclerViewClickListener = popUpItemClickHandler;
		this.citiSectionBtnClickListener = citiSectionBtnClickListener;
		this.citiTooltipBtnClickListener = citiTooltipBtnClickListener;
		this.rightIconColor = getThemeBasedColor(AppResources.attr.citiPressed);
		this.rightLodingIconColor = getThemeBasedColor(AppResources.attr.citiActive);
		filter = new DefaultCitiFilter(this);
		this.setHasStableIds(true);
		initFonts();
	}

    /**
     * Sets the info listener used by onPayeeInfoIconClicked; the info listener comes first in the
     * parameter list.
     */
    public CitiRecyclerAdaptor(Context context,
                               List<CitiRecyclerItem> dataItemsList,
                               CitiInfoBtnClickListener citiInfoBtnClickListener,
                               CitiRecyclerViewClickListener citiRecyclerViewClickListener) {
        this.context = context;
        this.dataItemsList = dataItemsList;
        this.filteredList = new ArrayList<>();
        this.filteredList.addAll(this.dataItemsList);
        this.citiInfoBtnClickListener = citiInfoBtnClickListener;
        this.citiRecyclerViewClickListener = citiRecyclerViewClickListener;

        rightIconColor = getThemeBasedColor(R.attr.citiPressed);
        rightLodingIconColor = getThemeBasedColor(R.attr.citiActive);
        filter = new DefaultCitiFilter(this);
        this.setHasStableIds(true);
        initFonts();
    }

    /**
     * Sets the listener for beneficiary spannable text (type 69).
     */
    public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
                               CitiSpannableClickListener citispannableclicklistener, CitiRecyclerViewClickListener citiRecyclerViewClickListener) {
        this.context = context;
        this.dataItemsList = dataItemsList;
        this.filteredList = new ArrayList<>();
        this.filteredList.addAll(this.dataItemsList);
        this.citiRecyclerViewClickListener = citiRecyclerViewClickListener;
        this.citispannableclicklistener = citispannableclicklistener;
        rightIconColor = getThemeBasedColor(R.attr.citiPressed);
        rightLodingIconColor = getThemeBasedColor(R.attr.citiActive);
        filter = new DefaultCitiFilter(this);
        this.setHasStableIds(true);
        initFonts();
    }


    /**
     * Keeps data rows whose headline or either subline contains the trimmed query, ignoring case,
     * together with section headers that still have matching rows under them.
     */
    public class DefaultCitiFilter extends Filter {

        /**
         * The adapter this filter redraws; the constructors pass this adapter.
         */
        private CitiRecyclerAdaptor mAdapter;
        /**
         * Last row added to the result during a pass; reset at the start of each pass.
         */
        private CitiRecyclerItem prevItem;

        private DefaultCitiFilter(CitiRecyclerAdaptor mAdapter) {
            this.mAdapter = mAdapter;

        }

        /**
         * Runs on Filter's worker thread, reading the source list while the main thread may still
         * be binding; it writes only the search text and the started flag back to the adapter.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults results = new FilterResults();
            try {
                CitiRecyclerAdaptor.setFilteringStarted(CitiRecyclerAdaptor.this, true);
                // Results are built in a new list here and copied into the filtered list on the
                // main thread in publishResults.
                List<CitiRecyclerItem> filtered = new ArrayList<>();
                prevItem = null;

                // A null query throws here. The outer catch swallows it, returning results with
                // count 0 and no values, which leaves the filtered list empty.
                if (charSequence.length() == 0) {
                    filtered
                            .addAll(CitiRecyclerAdaptor.getDataItemsList(CitiRecyclerAdaptor.this));
                } else {
                    // Worked example for "car": rows Header A, "Car loan", Header B, "House",
                    // Header C, "Car card". Header A and Car loan are added, then Header B;
                    // "House" fails and leaves prevItem on Header B; Header C replaces Header B;
                    // Car card is added. Result: Header A, Car loan, Header C, Car card, with
                    // count 2.
                    for (int i = 0; i < CitiRecyclerAdaptor.getDataItemsList(CitiRecyclerAdaptor.this).size(); i++) {
                        try {
                            final CitiRecyclerItem item = (CitiRecyclerItem) CitiRecyclerAdaptor
                                    .getDataItemsList(CitiRecyclerAdaptor.this).get(i);
                            // Data rows are tested against the query; sections and any other row
                            // kind are added unconditionally, apart from the section pruning
                            // below.
                            if (item instanceof CitiRecyclerDataItem) {
                                if (!StringUtils.isNullOrEmpty(item.getHeadline()) && item.getHeadline().toLowerCase().contains(charSequence.toString().toLowerCase().trim())
                                        || !StringUtils.isNullOrEmpty(item.getSublineOne()) && item.getSublineOne().toLowerCase().contains(charSequence.toString().toLowerCase().trim())
                                        || !StringUtils.isNullOrEmpty(item.getSublineTwo()) && item.getSublineTwo().toLowerCase().contains(charSequence.toString().toLowerCase().trim())) {
                                    filtered.add(item);
                                    prevItem = item;
                                    results.count++;
                                }
                            } else if (item instanceof CitiRecyclerSectionItem && prevItem instanceof CitiRecyclerSectionItem) {
                                // A section directly after another section: the earlier one has no matches
                                filtered.remove(prevItem);
                                filtered.add(item);
                                prevItem = item;
                            } else {
                                // Rows that are neither data rows nor sections always stay, and
                                // they also end a run of sections.
                                filtered.add(item);
                                prevItem = item;
                            }
                        } catch (Exception e) {
                            //Do Nothing
                        }
                    }
                    try {
                        // A trailing section has no matching items below it
                        if (prevItem instanceof CitiRecyclerSectionItem) {
                            filtered.remove(prevItem);
                        }
                    } catch (Exception e) {
                        //Do Nothing
                    }

                }
                System.out.println("Filtered Result : " + filtered.size());
                results.values = filtered;
                // Written last, so rows bound before publishResults arrives still highlight the
                // previous query.
                CitiRecyclerAdaptor.setSearchText(CitiRecyclerAdaptor.this, charSequence.toString());
            } catch (Exception e) {
                //Do Nothing
            }
            return results;
        }

        /**
         * Runs on the main thread. It copies the result into the adapter's existing filtered list
         * instead of replacing it, so references from getFilteredList stay valid, then points the
         * result at that list before telling the search listener. A pass that throws before
         * setting values leaves them null, which empties the list.
         */
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<CitiRecyclerItem> live = CitiRecyclerAdaptor.getFilteredList(CitiRecyclerAdaptor.this);
            if (live != null) {
                live.clear();
                if (filterResults.values != null) {
                    live.addAll((List<CitiRecyclerItem>) filterResults.values);
                    filterResults.values = live;
                }
            }
            if (CitiRecyclerAdaptor.getSearchResultListener(CitiRecyclerAdaptor.this) != null) {
                // The result holder filled here is the one applySearch created together with the
                // listener.
                CitiRecyclerAdaptor.getFilteredResults(CitiRecyclerAdaptor.this).setCount(filterResults.count);
                CitiRecyclerAdaptor.getFilteredResults(CitiRecyclerAdaptor.this).setCitiRecyclerItemList((List<CitiRecyclerItem>) filterResults.values);
                CitiRecyclerAdaptor.getSearchResultListener(CitiRecyclerAdaptor.this)
                        .onReceiveSearchResults(charSequence, CitiRecyclerAdaptor.getFilteredResults(CitiRecyclerAdaptor.this));
            }
            // Redraws every row, which also re-runs setSection and the search highlighting.
            mAdapter.notifyDataSetChanged();
        }
    }


    //Payee Type view holder
    public class PayeeTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        View separator;
        FrameLayout initialFL;
        FrameLayout innerFL;
        TextView initialTextView;
        ImageView overseaseImage;


        /**
         * Holder for payee rows (types 1 and 64); tints tick and spinner at creation.
         */
        PayeeTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
            subline_one = itemView.findViewById(R.id.subline_one);
            progressBar = itemView.findViewById(R.id.progress_bar);
            separator = itemView.findViewById(R.id.separator);
            contact_tick = itemView.findViewById(R.id.contact_tick);
            initialFL = itemView.findViewById(R.id.initialFL);
            innerFL = itemView.findViewById(R.id.innerFL);
            initialTextView = itemView.findViewById(R.id.initialTextView);
            overseaseImage = itemView.findViewById(R.id.overseaseImage);
            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    //Class for Bank Types view holder
    public class BanksTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        TextView subline_two;
        TextView verticalSeparator;
        TextView instantTransferTextview;

        /**
         * Holder for plain bank rows (type 8); tints tick and spinner at creation.
         */
        BanksTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
            subline_one = itemView.findViewById(R.id.subline_one);
            subline_two = itemView.findViewById(R.id.subline_two);
            verticalSeparator = itemView.findViewById(R.id.verticalSeparator);
            progressBar = itemView.findViewById(R.id.progress_bar);
            contact_tick = itemView.findViewById(R.id.contact_tick);
            instantTransferTextview = itemView.findViewById(R.id.instantTransfTextview);

            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    //Class for Accounts Type view holder
    public class AccountsTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        ImageView img_country;
        CitiFlowLayout bottomLayout;
        ChipView chipView;
        TextView tagTextView;


        /**
         * Holder for plain account rows (type 6); tints tick and spinner at creation.
         */
        AccountsTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
            subline_one = itemView.findViewById(R.id.countrySubline);
            progressBar = itemView.findViewById(R.id.progress_bar);
            contact_tick = itemView.findViewById(R.id.contact_tick);
            img_country = itemView.findViewById(R.id.img_country);
            bottomLayout = itemView.findViewById(R.id.bottomLayout);
            chipView = itemView.findViewById(R.id.chip_global_wallet);
            tagTextView = itemView.findViewById(R.id.tagTypeTextview);

            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    // Class for Cards @ Top Type view holder
    public class CardsAtTopTypeViewHolder extends CitiBaseViewHolder {
        ImageView img_cards;
        TextView headline;
        TextView sublineOne;
        TextView sublineOneAmount;
        TextView sublineTwo;
        TextView sublineTwoDate;
        LinearLayout sublineOneLayout;
        LinearLayout sublineTwoLayout;
        TextView cerditcardpill;

        /**
         * Holder for card rows with extra lines (type 13); it looks up no tick or spinner, so its
         * state helpers only change the item and the view's flags.
         */
        CardsAtTopTypeViewHolder(View itemView) {
            super(itemView);
            img_cards = itemView.findViewById(R.id.img_cards);
            headline = itemView.findViewById(R.id.headline);
            sublineOne = itemView.findViewById(R.id.sublineOne);
            sublineOneAmount = itemView.findViewById(R.id.sublineOneAmount);
            sublineTwo = itemView.findViewById(R.id.sublineTwo);
            sublineTwoDate = itemView.findViewById(R.id.sublineTwoDate);
            sublineOneLayout = itemView.findViewById(R.id.sublineOneLayout);
            sublineTwoLayout = itemView.findViewById(R.id.sublineTwoLayout);
            cerditcardpill = itemView.findViewById(R.id.overdueblocked);

        }
    }


    //Class for CardsWithSublineTypeViewHolder View
    public class CardsWithSublineTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        View separator;
        FrameLayout rightLL;
        ImageView img_cards;
        ImageView rightArrow;
        CitiShimmerLayout citiShimmerLayout;
        LinearLayout cardsWithRightIconLL;
        TextView cardstatus;
        TextView sublink;
        RelativeLayout imgoverlayrl;
        ImageView img_overlay;
        TextView cerditcardpill;

        /**
         * Holder for card rows with a right icon (type 15); tints tick and spinner at creation.
         */
        CardsWithSublineTypeViewHolder(View itemView) {
            super(itemView);

            headline = itemView.findViewById(R.id.headline);
            subline_one = itemView.findViewById(R.id.subline_one);
            progressBar = itemView.findViewById(R.id.progress_bar);
            separator = itemView.findViewById(R.id.separator);
            contact_tick = itemView.findViewById(R.id.contact_tick);
            rightLL = itemView.findViewById(R.id.rightLL);
            img_cards = itemView.findViewById(R.id.img_cards);
            rightArrow = itemView.findViewById(R.id.rightArrow);
            citiShimmerLayout = itemView.findViewById(R.id.cardsShimmerSL);
            cardsWithRightIconLL = itemView.findViewById(R.id.cardsWithRightIconLL);
            cardstatus = itemView.findViewById(R.id.cardstatus);
            sublink = itemView.findViewById(R.id.subline_link);
            imgoverlayrl = itemView.findViewById(R.id.img_bg);
            img_overlay = itemView.findViewById(R.id.img_overlay);
            cerditcardpill = itemView.findViewById(R.id.overdueblocked);

            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }


    public class PayeeTypeRoundercornerViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;

        View separator;

        FrameLayout initialFL;
        FrameLayout innerFL;
        TextView initialTextView;

        ImageView overseaseImage;

        TextView payeeTypeTextView;

        /**
         * Holder for rounded payee rows (type 43); assigns the inherited parentLayout and
         * separator that the rounded bind toggles.
         */
        PayeeTypeRoundercornerViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
            progressBar = view.findViewById(R.id.progress_bar);
            separator = view.findViewById(R.id.separator);
            contact_tick = view.findViewById(R.id.contact_tick);
            initialFL = view.findViewById(R.id.initialFL);
            innerFL = view.findViewById(R.id.innerFL);
            initialTextView = view.findViewById(R.id.initialTextView);
            overseaseImage = view.findViewById(R.id.overseaseImage);
            parentLayout = view.findViewById(R.id.parentLayout);
            separator = view.findViewById(R.id.separator);
            payeeTypeTextView = view.findViewById(R.id.Payeetype);

            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    public class AccountsTypeRoundedCornerViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;

        ImageView img_country;

        CitiFlowLayout bottomLayout;
        ChipView chipView;

        /**
         * Holder for rounded account rows (type 44).
         */
        AccountsTypeRoundedCornerViewHolder(View view) {
            super(view);
            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.countrySubline);
            progressBar = view.findViewById(R.id.progress_bar);

            contact_tick = view.findViewById(R.id.contact_tick);

            img_country = view.findViewById(R.id.img_country);
            bottomLayout = view.findViewById(R.id.bottomLayout);
            chipView = view.findViewById(R.id.chip_global_wallet);
            unselected = view.findViewById(R.id.unselected_circle);
            parentLayout = view.findViewById(R.id.parentLayout);
            separator = view.findViewById(R.id.separator);

            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    public class BanksTypeRoundedCornerViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;
        TextView subline_two;
        TextView verticalSeparator;

        TextView instantTransferTextview;

        /**
         * Holder for rounded bank rows (type 46).
         */
        BanksTypeRoundedCornerViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
            subline_two = view.findViewById(R.id.subline_two);
            verticalSeparator = view.findViewById(R.id.verticalSeparator);
            progressBar = view.findViewById(R.id.progress_bar);
            contact_tick = view.findViewById(R.id.contact_tick);

            unselected = view.findViewById(R.id.unselected_circle);
            instantTransferTextview = view.findViewById(R.id.instantTransfTextview);
            parentLayout = view.findViewById(R.id.parentLayout);
            separator = view.findViewById(R.id.separator);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }


    public class CurrencyDepositViewHolder extends CitiBaseViewHolder {
        ImageView nationnalFlag;
        TextView ccyNationTxt;
        TextView ccyAmountText;
        ImageView ccyAmountBar;

        Bitmap  barBitmap;
        Canvas  barCanvas;


        /**
         * Holder for currency deposit rows (type 28); it keeps the last drawn bar bitmap and
         * canvas between binds.
         */
        CurrencyDepositViewHolder(View view) {
            super(view);

            nationnalFlag = view.findViewById(R.id.nationalFlag);
            ccyNationTxt = view.findViewById(R.id.ccyNationTxt);
            ccyAmountText = view.findViewById(R.id.ccyAmountText);
            ccyAmountBar = view.findViewById(R.id.ccyAmountBar);
        }

        // Draws a full-width background bar, then a bar filled up to the given fraction of the width
        private void drawFigure(int barColor, int backgroundColor, int w, int h, float percent)
        {
            // RGB_565 has no alpha channel, so the bitmap is first filled with white and the
            // rounded corners show white rather than transparency.
            barBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            barCanvas = new Canvas(barBitmap);

            int chipBtnBgColor = ContextCompat.getColor(ccyAmountBar.getContext(), R.color.citiWhite);
            barCanvas.drawColor(chipBtnBgColor);

            Paint barPaint = new Paint();
            // Both colours arrive as resource ids and are resolved with the adapter's context.
            barPaint.setColor(ContextCompat.getColor(context, backgroundColor));

            barPaint.setStyle(Paint.Style.FILL);
            RectF rect1 = new RectF(0,0, w, h);
            // Corner radii are 16 px across and the full height down, giving rounded ends.
            // Example: width 400, height 24 and percent 0.25 draw a track from 0 to 400 and a fill
            // from 0 to 100.
            barCanvas.drawRoundRect(rect1, 16.0f, h, barPaint);

            barPaint.setColor(ContextCompat.getColor(context, barColor));
            barPaint.setStyle(Paint.Style.FILL);
            RectF rect2 = new RectF(0, 0, w*percent, h);
            barCanvas.drawRoundRect(rect2, 16.0f, h, barPaint);

        }
    }

    public class CreditCardsTypeViewHolder extends CitiBaseViewHolder {

        ImageView img_cards;

        TextView headline;
        TextView tv_statement_title;
        TextView tv_statement_amount;
        TextView tv_due;
        TextView tv_due_date;
        View separator;


        /**
         * Holder for credit card rows (type 18).
         */
        CreditCardsTypeViewHolder(View view) {
            super(view);

            img_cards = view.findViewById(R.id.img_credit_card);
            headline = view.findViewById(R.id.creditTitle);
            tv_statement_title = view.findViewById(R.id.txtStatementTitle);

            tv_statement_amount = view.findViewById(R.id.txtStatementBal);
            tv_due = view.findViewById(R.id.txtduetitle);
            tv_due_date = view.findViewById(R.id.txtdueDate);
            separator = view.findViewById(R.id.separator);
        }
    }

    public class MoreLessTypeViewHolder extends RecyclerView.ViewHolder {
        CitiMoreButton citiMoreButton;

        /** Expandable childes list */
        ExpansionLayout expansionLayout;
        LinearLayout linearLayout;

        /**
         * Holder for more/less blocks (type 20).
         */
        MoreLessTypeViewHolder(View view) {
            super(view);

            citiMoreButton = view.findViewById(R.id.moreBtn);

            expansionLayout =  view.findViewById(R.id.childList);
            linearLayout =  view.findViewById(R.id.childLL);
        }

        public void setListContentDesc(String s){
            if(AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(s);
            }
        }
    }


    /**
     * Base view holder shared by most item types; handles loading and selection state.
     */
    private abstract class CitiBaseViewHolder extends RecyclerView.ViewHolder implements CitiViewHolder {
        /**
         * Shared view fields that layout-specific constructors assign when their layout has them;
         * every helper checks these views for null, so layouts without a tick, circle or spinner
         * still work. item is whatever onBindViewHolder passed to setItem, and the state helpers
         * write through to it.
         */
        RelativeLayout parentLayout;
        ProgressBar progressBar;
        ImageView unselected;
        ImageView contact_tick;
        CitiRecyclerItem item;
        View separator;

        /**
         * Starts with the activated and selected states cleared, so a fresh view draws unselected.
         */
        public CitiBaseViewHolder(View itemView) {
            super(itemView);
            itemView.setActivated(false);
            itemView.setSelected(false);
        }

        /**
         * item must already be set, since these read it without a check.
         */
        @Override
        public boolean isLoading() {
            return item.isLoading();
        }

        @Override
        public boolean isSelected() {
            return item.isSelected();
        }

        /**
         * Marks the item loading, re-tints the spinner and lifts it above its siblings.
         */
        @Override
        public void showProgress() {
            item.setLoading(true);
            if (null != progressBar) {
                CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.bringToFront();
            }
        }

        @Override
        public void hideProgress() {
            item.setLoading(false);
            if (null != progressBar) {
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the empty circle instead of the tick and clears selection on both the view and the
         * item.
         */
        @Override
        public void showUnselectedIcon() {
            if (null != unselected) {
                unselected.setVisibility(View.VISIBLE);
            }
            if (null != contact_tick) {
                contact_tick.setVisibility(View.GONE);
            }
            itemView.setActivated(false);
            itemView.setSelected(false);
            item.setSelected(false);
        }

        /**
         * Sets the view activated and selected, so selector drawables in the layout switch state,
         * and marks the item selected.
         */
        @Override
        public void showTickeIcon() {
            if (null != contact_tick) {
                contact_tick.setVisibility(View.VISIBLE);
            }
            if (null != unselected) {
                unselected.setVisibility(View.GONE);
            }
            itemView.setActivated(true);
            itemView.setSelected(true);
            item.setSelected(true);

        }

        /**
         * Unlike showUnselectedIcon this leaves the empty circle as it is.
         */
        @Override
        public void hideTickIcon() {
            if (null != contact_tick) {
                contact_tick.setVisibility(View.GONE);
            }
            itemView.setActivated(false);
            itemView.setSelected(false);
            item.setSelected(false);
        }

        /**
         * Must run before any state helper; onBindViewHolder calls it before the type's bind
         * method in the cases that need it.
         */
        protected void setItem(CitiRecyclerItem item) {
            this.item = item;

        }

        /**
         * Writes unconditionally; the bind methods check the accessibility flag before calling it.
         */
        @Override
        public void setListContentDesc(String contentDescStr) {
            itemView.setContentDescription(contentDescStr);

        }

    }

    public class CurrencySellBuyViewHolder extends CitiBaseViewHolder {
        ImageView img_country;
        TextView headline, sell, buy;

        /**
         * Holder for sell and buy rate rows (type 55).
         */
        CurrencySellBuyViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.ccyTitle);
            sell = itemView.findViewById(AppResources.ViewIds.ccyTitle2);
            buy = itemView.findViewById(AppResources.ViewIds.ccyTitle3);
            img_country = itemView.findViewById(AppResources.ViewIds.img_country);
        }

    }

    public class SingleTypeViewHolderRoundedCorner extends CitiBaseViewHolder {
        TextView headline;
        ImageView rightArrow;

        /**
         * Holder for rounded single-line rows (type 48); tints the spinner at creation.
         */
        SingleTypeViewHolderRoundedCorner(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.headline);
            progressBar = itemView.findViewById(AppResources.ViewIds.progress_bar);
            contact_tick = itemView.findViewById(AppResources.ViewIds.contact_tick);
            rightArrow = itemView.findViewById(AppResources.ViewIds.rightArrow);
            unselected = itemView.findViewById(AppResources.ViewIds.unselected_circle);
            parentLayout = itemView.findViewById(AppResources.ViewIds.parentLayout);
            separator = itemView.findViewById(AppResources.ViewIds.separator);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }

    }

    public class PayeeInformationViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        View separator;
        ImageView infoIcon;
        FrameLayout initialFL;
        FrameLayout innerFL;
        LinearLayout detailsLL;
        FrameLayout iconLL;
        TextView initialTextView;

        /**
         * Holder for payee information rows (type 67); the info icon and the details block are
         * separate tap targets.
         */
        PayeeInformationViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.headline);
            subline_one = itemView.findViewById(AppResources.ViewIds.subline_one);
            separator = itemView.findViewById(AppResources.ViewIds.separator);
            initialFL = itemView.findViewById(AppResources.ViewIds.initialFL);
            innerFL = itemView.findViewById(AppResources.ViewIds.innerFL);
            infoIcon = itemView.findViewById(AppResources.ViewIds.infoIcon);
            initialTextView = itemView.findViewById(AppResources.ViewIds.initialTextView);
            detailsLL = itemView.findViewById(AppResources.ViewIds.details_lyt);
            iconLL = itemView.findViewById(AppResources.ViewIds.icon_lyt);
            progressBar = itemView.findViewById(AppResources.ViewIds.progress_bar);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }

    }

    public class LocateATMViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        ImageView left_icon;
        TextView right_text;
        RelativeLayout parentLL;

        /**
         * Holder for ATM rows (type 65).
         */
        LocateATMViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.headline);
            subline_one = itemView.findViewById(AppResources.ViewIds.subline_one);

            left_icon = itemView.findViewById(AppResources.ViewIds.left_icon);
            right_text = itemView.findViewById(AppResources.ViewIds.item_subline_tag);
            parentLL = itemView.findViewById(AppResources.ViewIds.parentLL);

        }

    }

    public class CardsTypeViewHolderRoundedCorner extends CitiBaseViewHolder {
        TextView headline;

        ImageView img_cards, img_country;
        TextView subline_one;

        /**
         * Holder for rounded card rows (type 49).
         */
        CardsTypeViewHolderRoundedCorner(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.headline);
            subline_one = itemView.findViewById(AppResources.ViewIds.cardsSubline);
            progressBar = itemView.findViewById(AppResources.ViewIds.progress_bar);
            contact_tick = itemView.findViewById(AppResources.ViewIds.contact_tick);
            img_cards = itemView.findViewById(AppResources.ViewIds.img_cards);
            img_country = itemView.findViewById(AppResources.ViewIds.img_country);
            unselected = itemView.findViewById(AppResources.ViewIds.unselected_circle);
            parentLayout = itemView.findViewById(AppResources.ViewIds.parentLayout);
            separator = itemView.findViewById(AppResources.ViewIds.separator);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }

    }

    public class CreditCardOverDueBlockedListViewHolder extends CitiBaseViewHolder {
        TextView titleText;
        TextView sublineText1;
        TextView sublineText2;
        RelativeLayout parentLayout;
        ImageView cardImg;
        TextView cerditcardpill;

        /**
         * Holder for overdue or blocked card rows (type 61).
         */
        CreditCardOverDueBlockedListViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(AppResources.ViewIds.headline);
            sublineText1 = itemView.findViewById(AppResources.ViewIds.cardsSubline1);
            sublineText2 = itemView.findViewById(AppResources.ViewIds.cardsSubline2);
            cardImg = itemView.findViewById(AppResources.ViewIds.img_cards);
            parentLayout = itemView.findViewById(AppResources.ViewIds.parentLayout);
            cerditcardpill = itemView.findViewById(AppResources.ViewIds.overdueblocked);

        }

    }
}
