/*
 * Lists payment option labels and reports which one the user taps. Rows come from one item layout,
 * and binding writes the option's text, tags the row container with its index and installs a click
 * handler that passes that index on. The listener given through setListener must be in place
 * before a row is tapped, since the handler calls it without a check.
 */
package app.offers;

import app.ui.recycler.ItemSelectedListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PaymentOptionsModel;

import java.util.List;

public class PaymentOptionsAdapter extends RecyclerView.Adapter {

    private List<PaymentOptionsModel> options;
    private ItemSelectedListener listener;

    public PaymentOptionsAdapter(List<PaymentOptionsModel> options) {
        this.options = options;
    }

    public void setListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PaymentOptionHolder optionHolder = (PaymentOptionHolder) holder;
        optionHolder.bindOption(options.get(position));
        // The index is stored both as a tag and in the click handler, so it is the position at the
        // time of this bind.
        optionHolder.container.setTag(position);
        optionHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_option, parent, false);
        return new PaymentOptionHolder(layoutView);
    }

    private class PaymentOptionHolder extends RecyclerView.ViewHolder {
        TextView label;
        public LinearLayout container;

        PaymentOptionHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.lblOption);
            container = (LinearLayout)itemView.findViewById(R.id.layoutOption);
        }

        /**
         * With no option text the label is left as it is.
         */
        public void bindOption(PaymentOptionsModel option) {
            if (option.getmOption() != null) {
                label.setText(option.getmOption());
            }
        }
    }
}
