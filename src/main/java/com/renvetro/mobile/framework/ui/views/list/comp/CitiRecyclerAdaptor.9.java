package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerModifierClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiToolTipBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import java.util.List;

/**
 * Rows come from filteredList: every count, view type and bind reads that list, not dataItemsList.
 * getFilter hands out the filter held in the filter field.
 */
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<CitiRecyclerItem> dataItemsList;
    private Context context;
    private List<CitiRecyclerItem> filteredList;
    private DefaultCitiFilter filter;
    private CitiFilteredResults citiFilteredResults;
    private FilterSearchResultListener searchResultListener;
    private String searchText = "";
    CitiRecyclerModifierClickListener citiRecyclerModifierClickListener;
    CitiToolTipBtnClickListener citiTooltipBtnClickListener;

    @Override
    public long getItemId(int position) {
        // The id is the position, so it names a slot, not an item. Once filtering changes the
        // list, the same id points at a different item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item decides its own view type, so filteredList must be non-null whenever
        // getItemCount reports rows.
        return filteredList.get(position).getListType();
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as zero rows.
        int itemcount = 0;
        if (filteredList != null){
            itemcount = filteredList.size();
        }
        return itemcount;
    }

    /**
     * Holds a count next to the list. The count is set on its own and is not taken from the list
     * size.
     */
    public class CitiFilteredResults  {
        private int count;
        private List<CitiRecyclerItem> citiRecyclerItemList;

        public CitiFilteredResults(int count, List<CitiRecyclerItem> citiRecyclerItemList) {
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

    public class TransactionWoSeparator extends CitiBaseViewHolder {
            TextView headline;
            TextView subline_one;

            TransactionWoSeparator(View itemLayoutView) {
                super(itemLayoutView);
                headline = itemView.findViewById(AppResources.ViewIds.headline);
                subline_one = itemView.findViewById(AppResources.ViewIds.subline_one);
            }
    }

    /**
     * Binds a row without a separator. Every match of the search text in the headline is set in
     * the bold font. A search that is empty or only spaces shows plain text.
     */
    private void updateupdateTransactionWoSeparatoreViewHolder(TransactionWoSeparator transactionWoSeparator, int pos) {
        CitiRecyclerItem citiRecyclerItem = filteredList.get(pos);
        setSection(citiRecyclerItem);

        if (citiRecyclerItem.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (citiRecyclerItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    // The match is case-insensitive and uses the trimmed term. Example: headline
                    // "Coffee coffee" with search " cof " matches at 0 and 7, which gives bold
                    // spans 0-3 and 7-10.
                    int startIndex = citiRecyclerItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder str = new SpannableStringBuilder(citiRecyclerItem.getHeadline());
                    // The font is fetched once per bind and shared by every span in the loop.
                    Typeface interstateBoldfont = ResourcesCompat.getFont(transactionWoSeparator.headline.getContext(), AppResources.font.interstatebold);

                    // Each search restarts one character past the last match, so overlapping hits
                    // are all marked. For example, "aaaa" searched for "aa" gets spans 0-2, 1-3
                    // and 2-4. The loop ends when indexOf returns -1.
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

        // A null or empty subline is not written.
        if (citiRecyclerItem.getSublineOne() != null && !citiRecyclerItem.getSublineOne().equalsIgnoreCase("")) {
            transactionWoSeparator.subline_one.setText(citiRecyclerItem.getSublineOne());
        }

        // -1 means no colour override; any other value is used as a colour resource id.
        if (citiRecyclerItem.getHeadlineColor() != -1) {
            int color = ContextCompat.getColor(context, citiRecyclerItem.getHeadlineColor());
            transactionWoSeparator.headline.setTextColor(color);
        }

        if (citiRecyclerItem.getSubineColor() != -1) {
            int color = ContextCompat.getColor(context, citiRecyclerItem.getSubineColor());
            transactionWoSeparator.subline_one.setTextColor(color);
        }

        // The content description is set only while AccessibilityManager reports accessibility as
        // enabled.
        if (citiRecyclerItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            transactionWoSeparator.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }

        setItemViewClickListener(transactionWoSeparator, citiRecyclerItem, pos);
    }

    public class SubSectionTooltipTypeViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName, subSectionName;

        SubSectionTooltipTypeViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            sectionName = itemView.findViewById(AppResources.ViewIds.section_name);
            subSectionName = itemView.findViewById(AppResources.ViewIds.sub_section_name);
        }

        public void setListContentDesc(String contentDescpText) {
            itemView.setContentDescription(contentDescpText);
        }
    }

    private void updateSubSectionTooltipViewHolder(SubSectionTooltipTypeViewHolder subSectionTooltipViewHolder, int position) {
        CitiRecyclerItem subSectionTooltipItem = filteredList.get(position);
        if (subSectionTooltipItem.getSectionName() != null) {
            // An empty section name hides the view. A null name skips this block, leaving
            // visibility as it was.
            if (subSectionTooltipItem.getSectionName() != null && !subSectionTooltipItem.getSectionName().equals("")) {
                subSectionTooltipViewHolder.sectionName.setText(subSectionTooltipItem.getSectionName());

                // A size of 0 means keep the size from the layout; any other value is taken as sp.
                if(subSectionTooltipItem.getSectionTextSizeInSP()!= 0){
                    subSectionTooltipViewHolder.sectionName.setTextSize(subSectionTooltipItem.getSectionTextSizeInSP());
                }
                // This is called after the size override above, with the fixed arguments 13 and
                // 20.
                DisplayUtils.setExactMetrics(context,subSectionTooltipViewHolder.sectionName,13, 20);
                // Only non-negative values are used as colour resource ids here, while other
                // colours in this class treat -1 as "none".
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
            // An empty sub-section name hides the view. A null name skips this block, including
            // the tooltip drawable step.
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

            // The tooltip image goes in the end (right) drawable slot. Passing all zeros clears
            // the drawables, so a recycled row does not show an icon from an earlier item.
            if (subSectionTooltipItem.getToolTipImage() > 0) {
                subSectionTooltipViewHolder.subSectionName.setCompoundDrawablesWithIntrinsicBounds(0, 0, subSectionTooltipItem.getToolTipImage(), 0); // here in between 0,0 is for left,top. just set the value.
            } else {
                subSectionTooltipViewHolder.subSectionName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // The touch listener is attached only when a tooltip click listener exists.
        if(citiTooltipBtnClickListener != null){
            subSectionTooltipViewHolder.subSectionName.setOnTouchListener((view, motionEvent) ->
                    handleSubSectionTouch(subSectionTooltipViewHolder, position, subSectionTooltipItem, view, motionEvent));
        }

        if (subSectionTooltipItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled())
            subSectionTooltipViewHolder.setListContentDesc(subSectionTooltipItem.getContentDescpText());
    }

    public class TransJournalHoldingsTypeViewHolder extends CitiBaseViewHolder {
        TextView headline, subline_one, amountField, gainOrLossField, modifierOneText, modifierTwoText, pendingTransTV;

        TransJournalHoldingsTypeViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            headline = itemView.findViewById(AppResources.ViewIds.headline);
            subline_one = itemView.findViewById(AppResources.ViewIds.subline_one);
            amountField = itemView.findViewById(AppResources.ViewIds.amountField);
            gainOrLossField = itemView.findViewById(AppResources.ViewIds.gainOrLossField);
            modifierOneText = itemView.findViewById(AppResources.ViewIds.modifierOneText);
            modifierTwoText = itemView.findViewById(AppResources.ViewIds.modifierTwoText);
            pendingTransTV = itemView.findViewById(AppResources.ViewIds.pendingTrans);
        }
    }

    public class TransactionsViewHolder extends CitiBaseViewHolder {
        LinearLayout parentLayout;
        TextView headline, subline_one, subline_label, subvalue_one, subvalue_two, category;

        TransactionsViewHolder(View itemLayoutView) {
            super(itemLayoutView);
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
     * Headline and subline get the same search highlighting as the row without a separator. The
     * subline is skipped when it is null or empty.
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

        // Incoming wins over outgoing when both are present. Incoming is shown in green, outgoing
        // in dark grey.
        if (citiRecyclerItem.getAmountInComming() != null && !citiRecyclerItem.getAmountInComming().trim().isEmpty()) {
            transactionsViewHolder.amountField.setText(citiRecyclerItem.getAmountInComming());
            transactionsViewHolder.amountField.setTextColor(ContextCompat.getColor(context, AppResources.color.citiGreen));
        } else if (citiRecyclerItem.getAmountOutGoing() != null && !citiRecyclerItem.getAmountOutGoing().trim().isEmpty()) {
            transactionsViewHolder.amountField.setText(citiRecyclerItem.getAmountOutGoing());
            transactionsViewHolder.amountField.setTextColor(ContextCompat.getColor(context, AppResources.color.citiGreyDark));
        }

        // Gain wins over loss and is shown in green, loss in the error colour. With neither, the
        // field is hidden unless a gain text colour is set further down.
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

        // The field is hidden only when both text and icon are absent; either one alone keeps it
        // visible. An icon id of -1 means no icon.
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

        // Same rule as the first modifier: hidden only when both text and icon are absent.
        if ((citiRecyclerItem.getModifierTwoText() == null || citiRecyclerItem.getModifierTwoText().trim().isEmpty()) && citiRecyclerItem.getModifierTwoIconId() == -1) {
            transactionsViewHolder.modifierTwoText.setVisibility(View.GONE);
        }
        setItemViewClickListener(transactionsViewHolder, citiRecyclerItem, pos);

        // The visibility checked here was settled by the text and icon blocks just above, so this
        // step must stay after them. A modifier hidden by those blocks gets no click listener from
        // this bind.
        if (transactionsViewHolder.modifierOneText.getVisibility() == View.VISIBLE) {
            transactionsViewHolder.modifierOneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Index 0 marks the first modifier and 1 the second. On click the item is cast
                    // to CitiRecyclerDataItem, so any item bound as this row type must be one.
                    // citiRecyclerModifierClickListener must also be set by the time a modifier is
                    // tapped.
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

        // This runs after the gain/loss block, so a set colour replaces the green or error colour
        // chosen there. It also makes the field visible even when neither gain nor loss text
        // exists. -1 means no override.
        if (citiRecyclerItem.getGainTextColor() != -1) {
            transactionsViewHolder.gainOrLossField.setVisibility(View.VISIBLE);
            int color = ContextCompat.getColor(context, citiRecyclerItem.getGainTextColor());
            transactionsViewHolder.gainOrLossField.setTextColor(color);
        }
        // This runs after the incoming/outgoing choice, so a set colour replaces the green or dark
        // grey picked there. -1 means no override.
        if (citiRecyclerItem.getAmtFieldColor() != -1) {
            int color = ContextCompat.getColor(context, citiRecyclerItem.getAmtFieldColor());
            transactionsViewHolder.amountField.setTextColor(color);
        }
        if (citiRecyclerItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            transactionsViewHolder.setListContentDesc(citiRecyclerItem.getContentDescpText());
        }
    }


    /**
     * A background value of -1 keeps the layout background; other values are drawable resource
     * ids.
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
        // For each subline, a null value leaves its builder null; the null checks below depend on
        // that.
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
        // When both sublines are present they are joined into one line, e.g. "Checking" and "1234"
        // become "Checking | 1234". With only one, that one is shown alone; with neither, the line
        // is hidden.
        if (str1 != null && str2 != null) {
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
        // TextUtils.isEmpty treats null and "" alike, so either one hides the view. The same holds
        // for the fields below.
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
     * The results are reset to a zero count with no list, and the listener is stored, before
     * filtering starts. This order matters because Filter.filter does its work on a background
     * thread and delivers results later on the main thread. getFilter returns the filter field as
     * it stands, so that field must be set before this is called.
     */
    public void applySearch(String txt, FilterSearchResultListener filterSearchResultListener) {
        citiFilteredResults = new CitiFilteredResults(0, null);
        this.searchResultListener = filterSearchResultListener;
        getFilter().filter(txt);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    static void applyProgressBarStyle(CitiRecyclerAdaptor citiRecyclerAdaptor, ProgressBar progressBar) {
        citiRecyclerAdaptor.setColorTo(progressBar);
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<CitiRecyclerItem> getDataItemsList() {
        return dataItemsList;
    }

    /**
     * Returns the held list itself, not a copy; this is the list every bind reads from.
     */
    public List<CitiRecyclerItem> getFilteredList() {
        return filteredList;
    }

}
