/*
 * Shows a rounded bottom sheet with a title, a left icon and a list built from a key-to-label map,
 * and reports choices through an optional OnTextListener. The constructor inflates the layout and
 * builds every view and row before setContentView. Each map entry becomes a PaymentRecyclerItem; a
 * row click sends the item's String object to onTextChanged, and the left icon calls onDismiss.
 * Once the adapter is set, a posted task sizes the sheet to its content.
 */
package ui.sheet;

import constants.PaymentConstants;

import app.billpay.messages.PaymentRecyclerItem;
import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ui.callback.OnTextListener;

/**
 * A generic bottom sheet to display list items for selection purposes.
 */
public class PaymentListBottomSheet extends BottomSheetDialog {

    private final Context context;
    private View contentView;
    private String title;
    private String selectedKey;
    /**
     * Iteration order of this map sets row order and the index used for corner backgrounds; a null
     * or empty map yields no list.
     */
    private Map<String, String> items;

    private CitiRecyclerAdaptor citiRecyclerAdaptor;
    private RecyclerView itemList;
    private ImageView leftIconView;
    private TextView titleView;
    /**
     * Null until setListener is called; both callbacks check for null, so events before that are
     * dropped.
     */
    private OnTextListener onTextListener;

    public PaymentListBottomSheet(Context context, String title, String selectedKey, Map<String, String> items) {
        super(context, R.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.title = title;
        this.selectedKey = selectedKey;
        this.items = items;
        contentView = getLayoutInflater().inflate(R.layout.layout_payment_list_bottom_sheet, null);
        initViews();
        setContentView(contentView);
    }

    private void initViews() {
        leftIconView = contentView.findViewById(R.id.iv_left_icon);
        titleView = contentView.findViewById(R.id.tv_title);
        itemList = contentView.findViewById(R.id.rv_items);

        setListeners();
        setupContent();
    }

    private void setupContent() {
        bindTitle();
        buildItems();
    }

    private void setListeners() {
        leftIconView.setOnClickListener(v -> onDismissClick(v));
    }

    /**
     * This method itself never calls dismiss(); what happens next depends on the listener's
     * onDismiss.
     */
    private void onDismissClick(View view) {
        if (onTextListener != null) {
            onTextListener.onDismiss();
        }
    }

    private void bindTitle() {
        titleView.setText(title);
    }

    private void buildItems() {
        // On a null or empty map, no adapter is set, the list's visibility is not changed and the
        // sheet height is not adjusted.
        if (items == null || items.isEmpty()) return;

        List<CitiRecyclerItem> list = new ArrayList<>();
        int index = 0;
        for (Map.Entry<String, String> entry : items.entrySet()) {

            // The entry value fills the second argument and the key the last; the selected flag is
            // true only where TextUtils.equals matches the key with selectedKey.
            CitiRecyclerItem dataItem = new PaymentRecyclerItem(
                    48,
                    entry.getValue(),
                    PaymentConstants.DefaultStrings.defaultString,
                            PaymentConstants.DefaultStrings.defaultString,
                            PaymentConstants.DefaultStrings.defaultString,
                            PaymentConstants.DefaultStrings.defaultString,
                            -1,
                            -1,
                            TextUtils.equals(entry.getKey(), selectedKey),
                            false,
                            entry.getKey()
            );
            dataItem.setRightIconType("Y");

            //for list base background on item poisition.
            int background = PaymentUtils.getListItemBackground(index, items.size());
            // -1 leaves the item's corners unchanged; for a three-entry map the calls use index 0,
            // 1 and 2 with size 3.
            if(background != -1) {
                dataItem.setCornerRaduis(background);
            }

            list.add(dataItem);
            index++;
        }

        if (!list.isEmpty()) {
            setupList(list, itemList);
        }
    }

    private void setupList(List<CitiRecyclerItem> statuses, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        itemList.setLayoutManager(layoutManager);
        citiRecyclerAdaptor = new CitiRecyclerAdaptor(context, statuses,
                (holder, view1, position, item) -> onItemClicked(holder, view1, position, item));
        recyclerView.setAdapter(citiRecyclerAdaptor);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        itemList.setVisibility(View.VISIBLE);

        postExpand(); // expand sheet
    }

    private void postExpand() {
        // new Handler() uses the current thread's Looper; if the view still has height 0 when the
        // task runs, nothing is set and no retry follows.
        new Handler().post(() -> {
            expandToContentHeight();
        });
    }

    private void onItemClicked(CitiViewHolder holder, View view1, int position, CitiRecyclerDataItem item) {
        // Only the clicked item's flag is set; the refresh redraws every row, and other items'
        // flags are left as they were.
        item.setSelected(true);
        citiRecyclerAdaptor.notifyDataSetChanged();
        if(onTextListener != null) {
            if(item instanceof PaymentRecyclerItem) {
                if(((PaymentRecyclerItem)item).getObject() instanceof String){
                    onTextListener.onTextChanged(String.valueOf(((PaymentRecyclerItem)item).getObject()));
                }
            }
        }
    }

    // expand bottom sheet based on content height.
    private void expandToContentHeight() {
        int contentHeight = contentView.getHeight();
        if (contentHeight > 0) {
            // Finds the Material design_bottom_sheet container through contentView's parent and
            // sets its peek height to the measured content, so with 600 px of content the
            // collapsed sheet shows 600 px.
            BottomSheetBehavior behavior = BottomSheetBehavior.from(((View) contentView.getParent()).findViewById(R.id.design_bottom_sheet));
            behavior.setPeekHeight(contentHeight);
        }

    }

    public void setListener(OnTextListener listener) {
        this.onTextListener = listener;
    }
}
