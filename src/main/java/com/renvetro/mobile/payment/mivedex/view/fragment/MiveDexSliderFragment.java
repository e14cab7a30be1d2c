/*
 * Shows a horizontally paged slider of share cards for a transaction: card 0 shares the current
 * image file, and each later card selects a visual template. onActivityCreated wires the back
 * button, then loadShareData reads the content data and template from the arguments or from the
 * key-value store and builds the adapter, and finally sets accessibility labels from that data.
 * Tapping a template card downloads its visual if the file is missing; once the file is present,
 * the fragment copies the transfer details onto the template and passes it to templateMapper. The
 * isClickHandled flag blocks further taps until the download or share comes back.
 */
package com.renvetro.mobile.payment.mivedex.view.fragment;

import app.payment.qr.PaymentAnalytics;

import storage.ContextHolder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.analytics2.AnalyticsTracker;
import app.mivedex.MiveDexUtils;
import app.mivedex.viewmodel.MiveDexViewModel;
import navigation2.DashboardView;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.CUOffersAdapter;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentMiveDexSliderBinding;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.ralvirio.mobile.domain_common.common.base.BottomSheetInfoDialog;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class MiveDexSliderFragment extends CommonBaseBindingFragment<MiveDexViewModel, FragmentMiveDexSliderBinding> {
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardView navigator;
    @Inject
    ContextHolder fileManager;
    @Inject
    protected AnalyticsTracker analyticsHelper;
    @Inject
    DashboardView templateMapper;
    @Inject
    IKeyValueStore keyValueStore;
    /**
     * Set only by loadShareData; setupAccessibility, applyTemplateFields and showRetryBottomSheet
     * read it afterwards.
     */
    private ShareTransactionContentData contentData;
    private MiveDexViewModel viewModel;
    private FragmentMiveDexSliderBinding binding;
    private BottomSheetInfoDialog bottomSheetDialog;
    private Context context;
    /**
     * The template handed in with the share request; its sender, receiver, amount, date and
     * schedule fields are copied onto whichever template card the user picks.
     */
    private MiveDexTemplate template;
    /**
     * Registered in the field initializer so that registration happens while the fragment is being
     * constructed, as the Activity Result API requires; results arrive in onShareResult.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onShareResult
    );

    private CUOffersAdapter offersAdapter;
    /**
     * True from the moment a card tap is accepted until the share result or download result comes
     * back, so repeated taps do not start a second share or download.
     */
    private boolean isClickHandled;

    /**
     * Card height is the screen height in pixels minus 800: a 2400 px screen gives 1600. A screen
     * of 800 px or less gives zero or a negative height.
     */
    private int getCardHeightPixels() {
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int easyOfferCardHeightPx = screenHeight - 800;
        return easyOfferCardHeightPx;
    }

    /**
     * Image height is 0.547 of that card height, truncated: (2400 - 800) * 0.547 = 875.2, so 875.
     */
    private int getCardImageHeight() {
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        int easyOfferCardHeightPx = (int) ((screenHeight - 800) * 0.547);
        return easyOfferCardHeightPx;
    }

    private void loadShareData() {
        Bundle args = getArguments();
        // Without arguments nothing is loaded and the slider stays empty; newInstance leaves
        // arguments unset when it is given null.
        if (args != null) {
            // Parcelable arguments take priority; when the content key is absent, both objects are
            // read instead from the JSON that the key-value store holds under the same keys.
            if (args.containsKey("SHARE_TRANS_CONTENT_DATA")) {
                contentData = args.getParcelable("SHARE_TRANS_CONTENT_DATA");
                template = args.getParcelable("SHARE_TRANS_TEMPLATE");
            } else {
                Gson gson = new Gson();
                // blockingGet holds the calling thread, here the main thread during
                // onActivityCreated, until the store returns the string.
                String contentDataJson = keyValueStore.retrieveString("SHARE_TRANS_CONTENT_DATA", "").blockingGet();
                String templateJson = keyValueStore.retrieveString("SHARE_TRANS_TEMPLATE", "").blockingGet();
                contentData = gson.fromJson(contentDataJson, ShareTransactionContentData.class);
                template = gson.fromJson(templateJson, MiveDexTemplate.class);
            }

            List<MiveDexTemplate> templates = viewModel.getTemplates(contentData);
            List<CUOffersModel> cutterOffers = viewModel.getCutterOffers(contentData, fileManager.getFilePath(), mAccessibilityManager);

            binding.sheaderTitleTextView.setText(contentData.getBottomSheetHdr());

            // With the feature on, the description and footer are joined through the
            // two_str_common format string; otherwise only the footer is shown.
            if (viewModel.isFeatureEnabled()) {
                binding.sdescriptionTextView.setText(String.format(getResources().getString(R.string.two_str_common), contentData.getBottomsheetDesc(), contentData.getBottomSheetFooter()));
            } else {
                binding.sdescriptionTextView.setText(contentData.getBottomSheetFooter());
            }
            // PagerSnapHelper makes each horizontal fling settle on a single card.
            SnapHelper snapHelper = new PagerSnapHelper();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext(), RecyclerView.HORIZONTAL, false);
            binding.simgRecylerview.setLayoutManager(layoutManager);

            // Multi-transfer shares stretch card images with FIT_XY, while other shares use the
            // adapter's default scaling; both callbacks route taps the same way.
            if (template.isMultiTransfer()) {
                offersAdapter = new CUOffersAdapter(context.getApplicationContext(), cutterOffers, (holder, view, position, model, selected) -> onOfferClickFit(templates, holder, view, position, model, selected), getCardHeightPixels(), getCardImageHeight(), ImageView.ScaleType.FIT_XY);
            } else {
                offersAdapter = new CUOffersAdapter(context.getApplicationContext(), cutterOffers, (holder, view, position, model, selected) -> onOfferClickDefault(templates, holder, view, position, model, selected), getCardHeightPixels(), getCardImageHeight());
            }
            binding.simgRecylerview.setAdapter(offersAdapter);
            binding.simgRecylerview.setNestedScrollingEnabled(false);
            snapHelper.attachToRecyclerView(binding.simgRecylerview);
        }
    }

    /**
     * Card positions are one ahead of template indices because card 0 is the share action, so
     * position 3 selects templates.get(2).
     */
    private void onThemeSelected(int position, List<MiveDexTemplate> templates, CUOffersModel model) {
        analyticsHelper.trackStateWithData("share_transaction_select_theme_action", PaymentAnalytics.getSharedInstance().selectThemeEvents(viewModel.stripDomainSuffix(templates.get(position - 1).getTemplateSliderURL())));
        MiveDexTemplate selectedTemplate = templates.get(position - 1);
        // The observer is attached before the download starts so the result is not missed; in the
        // already-downloaded branch it is removed again at once.
        viewModel.getDownloadResult().observe(this, downloadResult -> onDownloadResult(model, position, templates, downloadResult));
        if (!isTemplateDownloaded(selectedTemplate.getTemplateVisualURL())) {
            // The progress value is 2 while a download runs, 1 after success and 0 after failure,
            // and updateItemProgress redraws the card with it.
            updateItemProgress(model, position, 2);
            viewModel.downloadVisualImage2(selectedTemplate, contentData);
        } else {
            applyTemplateFields(position, contentData, templates);
            isClickHandled = false;
            viewModel.getDownloadResult().removeObservers(this);
        }
    }

    /**
     * Treats the URL string as a relative file name under the share directory and reports only
     * whether that file exists locally.
     */
    private Boolean isTemplateDownloaded(String templateUrl) {
        File dir = MiveDexUtils.getShareDirectory(context);
        File file = new File(dir, templateUrl);
        return file.exists();
    }

    private void onOfferClickFit(List<MiveDexTemplate> templates, RecyclerView.ViewHolder holder, View view, int position, CUOffersModel model, Boolean selected) {
        // Taps that arrive while an earlier one is still being handled are dropped.
        if (!isClickHandled) {
            isClickHandled = true;
            // Position 0 is the share card; any other position selects a template.
            if (position != 0) {
                onThemeSelected(position, templates, model);
            } else {
                shareFile();
            }
        }
    }

    private void onOfferClickDefault(List<MiveDexTemplate> templates, RecyclerView.ViewHolder holder, View view, int position, CUOffersModel model, Boolean selected) {
        if (!isClickHandled) {
            isClickHandled = true;
            if (position != 0) {
                onThemeSelected(position, templates, model);
            } else {
                shareFile();
            }
        }
    }

    /**
     * Deleting the stored JSON keeps a later opening without arguments from reloading this
     * transaction.
     */
    private void onBackClicked(View view) {
        keyValueStore.deleteItem("SHARE_TRANS_CONTENT_DATA");
        keyValueStore.deleteItem("SHARE_TRANS_TEMPLATE");
        navigator.popBackStack();
    }

    /**
     * Runs once per download because the observers are removed at the end. The flag is cleared on
     * both success and failure, so the user can tap again after the retry sheet.
     */
    private void onDownloadResult(CUOffersModel model, int position, List<MiveDexTemplate> templates, Boolean result) {
        if (result) {
            updateItemProgress(model, position, 1);
            applyTemplateFields(position, contentData, templates);
        } else {
            showRetryBottomSheet();
            updateItemProgress(model, position, 0);
        }
        isClickHandled = false;
        viewModel.getDownloadResult().removeObservers(this);
    }

    /**
     * Result code -1 is Activity.RESULT_OK, so only a completed share closes this screen; a
     * cancelled chooser leaves it open and taps become possible again.
     */
    private void onShareResult(ActivityResult result) {
        if (result != null && result.getResultCode() == -1) {
            navigator.popBackStack();
        }
        isClickHandled = false;
    }

    private void onRetryDismiss(View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * The bounds check accepts positions 1 through templates.size(), so with three templates
     * position 4 is ignored. The chosen template is changed in place, and the copied transfer
     * details stay in the shared list.
     */
    private void applyTemplateFields(int position, ShareTransactionContentData contentData, List<MiveDexTemplate> templates) {
        if(templates != null && position > 0 && templates.size() > position - 1){
            MiveDexTemplate selectedTemplate = templates.get(position - 1);
            if (selectedTemplate != null) {
                selectedTemplate.setSenderName(template.getSenderName());
                selectedTemplate.setReceiverName(template.getReceiverName());
                selectedTemplate.setAmountToDisplay(template.getAmountToDisplay());
                selectedTemplate.setTransferDateText(template.getTransferDateText());
                selectedTemplate.setUntilDateText(template.getUntilDateText());
                selectedTemplate.setPaymentScheduleType(template.getPaymentScheduleType());
                selectedTemplate.setFrequencyText(template.getFrequencyText());
                selectedTemplate.setMultiTransfer(template.isMultiTransfer());
                templateMapper.handlePair(contentData, selectedTemplate);
            }
        }

    }

    /**
     * With null args no arguments are set, so loadShareData does nothing.
     */
    public static MiveDexSliderFragment newInstance(Bundle args) {
        MiveDexSliderFragment fragment = new MiveDexSliderFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected MiveDexViewModel getViewModel() {
        // Each call creates a new view model through the factory and caches it in the field that
        // onCreateView binds and loadShareData uses.
        viewModel = viewModelFactory.create(MiveDexViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: loadShareData needs the binding from onCreateView and sets contentData,
        // which setupAccessibility reads afterwards.
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadShareData();
        setupAccessibility();
    }

    private void setupAccessibility() {
        if (mAccessibilityManager.isEnabled()) {
            if (contentData != null) {
                binding.sheaderLeftActionIcon.setContentDescription(contentData.getA11yBack());
                binding.sdescriptionTextView.setFocusable(true);
                AccessibilityManager.addAccessInfoRoleDesc(binding.sheaderLeftActionIcon, contentData.getA11yButton());
            }
        }
    }

    private void shareFile() {
        // The FileProvider authority is the package name plus .uri.provider, and the content URI
        // it returns lets another app read the file without a direct path.
        File fileWithinMyDir = new File(fileManager.getFilePath());
        //access the photo using Files Provider
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".uri.provider", fileWithinMyDir);
        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The read grant lets the chosen app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Temporarily grant read permission
            intent.setDataAndType(uri, context.getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            // The chooser is launched only when some activity can handle ACTION_SEND, which avoids
            // an ActivityNotFoundException; launching it through the launcher routes its result to
            // onShareResult.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                Intent chooser = Intent.createChooser(intent, "Choose an app");
                // Launch the chooser dialog
                activityResultLauncher.launch(chooser);
            }
        }
    }

    /**
     * Changes the model and asks the adapter to refresh the card at that position.
     */
    private void updateItemProgress(CUOffersModel i, int position, int downloading) {
        i.setProgress(downloading);
        offersAdapter.updateListItem(i, position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached here for later use by loadShareData, shareFile and isTemplateDownloaded.
        context = getContext();
        binding = FragmentMiveDexSliderBinding.inflate(inflater, container, false);
        // Binds whatever viewModel currently holds, which is non-null only if getViewModel has
        // already run.
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    private void initViews() {
        binding.sheaderLeftActionIcon.setOnClickListener(this::onBackClicked);
    }

    /**
     * The failure goes to analytics even when the fragment is detached; the sheet itself is shown
     * only while an activity exists.
     */
    public void showRetryBottomSheet() {
        analyticsHelper.trackLinkWithData("share_transaction_download_failed_state", PaymentAnalytics.getSharedInstance().shareErrorEvents(contentData.getTemplateFailsToLoadDesc()));
        if (getActivity() != null) {
            View retryView = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_retry_download, null);
            bottomSheetDialog = new BottomSheetInfoDialog(getContext(), R.style.citiRoundedCornerBottomSheetTheme);
            bottomSheetDialog.setContentView(retryView);
            bottomSheetDialog.setCancelable(true);
            // The dialog is shown before its views are looked up; the texts and the button handler
            // are then filled in from the content data.
            bottomSheetDialog.show();
            ((TextView) bottomSheetDialog.findViewById(R.id.titleTextView)).setText(contentData.getTemplateFailsToLoadHdr());
            ((TextView) bottomSheetDialog.findViewById(R.id.descriptionTextView)).setText(contentData.getTemplateFailsToLoadDesc());
            ((CitiButton) bottomSheetDialog.findViewById(R.id.primaryButton)).setButtonText(contentData.getTemplateFailsToLoadClose());
            ((CitiButton) bottomSheetDialog.findViewById(R.id.primaryButton)).setOnClickListener(this::onRetryDismiss);
        }
    }
}
