/*
 * Creates a fixed number of identical placeholder rows, each a SingleShimmerView as wide as the
 * list and 56dp tall. Binding does nothing, because the placeholders show no data.
 */
package com.renvetro.mobile.framework.ui.views.shimmer;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Fills a list with pulsing placeholder rows while its real items load. */
public class ShimmerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ROW_HEIGHT_DP = 56;

    private final Context context;
    private final int itemCount;
    private final int shimmerType;

    public ShimmerAdapter(Context context, int itemCount, int shimmerType) {
        this.context = context;
        this.itemCount = itemCount;
        this.shimmerType = shimmerType;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same caller-given type, so all rows share one recycled pool.
        return shimmerType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SingleShimmerView view = new SingleShimmerView(context);
        // Example: at density 2.0 each row is 112px; the cast drops any fraction.
        int height = (int) (ROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
        // Uses an anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
