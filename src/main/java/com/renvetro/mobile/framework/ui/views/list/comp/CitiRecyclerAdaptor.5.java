package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.exp.ExpansionLayout;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Recyclerview adaptor for displaying listings described by instances of
 * {@link CitiRecyclerItem}; the list type of each entry selects its view holder.
 * <p/>
 * CitiRecyclerAdaptor also implements Filterable interface which enables
 * filtering of the current set of items in the listing.
 *
 * @see CitiRecyclerItem
 */

public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    private Context context;
    /**
     * Every position passed to the update methods indexes this list, so it must hold an entry at
     * every bound position.
     */
    private List<CitiRecyclerItem> filteredList;
    private String currentSection = null;
    /**
     * An empty search text means no headline highlighting.
     */
    private String searchText = "";
    private CitiRecyclerItem lastCitiRecyclerItem;
    CitiMoreButtonClickListener citiMoreButtonClickListener;

    private Typeface interstatelight, interstateregular;

    CitiRecyclerViewClickListener citiRecyclerViewClickListener;

    // View Holders

    public class SectionTypeViewHolder extends RecyclerView.ViewHolder {

        TextView sectionName;

        SectionTypeViewHolder(View view) {

            super(view);
            sectionName = (TextView) view.findViewById(R.id.sectionName);

            // The delegate is installed only if accessibility is enabled when the holder is
            // created. Holders created before it is enabled keep the default behaviour.
            if (AccessibilityManager.getAccessibilityEnabled()) {

                ViewCompat.o0(itemView, true);
                ViewCompat.setAccessibilityDelegate(itemView, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.b0(AccessibilityNodeInfoCompat.AccessibilityActionCompat.i);
                        info.j0(false);
                    }
                });

            }
        }

        /**
         * Content descriptions are applied only while accessibility is enabled, so rows bound
         * without it keep their previous description.
         */
        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(contentDesc);
            }
        }

    }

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
            // progressBar and contact_tick are fields inherited from CitiBaseViewHolder.
            // progressBar is looked up before its style is applied.
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

            separator = view.findViewById(R.id.separator);
            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);

            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);

        }

    }

    public class CurrencySelectViewHolder extends CitiBaseViewHolder {

        TextView headline;
        ImageView leftImg;

        CurrencySelectViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(R.id.currencyTitle);
            leftImg = (ImageView) view.findViewById(R.id.img_country);
            // The tick and the unselected circle both live in this layout so binding can switch
            // between them.
            contact_tick = (ImageView) view.findViewById(R.id.contact_tick);
            unselected = (ImageView) view.findViewById(R.id.unselected_circle);
        }

    }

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

        /**
         * Unlike the section holder, this sets the description without checking whether
         * accessibility is enabled.
         */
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

        CitiRecyclerItem dataItem = filteredList.get(position);
        Log.i("dataItem===", "" + filteredList.size());

        // Only list type 27 is bound here; a row of any other type keeps whatever the holder last
        // showed.
        if (dataItem.getListType() == 27) {
            // Child items are shown in a nested list inside the expandable layout
            RecyclerView childRecyclerView = new RecyclerView(context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // Change animations are turned off on the nested list only when it uses a
            // SimpleItemAnimator, the only animator type with that switch.
            RecyclerView.ItemAnimator itemAnimator = childRecyclerView.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            childRecyclerView.setLayoutManager(layoutManager);

            // The child adaptor gets its own copy of the item's children, so its list is separate
            // from the item's list.
            List<CitiRecyclerItem> childItems = new ArrayList<>();
            childItems.addAll(dataItem.getCitiRecyclerItems());
            CitiRecyclerAdaptor childAdaptor = new CitiRecyclerAdaptor(context, childItems, new CitiRecyclerViewClickListener() {
                @Override
                public void onCellClicked(CitiViewHolder viewHolder, View view, int childPosition, CitiRecyclerDataItem item) {
                    // Child clicks are passed to this adaptor's click listener. The view holder is
                    // null, the view is the parent row's itemView, and the position counts within
                    // the child list, not this list.
                    CitiRecyclerAdaptor.this.citiRecyclerViewClickListener.onCellClicked(null, holder.itemView, childPosition, item);
                }
            });
            childRecyclerView.setAdapter(childAdaptor);

            // A recycled holder already contains the nested list from its last bind. Clearing it
            // first keeps exactly one nested list in the container.
            holder.linearLayout.removeAllViews();
            holder.linearLayout.addView(childRecyclerView);
            holder.showMoreBtn.setVisibility(View.VISIBLE);
            holder.showMoreBtn.setCardBackgroundColor(ContextCompat.c(context, getThemeBasedColor(R.attr.citiDepoCcyMoreBg)));

            // On bind the more-option text and the role text are joined with a comma, for example
            // "More" and "button" give "More,button".
            if (AccessibilityManager.getAccessibilityEnabled() && !TextUtils.isEmpty(dataItem.getRoleDescpText())) {
                holder.showMoreTxt.setContentDescription(dataItem.getMoreOptionText() + "," + dataItem.getRoleDescpText());
            }
            holder.showMoreTxt.setText(dataItem.getMoreOptionText());
            holder.showMoreTxt.setTextColor(ContextCompat.c(context, getThemeBasedColor(R.attr.citiDepoCcyBar)));

            holder.showMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no more-button listener set, a click does nothing: the label and the
                    // expansion state both stay as they are.
                    if (citiMoreButtonClickListener != null) {
                        Log.i("position>>", "" + position);

                        // The state read here is the pre-click state, so "not expanded" means this
                        // click is about to expand the list. The label switches to the less-option
                        // text and the child container is exposed to accessibility.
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

                        // The listener hears only about expansions, not collapses. It gets the
                        // position captured at bind time and the child adaptor built for this row.
                        if (!holder.expansionLayout.isExpanded()) {
                            citiMoreButtonClickListener.onMoreClicked(position, childAdaptor);
                        }

                        // Posting the toggle, even with no delay, runs it on a later turn of the
                        // current thread's message loop. Every isExpanded() check above therefore
                        // sees the state from before this click.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.expansionLayout.toggle(true);
                            }
                        }, 0L);
                    }
                }
            });

            // The holder may be reused while its expansion layout is open. The label is therefore
            // set from the current expansion state, not always to the more-option text.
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
     * Binds a chevron link row: background, icons, headline, subline and content description, then
     * the click handler.
     */
    private void updateChevronLinkViewHolder(ChevronLinkViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        // -1 marks an absent drawable or icon; any other value is used as a resource id.
        if (dataItem.getBgdrawable() != -1) {
            holder.parentLayout.setBackgroundResource(dataItem.getBgdrawable());
        }

        if (dataItem.getRightIcon() != -1) {
            holder.imgRight.setImageResource(dataItem.getRightIcon());
        } else {
            // With no right icon the chevron is hidden rather than cleared.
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

        // Unlike the other row types, chevron rows get a click handler only when a click listener
        // is set.
        if (citiRecyclerViewClickListener != null) {
            setItemViewClickListener(holder, dataItem, position);
        }
    }

    private void updateChevronSectionTypeViewHolder(SectionTypeViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);

        if (dataItem.getSectionName() != null) {
            holder.sectionName.setText(dataItem.getSectionName());

            // Sizes are in scaled pixels, and 0 keeps the size from the layout.
            if (dataItem.getSectionTextSizeInSP() != 0) {
                holder.sectionName.setTextSize(dataItem.getSectionTextSizeInSP());
            }

            // currentSection holds the name of the section header bound most recently.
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
     * Binds a mobile token row. The headline highlights the current search text, and the subline
     * shows any amount in the regular typeface. The tick follows selection and the progress bar
     * follows loading.
     */
    private void updateCitiMobileTokenTypeViewHolder(CardsMobileTokenTypeViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        if (dataItem.getHeadline() != null) {
            // The search text is trimmed and compared case-insensitively. For example, " sav " in
            // "Savings Saver" bolds 0 to 3 and 8 to 11. A blank search shows the plain headline.
            if (searchText.trim().length() > 0) {

                if (dataItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {

                    int indexLength = dataItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());

                    SpannableStringBuilder builder = new SpannableStringBuilder(dataItem.getHeadline());
                    // Each search restarts one character after the previous match, so overlapping
                    // matches are all bolded. For example, "aa" in "aaa" matches at 0 and 1.
                    while (indexLength > -1) {

                        CustomTypefaceSpan interstateBoldFontStyleSpan = new CustomTypefaceSpan(ResourcesCompat.g(holder.headline.getContext(), R.font.interstatebold));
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

        // A null or empty first subline leaves the subline view as it is, even when a second
        // subline exists.
        if (dataItem.getSublineOne() != null && !dataItem.getSublineOne().equalsIgnoreCase("")) {
            String sublineOne = dataItem.getSublineOne();
            // The second subline is appended after a space only when it is non-empty. For example,
            // "Balance" and "USD 10" give "Balance USD 10".
            if (dataItem.getSublineTwo() != null && !dataItem.getSublineTwo().equals("")) {
                sublineOne = sublineOne + " " + dataItem.getSublineTwo();
            }

            if (!StringUtils.isNullOrEmpty(dataItem.getAmountInSubline())) {
                // the amount part of the subline is shown in the regular typeface, the rest in light
                SpannableString sublineText = new SpannableString(sublineOne);
                sublineText.setSpan(new CustomTypefaceSpan(interstatelight), 0, sublineText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The amount is expected to occur in the joined subline, and only its first
                // occurrence is set in the regular typeface. For example, amount "10" in "Balance
                // USD 10" spans 12 to 14.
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

        // lastCitiRecyclerItem follows the most recently bound selected item. It changes only when
        // a selected row is bound.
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

    private void updateCreditCardDueListViewHolder(CreditCardDueListViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        // The corner radius value is used as a background resource id; 0 keeps the layout's
        // background.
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

        // Here the pill needs non-empty text, and the headline stays as it is.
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
     * Binds an overdue or blocked card row. A pill text replaces the headline.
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

        // Any non-null pill text, even an empty one, shows the pill and hides the headline,
        // overriding the visibility set above.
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

    private void updateCreditCardsTypeViewHolder(CreditCardsTypeViewHolder holder, int position) {

        CitiRecyclerItem dataItem = filteredList.get(position);
        setSection(dataItem);

        // Null and empty strings are both treated as absent. Absent sublines, amounts and dates
        // hide their view; an absent headline leaves the text unchanged.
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

        // An unselected row shows the unselected circle instead of the tick.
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
     * Binds a currency rate row. The first subline fills the sell view and the right button text
     * fills the buy view.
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
}
