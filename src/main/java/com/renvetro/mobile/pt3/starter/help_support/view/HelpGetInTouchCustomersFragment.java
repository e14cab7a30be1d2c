/*
 * Lists help contacts for either consumer or corporate customers, chosen by the
 * isFromConsumerCustomer argument. It opens the phone dialer when the view model reports a
 * selected number. Most behavior comes from view model LiveData observed in onActivityCreated:
 * status messages rebind the layout, contact lists replace the adapter, header texts set the
 * title, and navigation events route to the privacy or license screens. The two footer links set
 * navigationEvent themselves, so both clicks and view model emissions go through handleNavigation.
 * Depending on feature rules, the privacy route offers a PDF download guarded by a storage
 * permission check, opens an in-app PDF viewer, or adds the privacy fragment.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import help.adapters.EnquiryAdapter;
import app.help.HelpSupportViewModel3;
import navigation.DashboardNavigator;
import rules.RulesManager;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportGetintouchCustomersBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class HelpGetInTouchCustomersFragment extends BaseBindingFragment<HelpSupportViewModel3, FragmentHelpSupportGetintouchCustomersBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    RulesManager featureRuleConfig;

    private FragmentHelpSupportGetintouchCustomersBinding binding;
    private HelpSupportViewModel3 viewModel;
    private FragmentManager fragmentManager;
    /**
     * False when the argument is absent, which selects the corporate list and the second header
     * title.
     */
    private boolean isFromConsumerCustomer;
    /**
     * Set when the download dialog is shown, and read later by savePDFToLocal, possibly after a
     * permission request returns.
     */
    private String pdfUrl;
    private EnquiryAdapter contactAdapter;
    /**
     * Set by the back icon so that the exit animation slides out to the right.
     */
    private boolean popOnBack = false;

    @Override
    protected HelpSupportViewModel3 getViewModel() {
        // Built straight from the factory rather than through a ViewModelProvider. The field must
        // be set by this call before onActivityCreated reads it.
        viewModel = viewModelFactory.create(HelpSupportViewModel3.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the activity's fragment manager, not the child one, so the PDF and privacy screens
        // are added to the activity's dialog container.
        fragmentManager = getActivity().getSupportFragmentManager();

        // Observe the statusMessage LiveData from the ViewModel. When it changes, trigger onViewModelChanged.
        viewModel.statusMessage.observe(this, this::onViewModelChanged);

        if (getArguments() != null) {
            if (getArguments().containsKey("isFromConsumerCustomer"))
                isFromConsumerCustomer = getArguments().getBoolean("isFromConsumerCustomer");
        }

        // The layout manager is set before any list emission, so the adapter can render as soon as
        // it is attached.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Observe the consumer or the corporate contacts, depending on isFromConsumerCustomer
        if (isFromConsumerCustomer)
        // Observe the list of consumer contacts from the ViewModel and update the UI via onConsumerListChanged.
        viewModel.consumerContacts.observe(this, this::onConsumerListChanged);
        else
            viewModel.corporateContacts.observe(this, this::onOtherListChanged);
        // The header list holds the consumer title at index 0 and the corporate title at index 1.
        viewModel.headerTexts.observe(this, this::onHeaderTitlesChanged);

        //Observe and perform actions on telephone number selection, navigation, and UI interactions via ViewModel and click listeners.
        viewModel.selectedNumber.observe(this, this::dialPhone);
        // The back icon pops the activity's back stack directly instead of going through
        // navigationEvent.
        binding.headerTextView.getHeaderLeftActionIcon().setOnClickListener(this::onBackClick);
        viewModel.navigationEvent.observe(this, this::onNavigationEvent);
        // HelpPrivacy leads to the privacy route and HelpPrivacy1 to the license route. Both set
        // navigationEvent, so the observer above handles them.
        binding.HelpPrivacy.setOnClickListener(this::onPrivacyClick);
        binding.HelpPrivacy1.setOnClickListener(this::onLicenseClick);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The slide-in from the left starts on the root view as soon as it is inflated, apart from
        // any transaction animation.
        binding = FragmentHelpSupportGetintouchCustomersBinding.inflate(inflater, container, false);
        startEntryAnimation(binding.getRoot());
        return binding.getRoot();
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // After a back click, any animation requested while attached to an activity uses the
        // slide-out-right resource. Otherwise the transaction's own animation is used.
        return super.onCreateAnimation(transit, enter, popOnBack && getActivity() != null ? R.anim.anim_activity_slide_out_right : nextAnim);
    }

    private void startEntryAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_activity_slide_in_left);
        view.startAnimation(animation);
    }

    //handles updating the UI once the status message changes
    private void onViewModelChanged(String msg) {
        // The message value itself is unused. Setting the view model again makes the binding
        // refresh from it.
        binding.setViewmodel(viewModel);
    }

    //updates the adapter with the consumer contacts
    private void onConsumerListChanged(List consumerList) {
        // Each emission builds a new adapter, replacing the previous one and its list.
        contactAdapter = new EnquiryAdapter(consumerList, viewModel, isFromConsumerCustomer);
        binding.recyclerView.setAdapter(contactAdapter);
    }

    //handles corporate contacts event
    private void onOtherListChanged(List otherList) {
        // Fed by corporateContacts, which is only observed when the flag is false, so false is
        // what gets passed in here.
        contactAdapter = new EnquiryAdapter(otherList, viewModel, isFromConsumerCustomer);
        binding.recyclerView.setAdapter(contactAdapter);
    }

    //sets the header text for the current flow
    private void onHeaderTitlesChanged(List headerTitlesList) {
        // Example: with titles [A, B], a consumer flow shows A and a corporate flow shows B. A
        // list too short for the chosen index throws.
        if (isFromConsumerCustomer)
            binding.headerTextView.setHeaderTitleText((String) headerTitlesList.get(0));
        else
            binding.headerTextView.setHeaderTitleText((String) headerTitlesList.get(1));
    }


    //  handles initiating a phone call based on user interaction and ViewModel state.
    private void dialPhone(String phoneNumber) {
        // Example: number 441234 dials tel:+441234 normally, or tel:441234 when international
        // calls are disabled. ACTION_DIAL only fills in the dialer and does not place the call.
        String dialPrefix = viewModel.isInternationalCallDisabled() ? "tel:" : "tel:+";
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(dialPrefix + phoneNumber));
        getActivity().startActivity(callIntent);
    }

    /*
    Handle Back Navigation
    */
    private void onBackClick(View view) {
        // Set before popping so that onCreateAnimation picks the slide-out-right exit for this
        // removal.
        popOnBack = true;
        getActivity().getSupportFragmentManager().popBackStack();
    }


    //updates the fragment's UI by calling handleNavigation() to process the navigation event based on the received value
    private void onNavigationEvent(String navigateToPage) {
        handleNavigation(navigateToPage);
    }

    private void onPrivacyClick(View view) {
        // Uses setValue, so this must run on the main thread, which click handlers do.
        viewModel.navigationEvent.setValue("navigate_to_privacy");
    }

    private void onLicenseClick(View view) {
        viewModel.navigationEvent.setValue("navigate_to_license");
    }

    /*
    Asks the user whether to download the privacy policy PDF.
        */
    private void showPrivacyPdfDialog() {
        if (viewModel != null && viewModel.contentMap != null) {
            // The download address joins a fixed base with the filename from the PrivacyPolicy100
            // content, and it is kept for savePDFToLocal.
            pdfUrl = "https://mobile.bank.example/m63/assets/pdf/" + viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
            builder.setMessage(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
            // Back can cancel the dialog, and nothing is downloaded then.
            builder.setCancelable(true);

            builder.setPositiveButton(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The permission is checked before the dialog closes. The save may follow at
                    // once, or only after the permission flow.
                    checkStoragePermissionAndSave();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {/*not now*/
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    //opens the privacy policy PDF in the PDF viewer
    private void openPrivacyPdfViewer() {
        if (viewModel != null && viewModel.contentMap != null) {
            Bundle bundle = new Bundle();
            // Every text for the viewer comes from the PrivacyPolicy100 section: its header,
            // progress, toasts and permission prompts.
            bundle.putString("header", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PrivacyPolicy_PDFHeader"));
            bundle.putString("progress", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_Status1_PP"));
            //Success message
            bundle.putString("fileDownloadSuccessToast", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP"));
            //Error message
            bundle.putString("fileDownloadErrToast", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP"));
            //Success file store message suffix
            bundle.putString("fileDownloadMsgSuffix", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus4_PP"));
            bundle.putString("downloadSpeedbumpHeader", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
            bundle.putString("downloadSpeedbumpText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
            bundle.putString("downloadSpeedbumpOKText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"));
            bundle.putString("downloadSpeedbumpCancelText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"));
            bundle.putString("deniedTitle", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataAccess_PP"));
            bundle.putString("deniedMessage", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataInfo_PP"));
            bundle.putString("deniedCancel", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadPopUp_Cancel_PP"));
            bundle.putString("deniedSettings", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataSettings_PP"));

            // Builds the same address as the download dialog and passes it as the viewer's uri.
            String privacyPdfUri = "https://mobile.bank.example/m63/assets/pdf/" + viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
            // These flags are passed as they stand for PDFViewFragment to interpret; hideFooter is
            // on.
            bundle.putBoolean("forM63", false);
            bundle.putString("uri", privacyPdfUri);
            bundle.putBoolean("isNPS", false);
            bundle.putBoolean("hideFooter", true);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            PDFViewFragment pdfViewFragment = PDFViewFragment.newInstance(bundle);
            // Added over the dialog container, with its class name as both the tag and the back
            // stack name, so back removes it.
            transaction.add(R.id.dialog_container_view, pdfViewFragment, PDFViewFragment.class.getSimpleName());
            transaction.addToBackStack(PDFViewFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    private void checkStoragePermissionAndSave() {
        // Asks only below API 33. On 33 or later, or when the permission is already granted, it
        // saves straight away. Example: API 30 without the grant asks first, while API 34 never
        // asks.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0 && Build.VERSION.SDK_INT < 33) {
            // The permission description popup is shown first only when the host is a BaseActivity
            // that reports the feature as enabled. Otherwise the system prompt is requested
            // directly.
            if (getActivity() instanceof BaseActivity
                    && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(),
                    ((BaseActivity) getActivity()).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(),
                        ((BaseActivity) getActivity()).getViewModel(), this::showPermissionDescription);
            } else {
                requestStoragePermission();
            }
        } else {
            savePDFToLocal();
        }
    }

    private void showPermissionDescription(JSONObject pdJson) {
        // The lambda passed here requests the storage permission, so the system prompt follows the
        // description.
        GMPAppUtils.handlePermissionDescription(getActivity(), pdJson, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> requestStoragePermission());
    }

    private void requestStoragePermission() {
        // Request code 605 must match the check in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 605);
    }

    /*
    The onRequestPermissionsResult callback is triggered when the permission is granted, and its at that point
    we can safely call the savePDFToLocal() inside this method
    */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, an empty result or another request code does nothing, so no download happens.
        if (requestCode == 605 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            savePDFToLocal();
        }
    }

    /*
    Saves the fetched PDF content to the device's local storage
    */
    private void savePDFToLocal() {
        // Uses the pdfUrl set by showPrivacyPdfDialog and the same toast texts as the viewer.
        if (viewModel != null && viewModel.contentMap != null) {
            String fileDownloadErrToast = viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP");
            String fileDownloadSuccessToast = viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP");
            FileUtils fileUtils = new FileUtils();
            fileUtils.saveFileToLocal(getContext(), pdfUrl, fileDownloadSuccessToast, fileDownloadErrToast);
        }
    }

    /*
    Navigates the user to the privacy policy fragment in the Help Support section
    */
    public void navigateToPrivacyFragment(boolean isPrivacy) {
        // The privacy fragment is added on top over the dialog container, not swapped in, and kept
        // on the back stack without a name.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new HelpSupportPrivacyFragment();
        Bundle bundle = new Bundle();
        // handleNavigation passes true for the privacy page and false for the license page.
        bundle.putBoolean("FromPrivacy", isPrivacy);
        fragment.setArguments(bundle);
        transaction.add(R.id.dialog_container_view, fragment, HelpSupportLiveBankFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
        // When the defaultEnabled constant is set, the dashboard navigator's back stack is cleared
        // after the commit. This casts the activity to DashboardTabbarActivity.
        if(Constants.OdysseyConstants.defaultEnabled)
            ((DashboardNavigator)(((DashboardTabbarActivity)getActivity()).getNavigationController())).clearBackStack();
    }

    /*
    Handles navigation based on the given navigation event.
    For the privacy page it shows the privacy PDF or the privacy policy fragment depending on the feature rules;
    for the license page it navigates to the privacy policy fragment.
    */
    public void handleNavigation(String val) {
        // Values other than the two cases are ignored.
        switch (val) {
            case "navigate_to_privacy":
                // Example: with PDF and direct download both on, the dialog shows. With PDF on and
                // direct download off, the viewer opens. With PDF off, the privacy fragment is
                // added.
                if (RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyPDF", featureRuleConfig)) {
                    if (RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyDirectDownload", featureRuleConfig)) {
                        showPrivacyPdfDialog();
                    } else {
                        openPrivacyPdfViewer();
                    }
                } else {
                    navigateToPrivacyFragment(true);
                }
                break;
            case "navigate_to_license":
                navigateToPrivacyFragment(false);
                break;
        }
    }
}
