/*
 * Shows SummaryItem rows in a RecyclerView using three layouts: header, plain item and footer.
 * getItemViewType derives a code from each item, onCreateViewHolder maps that code to a holder,
 * and onBindViewHolder fills the holder and wires taps to the SummaryCallback. Header taps call
 * onStart, footer taps call onFinish, and item taps call onSummaryLoaded with the tapped item.
 * setListener must be called before the first tap, since every click handler dereferences
 * listener.
 */
package paymentsummary;

import paymentcallback.SummaryCallback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.SummaryItem;

import java.util.List;

public class SummaryAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, not copied, so any change to it shows only after the
     * adapter is notified.
     */
    private final List<SummaryItem> items;
    private SummaryCallback listener;

    public SummaryAdapter(List<SummaryItem> items) {
        this.items = items;
    }

    public void setListener(SummaryCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * pending is checked before locked, so an item that is both gets the header type 0. Otherwise
     * the item's count becomes the type: 1 and 2 select the item layout, 3 the footer and 0 the
     * header, and any other value, such as 5, falls to the default item layout.
     */
    @Override
    public int getItemViewType(int position) {
        if(items.get(position).isPending()) {
            return 0;
        }else if(items.get(position).isLocked()){
            return 3;
        }else{
            return items.get(position).getCount();
        }
    }

    /**
     * Dispatches on the holder class that onCreateViewHolder built for this position's type. Each
     * bind stores the position in the container's tag and sets a new click listener, replacing the
     * one left from the holder's previous row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder2) {
            HeaderViewHolder2 headerHolder = (HeaderViewHolder2) holder;
            headerHolder.bind(items.get(position));
            headerHolder.container.setTag(position);
            headerHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onStart();
                }
            });
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.bind(items.get(position));
            footerHolder.container.setTag(position);
            footerHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFinish();
                }
            });
        }else {
            // The item tap reads the position back from the view's tag instead of capturing
            // position, so the tag set just below decides which item is reported.
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.bind(items.get(position));
            itemHolder.container.setTag(position);
            itemHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSummaryLoaded(items.get((int) v.getTag()));
                }
            });


        }
    }

    /**
     * Types 1 and 2 and any unknown type share the item layout; only 0 and 3 have layouts of their
     * own.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch(viewType){
            case 0:
                holder = new SummaryAdapter.HeaderViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_summary_header, parent, false));
                break;
            case 1:
            case 2:
                holder = new SummaryAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_summary_item, parent, false));
                break;
            case 3:
                holder = new SummaryAdapter.FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_summary_footer, parent, false));
                break;
            default:
                holder = new SummaryAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_summary_item, parent, false));
        }
        return holder;
    }

    /**
     * The header and item layouts share the view ids paymentDrawerHeader, paymentDrawerSubHeader
     * and clickableParentLayout.
     */
    private class HeaderViewHolder2 extends RecyclerView.ViewHolder{

        public LinearLayout container;
        TextView headerTitle;
        TextView headerSubTitle;

        HeaderViewHolder2(View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.paymentDrawerHeader);
            headerSubTitle = itemView.findViewById(R.id.paymentDrawerSubHeader);
            container = (LinearLayout) itemView.findViewById(R.id.clickableParentLayout);
        }

        /**
         * A null title leaves whatever text the recycled view already showed, whereas the
         * reference line is always shown or hidden explicitly. The content description is set only
         * for a visible item with a subtitle; otherwise the previous value stays.
         */
        public void bind(SummaryItem item) {

            if(item.getTitle() !=null) {
                headerTitle.setText(item.getTitle());
            }

            if(item.getReference() !=null) {
                headerSubTitle.setVisibility(View.VISIBLE);
                headerSubTitle.setText(item.getReference());
            } else {
                headerSubTitle.setVisibility(View.GONE);
            }

            if(item.isVisible() && !TextUtils.isEmpty(item.getSubtitle())){
                container.setContentDescription(item.getSubtitle());
            }

        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        TextView itemTitle;
        TextView itemSubTitle;
        TextView itemValue;

        ItemViewHolder(View itemView) {
            super(itemView);
            itemTitle = itemView.findViewById(R.id.paymentDrawerHeader);
            itemSubTitle = itemView.findViewById(R.id.paymentDrawerSubHeader);
            itemValue = itemView.findViewById(R.id.paymentDrawerValue);
            container = (LinearLayout) itemView.findViewById(R.id.clickableParentLayout);
        }

        /**
         * Title and reference follow the header's rules. The status text is shown only when
         * non-null and hidden otherwise.
         */
        public void bind(SummaryItem item) {
            if(item.getTitle() !=null) {
                itemTitle.setText(item.getTitle());
            }

            if(item.getReference() !=null) {
                itemSubTitle.setVisibility(View.VISIBLE);
                itemSubTitle.setText(item.getReference());
            } else {
                itemSubTitle.setVisibility(View.GONE);
            }

            if(item.getStatus() !=null) {
                itemValue.setText(item.getStatus());
                itemValue.setVisibility(View.VISIBLE);
            } else {
                itemValue.setVisibility(View.GONE);
            }
        }
    }

    /**
     * container is a RelativeLayout here, unlike the LinearLayout in the other holders, so the
     * footer layout's clickableParentLayout must have that type.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        TextView footerTitle;
        TextView orLabel;
        TextView footerSubTitle;

        FooterViewHolder(View itemView) {
            super(itemView);
            footerTitle = itemView.findViewById(R.id.summaryFooterHeader);
            orLabel = itemView.findViewById(R.id.orText);
            footerSubTitle = itemView.findViewById(R.id.summaryFooterSubHeader);
            container = itemView.findViewById(R.id.clickableParentLayout);
        }

        /**
         * category fills orLabel and is hidden when null. Title and reference follow the same
         * rules as the other rows.
         */
        public void bind(SummaryItem item) {
            if(item.getTitle() !=null) {
                footerTitle.setText(item.getTitle());
            }

            if(item.getReference() !=null) {
                footerSubTitle.setText(item.getReference());
                footerSubTitle.setVisibility(View.VISIBLE);
            } else {
                footerSubTitle.setVisibility(View.GONE);
            }

            if(item.getCategory() !=null) {
                orLabel.setText(item.getCategory());
                orLabel.setVisibility(View.VISIBLE);
            } else {
                orLabel.setVisibility(View.GONE);
            }
        }
    }
}
