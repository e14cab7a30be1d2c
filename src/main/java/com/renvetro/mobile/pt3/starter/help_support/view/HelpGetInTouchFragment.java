/*
 * Shows the help "get in touch" screen and the privacy and license links, all driven by
 * GetInTouch210ViewModel LiveData. onCreateView inflates the binding and plays the enter
 * animation; onActivityCreated then wires observers and click listeners, so getViewModel must
 * already have stored the view model. The getInTouch210Enabled value picks between a contact list
 * in the RecyclerView (true) and a bank name, address and phone panel (false). Privacy and license
 * clicks write navigationEvent, whose observer calls navigate. navigate, per feature rules, shows
 * a download dialog (leading to storage permission and a file save), opens a PDF viewer, or adds a
 * privacy fragment over R.id.container with a back stack entry.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import navigation.DashboardNavigator;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportGetintouchBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import rules.RulesManager;
import app.help.GetInTouch210ViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

/**
 * Displays getintouch fragment for Help&Support
 */

public class HelpGetInTouchFragment extends BaseBindingFragment<GetInTouch210ViewModel, FragmentHelpSupportGetintouchBinding> {


    /**
     * Factory that getViewModel uses to build the fragment's view model.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;


    /**
     * Feature switches read through RuleUtils; they choose the privacy path and whether the
     * address is rendered as HTML.
     */
    @Inject
    RulesManager featureRules;

    /**
     * Set by getViewModel; every observer, and PhoneClickListener through getViewModelFor, reads
     * it.
     */
    private GetInTouch210ViewModel viewModel;
    private FragmentHelpSupportGetintouchBinding binding;
    /**
     * Told by onBackClicked that this screen closed, after the back stack is popped; null means
     * nobody is told.
     */
    private HelpSupportCallback backListener;
    /**
     * Only showPrivacyDownloadDialog builds it, and savePDFToLocal downloads from it, so a save is
     * meant to follow that dialog.
     */
    private String pdfUrl;
    /**
     * Assigned in onActivityCreated; every method that opens a child screen depends on it being
     * set first.
     */
    FragmentManager fragmentManager;
    /**
     * Becomes true only in onBackClicked and then swaps the exit animation.
     */
    private boolean popped = false;
    private CitiRecyclerAdaptor adapter;


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When popped is set and an activity is attached, a fixed animation resource replaces
        // nextAnim; otherwise the transaction's own animation is used.
        return super.onCreateAnimation(transit, enter, popped && getActivity() != null ? 2130771989 : nextAnim);
    }

    private void startEnterAnimation(View view) {
        // Runs on the root view while it is being created in onCreateView.
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), 2130771986));
    }

    /**
     * Called from the navigationEvent observer; any case string other than the two below does
     * nothing.
     */
    public void navigate(String navigationCase) {

        switch (navigationCase) {
            case "navigate_to_privacy":
                // Privacy PDF on plus direct download on gives the download dialog; PDF on with
                // download off gives the viewer; PDF off opens the privacy fragment with
                // FromPrivacy true.
                if (RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyPDF", featureRules)) {
                    if (RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyDirectDownload", featureRules)) {
                        showPrivacyDownloadDialog();
                    } else {
                        openPdfViewer();
                    }
                } else {
                    openPrivacyFragment(true);
                }
                break;


            case "navigate_to_license":
                // The license link reuses the privacy fragment with FromPrivacy false.
                openPrivacyFragment(false);
                break;

        }
    }

    private void requestStoragePermissionAndSave() {
        // Asks only when write access is not granted and the API level is below 33; on API 33 and
        // later, or once granted, it saves at once.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // When the host is a BaseActivity with permission descriptions enabled, the popup
            // content is fetched and showPermissionDescription explains the need before the
            // request is made.
            if (getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(), ((BaseActivity) getActivity()).getViewModel(), this::showPermissionDescription);

            } else {
                // Request code 605 is the one onRequestPermissionsResult checks before saving.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 605);
            }

        } else {
            savePDFToLocal();
        }
    }

    /**
     * The parameter type is HelpSupportFragment, stored as the HelpSupportCallback field.
     */
    public void setBackListener(HelpSupportFragment backListener) {
        this.backListener = backListener;
    }

    // Gives the phone click listener access to the view model.
    GetInTouch210ViewModel getViewModelFor() {
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Observers take the fragment as lifecycle owner, so updates arrive only while it is
        // active.
        super.onActivityCreated(savedInstanceState);
        // Assumes the fragment is attached here; the child-screen methods later use this manager.
        fragmentManager = getActivity().getSupportFragmentManager();
        // Each status message rebinds the whole view model to the layout; the string itself is
        // ignored.
        viewModel.statusMessage.observe(this, this::bindViewModel);
        viewModel.getInTouch210Enabled.observe(this, this::onLoadStateChanged);
        viewModel.headerText.observe(this, this::setHeaderText);
        viewModel.privacyText.observe(this, this::setPrivacyText);
        viewModel.brandText.observe(this, this::setPrivacyLicenseText);
        // Link clicks only write navigationEvent, and this observer turns each delivered value
        // into a navigate call.
        viewModel.navigationEvent.observe(this, this::onNavigateRequested);

        binding.HelpPrivacy.setOnClickListener(this::onPrivacyClicked);
        binding.HelpPrivacy1.setOnClickListener(this::onLicenseClicked);
        binding.helpFaqBack.setOnClickListener(this::onBackClicked);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here, before onActivityCreated touches its views.
        binding = FragmentHelpSupportGetintouchBinding.inflate(inflater, container, false);
        View v = binding.getRoot();
        startEnterAnimation(v);
        return v;
    }

    private void configureRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        // S(false) is called only when the item animator is a g_2; other animators are left as
        // they are.
        if (animator instanceof androidx.recyclerview.widget.g_2) {
            ((androidx.recyclerview.widget.g_2) animator).S(false);
        }
        // Sets the layout manager only; the adapter is attached later by showContactList.
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Passed as the callback once the permission description has been shown; results come back to
     * onRequestPermissionsResult under 605.
     */
    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 605);
    }

    private void bindViewModel(String s) {
        binding.setViewmodel(viewModel);
    }

    private void showPermissionDescription(JSONObject descriptionObj) {
        // Hands the description JSON, the write-storage permission and requestStoragePermission as
        // the follow-up action to GMPAppUtils.
        GMPAppUtils.handlePermissionDescription(getActivity(), descriptionObj, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> requestStoragePermission());
    }

    private void onLoadStateChanged(Boolean isLoaded) {
        // True shows the contact list; false shows the bank info panel.
        if (isLoaded) {
            showContactsState();
        } else {
            showErrorState();
        }
    }

    private void setHeaderText(String header) {
        binding.headerText.setText(header);
        // With accessibility on, the spoken text is the header, a comma, then the menu heading
        // from content; "Contact us" and "Help" give "Contact us,Help".
        if (mAccessibilityManager.isEnabled()) {
            String strAccessibilityDesc = header + "," + viewModel.getContentValue("HelpSupportMenu100", "Txt_Heading", Constants.DefaultValues.DEFAULT_TEXT);
            binding.headerText.setContentDescription(strAccessibilityDesc);
        }
    }

    private void setPrivacyText(String text) {
        binding.HelpPrivacy.setText(text);
    }

    private void setPrivacyLicenseText(String text) {
        binding.HelpPrivacy1.setText(text);
    }

    private void onNavigateRequested(String navCase) {
        navigate(navCase);
    }

    private void onPrivacyClicked(View v) {
        viewModel.navigationEvent.setValue("navigate_to_privacy");
    }

    private void onLicenseClicked(View v) {
        viewModel.navigationEvent.setValue("navigate_to_license");
    }

    private void onBackClicked(View v) {
        // Set before popping so the exit animation chosen in onCreateAnimation sees it.
        popped = true;
        getActivity().getSupportFragmentManager().popBackStack();
        if (backListener != null) {
            backListener.onChildClosed();
        }
    }


    /**
     * Fills the bank panel from content; the bankInfo argument is not read.
     */
    private void bindBankInfo(String bankInfo) {

        // Stays empty when the GetInTouch100 section or its bank-name key is missing, so the view
        // shows no text.
        String bankName = "";
        if (viewModel.contentMap != null && viewModel.contentMap.containsKey("GetInTouch100")
                && viewModel.contentMap.get("GetInTouch100").containsKey("Txt_GetInTouch_BankName")) {
            bankName = viewModel.contentMap.get("GetInTouch100").get("Txt_GetInTouch_BankName");
        }

        // The bank name is always rendered as HTML, while the address below is rendered as HTML
        // only when isFromHtmlEnabled is on.
        binding.helpGetintouchBankname.setText(Html.fromHtml(bankName));
        if (RuleUtils.isFeatureRuleEnable("isFromHtmlEnabled", featureRules)) {
            binding.helpGetintouchAddress.setText(Html.fromHtml(viewModel.getAddressText()));
        } else {
            binding.helpGetintouchAddress.setText(viewModel.getAddressText());
        }
        // Dialing reads the view model through this fragment when the phone view is tapped.
        binding.helpGetintouchPhoneno.setOnClickListener(new PhoneClickListener(this));

        if (mAccessibilityManager.isEnabled()) {
            // The back button gets its spoken label only when accessibility is on.
            String strBackButton = viewModel.getContentValue("GetInTouch100", "Txt_HeaderBackButton", Constants.DefaultValues.DEFAULT_TEXT);
            binding.helpFaqBack.setContentDescription(strBackButton);
        }
    }

    private void onContactItemClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem data) {
        // Row 0 opens the customers screen with the consumer flag true; any other row passes
        // false.
        if (position == 0) {
            openCustomersFragment(true);
        } else {
            openCustomersFragment(false);
        }
    }

    private void showContactList(List<String> listData) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        for (String name : listData) {
            // Each string becomes a data item with type 5 and a fixed drawable, in list order.
            items.add(new CitiRecyclerDataItem(5, name, 2131231651));
        }
        // Each list emission builds a fresh adapter, which replaces the one before.
        adapter = new CitiRecyclerAdaptor(getActivity(), items, (holder, view, position, data) -> {
            onContactItemClicked(holder, view, position, data);
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void openCustomersFragment(boolean isConsumerCustomer) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = new HelpGetInTouchCustomersFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromConsumerCustomer", isConsumerCustomer);
        fragment.setArguments(bundle);
        // Added over the current screen rather than replacing it, with an unnamed back stack
        // entry, so back returns here.
        ft.add(R.id.container, fragment, HelpGetInTouchCustomersFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
    }

    private void showPrivacyDownloadDialog() {
        if (viewModel != null && viewModel.contentMap != null) {
            // The download address is a fixed base path plus the file name from PrivacyPolicy100;
            // the same value is built in openPdfViewer.
            pdfUrl = "https://mobile.bank.example/m63/assets/pdf/" + (viewModel.contentMap.get("PrivacyPolicy100")).get("Txt_PDF_CitiPrivacyDataFilename_PP");
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
            builder.setMessage(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
            builder.setCancelable(true);

            builder.setPositiveButton(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Accepting starts the permission check, which can save the file at once, and
                    // then closes the dialog.
                    requestStoragePermissionAndSave();
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining only closes the dialog; nothing is downloaded.
                    dialog.dismiss();
                }
            });
            builder.create();
            builder.show();
        }

    }


    private void openPdfViewer() {
        // Does nothing when the view model or its content is absent, and each text below comes
        // from the PrivacyPolicy100 section.
        if (viewModel != null && viewModel.contentMap != null) {
            Bundle b = new Bundle();
            b.putString("header", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PrivacyPolicy_PDFHeader"));
            b.putString("progress", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_Status1_PP"));
            b.putString("fileDownloadSuccessToast", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP"));
            b.putString("fileDownloadErrToast", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP"));
            b.putString("fileDownloadMsgSuffix", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus4_PP"));
            b.putString("downloadSpeedbumpHeader", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
            b.putString("downloadSpeedbumpText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
            b.putString("downloadSpeedbumpOKText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"));
            b.putString("downloadSpeedbumpCancelText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"));
            b.putString("deniedTitle", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataAccess_PP"));
            b.putString("deniedMessage", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataInfo_PP"));
            b.putString("deniedCancel", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadPopUp_Cancel_PP"));
            b.putString("deniedSettings", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataSettings_PP"));
            String uri = "https://mobile.bank.example/m63/assets/pdf/" + (viewModel.contentMap.get("PrivacyPolicy100")).get("Txt_PDF_CitiPrivacyDataFilename_PP");
            // Fixed viewer flags: not for M63, not NPS, footer hidden.
            b.putBoolean("forM63", false);
            b.putString("uri", uri);
            b.putBoolean("isNPS", false);
            b.putBoolean("hideFooter", true);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.container, PDFViewFragment.newInstance(b), PDFViewFragment.class.getSimpleName());
            // The back stack entry is named after the viewer class, unlike the unnamed entries of
            // the other screens.
            ft.addToBackStack(PDFViewFragment.class.getSimpleName());
            ft.commit();
        }
    }


    private void showErrorState() {
        // Shows the bank info panel, hides the list, and fills the panel each time contentStatus
        // changes.
        binding.HelpGetintouchRL.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
        viewModel.contentStatus.observe(this, this::bindBankInfo);
    }

    private void showContactsState() {
        // Hides the panel and scroll view, shows the list, sets its layout manager, then rebuilds
        // rows from headerTexts.
        binding.HelpGetintouchRL.setVisibility(View.GONE);
        binding.scrollview.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        configureRecyclerView();
        viewModel.headerTexts.observe(this, this::showContactList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only code 605 is handled; the file is saved only when the first result is granted, so a
        // denial or an empty result does nothing.
        if (requestCode == 605) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePDFToLocal();
            }
        }

    }

    private void savePDFToLocal() {
        if (viewModel != null && viewModel.contentMap != null) {
            // The download notice takes its title from Status2 and its description from Status3,
            // with pdfUrl from the dialog.
            String description = viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP");
            String title = viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP");
            FileUtils fileUtils = new FileUtils();
            fileUtils.saveFileToLocal(getContext(), pdfUrl, title, description);
        }
    }


    /**
     * FromPrivacy tells the privacy fragment whether it came from the privacy link (true) or the
     * license link (false).
     */
    public void openPrivacyFragment(boolean isFromPrivacy) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment = new HelpSupportPrivacyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FromPrivacy", isFromPrivacy);
        fragment.setArguments(bundle);
        ft.add(R.id.container, fragment, HelpSupportLiveBankFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
        // With the default flag on, the host must be a DashboardTabbarActivity, whose navigator's
        // back stack is cleared after the commit.
        if (Constants.OdysseyConstants.defaultEnabled)
            ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // Makes the status bar translucent, then colors it from a theme attribute while this
        // screen is shown.
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114), true);

    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        // Restores a fixed color resource when the screen is left.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(2131100936), false);
    }


    @Override
    protected GetInTouch210ViewModel getViewModel() {
        // Builds a new instance through the factory on each call and keeps it in viewModel for the
        // observers.
        viewModel = viewModelFactory.create(GetInTouch210ViewModel.class);
        return viewModel;
    }
}
