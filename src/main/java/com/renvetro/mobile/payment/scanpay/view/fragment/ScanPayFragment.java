/*
 * Hosts the scan-and-pay screen: a header, a tab layout and a view pager whose pages are built
 * only when the view model's scanPayMenuItems list arrives. onActivityCreated calls initView,
 * which first copies the fragment arguments into fields and then starts observing that list, so
 * onScanDataLoaded always sees those fields already set. onScanDataLoaded picks one of three
 * layouts: a single merchant page, a single scan page with no tabs, or tabs for scan, My QR and
 * Pay with QR. It then attaches a PageChangeListener that reads this fragment's scanQrFragment,
 * myQrFragment and activity fields. Resume starts scanning, pause calls k() on the scanner view,
 * and the header close icon leaves through the injected navigator.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import app.payment.scan.ScanPayFeatureViewModel;
import navigation2.DashboardNavigator;
import navigation2.DashboardView;
import navigation2.FragmentHost;
import pager.FragmentListPagerAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentScanPayBinding;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;
import com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSMerchantToAppFragment;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanQRFragment;
import com.renvetro.mobile.payment.scanpay.view.fragment.paywithqr.PayWithQRFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rules.RulesManager;
import ixtenex.IxteNexManager;
import events.BusEvent;
import events.EventBus;

public class ScanPayFragment extends CommonBaseBindingFragment<ScanPayFeatureViewModel, FragmentScanPayBinding> {

    /**
     * Set in onCreateView; initView, onScanDataLoaded and the overlay and lifecycle methods all
     * dereference it, so they must run after the view is created.
     */
    FragmentScanPayBinding binding;
    @Inject
    helpers.SessionHelper sessionHelper;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned only inside getViewModel, which onCreateView calls, so it stays null until the view
     * exists.
     */
    private ScanPayFeatureViewModel viewModel;
    /**
     * Value of the qr_scan_content argument, passed to the scan page; a non-empty value is one
     * condition for swapping in the pre-login scan page.
     */
    String scanContent;
    /**
     * Only the values review and ru-amount make showReviewLoader do anything.
     */
    String fromPage;
    @Inject
    RulesManager featureFlags;
    @Inject
    CommonErrorHandler mCommonErrorHandler;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    EventBus eventBus;
    @Inject
    IxteNexManager ixteNexManager;
    @Inject
    DashboardNavigator navigator;
    /**
     * Tab labels in page order; the number of labels also sets the pager's off-screen page limit.
     */
    String[] tabTitles;
    List<String> tabTitleList;
    /**
     * Created in the single-scan and tab layouts but not in the merchant layout, where it stays
     * null; onFragmentResumed and onPause check it for null before use.
     */
    ScanQRFragment scanQrFragment;
    /**
     * Created only in the tab layout when isElvaVelVisible is true, and null otherwise, which is
     * why every caller checks it first.
     */
    MyQRFragment myQrFragment;
    PayWithQRFragment payWithQrFragment;
    boolean pendingOverlay = false;
    /**
     * When true and the content list has a fourth entry, the header title is taken from that entry
     * instead of entry 0.
     */
    private boolean showJetcoQr = false;
    /**
     * Read only when isShowJetcoQr is absent from the arguments, because of the else-if chain in
     * initView, and forwarded only in the single-scan layout.
     */
    private boolean showRuQr = false;
    private FPSMerchantToAppFragment fpsFragment;
    /**
     * Handed to MyQRFragment.setPendingInit when the my_qr page is preselected.
     */
    private boolean fromPrelogin;
    private PreLoginScanQRFragment preLoginScanQrFragment;

    Activity activity;
    private CitiFullScreenLoader loader;
    /**
     * my_qr preselects index 1 and pay_with_qr index 2. A scan_qr value (any case), together with
     * non-empty scan content and QR payment being available, swaps the scan page for the pre-login
     * scan page.
     */
    private String selectedPage;
    private FPSViewData fpsViewData;
    /**
     * Starts as APP_TO_APP and is replaced by the merchant data's bank name when that name is
     * non-empty; the merchant layout is used only if PaymentUtils.isWebOrAppToAppEnabled accepts
     * the final value.
     */
    private String flowType = "APP_TO_APP";

    public ScanPayFragment() {
    }

    public static ScanPayFragment newInstance() {
        ScanPayFragment fragment = new ScanPayFragment();
        return fragment;
    }

    /**
     * Each list index has a fixed role. Index 0 holds the scan page and tab labels, 1 My QR, 2 the
     * error texts shared by both, 3 an optional extra scan bundle, 4 data shared by My QR and Pay
     * with QR, and 5 Pay with QR.
     */
    private void onScanDataLoaded(Bundle arguments, List<JSONObject> jsonObjectList) {
        if (jsonObjectList == null) {
            return;
        }
        JSONObject jObjectscanQR = new JSONObject();
        JSONObject jObjectmyQR = new JSONObject();
        JSONObject jObjectpayWithQR = new JSONObject();
        try {
            jObjectscanQR.put("scanqr", jsonObjectList.get(0));
            // The get calls throw IndexOutOfBoundsException, not JSONException, so a list shorter
            // than six entries is not caught by the handler below.
            jObjectscanQR.put("errorscan", jsonObjectList.get(2));

            if (jsonObjectList.size() > 3) {//check for Jetco Bundle
                jObjectscanQR.put("jetcoqr", jsonObjectList.get(3));
            }

            jObjectmyQR.put("myqr", jsonObjectList.get(1));
            jObjectmyQR.put("errormyqr", jsonObjectList.get(2));


            if (jsonObjectList.size() > 4) {
                jObjectmyQR.put("SnP_ScanQR_210", jsonObjectList.get(4));
            }

            jObjectpayWithQR.put("SnP_PaywithQR_400", jsonObjectList.get(5));
            jObjectpayWithQR.put("SnP_ScanQR_210", jsonObjectList.get(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null first entry gets an empty object so the optString lookups return empty strings.
        // add(0, ...) inserts at index 0 and shifts every existing entry up by one.
        if (jsonObjectList.get(0) == null) {
            JSONObject jscanObjectList = new JSONObject();
            jsonObjectList.add(0, jscanObjectList);
        }
        //Change the header title
        String header = jsonObjectList.get(0).optString("Hdr_SnP_ScanQR_200_ElvaVel");
        // Boolean.parseBoolean(String.valueOf(b)) is simply b, so this holds exactly when
        // showJetcoQr is true and index 3 exists.
        if (Boolean.parseBoolean(String.valueOf(showJetcoQr)) && jsonObjectList.size() > 3) {//Check for Jetco Bundle
            header = jsonObjectList.get(3).optString("Hdr_JetcoCW_ScanQR_100_ATMCashWithdrawal");

        }
        binding.citiHeaderScanpay.setHeaderTitleText(header);
        // The four arguments are start, top, end and bottom, so the logo is drawn below the title
        // text.
        if (viewModel.isQrisLogoEnabled())
            binding.citiHeaderScanpay.getHeaderTitleTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.icon_id_qris_logo);
        binding.spViewPager.setVisibility(View.VISIBLE);
        List<Fragment> fragmentList = new ArrayList<>();
        //check for FPS flow
        if (fpsViewData != null && !TextUtils.isEmpty(fpsViewData.getMerchantName()) && PaymentUtils.isWebOrAppToAppEnabled(flowType, featureFlags)) {
            binding.spTabLayout.setVisibility(View.GONE);
            binding.spViewPager.setVisibility(View.VISIBLE);
            if (arguments != null) {
                // The merchant data goes back into the original arguments bundle; when that bundle
                // is null the merchant fragment is built from null.
                arguments.putParcelable("FPS_EXTRA_BUNDLE", fpsViewData);
            }
            fpsFragment = FPSMerchantToAppFragment.newInstance(arguments);
            fragmentList.add(fpsFragment);
            // The last argument is the page count, which is 1 here.
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList, fragmentList.size());
            binding.spViewPager.setAdapter(adapter);
            binding.spViewPager.requestTransparentRegion(binding.spViewPager);
            binding.spTabLayout.setupWithViewPager(binding.spViewPager);
        } else if (!viewModel.isElvaVelVisible() && !viewModel.isPayWithQrEnabled()) {     //in case Scan and Pay is not visible then will hide the tabs and show directly Scan QR code page
            binding.spTabLayout.setVisibility(View.GONE);
            binding.spViewPager.setVisibility(View.VISIBLE);
            ThemeManager.setTheme(getActivity());
            Bundle argVisibleElvaVelFalse = new Bundle();
            argVisibleElvaVelFalse.putString("scanBundle", jObjectscanQR.toString());
            argVisibleElvaVelFalse.putBoolean("isShowJetcoQr", showJetcoQr);
            argVisibleElvaVelFalse.putBoolean("isShowRuQr", showRuQr);
            argVisibleElvaVelFalse.putString("qr_scan_content", scanContent);
            // The view model chooses between the QRIS subclass and the plain scan fragment; either
            // way the result is stored in scanQrFragment.
            if (viewModel.isIdQrPaymentEnabled())
                scanQrFragment = QRISScanQRFragment.newInstance(argVisibleElvaVelFalse);
            else
                scanQrFragment = ScanQRFragment.newInstance(argVisibleElvaVelFalse);
            scanQrFragment.setArguments(argVisibleElvaVelFalse);
            fragmentList.add(scanQrFragment);

            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList, fragmentList.size());
            binding.spViewPager.setAdapter(adapter);
            binding.spViewPager.requestTransparentRegion(binding.spViewPager);
            //Add the logo title for Scan and pay
            if (featureFlags.isEnabled("enableScanPayLogo")) {
                binding.imageTitle.setVisibility(View.VISIBLE);
                binding.imageTitle.setImageResource(R.drawable.icon_scan_pay_logo);
            }

        } else {//Otherwise show tab layout

            // Labels are added under the same conditions and in the same order as the fragments
            // below, so label i always titles page i.
            String scanQR = jsonObjectList.get(0).optString("Lbl_SnP_ScanQR_200_ScanQR");
            binding.spTabLayout.setVisibility(View.VISIBLE);
            binding.spViewPager.setVisibility(View.VISIBLE);
            List<String> labelNamesList = new ArrayList<>();
            labelNamesList.add(scanQR);
            if (viewModel.isElvaVelVisible()) {
                String myQR = jsonObjectList.get(0).optString("Lbl_SnP_ScanQR_200_MyQR");
                labelNamesList.add(myQR);
            }
            if (viewModel.isPayWithQrEnabled()) {
                String payWithQR = jsonObjectList.get(0).optString("Lbl_SnP_ScanQR_200_PayWithQR");
                labelNamesList.add(payWithQR);
            }
            tabTitles = labelNamesList.toArray(new String[0]);
            ThemeManager.setTheme(getActivity());
            tabTitleList = new ArrayList<>(Arrays.asList(tabTitles));
            Bundle argScanQR = new Bundle();
            Bundle argMyQR = new Bundle();
            Bundle argPayWithQR = new Bundle();

            argScanQR.putString("scanBundle", jObjectscanQR.toString());
            argScanQR.putBoolean("isShowJetcoQr", showJetcoQr);
            argScanQR.putString("qr_scan_content", scanContent);
            argMyQR.putString("myBundle", jObjectmyQR.toString());

            if (viewModel.isIdQrPaymentEnabled())
                scanQrFragment = QRISScanQRFragment.newInstance(argScanQR);
            else
                scanQrFragment = ScanQRFragment.newInstance(argScanQR);
            scanQrFragment.setArguments(argScanQR);

            // When this holds, scanQrFragment is still created but only the pre-login page goes
            // into the pager.
            if (viewModel.isQrPaymentAvailable() && argScanQR.containsKey("qr_scan_content") &&
                    !TextUtils.isEmpty(argScanQR.getString("qr_scan_content")) &&
                    !TextUtils.isEmpty(selectedPage) && selectedPage.equalsIgnoreCase("scan_qr")) {


                preLoginScanQrFragment = PreLoginScanQRFragment.newInstance(argScanQR);

                fragmentList.add(preLoginScanQrFragment);

            } else
                fragmentList.add(scanQrFragment);

            if (viewModel.isElvaVelVisible()) {
                myQrFragment = MyQRFragment.newInstance(argMyQR);
                myQrFragment.setArguments(argMyQR);
                fragmentList.add(myQrFragment);
            }
            if (viewModel.isPayWithQrEnabled()) {
                JSONObject payWithQRResponse = jObjectpayWithQR.optJSONObject("SnP_PaywithQR_400");
                JSONObject payWithQRResponse210 = jObjectpayWithQR.optJSONObject("SnP_ScanQR_210");
                // A missing section becomes an empty string rather than being left out of the
                // bundle.
                argPayWithQR.putString("bundlePayWithQR", payWithQRResponse != null ? payWithQRResponse.toString() : "");
                argPayWithQR.putString("bundlePayWithQR210", payWithQRResponse210 != null ? payWithQRResponse210.toString() : "");
                payWithQrFragment = PayWithQRFragment.newInstance(argPayWithQR);
                fragmentList.add(payWithQrFragment);
            }
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), getActivity(), fragmentList, fragmentList.size());
            binding.spViewPager.setAdapter(adapter);
            binding.spViewPager.requestTransparentRegion(binding.spViewPager);
            binding.spTabLayout.setupWithViewPager(binding.spViewPager);
            binding.spTabLayout.setTabs(tabTitles);
            // With three tabs the limit is 2, so every page stays attached whichever one is shown;
            // with a single tab it is 0.
            binding.spViewPager.setOffscreenPageLimit((tabTitles.length - 1));
            // Indexes 1 and 2 are the positions My QR and Pay with QR hold when all three tabs are
            // enabled.
            if (!TextUtils.isEmpty(selectedPage)) {
                if (TextUtils.equals(selectedPage, "my_qr")) {
                    if (myQrFragment != null)
                        myQrFragment.setPendingInit(fromPrelogin);
                    binding.spViewPager.setCurrentItem(1);
                } else if (TextUtils.equals(selectedPage, "pay_with_qr")) {
                    binding.spViewPager.setCurrentItem(2);
                }
            }
        }


        // Applies after whichever layout was built, hiding both the header and the logo image.
        if (viewModel.isInstantC2bQrEnabled(ixteNexManager)) {
            binding.citiHeaderScanpay.setVisibility(View.GONE);
            binding.imageTitle.setVisibility(View.GONE);
        }
        // Added after the setCurrentItem calls above, so the preselection does not reach this
        // listener; it shares fragmentList with the adapter.
        binding.spViewPager.addOnPageChangeListener(new PageChangeListener(this, fragmentList));

        // Set content descriptions for the header right icon
        setupAccessibility(jsonObjectList);

    }

    /**
     * Setting this as the overlay's click listener makes the overlay clickable, so taps land on it
     * instead of the views beneath; the handler itself only logs.
     */
    private static void onOverlayClicked(View view) {
        Logger2.debug("Clicked");
    }

    /**
     * Casts the host activity to CommonBaseActivity to switch on its loading state, then posts a
     * loader event on the bus.
     */
    private void showReviewLoader() {
        if (!TextUtils.isEmpty(fromPage) && (fromPage.equals("review") || fromPage.equals("ru-amount"))) {
            ((CommonBaseActivity) getActivity()).setLoading(true);
            EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
        }
    }

    /**
     * Sets the accessibility descriptions of the header close icon.
     */
    private void setupAccessibility(List<JSONObject> jsonObjectList) {

        // Skipped entirely when accessibility is off; each description is applied only if its text
        // is non-empty.
        if (mAccessibilityManager.isAccessibilityEnabled() && jsonObjectList != null) {

            // a11y for right icon
            String rightDesc = jsonObjectList.get(0).optString("A11y_SnP_ScanQR_200_Close");
            String rightRoleDesc = jsonObjectList.get(0).optString("A11y_SnP_ScanQR_200_Button");
            if (!TextUtils.isEmpty(rightDesc)) {
                binding.citiHeaderScanpay.setHeaderRightActionIconDesc(rightDesc);
            }
            if (!TextUtils.isEmpty(rightRoleDesc)) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.citiHeaderScanpay.getHeaderRightActionIcon(), rightRoleDesc);
            }

        }
    }

    /**
     * Runs from onActivityCreated, after onCreateView has set binding and viewModel. It reads the
     * arguments first so the fields are set before the observer's first callback.
     */
    private void initView() {

        loader = getView().findViewById(R.id.loadingLayout);
        try {
            Bundle arg = getArguments();
            if (arg != null) {

                // At most one of these three keys is read, in this order, so isShowRuQr and the
                // merchant data are ignored whenever isShowJetcoQr is present.
                if (arg.containsKey("isShowJetcoQr"))
                    showJetcoQr = arg.getBoolean("isShowJetcoQr");
                else if (arg.containsKey("isShowRuQr"))
                    showRuQr = arg.getBoolean("isShowRuQr");
                else if (arg.containsKey("FPS_EXTRA_BUNDLE")) {
                    fpsViewData = arg.getParcelable("FPS_EXTRA_BUNDLE");
                    if (fpsViewData != null && !TextUtils.isEmpty(fpsViewData.getBankName()))
                        flowType = fpsViewData.getBankName();
                }
            }
            if (arg != null && arg.containsKey("qr_scan_content")) {
                scanContent = arg.getString("qr_scan_content");
            }
            if (arg != null && arg.containsKey("qr_scan_selected_page")) {
                selectedPage = arg.getString("qr_scan_selected_page");
            }
            if (arg != null && arg.containsKey("fromPage")) {
                fromPage = arg.getString("fromPage");
            }
            if (arg != null && arg.containsKey("is_from_prelogin")) {
                fromPrelogin = arg.getBoolean("is_from_prelogin");
            }
            // Tied to the view lifecycle; arg is captured so the merchant layout can put its data
            // into that same bundle. If any earlier line throws, this observer is never registered
            // and the pager is never filled.
            viewModel.scanPayMenuItems.observe(getViewLifecycleOwner(), jsonObjectList -> onScanDataLoaded(arg, jsonObjectList));

        } catch (Exception e) {
            // failures while reading the arguments are ignored
        }


        // With a FragmentHost navigator the icon only pops the back stack. Otherwise the navigator
        // is cast to DashboardView, and the dispose event, bottom bar, pop, review loader and
        // dashboard steps run in that order.
        binding.citiHeaderScanpay.setRightIconOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (navigator instanceof FragmentHost) {
                    ((FragmentHost) navigator).popBackStack();
                } else {
                    EventBus.getInstance().post(new BusEvent("scanpay_dispose", 907));
                    ((DashboardView) navigator).showBottomNavigationView();
                    ((DashboardView) navigator).popBackStack();
                    ScanPayFragment.this.showReviewLoader();
                    invokeM63Dashboard();
                }
            }
        });
    }

    /**
     * Does nothing unless the navigator is a DashboardView. It calls invokeM63Dashboard when the
     * bottom bar is hidden and otherwise posts go_to_main_dashboard.
     */
    private void invokeM63Dashboard() {
        if (navigator instanceof DashboardView) {
            if (!((DashboardView) navigator).isBottomNavVisible()) {
                ((DashboardView) navigator).invokeM63Dashboard();
            } else {
                EventBus.getInstance().post(new BusEvent("go_to_main_dashboard", 1315));
            }
        }
    }

    @Override
    protected ScanPayFeatureViewModel getViewModel() {
        // Scoped to this fragment, so repeated calls return the same instance; it also refreshes
        // the viewModel field that the rest of the class reads.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ScanPayFeatureViewModel.class);
        return viewModel;
    }

    public void setOverlayVisible(boolean visible) {
        if (visible) {
            binding.overlayScanFragment.setVisibility(View.VISIBLE);
            binding.overlayScanFragment.setOnClickListener(ScanPayFragment::onOverlayClicked);
        } else {
            binding.overlayScanFragment.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null until initView has looked the loader up.
     */
    public CitiFullScreenLoader getLoader() {
        return loader;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView calls getView(), which only returns a view after onCreateView has finished, so
        // it runs here.
        super.onActivityCreated(savedInstanceState);
        initView();
    }


    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // use the slide down animation when exiting without an explicit animation
        if (!enter && getActivity() != null && nextAnim == 0)
            nextAnim = R.anim.anim_slide_down;

        return super.onCreateAnimation(transit, enter, nextAnim);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // activity is kept for the startScanning calls made here and in PageChangeListener.
        // getViewModel runs before initView so that viewModel is set.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_pay, container, false);
        activity = getActivity();
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // Nothing starts when QR_PAYLOAD_CONTENT is present, isElvaVelVisible is true and
        // myQrFragment is null. Every other case with a non-null scanQrFragment starts scanning.
        if (getArguments() != null && getArguments().containsKey("QR_PAYLOAD_CONTENT")) {
            if (!viewModel.isElvaVelVisible()) {
                if (scanQrFragment != null) {
                    scanQrFragment.startScanning(activity);
                }
            } else {
                if (myQrFragment != null && scanQrFragment != null) {
                    myQrFragment.hideKeyboard();
                    scanQrFragment.startScanning(activity);
                }
            }
        } else {
            if (scanQrFragment != null) {
                scanQrFragment.startScanning(activity);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped in the merchant layout, where scanQrFragment is null.
        if (scanQrFragment != null && scanQrFragment.scannerView != null) {
            scanQrFragment.scannerView.k();
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // Exit replaces the white status bar set on enter with a color resolved from the current
        // theme attribute.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


}
