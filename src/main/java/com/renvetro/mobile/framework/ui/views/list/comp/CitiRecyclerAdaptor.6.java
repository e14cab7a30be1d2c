package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that binds several row layouts from filteredList. Every update method reads the item at
 * the adapter position from filteredList, so positions always refer to the filtered list.
 */
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    CitiRecyclerViewClickListener citiRecyclerViewClickListener;
    CitiMoreButtonClickListener citiMoreButtonClickListener;
    private List<CitiRecyclerItem> filteredList;
    private CitiRecyclerItem lastCitiRecyclerItem;
    private Context context;
    /**
     * An empty search text turns headline highlighting off.
     */
    private String searchText = "";

    /**
     * Typefaces for the loan sublines: light for the whole line, regular for the amount inside it.
     */
    private Typeface interstatelight;
    private Typeface interstateregular;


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


    public class CurrencyTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        ImageView img_country;

        CurrencyTypeViewHolder(View view) {
            super(view);

            headline = (TextView) view.findViewById(AppResources.ViewIds.currencyTitle);
            progressBar = (ProgressBar) view.findViewById(AppResources.ViewIds.progress_bar);
            contact_tick = (ImageView) view.findViewById(AppResources.ViewIds.contact_tick);
            img_country = (ImageView) view.findViewById(AppResources.ViewIds.img_country);

            // The tick and progress bar are fields of the base holder. This holder finds them and
            // styles them once, before any bind.
            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);

        }
    }

    public class LoanTypeViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;

        LoanTypeViewHolder(View view) {
            super(view);

            headline = (TextView) view.findViewById(AppResources.ViewIds.loan_headline);
            subline_one = (TextView) view.findViewById(AppResources.ViewIds.loan_subline1);

            progressBar = (ProgressBar) view.findViewById(AppResources.ViewIds.progress_bar);
            contact_tick = (ImageView) view.findViewById(AppResources.ViewIds.contact_tick);
            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);

        }
    }

    public class InvestWealthTypeViewHolder extends RecyclerView.ViewHolder {
        TextView headline;

        InvestWealthTypeViewHolder(View view) {
            super(view);

            headline = (TextView) view.findViewById(AppResources.ViewIds.headline);

        }

        public void setListContentDesc(String contentDesc) {
            // This holder does not extend CitiBaseViewHolder, so it sets its own content
            // description. It does so only while accessibility is on.
            if (AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(contentDesc);
            }
        }
    }

    public class InvestToolTipViewHolder extends CitiBaseViewHolder {
        TextView headline;
        ImageView rightArrow;

        RelativeLayout parentLayout;

        InvestToolTipViewHolder(View view) {
            super(view);

            headline = (TextView) view.findViewById(AppResources.ViewIds.new_item_title);
            rightArrow = (ImageView) view.findViewById(AppResources.ViewIds.innerFL);
            parentLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.invest_tooltip_parent);
        }
    }

    public class L3_Detailed_ImgViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        ImageView subimg;


        L3_Detailed_ImgViewHolder(View view) {
            super(view);

            headline = (TextView) view.findViewById(AppResources.ViewIds.headline);
            subline_one = (TextView) view.findViewById(AppResources.ViewIds.subline_one);
            subimg = (ImageView) view.findViewById(AppResources.ViewIds.sub_img);

        }
    }

    public class LoanTypeRoundedCornerViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;


        LoanTypeRoundedCornerViewHolder(View view) {
            super(view);

            headline = (TextView) view.findViewById(AppResources.ViewIds.loan_headline);
            subline_one = (TextView) view.findViewById(AppResources.ViewIds.loan_subline1);
            progressBar = (ProgressBar) view.findViewById(AppResources.ViewIds.progress_bar);
            contact_tick = (ImageView) view.findViewById(AppResources.ViewIds.contact_tick);
            unselected = (ImageView) view.findViewById(AppResources.ViewIds.unselected_circle);
            parentLayout = (RelativeLayout) view.findViewById(AppResources.ViewIds.parentLayout);
            separator = (View) view.findViewById(AppResources.ViewIds.separator);
            // Only the progress bar gets the adapter's style here.
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);

        }
    }


    private void updateCurrencyTypeViewHolder(CurrencyTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getHeadline() != null) {

            // The search text is trimmed first, so a blank or whitespace-only query shows the
            // plain headline. Matching ignores case because both sides are lowercased.
            if (searchText.trim().length() > 0) {

                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {

                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(item.getHeadline());

                    // Bold every occurrence of the search text in the headline
                    while (startPos > -1) {

                        CustomTypefaceSpan boldSpan = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), AppResources.font.interstatebold));
                        // Each bold span is as long as the trimmed query. Query " Bank " on "City
                        // Bank" matches "bank" at 5, giving a span from 5 to 9.
                        spanStr.setSpan(boldSpan, startPos, startPos + searchText.trim().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // Searching again from startPos + 1, not from the end of the match, bolds
                        // overlapping hits as well. A headline "aaa" with search "aa" gets bold
                        // spans 0–2 and 1–3. The loop stops once indexOf returns -1.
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
        // A country image of -1 hides the flag view.
        if (item.getCountryImg() != -1) {
            holder.img_country.setImageResource(item.getCountryImg());
        } else {
            holder.img_country.setVisibility(View.GONE);
        }

        if (item.isSelected()) {
            holder.showTickeIcon();
            // Every bind of a selected row overwrites lastCitiRecyclerItem. It holds the selected
            // item bound most recently, not the first one.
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

    private void updateEnhancementViewHolder(EnhancementViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        // Image fields use -1 for "no image" throughout this adapter.
        if (item.getCardsImg() != -1) {

            holder.icon.setImageResource(item.getCardsImg());

        }

        if (!TextUtils.isEmpty(item.getHeadline())) {
            holder.title.setText(item.getHeadline());
            // A size of 0 keeps the layout's text size. Any other value is taken in sp, the unit
            // setTextSize(float) uses.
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
                // Only a SpannableString gets LinkMovementMethod, which lets clickable spans
                // inside it respond to taps.
                holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (item.subSectionTextSizeInSP != 0) {
                holder.desc.setTextSize(item.subSectionTextSizeInSP);
            }
        }

        if (item.isRightArrowShow()) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        }

        // A tint of -1 means no tint. Otherwise the color resource tints the left and right icons
        // alike.
        if (item.tintColor != -1) {
            int tintColor = ContextCompat.getColor(context, item.tintColor);
            ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(tintColor));
            ImageViewCompat.setImageTintList(holder.rightIcon, ColorStateList.valueOf(tintColor));
        }

        // Content descriptions are set only while accessibility is on. Here an empty string counts
        // as absent; the other row types skip only null.
        if (!TextUtils.isEmpty(item.getContentDescpText()) && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        setItemViewClickListener(holder, item, position);
    }

    private void updateInvestToolTipViewHolder(InvestToolTipViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getStringBuilder() != null) {
            holder.headline.setText(item.getStringBuilder());
        }
        // The right arrow shows only when a cards image is set; -1 hides it.
        if (item.getCardsImg() != -1) {
            holder.rightArrow.setImageResource(item.getCardsImg());
            holder.rightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.GONE);
        }

        // A background color of -1 keeps the layout's own background.
        if (item.getBgColor() != -1) {
            holder.parentLayout.setBackgroundColor(item.getBgColor());

        }


        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        setItemViewClickListener(holder, item, position);
    }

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

                // Clicks are ignored while no click listener is set.
                if (citiRecyclerViewClickListener != null) {

                    // No view holder is passed for this row type. The item is cast to
                    // CitiRecyclerDataItem, so items shown with this holder must be of that type.
                    citiRecyclerViewClickListener.onCellClicked(null, holder.itemView, position, (CitiRecyclerDataItem) item);
                }

            }
        });
    }

    private void updateL3_Detailed_ImgViewHolder(L3_Detailed_ImgViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        if (item.getHeadline() != null) {
            holder.headline.setText(item.getHeadline());
        }
        // An empty or null subline one hides the line, so no blank gap is left in the row.
        if (item.getSublineOne() != null && !item.getSublineOne().equalsIgnoreCase("")) {
            holder.subline_one.setVisibility(View.VISIBLE);
            holder.subline_one.setText(item.getSublineOne());
        } else {
            holder.subline_one.setVisibility(View.GONE);
        }

        // A sub image of -1 hides the image view.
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

    private void updateLoansRoundedCornerViewHolder(LoanTypeRoundedCornerViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        // The corner value is used as a drawable resource. A value of 0 falls back to the
        // white_list background and shows the separator.
        if (item.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
        } else {
            holder.parentLayout.setBackgroundResource(AppResources.drawable.white_list);
            holder.separator.setVisibility(View.VISIBLE);
        }

        // Show the circle icon on the right when the right icon type is "Y"
        if (item.getRightIconType() != null && !item.getRightIconType().equals("")) {
            // A null or empty type, or any value other than "Y", leaves the circle's visibility as
            // it was.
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
            // Subline two is appended after a single space, and only when it is non-null and
            // non-empty. A null subline one leaves subline_one's text and visibility as they were.
            if (item.getSublineTwo() != null && !item.getSublineTwo().equals("")) {
                sublineData = sublineData + " " + item.getSublineTwo();
            }

            // The amount styling applies only when an amount is given. Otherwise the joined
            // subline is set as plain text.
            if (!StringUtils.isNullOrEmpty(item.getAmountInSubline())) {
                SpannableString spanString = new SpannableString(sublineData);
                spanString.setSpan(new CustomTypefaceSpan(interstatelight), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The whole subline is set light, then the amount's range is set regular. Subline
                // one "Balance", subline two "$1,000" and amount "$1,000" give "Balance $1,000"
                // with the regular span from 8 to 14. Only the first occurrence of the amount is
                // styled.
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

    private void updateLocateATMViewHolder(LocateATMViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        // A background drawable of -1 keeps the layout's own background.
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
            // With no right text, the headline gets weight 10 and takes over the space the hidden
            // text leaves.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 10);
            holder.headline.setLayoutParams(layoutParams);
        }
        // Here -1 in the right button icon hides the left icon.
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


    private void updateMoreLessTypeViewHolderViewHolder(MoreLessTypeViewHolder holder, final int position) {

        final CitiRecyclerItem item = filteredList.get(position);

        // Only list type 20 gets the nested list and the more button. Any other type binds nothing
        // in this method.
        if (item.getListType() == 20) {
            RecyclerView recyclerView = new RecyclerView(context);
            LinearLayoutManager llm = new LinearLayoutManager(context);

            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

            // Change animations are turned off only when the animator is a SimpleItemAnimator.
            // Updated rows in the nested list then redraw without a change animation.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }

            recyclerView.setLayoutManager(llm);

            List<CitiRecyclerItem> insideAdapterData = new ArrayList<>();
            // The child items are copied into a new list, so the nested adapter does not hold the
            // item's own list object.
            insideAdapterData.addAll(item.getCitiRecyclerItems());

            final CitiRecyclerAdaptor recyclerAdaptor = new CitiRecyclerAdaptor(context, insideAdapterData, new CitiRecyclerViewClickListener() {
                @Override
                public void onCellClicked(CitiViewHolder citiViewHolder, View view, int pos, CitiRecyclerDataItem item) {
                    // Clicks in the nested list reach this adapter's listener with the outer row's
                    // view and the nested position, not the outer position.
                    citiRecyclerViewClickListener.onCellClicked(null, holder.itemView, pos, item);
                }
            });

            recyclerView.setAdapter(recyclerAdaptor);
            holder.linearLayout.addView(recyclerView);

            holder.citiMoreButton.setVisibility(View.VISIBLE);
            holder.citiMoreButton.setText(item.getMoreOptionText());

            holder.citiMoreButton.setMoreButtonClicklistener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While no more-button listener is set, a press does nothing: the label and
                    // the expansion both stay as they are.
                    if (citiMoreButtonClickListener != null) {
                        // The expansion state is read before the delayed toggle. A collapsed row
                        // switches to the less text, an expanded one back to the more text.
                        if (!holder.expansionLayout.isExpanded()) {
                            holder.citiMoreButton.setText(item.getLessOptionText());
                        } else {
                            holder.citiMoreButton.setText(item.getMoreOptionText());
                        }

                        if (!holder.expansionLayout.isExpanded()) {
                            // onMoreClicked fires only when opening, and receives the outer
                            // position and the nested adapter.
                            citiMoreButtonClickListener.onMoreClicked(position, recyclerAdaptor);
                        }

                        // The toggle runs 100 ms after the label change. It is posted to the
                        // looper of the thread handling the click.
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

}
