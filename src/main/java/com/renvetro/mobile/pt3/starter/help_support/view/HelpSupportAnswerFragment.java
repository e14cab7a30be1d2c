/*
 * Shows one help answer passed in as a serialized question item, renders its answer text, and
 * lists related questions in a RecyclerView fed by the view model's filtered list.
 * onActivityCreated reads the item from the arguments, binds it, and subscribes to view-model
 * LiveData whose values rebuild the adapter, open another answer, or drive navigation. Privacy and
 * license taps only set viewModel.navigationAction, so navigateTo runs from that observer. For
 * privacy, two feature rules choose a download dialog, an in-app PDF viewer, or the privacy
 * fragment. The download path checks storage permission first, and onRequestPermissionsResult
 * resumes the save using the pdfUrl the dialog stored.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import navigation.DashboardNavigator;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.help.HelpQuestionsViewModel;
import help.adapters.HelpQuestionAdapter;
import rules.RulesManager;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportAnswerBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpListDividerDecoration;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class HelpSupportAnswerFragment extends BaseBindingFragment<HelpQuestionsViewModel, FragmentHelpSupportAnswerBinding> {
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private HelpQuestionsViewModel viewModel;
    /**
     * Created in onCreateView; onActivityCreated, the list updates and the accessibility pass all
     * dereference it, so they need the view to exist.
     */
    private

    FragmentHelpSupportAnswerBinding binding;
    private HelpQuestionAdapter adapter;
    /**
     * Built by showPrivacyDownloadDialog and read by savePDFToLocal, so it stays null until that
     * dialog has been shown.
     */
    private String pdfUrl;
    private List<HelpQuestionItem> questionItems = new ArrayList<>();
    /**
     * Set by the back button just before popping, so that onCreateAnimation picks the slide-out
     * animation for this fragment.
     */
    private boolean backNavigated = false;


    /**
     * The activity's support fragment manager, assigned in onActivityCreated; every transaction
     * here uses it, so screens are added to the activity's transition_root container, and calls
     * made before onActivityCreated would find it null.
     */
    FragmentManager fragmentManager;


    /**
     * getViewModel calls create on this factory and replaces viewModel with the result on each
     * call.
     */
    @Inject @Named("FRAGMENT")
    ViewModelProvider.Factory factory;
    /**
     * Passed to RuleUtils in navigateTo to read the privacy PDF feature rules.
     */
    @Inject
    RulesManager ruleProvider;

    /**
     * Used once in onCreateView to fade in the freshly inflated root.
     */
    private void startFadeAnimation(View view) {
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        view.startAnimation(fadeIn);
    }

    /**
     * The item is stored under "CONTENT", the same key onActivityCreated reads back, so a fragment
     * built any other way has no question to show.
     */
    public static HelpSupportAnswerFragment newInstance(HelpQuestionItem helpQuestionItem) {
        HelpSupportAnswerFragment helpSupportAnswerFragment = new HelpSupportAnswerFragment();
        Bundle args = new Bundle();
        args.putSerializable("CONTENT", helpQuestionItem);
        helpSupportAnswerFragment.setArguments(args);
        return helpSupportAnswerFragment;
    }

    /**
     * Lets onRequestPermissionsResult tell this storage request apart from other results delivered
     * to the fragment.
     */
    private static final int EXTERNAL_STORAGE_REQ_CODE = 605;

    /**
     * Asks for write permission only when it is missing and the device is below API 33 (TIRAMISU);
     * on API 33 or higher the check is skipped and the save runs at once, even without the
     * permission.
     */
    private void checkPermissionAndSavePdf() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {

            // When the host is a BaseActivity with permission descriptions enabled, popup content
            // is fetched and handed to showPermissionDescription, which asks for the permission
            // only through its callback.
            if (getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(), ((BaseActivity) getActivity()).getViewModel(), this::showPermissionDescription);
            } else {
                // Without a description popup the system prompt is shown directly; the save then
                // waits for onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
            }

        } else {
            savePDFToLocal();
        }

    }

    /**
     * Handed to handlePermissionDescription as the action that raises the system prompt after the
     * description.
     */
    private void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_REQ_CODE);
    }

    private void showPermissionDescription(JSONObject jsonObject) {
        GMPAppUtils.handlePermissionDescription(getActivity(), jsonObject, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::requestStoragePermission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Resumes the save only when the first result is granted; a denial, or an empty result
        // array from a cancelled prompt, does nothing.
        if (requestCode == EXTERNAL_STORAGE_REQ_CODE && grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                savePDFToLocal();
        }
    }

    /**
     * Runs on every filteredQuestions emission and builds a fresh adapter each time rather than
     * updating the old one.
     */
    private void updateRelatedQuestions(List<HelpQuestionItem> filteredQuestions) {
        // The header is hidden only for a non-null empty list; a null list keeps it visible and
        // still goes to the adapter.
        if (filteredQuestions != null && filteredQuestions.size() == 0) {
            binding.relatedQuestHeader.setVisibility(View.GONE);
        } else {
            binding.relatedQuestHeader.setVisibility(View.VISIBLE);
        }
        adapter = new HelpQuestionAdapter(filteredQuestions, viewModel);
        binding.HelpRCAnswer.setAdapter(adapter);
    }

    /**
     * Observer for selectedQuestion2: each selected item opens another answer screen on top of
     * this one.
     */
    private void openQuestion(HelpQuestionItem HelpQuestionItem) {
        openQuestionFragment(HelpQuestionItem);
    }

    /**
     * Observer for status: re-filters the related list by the question this screen was opened
     * with.
     */
    private void onRelatedQuestionClicked(HelpQuestionItem q, String s) {
        viewModel.filterByCategory(q);
    }

    private void onNavigationAction(String s) {
        navigateTo(s);
    }

    /**
     * Privacy and license clicks only publish an action string; the navigationAction observer then
     * calls navigateTo.
     */
    private void onPrivacyClicked(View v) {
        viewModel.navigationAction.setValue("navigate_to_privacy");
    }
    private void onLicenseClicked(View v) {
        viewModel.navigationAction.setValue("navigate_to_license");
    }

    /**
     * Runs on each content emission, and only while accessibility is enabled; each view gets its
     * label paired with a role string, and setAccessibilityDescription skips any view whose label
     * or role was not found.
     */
    private void applyAccessibilityDescriptions(ObservableMap<String, ObservableMap<String, String>> content) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (content != null) {
                String videoType  = viewModel.getContentValue("HelpSupportMenu100","Txt_Header_Button_Desc",Constants.UiStringConstants.missingContent);
                String roletype  = viewModel.getContentValue("SearchFAQ255","Txt_Heading",Constants.UiStringConstants.missingContent);
                String linktype = viewModel.getContentValue("SearchFAQ255","Txt_Link",Constants.UiStringConstants.missingContent);

                // Announces the screen as focused before the individual descriptions are applied.
                binding.getRoot().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

                if (binding.helpFaqBack != null) {
                    String backButton = viewModel.getContentValue("HelpSupportMenu100", "Txt_HeaderBackButton", Constants.UiStringConstants.missingContent);
                    setAccessibilityDescription(binding.helpFaqBack, backButton,videoType);
                }

                if (binding.txtFAQHeader != null) {
                    String faqHeader = viewModel.getContentValue("SearchFAQ255", "Txt_FAQ_Header", Constants.UiStringConstants.missingContent);
                    setAccessibilityDescription(binding.txtFAQHeader, faqHeader,roletype);
                }

                // The related-questions header is labelled only if it is visible when the content
                // arrives, so this depends on whether filteredQuestions has emitted first.
                if(binding.relatedQuestHeader != null && binding.relatedQuestHeader.getVisibility() == View.VISIBLE) {
                    String relatedQuestionHeader = viewModel.getContentValue("SearchFAQ255", "Txt_FAQ_RelatedQuestion", Constants.UiStringConstants.missingContent);
                    setAccessibilityDescription(binding.relatedQuestHeader, relatedQuestionHeader,roletype);
                }

                if(binding.HelpPrivacy != null) {
                    String privacyLink = viewModel.getContentValue("SearchFAQ255", "Txt_HelpSupport_Privacy", Constants.UiStringConstants.missingContent);
                    setAccessibilityDescription(binding.HelpPrivacy, privacyLink,linktype);
                }

                if(binding.HelpPrivacy1 != null) {
                    String citiLink = viewModel.getContentValue("SearchFAQ255", "Txt_HelpSupport_Citi", Constants.UiStringConstants.missingContent);
                    setAccessibilityDescription(binding.HelpPrivacy1, citiLink,linktype);
                }
            }
        }
    }

    /**
     * Builds pdfUrl from a fixed base path plus the filename taken from the privacy content
     * section, before the dialog, so the OK button's save can use it.
     */
    private void showPrivacyDownloadDialog() {
        if(viewModel!=null&&viewModel!=null&&viewModel.contentMap!=null){
            pdfUrl = "https://mobile.bank.example/m63/assets/pdf/" + viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
            builder.setMessage(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
            builder.setCancelable(true);

            // OK starts the permission check and save, then dismisses; Not now and the cancelable
            // back or outside tap close the dialog without saving.
            builder.setPositiveButton(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    checkPermissionAndSavePdf();
                    dialog.dismiss();
                }
            });


            builder.setNegativeButton(viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            builder.create();
            builder.show();
        }

    }

    /**
     * Packs the privacy labels and the PDF address into arguments for PDFViewFragment; the address
     * is a local built the same way as in the dialog, so pdfUrl is left untouched.
     */
    private void openPdfViewer() {
        if(viewModel!=null&&viewModel.contentMap!=null) {
            Bundle args = new Bundle();
            args.putString("header", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PrivacyPolicy_PDFHeader"));
            args.putString("progress", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_Status1_PP"));
            args.putString("fileDownloadSuccessToast", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP"));
            args.putString("fileDownloadErrToast", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP"));
            args.putString("fileDownloadMsgSuffix", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus4_PP"));
            args.putString("downloadSpeedbumpHeader", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidHeader_PP"));
            args.putString("downloadSpeedbumpText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadAndroidInfo_PP"));
            args.putString("downloadSpeedbumpOKText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_Ok_PP"));
            args.putString("downloadSpeedbumpCancelText", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_DownloadPopUp_NotNow_PP"));
            args.putString("deniedTitle", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataAccess_PP"));
            args.putString("deniedMessage", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataInfo_PP"));
            args.putString("deniedCancel", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataDownloadPopUp_Cancel_PP"));
            args.putString("deniedSettings", viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataSettings_PP"));
            String fileUrl = "https://mobile.bank.example/m63/assets/pdf/" + viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
            args.putBoolean("forM63", false);
            args.putString("uri", fileUrl);
            args.putBoolean("isNPS", false);
            args.putBoolean("hideFooter", true);

            // The viewer is added over the current screen and put on the back stack under its
            // class name, so back returns to this answer.
            FragmentManager fm = fragmentManager;
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.transition_root, PDFViewFragment.newInstance(args), PDFViewFragment.class.getSimpleName());
            ft.addToBackStack(PDFViewFragment.class.getSimpleName());
            ft.commit();
        }
    }

    /**
     * A view keeps its previous description when either string equals missingContent, the default
     * that every getContentValue call here passes for a missing key.
     */
    private void setAccessibilityDescription(View view, String contentDesc,String title) {
        if (!TextUtils.equals(contentDesc, Constants.UiStringConstants.missingContent)  &&
                !TextUtils.equals(title, Constants.UiStringConstants.missingContent)) {
            view.setContentDescription(contentDesc);
            AccessibilityManager.addAccessInfoRoleDesc(view, title);
        }
    }

    /**
     * Saves whatever pdfUrl holds, with the content's success and failure messages shown by
     * FileUtils.
     */
    private void savePDFToLocal() {
        if(viewModel!=null&&viewModel.contentMap!=null) {
            String violationMsg = viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP");
            String successMsg = viewModel.contentMap.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP");
            new FileUtils().saveFileToLocal(getContext(), pdfUrl, successMsg, violationMsg);
        }
    }

    /**
     * Stacks a new answer screen with fade animations; entry and back-stack name both use the
     * HelpSupportQuestionsFragment class name, which is what the back button pops back through,
     * inclusive.
     */
    public void openQuestionFragment(HelpQuestionItem HelpQuestionItem) {
        FragmentTransaction ft =  fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
        ft.add(R.id.transition_root, newInstance(HelpQuestionItem), HelpSupportQuestionsFragment.class.getSimpleName());
        ft.addToBackStack(HelpSupportQuestionsFragment.class.getSimpleName());
        ft.commit();
    }

    /**
     * The FromPrivacy flag tells the privacy screen whether it was opened for privacy (true) or
     * license (false).
     */
    public void openPrivacyFragment(boolean fromPrivacy) {
        FragmentTransaction ft =  fragmentManager.beginTransaction();
        Fragment privacy = new HelpSupportPrivacyFragment();
        Bundle args = new Bundle();
        args.putBoolean("FromPrivacy",fromPrivacy);
        privacy.setArguments(args);
        ft.add(R.id.transition_root, privacy,HelpSupportLiveBankFragment.class.getSimpleName());
        ft.addToBackStack(null);
        ft.commit();
        // When the default-enabled constant is on, the dashboard navigator's back stack is cleared
        // after the commit; this cast needs a DashboardTabbarActivity host.
        if (Constants.OdysseyConstants.defaultEnabled) {
            ((DashboardNavigator)((DashboardTabbarActivity)getActivity()).
                    getNavigationController()).clearBackStack();
        }
    }

    /**
     * Example: with enablePrivacyPolicyPDF on and enablePrivacyPolicyDirectDownload off, privacy
     * opens the in-app viewer; with the first rule off, the privacy fragment opens whatever the
     * second says. Unknown strings do nothing.
     */
    public void navigateTo(String destination) {
        switch (destination) {
            case "navigate_to_privacy":
                if(RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyPDF",ruleProvider)) {
                    if(RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyDirectDownload",ruleProvider)){
                        showPrivacyDownloadDialog();
                        break;
                    } else {
                        openPdfViewer();
                        break;
                    }
                } else {
                    openPrivacyFragment(true);
                    break;
                }
            case "navigate_to_license":
                openPrivacyFragment(false);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before any transaction helper, since they all use fragmentManager.
        fragmentManager = getActivity().getSupportFragmentManager();
        HelpQuestionItem question = (HelpQuestionItem)
                getArguments().getSerializable("CONTENT");

        binding.setModelObject(question);
        binding.setViewmodel(viewModel);

        // Get an array of String lines from the text

        StringBuilder stringBuilder = new StringBuilder();

        // Lines are joined in order, and a line that passes the check below gets two line
        // separators after it; lines "A" and "B" give "A", a blank line, "B", a blank line.
        String[] lines = question.getAnswerLines();
        for (String line : lines) {
            stringBuilder.append(line);
            if (!line.isEmpty() || line != "") {
                stringBuilder.append(System.lineSeparator());
                stringBuilder.append(System.lineSeparator());
            }
        }

        // Set the text to your TextView
        binding.answerItem.setText(stringBuilder);

        binding.HelpRCAnswer.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Turns off the list's own nested scrolling, so it does not hand scroll events to a
        // nested-scrolling parent.
        binding.HelpRCAnswer.setNestedScrollingEnabled(false);

        HelpListDividerDecoration dividerItemDecoration = new
                HelpListDividerDecoration(ContextCompat.getDrawable(binding.HelpRCAnswer.getContext(), R.drawable.answerline));

        binding.HelpRCAnswer.addItemDecoration(dividerItemDecoration);

        // Each observer below is tied to this fragment's lifecycle and starts receiving values
        // once it is at least started.
        viewModel.filteredQuestions.observe(HelpSupportAnswerFragment.this, this::updateRelatedQuestions);

        viewModel.selectedQuestion2.observe(HelpSupportAnswerFragment.this, this::openQuestion);

        viewModel.status.observe(HelpSupportAnswerFragment.this, status -> onRelatedQuestionClicked(question, status));

        viewModel.navigationAction.observe(HelpSupportAnswerFragment.this, this::onNavigationAction);

        binding.HelpPrivacy.setOnClickListener(HelpSupportAnswerFragment.this::onPrivacyClicked);

        binding.HelpPrivacy1.setOnClickListener(HelpSupportAnswerFragment.this::onLicenseClicked);


        // The flag is set before popping so the exit animation built during the pop sees it; a
        // dashboard host then has its navigation disabled.
        binding.helpFaqBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backNavigated = true;
                fragmentManager.popBackStack(HelpSupportQuestionsFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                if (getActivity() instanceof DashboardTabbarActivity) {
                    ((DashboardNavigator) ((DashboardTabbarActivity) getActivity()).getNavigationController()).disableNavigation();
                }
            }
        });

        // Accessibility labels are applied from here, once content data is available.
        viewModel.getContentData().observe(this, this::applyAccessibilityDescriptions);


    }




    /**
     * Creates the view model and caches it in viewModel, which the rest of the fragment reads.
     */
    @Override
    protected HelpQuestionsViewModel getViewModel() {
        viewModel = factory.create(HelpQuestionsViewModel.class);
        return viewModel;
    }

    /**
     * After the back button, whatever animation was requested is replaced by the slide-out-right
     * one; otherwise nextAnim passes through unchanged.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Apply slide animation for back navigation
        if (backNavigated && getActivity() != null) {
            nextAnim = R.anim.header_slide_out_right_no_delay;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView requires; the container attaches the
        // returned root.
        binding = FragmentHelpSupportAnswerBinding.inflate(inflater, container, false);
        startFadeAnimation(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * The base call runs first; the early return then skips the theming when the fragment is
     * detached.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Makes the status bar translucent and colors it with the theme's white background
        // attribute, passing true alongside that color.
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.WhiteBackgroundAttrColor), true);
    }

    /**
     * On exit, the odyssey flag picks between the fixed bluemB color with false and the themed
     * white background with true.
     */
    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        if(!Constants.OdysseyFlagConstants.odysseyFlag) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.bluemB), false);
        } else if(Constants.OdysseyFlagConstants.odysseyFlag){
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.WhiteBackgroundAttrColor), true);
        }


    }
}
