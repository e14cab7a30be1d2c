package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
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
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import java.util.List;

/**
 * Adapter for CitiRecyclerItem rows. Every bind reads filteredList, so positions refer to the
 * filtered rows, not to any source list.
 */
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<CitiRecyclerItem> filteredList;
    private CitiRecyclerItem lastCitiRecyclerItem;
    private Context context;
    /**
     * Starts empty, so rows bound before any search show plain headlines.
     */
    private String searchText = "";
    private String currentSection = null;

    public class SingleLeftRightTypeViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;

        SingleLeftRightTypeViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(AppResources.ViewIds.headline);
            subline_one = (TextView) view.findViewById(AppResources.ViewIds.subline_one);
        }
    }

    public class QuickinvestmentViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;
        ImageView righticon;
        TextView rightbtnTextview;

        QuickinvestmentViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(AppResources.ViewIds.headline);
            subline_one = (TextView) view.findViewById(AppResources.ViewIds.subline_one);
            righticon = (ImageView) view.findViewById(AppResources.ViewIds.right_icon);
            rightbtnTextview = (TextView) view.findViewById(AppResources.ViewIds.righttext_btn);
        }
    }

    public class ProfileViewHolder extends CitiBaseViewHolder {

        TextView profileTitle;
        TextView subTitle;
        TextView massageView;
        CardView cv_message;
        LinearLayout profileLL;

        ProfileViewHolder(View view) {
            super(view);
            profileTitle = (TextView) view.findViewById(AppResources.ViewIds.tv_profile_title);
            subTitle = (TextView) view.findViewById(AppResources.ViewIds.tv_profile_subtitle);
            massageView = (TextView) view.findViewById(AppResources.ViewIds.tv_profile_message);
            cv_message = (CardView) view.findViewById(AppResources.ViewIds.cv_message);
            profileLL = (LinearLayout) view.findViewById(AppResources.ViewIds.profileLL);
        }
    }

    /**
     * Binds a profile row: title, subtitle and an optional bottom message card. Each text part is
     * hidden when null or empty.
     */
    private void updateProfileViewHolder(final ProfileViewHolder holder, int position) {
        CitiRecyclerItem item = filteredList.get(position);
        setSection(item);

        //headline
        if (item.getHeadline() != null && !(item.getHeadline().equals(""))) {
            holder.profileTitle.setText(item.getHeadline());
            DisplayUtils.setExactMetrics(context,holder.profileTitle,13,20);
            // A negative headline color leaves the text color the view already has.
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
                // A negative bottom message color falls back to the globalError resource color. A
                // negative background color falls back to profile_bottom_bg.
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
            // With no bottom message, the card is hidden and the profile block gets 16dp side
            // margins and an 8dp bottom margin in place of the card.
            holder.cv_message.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.setMargins(DisplayUtils.dpToPx(context,16f),0,DisplayUtils.dpToPx(context,16f),DisplayUtils.dpToPx(context,8f));
            holder.profileLL.setLayoutParams(params);

        }

        // Runs later on the UI thread, after this bind has returned. By then the holder may have
        // been rebound to another position.
        holder.itemView.post(() -> onProfileItemPosted(holder));

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        // Rows marked isDisableDoubleTap get no click listener from this bind.
        if (!item.isDisableDoubleTap()) {
            setItemViewClickListener(holder, item, position);
        }
    }

    /**
     * Binds a quick-investment row. Null texts and an icon value of -1 leave those views as they
     * are.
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
        // -1 means no icon, and the view keeps whatever image it already has.
        if (item.getRightbtnicon() != -1) {
            holder.righticon.setImageResource(item.getRightbtnicon());
        }


        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(holder, item, position, holder.rightbtnTextview);
    }

    public class SectionTypeViewHolder extends RecyclerView.ViewHolder {

        TextView sectionName;

        SectionTypeViewHolder(View view) {

            super(view);
            sectionName = (TextView) view.findViewById(AppResources.ViewIds.sectionName);
            // The delegate is installed only if accessibility is on when the holder is created.
            // Holders built earlier keep their state if the setting changes later.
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
         * The setting is checked again at call time, so a holder created with accessibility on
         * still skips the description once it is off.
         */
        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(contentDesc);
            }
        }
    }

    public class ReplaceCardsViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline;
        TextView chipTvw;
        ImageView rightArrow;
        TextView replaceCardTvw;
        RelativeLayout chipView;

        ReplaceCardsViewHolder(View view) {
            super(view);
            headline = view.findViewById(AppResources.ViewIds.headline);
            subline = view.findViewById(AppResources.ViewIds.subline);
            chipTvw = view.findViewById(AppResources.ViewIds.list_chip_view);
            replaceCardTvw = view.findViewById(AppResources.ViewIds.replaceCardTvw);
            rightArrow = view.findViewById(AppResources.ViewIds.rightArrow);
            chipView = view.findViewById(AppResources.ViewIds.btn_rl);
        }
    }

    /**
     * Binds a replace-cards row. Empty or null texts hide their views, and a card image of -1
     * hides the arrow.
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

        // The amount drives both the replace-card text and its enclosing chip view, so they are
        // shown and hidden together.
        if (item.getSublineOneAmount() != null && !item.getSublineOneAmount().isEmpty()) {
            holder.replaceCardTvw.setText(item.getSublineOneAmount());
            holder.replaceCardTvw.setVisibility(View.VISIBLE);
            holder.chipView.setVisibility(View.VISIBLE);
        } else {
            holder.chipView.setVisibility(View.GONE);
            holder.replaceCardTvw.setVisibility(View.GONE);
        }

        // -1 means no card image, and the arrow view is hidden.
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
     * Binds a section header. The steps after the text and size are skipped when the header has no
     * following row.
     */
    private void updateSectionTypeViewHolder(SectionTypeViewHolder holder, int position) {
        // An empty list is checked before get(position), so a header bind on an empty list does
        // nothing.
        if (!filteredList.isEmpty()) {
            CitiRecyclerItem item = filteredList.get(position);
            if (item.getSectionName() != null) {
                holder.sectionName.setText(item.getSectionName());
                if (item.getSectionTextSizeInSP() != 0) {
                    holder.sectionName.setTextSize(item.getSectionTextSizeInSP());
                }

                // Holds the name of the most recently bound section header. Binding order follows
                // scrolling, so this is not necessarily the section above the row on screen.
                currentSection = item.getSectionName();
                //If the next item is of list type 10, set white text
                try {

                    if (filteredList.get(position + 1) != null && filteredList.get(position + 1).getListType() == 10) {
                        holder.sectionName.setTextColor(ContextCompat.getColor(context, AppResources.color.globalWhite));
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RecyclerView reView = (RecyclerView) holder.itemView.getParent();
                            // Scrolls to an index equal to the size of the list returned by
                            // getFilteredList2. The cast assumes the header's item view is a
                            // direct child of the RecyclerView when clicked.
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
     * Binds a payment amount row. The headline fills both the headline and title views, so either
     * layout shows it.
     */
    private void updateSelectPaymentAmountListViewHolder(SelectPaymentAmountListViewHolder holder, int position) {
        CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        // A corner value of 0 means none, so the layout's own background is kept. Any other value
        // is used as a drawable resource id.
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

            // A null subline switches to the title-only layout. The title already carries the
            // headline set above.
            holder.lnrLayout1.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
        }

        // -1 hides the right icon. Any other value is used as an image resource.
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
     * Binds a single left-right row, bolding search hits in the headline.
     */
    private void updateSingleLeftRightTypeViewHolder(SingleLeftRightTypeViewHolder holder, int position) {
        CitiRecyclerItem item = filteredList.get(position);
        setSection(item);

        if (item.getHeadline() != null) {
            // Whitespace-only search text counts as no search, and the headline is set unstyled.
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder sb = new SpannableStringBuilder(item.getHeadline());
                    // The next search starts at startPos + 1, not at the end of the match, so
                    // overlapping hits are each bolded. For headline "aaa" and search "aa", spans
                    // cover 0..2 and 1..3. Matching is case-insensitive and uses the trimmed
                    // search text. For "Savings Account" with search " acc ", the span is 8..11,
                    // over "Acc".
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

    public class SingleSelectableViewHolder extends CitiBaseViewHolder {

        TextView headline;
        ImageView rightArrow;

        SingleSelectableViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(AppResources.ViewIds.headline);
            progressBar = (ProgressBar) view.findViewById(AppResources.ViewIds.progress_bar);
            contact_tick = (ImageView) view.findViewById(AppResources.ViewIds.contact_tick);
            rightArrow = (ImageView) view.findViewById(AppResources.ViewIds.rightArrow);
            // The progress bar style is applied once when the holder is created, not on every
            // bind.
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    /**
     * Binds a selectable row. Unlike the single-type row, it has no tick state.
     */
    private void updateSingleSelectableViewHolder(final SingleSelectableViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);

        if (item.getHeadline() != null) {
            // Same highlighting as the single left-right row: every case-insensitive occurrence of
            // the trimmed search text is bolded.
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

        // Loading state is set on every bind, so a recycled holder shows or hides progress
        // according to its current item.
        if (item.isLoading()) {
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        // clearColorFilter runs before the new image is set, so a tint from an earlier bind does
        // not carry over.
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
     * Binds a single-type row with search highlighting, a tick for the selected state and a
     * progress indicator.
     */
    private void updateSingleTypeViewHolder(final SingleTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getHeadline() != null) {
            // Same highlighting as the single left-right row, bolding every occurrence, including
            // overlapping ones.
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
            // Records the selected item bound most recently. If several items are selected,
            // whichever was bound last wins.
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
     * Binds the rounded-corner variant of the single-type row. The background is chosen first,
     * then the same text, tick, progress and icon steps.
     */
    private void updateSingleTypeViewHolderRoundedCorner(final SingleTypeViewHolderRoundedCorner holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        // A corner value of 0 falls back to the white_list background and also shows the
        // separator.
        if (item.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
        } else {
            holder.parentLayout.setBackgroundResource(AppResources.drawable.white_list);
            holder.separator.setVisibility(View.VISIBLE);
        }

        // Only "Y", in either case, shows the unselected indicator. Any other value leaves its
        // visibility as it is.
        if (item.getRightIconType() != null && !(item.getRightIconType().equals("")) && item.getRightIconType().equalsIgnoreCase("Y")) {
            holder.unselected.setVisibility(View.VISIBLE);
        }


        if (item.getHeadline() != null) {
            // Same highlighting as the single left-right row, applied before the selection and
            // loading state.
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
            // Same rule as in updateSingleTypeViewHolder: the last selected item bound becomes
            // lastCitiRecyclerItem.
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

}
