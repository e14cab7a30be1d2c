/*
 * Shows a transfer summary in a bottom sheet dialog. The constructor inflates the layout, binds
 * its views, fills them from the TransferSummary and builds a list with one account row followed
 * by one row per positive amount. After the constructor returns, a posted task sets the sheet's
 * peek height to the content height. Taps on amount rows and on the close icon go to an
 * OnItemActionListener set through setListener; with no listener set, they are ignored.
 */
package app.payment.sheet;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.model.AmountDataItem;

import com.renvetro.mobile.framework.ui.views.CitiPaymentInformation;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransferSummary;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import ui.callback.OnItemActionListener;

public class PaymentInfoBottomSheet extends BottomSheetDialog {


    private final Context context;
    private final TransferSummary details;
    private ImageView leftIcon;
    private TextView titleView;
    private TextView amountView;
    private RecyclerView amountList;
    private CitiPaymentInformation paymentInfoWidget;

    /**
     * Optional and set after construction, so taps before setListener are dropped.
     */
    private OnItemActionListener listener;

    public PaymentInfoBottomSheet(Context context, TransferSummary details, ObservableMap<String, ObservableMap<String, String>> currenciesClone) {
        super(context, R.style.citiRoundedCornerBottomSheetTheme);
        // Both fields must be assigned before bindViews, because populateContent reads them while
        // the constructor is still running.
        this.context = context;
        this.details = details;

        // Inflated with no parent, so the root's XML layout params are not applied; views are
        // found on this view directly, which works before setContentView.
        LayoutInflater inflater=getLayoutInflater();
        final View view = inflater.inflate(R.layout.layout_cc_payment_info_bottom_sheet,null);
        bindViews(view);
        setContentView(view);
        // Deferred because the content height is known only after layout; getHeight returns 0
        // before that.
        postSheetExpand(view);
    }

    /**
     * Makes one list row. A non-empty currency code gives the row a label formatted from the
     * summary description and that code; an empty code, as for the account row, uses the
     * label-less constructor. A null code fails at isEmpty.
     */
    private AmountDataItem buildItem(final String type, String currencyCode, final double amount) {
        if (!currencyCode.isEmpty()) {
            String formattedAmount = String.format(getContext().getString(R.string.dualStringSpacedFormat), details.getDescription(), (currencyCode));
            return new AmountDataItem(53,type, formattedAmount, R.drawable.slice, amount);
        } else {
            return new AmountDataItem(53, type, R.drawable.slice, amount);
        }
    }

    private void setupClickListeners() {
        leftIcon.setOnClickListener(v -> onCloseClicked(v));
    }

    private void postSheetExpand(final View view) {
        // A Handler built with no argument binds to the calling thread's Looper, so the dialog
        // must be constructed on a thread that has one.
        Handler handler = new Handler();
        handler.post(() -> PaymentInfoBottomSheet.expandSheet(view));
    }

    private void populateContent() {
        titleView.setText(details.getTransactionId());
        amountView.setText(details.getStatusCode());
        paymentInfoWidget.setHeadlineText(details.getStatusMessage());
        paymentInfoWidget.setSublineText(details.getCurrencyCode());
        paymentInfoWidget.setCardImage(details.getCount());
        List<CitiRecyclerItem> items = new ArrayList<>();
        // The account row always comes first: an empty currency and an amount of 0, so it has no
        // formatted label and sits at position 0.
        final AmountDataItem cardItem = buildItem(details.getAccountNumber(),"", 0D);
        items.add(cardItem);
        // CollectionUtils.isEmpty covers both null and empty lists, so a summary without amounts
        // yields only the account row.
        if (!CollectionUtils.isEmpty(details.getAmounts())) {
            for (final TransferSummary.AmountDetail amountDetail : details.getAmounts()) {
                // Zero and negative amounts are skipped; for example, amounts of 0.0 and 12.5 add
                // a single row, at position 1.
                if (amountDetail.getAmount() > 0D) {
                    final AmountDataItem item = buildItem(amountDetail.getType(), String.valueOf(amountDetail.getCurrencyCode()), amountDetail.getAmount());
                    items.add(item);
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        amountList.setLayoutManager(layoutManager);
        setupRecycler(items);
    }

    private void bindViews(View view) {
        leftIcon = view.findViewById(R.id.iv_left_icon);
        titleView = view.findViewById(R.id.tv_PaymentInformation);
        amountView = view.findViewById(R.id.tv_payment_amount);
        amountList = view.findViewById(R.id.rv_payment_amount);
        paymentInfoWidget = view.findViewById(R.id.citiPaymentInformationWidget);
        setupClickListeners();
        populateContent();
    }

    /**
     * Close taps are only reported; the dialog is not dismissed here, so closing it is left to the
     * listener.
     */
    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Finds the view with id design_bottom_sheet, starting from the content view's parent, and
     * sets its peek height to the content height so the collapsed sheet shows all the content.
     * Being static and given only the view, the posted lambda keeps no reference to the dialog.
     */
    private static void expandSheet(final View contentView) {
        final View view = (View) contentView.getParent();
        final BottomSheetBehavior<View> behavior =
                BottomSheetBehavior.from(view.findViewById(R.id.design_bottom_sheet));
        final int height = contentView.getHeight();
        behavior.setPeekHeight(height);
    }

    private void onItemClicked(final CitiViewHolder viewHolder,
                               final View view, final int position,
                               final CitiRecyclerDataItem item) {
        // Only AmountDataItem rows are forwarded, and the adapter position becomes the id reported
        // to the listener.
        if (item instanceof AmountDataItem) {
            final AmountDataItem selected = (AmountDataItem) item;
            notifySelected(position, selected.getAmount(), item);
        }
    }

    private void setupRecycler(final List<CitiRecyclerItem> items) {
        final CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(
                context, items
                , (holder, view, position, listItem) -> onItemClicked(holder, view, position, listItem)
        );
        amountList.setAdapter(adaptor);
    }

    private void notifySelected(final int itemId, final double amount, final CitiRecyclerDataItem selected) {
        if (listener != null) {
            listener.onItemAction(itemId, amount, selected);
        }
    }

    public void setListener(final OnItemActionListener listener) {
        this.listener = listener;
    }

}
