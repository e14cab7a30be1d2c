/*
 * Shows each Product as a single image row. bindItem looks up the image view, then either shows a
 * default drawable when the product has no image path, or loads the path, with a fixed prefix,
 * through Glide. The load goes into a custom target that controls what the view shows on failure
 * and on success.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renvetro.mobile.pt3.starter.authentication.data.model.Product;

import java.util.List;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemViewHolder;
import com.bumptech.glide.request.RequestOptions;

import kdkj.strings.StringIndexer;

import com.bumptech.glide.request.target.SimpleTarget;

public class ProductAdapter extends BaseRecyclerAdapter<Product> {
    private Context context3;

    public ProductAdapter(Context context, List<Product> data, int itemView) {
        super(context, data, StringIndexer._getString("3599"));
        this.context3 = context;

    }

    @Override
    protected void bindItem(ItemViewHolder holder, Product item, int position, List payloads) {

        final ImageView imageView = (ImageView) holder.getView(resources.getId(context3,StringIndexer._getString("3600")));
        String url=item.getImgCSImage();
        // Clearing first cancels any pending Glide load on this recycled view, so that load cannot
        // replace the default drawable later.
        if(TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(context3.getApplicationContext()).clear(imageView);
            imageView.setImageResource(resources.getDrawableId(context3,StringIndexer._getString("3601")));
        }else {
            RequestOptions options = new RequestOptions();
            options.placeholder(resources.getDrawableId(context3,StringIndexer._getString("3601")));
            // The default drawable doubles as the placeholder; loads use the application context,
            // so they are not bound to the hosting screen's lifecycle.
            com.bumptech.glide.Glide.with(context3.getApplicationContext())
                    .load(StringIndexer._getString("3602")+url)
                    .apply(options)
                    .into(new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView) {
                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            // A failed load shows a separate drawable rather than the placeholder.
                            imageView.setImageResource(resources.getDrawableId(context3,StringIndexer._getString("3371")));

                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {

                            // The loaded drawable is set directly, bypassing the transition, and
                            // scaled with FIT_XY, which stretches it to the view's bounds without
                            // keeping its aspect ratio.
                            imageView.setImageDrawable(resource);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        }
                    });
        }



    }
}
