package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import java.util.List;

/**
 * Adapter for all list row styles. The integer view type picks both the layout and the holder
 * class. Binding reads from filteredList, while dataItemsList keeps the full data that filtering
 * works from.
 */
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full data set, replaced as a whole by setDataItemsList.
     */
    private List<CitiRecyclerItem> dataItemsList;
    private Context context;
    /**
     * The list shown on screen and the one binding reads from. It stays null until setFilteredList
     * is called.
     */
    private List<CitiRecyclerItem> filteredList;

    /**
     * Holders are inner, non-static classes so their constructors can pass the adapter instance to
     * its styling helpers.
     */
    public class AddNewTypeViewHolder extends RecyclerView.ViewHolder {
        TextView headline;

        AddNewTypeViewHolder(View itemView) {
            super(itemView);
            headline = (TextView) itemView.findViewById(R.id.new_item_title);
        }

        /**
         * The description is only written while accessibility is enabled. Otherwise the view is
         * left untouched, so a recycled row keeps whatever description it had.
         */
        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(contentDesc);
            }
        }

    }

    public class SectionTypeViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName;

        SectionTypeViewHolder(View itemView) {
            super(itemView);
            sectionName = (TextView) itemView.findViewById(R.id.sectionName);

            if (AccessibilityManager.getAccessibilityEnabled()) {
                // Runs only when accessibility is already on as the holder is built. Holders
                // created earlier and then recycled keep no delegate, even if accessibility is
                // turned on later.
                ViewCompat.o0(itemView, true);
                ViewCompat.setAccessibilityDelegate(itemView, new AccessibilityDelegateCompat() {

                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        // The base call fills the node's standard fields first, and the two lines
                        // below then adjust that node.
                        super.onInitializeAccessibilityNodeInfo(host, info);

                        info.b0(AccessibilityNodeInfoCompat.a_2.i);
                        info.j0(false);
                    }
                });
            }
        }

        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(contentDesc);
            }
        }

    }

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
     * progressBar and contact_tick are fields inherited from BaseCitiViewHolder and are assigned
     * here, before the styling helpers read them.
     */
    public class CardsTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;
        ImageView img_cards;
        ImageView img_country;

        CardsTypeViewHolder(View itemView) {
            super(itemView);
            headline = (TextView) itemView.findViewById(R.id.headline);
            subline_one = (TextView) itemView.findViewById(R.id.cardsSubline);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            contact_tick = (ImageView) itemView.findViewById(R.id.contact_tick);
            img_cards = (ImageView) itemView.findViewById(R.id.img_cards);
            img_country = (ImageView) itemView.findViewById(R.id.img_country);

            // Styling runs once per holder at creation, not on every bind.
            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }

    }

    public class LoanTypeViewHolder extends BaseCitiViewHolder {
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

    public class CurrencyTypeViewHolder extends BaseCitiViewHolder {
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
     * This holder is also the fallback for unknown view types, so its layout must contain every id
     * looked up here.
     */
    public class SingleTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        ImageView rightArrow;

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
     * Maps each view type number to one layout and holder. Some holders serve several layouts:
     * SectionTypeViewHolder is used for 9, 12, 50, 57 and 58, GridTextListViewHolder for 41 and
     * 60, ChevronLinkViewHolder for 56 and 66, and PayeeTypeViewHolder for 1 and 64. Any number
     * not listed, including 34, falls to the default single-line row, so this never returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Inflates with the adapter's context, so rows take that context's theme rather than the
        // parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is passed only so the layout params from the XML are applied.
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

            // Unknown types still get a usable row instead of failing.
            default:
                View defaultViewV = inflater.inflate(R.layout.citi_list_layout_single, parent, false);
                viewHolder = new SingleTypeViewHolder(defaultViewV);
                break;
        }

        return viewHolder;
    }

    /**
     * Replaces the source list and, when a filtered list has already been set, refills that list
     * in place with the new items, so filtering starts again from the full data. The filtered list
     * has to be a separate, mutable list: it is cleared before the copy, so if it were the same
     * object as the incoming list the copy would add nothing and leave it empty. When no filtered
     * list is set yet, only the reference is stored, and the adapter is still told to redraw.
     */
    public void setDataItemsList(List<CitiRecyclerItem> dataItemsList) {
        this.dataItemsList = dataItemsList;

        if (filteredList != null) {

            this.filteredList.clear();
            this.filteredList.addAll(this.dataItemsList);
        }
        this.notifyDataSetChanged();

    }

    /**
     * Stores the caller's list by reference without notifying the adapter. Later calls to
     * setDataItemsList clear and refill this same object, so the caller sees those changes too.
     */
    public void setFilteredList(List<CitiRecyclerItem> filteredList) {
        this.filteredList = filteredList;
    }

    /**
     * Fills a currency deposit row. Text and the flag are only set when a value is present, so an
     * empty headline or amount, or a flag of -1, leaves whatever a recycled row showed before.
     */
    public void updateCurrencyDepositViewHolder(final CurrencyDepositViewHolder holder,
                                                int position) {

        // Positions index the filtered list, not dataItemsList, so the filtered list must be set
        // before binding or this throws.
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);

        // Both null and the empty string count as "no headline".
        if (item.getHeadline() != null && !item.getHeadline().equals("")) {
            holder.ccyNationTxt.setText(item.getHeadline());
        }

        if (item.getAmountInSubline() != null && !item.getAmountInSubline().equals("")) {
            holder.ccyAmountText.setText(item.getAmountInSubline());
        }

        // -1 is the "no flag" marker; any other value is used as a drawable resource id.
        if (item.getCountryImg() != -1) {
            holder.nationnalFlag.setImageResource(item.getCountryImg());
        }

        // -1 marks "no share to show"; any other value is clamped into 0..1 on the item itself, so
        // the stored value changes. For example 1.3 becomes 1.0 and -0.2 becomes 0.0.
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

                    // Width and height are read when the posted task runs, not at bind time,
                    // because a freshly bound view may not have been measured yet and would report
                    // 0.
                    int amountWidth = holder.ccyAmountBar.getWidth();
                    int amountHeight = holder.ccyAmountBar.getHeight();

                    // The bar colours come from theme attributes each time the bar is drawn, so
                    // they follow the current theme.
                    CurrencyDepositViewHolder.drawBar(holder,
                            CitiRecyclerAdaptor.getThemeBasedColorFor(CitiRecyclerAdaptor.this, R.attr.citiDepoCcyBar),
                            CitiRecyclerAdaptor.getThemeBasedColorFor(CitiRecyclerAdaptor.this, R.attr.citiGridLight),
                            amountWidth, amountHeight, item.getDisplayPercentage());
                    // Building the drawable with the view's Resources gives the bitmap the
                    // screen's density, so it is not rescaled as if it were a 160 dpi image.
                    holder.ccyAmountBar.setImageDrawable(new BitmapDrawable(holder.ccyAmountBar.getResources(),
                            holder.barBitmap));
                    // Forces a redraw with the new bitmap, since this runs after layout.
                    holder.ccyAmountBar.invalidate();

                }
            });
        }

        // The null check stops a null description from being passed down. setListContentDesc
        // checks the accessibility flag again on its own.
        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {
            holder.setListContentDesc(item.getContentDescpText());
        }

    }

}
