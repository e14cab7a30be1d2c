/*
 * Binds product-focus cards in a recycler list, filling each row's text views from
 * ProductFocusNew.Products, with a fixed fallback string for any empty value. The footer link
 * shows only on the last row, and a button or description with no text is hidden. Clicking the
 * footer or a row's button goes through trackEvent, which posts a BusEvent on the EventBus
 * singleton. Each event carries the additional text, the target link and a location string, so
 * clicks are reported rather than handled here.
 */
package app.ui.adapters;

import app.resources.ResourceHelper;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import events.BusEvent;
import events.EventBus;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemViewHolder;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ProductFocusNew;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kdkj.strings.StringIndexer;

public class ProductFocusAdapter extends BaseRecyclerAdapter<ProductFocusNew.Products> {

    private Context context;
    /**
     * This is the same list handed to the base class; bindItem reads each row from it by position
     * instead of from the item argument.
     */
    private List<ProductFocusNew.Products> products;
    private String footerText;
    private String linkUpgProdFocus;
    private String additionalText;

    public ProductFocusAdapter(Context context,
                               List<ProductFocusNew.Products> items,
                               int layoutId,
                               String footerText,
                               String linkUpgProdFocus, String additionalText) {
        super(context, items, layoutId);
        this.context = context;
        this.products = items;
        this.footerText = footerText;
        this.linkUpgProdFocus = linkUpgProdFocus;
        this.additionalText = additionalText;
    }


    /**
     * The footer reports linkUpgProdFocus as the page, which is the same for every row.
     */
    private void onFooterClick(View v) {

        trackEvent(additionalText, linkUpgProdFocus, StringIndexer._getString("4124"));
    }

    /**
     * The position comes from the bind that set the listener, and the link is read from products
     * when the click happens.
     */
    private void onDetailClick(int position, View v) {

        trackEvent(additionalText, products.get(position).getLinkPFProduct(), StringIndexer._getString("4125"));
    }

    /**
     * Every event gets the same name and id and a new map with three entries; a HashMap accepts
     * null values, so null text or links pass through unchanged.
     */
    private void trackEvent(String additionalText, String page, String location) {
        BusEvent event = new BusEvent(StringIndexer._getString("4126"), 843);
        Map<String, String> eventData = new HashMap<>();
        eventData.put(StringIndexer._getString("4127"), additionalText);
        eventData.put(StringIndexer._getString("4128"), page);
        eventData.put(StringIndexer._getString("4129"), location);
        event.setData(eventData);
        EventBus.getInstance().post(event);
    }

    @Override
    protected void bindItem(ItemViewHolder itemHolder, ProductFocusNew.Products item, final int position, List payloads) {

        // View ids are looked up by resource name on every bind through ResourceHelper, so each
        // name must exist in the row layout.
        TextView rate = itemHolder.getView(ResourceHelper.getId(context, StringIndexer._getString("4130")));
        TextView interestLabel = itemHolder.getView(ResourceHelper.getId(context, StringIndexer._getString("4131")));
        TextView expiryDate = itemHolder.getView(ResourceHelper.getId(context, StringIndexer._getString("4132")));
        TextView description = itemHolder.getView(ResourceHelper.getId(context, StringIndexer._getString("4133")));
        TextView productName = itemHolder.getView(ResourceHelper.getId(context, StringIndexer._getString("4134")));
        TextView button = itemHolder.getView(ResourceHelper.getId(context, StringIndexer._getString("4135")));
        TextView productType = itemHolder.getView(ResourceHelper.getId(context, StringIndexer._getString("4136")));
        TextView textView = itemHolder.getView(ResourceHelper.getId(context, StringIndexer._getString("4137")));

        // TextUtils.isEmpty treats null and "" alike, so a missing rate shows the same fallback
        // string as every other empty field.
        rate.setText(TextUtils.isEmpty(products.get(position).getLblPFProductRate()) ? StringIndexer._getString("4138") : products.get(position).getLblPFProductRate());
        interestLabel.setText(TextUtils.isEmpty(products.get(position).getLblPFProductInterestLab()) ? StringIndexer._getString("4138") : products.get(position).getLblPFProductInterestLab());
        expiryDate.setText(TextUtils.isEmpty(products.get(position).getLblPFProductExpire()) ? StringIndexer._getString("4138") : products.get(position).getLblPFProductExpire());
        description.setText(TextUtils.isEmpty(products.get(position).getLblPFProductDescription()) ? StringIndexer._getString("4138") : products.get(position).getLblPFProductDescription());
        //btnPFProductButtonText
        button.setText(TextUtils.isEmpty(products.get(position).getBtnPFProductButtonText()) ? StringIndexer._getString("4138") : products.get(position).getBtnPFProductButtonText());
        productName.setText(TextUtils.isEmpty(products.get(position).getLblPFProductName()) ? StringIndexer._getString("4138") : products.get(position).getLblPFProductName());
        productType.setText(TextUtils.isEmpty(products.get(position).getLblPFProductType()) ? StringIndexer._getString("4138") : products.get(position).getLblPFProductType());

        textView.setText(!TextUtils.isEmpty(footerText) ? footerText : StringIndexer._getString("4138"));

        // The last-row check below sets the footer visibility again, so only position decides it.
        // An empty footerText on the last row still shows, holding the fallback string.
        if (TextUtils.isEmpty(footerText)) {
            textView.setVisibility(View.GONE);

        } else {
            textView.setVisibility(View.VISIBLE);
        }

        // The button is hidden only when it has no text of its own, even though the fallback was
        // already set on it above.
        if (TextUtils.isEmpty(products.get(position).getBtnPFProductButtonText())) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(products.get(position).getLblPFProductDescription())) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
        }

        // With three products, only position 2 shows the footer and positions 0 and 1 hide it.
        if (position == products.size() - 1) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled row reports its current position
        // rather than one from an earlier bind.
        textView.setOnClickListener(v -> onFooterClick(v));
        button.setOnClickListener(v -> onDetailClick(position, v));
    }
}
