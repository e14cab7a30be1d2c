/*
 * Shows a bottom sheet that lists debit cards and lets the user pick one for ATM PIN validation.
 * onViewCreated binds the views, registers listeners and then asks the view model to fetch the
 * digital card status. Each status emission reruns initData, which fills the texts from content
 * group "cardlisting_200" and rebuilds the card list. Picking a card writes its type and cloaked
 * number into the view model and emits "PAGE_ATM_PIN_VALIDATE". Closing or cancelling logs a skip
 * and sets the settings LiveData to true. Inside ATMPinHomeFragment it shares that fragment's
 * LoginViewModel, so these signals reach the host.
 */
package com.renvetro.mobile.pt3.starter.atmpin.view;

import com.renvetro.mobile.pt3.R;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.StorageSession;
import auth.login.LoginViewModel;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.BottomSheetAtmPinCardsBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseAuthBindingBottomSheet;
import com.renvetro.mobile.pt3.starter.dashboard.model.ProfileRecyclerDataItem;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DebitCardDetail;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ATMPinCardsBottomSheet extends BaseAuthBindingBottomSheet<LoginViewModel, BottomSheetAtmPinCardsBinding> {
    private CardView mCardDebit;
    private TextView mTvDesc;
    private TextView mTvDebit;
    private TextView mTvHeader;
    private ImageView mIvClose;
    private RecyclerView mRvDebit;
    private LoginViewModel mViewModel;
    private String mMaskedSymbol;
    /**
     * Set only by newInstance; a sheet created any other way starts with null here, and
     * showCardList then falls back to the view model's account list.
     */
    List<DebitCardDetail> activeCardList;
    /**
     * Backing list for the adapter; showCardList clears it first, so repeated status emissions
     * rebuild the rows instead of appending duplicates.
     */
    List<CitiRecyclerItem> mDebitCardItems = new ArrayList<>();

    @Inject
    StorageSession mSessionManager;
    @Inject
    IKeyValueStore mKeyValueStore;
    @Inject
    @Named("ATMPINFragment")
    ViewModelProvider.Factory mViewModelFactory;

    private void initData() {
        ObservableMap<String, String> contentMap = mViewModel.contentByGroup.get("cardlisting_200");
        mTvHeader.setText(mViewModel.getValueOrDefault(contentMap, "Hdr_Cardlisting_200_1"));
        mTvDesc.setText(mViewModel.getValueOrDefault(contentMap, "Txt_Cardlisting_200_Desc_1"));
        mTvDebit.setText(mViewModel.getValueOrDefault(contentMap, "Hdr_Cardlisting_200_3"));

        String maskSymbol = mViewModel.getValueOrDefault(contentMap, "Txt_MaskedSymbol");
        // When the content lookup returns the missing-content marker, a packaged string resource
        // supplies the mask instead. This must run before showCardList, which reads mMaskedSymbol
        // into every card number.
        mMaskedSymbol = Constants.UiStringConstants.missingContent.equals(maskSymbol)?getString(2131952095):maskSymbol;
        showCardList();
    }

    private void initListner() {
        // The list is not built in onViewCreated; it waits for the digital card status requested
        // there and is rebuilt on every emission, ignoring the emitted value.
        mViewModel.getFlashDcStatus().observe(this, s -> initData());
        mIvClose.setOnClickListener(v -> {
            mViewModel.logLoginEvent("CARD_SELECTION", "CANCEL", "skip", "");
            // A true settings value is the cancel signal: the host's observer dismisses every
            // sheet and dispatches "ATM_PIN_CANCEL".
            mViewModel.getSettingsLiveData().setValue(true);
        });
    }

    private void initView() {
        mIvClose = mBinding.ivClose;
        mTvHeader = mBinding.tvHeader;
        mTvDesc = mBinding.tvDesc;
        mTvDebit = mBinding.tvSubDebit;
        mRvDebit = mBinding.rvDebit;
        mCardDebit = mBinding.cardDebit;
    }

    private void showCardList() {
        mDebitCardItems.clear();
        for (DebitCardDetail card : activeCardList == null ? mViewModel.getAccountList() : activeCardList) {
            String cardName = card.getEmbossName();
            // Example: a mask of "****" and last four digits "1234" give "**** 1234"; when the
            // last four digits are null the number is an empty string.
            String cardNumber = card.getLastFourDigitsOfCitiCardNo() == null ? "" : String.format("%s%s%s", mMaskedSymbol, " ", card.getLastFourDigitsOfCitiCardNo());
            String cardType = mViewModel.getCardfaceText(card.getCardFace());
            // The DebitCardDetail rides along as the row's extra object, so the click handler can
            // recover the chosen card from the model.
            ProfileRecyclerDataItem cardItem = new ProfileRecyclerDataItem(15, cardType, cardName, cardNumber, UIUtils.getDebitCardImage("CF", card.getCardFace(), true, getBaseActivity()), 2131232625, card);
            mDebitCardItems.add(cardItem);
        }

        // With no cards the debit header and the card container are hidden, and no new adapter is
        // set.
        if (!mDebitCardItems.isEmpty()) {
            mTvDebit.setVisibility(View.VISIBLE);
            mCardDebit.setVisibility(View.VISIBLE);
            CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(
                    getContext(), mDebitCardItems,
                    (holder, anchor, position, model) -> {
                        // Only rows whose extra object is a DebitCardDetail react to a click; any
                        // other model is ignored.
                        if (model instanceof ProfileRecyclerDataItem && (((ProfileRecyclerDataItem) model).getExtraObject() instanceof DebitCardDetail)) {

                            mViewModel.logLoginEvent("CARD_SELECTION", "SUCCESS", "select card", "show ATMPIN");

                            DebitCardDetail cardDetail = (DebitCardDetail) ((ProfileRecyclerDataItem) model).getExtraObject();
                            mViewModel.getCardTypeField().set(((ProfileRecyclerDataItem) model).getSublineTwo());
                            mViewModel.getCardNumberField().set(cardDetail.getCloakedCitiCardNo());
                            // The host routes this message to the validation sheet; dismissing
                            // afterwards leaves only that sheet on screen.
                            mViewModel.emitMessage("PAGE_ATM_PIN_VALIDATE");
                            dismiss();
                        }
                    }
            );
            mRvDebit.setAdapter(adaptor);
        } else {
            mTvDebit.setVisibility(View.GONE);
            mCardDebit.setVisibility(View.GONE);
        }
    }

    /**
     * The list is kept as given, including null, and read later by showCardList.
     */
    public static ATMPinCardsBottomSheet newInstance(List<DebitCardDetail> cardsList) {
        ATMPinCardsBottomSheet bsDialogFragment = new ATMPinCardsBottomSheet();
        bsDialogFragment.activeCardList = cardsList;
        return bsDialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mViewModel.logLoginEvent("CARD_SELECTION", "CANCEL", "skip", "");
        // Back press or a tap outside behaves exactly like the close icon: it logs a skip and
        // signals cancel to the host.
        mViewModel.getSettingsLiveData().setValue(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        initListner();

        // Started after initListner so the status observer is already registered when the result
        // arrives.
        mViewModel.fetchFlashDcDigitalCard();
    }

    @Override
    public BottomSheetAtmPinCardsBinding createBinding() {
        return DataBindingUtil.inflate(getLayoutInflater(), R.layout.bottom_sheet_atm_pin_cards, null, false);
    }

    @Override
    protected LoginViewModel getViewModel() {
        // Inside ATMPinHomeFragment the sheet reuses the parent's view model, so emitted messages
        // and LiveData changes reach the parent's observers; otherwise a separate instance from
        // the named factory is used and nothing reaches the parent.
        if (getParentFragment() instanceof ATMPinHomeFragment) {
            mViewModel = ((ATMPinHomeFragment) getParentFragment()).getViewModel();
        } else
            mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(LoginViewModel.class);
        return mViewModel;
    }


}
