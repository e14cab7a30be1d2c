/*
 * Shows one rewards offer, built entirely from the argument Bundle that newInstance fills, and
 * reports the user's reaction to it. onCreateView inflates the binding and getViewModel supplies
 * the view model. onActivityCreated then reads the arguments, fills the title, expiry, image,
 * description and terms, and wires the back, call-to-action, terms, like and dislike handlers. For
 * offers created with a CopsOffer it sends a DELIVERED status at once, and like or dislike taps
 * send INTERESTED or DECLINED through updateOfferStatus. Each choice is also kept in the session
 * store's OFFER_STATUS map and re-applied to the icons and tooltip when the screen is rebuilt.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import navigation.DashboardNavigator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.ViewModelProvider;

import app.bridge.StorageSession;

import com.bumptech.glide.Glide;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentRewardsOffersDetailBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.rewards.data.model.CopsOffer;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsUpdateOfferRequest;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.util.HashMap;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.inject.Named;

public class RewardsOffersDetailsFragment extends BaseBindingFragment<RewardsRedeemViewModel, FragmentRewardsOffersDetailBinding> {
    /**
     * Application context, passed to Glide.with so the image request follows the application
     * lifecycle rather than this fragment's.
     */
    private Context appContext;
    /**
     * Assigned in onCreateView; every UI step in onActivityCreated depends on it being set there
     * first.
     */
    private FragmentRewardsOffersDetailBinding binding;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Filled by getViewModel; onActivityCreated observes its LiveData, so it must be assigned
     * before that method runs.
     */
    private RewardsRedeemViewModel viewModel;

    @Inject
    DashboardNavigator navigator;
    @Inject
    StorageSession sessionStore;

    /**
     * Set only when a stored status is restored; the click handlers leave it unchanged.
     * updateLikeState reads it to pick which description to show.
     */
    private Boolean liked = false;
    /**
     * Both ids stay null unless the combined id contains a '*' separator.
     */
    private String campaignId;
    private String waveId;
    /**
     * Null until updateLikeState receives the content map, so text set from these before then is
     * empty.
     */
    private String likeDescription;
    private String dislikeDescription;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getContext() requires the fragment to be attached at this point.
        appContext = getContext().getApplicationContext();
        // Each emission of redeemStatus only rebinds the view model to the layout; the emitted
        // string is ignored.
        viewModel.redeemStatus.observe(this, s -> bindViewModel(s));
        String offerTitle = getArguments().getString("OfferTitle");
        String offerFullDesc = getArguments().getString("fullDesc");
        String offerImageURL = getArguments().getString("OfferImage");
        String offerDesc = getArguments().getString("OfferDescription");
        String offerTermsAndConditions = getArguments().getString("OfferTermsAndConditions");
        String offerInAppUrl = getArguments().getString("OfferInAPPURL");
        String offerTermsConditionsDesc = getArguments().getString("OfferTermsConditionsDesc");
        String offerIxteNexUrl = getArguments().getString("OfferdeepDropurl");

        String offerCTALabel = getArguments().getString("OfferctaLabel");
        // cardId, accountId and offerType exist only when newInstance was given a CopsOffer;
        // otherwise getString yields null and getBoolean yields false.
        final String cardId = getArguments().getString("cardId");
        final String accountId = getArguments().getString("accountId");
        final boolean isCpsoffer = getArguments().getBoolean("offerType");
        String offerExpiryDate = getArguments().getString("OfferEndDate");
        final String offerExpiryLabel = getArguments().getString("OfferExpiryLabel");

        // The key is spelled exactly as newInstance writes it, and the two must stay in step.
        final String campaignIdWaveId = getArguments().getString("campainIdAndWaveId");

        // The id arrives as "<campaignId>*<waveId>"
        if (!TextUtils.isEmpty(campaignIdWaveId)) {
            // split takes a regex, so the '*' is escaped; for example "C12*W3" gives campaignId
            // "C12" and waveId "W3", "C12" alone leaves both null, and "A*B*C" keeps A and B.
            String[] strArr = campaignIdWaveId.split("\\*");
            if (strArr != null && strArr.length > 1) {
                campaignId = strArr[0];
                waveId = strArr[1];
            }
        }

        if (!TextUtils.isEmpty(offerTitle)) { binding.rewardsDetailsHeader1.setText(Html.fromHtml(offerTitle)); }
          {
           // This block runs whether or not a title exists; a null label or date appears as the
           // text "null" through string concatenation.
           binding.rewardsDetailsExpiry.setText(offerExpiryLabel + " " + offerExpiryDate);
          }
        // The placeholder drawable is shown while the image loads.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder);


        // Values beginning with "http" (which includes https) are loaded as they are.
        if(offerImageURL != null && offerImageURL.startsWith("http")){
            Glide.with(appContext)
                    .load(offerImageURL)
                    .apply(requestOptions)
                    .into(binding.rewardsOfferPageImage);
        }else{
            // Every other value, including null, is treated as a path and appended to a fixed
            // host.
            Glide.with(appContext)
                    .load("https://mobile.bank.example"+offerImageURL)
                    .apply(requestOptions)
                    .into(binding.rewardsOfferPageImage);
        }

        // Only CPS offers show the like and dislike row and report DELIVERED, each time this
        // method runs.
        if (isCpsoffer) {
            binding.rewardsLayout.setVisibility(View.VISIBLE);
            RewardsUpdateOfferRequest reqObj = new RewardsUpdateOfferRequest("copsOffers", "offersStatus", "/GMP/REST/globalMobile/api/uris.jws/v1/offers/status");
            reqObj.setCampaignId(campaignId);
            reqObj.setWaveId(waveId);
            reqObj.setOffersStatus("DELIVERED");
            reqObj.setAccountId(accountId);
            reqObj.setCardId(cardId);
            viewModel.updateOfferStatus(reqObj);
        } else {
            binding.rewardsLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(offerFullDesc)) {
            binding.rewardsDetailsDesc.setText(Html.fromHtml(offerFullDesc));
        }

        if (!TextUtils.isEmpty(offerTermsAndConditions)) { binding.rewardsDetailsTermsConditions.setText(Html.fromHtml(offerTermsAndConditions)); }
        binding.rewardsDetailsBackArrow.setOnClickListener(v -> onBackClicked(v));
        // The button is hidden only when both the label and the link are empty; a link with no
        // label shows a blank button.
        if (TextUtils.isEmpty(offerCTALabel) && TextUtils.isEmpty(offerIxteNexUrl)) {
            binding.offerButton.setVisibility(View.GONE);
        } else {
            binding.offerButton.setVisibility(View.VISIBLE);
            binding.offerButton.setText(offerCTALabel);
        }
        binding.offerButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
               // A tap does nothing when no link was supplied, even if the button is visible
               // because it has a label.
               if (TextUtils.isEmpty(offerIxteNexUrl)) { return; }
               startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(offerIxteNexUrl)));

            }

        });

        String finalOfferTermsConditionsDesc = offerTermsConditionsDesc;
        // The terms dialog is built anew on every tap, using the terms text captured here.
        binding.rewardsDetailsTermsConditions.setOnClickListener(v -> showTermsDialog(finalOfferTermsConditionsDesc,v));
        // This result supplies the like and dislike texts that the handlers and the restore block
        // show.
        viewModel.getRedeemContentResult().observe(this, map -> updateLikeState(map));
        // The raw "campaign*wave" string serves as the key in the session OFFER_STATUS map.
        final String finalCampaignIdWaveId = campaignIdWaveId;
        binding.rewardsOfferLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Does nothing when the tooltip is already visible with the like text, so
                    // repeated likes send only one INTERESTED request.
                    if (!(binding.tooltipLike.getVisibility() == View.VISIBLE && binding.rewardsLikeMessage.getText().equals(likeDescription))) {
                        binding.rewardsOfferLike.setImageResource(R.drawable.like);
                        binding.rewardsOfferDislike.setImageResource(R.drawable.dislike);
                        binding.tooltipLike.setVisibility(View.VISIBLE);
                        binding.rewardsLikeMessage.setText(likeDescription);
                        // The tooltip arrow is placed under the like icon by the margin_200
                        // dimension; the dislike path uses margin_316 instead.
                        float margin = getResources().getDimension(R.dimen.margin_200);
                        binding.tooltipLike.setArrowPosition(margin);
                        RewardsUpdateOfferRequest reqObj = new RewardsUpdateOfferRequest("copsOffers", "offersStatus", "/GMP/REST/globalMobile/api/uris.jws/v1/offers/status");
                        reqObj.setCampaignId(campaignId);
                        reqObj.setWaveId(waveId);
                        reqObj.setOffersStatus("INTERESTED");
                        reqObj.setAccountId(accountId);
                        reqObj.setCardId(cardId);
                        viewModel.updateOfferStatus(reqObj);
                        /**
                         * store offer status to session
                         */
                        HashMap<String, Boolean> offerStatusMap= (HashMap) sessionStore.getStore().get("OFFER_STATUS");
                        // The map is created on first use and written back to the store, so later
                        // screens can find it; a like stores true.
                        if(offerStatusMap == null){
                            offerStatusMap = new HashMap<String, Boolean>();
                        }
                        // An offer with no CPS id is stored under a null key, which HashMap
                        // accepts.
                        offerStatusMap.put(finalCampaignIdWaveId,true);
                        sessionStore.getStore().put("OFFER_STATUS", offerStatusMap);
                    }
                } catch (Exception e) {
                    // Any exception in the handler is caught here, so the click ends without
                    // propagating it.
                    Logger.getLogger(e.getMessage());
                }
            }
        });
        // A second copy of the same id, read by the dislike handler and the restore block below.
        final String finalCampaignIdWaveId1 = campaignIdWaveId;
        binding.rewardsOfferDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Mirrors the like guard: it skips when the dislike text is already showing.
                    if (!(binding.tooltipLike.getVisibility() == View.VISIBLE && binding.rewardsLikeMessage.getText().equals(dislikeDescription))) {
                        binding.rewardsOfferDislike.setImageResource(R.drawable.dislike2);
                        binding.rewardsOfferLike.setImageResource(R.drawable.like2);
                        binding.tooltipLike.setVisibility(View.VISIBLE);
                        binding.rewardsLikeMessage.setText(dislikeDescription);
                        float margin = getResources().getDimension(R.dimen.margin_316);
                        binding.tooltipLike.setArrowPosition(margin);

                        RewardsUpdateOfferRequest reqObj = new RewardsUpdateOfferRequest("copsOffers", "offersStatus", "/GMP/REST/globalMobile/api/uris.jws/v1/offers/status");
                        reqObj.setCampaignId(campaignId);
                        reqObj.setWaveId(waveId);
                        reqObj.setOffersStatus("DECLINED");
                        reqObj.setAccountId(accountId);
                        reqObj.setCardId(cardId);
                        viewModel.updateOfferStatus(reqObj);
                        /**
                         * store offer status to session
                         */
                        HashMap<String, Boolean> offerStatusMap= (HashMap) sessionStore.getStore().get("OFFER_STATUS");
                        if(offerStatusMap == null){
                            offerStatusMap = new HashMap<String, Boolean>();
                        }
                        // A dislike stores false under the same key, replacing an earlier like.
                        offerStatusMap.put(finalCampaignIdWaveId1, false);
                        sessionStore.getStore().put("OFFER_STATUS", offerStatusMap);
                    }
                } catch (Exception e) {
                    Logger.getLogger(e.getMessage());
                }
            }
        });
        /**
         * Load stored offer status for a specific offer
         */
        HashMap<String, Boolean> offerStatusMap= (HashMap) sessionStore.getStore().get("OFFER_STATUS");
        // Restores the last choice for this offer only if the session map holds an entry for it;
        // otherwise the icons keep their layout defaults.
        if(offerStatusMap != null && offerStatusMap.containsKey(finalCampaignIdWaveId1)){
            // The Boolean is unboxed: true restores the like state and false the dislike state.
            if(offerStatusMap.get(finalCampaignIdWaveId1)){
                binding.rewardsOfferLike.setImageResource(R.drawable.like);
                binding.rewardsOfferDislike.setImageResource(R.drawable.dislike);
                binding.tooltipLike.setVisibility(View.VISIBLE);
                binding.rewardsLikeMessage.setText(likeDescription);
                float margin = getResources().getDimension(R.dimen.margin_200);
                binding.tooltipLike.setArrowPosition(margin);

                // Recording the choice lets updateLikeState later pick the matching description
                // once the texts arrive.
                liked = true;
            }else{
                binding.rewardsOfferDislike.setImageResource(R.drawable.dislike2);
                binding.rewardsOfferLike.setImageResource(R.drawable.like2);
                binding.tooltipLike.setVisibility(View.VISIBLE);
                binding.rewardsLikeMessage.setText(dislikeDescription);
                float margin = getResources().getDimension(R.dimen.margin_316);
                binding.tooltipLike.setArrowPosition(margin);

                liked = false;
            }
        }
    }
    /**
     * The status string is not used; each call simply reattaches the view model to the binding.
     */
    private void bindViewModel(String s) {
        binding.setViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, and the binding is kept for
        // onActivityCreated.
        binding = FragmentRewardsOffersDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    /**
     * Packs every value into arguments under keys that onActivityCreated reads back verbatim;
     * renaming a key on one side only leaves that field null.
     */
    public static RewardsOffersDetailsFragment newInstance(String offerTitle, String fulldesc, String offerImage,
                                                           String offerDescription,
                                                           String offerTermsAndConditions,
                                                           String offerInAppUrl, String offerTermsConditionsDesc, String offerIxteNexUrl,
                                                           String offerCTALabel,
                                                           CopsOffer copsOffer,
                                                           String offerEndDate, String offerExpiryLabel
    ) {
        Bundle args = new Bundle();
        RewardsOffersDetailsFragment fragment = new RewardsOffersDetailsFragment();
        args.putString("OfferTitle", offerTitle);
        args.putString("OfferImage", offerImage);
        args.putString("fullDesc", fulldesc);
        args.putString("OfferDescription", offerDescription);
        args.putString("OfferTermsAndConditions", offerTermsAndConditions);
        args.putString("OfferInAPPURL", offerInAppUrl);
        args.putString("OfferTermsConditionsDesc", offerTermsConditionsDesc);
        args.putString("OfferdeepDropurl", offerIxteNexUrl);

        args.putString("OfferctaLabel", offerCTALabel);
        args.putString("OfferEndDate", offerEndDate);
        args.putString("OfferExpiryLabel", offerExpiryLabel);

        // Without a CopsOffer, offerType stays unset, so the screen treats the offer as a non-CPS
        // offer and hides the feedback row.
        if (copsOffer != null) {
            args.putBoolean("offerType", true);
            args.putString("campainIdAndWaveId", copsOffer.getCampainIdAndWaveId());
            args.putString("cardId", copsOffer.getCardId());
            args.putString("accountId", copsOffer.getAccountId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assumes the host activity is a DashboardTabbarActivity whose navigation controller is a
     * DashboardNavigator; any other host makes the cast throw. Navigation is disabled before the
     * injected navigator pops the back stack.
     */
    private void onBackClicked(View view) {
        ((DashboardNavigator) ((DashboardTabbarActivity)getActivity()).getNavigationController()).disableNavigation();
        navigator.popBackStack();
    }

    @Override
    protected RewardsRedeemViewModel getViewModel() {
        // The field is replaced with whatever the factory returns, and onActivityCreated relies on
        // this value.
        viewModel = viewModelFactory.create(RewardsRedeemViewModel.class);
        return viewModel;
    }

    /**
     * Makes the status bar translucent and gives it the fafafa colour with the false flag.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.fafafa), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Exit applies the same translucent bar and colour as entry.
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.fafafa), false);
    }

    /**
     * The layout is inflated with no parent into a new CitiDialogFragment on every call; link
     * movement makes links in the HTML text tappable.
     */
    private void showTermsDialog(String offerTermsConditionsDesc, View view) {
        final View view_list = getActivity().getLayoutInflater().inflate(R.layout.fragment_rewards_terms_dialog, null);
        final CitiDialogFragment dialog = new CitiDialogFragment();
        dialog.setContentView(getActivity().getSupportFragmentManager(), view_list);
        dialog.setWindowStyleAnimation(R.style.PopupAnimation);
        dialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        ((TextView) view_list.findViewById(R.id.rewards_terms_desc)).setMovementMethod(LinkMovementMethod.getInstance());
        // With empty terms, the dialog keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(offerTermsConditionsDesc)) {
            ((TextView) view_list.findViewById(R.id.rewards_terms_desc)).setText(Html.fromHtml(offerTermsConditionsDesc));
        }
        // The close icon is the only control in this method that dismisses the dialog.
        view_list.findViewById(R.id.close_icon).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
    /**
     * Reads four strings from the nested map under "RewardsRedeem_110"; if that entry is missing,
     * the chained get throws NullPointerException.
     */
    private void updateLikeState(ObservableMap map) {
        likeDescription = (String) ((ObservableMap) map.get("RewardsRedeem_110")).get("OFR_LIKE_Desc1");
        dislikeDescription = (String) ((ObservableMap) map.get("RewardsRedeem_110")).get("OFR_DISLIKE_Desc1");
        String like = (String) ((ObservableMap) map.get("RewardsRedeem_110")).get("OFR_LIKE");
        String dislike = (String) ((ObservableMap) map.get("RewardsRedeem_110")).get("OFR_DISLIKE");
        binding.rewardsLike.setText(like);
        binding.rewardsDislike.setText(dislike);
        // The message follows liked, which only the restore block sets, so it shows the dislike
        // text by default.
        if (liked) {
            binding.rewardsLikeMessage.setText(likeDescription);
        } else {
            binding.rewardsLikeMessage.setText(dislikeDescription);
        }
    }
}
