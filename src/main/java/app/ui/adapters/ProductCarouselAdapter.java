/*
 * Binds Product entries into carousel cards that show name, tenure, rate, interest label, expiry
 * and a button caption. When the list holds more than one product, each card is narrowed so that
 * part of the next card stays visible. With a single product, the layout's own width is kept.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvetro.mobile.pt3.starter.authentication.data.model.Product;

import java.util.List;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemViewHolder;

import kdkj.strings.StringIndexer;

public class ProductCarouselAdapter extends BaseRecyclerAdapter<Product> {
    private Context context5;
    private List<Product> products;

    public ProductCarouselAdapter(Context context, List<Product> data, int itemView) {
        super(context, data, StringIndexer._getString("3885"));
        this.context5 = context;
        this.products = data;

    }

    @Override
    protected void bindItem(ItemViewHolder holder, Product item, int position, List payloads) {

        if (products.size() > 1) {
            // Show one and a half cards per screen width when there is more than one product
            int screenWidth = context5.getResources().getDisplayMetrics().widthPixels - dip2px(context5, 2.0F);
            int mWidth = (int) ((float) screenWidth / 1.5F);
            // Replaces the root's layout params outright with a fixed width and full parent
            // height.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mWidth, ViewGroup.LayoutParams.MATCH_PARENT);

            holder.root.setLayoutParams(layoutParams);

        }

        final TextView title = (TextView) holder.getView(resources.getId(context5, StringIndexer._getString("3886")));
        final TextView interest = (TextView) holder.getView(resources.getId(context5, StringIndexer._getString("3887")));
        final TextView interestValue = (TextView) holder.getView(resources.getId(context5, StringIndexer._getString("3888")));
        final TextView expire = (TextView) holder.getView(resources.getId(context5, StringIndexer._getString("3889")));
        final TextView extend = (TextView) holder.getView(resources.getId(context5, StringIndexer._getString("3890")));
        final TextView apply = (TextView) holder.getView(resources.getId(context5, StringIndexer._getString("3891")));

        // Each text is set straight from the item, with no fallback for empty values.
        title.setText(item.getLblPFProductName());
        extend.setText(item.getLblPFProductTenure());
        interest.setText(item.getLblPFProductRate());
        interestValue.setText(item.getLblPFProductInterestLab());
        expire.setText(item.getLblPFProductExpire());
        apply.setText(item.getBtnPFProductButtonText());

    }
}
