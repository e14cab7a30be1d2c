/*
 * Builds one vertical LinearLayout of TextView rows from the item list and appends it to the
 * parent in a single render call, labelling each row from the content map.
 */
package paymentsummary;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableMap;

import java.util.List;

import app.billpay.messages.PaymentDashboardResponse;
import app.payment.qr.PaymentUtils;

/**
 * Lays the payment dashboard's secondary items out as a list of rows inside the given parent and
 * reports a row's position when it is tapped.
 */
public class PaymentMenuRenderer {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<PaymentDashboardResponse.DashboardRowItem> items;
    private final ViewGroup parent;
    private final ObservableMap<String, ObservableMap<String, String>> contentMap;
    /**
     * Read only when a row is tapped, so it may be set before or after render; while null, taps do
     * nothing.
     */
    private ItemClickListener itemClickListener;

    public PaymentMenuRenderer(Context context, List<PaymentDashboardResponse.DashboardRowItem> items,
                               ViewGroup parent, ObservableMap<String, ObservableMap<String, String>> contentMap) {
        this.context = context;
        this.items = items;
        this.parent = parent;
        this.contentMap = contentMap;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void render() {
        // Without items or a parent, nothing is built or added.
        if (items == null || parent == null) {
            return;
        }
        // Each render adds a fresh container, so rendering twice shows the rows twice.
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            PaymentDashboardResponse.DashboardRowItem item = items.get(i);
            TextView row = new TextView(context);
            // A row without title info is still added and tappable, just with no text.
            if (item.getTitleInfo() != null) {
                row.setText(PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", item.getTitleInfo().getLabel(), contentMap, item.getTitleInfo().getValue()));
            }
            // Copies the loop index so each row reports its own position; for example, the third
            // row reports 2.
            final int position = i;
            row.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            });
            container.addView(row);
        }
        parent.addView(container);
    }
}
