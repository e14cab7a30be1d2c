/*
 * Binds each DailyFocus entry to a recycler row with an image, a title and a description. bindItem
 * looks up the three views through resources.getId with keys from StringIndexer and sets both
 * texts. It then either shows a default drawable when the item has no image path, or asks Glide to
 * load the path, with a fixed prefix, into the image view. The custom Glide target replaces
 * Glide's own handling of what the view shows on failure and on success.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvetro.mobile.pt3.starter.authentication.data.model.DailyFocus;

import java.util.List;

import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemViewHolder;
import com.bumptech.glide.request.RequestOptions;

import kdkj.strings.StringIndexer;

import com.bumptech.glide.request.target.SimpleTarget;

public class DailyFocusAdapter extends BaseRecyclerAdapter<DailyFocus> {
    private Context context4;

    public DailyFocusAdapter(Context context, List<DailyFocus> data, int itemView) {
        super(context, data, StringIndexer._getString("3776"));
        this.context4 = context;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, DailyFocus item, int position, List payloads) {

        final ImageView imageView = (ImageView) holder.getView(resources.getId(context4, StringIndexer._getString("3777")));
        final TextView title = (TextView) holder.getView(resources.getId(context4, StringIndexer._getString("3778")));
        final TextView description = (TextView) holder.getView(resources.getId(context4, StringIndexer._getString("3779")));

        String url = item.getImgDFTitleImage();
        String titleText = item.getLblDFTitleDesc();
        String descriptionText = item.getLblDFTitleDescDetail();
        title.setText(titleText);
        description.setText(descriptionText);
        // An empty path also cancels any Glide request still attached to this recycled view, so a
        // late result from an earlier row cannot overwrite the default drawable.
        if (TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(context4.getApplicationContext()).clear(imageView);
            imageView.setImageResource(resources.getDrawableId(context4, StringIndexer._getString("3780")));
        } else {
            RequestOptions options = new RequestOptions();
            options.placeholder(resources.getDrawableId(context4, StringIndexer._getString("3780")));
            // Requests go through the application context, so they are not tied to the hosting
            // activity's lifecycle; the same drawable key serves as the placeholder while loading.
            com.bumptech.glide.Glide.with(context4.getApplicationContext())
                    .load(StringIndexer._getString("3781") + url)
                    .apply(options)
                    .into(new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView) {
                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            imageView.setImageResource(resources.getDrawableId(context4, StringIndexer._getString("3636")));
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {

                            imageView.setImageDrawable(resource);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                        }
                    });
        }

    }
}
