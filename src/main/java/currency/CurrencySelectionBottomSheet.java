/*
 * Shows a bottom-sheet dialog that lists the currencies of a ForeignExchangeRateViewDataModel,
 * marks the one matching the preselected code, and reports a tapped currency through a
 * DialogCallback. The constructor inflates the layout and calls bindViews, which finds the close
 * button, title and list, wires the close click, sorts the currencies and builds the adapter. The
 * peek height is set later from a posted Handler message. Selection and close events go only to
 * the optional listener and are dropped while it is null.
 */
package currency;

import listitems.CurrencyItem;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForeignExchangeRateViewDataModel;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.dialog.DialogCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CurrencySelectionBottomSheet extends BottomSheetDialog {
    private CitiRecyclerAdaptor adapter;
    final Context context;
    private List<CitiRecyclerItem> items = new ArrayList();
    private ForeignExchangeRateViewDataModel model;
    private DialogCallback listener;
    private ImageView closeButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private String selectedCurrencyName;

    public CurrencySelectionBottomSheet(Context context, ForeignExchangeRateViewDataModel model, String selectedCurrencyName) {
        // The integer is the theme resource id handed to BottomSheetDialog.
        super(context, 2132018272);
        this.context = context;
        this.model = model;
        View view = getLayoutInflater().inflate(2131559317, (ViewGroup) null);
        // Must be assigned before bindViews, because bindViews leads to buildItems, which reads
        // this value to mark the selected row.
        this.selectedCurrencyName = selectedCurrencyName;
        bindViews(view);
        setContentView(view);
        scheduleExpand(view);
    }

    private CitiRecyclerAdaptor createAdapter(Context context) {
        return new CitiRecyclerAdaptor(context, buildItems(), (holder, view, position, item) ->
                onItemClicked(holder, view, position, item));
    }

    /**
     * Creates one CurrencyItem per currency in the model's already sorted order, so adapter
     * positions follow that order. A row is selected when its currency code equals
     * selectedCurrencyName ignoring case: "usd" matches code "USD". A null code or a null
     * selectedCurrencyName selects nothing.
     */
    private List<CitiRecyclerItem> buildItems() {
        this.items.clear();
        List<CitiRecyclerItem> rateList = new ArrayList<>();
        for (int i = 0; i < this.model.getCurrencies().size(); i++) {
            CurrencyItem item = new CurrencyItem(54,
                    this.model.getCurrencies().get(i).getDisplaycurrencyname(),
                    UIUtils.getCardImage(this.model.getCurrencies().get(i).getCurrencycode()));
            if (this.model.getCurrencies().get(i).getCurrencycode() != null && this.model.getCurrencies().get(i).getCurrencycode().equalsIgnoreCase(this.selectedCurrencyName)) {
                item.setSelected(true);
            }
            rateList.add(item);
        }
        return rateList;
    }

    /**
     * Scans every currency without stopping early, so if two display names match
     * case-insensitively, the later one's code wins. It returns "" when the model or name is null
     * or when nothing matches.
     */
    private String findCurrencyCodeByName(ForeignExchangeRateViewDataModel model, String name) {
        String currencyCode = "";
        if (model != null) {
            for (ForeignExchangeRateViewDataModel.Currencies currency : model.getCurrencies()) {
                if (currency != null && name != null && currency.getDisplaycurrencyname() != null && currency.getDisplaycurrencyname().equalsIgnoreCase(name)) {
                    currencyCode = currency.getCurrencycode();
                }
            }
        }
        return currencyCode;
    }

    private void setupListeners() {
        this.closeButton.setOnClickListener(view -> onCloseClicked(view));
    }

    /**
     * The Runnable runs on a later message of the current thread's looper, after the constructor
     * returns, so view.getHeight() is not read from a freshly inflated view whose height is still
     * 0.
     */
    private void scheduleExpand(View view) {
        new Handler().post(() -> expandBottomSheet(view));
    }

    private void setupRecyclerView() {
        // Sorts the list from getCurrencies in place before the adapter is built, so rows appear
        // in displaycurrencyhierachyComparator order.
        Collections.sort(model.getCurrencies(), ForeignExchangeRateViewDataModel.displaycurrencyhierachyComparator);
        this.titleView.setText(this.model.getTxtEsafeSelectcurrency());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        this.adapter = createAdapter(this.context);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * The views are looked up first because setupListeners and setupRecyclerView use these fields.
     */
    private void bindViews(View view) {
        this.closeButton = (ImageView) view.findViewById(2131364571);
        this.titleView = (TextView) view.findViewById(2131367211);
        this.recyclerView = (RecyclerView) view.findViewById(2131366205);
        setupListeners();
        setupRecyclerView();
    }

    private void onItemClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) {
        if (item instanceof CurrencyItem) {
            CurrencyItem currencyItem = (CurrencyItem) item;
            // Other item types are ignored. The string matched against display names is
            // currencyItem.getCurrencyCode(), and position is the row index in sorted order.
            notifyCurrencySelected(position, findCurrencyCodeByName(this.model, currencyItem.getCurrencyCode()));
        }
    }

    /**
     * Only informs the listener; this handler does not dismiss the dialog.
     */
    private void onCloseClicked(View view) {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    private static void expandBottomSheet(View view) {
        View parent = (View) view.getParent();
        // BottomSheetBehavior.from throws IllegalArgumentException if that view carries no
        // BottomSheetBehavior.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent.findViewById(2131363357));
        // Setting the peek height to the content height makes the collapsed sheet show all of the
        // content.
        behavior.setPeekHeight(view.getHeight());
    }

    private void notifyCurrencySelected(int position, String selectedCur) {
        if (this.listener != null) {
            this.listener.onResult(position, selectedCur);
        }
    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }
}
