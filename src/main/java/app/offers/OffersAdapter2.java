/*
 * Shows a list of offer strings, each rendered from HTML into a title next to a fixed offer icon.
 * The adapter holds the list by reference; updateOffersList swaps it and rebinds every row, and
 * each holder reads the list by position when it is bound.
 */
package app.offers;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OffersAdapter2 extends RecyclerView.Adapter<OffersAdapter2.OfferViewHolder> {
    private Context context;

    private List<String> offers;

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        private ImageView icon;

        public OfferViewHolder(View itemView){
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            // The icon is set once at creation because it is the same for every row.
            icon.setImageResource(R.drawable.ic_offer);

        }

        private void onBind(int position){
            // When the list is null or too short for this position, the title keeps whatever text
            // it had.
            if(offers!=null && offers.size()>position) {
                title.setText(Html.fromHtml(offers.get(position)));
            }
        }
    }

    public OffersAdapter2(Context context) {
        this(context, new ArrayList<String>());
    }

    public OffersAdapter2(Context context, List<String> offers) {
        this.context = context;
        this.offers = offers;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_offer_2, parent, false);
        return new OfferViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Replaces the reference without copying and refreshes all rows at once.
     */
    public void updateOffersList(List<String> offers) {
        this.offers = offers;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        holder.onBind(position);
    }
}
