package com.renvetro.mobile.framework.ui.views.list.comp;

import android.view.View;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import java.util.List;

/**
 * Adapter that binds CitiRecyclerItem rows through the holder types below and implements
 * Filterable. Most holders extend CitiBaseViewHolder, which keeps each row's loading and selection
 * state on its item.
 */
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Base view holder shared by most item types; handles loading and selection state.
     */
    private abstract class CitiBaseViewHolder extends RecyclerView.ViewHolder implements CitiViewHolder {
        /**
         * Each subclass fills only the fields its layout has. findViewById returns null for an id
         * the layout lacks, so the base methods null-check every view before using it. item stays
         * null until setItem runs.
         */
        RelativeLayout parentLayout;
        ProgressBar progressBar;
        ImageView unselected;
        ImageView contact_tick;
        CitiRecyclerItem item;
        View separator;

        public CitiBaseViewHolder(View itemView) {
            super(itemView);
            // A new row starts neither activated nor selected, so state-based drawables show the
            // unselected look until showTickeIcon runs.
            itemView.setActivated(false);
            itemView.setSelected(false);
        }

        @Override
        public boolean isLoading() {
            // Throws NullPointerException if called before setItem. The same holds for every
            // method here that reads or writes item.
            return item.isLoading();
        }

        @Override
        public boolean isSelected() {
            return item.isSelected();
        }

        @Override
        public void showProgress() {
            // The flag is kept on the item as well as the view, so whichever holder later binds
            // this item can read it back through isLoading().
            item.setLoading(true);
            if (null != progressBar) {
                CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
                progressBar.setVisibility(View.VISIBLE);
                // Draws the spinner above its siblings so overlapping row content cannot hide it.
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

        @Override
        public void showUnselectedIcon() {
            // Shows the empty circle and hides the tick. View state and the item flag are cleared
            // together, so the drawn state and isSelected() agree.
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

        @Override
        public void showTickeIcon() {
            if (null != contact_tick) {
                contact_tick.setVisibility(View.VISIBLE);
            }
            if (null != unselected) {
                unselected.setVisibility(View.GONE);
            }
            // Both states are set because a row's drawables may depend on either one. The item
            // flag follows, so isSelected() reports true.
            itemView.setActivated(true);
            itemView.setSelected(true);
            item.setSelected(true);

        }

        @Override
        public void hideTickIcon() {
            // Unlike showUnselectedIcon, this leaves the unselected circle's visibility unchanged.
            if (null != contact_tick) {
                contact_tick.setVisibility(View.GONE);
            }
            itemView.setActivated(false);
            itemView.setSelected(false);
            item.setSelected(false);
        }

        protected void setItem(CitiRecyclerItem item) {
            // Must be called on every bind. Otherwise a recycled holder keeps reporting the
            // loading and selection flags of the item it showed before.
            this.item = item;

        }

        @Override
        public void setListContentDesc(String contentDescStr) {
            // Sets the text a screen reader announces for the whole row.
            itemView.setContentDescription(contentDescStr);

        }

    }

    /**
     * Looks up no progress, tick or circle view. The inherited progress and selection calls
     * therefore only change the item flags and the row's activated and selected state.
     */
    public class CurrencySellBuyViewHolder extends CitiBaseViewHolder {
        ImageView img_country;
        TextView headline, sell, buy;

        CurrencySellBuyViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.ccyTitle);
            sell = itemView.findViewById(AppResources.ViewIds.ccyTitle2);
            buy = itemView.findViewById(AppResources.ViewIds.ccyTitle3);
            img_country = itemView.findViewById(AppResources.ViewIds.img_country);
        }

    }


    /**
     * Looks up no progress bar, so showProgress only sets the item's loading flag.
     */
    public class CurrencySelectViewHolder extends CitiBaseViewHolder {
        ImageView leftImg;
        TextView headline;

        CurrencySelectViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.currencyTitle);
            leftImg = itemView.findViewById(AppResources.ViewIds.img_country);
            contact_tick = itemView.findViewById(AppResources.ViewIds.contact_tick);
            unselected = itemView.findViewById(AppResources.ViewIds.unselected_circle);
        }

    }

    public class SingleTypeViewHolderRoundedCorner extends CitiBaseViewHolder {
        TextView headline;
        ImageView rightArrow;

        SingleTypeViewHolderRoundedCorner(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.headline);
            progressBar = itemView.findViewById(AppResources.ViewIds.progress_bar);
            contact_tick = itemView.findViewById(AppResources.ViewIds.contact_tick);
            rightArrow = itemView.findViewById(AppResources.ViewIds.rightArrow);
            unselected = itemView.findViewById(AppResources.ViewIds.unselected_circle);
            parentLayout = itemView.findViewById(AppResources.ViewIds.parentLayout);
            separator = itemView.findViewById(AppResources.ViewIds.separator);
            // Styles the spinner once it is found, before any showProgress call.
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }

    }

    /**
     * Extends RecyclerView.ViewHolder directly, so it has no item, progress or selection support
     * and declares its own setListContentDesc.
     */
    public class SubSectionTooltipTypeViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName, subSectionName;

        SubSectionTooltipTypeViewHolder(View itemView) {
            super(itemView);
            sectionName = itemView.findViewById(AppResources.ViewIds.section_name);
            subSectionName = itemView.findViewById(AppResources.ViewIds.sub_section_name);
        }

        public void setListContentDesc(String contentDescStr) {
            itemView.setContentDescription(contentDescStr);

        }
    }

    public class BeneficiaryViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView description;
        ImageView imageView;
        TextView spannableview;

        LinearLayout parent;

        BeneficiaryViewHolder(View itemView) {
            super(itemView);
            // parent holds the parentLayout view. The inherited RelativeLayout parentLayout stays
            // null for this holder.
            parent = itemView.findViewById(AppResources.ViewIds.parentLayout);
            headline = itemView.findViewById(AppResources.ViewIds.headline);
            description = itemView.findViewById(AppResources.ViewIds.subline);
            imageView = itemView.findViewById(AppResources.ViewIds.imageView);
            spannableview = itemView.findViewById(AppResources.ViewIds.spannableview);

        }

    }

    public class TransactionsViewHolder extends CitiBaseViewHolder {
        /**
         * This field hides the base class's RelativeLayout parentLayout. The base field stays null
         * here, and only code typed as TransactionsViewHolder sees the LinearLayout.
         */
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

    public class CasaTransactionViewHolder extends CitiBaseViewHolder {
        TextView headline;
        /**
         * Hides the inherited parentLayout, which stays null for this holder.
         */
        ConstraintLayout parentLayout;
        TextView subline;

        CasaTransactionViewHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(AppResources.ViewIds.parentLayout);
            headline = itemView.findViewById(AppResources.ViewIds.headline);
            subline = itemView.findViewById(AppResources.ViewIds.subline);

        }

    }

    public class PayeeInformationViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        /**
         * Hides the inherited separator, which stays null. Only this field receives the separator
         * view.
         */
        View separator;
        ImageView infoIcon;
        FrameLayout initialFL;
        FrameLayout innerFL;
        LinearLayout detailsLL;
        FrameLayout iconLL;
        TextView initialTextView;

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

        LocateATMViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.headline);
            subline_one = itemView.findViewById(AppResources.ViewIds.subline_one);

            left_icon = itemView.findViewById(AppResources.ViewIds.left_icon);
            right_text = itemView.findViewById(AppResources.ViewIds.item_subline_tag);
            parentLL = itemView.findViewById(AppResources.ViewIds.parentLL);

        }

    }


    public class EnhancementViewHolder extends CitiBaseViewHolder {
        TextView title;
        TextView desc;
        ImageView icon;
        ImageView rightIcon;

        EnhancementViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(AppResources.ViewIds.tv_title);
            desc = itemView.findViewById(AppResources.ViewIds.tv_desc);
            icon = itemView.findViewById(AppResources.ViewIds.iv_icon);
            rightIcon = itemView.findViewById(AppResources.ViewIds.iv_right_icon);
        }

    }

    public class CardsTypeViewHolderRoundedCorner extends CitiBaseViewHolder {
        TextView headline;

        ImageView img_cards, img_country;
        TextView subline_one;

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

    public class CreditCardDueListViewHolder extends CitiBaseViewHolder {
        TextView titleText;
        TextView sublineText1;
        TextView sublineText2;
        /**
         * A separate field with the same type as the inherited one. It hides the base
         * parentLayout, which stays null.
         */
        RelativeLayout parentLayout;
        ImageView cardImg;
        TextView cerditcardpill;

        CreditCardDueListViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(AppResources.ViewIds.headline);
            sublineText1 = itemView.findViewById(AppResources.ViewIds.cardsSubline1);
            sublineText2 = itemView.findViewById(AppResources.ViewIds.cardsSubline2);
            cardImg = itemView.findViewById(AppResources.ViewIds.img_cards);
            parentLayout = itemView.findViewById(AppResources.ViewIds.parentLayout);
            cerditcardpill = itemView.findViewById(AppResources.ViewIds.overdueblocked);

        }

    }

    public class SelectPaymentAmountListViewHolder extends CitiBaseViewHolder {
        TextView title;
        TextView headline;
        TextView sublineText;
        ImageView rightIcon;
        LinearLayout lnrLayout1;
        /**
         * Hides the inherited parentLayout, which stays null for this holder.
         */
        RelativeLayout parentLayout;

        SelectPaymentAmountListViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.headline);

            sublineText = itemView.findViewById(AppResources.ViewIds.subline);
            rightIcon = itemView.findViewById(AppResources.ViewIds.right_icon);
            lnrLayout1 = itemView.findViewById(AppResources.ViewIds.linearlayout1);

            title = itemView.findViewById(AppResources.ViewIds.title);
            parentLayout = itemView.findViewById(AppResources.ViewIds.parentLayout);

        }

    }

    public class CreditCardOverDueBlockedListViewHolder extends CitiBaseViewHolder {
        TextView titleText;
        TextView sublineText1;
        TextView sublineText2;
        RelativeLayout parentLayout;
        ImageView cardImg;
        TextView cerditcardpill;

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

    public class RppDashboardListViewHolder extends CitiBaseViewHolder {
        TextView headerText;
        TextView descrpitionText;


        RppDashboardListViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(AppResources.ViewIds.headertext);
            descrpitionText = itemView.findViewById(AppResources.ViewIds.decstext);

        }

    }

    public class PermissionsListViewHolder extends CitiBaseViewHolder {
        TextView headerText;
        TextView descrpitionText;


        PermissionsListViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(AppResources.ViewIds.headertext);
            descrpitionText = itemView.findViewById(AppResources.ViewIds.decstext);

        }

    }


    public class BsSelectItemListViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline;
        ImageView imgLeft;
        ImageView imgRight;
        /**
         * Hides the inherited RelativeLayout parentLayout, which stays null for this holder.
         */
        LinearLayout parentLayout;

        BsSelectItemListViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.selection_title);
            subline = itemView.findViewById(AppResources.ViewIds.selection_subTitle);
            imgLeft = itemView.findViewById(AppResources.ViewIds.selection_leftImg);
            imgRight = itemView.findViewById(AppResources.ViewIds.selection_rightImg);
            parentLayout = itemView.findViewById(AppResources.ViewIds.selection_parentlayout);

        }

    }

    public class ChevronLinkViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline;
        ImageView imgLeft;
        ImageView imgRight;
        /**
         * Hides the inherited RelativeLayout parentLayout, which stays null for this holder.
         */
        LinearLayout parentLayout;

        ChevronLinkViewHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(AppResources.ViewIds.chevron_title);
            subline = itemView.findViewById(AppResources.ViewIds.chevron_subTitle);
            imgLeft = itemView.findViewById(AppResources.ViewIds.chevron_leftImg);
            imgRight = itemView.findViewById(AppResources.ViewIds.chevron_rightImg);
            parentLayout = itemView.findViewById(AppResources.ViewIds.chevron_parentlayout);

        }

    }

    /**
     * Pairs a list of filtered items with a count. The two are stored separately and neither
     * setter updates the other, so callers must keep count equal to the list size where both are
     * read.
     */
    public class CitiFilteredResults {
        private int count;
        private List<CitiRecyclerItem> citiRecyclerItemList;

        public CitiFilteredResults(int count, List<CitiRecyclerItem> citiRecyclerItemList) {
            this.count = count;
            this.citiRecyclerItemList = citiRecyclerItemList;
        }

        /**
         * @return the citiRecyclerItemList
         */
        public List<CitiRecyclerItem> getCitiRecyclerItemList() {
            return citiRecyclerItemList;
        }

        /**
         * @return the count
         */
        public int getCount() {
            return count;
        }

        /**
         * @param citiRecyclerItemList the citiRecyclerItemList to set
         */
        public void setCitiRecyclerItemList(List<CitiRecyclerItem> citiRecyclerItemList) {
            this.citiRecyclerItemList = citiRecyclerItemList;
        }

        /**
         * @param count the count to set
         */
        public void setCount(int count) {
            this.count = count;
        }
    }

}
