/*
 * Builds a payment menu bottom sheet from a PaymentMenuModel and a nested translations map. The
 * constructor inflates the layout. bindViews looks up the views and attaches click handlers, then
 * populateContent fills the title, two RecyclerView grids, a row of chips, a button and a banner.
 * Each section is shown only when the model has items for it. Titles and subtitles are resolved
 * through PaymentUtils with the translations, and icons by drawable name. Clicks go to a
 * TemplateSelectionListener read at click time: grid items of payment type primary reach
 * onItemSelected with their position, while other items and chips reach onItemRemoved.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.ObservableMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.AppResources;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.billpay.messages.PaymentDashboardResponse;

import listeners.TemplateSelectionListener;

import paymentsummary.PaymentMenuModel;
import paymentsummary.DashboardRecyclerItem;

/**
 * Bottom sheet listing the payment menu items of a {@link PaymentMenuModel}:
 * primary and secondary grids, tertiary chips, a quaternary button and a banner.
 */
public class PaymentDashboardBottomSheet extends BottomSheetDialog {

    private final Context context;
    private final PaymentMenuModel model;
    /**
     * Nested map that every title and subtitle lookup passes to PaymentUtils.getMapValueOrDefault.
     */
    private final ObservableMap<String, ObservableMap<String, String>> translations;
    private CardView bannerHolder;
    private ImageView leftIcon;
    private TextView titleView;
    private RecyclerView primaryItemsView;
    private RecyclerView secondaryItemsView;
    private LinearLayout tertiaryItemsLayout;
    private CitiButton quaternaryButton;
    private ImageView closeButton;
    /**
     * Assigned by setListener after construction. Every handler checks it for null, so clicks made
     * before then are ignored.
     */
    private TemplateSelectionListener listener;

    /**
     * Defaults used when the model gives no positive grid count. applyLayoutConfig must run before
     * the grids are built.
     */
    private int maxColumns = 4;
    private int secondaryColumns = 2;

    public PaymentDashboardBottomSheet(@NonNull Context context, @NonNull PaymentMenuModel model,
                                       @NonNull ObservableMap<String, ObservableMap<String, String>> translations) {
        super(context, AppResources.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.model = model;
        this.translations = translations;

        View view = getLayoutInflater().inflate(AppResources.layout.layout_payment_dashboard_bottom_sheet, null);
        bindViews(view);
        setContentView(view);
        setupPeekHeight(view);
    }

    private void setTitle() {
        titleView.setText(model.getTitle());
    }

    /**
     * A count of zero or less keeps the default. For example, a primary count of 3 caps the grid
     * at 3 columns, while 0 leaves the cap at 4.
     */
    private void applyLayoutConfig() {
        if (model.getPrimaryGridCount() > 0) {
            maxColumns = model.getPrimaryGridCount();
        }
        if (model.getSecondaryGridCount() > 0) {
            secondaryColumns = model.getSecondaryGridCount();
        }
    }

    /**
     * Forwards the item to the listener's onItemRemoved. Chip clicks and clicks on non-primary
     * grid items arrive here.
     */
    private void notifyItemSelected(PaymentDashboardResponse.DashboardRowItem item) {
        if (listener != null) {
            listener.onItemRemoved(item);
        }
    }

    /**
     * Passes the grid position along with the item to onItemSelected. onItemClick uses this only
     * for items whose payment type is primary.
     */
    private void notifyItemSelectedAt(int position,PaymentDashboardResponse.DashboardRowItem item){
        if (listener != null) {
            listener.onItemSelected(position,item);
        }
    }

    /**
     * Null rows are skipped. If the list is empty or holds only nulls, the grid gets no adapter
     * and keeps the layout's visibility. Columns are min(item count, maxColumns): 3 items with a
     * cap of 4 give 3 columns in one row, and 6 items give 4 columns over two rows.
     */
    private void populatePrimaryItems() {
        if (!CollectionUtils.isEmpty(model.getPrimaryItems())) {
            List<CitiRecyclerItem> citiRecyclerItems = new ArrayList<>();
            for (PaymentDashboardResponse.DashboardRowItem item : model.getPrimaryItems()) {
                if (item == null) continue;
                citiRecyclerItems.add(new DashboardRecyclerItem(
                        40,
                        PaymentUtils.getDrawableIdByName(context, getItemIconName(item)),
                        getItemTitle(item),
                        getItemSubtitle(item),
                        item
                ));
            }
            if (!citiRecyclerItems.isEmpty()) {
                GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount(citiRecyclerItems.size()));
                primaryItemsView.setLayoutManager(layoutManager);
                bindRecyclerAdapter(citiRecyclerItems, primaryItemsView);
                primaryItemsView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void populateQuaternaryButton() {
        if (model.getQuaternaryItem() != null) {
            String title = getItemTitle(model.getQuaternaryItem());
            quaternaryButton.setText(title);
            quaternaryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each grid gets its own adapter that reports clicks to onItemClick. Nested scrolling is
     * turned off on the grid view.
     */
    private void bindRecyclerAdapter(List<CitiRecyclerItem> items, RecyclerView recyclerView) {
        recyclerView.setAdapter(new CitiRecyclerAdaptor(context, items, this::onItemClick));
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
    }

    /**
     * Built like the primary grid, except the column count is always secondaryColumns whatever the
     * item count. With 2 columns, a single item still sits in a 2-column grid.
     */
    private void populateSecondaryItems() {
        if (!CollectionUtils.isEmpty(model.getSecondaryItems())) {
            List<CitiRecyclerItem> citiRecyclerItems = new ArrayList<>();
            for (PaymentDashboardResponse.DashboardRowItem item : model.getSecondaryItems()) {
                if (item == null) continue;
                citiRecyclerItems.add(new DashboardRecyclerItem(
                        41,
                        PaymentUtils.getDrawableIdByName(context, getItemIconName(item)),
                        getItemTitle(item),
                        getItemSubtitle(item),
                        item
                ));
            }
            if (!citiRecyclerItems.isEmpty()) {
                GridLayoutManager layoutManager = new GridLayoutManager(context, secondaryColumns);
                secondaryItemsView.setLayoutManager(layoutManager);
                bindRecyclerAdapter(citiRecyclerItems, secondaryItemsView);
                secondaryItemsView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears old chips first, so a second call does not add duplicates. Chips follow the map's
     * iteration order and null values are skipped. The row is hidden when no chip was added, and a
     * null map leaves it untouched.
     */
    private void populateTertiaryChips() {
        if (model.getTertiaryItems() != null) {
            tertiaryItemsLayout.removeAllViews();
            for (Map.Entry<String, PaymentDashboardResponse.DashboardRowItem> entry : model.getTertiaryItems().entrySet()) {
                PaymentDashboardResponse.DashboardRowItem item = entry.getValue();
                if (item == null) continue;
                tertiaryItemsLayout.addView(createChip(item));
            }
            tertiaryItemsLayout.setVisibility(tertiaryItemsLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * getDimension returns pixels, which are truncated to int here. The text size is therefore set
     * with COMPLEX_UNIT_PX so it is not scaled a second time.
     */
    private ChipView createChip(PaymentDashboardResponse.DashboardRowItem item) {
        int padding = (int) this.context.getResources().getDimension(AppResources.dimen.size2dp);
        int margin = (int) this.context.getResources().getDimension(AppResources.dimen.size10dp);
        int textSize = (int) this.context.getResources().getDimension(AppResources.dimen.size13sp);
        int chipHeight = (int) this.context.getResources().getDimension(AppResources.dimen.size35dp);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, chipHeight);
        params.bottomMargin = margin;

        ChipView chip = new ChipView(this.context);
        chip.setLayoutParams(params);
        chip.setPadding(padding, padding, padding, padding);
        chip.setBackgroundColor(ContextCompat.getColor(this.context, AppResources.color.citiWhiteOff));
        chip.setTextColor(ContextCompat.getColor(this.context, AppResources.color.citiGoldAccentEndColor));
        chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        Typeface font = ResourcesCompat.getFont(this.context, AppResources.font.citiinterstatebold);
        // The font id is applied only when ResourcesCompat can load that font.
        if (font != null) {
            chip.setTextFont(AppResources.font.citiinterstatebold);
        }

        chip.setActionIcon(PaymentUtils.getDrawableIdByName(this.context, getItemIconName(item)));
        // Prefixes the title with a single space, so a title Pay is shown as a space followed by
        // Pay.
        chip.setText(String.format(" %s", getItemTitle(item)));
        chip.setOnClickListener(v -> onChipClicked(item, v));
        return chip;
    }

    /**
     * Returns an empty string when the item has no title info. Otherwise the fixed page key, the
     * title's key, the translations and the title's own value are handed to getMapValueOrDefault.
     */
    private String getItemTitle(PaymentDashboardResponse.DashboardRowItem rowItem) {
        return rowItem.getTitleInfo() != null
                ? PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100",
                rowItem.getTitleInfo().getKey(),
                translations,
                rowItem.getTitleInfo().getValue())
                : "";
    }

    /**
     * Prefers the refresh image name when it is non-empty, else the plain image name. Callers turn
     * the result into a drawable id through PaymentUtils.
     */
    private String getItemIconName(PaymentDashboardResponse.DashboardRowItem rowItem) {
        return !TextUtils.isEmpty(rowItem.getRefreshImageName())
                ? rowItem.getRefreshImageName()
                : rowItem.getImageName();
    }

    private int columnCount(int itemCount) {
        return Math.min(itemCount, maxColumns);
    }

    /**
     * Works like getItemTitle but is keyed by the subtitle's label rather than a key.
     */
    private String getItemSubtitle(PaymentDashboardResponse.DashboardRowItem rowItem) {
        return rowItem.getSubTitleInfo() != null
                ? PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100",
                rowItem.getSubTitleInfo().getLabel(),
                translations,
                rowItem.getSubTitleInfo().getValue())
                : "";
    }

    /**
     * bannerHolder must already be bound, because the learn-more text is looked up inside it.
     * Learn more reports onClear, the close icon hides the banner and the quaternary button
     * reports its item.
     */
    private void setupClickListeners() {
        leftIcon.setOnClickListener(this::onDismissClick);

        // Banner Learn More Click
        TextView tvBannerLearnMore = bannerHolder.findViewById(AppResources.ViewIds.tv_banner_learn_more);
        tvBannerLearnMore.setOnClickListener(this::onLearnMoreClick);

        closeButton.setOnClickListener(this::onCloseClick);
        quaternaryButton.setOnClickListener(this::onQuaternaryClick);
    }

    private void setupPeekHeight(View view) {
        new Handler().post(() -> applyPeekHeight(view));
    }

    /**
     * Layout config comes first because both grid builders read the column counts it sets.
     */
    private void populateContent() {
        applyLayoutConfig();
        setTitle();
        populatePrimaryItems();
        populateSecondaryItems();
        populateTertiaryChips();
        populateQuaternaryButton();
        populateBanner();
    }

    /**
     * Runs from the constructor before setContentView and before any listener can be set, so the
     * content is built once, here.
     */
    private void bindViews(@NonNull View view) {
        leftIcon = view.findViewById(AppResources.ViewIds.iv_left_icon);
        titleView = view.findViewById(AppResources.ViewIds.tv_title);
        primaryItemsView = view.findViewById(AppResources.ViewIds.rv_primary_items);
        secondaryItemsView = view.findViewById(AppResources.ViewIds.rv_secondary_items);
        tertiaryItemsLayout = view.findViewById(AppResources.ViewIds.ll_tertiary_items);
        quaternaryButton = view.findViewById(AppResources.ViewIds.btn_quaternary);
        bannerHolder = view.findViewById(AppResources.ViewIds.banner_holder);
         closeButton = view.findViewById(AppResources.ViewIds.iv_close);

        setupClickListeners();
        populateContent();
    }


    private void onChipClicked(PaymentDashboardResponse.DashboardRowItem item, View v) {
        notifyItemSelected(item);
    }

    private void onDismissClick(View v) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void onLearnMoreClick(View view) {
        if (listener != null) {
            listener.onClear();
        }
    }

    /**
     * Hides the banner locally even when no listener is set, then reports onStart if one is.
     */
    private void onCloseClick(View view) {
        bannerHolder.setVisibility(View.GONE);
        if(listener !=null)listener.onStart();
    }

    /**
     * Sends the quaternary item to onItemRemoved only when both the item and the listener exist.
     */
    private void onQuaternaryClick(View v) {
        if(model.getQuaternaryItem()!=null && listener != null){
            listener.onItemRemoved(model.getQuaternaryItem());
        }

    }

    /**
     * Sets the peek height to the content's height, using the bottom sheet container found through
     * the content view's parent.
     */
    private static void applyPeekHeight(View view) {
        BottomSheetBehavior
                .from(((View) view.getParent()).findViewById(AppResources.ViewIds.design_bottom_sheet))
                .setPeekHeight(view.getHeight());
    }

    /**
     * Ignores any item that is not a DashboardRecyclerItem wrapping a DashboardRowItem. A payment
     * type equal to primary goes to onItemSelected with the adapter position. Anything else, a
     * null type included, goes to onItemRemoved.
     */
    private void onItemClick(CitiViewHolder vh, View v, int position, CitiRecyclerDataItem item) {
        if (item instanceof DashboardRecyclerItem) {
            DashboardRecyclerItem dashboardItem = (DashboardRecyclerItem) item;
            if (dashboardItem.getObject() instanceof PaymentDashboardResponse.DashboardRowItem) {
                PaymentDashboardResponse.DashboardRowItem clickedItem = (PaymentDashboardResponse.DashboardRowItem) dashboardItem.getObject();

                if("primary".equals(clickedItem.getPaymentType())){
                    notifyItemSelectedAt(position,clickedItem);
                }else{
                    notifyItemSelected(clickedItem);
                }
            }
        }
    }

    /**
     * Makes the banner visible only when the model has a WorldLinkConfig, and fills its header,
     * description and link text from that config. Without one, the layout's visibility stays.
     */
    private void populateBanner() {
        PaymentMenuModel.WorldLinkConfig bannerInfo = model.getWorldLinkConfig();
        if (bannerInfo != null) {
            bannerHolder.setVisibility(View.VISIBLE);

            TextView tvHeader = bannerHolder.findViewById(AppResources.ViewIds.tv_banner_header);
            TextView tvDesc = bannerHolder.findViewById(AppResources.ViewIds.tv_banner_desc);
            TextView tvLearnMore = bannerHolder.findViewById(AppResources.ViewIds.tv_banner_learn_more);

            tvHeader.setText(bannerInfo.getTitle());
            tvDesc.setText(bannerInfo.getDescription());
            tvLearnMore.setText(bannerInfo.getLinkText());
        }
    }

    public void setListener(@NonNull TemplateSelectionListener listener) {
        this.listener = listener;
    }
}
