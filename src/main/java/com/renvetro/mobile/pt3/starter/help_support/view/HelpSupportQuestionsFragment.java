/*
 * Shows the frequently asked questions for one help group and opens answers, the privacy policy
 * and the licence agreement from that screen. The group arrives in the arguments and onCreateView
 * builds the binding. onActivityCreated then wires a RecyclerView to a HelpQuestionAdapter, asks
 * the HelpSupportViewModel to fetch content and observes its status, selected question and
 * question list. Feature rules from the RulesManager choose how the privacy policy opens: a direct
 * PDF download behind a storage permission request, an in-app PDF, or a WebView dialog.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import app.help.HelpSupportViewModel;
import app.payment.qr.PaymentUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportQuestionBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpListDividerDecoration;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.NetWorkUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import help.adapters.HelpQuestionAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

import rules.RulesManager;

public class HelpSupportQuestionsFragment extends BaseBindingFragment<HelpSupportViewModel, FragmentHelpSupportQuestionBinding> {

    /**
     * The activity's support fragment manager, set in onActivityCreated. showAnswer and
     * onBackClicked use it, so neither may run before that.
     */
    FragmentManager fragmentManager;
    /**
     * Created in onCreateView, which runs before onActivityCreated reads the recycler view and
     * buttons from it.
     */
    private FragmentHelpSupportQuestionBinding binding;
    /**
     * Assigned only inside getViewModel. onActivityCreated dereferences it at once, so that method
     * must already have run.
     */
    private HelpSupportViewModel viewModel;
    private HelpQuestionAdapter adapter;
    /**
     * Factory that getViewModel uses to build the HelpSupportViewModel; it is filled in by
     * injection, not by this class.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Checked on each privacy tap for the enablePrivacyPolicyPDF and
     * enablePrivacyPolicyDirectDownload rules.
     */
    @Inject
    RulesManager configProvider;
    /**
     * Set by navigatePrivacyDirectDownload just before it creates the runnable that leads to
     * savePDFToLocal, so the save always receives the URL built on the latest direct-download tap.
     */
    private String pdfUrl;
    /**
     * Taken from the activity only when it is a BaseActivity; otherwise it stays null, and
     * navigatePrivacyPdf passes null on.
     */
    private BaseNavigationControllerImpl navigationController;
    /**
     * The list the adapter was built with. updateQuestions appends each emitted batch to it, and
     * nothing here clears it.
     */
    private List<HelpQuestionItem> helpQuestions = new ArrayList<>();
    /**
     * Set by the back button so that onCreateAnimation swaps in the left_in animation while this
     * fragment is popped.
     */
    private boolean popped = false;


    /**
     * Stores the group under the key Group as a Serializable. onActivityCreated casts it back, so
     * both sides must keep that key.
     */
    public static HelpSupportQuestionsFragment newInstance(HelpGroupItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Group", item);
        HelpSupportQuestionsFragment fragment = new HelpSupportQuestionsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Requests the storage permission only when it is missing and the device runs below API 33;
     * otherwise it saves at once. For example, on API 34 with the permission never granted, the
     * second condition fails and savePDFToLocal runs directly. On API 30 without the permission,
     * the request goes out with code 605 and the save waits for onRequestPermissionsResult.
     */
    private void checkStoragePermissionAndSave() {
        // Writing to external storage needs the permission only below Android 13
        if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED  && Build.VERSION.SDK_INT < 33) {
            // When the host is a BaseActivity and permission descriptions are enabled, the popup
            // content is fetched first, and the request is made only after the description is
            // handled.
            if(getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper())){
                GMPAppUtils.getPermissionPopupContent(((BaseActivity)getActivity()).getFeatureFlags(),((BaseActivity) getActivity()).getViewModel(), permissionContents -> requestStoragePermissionWithDescription(permissionContents));
            }else{
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 605);
            }
        } else {
            savePDFToLocal();
        }
    }

    /**
     * Callback for the description flow. It uses the same code 605 as the direct request, so both
     * reach the same result handler.
     */
    private void requestStoragePermission(){
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 605);
    }

    /**
     * Passes the fetched popup content and the permission array to GMPAppUtils, with
     * requestStoragePermission as the follow-up.
     */
    private void requestStoragePermissionWithDescription(JSONObject permissionContent){
        GMPAppUtils.handlePermissionDescription(getActivity(), permissionContent, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this::requestStoragePermission);
    }

    /**
     * Runs on every status emission. It refilters the view model's questions by the given group
     * and sets the header from the SearchFAQ200 texts, parsed as legacy HTML. The header lookup
     * has no fallback, unlike the dialogs, which go through getMapValueOrDefault.
     */
    private void bindGroupHeader(HelpGroupItem group, String status){
        viewModel.filterQuestionsByGroup(group);
        binding.headerTextView.setText(Html.fromHtml(viewModel.texts.get("SearchFAQ200").get("Txt_FAQ_Header"), Html.FROM_HTML_MODE_LEGACY));
    }


    private void onQuestionClicked(HelpQuestionItem question) {
       showAnswer(question);
    }

    /**
     * Appends rather than replaces, then hands the whole list to the adapter and redraws every row
     * with notifyDataSetChanged.
     */
    private void updateQuestions(List<HelpQuestionItem> questions) {
        helpQuestions.addAll(questions);
        adapter.updateItems(helpQuestions, viewModel);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the flag before popping so the exit animation sees it. It then pops the back stack down
     * to and including an entry named after this class, the same name that showAnswer records.
     */
    private void onBackClicked(View view) {
        popped = true;
        fragmentManager.popBackStack(HelpSupportQuestionsFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Builds pdfUrl from the fixed asset path plus the file name in the PrivacyPolicy100 texts,
     * then hands FileUtils a runnable that starts the permission check and save. Nothing happens
     * when the view model or its texts are missing.
     */
    private void navigatePrivacyDirectDownload() {
        if(viewModel!=null && viewModel.texts!=null) {
            pdfUrl = "https://app.example/m63/assets/pdf/" + viewModel.texts.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    checkStoragePermissionAndSave();
                }
            };
            FileUtils.navigateToPrivacyDirectDownload(viewModel.texts, getContext(), runnable);
        }
    }

    /**
     * Opens the policy PDF through the navigation controller. Only the view model is null-checked
     * here, so texts and the controller are passed as they are.
     */
    private void navigatePrivacyPdf() {
        if(viewModel!=null) {
            FileUtils.navigateToPrivacyPdf(viewModel.texts, navigationController);
        }
    }

    /**
     * Takes the file name from the Status3 entry and the message from the Status2 entry of
     * PrivacyPolicy100, and passes them with pdfUrl to FileUtils.saveFileToLocal.
     */
    private void savePDFToLocal() {
        if(viewModel!=null && viewModel.texts!=null) {
            String fileName = viewModel.texts.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP");
            String enMsg = viewModel.texts.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP");
            new FileUtils().saveFileToLocal(getContext(), pdfUrl, enMsg, fileName);
        }
    }

    /**
     * Adds rather than replaces, so this fragment stays in the container beneath the answer. The
     * back-stack entry uses this class's simple name, which onBackClicked pops.
     */
    public void showAnswer(HelpQuestionItem question) {
        FragmentTransaction transaction = fragmentManager.
                beginTransaction();
        transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out);
        transaction.add(R.id.help_fl_help_activity,HelpSupportAnswerFragment.newInstance(question),HelpSupportQuestionsFragment.class.getSimpleName());
        transaction.addToBackStack(HelpSupportQuestionsFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * Needs the binding from onCreateView and the view model from getViewModel. It fetches help
     * content, then observes status, selected question and questions with this fragment as
     * lifecycle owner, so the callbacks stop when that lifecycle ends.
     */
    @SuppressLint({"NonConstantResourceId", "CheckResult"})
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HelpGroupItem group = (HelpGroupItem) getArguments().getSerializable("Group");
        // Must be set before any observer fires, since selecting a question calls showAnswer,
        // which uses it.
        fragmentManager = getActivity().getSupportFragmentManager();
        binding.HelpRCQuestions.setNestedScrollingEnabled(false);
        binding.HelpRCQuestions.setLayoutManager(new LinearLayoutManager(getActivity()));

        HelpListDividerDecoration itemDecoration = new HelpListDividerDecoration(ContextCompat.getDrawable(binding.HelpRCQuestions.getContext(), R.drawable.help_questions_divider));
        binding.HelpRCQuestions.addItemDecoration(itemDecoration);

        adapter = new HelpQuestionAdapter(helpQuestions, viewModel);
        binding.HelpRCQuestions.setAdapter(adapter);
        if(getActivity() instanceof BaseActivity){
            navigationController = ((BaseActivity) getActivity()).getNavigationController();
        }
        viewModel.fetchHelpContent();
        viewModel.status.observe(this, it-> bindGroupHeader(group, it));

        viewModel.selectedQuestion.observe(this, it-> onQuestionClicked(it));

        viewModel.questions.observe(this, it-> updateQuestions(it));

        binding.HelpPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two rules choose the path. With both on, the policy downloads directly; with
                // only enablePrivacyPolicyPDF on, it opens as an in-app PDF. With that rule off,
                // the policy shows in a WebView dialog, whatever the second rule says.
                if(RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyPDF", configProvider)){
                    if(RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyDirectDownload", configProvider)){
                        navigatePrivacyDirectDownload();
                    } else {
                        navigatePrivacyPdf();
                    }
                }
                else {
                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.help_privacy_policy_popup, null);
                    TextView titleLabel = (TextView) dialogView.findViewById(R.id.tv_help_policy_title);
                    TextView closeLabel = (TextView) dialogView.findViewById(R.id.overlayView);
                    titleLabel.setText(PaymentUtils.getMapValueOrDefault("PrivacyPolicy100", "Txt_HelpSupportPrivacyPolicyHeader", viewModel.texts, Constants.UiStringConstants.missingContent));
                    closeLabel.setText(PaymentUtils.getMapValueOrDefault("PrivacyPolicy100","Lbl_OverlayClose",viewModel.texts,Constants.UiStringConstants.missingContent));
                    CitiDialogFragment dialogFragment = new CitiDialogFragment();
                    dialogFragment.setContentView(getActivity().getSupportFragmentManager(), dialogView);
                    dialogFragment.setWindowStyleAnimation(R.style.Citi_Animation_Win_Slide);
                    dialogFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));
                    WebView webView = (WebView) dialogView.findViewById(R.id.wv_help_privacy_policy);
                    webView.setInitialScale(12);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                    String lang = viewModel.getVersion();
                    // Offline, the WebView gets no page, unlike the licence dialog, which falls
                    // back to a bundled file.
                    if (NetWorkUtils.isNetworkConnected(getActivity())) {
                            webView.setVisibility(View.VISIBLE);
                            // Non-English pages carry the language as a file name suffix
                            if ("en".equalsIgnoreCase(lang)) {
                                String url_en = "https://app.example" + "/m63/assets/retail/html/PrivacyPolicy.html";
                                webView.loadUrl(url_en);
                            } else if (!(TextUtils.isEmpty(lang))){
                                String url_next_lang = "https://app.example"
                                        + "/m63/assets/retail/html/PrivacyPolicy.html".replace(".html", "_" + lang + ".html");
                                webView.loadUrl(url_next_lang);
                            }
                    }
                    dialogView.findViewById(R.id.overlayView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogFragment.dismiss();
                        }
                    });
                    dialogFragment.show();
                }
            }
        });

        binding.HelpPrivacy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.help_licence_agreement, null);
                TextView messageHeaderTv = dialogView.findViewById(R.id.message_header_tv);
                TextView helpOkBtn = dialogView.findViewById(R.id.overlayView);
                // The header falls back to an empty string here, while the close label falls back
                // to the missing-content text.
                messageHeaderTv.setText(PaymentUtils.getMapValueOrDefault("CitiEULA100", "Txt_HelpSupportPrivacyCitiEULAHeader", viewModel.texts, ""));
                helpOkBtn.setText(PaymentUtils.getMapValueOrDefault("CitiEULA100", "Lbl_OverlayClose", viewModel.texts, Constants.UiStringConstants.missingContent));
                CitiDialogFragment dialogFragment = new CitiDialogFragment();
                dialogFragment.setContentView(getActivity().getSupportFragmentManager(), dialogView);
                dialogFragment.setWindowStyleAnimation(R.style.Citi_Animation_Win_Slide);
                dialogFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));

                WebView webView = (WebView) dialogView.findViewById(R.id.mbsl_tv_message);
                webView.setInitialScale(12);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);

                String lang = viewModel.getVersion();
                if (NetWorkUtils.isNetworkConnected(getActivity())) {
                    // Follows the same language rule as the privacy dialog: en, in any letter
                    // case, loads EULA.html, and a code such as de loads EULA_de.html.
                    if ("en".equalsIgnoreCase(lang)) {
                        String url_en = "https://app.example" + "/m63/assets/retail/html/EULA.html";
                        webView.loadUrl(url_en);
                    } else if (!(TextUtils.isEmpty(lang))){
                        String url_next_lang = "https://app.example"
                                + "/m63/assets/retail/html/EULA.html".replace(".html", "_" + lang + ".html");
                        webView.loadUrl(url_next_lang);
                    }

                } else {
                    // Offline: show the bundled copy of the agreement
                    webView.loadUrl("file:///android_asset/help/help_licencing_agreement.html");
                }
                dialogView.findViewById(R.id.overlayView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogFragment.dismiss();
                    }
                });
                dialogFragment.show();
            }
        });

        binding.helpFaqBackQuestion.setOnClickListener(this::onBackClicked);

        binding.setObject(group);
        binding.setViewmodel(viewModel);
    }

    /**
     * Once popped is set, the requested animation is replaced by left_in for both entering and
     * exiting. Otherwise nextAnim passes through unchanged, including when the fragment has no
     * activity.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        int customAnim = nextAnim;

        if (popped && getActivity() != null) {
            customAnim = R.anim.left_in;
        }

        return super.onCreateAnimation(transit, enter, customAnim);
    }

    /**
     * Each call builds a new HelpSupportViewModel from the injected factory and replaces the
     * field, so viewModelFactory must be injected before this runs.
     */
    @Override
    protected HelpSupportViewModel getViewModel() {
        viewModel = viewModelFactory.create(HelpSupportViewModel.class);
        return viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHelpSupportQuestionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 605, the storage request, is handled. A denial, or an empty result array as
        // when the request is cancelled, leaves the file unsaved.
        if (requestCode == 605) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePDFToLocal();
            }
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // On entry the status bar is made translucent and tinted with the theme's legal context
        // colour.
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.as_context_type_color_legal), true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        // On exit only the tint is reapplied, with the same legal colour; translucency is not set
        // again.
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.as_context_type_color_legal), true);
    }
}
