package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerAddNewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiSpannableClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import java.util.List;

/**
 * Adapter that binds several row layouts (accounts, banks, add-new, payee, beneficiary) from
 * filteredList, the list actually shown. When searchText is not blank, the matching parts of
 * headlines are set in bold.
 */
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private List<CitiRecyclerItem> filteredList;
    private Context context;


    CitiRecyclerViewClickListener citiRecyclerViewClickListener;
    CitiRecyclerAddNewClickListener addNewClickListener;


    CitiSpannableClickListener citispannableclicklistener;

    private Typeface interstatelight;
    private Typeface interstateregular;
    private String searchText = "";

    /**
     * Holds the last selected item that was bound. It changes only when a selected row is bound
     * and is never cleared here. With several selected rows, it is whichever of them was bound
     * most recently.
     */
    private CitiRecyclerItem lastCitiRecyclerItem;


    /**
     * Row holder for the add-new entry. It extends the plain ViewHolder, so it carries its own
     * content description method.
     */
    public class AddNewTypeViewHolder extends RecyclerView.ViewHolder {
        TextView headline;

        AddNewTypeViewHolder(View itemView) {
            super(itemView);
            headline = (TextView) itemView.findViewById(R.id.new_item_title);
        }

        /**
         * The description is set only while accessibility is enabled. Otherwise the view keeps
         * whatever it had.
         */
        public void setListContentDesc(String headline) {
            if(AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(headline);
            }
        }
    }


    /**
     * Holder for the add-new-payee row, with an optional image and a background on parentLayout.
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
     * Holder for beneficiary rows. spannableview shows the item's prepared styled text.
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
     * Binds a rounded-corner account row: background, search highlight, subline with amount
     * styling, flag, tick, progress, wallet chip, accessibility text, then the click listener.
     */
    private void updateAccountsTypeRoundedCornerViewHolder(final AccountsTypeRoundedCornerViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
                // A corner value of 0 means no custom background. The default white_list drawable
                // is used and the separator is shown. Any other value is used as a drawable
                // resource id.
                if (item.getCornerRaduis() != 0) {
                    holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
                } else {
                    holder.parentLayout.setBackgroundResource(R.drawable.white_list); //Default
                    holder.separator.setVisibility(View.VISIBLE);
                }
                // The unselected indicator is shown only when the right icon type is "Y", in any
                // case. This method never hides it again.
                if (item.getRightIconType() != null && !item.getRightIconType().equals("") && item.getRightIconType().equalsIgnoreCase("Y")) {
                    holder.unselected.setVisibility(View.VISIBLE);
                }

                if (item.getHeadline() != null) {
                    if (searchText.trim().length() > 0) {
                        String mLowerCaseBookName = item.getHeadline().toLowerCase();
                        String mLowerCaseSearchQuery = searchText.trim().toLowerCase();
                        if (mLowerCaseBookName.contains(mLowerCaseSearchQuery)) {
                            // Match positions come from the lowercased headline but are applied to
                            // the original headline in the builder. The span length is the trimmed
                            // query length.
                            int mStartIndex = mLowerCaseBookName.indexOf(mLowerCaseSearchQuery);
                            SpannableStringBuilder mStyledBookName = new SpannableStringBuilder(item.getHeadline());
                            // Bold every occurrence of the search text in the headline
                            while (mStartIndex > -1) {
                                mStyledBookName.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold)),
                                        mStartIndex,
                                        mStartIndex + searchText.trim().length(),
                                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                // Searching again from mStartIndex + 1, not from the end of the
                                // match, means overlapping matches each get a span. For example,
                                // headline "aaa" with query "aa" spans 0–2 and then 1–3. The loop
                                // ends when indexOf returns -1.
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

                // Records whether a subline was shown. When none is, the bottom layout is hidden
                // further down.
                boolean hub_present = false;

                if (item.getSublineOne() != null && !item.getSublineOne().equalsIgnoreCase("")) {
                    hub_present = true;
                    String msubline_one = item.getSublineOne();
                    if (item.getSublineTwo() != null && !item.getSublineTwo().equals("")) {
                        // The two sublines are joined with one space. For example, "Savings" and
                        // "1234" become "Savings 1234". An empty or null second part leaves the
                        // first part unchanged.
                        msubline_one = msubline_one + " " + item.getSublineTwo();
                    }

                    if (!StringUtils.isNullOrEmpty(item.getAmountInSubline())) {
                        SpannableString ss = new SpannableString(msubline_one);
                        int start = ss.length();
                        // The amount must occur in the combined subline. If it does not, indexOf
                        // returns -1 and setSpan below rejects the negative start. For example,
                        // "Available USD 100" with amount "USD 100" gives a start of 10 and end =
                        // 10 + 7 = 17.
                        int end = msubline_one.indexOf(item.getAmountInSubline()) + item.getAmountInSubline().length();
                        // The whole subline (0 to its length) is set light first, then the amount
                        // range is overlaid in regular so it stands out.
                        ss.setSpan(new CustomTypefaceSpan(interstatelight), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new CustomTypefaceSpan(interstateregular), msubline_one.indexOf(item.getAmountInSubline()), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.subline_one.setText(ss);
                    } else {
                        holder.subline_one.setText(msubline_one);
                    }
                    holder.subline_one.setVisibility(View.VISIBLE);
                }

                // -1 means no country image, and the flag view is removed from the layout.
                if (item.getCountryImg() != -1) {
                    holder.img_country.setImageResource(item.getCountryImg());
                    holder.img_country.setVisibility(View.VISIBLE);
                } else {
                    holder.img_country.setVisibility(View.GONE);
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

                // The chip is shown only when wallet text is present. This variant also sets the
                // chip font.
                if((item.getMelmeVelText()) != null) {
                    holder.chipView.setTextCharSequence(item.getMelmeVelText());
                    holder.chipView.setVisibility(View.VISIBLE);
                    holder.chipView.setTextFont(R.font.citiinterstateregular);
                }else {
                    holder.chipView.setVisibility(View.GONE);
                }

                // The content description is applied only while accessibility is enabled.
                if(item.getContentDescpText() != null) {
                    if(AccessibilityManager.getAccessibilityEnabled()) {
                        holder.setListContentDesc(item.getContentDescpText());
                    }
                }
                setItemViewClickListener(holder, item, position);
    }


    /**
     * Binds a plain account row. It works like the rounded variant but has no background choice.
     * It adds optional headline and subline colours and an account tag.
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

        // -1 keeps the layout's colour. Any other value is a colour resource id resolved against
        // the adapter's context.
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

        // The subline colour is applied even when the subline was not filled in above.
        if (item.getSubineColor() != -1) {
            holder.subline_one.setTextColor(ContextCompat.getColor(context, item.getSubineColor()));
        }

        if (item.getCountryImg() != -1) {
            holder.img_country.setImageResource(item.getCountryImg());
            holder.img_country.setVisibility(View.VISIBLE);
        } else {
            holder.img_country.setVisibility(View.GONE);
        }

        // The tag is shown only when properties exist and the tag text is not empty. getTagText()
        // must not return null here.
        if (item.getAccountsTagProperties() != null && !item.getAccountsTagProperties().getTagText().isEmpty() ){
            holder.tagTextView.setText(item.getAccountsTagProperties().getTagText());
            holder.tagTextView.setVisibility(View.VISIBLE);

            // For both tag colours, -1 means keep the layout default.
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
     * Binds the add-new-payee row. A corner value of 0 falls back to the top-rounded drawable.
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
        // The listener is looked up when the click happens, so one set after binding is still
        // used. The position reported is the one from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addNewClickListener != null) {
                    addNewClickListener.onAddNewViewClicked(holder.itemView, position);

                }
            }
        });
        // 0 means no payee image, and the view is removed from the layout.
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

        setItemColor(holder.itemView, holder.headline, item);

    }


    /**
     * Binds the simple add-new row: headline, click, accessibility text and item colour.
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
     * Binds a rounded-corner bank row. Background and right icon rules are the same as for rounded
     * account rows.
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

                // A null first subline leaves the previous text in place.
                if (item.getSublineOne() != null) {
                    holder.subline_one.setText(item.getSublineOne());
                }
                // With no second subline, its vertical separator is hidden along with it.
                if (item.getSublineTwo() != null && !item.getSublineTwo().equals("")) {
                    holder.subline_two.setText(item.getSublineTwo());
                } else {
                    holder.verticalSeparator.setVisibility(View.GONE);
                    holder.subline_two.setVisibility(View.GONE);
                }
                // The instant transfer label is shown only for a non-empty value.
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

    private void updateBanksTypeViewHolder(final BanksTypeViewHolder holder, final int position) {
        // On an empty list this returns without binding anything. It is the only binder here that
        // checks this.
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
     * Binds a beneficiary row. Views are only ever set VISIBLE here, so their hidden state comes
     * from the layout.
     */
    private void updateBeneficiaryViewHolder(final BeneficiaryViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        // Here the country image value is used as the row background. -1 leaves the background
        // unchanged.
        if (item.getCountryImg() != -1) {
            holder.parent.setBackgroundResource(item.getCountryImg());
        }
        // -1 means no card image.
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
        // Unlike the other binders, an empty description is also skipped here.
        if (!TextUtils.isEmpty(item.getContentDescpText()) && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

        if(item.getStringBuilder() != null)
        {
            holder.spannableview.setText(item.getStringBuilder());
            holder.spannableview.setVisibility(View.VISIBLE);
        }


        // The span click is wired only if a listener exists at bind time. A listener set later
        // takes effect only after the row is rebound.
        if(citispannableclicklistener != null) {
            holder.spannableview.setOnClickListener((v) -> onBeneficiarySpannableClicked(holder, position,item,v));
        }


        // The row click is also wired only when a listener is already present at bind time.
        if(citiRecyclerViewClickListener != null) {
            setItemViewClickListener(holder, item,position);
        }
    }

    }
