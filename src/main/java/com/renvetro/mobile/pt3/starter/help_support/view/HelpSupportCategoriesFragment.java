/*
 * Shows the help categories list plus footer actions for the privacy policy, the licence agreement
 * and going back. The view model's groups fill a RecyclerView adapter. Selecting a group opens a
 * questions fragment, which is added on top of this one with its own back-stack entry. Two feature
 * rules choose what the privacy action does: open a PDF, download the PDF directly, or show an
 * overlay dialog whose WebView loads a language-specific page when online. The direct-download
 * path sets pdfUrl first, then saves at once or after the write-storage permission (request code
 * 605) is granted below API 33.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import app.help.HelpGroupsViewModel;
import app.payment.qr.PaymentUtils;
import help.adapters.HelpCategoryAdapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentHelpSupportCategoryBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.NetWorkUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import rules.RulesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class HelpSupportCategoriesFragment extends BaseBindingFragment<HelpGroupsViewModel, FragmentHelpSupportCategoryBinding> {
    private FragmentHelpSupportCategoryBinding binding;
    private HelpGroupsViewModel viewModel;
    /**
     * Backing list handed to the adapter in onActivityCreated; updateGroups appends to this same
     * list object and then notifies the adapter.
     */
    private List<HelpGroupItem> groups = new ArrayList<>();
    private HelpCategoryAdapter adapter;
    FragmentManager fragmentManager;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Set only by downloadPrivacyPdfDirect and read by savePDFToLocal, so a save must follow a
     * direct-download click that built this URL.
     */
    private String pdfUrl;
/**
 * Set when the back button pops this fragment, so onCreateAnimation can replace the transition
 * with left_out.
 */
private boolean fromBackStack = false;
    private BaseNavigationControllerImpl navigationController;

    @Inject
    RulesManager featureRuleContext;

    @Override
    protected HelpGroupsViewModel getViewModel() {
        // Each call builds a fresh view model from the injected factory and caches it in the
        // field. The field stays null until this runs, and onActivityCreated and every click
        // handler depend on it.
        viewModel = viewModelFactory.create(HelpGroupsViewModel.class);
        return viewModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHelpSupportCategoryBinding.inflate(inflater, container, false);
        animateIn(binding.getRoot());
        return binding.getRoot();
    }

    private void animateIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds the cached view model to the layout, so data-binding expressions read the same
        // instance the observers below use.
        binding.setViewmodel(viewModel);
        // Captured once here and reused by the back button and showQuestions; it assumes the
        // fragment is attached to an activity at this point.
        fragmentManager = getActivity().getSupportFragmentManager();
        binding.HelpRCCategories.setNestedScrollingEnabled(false);
        binding.HelpRCCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HelpCategoryAdapter(groups, viewModel);
        binding.HelpRCCategories.setAdapter(adapter);

        // The navigation controller is only available from a BaseActivity host; otherwise it stays
        // null and is passed as null to openPrivacyPdf's navigation call.
        if (getActivity() instanceof BaseActivity) {
            navigationController = ((BaseActivity) getActivity()).getNavigationController();
        }
        viewModel.loaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

            }
        });
        // Every emission of the groups live data is appended to the adapter's list.
        viewModel.groups.observe(this, this::updateGroups);
        // A selection emitted by the view model, presumably from the adapter's rows since the
        // adapter was given the view model, opens the questions screen for that group.
        viewModel.selectedGroup.observe(this, this::onGroupSelected);
        binding.HelpPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer rule decides between a PDF and the in-app overlay. When it is on, the
                // inner rule picks direct download over navigating to the PDF.
                if(RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyPDF", featureRuleContext)){
                    if(RuleUtils.isFeatureRuleEnable("enablePrivacyPolicyDirectDownload", featureRuleContext)){
                        downloadPrivacyPdfDirect();
                    }else{
                        openPrivacyPdf();
                    }
                }else{
                    LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                    View rootView = layoutInflater.inflate(R.layout.layout_help_overlay, null);
                    TextView title = rootView.findViewById(R.id.help_overlay_title);
                    TextView close = rootView.findViewById(R.id.help_overlay_close);
                    // Header and close labels come from the "PrivacyPolicy100" group of the view
                    // model's text map, with the shared missing-content constant as the fallback
                    // argument.
                    title.setText(PaymentUtils.getMapValueOrDefault("PrivacyPolicy100", "Txt_HelpSupportPrivacyPolicyHeader", viewModel.texts, Constants.UiStringConstants.missingContent));
                    close.setText(PaymentUtils.getMapValueOrDefault("PrivacyPolicy100", "Lbl_OverlayClose", viewModel.texts, Constants.UiStringConstants.missingContent));
                    final CitiDialogFragment dialog = new CitiDialogFragment();
                    dialog.setContentView(getActivity().getSupportFragmentManager(), rootView);
                    dialog.setWindowStyleAnimation(R.style.ps_DialogAnimation);
                    dialog.setBackgroudColor(new ColorDrawable(Color.WHITE));


                    WebView webView = rootView.findViewById(R.id.help_overlay_webview);

                    webView.setInitialScale(12);
                    WebSettings webSettings = webView.getSettings();
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setUseWideViewPort(true);
                    // The value returned as the "version" is used as a language code to pick the
                    // localized page.
                    String language = viewModel.getVersion();
                    // Offline, the WebView is left unloaded and not made visible, so the overlay
                    // shows only its title and close button.
                    if (NetWorkUtils.isNetworkConnected(getActivity())) {
                        webView.setVisibility(View.VISIBLE);
                        // "en" (any case) loads the unsuffixed page. A null or empty code matches
                        // neither branch and loads nothing.
                        if ("en".equalsIgnoreCase(language))
                            webView.loadUrl("https://mobile.bank.example" + "/m63/assets/retail/html/PrivacyPolicy.html");
                        else if (!TextUtils.isEmpty(language)) {
                            // Inserts the language before the extension, e.g. "fr" turns
                            // ".../PrivacyPolicy.html" into ".../PrivacyPolicy_fr.html".
                            String replacePath = "/m63/assets/retail/html/PrivacyPolicy.html".replace(".html", "_" + language + ".html");
                            webView.loadUrl("https://mobile.bank.example" + replacePath);
                        }

                    }

                    rootView.findViewById(R.id.help_overlay_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
                }

        });
        binding.HelpPrivacy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                View rootView = layoutInflater.inflate(R.layout.layout_help_eula_overlay, null);
                TextView title = rootView.findViewById(R.id.help_eula_title);
                TextView close = rootView.findViewById(R.id.help_overlay_close);
                // Same overlay pattern as the privacy dialog, but with the licence-agreement
                // layout and the "CitiEULA100" text group.
                title.setText(PaymentUtils.getMapValueOrDefault("CitiEULA100", "Txt_HelpSupportPrivacyCitiEULAHeader", viewModel.texts, ""));
                close.setText(PaymentUtils.getMapValueOrDefault("CitiEULA100", "Lbl_OverlayClose", viewModel.texts, Constants.UiStringConstants.missingContent));
                final CitiDialogFragment dialog = new CitiDialogFragment();
                dialog.setContentView(getActivity().getSupportFragmentManager(), rootView);
                dialog.setWindowStyleAnimation(R.style.ps_DialogAnimation);
                dialog.setBackgroudColor(new ColorDrawable(Color.WHITE));

                WebView webView = rootView.findViewById(R.id.help_eula_webview);

                webView.setInitialScale(12);
                WebSettings webSettings = webView.getSettings();
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setUseWideViewPort(true);
                String language = viewModel.getVersion();
                // Unlike the privacy overlay, this one has an offline branch that loads a page
                // from the app's assets.
                if (NetWorkUtils.isNetworkConnected(getActivity())) {
                    if ("en".equalsIgnoreCase(language))
                        webView.loadUrl("https://mobile.bank.example" + "/m63/assets/retail/html/EULA.html");
                    else if (!TextUtils.isEmpty(language)) {
                        // Same suffix rule as the privacy page, e.g. "de" gives
                        // ".../EULA_de.html".
                        String replacePath = "/m63/assets/retail/html/EULA.html".replace(".html", "_" + language + ".html");
                        webView.loadUrl("https://mobile.bank.example" + replacePath);
                    }

                } else {
                    // Offline: fall back to the bundled licence agreement
                    webView.loadUrl("file:///android_asset/help/help_licencing_agreement.html");
                }

                rootView.findViewById(R.id.help_overlay_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        binding.helpFaqBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set before popBackStack so the exit animation requested during the pop
                // sees it.
                fromBackStack = true;
                fragmentManager.popBackStack();
            }
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only when leaving through the back button while still attached does the exit use
        // left_out; every other transition keeps the animation the transaction asked for.
        return super.onCreateAnimation(transit, enter, fromBackStack && getActivity()!=null? R.anim.left_out: nextAnim);
    }

    private void updateGroups(List<HelpGroupItem> groups) {
        if (groups != null) {
            // Null emissions add nothing, but the adapter is still notified. Earlier items stay,
            // because the list is never cleared.
            this.groups.addAll(groups);
        }
        adapter.notifyDataSetChanged();

    }

    private void onGroupSelected(HelpGroupItem groupItem) {
        showQuestions(groupItem);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 605 is the request code used by requestWritePermission. Only the first result is
        // checked, since a single permission is requested, and a denial does nothing.
        if (requestCode == 605) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePDFToLocal();
            }
        }
    }

    public void showQuestions(HelpGroupItem groupItem) {
        // Sets a shared static flag before opening the questions screen.
        Constants.OdysseyFlagConstants.odysseyFlag = true;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.fade_in, R.anim.left_in);
        HelpSupportQuestionsFragment fragment = HelpSupportQuestionsFragment.newInstance(groupItem);
        // add rather than replace keeps this fragment alive beneath the questions fragment inside
        // the help_questions_fragment container.
        ft.add(R.id.help_questions_fragment, fragment, HelpSupportQuestionsFragment.class.getSimpleName());
        // The back-stack entry lets the questions fragment be popped back to this list.
        ft.addToBackStack(HelpSupportQuestionsFragment.class.getSimpleName());
        ft.commit();
    }
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();

        CitiStatusBarUtil.setTranslucent(getActivity());
        // On entry, the status bar is made translucent and tinted with the theme's colorPrimary.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.colorPrimary), true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        // On exit, the status bar goes back to the dashDrawer colour.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.dashDrawer), false);
    }
private void savePDFToLocal()
    {
        if (null != viewModel && null != viewModel.texts) {
            // Both status strings come from the "PrivacyPolicy100" group; a missing group would
            // throw here, because get is chained without a null check.
            String PDF_CitiPrivacyDataStatus3_PP = (String) viewModel.texts.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus3_PP");
            String PDF_CitiPrivacyDataStatus2_PP = (String) viewModel.texts.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataStatus2_PP");
            (new FileUtils()).saveFileToLocal(getContext(), pdfUrl, PDF_CitiPrivacyDataStatus2_PP, PDF_CitiPrivacyDataStatus3_PP);
        }
    }

    private void saveOrRequestPdfPermission() {
        // The permission is requested only when it is missing and the API level is below 33. On
        // API 33 and above, or when it is already granted, the file is saved immediately.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 33) {
            // When the host activity enables permission descriptions, popup content is fetched
            // first and shown through showPermissionDescription, which ends by requesting the
            // permission.
            if ((getActivity() instanceof BaseActivity) && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper())) {
                GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(),
                        ((BaseActivity) getActivity()).getViewModel(), this::showPermissionDescription);
            } else {
                // Without a description popup, the system request is made directly and the result
                // comes back in onRequestPermissionsResult.
                requestWritePermission();
            }
        } else {
            savePDFToLocal();
        }
    }

    private void requestWritePermission() {
        // The code 605 must match the check in onRequestPermissionsResult, or a granted result
        // would never trigger the save.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 605);
    }

    private void showPermissionDescription(JSONObject result) {
        GMPAppUtils.handlePermissionDescription(getActivity(), result, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                this::requestWritePermission);
    }

    private void openPrivacyPdf() {
        if (viewModel != null) {
            // Navigation uses the text map and the controller captured in onActivityCreated.
            FileUtils.navigateToPrivacyPdf(viewModel.texts, navigationController);
        }
    }

    private void downloadPrivacyPdfDirect() {
        if (viewModel != null && viewModel.texts != null) {
            // The URL is the fixed PDF folder plus the file name from the "PrivacyPolicy100"
            // texts; it must be stored before any save runs.
            pdfUrl = "https://mobile.bank.example/m63/assets/pdf/" +
                    viewModel.texts.get("PrivacyPolicy100").get("Txt_PDF_CitiPrivacyDataFilename_PP");
            // Defers the permission check and save until FileUtils runs this callback.
            Runnable onPermissionGranted = new Runnable() {
                @Override
                public void run() {
                    saveOrRequestPdfPermission();
                }
            };
            FileUtils.navigateToPrivacyDirectDownload(viewModel.texts, getContext(), onPermissionGranted);
        }
    }
}
