/*
 * Runs a help screen that lists privacy items from HelpPrivacyViewModel and has a privacy entry, a
 * license entry and a back button. Clicks do not navigate directly: they set the view model's
 * navigationEvent, and the observer registered in onActivityCreated passes it to onNavigate. Two
 * feature rules then decide whether the privacy entry shows a download dialog, opens
 * PDFViewFragment, or adds HelpSupportPrivacyFragment. A download first passes a
 * storage-permission check, under request code 605, before savePDFToLocal runs. onActivityCreated
 * dereferences binding, set in onCreateView, and viewModel, set in getViewModel, so both must
 * exist by then.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import navigation.DashboardNavigator;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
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

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportPrivacydataBinding;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpPrivacyDataItem;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import app.help.HelpPrivacyViewModel;
import help.adapters.HelpPrivacyAdapter;
import rules.RulesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class HelpPrivacyDataFragment extends BaseBindingFragment<HelpPrivacyViewModel, FragmentHelpSupportPrivacydataBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

 @Inject
RulesManager featureRules;
    /**
     * The activity's support fragment manager, assigned in onActivityCreated; openPdfViewer and
     * showHelpSupportPrivacy add fragments through it, so they need that assignment to have run.
     */
    FragmentManager fragmentManager;

    private FragmentHelpSupportPrivacydataBinding binding;
    private HelpPrivacyViewModel viewModel;
    private HelpPrivacyAdapter adapter;
    /**
     * The adapter holds this same list, so appends made in onItemsChanged show up after a notify;
     * nothing in this class clears it.
     */
    private final List<HelpPrivacyDataItem> items = new ArrayList<>();
    /**
     * Assigned only in showDownloadDialog and read by savePDFToLocal, so it holds a URL only once
     * the download dialog has been shown.
     */
    private String pdfUrl;
    /**
     * Set by onBackClicked and never reset; once true, onCreateAnimation swaps in the pop-exit
     * animation.
     */
    private boolean backPressed = false;

    private void playEnterAnimation(View view) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_pt_enter);
        view.startAnimation(anim);
    }

    /**
     * Saves at once if the permission is already granted or on API 33 and above. Otherwise, when
     * the host is a BaseActivity with permission descriptions enabled, it fetches popup content,
     * and handlePermissionDescription later calls requestStoragePermission. Any other host
     * requests the permission directly. A grant comes back through onRequestPermissionsResult.
     */
    private void requestStoragePermissionAndSave() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permission is only requested below Android 13
        if (result == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savePDFToLocal();
            return;
        }
        if (getActivity() instanceof BaseActivity
                && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper())) {
            GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(),
                    ((BaseActivity) getActivity()).getViewModel(),
                    this::handlePermissionDescription);
        } else {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        // The code 605 must match the check in onRequestPermissionsResult, or a grant will not
        // lead to a save.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 605);
    }

    private void handlePermissionDescription(JSONObject permissionJSONObject) {
        // Hands requestStoragePermission as the callback, so the system request only follows the
        // description popup.
        GMPAppUtils.handlePermissionDescription(getActivity(), permissionJSONObject, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::requestStoragePermission);
    }

    /**
     * Positive button of the download dialog; it starts the permission flow before dismissing the
     * dialog.
     */
    private void onDownloadConfirmed(DialogInterface dialog, int which) {
        requestStoragePermissionAndSave();
        dialog.dismiss();
    }

    private static void onDownloadDismissed(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The token is ignored: each statusEvent emission only rebinds the view model to the layout.
     */
    private void bindViewModel(String token) {
        binding.setViewmodel(viewModel);
    }

    private void onItemsChanged(List<HelpPrivacyDataItem> newItems) {
        if (newItems != null) items.addAll(newItems);
        // Runs even when newItems is null, so the list is refreshed with its current contents.
        adapter.notifyDataSetChanged();
    }

    private void onPrivacyClicked(View v) {
        viewModel.navigationEvent.setValue("navigate_to_privacy");
    }

    private void onLicenseClicked(View v) {
        viewModel.navigationEvent.setValue("navigate_to_license");
    }

    private void onBackClicked(View v) {
        backPressed = true;
        // Pops the navigation controller of either known host; with any other host nothing is
        // popped, but backPressed is already true.
        if (getActivity() instanceof DashboardTabbarActivity) {
            ((DashboardTabbarActivity) getActivity()).getNavigationController().popBackStack();
        } else if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).getNavigationController().popBackStack();
        }
    }

    private void showDownloadDialog() {
        if (viewModel == null || viewModel.contentMap == null) return;
        // Every text here and in openPdfViewer comes from the "PrivacyPolicy100" group of
        // contentMap. The URL is a fixed base plus the filename from that group, and it is stored
        // for savePDFToLocal.
        pdfUrl = "https://mobile.bank.example/m63/assets/pdf/" + viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
        builder.setMessage(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
        builder.setCancelable(true);
        builder.setPositiveButton(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"), this::onDownloadConfirmed);
        builder.setNegativeButton(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"), HelpPrivacyDataFragment::onDownloadDismissed);
        builder.create();
        builder.show();
    }

    private void openPdfViewer() {
        if (viewModel == null || viewModel.contentMap == null) return;
        // Each key names a text that PDFViewFragment receives: the header, the progress text, the
        // success and error toasts, the download confirmation texts and the texts for a denied
        // permission.
        Bundle bundle = new Bundle();
        bundle.putString("header", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PrivacyPolicy_PDFHeader"));
        bundle.putString("progress", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_Status1_PP"));
        bundle.putString("fileDownloadSuccessToast", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP"));
        bundle.putString("fileDownloadErrToast", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP"));
        bundle.putString("fileDownloadMsgSuffix", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus4_PP"));
        bundle.putString("downloadSpeedbumpHeader", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
        bundle.putString("downloadSpeedbumpText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
        bundle.putString("downloadSpeedbumpOKText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"));
        bundle.putString("downloadSpeedbumpCancelText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"));

        bundle.putString("deniedTitle", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataAccess_PP"));
        bundle.putString("deniedMessage", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataInfo_PP"));
        bundle.putString("deniedCancel", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadPopUp_Cancel_PP"));
        bundle.putString("deniedSettings", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataSettings_PP"));

        // Built the same way as pdfUrl in showDownloadDialog, but kept local, so opening the
        // viewer does not set pdfUrl.
        String url = "https://mobile.bank.example/m63/assets/pdf/" + viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
        bundle.putBoolean("forM63", false);
        bundle.putString("uri", url);
        bundle.putBoolean("isNPS", false);
        bundle.putBoolean("hideFooter", true);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The viewer is added over rl_whole_layout instead of replacing it, so this fragment stays
        // underneath; the back stack entry lets back remove only the viewer.
        fragmentTransaction.add(R.id.rl_whole_layout, PDFViewFragment.newInstance(bundle), PDFViewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(PDFViewFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    private void savePDFToLocal() {
        // Without contentMap there are no toast texts, so nothing is saved.
        if (viewModel != null && viewModel.contentMap != null) {
            String fileDownloadErrToast = viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP");
            String fileDownloadSuccessToast = viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP");
            FileUtils fileUtils = new FileUtils();
            fileUtils.saveFileToLocal(getContext(), pdfUrl, fileDownloadSuccessToast, fileDownloadErrToast);
        }
    }

    /**
     * Adds HelpSupportPrivacyFragment on top, with FromPrivacy telling it whether the privacy
     * entry or the license entry opened it.
     */
    public void showHelpSupportPrivacy(boolean isFromPrivacy) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new HelpSupportPrivacyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FromPrivacy", isFromPrivacy);
        fragment.setArguments(bundle);
        fragmentTransaction.add(R.id.rl_whole_layout, fragment, HelpSupportLiveBankFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // Casts the host to DashboardTabbarActivity, so this branch requires that host whenever
        // the user is logged in.
        if (viewModel.isLoggedIn())
            ((DashboardNavigator)((DashboardTabbarActivity) getActivity()).getNavigationController()).clearBackStack();
    }

    public void onNavigate(String func) {
        // Example: with enablePrivacyPolicyPDF and enablePrivacyPolicyDirectDownload both on, the
        // download dialog is shown; with only the first on, the PDF viewer opens; with the first
        // off, HelpSupportPrivacyFragment is added with FromPrivacy true. Unknown values do
        // nothing.
        switch (func) {
            case "navigate_to_privacy":
                if (RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyPDF",featureRules)) {
                    if (RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyDirectDownload",featureRules)){
                        showDownloadDialog();
                    }else {
                        openPdfViewer();
                    }
                } else
                    showHelpSupportPrivacy(true);
                break;
            case "navigate_to_license":
                showHelpSupportPrivacy(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the activity's manager instead of the child manager, so the added fragments sit in
        // the activity's container and back stack.
        fragmentManager = getActivity().getSupportFragmentManager();
        // The fragment is the lifecycle owner, so these observers stay tied to the fragment and
        // not to its view.
        viewModel.statusEvent.observe(this, this::bindViewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Receives the shared items list and the view model; it must be set before
        // privacyItemsEvent is observed, because onItemsChanged calls adapter.
        adapter = new HelpPrivacyAdapter(items, viewModel);
        binding.recyclerView.setAdapter(adapter);
        viewModel.privacyItemsEvent.observe(this, this::onItemsChanged);
        viewModel.navigationEvent.observe(this, this::onNavigate);
        binding.HelpPrivacy.setOnClickListener(this::onPrivacyClicked);
        binding.HelpPrivacy1.setOnClickListener(this::onLicenseClicked);
        binding.helpFaqBack.setOnClickListener(this::onBackClicked);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // After a back click, the pop-exit animation replaces whatever nextAnim was asked for, on
        // both enter and exit transitions.
        int finalNextAnim = nextAnim;
        if (backPressed && getActivity() != null) {
            finalNextAnim = R.anim.anim_pt_pop_exit;
        }
        return super.onCreateAnimation(transit, enter, finalNextAnim);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHelpSupportPrivacydataBinding.inflate(inflater, container, false);
        // The enter animation starts on every view creation, including when the view is created
        // again.
        playEnterAnimation(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 605) {
            // Only the first result is checked, since only one permission is requested; a denial
            // does nothing here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                savePDFToLocal();
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        if (getActivity() != null) {
            // On enter, the status bar is made translucent and then colored from the theme's
            // light_background_color attribute.
            CitiStatusBarUtil.setTranslucent(getActivity());
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.light_background_color), true);
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        if (getActivity() != null) {
            // On exit, the status bar is set to white, with false where the enter path passes
            // true.
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), false);
        }
    }

    @Override
    protected HelpPrivacyViewModel getViewModel() {
        // Calls the factory directly, so each call builds a new instance and overwrites the field
        // the rest of the class uses.
        viewModel = viewModelFactory.create(HelpPrivacyViewModel.class);
        return viewModel;
    }
}
