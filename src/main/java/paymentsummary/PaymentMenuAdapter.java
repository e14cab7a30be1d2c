/*
 * Binds a list of dashboard rows to plain TextViews, one per row, and passes taps to an optional
 * Listener. Labels are looked up at bind time from the shared content map, so calling refresh
 * after the list or the content changes shows the new text.
 */
package paymentsummary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ObservableMap;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import accessibility.AccessibilityManager2;
import app.billpay.messages.PaymentDashboardResponse;
import app.payment.qr.PaymentUtils;

/**
 * The payment dashboard's primary menu: one row per item, labelled from the PnT_PaymentMenu_100
 * content (the item's title label key, its value as the default text).
 */
public class PaymentMenuAdapter extends RecyclerView.Adapter<PaymentMenuAdapter.ViewHolder> {

    public interface Listener {
        void onMenuItemClick(View view, int position, int id);
    }

    private final Context context;
    private final List<PaymentDashboardResponse.DashboardRowItem> items;
    private final ObservableMap<String, ObservableMap<String, String>> contentMap;
    private final AccessibilityManager2 accessibilityManager;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private Listener listener;

    public PaymentMenuAdapter(Context context, List<PaymentDashboardResponse.DashboardRowItem> items,
                              ObservableMap<String, ObservableMap<String, String>> contentMap,
                              AccessibilityManager2 accessibilityManager) {
        this.context = context;
        this.items = items;
        this.contentMap = contentMap;
        this.accessibilityManager = accessibilityManager;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row from the current list and content map; the list is held by reference, so
     * changes made to it show up after this call.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaymentDashboardResponse.DashboardRowItem item = items.get(position);
        // A row without title info gets an empty label and an empty content description.
        String label = item.getTitleInfo() != null
                ? PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", item.getTitleInfo().getLabel(), contentMap, item.getTitleInfo().getValue())
                : "";
        holder.label.setText(label);
        holder.label.setContentDescription(label);
        holder.label.setOnClickListener(view -> {
            if (listener != null) {
                // The position is read at click time, so it stays right after rows move; the id is
                // the tapped view's own, and the views built here are given none.
                listener.onMenuItemClick(view, holder.getAdapterPosition(), view.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        ViewHolder(TextView itemView) {
            super(itemView);
            label = itemView;
        }
    }
}
