/*
 * Shows a card's benefits page built from content-manager text. The view model comes from the
 * injected factory. Each load-status change refills the binding from the RewardsRedeem105 content,
 * using keys suffixed with the orgLogoList argument. The back arrow either submits a
 * points-transfer request or returns to the dashboard, depending on entryPoint and cardId.
 * newInstance copies those values and cardName into the arguments these later steps read. The page
 * slides up on entry, and the returningToDashboard flag switches its exit to a slide down.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import app.analytics2.AnalyticsTracker;
import logging.Logger;
import app.rewards.analytics.RewardsAnalyticsMapper;

import com.bumptech.glide.Glide;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentRewardsCardBenefitsBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsPointsTransferRequest;
import com.renvetro.mobile.pt3.starter.rewards.viewmodel.RewardsRedeemContentViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.google.gson.Gson;

import navigation.DashboardNavigator;

import javax.inject.Inject;
import javax.inject.Named;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsOffersBenefitsFragment extends BaseBindingFragment<RewardsRedeemContentViewModel, FragmentRewardsCardBenefitsBinding> {

    /**
     * Set only on the dashboard branch of onBackClicked and read by onCreateAnimation to choose
     * the exit animation.
     */
    private boolean returningToDashboard = false;

    /**
     * The FRAGMENT qualifier selects which factory binding Dagger injects. getViewModel calls it
     * directly.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AnalyticsTracker tracker;

    @Inject
    DashboardNavigator navigator;

    /**
     * Inflated in onCreateView. setContent, the Glide callbacks and the click wiring all write
     * through it.
     */
    private FragmentRewardsCardBenefitsBinding binding;


    /**
     * Assigned by getViewModel. onActivityCreated and setContent dereference it, so getViewModel
     * must run first.
     */
    private RewardsRedeemContentViewModel benefitsViewModel;
    private String cardId,entryPoint;

    /**
     * Used for Glide, so the image request follows the application's lifecycle rather than this
     * fragment's.
     */
    private Context appContext;

    private FragmentManager fragmentManager;

    private void playEntryAnimation( View root ) {
        Animation startAnimation = AnimationUtils.loadAnimation( getContext(), R.anim.slide_in_up_main );
        root.startAnimation( startAnimation );
    }

    /**
     * The status value is ignored. Every emission rebuilds all text and rebinds the view model.
     */
    private void onContentChanged( String contentSource ) {
        setContent();
        binding.setViewModel( benefitsViewModel );
    }

    private void onBackClicked(View v) {

        entryPoint = getArguments().getString("entryPoint");
        if (getArguments()!= null) {
            cardId = getArguments().getString("cardId");
        }

        // Transfer needs entryPoint REDEMPTION_CATALOGUE_HOME_PAGE in any case and a non-empty
        // cardId. For example, "redemption_catalogue_home_page" with cardId "12" submits, while an
        // empty cardId takes the dashboard branch.
        if(!entryPoint.isEmpty() && entryPoint.equalsIgnoreCase("REDEMPTION_CATALOGUE_HOME_PAGE") && !cardId.isEmpty()){
            submitPointsTransfer();
        } else {
            // The flag is set before the pop so the exit animation created for that pop uses
            // slide_out_down_main.
            returningToDashboard = true;
            final DashboardNavigator dashboardNavigator = ( (DashboardNavigator) ( (DashboardTabbarActivity) getActivity() ).getNavigationController() );
            dashboardNavigator.onBackToDashboard();
            navigator.popBackStack();
        }

    }

    /**
     * Despite its name, savedInstanceState is a plain input bundle and must be non-null. Keys
     * missing from it become null arguments.
     */
    public static RewardsOffersBenefitsFragment newInstance( String logoList, Bundle savedInstanceState ) {
        Bundle args = new Bundle();
        RewardsOffersBenefitsFragment fragment = new RewardsOffersBenefitsFragment();
        args.putString( "orgLogoList", logoList );
        args.putString("entryPoint", savedInstanceState.getString("entryPoint"));
        args.putString("cardId", savedInstanceState.getString("cardId"));
        args.putString("cardName",savedInstanceState.getString("cardName"));
        fragment.setArguments( args );
        return fragment;
    }

    private void setContent( ) {
        String logoList = getArguments().getString("orgLogoList");
        if(logoList != null){
            // Every key is a content prefix plus the orgLogoList value; for example, logoList "X"
            // reads Txt_CardBenefit_Header_X.
            String title = benefitsViewModel.rewardsContent.get( "RewardsRedeem105" ).get( "Txt_CardBenefit_Header_" + logoList );
            String desc1 = benefitsViewModel.rewardsContent.get( "RewardsRedeem105" ).get( "Txt_RwdCardBenefit1_" + logoList );
            String desc2 = benefitsViewModel.rewardsContent.get( "RewardsRedeem105" ).get( "Txt_RwdCardBenefit2_" + logoList );
            String desc3 = benefitsViewModel.rewardsContent.get( "RewardsRedeem105" ).get( "Txt_RwdCardBenefit3_" + logoList );
            String desc4 = benefitsViewModel.rewardsContent.get( "RewardsRedeem105" ).get( "Txt_RwdCardBenefit4_" + logoList );
            String desc5 = benefitsViewModel.rewardsContent.get( "RewardsRedeem105" ).get( "Txt_RwdCardBenefit5_" + logoList );
            String imageUrl = benefitsViewModel.rewardsContent.get( "RewardsRedeem105" ).get( "Img_CardBenefit_Image_" + logoList );
            String terms = benefitsViewModel.rewardsContent.get( "RewardsRedeem105" ).get( "Txt_RwdCardBenefit_TNCApply_" + logoList );


            binding.benefitsTitle.setText( CMUtils.getSpannedString( title ) );
            // Each benefit row's tick and text are set only for a non-empty value. With three
            // benefits, rows 4 and 5 keep their layout visibility.
            if ( !TextUtils.isEmpty( desc1 ) ) {
                binding.tickImage1.setVisibility( View.VISIBLE );
                binding.desc1.setText( CMUtils.getSpannedString( desc1 ) );
            }
            if ( !TextUtils.isEmpty( desc2 ) ) {
                binding.tickImage2.setVisibility( View.VISIBLE );
                binding.desc2.setText( CMUtils.getSpannedString( desc2 ) );
            }
            if ( !TextUtils.isEmpty( desc3 ) ) {
                binding.desc3.setText( CMUtils.getSpannedString( desc3 ) );
                binding.tickImage3.setVisibility( View.VISIBLE );
            }
            if ( !TextUtils.isEmpty( desc4 ) ) {
                binding.desc4.setText( CMUtils.getSpannedString( desc4 ) );
                binding.tickImage4.setVisibility( View.VISIBLE );
            }
            if ( !TextUtils.isEmpty( desc5 ) ) {
                binding.desc5.setText( CMUtils.getSpannedString( desc5 ) );
                binding.tickImage5.setVisibility( View.VISIBLE );
            }
            // The relative image path is appended to a fixed base URL. On failure ic_placeholder_s
            // is shown; nothing replaces the image while the load runs.
            if ( !TextUtils.isEmpty( imageUrl ) ) {
                //set image by glide
                Glide.with( appContext ).load( "https://mobile.bank.example" + imageUrl ).into( new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed( Drawable errorDrawable ) {
                        binding.benefitImage.setImageResource( R.drawable.ic_placeholder_s );
                    }

                    @Override
                    public void onResourceReady( Drawable resource, Transition<? super Drawable> transition ) {
                        binding.benefitImage.setImageDrawable( resource );
                    }

                } );
            }
            // The terms text is set as-is, without getSpannedString, even when empty or null.
            binding.termsAndConditions.setText( terms );
            // mAccessibilityManager comes from the base class. The back-arrow label, the Button
            // role and the heading flag are applied only if accessibility is on when the content
            // is set.
            if ( mAccessibilityManager.isEnabled() ) {
                String buttonTitle = benefitsViewModel.rewardsContent.get( "RewardsRedeem105" ).get("Txt_BackButton" );
                binding.benefitsArrow.setContentDescription( buttonTitle );
                ViewCompat.setAccessibilityDelegate( binding.benefitsArrow, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo( View host, AccessibilityNodeInfoCompat info ) {
                        super.onInitializeAccessibilityNodeInfo( host, info );
                        info.setRoleDescription( "Button" );
                    }
                } );

                binding.benefitsTitle.setAccessibilityHeading( true );

            }


        }


    }

    /**
     * Builds a request carrying only the selected card id, serializes it with Gson and reparses it
     * as a JSONObject. A JSONException is logged and skips the pop; otherwise the navigator pops
     * back.
     */
    protected void submitPointsTransfer() {
        RewardsPointsTransferRequest transferRequest = new RewardsPointsTransferRequest();
        transferRequest.setSelectedCardId( cardId );

        try {
            Gson gson = new Gson();
            String jsonData = gson.toJson( transferRequest );
            JSONObject submitPayloadData = new JSONObject( jsonData );

            navigator.popBackStack();
        } catch ( JSONException e ) {
            Logger.debug( "error while getting rewardsDynamicParams" + e );
        }
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        appContext = getContext().getApplicationContext();
        fragmentManager = getActivity().getSupportFragmentManager();

        // Wiring happens here rather than in onCreateView. The observer is bound to this
        // fragment's lifecycle, so emissions stop once the fragment is destroyed.
        benefitsViewModel.loadStatusLiveData.observe( this, status -> onContentChanged( status ) );

        binding.benefitsArrow.setOnClickListener( v -> onBackClicked( v ) );

        // The page view is tracked once per activity creation, using the cardName argument.
        tracker.trackLinkWithData( "revamped_reward", RewardsAnalyticsMapper.getInstance().cardBenefitsPage(getArguments().getString("cardName")));

    }


    @Override
    public Animation onCreateAnimation( int transit, boolean enter, int nextAnim ) {
        // The incoming animation is replaced only after the dashboard branch of onBackClicked and
        // while an activity is attached. In every other case the transaction's own animation
        // passes through.
        nextAnim = ( returningToDashboard && getActivity() != null ) ? R.anim.slide_out_down_main : nextAnim;
        return super.onCreateAnimation( transit, enter, nextAnim );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        binding = FragmentRewardsCardBenefitsBinding.inflate( inflater, container, false );
        // The slide-up entry animation starts on the freshly inflated root before it is returned.
        playEntryAnimation( binding.getRoot() );
        return binding.getRoot();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // The status bar is made translucent first, then tinted status_bar_white.
        CitiStatusBarUtil.setTranslucent( getActivity() );
        CitiStatusBarUtil.setStatusBarColor( getActivity(), getResources().getColor( R.color.status_bar_white ), false );
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent( getActivity() );
        CitiStatusBarUtil.setStatusBarColor( getActivity(), getResources().getColor( R.color.status_bar_white ), false );
    }

    @Override
    protected RewardsRedeemContentViewModel getViewModel() {
        // The factory is called directly rather than through a ViewModelProvider. Whatever it
        // returns is kept in benefitsViewModel for setContent and the observer.
        benefitsViewModel = viewModelFactory.create( RewardsRedeemContentViewModel.class );
        return benefitsViewModel;
    }
}
