/*
 * Binds product tiles, each showing an image and a name, in a recycler list. When the product has
 * an image path, Glide loads it from a fixed prefix plus that path. Otherwise, or when loading
 * fails, a built-in drawable chosen by the row's position and the dark-mode flag is used. A fresh
 * tag object is set on the image view for each bind, and the Glide callbacks apply their result
 * only while the view still holds that tag, so a recycled view is not overwritten by a stale load.
 */
package app.ui.adapters;

import app.resources.ResourceHelper;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemViewHolder;

import com.bumptech.glide.Glide;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Product;

import java.util.List;

import kdkj.strings.StringIndexer;

import com.bumptech.glide.request.target.SimpleTarget;

public class ProductListAdapter extends BaseRecyclerAdapter<Product> {

    /**
     * Positions 1 to 7 each have their own placeholder pair; position 0 and positions above 7 use
     * the default pair.
     */
    private final int SLOT_ONE = 1;
    private final int SLOT_TWO = 2;
    private final int SLOT_THREE = 3;
    private final int SLOT_FOUR = 4;
    private final int SLOT_FIVE = 5;
    private final int SLOT_SIX = 6;
    private final int SLOT_SEVEN = 7;

    /**
     * Fixed for the adapter's lifetime; it picks the dark or light name in each placeholder pair
     * and the color of the product name.
     */
    private boolean darkMode;
    private Context context;

    public ProductListAdapter(Context context, List<Product> items, int layoutId, boolean darkmode) {
        // The base class receives a layout named by a StringIndexer string.
        super(context, items, StringIndexer._getString("4159"));
        this.context = context;
        this.darkMode = darkmode;
    }

    @Override
    protected void bindItem(ItemViewHolder itemHolder, Product item, int position, List payloads) {

        ImageView productImage = itemHolder.getView(ResourceHelper.getId(context, StringIndexer._getString("4176")));
        String imageUrl = item.getImgMPImage();
        if (TextUtils.isEmpty(imageUrl)) {
            // Clearing the tag makes any earlier Glide callback for this view fail its token
            // check, so a late image cannot replace the placeholder.
            productImage.setTag(null);
            productImage.setImageResource(resolveDrawableId(position));
            productImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            com.bumptech.glide.request.RequestOptions options;
            options = new com.bumptech.glide.request.RequestOptions();
            // A new object per bind is only identical to itself, so the callbacks can tell whether
            // the view has been bound again since.
            final Object requestToken = new Object();
            productImage.setTag(requestToken);
            // The URL is a fixed StringIndexer prefix followed by the product's image value, so
            // the value is treated as a relative path.
            Glide.with(context.getApplicationContext())
                    .applyDefaultRequestOptions(options)
                    .load(StringIndexer._getString("4177") + imageUrl)
                    .into(new SimpleTarget<Drawable>() {
                              @Override
                              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                  // A different tag means the view was bound again or cleared; the
                                  // failure then belongs to an old row and is ignored.
                                  if (productImage.getTag() != requestToken) {
                                      return;
                                  }
                                  // A failed load gets the same position-based placeholder and
                                  // scaling as a product with no image.
                                  productImage.setImageResource(resolveDrawableId(position));
                                  productImage.setScaleType(ImageView.ScaleType.FIT_XY);
                              }

                              @Override
                              public void onLoadStarted(@Nullable Drawable placeholder) {
                                  // Nothing is shown while the load runs; the view keeps whatever
                                  // it showed before until the load succeeds or fails.
                                  super.onLoadStarted(placeholder);
                              }

                              @Override
                              public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                  // The same token check as on failure keeps a slow image from
                                  // landing on a row that now shows another product.
                                  if (productImage.getTag() != requestToken) {
                                      return;
                                  }
                                  productImage.setImageDrawable(resource);
                                  productImage.setScaleType(ImageView.ScaleType.FIT_XY);
                              }
                          }
                    );
        }
        TextView productName = itemHolder.getView(ResourceHelper.getId(context, StringIndexer._getString("4178")));
        productName.setText(item.getLblMPProductName());

        // Only dark mode sets a color; in light mode the layout's own color stays. Since darkMode
        // does not change, every row gets the same treatment.
        if (darkMode)
            productName.setTextColor(context.getResources().getColor(R.color.label_dark_blue));
    }

    /**
     * Maps the row position to a placeholder drawable id by resource name. For example, position 3
     * matches SLOT_THREE and picks the first name when darkMode is true and the second otherwise,
     * while position 0 or 9 falls through to the default pair.
     */
    private int resolveDrawableId(int position) {
        int drawableId;
        switch (position) {
            case SLOT_ONE:
                drawableId = ResourceHelper.getDrawableId(context, darkMode ? StringIndexer._getString("4174") : StringIndexer._getString("4175"));
                break;
            case SLOT_TWO:
                drawableId = ResourceHelper.getDrawableId(context, darkMode ? StringIndexer._getString("4172") : StringIndexer._getString("4173"));
                break;
            case SLOT_THREE:
                drawableId = ResourceHelper.getDrawableId(context, darkMode ? StringIndexer._getString("4170") : StringIndexer._getString("4171"));
                break;
            case SLOT_FOUR:
                drawableId = ResourceHelper.getDrawableId(context, darkMode ? StringIndexer._getString("4168") : StringIndexer._getString("4169"));
                break;
            case SLOT_FIVE:
                drawableId = ResourceHelper.getDrawableId(context, darkMode ? StringIndexer._getString("4166") : StringIndexer._getString("4167"));
                break;
            case SLOT_SIX:
                drawableId = ResourceHelper.getDrawableId(context, darkMode ? StringIndexer._getString("4164") : StringIndexer._getString("4165"));
                break;
            case SLOT_SEVEN:
                drawableId = ResourceHelper.getDrawableId(context, darkMode ? StringIndexer._getString("4162") : StringIndexer._getString("4163"));
                break;

            default:
                drawableId = ResourceHelper.getDrawableId(context, darkMode ? StringIndexer._getString("4160") : StringIndexer._getString("4161"));
                break;
        }
        return drawableId;
    }
}
