package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiFlowLayout;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiInfoBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiSpannableClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    private List<CitiRecyclerItem> dataItemsList;
    private List<CitiRecyclerItem> filteredList;
    private Context context;
    private DefaultCitiFilter filter;
    private int rightIconColor = -1;
    private int rightLodingIconColor = -1;
    CitiInfoBtnClickListener citiInfoBtnClickListener;
    CitiRecyclerViewClickListener citiRecyclerViewClickListener;
    CitiSpannableClickListener citispannableclicklistener;

    public CitiRecyclerAdaptor(Context context,
                               List<CitiRecyclerItem> dataItemsList,
                               CitiInfoBtnClickListener citiInfoBtnClickListener,
                               CitiRecyclerViewClickListener citiRecyclerViewClickListener) {
        this.context = context;
        this.dataItemsList = dataItemsList;
        // The filtered list is a separate copy, so clearing it while filtering never empties the
        // caller's list. dataItemsList itself is kept by reference, so later changes to it show
        // only after the next filter run.
        this.filteredList = new ArrayList<>();
        this.filteredList.addAll(this.dataItemsList);
        // This constructor sets the info-button listener and leaves the spannable listener null;
        // the other constructor does the reverse.
        this.citiInfoBtnClickListener = citiInfoBtnClickListener;
        this.citiRecyclerViewClickListener = citiRecyclerViewClickListener;

        rightIconColor = getThemeBasedColor(R.attr.citiPressed);
        rightLodingIconColor = getThemeBasedColor(R.attr.citiActive);
        filter = new DefaultCitiFilter(this);
        // Stable ids mean each item's id must stay the same across notifyDataSetChanged calls
        // after filtering.
        this.setHasStableIds(true);
        initFonts();
    }

    public CitiRecyclerAdaptor(Context context, List<CitiRecyclerItem> dataItemsList,
                               CitiSpannableClickListener citispannableclicklistener, CitiRecyclerViewClickListener citiRecyclerViewClickListener) {
        this.context = context;
        this.dataItemsList = dataItemsList;
        this.filteredList = new ArrayList<>();
        this.filteredList.addAll(this.dataItemsList);
        this.citiRecyclerViewClickListener = citiRecyclerViewClickListener;
        // Only the spannable listener is set here; citiInfoBtnClickListener stays null for
        // adapters built this way.
        this.citispannableclicklistener = citispannableclicklistener;
        rightIconColor = getThemeBasedColor(R.attr.citiPressed);
        rightLodingIconColor = getThemeBasedColor(R.attr.citiActive);
        filter = new DefaultCitiFilter(this);
        this.setHasStableIds(true);
        initFonts();
    }


    /**
     * Filter that rebuilds filteredList from dataItemsList and drops section headers left with no
     * matching data items under them.
     */
    public class DefaultCitiFilter extends Filter {

        private CitiRecyclerAdaptor mAdapter;
        private CitiRecyclerItem prevItem;

        private DefaultCitiFilter(CitiRecyclerAdaptor mAdapter) {
            this.mAdapter = mAdapter;

        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {

            FilterResults results = new FilterResults();
            try {
                CitiRecyclerAdaptor.setFilteringStarted(CitiRecyclerAdaptor.this, true);
                // The filtered list is emptied in place, so results.values below is this same list
                // object rather than a new one.
                CitiRecyclerAdaptor.getFilteredList(CitiRecyclerAdaptor.this).clear();
                // Reset on each run so a section kept by the previous query cannot affect this
                // one.
                prevItem = null;

                // A null query throws here, after the list was already cleared. The outer catch
                // swallows it, leaving the filtered list empty and returning results with count 0
                // and no values.
                if (charSequence.length() == 0) {
                    CitiRecyclerAdaptor.getFilteredList(CitiRecyclerAdaptor.this)
                            .addAll(CitiRecyclerAdaptor.getDataItemsList(CitiRecyclerAdaptor.this));
                } else {
                    for (int i = 0; i < CitiRecyclerAdaptor.getDataItemsList(CitiRecyclerAdaptor.this).size(); i++) {
                        // An item that throws is skipped without touching prevItem, and filtering
                        // goes on with the next index.
                        try {
                            final CitiRecyclerItem item = (CitiRecyclerItem) CitiRecyclerAdaptor
                                    .getDataItemsList(CitiRecyclerAdaptor.this).get(i);
                            if (item instanceof CitiRecyclerDataItem) {
                                // Case-insensitive substring match on headline, first subline or
                                // second subline; only the query is trimmed. A query of only
                                // spaces has length above zero but trims to "", which every
                                // non-empty field contains. So every data item with at least one
                                // non-empty field is kept, while the count still counts matches.
                                if (!StringUtils.isNullOrEmpty(item.getHeadline()) && item.getHeadline().toLowerCase().contains(charSequence.toString().toLowerCase().trim())
                                        || !StringUtils.isNullOrEmpty(item.getSublineOne()) && item.getSublineOne().toLowerCase().contains(charSequence.toString().toLowerCase().trim())
                                        || !StringUtils.isNullOrEmpty(item.getSublineTwo()) && item.getSublineTwo().toLowerCase().contains(charSequence.toString().toLowerCase().trim())) {
                                    CitiRecyclerAdaptor.getFilteredList(CitiRecyclerAdaptor.this).add(item);
                                    prevItem = item;
                                    // Counts matching data items only; kept sections and other
                                    // items are not included. In the empty-query branch the count
                                    // stays 0 even though every item is copied.
                                    results.count++;
                                }
                            } else if (item instanceof CitiRecyclerSectionItem && prevItem instanceof CitiRecyclerSectionItem) {
                                // A section directly after another section: the earlier one has no matches
                                CitiRecyclerAdaptor.getFilteredList(CitiRecyclerAdaptor.this).remove(prevItem);
                                CitiRecyclerAdaptor.getFilteredList(CitiRecyclerAdaptor.this).add(item);
                                prevItem = item;
                            } else {
                                CitiRecyclerAdaptor.getFilteredList(CitiRecyclerAdaptor.this).add(item);
                                prevItem = item;
                            }
                        } catch (Exception e) {
                            //Do Nothing
                        }
                    }
                    try {
                        // A trailing section has no matching items below it
                        if (prevItem instanceof CitiRecyclerSectionItem) {
                            CitiRecyclerAdaptor.getFilteredList(CitiRecyclerAdaptor.this).remove(prevItem);
                        }
                    } catch (Exception e) {
                        //Do Nothing
                    }

                }
                System.out.println("Filtered Result : " + CitiRecyclerAdaptor.getFilteredList(CitiRecyclerAdaptor.this).size());
                results.values = CitiRecyclerAdaptor.getFilteredList(CitiRecyclerAdaptor.this);
                // Reached only if nothing above threw, so a failed filtering run leaves the
                // previous search text in place.
                CitiRecyclerAdaptor.setSearchText(CitiRecyclerAdaptor.this, charSequence.toString());
            } catch (Exception e) {
                //Do Nothing
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The listener is told only when one is set. The adapter is refreshed in every case,
            // as Android calls this on the main thread after performFiltering.
            if (CitiRecyclerAdaptor.getSearchResultListener(CitiRecyclerAdaptor.this) != null) {
                CitiRecyclerAdaptor.getFilteredResults(CitiRecyclerAdaptor.this).setCount(filterResults.count);
                CitiRecyclerAdaptor.getFilteredResults(CitiRecyclerAdaptor.this).setCitiRecyclerItemList((List<CitiRecyclerItem>) filterResults.values);
                CitiRecyclerAdaptor.getSearchResultListener(CitiRecyclerAdaptor.this)
                        .onReceiveSearchResults(charSequence, CitiRecyclerAdaptor.getFilteredResults(CitiRecyclerAdaptor.this));
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    //Payee Type view holder
    public class PayeeTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;
        View separator;
        FrameLayout initialFL;
        FrameLayout innerFL;
        TextView initialTextView;
        ImageView overseaseImage;


        /**
         * Each lookup returns null if the inflated layout has no view with that id, so the layout
         * bound to this holder must supply all of them.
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

    // Class for CardsType view holder
    public class CardsTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;
        ImageView img_cards;
        ImageView img_country;

        /**
         * subline_one here comes from cardsSubline, not subline_one, so this holder needs the
         * cards layout.
         */
        CardsTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
            subline_one = itemView.findViewById(R.id.cardsSubline);
            progressBar = itemView.findViewById(R.id.progress_bar);
            contact_tick = itemView.findViewById(R.id.contact_tick);
            img_cards = itemView.findViewById(R.id.img_cards);
            img_country = itemView.findViewById(R.id.img_country);

            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }


    //Class for Currency View Holder
    public class CurrencyTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        ImageView img_country;

        CurrencyTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.currencyTitle);
            progressBar = itemView.findViewById(R.id.progress_bar);
            contact_tick = itemView.findViewById(R.id.contact_tick);
            img_country = itemView.findViewById(R.id.img_country);

            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    //Class for Loans view holder
    public class LoanTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;

        LoanTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.loan_headline);
            subline_one = itemView.findViewById(R.id.loan_subline1);
            progressBar = itemView.findViewById(R.id.progress_bar);
            contact_tick = itemView.findViewById(R.id.contact_tick);

            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    //Class for Single String View Holder
    public class SingleTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        ImageView rightArrow;

        /**
         * Unlike most other holders, only the progress bar gets styled here; contact_tick is
         * looked up but not styled.
         */
        SingleTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
            progressBar = itemView.findViewById(R.id.progress_bar);
            contact_tick = itemView.findViewById(R.id.contact_tick);
            rightArrow = itemView.findViewById(R.id.rightArrow);

            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    //Class for Add New Item View Holder
    public class AddNewTypeViewHolder extends RecyclerView.ViewHolder {
        TextView headline;

        AddNewTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.new_item_title);
        }

        /**
         * Sets the description only while accessibility is enabled; otherwise the view keeps its
         * existing one.
         */
        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(contentDesc);
            }
        }
    }

    //Class for Bank Types view holder
    public class BanksTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;
        TextView subline_two;
        TextView verticalSeparator;
        TextView instantTransferTextview;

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
    public class AccountsTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;
        ImageView img_country;
        CitiFlowLayout bottomLayout;
        ChipView chipView;
        TextView tagTextView;


        /**
         * subline_one here comes from countrySubline; the chip and tag views must also be present
         * in the accounts layout.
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

    //Class for Section Type view holder
    public class SectionTypeViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName;

        SectionTypeViewHolder(View itemView) {
            super(itemView);
            sectionName = itemView.findViewById(R.id.sectionName);
            // Checked once, when the holder is created. Holders created while accessibility is off
            // never get this delegate, even if it is turned on later.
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
         * When accessibility is off the old content description is left as it was, so a recycled
         * holder keeps the one it had before.
         */
        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(contentDesc);
            }
        }
    }

    //Class for Investments and Wealth Type view holder
    public class InvestWealthTypeViewHolder extends RecyclerView.ViewHolder {
        TextView headline;

        InvestWealthTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
        }

        /**
         * Same rule as the other holders: no change to the description while accessibility is off.
         */
        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(contentDesc);
            }
        }
    }

    //Class for Trans Journal/Holdings Type
    public class TransJournalHoldingsTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;
        TextView amountField;
        TextView gainOrLossField;
        TextView modifierOneText;
        TextView modifierTwoText;
        TextView pendingTransTV;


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

    // Class for Cards @ Top Type view holder
    public class CardsAtTopTypeViewHolder extends BaseCitiViewHolder {
        ImageView img_cards;
        TextView headline;
        TextView sublineOne;
        TextView sublineOneAmount;
        TextView sublineTwo;
        TextView sublineTwoDate;
        LinearLayout sublineOneLayout;
        LinearLayout sublineTwoLayout;
        TextView cerditcardpill;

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

    // Class for SingleLeftRightTypeViewHolder
    public class SingleLeftRightTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;

        SingleLeftRightTypeViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
            subline_one = itemView.findViewById(R.id.subline_one);
        }
    }


    //Class for CardsWithSublineTypeViewHolder View
    public class CardsWithSublineTypeViewHolder extends BaseCitiViewHolder {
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

    //Class for CardsWithSublineLinkTypeViewHolder View
    public class CardsWithSublineLinkTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;
        View separator;

        /**
         * subline_one here comes from the link id subline_link, not subline_one.
         */
        CardsWithSublineLinkTypeViewHolder(View itemView) {
            super(itemView);

            headline = itemView.findViewById(R.id.headline);
            subline_one = itemView.findViewById(R.id.subline_link);
            progressBar = itemView.findViewById(R.id.progress_bar);
            separator = itemView.findViewById(R.id.separator);
            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }
    public class CardsMobileTokenTypeViewHolder extends BaseCitiViewHolder {
        ImageView img_cards;
        TextView headline;
        TextView subline_one;
        View separator;

        /**
         * Uses its own ids for the token image, headline and subline, so it cannot share a layout
         * with the other card holders.
         */
        CardsMobileTokenTypeViewHolder(View itemView) {
            super(itemView);

            img_cards = itemView.findViewById(R.id.img_token);
            headline = itemView.findViewById(R.id.cmt_headline);
            subline_one = itemView.findViewById(R.id.cmt_subline);
            progressBar = itemView.findViewById(R.id.progress_bar);
            separator = itemView.findViewById(R.id.separator);
            applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }
}
