package com.renvetro.mobile.framework.ui.views.list.comp;

import android.view.View;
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
 * Adapter that binds many row layouts to one RecyclerView, chosen by the numeric view type of each
 * holder. It implements Filterable, and all binding reads from filteredList.
 */
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Binding reads only from this list, never from an unfiltered source. Each adapter position is
     * an index into it.
     */
    private List<CitiRecyclerItem> filteredList;

    /**
     * The progressBar and contact_tick fields are inherited from BaseCitiViewHolder and are
     * assigned by each subclass's constructor.
     */
    public class CardsTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;
        ImageView img_cards;
        ImageView img_country;

        CardsTypeViewHolder(View view) {
            super(view);
            // The headline id is shared with SingleTypeViewHolder and InvestWealthTypeViewHolder,
            // so each layout that uses it must carry a TextView under that id for the cast to
            // hold.
            headline = (TextView) view.findViewById(R.id.headline);
            subline_one = (TextView) view.findViewById(R.id.cardsSubline);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            contact_tick = (ImageView) view.findViewById(R.id.contact_tick);
            img_cards = (ImageView) view.findViewById(R.id.img_cards);
            img_country = (ImageView) view.findViewById(R.id.img_country);


            // The styling runs once, when the holder is constructed, rather than on each bind.
            // Recycled holders keep it without being restyled. CitiRecyclerAdaptor.this hands the
            // enclosing adapter to the helper.
            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    public class CurrencyTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        ImageView img_country;

        CurrencyTypeViewHolder(View view) {
            super(view);
            // The currency row looks up its title under its own id rather than the shared headline
            // id.
            headline = (TextView) view.findViewById(R.id.currencyTitle);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            contact_tick = (ImageView) view.findViewById(R.id.contact_tick);
            img_country = (ImageView) view.findViewById(R.id.img_country);


            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    public class LoanTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        TextView subline_one;

        LoanTypeViewHolder(View view) {
            super(view);
            // The loan row uses its own ids for the headline and subline, not the card row's.
            headline = (TextView) view.findViewById(R.id.loan_headline);
            subline_one = (TextView) view.findViewById(R.id.loan_subline1);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            contact_tick = (ImageView) view.findViewById(R.id.contact_tick);


            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    public class SingleTypeViewHolder extends BaseCitiViewHolder {
        TextView headline;
        ImageView rightArrow;

        /**
         * Unlike the other BaseCitiViewHolder rows, only the progress bar is styled here. The
         * contact tick is looked up but left with its layout styling.
         */
        SingleTypeViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(R.id.headline);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            contact_tick = (ImageView) view.findViewById(R.id.contact_tick);
            rightArrow = (ImageView) view.findViewById(R.id.rightArrow);

            // This holder is also the fallback for unmatched view types in onBindViewHolder, so
            // its layout must hold the ids looked up above.
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }


    public class AddNewTypeViewHolder extends RecyclerView.ViewHolder {
        TextView headline;

        AddNewTypeViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(R.id.new_item_title);
        }

        /**
         * The description is written only while accessibility is enabled. When it is off, the call
         * leaves whatever description the view already had, including one from an earlier bind of
         * a recycled view.
         */
        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled())
                itemView.setContentDescription(contentDesc);
        }
    }

    public class SectionTypeViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName;

        /**
         * The heading flag and the delegate are attached only if accessibility is enabled when the
         * holder is constructed. A holder built while it was off keeps neither, even if it is
         * later rebound with accessibility on.
         */
        SectionTypeViewHolder(View view) {
            super(view);
            sectionName = (TextView) view.findViewById(R.id.sectionName);
            // Section titles are announced as headings rather than as actionable items
            if (AccessibilityManager.getAccessibilityEnabled()) {
                ViewCompat.setAccessibilityHeading(itemView, true);
                ViewCompat.setAccessibilityDelegate(itemView, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        // The super call fills in the default node info first, and the two
                        // adjustments below then act on that populated info.
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        info.b0(AccessibilityNodeInfoCompat.AccessibilityActionCompat.i);
                        info.j0(false);
                    }
                });
            }
        }

        /**
         * This has the same rule as the other setListContentDesc methods: the description changes
         * only while accessibility is enabled.
         */
        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled())
                itemView.setContentDescription(contentDesc);
        }
    }

    public class InvestWealthTypeViewHolder extends RecyclerView.ViewHolder {
        TextView headline;

        InvestWealthTypeViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(R.id.headline);
        }

        /**
         * This has the same rule as the other setListContentDesc methods: the description changes
         * only while accessibility is enabled.
         */
        public void setListContentDesc(String contentDesc) {
            if (AccessibilityManager.getAccessibilityEnabled())
                itemView.setContentDescription(contentDesc);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast in each case relies on the holder having been created for the same view type,
        // so a type number may only be paired with the holder class it names here. Any mismatch
        // throws a ClassCastException while binding.
        switch (holder.getItemViewType()) {
            // Types 1 and 64 share PayeeTypeViewHolder and the same update path. Anything that
            // must differ between them has to be decided inside the update call, because the
            // holder does not tell them apart.
            case 1:
            case 64:
                PayeeTypeViewHolder payeeViewHolder = (PayeeTypeViewHolder) holder;
                // Each setItem call runs before its update call, so the holder already carries the
                // item for this position when it is refreshed. The position indexes filteredList,
                // so that list must match the item count the adapter reports; a stale position
                // throws IndexOutOfBoundsException.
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
            // This type and the other cases without setItem pass only the position. Nothing from
            // filteredList is stored on those holders, so a recycled one may still hold its
            // previous item.
            case 7:
                updateAddNewTypeViewHolder((AddNewTypeViewHolder) holder, position);
                break;
            case 8:
                BanksTypeViewHolder banksTypeViewHolder = (BanksTypeViewHolder) holder;
                banksTypeViewHolder.setItem(filteredList.get(position));
                updateBanksTypeViewHolder((BanksTypeViewHolder) holder, position);
                break;
            // Types 9, 12, 50 and 57 all bind through SectionTypeViewHolder with the plain section
            // update. Type 58 uses the same holder class but the chevron update.
            case 9:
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
                // From this case on, many branches pass the already-cast local to the update call
                // instead of casting holder again. Both forms refer to the same object.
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

            // Types 41 and 60 share GridTextListViewHolder and its update.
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
            // Types 56 and 66 share ChevronLinkViewHolder and its update.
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

            // Every type number without its own case lands here and is cast to
            // SingleTypeViewHolder. A new type whose holder is another class must get its own case
            // above, or binding it throws a ClassCastException.
            default:
                SingleTypeViewHolder def = (SingleTypeViewHolder) holder;
                def.setItem(filteredList.get(position));
                updateSingleTypeViewHolder(def, position);
                break;
        }
    }
}
