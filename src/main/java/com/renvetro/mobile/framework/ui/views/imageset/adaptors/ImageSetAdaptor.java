/*
 * Feeds a list of ImageSetModel items into a RecyclerView, choosing one of nine cell layouts per
 * item and filling that layout from the model. getItemViewType derives a layout code, usually the
 * model's own type, but switches to the private TYPE_1 or TYPE_2 codes when the list holds one or
 * two items and the first is a round-image model. onCreateViewHolder inflates the layout for that
 * code, ImageSetViewHolder looks up only the views that layout has, and updateImageSetViewHolder
 * switches on the same code to bind text, colors, images, margins and click handlers. Some cells
 * fetch an image by URL with Glide and keep the pending target on the holder, so a recycled holder
 * clears its old load before starting a new one. Taps go to whichever of two listener interfaces
 * the constructor was given.
 */
package com.renvetro.mobile.framework.ui.views.imageset.adaptors;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.circulars.CircleImageView;
import com.renvetro.mobile.framework.ui.views.imageset.listeners.ImageSetViewClickListener;
import com.renvetro.mobile.framework.ui.views.imageset.models.ImageSetModel;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.ImageSetAdapterViewClickListener;

import java.util.List;

public class ImageSetAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Private layout codes that getItemViewType substitutes for small lists whose first model is
     * TYPE_ROUNDIMAGEVIEW_IMAGESET; each picks its own layout in onCreateViewHolder and its own
     * branch when binding.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    /**
     * Public codes compared with ImageSetModel.getType(); the same number is the RecyclerView view
     * type, selects the layout in onCreateViewHolder and selects the bind branch.
     */
    public static final int TYPE_ROUNDIMAGEVIEW_IMAGESET = 3;
    public static final int TYPE_CARDVIEW_IMAGESET = 4;
    public static final int TYPE_ROUNDIMAGE_CAPTION  = 5;
    public static final int TYPE_ROUNDIMAGE_CAPTION_PNT  = 6;
    public static final int TYPE_ROUNDIMAGE_PNT_NO_DATA  = 7;
    public static final int TYPE_ROUNDIMAGEVIEW_IMAGESET_CUSTOM_BG = 8;
    public static final int TYPE_ROUNDIMAGE_CAPTION_PNT_DOUBLELINE  = 9;

    /**
     * Used to inflate cells, convert dp to pixels and resolve colors; Glide is given its
     * application context instead.
     */
    Context context;
    /**
     * Backing list, held by reference and replaced only by updateList; getItemCount reads it
     * without a null check, so it must be set before the RecyclerView asks for a count.
     */
    List<ImageSetModel> imageSetModelList;
    /**
     * Receives taps on the root layout of TYPE_ROUNDIMAGE_PNT_NO_DATA cells only; it is set only
     * by the first constructor, and while it is null those taps are dropped.
     */
    ImageSetViewClickListener imageSetViewClickListener;
    /**
     * Receives taps on the whole cell for every bound type except TYPE_ROUNDIMAGE_CAPTION_PNT; it
     * is set only by the second constructor, and while it is null those taps do nothing.
     */
    ImageSetAdapterViewClickListener imageSetAdapterViewClickListener;

    /**
     * For callers that handle root-layout taps on no-data cells; the adapter-level listener stays
     * null, so whole-cell taps are ignored.
     */
    public ImageSetAdaptor(Context context, List<ImageSetModel> imageSetModelList, ImageSetViewClickListener imageSetViewClickListener) {
        this.context = context;
        this.imageSetModelList = imageSetModelList;
        this.imageSetViewClickListener = imageSetViewClickListener;
    }

    /**
     * For callers that handle whole-cell taps; the ImageSetViewClickListener stays null, so
     * root-layout taps on no-data cells are ignored.
     */
    public ImageSetAdaptor(Context context, List<ImageSetModel> imageSetModelList, ImageSetAdapterViewClickListener imageSetAdapterViewClickListener) {
        this.context = context;
        this.imageSetModelList = imageSetModelList;
        this.imageSetAdapterViewClickListener = imageSetAdapterViewClickListener;
    }

    /**
     * No listener is stored, so every click handler the bind installs finds a null listener and
     * returns without doing anything.
     */
    public ImageSetAdaptor(Context context, List<ImageSetModel> imageSetModelList) {
        this.context = context;
        this.imageSetModelList = imageSetModelList;
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the list, so an empty list shows no cells and getItemViewType
        // is never asked for a position.
        return imageSetModelList.size();
    }

    /**
     * Picks the layout code for a position. With one item of type TYPE_ROUNDIMAGEVIEW_IMAGESET the
     * result is TYPE_1. With two items whose first is that type, every position gets TYPE_2,
     * whatever the second item's own type. In every other case the item's own type is used.
     * Example: types [3, 5] give 2 at both positions, [5, 3] give 5 and 3, and three items of type
     * 3 give 3 each.
     */
    @Override
    public int getItemViewType(int position) {
        // A null list yields the plain round-image code instead of failing here.
        if (imageSetModelList != null) {
            if (imageSetModelList.size() == 1) {
                if (imageSetModelList.get(0).getType() == TYPE_ROUNDIMAGEVIEW_IMAGESET)
                    return TYPE_1;
            }
            // Only a list of exactly two is special-cased; a list of three falls through to each
            // item's own type.
            if (imageSetModelList.size() == 2) {
                if (imageSetModelList.size() == 2 || imageSetModelList.size() == 3) {
                    if (imageSetModelList.get(0).getType() == TYPE_ROUNDIMAGEVIEW_IMAGESET) {
                        return TYPE_2;
                    }
                }
            }
            // The model's type doubles as the view type, so a value with no case in
            // onCreateViewHolder gets the default layout.
            return imageSetModelList.get(position).getType();
        }
        // Reached only when the list is null.
        return TYPE_ROUNDIMAGEVIEW_IMAGESET;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is an ImageSetViewHolder, so this check passes for all
        // positions.
        if (holder instanceof ImageSetViewHolder) {
            updateImageSetViewHolder((ImageSetViewHolder) holder, position);
        }
    }

    /**
     * Fills one holder from the model at position, branching on holder.type, which is the view
     * type the holder was created for and therefore matches the views it looked up. Each branch
     * sets only what the model supplies: -1 means no resource and null or empty means no text.
     * Where a branch skips a field, a recycled holder keeps the value from the item it showed
     * before.
     */
    private void updateImageSetViewHolder(final ImageSetViewHolder holder, int position) {
        if (holder != null) {
            final ImageSetModel model = imageSetModelList.get(position);
            // 50 dp converted to pixels for the current density, for example 100 px at density
            // 2.0; used only as the decode size for Glide loads.
            final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
            switch(holder.type){
                case TYPE_1:
                    // -1 marks no drawable, leaving the image view as it was.
                    if (model.getImageDrawable() != -1) {
                        holder.imageViewSetImage.setImageResource(model.getImageDrawable());
                    }
                    if (model.getDescriptionText() != null) {
                        model.getDescriptionText().isEmpty();
                    }
                    // Unlike the other branches, the text is set even when it is null or empty,
                    // which clears the label on a recycled cell.
                    holder.imageViewSetText.setText(model.getDescriptionText());
                    if (model.getTextColorRes() != -1) {
                        // TextView.setTextColor(int) takes the value as a packed ARGB color, not
                        // as a resource id.
                        holder.imageViewSetText.setTextColor(model.getTextColorRes());
                    }
                    // Clips the whole root layout to an oval, not just the image; see
                    // setOutlineprovider.
                    setOutlineprovider(holder.rootLayout);
                    setListContentDesc(holder.rootLayout, model.getContentDescpText());
                    // The listener captures the position and model from this bind; after
                    // notifyDataSetChanged the cell is rebound and gets a new listener.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageSetAdapterViewClickListener != null) {
                                imageSetAdapterViewClickListener.onCellClicked(null, holder.itemView, position, model);
                            }
                        }
                    });
                    break;
                case TYPE_2:
                    // Margins depend on list size and position. The second of two cells loses its
                    // layout margins. With three cells, set320DPImplementation sets density-based
                    // margins and the zero margins applied right after replace them.
                    if (imageSetModelList.size() == 2 && position == 1) {
                        setMargins(holder.rootLayout, 0, 0, 0, 0);
                    } else if (imageSetModelList.size() == 3) {
                        set320DPImplementation(position, holder.rootLayout);
                        setMargins(holder.rootLayout, 0, 0, 0, 0);
                    }
                    if (model.getImageDrawable() != -1) {
                        holder.imageViewSetImage.setImageResource(model.getImageDrawable());
                    }
                    if (model.getDescriptionText() != null && !model.getDescriptionText().isEmpty()) {
                        holder.imageViewSetText.setText(model.getDescriptionText());
                    }
                    // Tints the image view's existing background with this value; the view must
                    // already have a background drawable.
                    if (model.getBgColorRes() != -1) {
                        setImageSetBgColor(holder.imageViewSetImage, model.getBgColorRes());
                    }
                    if (model.getTextColorRes() != -1) {
                        holder.imageViewSetText.setTextColor(model.getTextColorRes());
                    }
                    // Order matters: a bitmap, if present, replaces the drawable set above.
                    if (model.getButtonIcon() != null) {
                        holder.imageViewSetImage.setImageBitmap(model.getButtonIcon());
                    }
                    setListContentDesc(holder.rootLayout, model.getContentDescpText());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageSetAdapterViewClickListener != null) {
                                imageSetAdapterViewClickListener.onCellClicked(null, holder.itemView, position, model);
                            }
                        }
                    });
                    break;
                case TYPE_ROUNDIMAGEVIEW_IMAGESET:
                    if (model.getImageDrawable() != -1) {
                        holder.imageViewSetImage.setImageResource(model.getImageDrawable());
                    }
                    if (model.getDescriptionText() != null && !model.getDescriptionText().isEmpty()) {
                        holder.imageViewSetText.setText(model.getDescriptionText());
                    }
                    // Only a three-item list gets per-position side margins by screen density;
                    // other sizes keep the margins from the layout.
                    if (imageSetModelList.size() == 3) {
                        set320DPImplementation(position, holder.rootLayout);
                    }
                    // Clips the image to an oval 2 px wider and taller than the view, for example
                    // 0..102 for a 100 px view. The size is read when the outline is requested, so
                    // it reflects the measured layout.
                    ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setOval(0, 0, holder.imageViewSetImage.getWidth()+2, holder.imageViewSetImage.getHeight()+2);
                        }
                    };
                    holder.imageViewSetImage.setOutlineProvider(viewOutlineProvider);
                    holder.imageViewSetImage.setClipToOutline(true);
                    if (model.getTextColorRes() != -1) {
                        holder.imageViewSetText.setTextColor(model.getTextColorRes());
                    }
                    // Three sources can each overwrite the one before: the drawable resource, then
                    // this bitmap, then the URL result once Glide delivers it.
                    if (model.getButtonIcon() != null) {
                        holder.imageViewSetImage.setImageBitmap(model.getButtonIcon());
                    }
                    // Runs before the URL check, so even an item without a URL cancels a load that
                    // the holder's previous item started.
                    clearPendingImage(holder);
                    // A null or empty URL skips the load and leaves the drawable or bitmap set
                    // above.
                    if (model.getBgUrl() != null && (!TextUtils.isEmpty(model.getBgUrl()))) {
                        // Because this target's onLoadStarted does nothing, the placeholder is
                        // never shown here; override makes Glide decode the image at px by px.
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(AppResources.drawable.cardview_selector);
                        requestOptions.override(px, px);
                        // into() returns the target it was given, which is kept on the holder so
                        // the next bind of this holder can clear it.
                        holder.imageTarget = Glide.with(context.getApplicationContext())
                                .load(model.getBgUrl())
                                .apply(requestOptions)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                    }

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // Replaces any drawable or bitmap set earlier in this
                                        // bind.
                                        holder.imageViewSetImage.setImageDrawable(resource);
                                    }
                                });
                    }
                    setListContentDesc(holder.rootLayout, model.getContentDescpText());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageSetAdapterViewClickListener != null) {
                                imageSetAdapterViewClickListener.onCellClicked(null, holder.itemView, position, model);
                            }
                        }
                    });
                    break;
                case TYPE_CARDVIEW_IMAGESET:
                    if (model.getImageDrawable() != -1) {
                        // Card cells put the drawable in the background, not the image content,
                        // and the URL result below also goes to the background.
                        holder.imageViewSetImage.setBackgroundResource(model.getImageDrawable());
                    }
                    if (model.getDescriptionText() != null && !model.getDescriptionText().isEmpty()) {
                        holder.imageViewSetText.setText(model.getDescriptionText());
                    }
                    if (model.getTextColorRes() != -1) {
                        holder.imageViewSetText.setTextColor(model.getTextColorRes());
                    }
                    clearPendingImage(holder);
                    // Same guard as the round cell: with no URL, the background resource set above
                    // stays.
                    if (model.getBgUrl() != null && (!TextUtils.isEmpty(model.getBgUrl()))) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(AppResources.drawable.cardview_selector);
                        requestOptions.override(px, px);
                        holder.imageTarget = Glide.with(context.getApplicationContext())
                                .load(model.getBgUrl())
                                .apply(requestOptions)
                                .into(new SimpleTarget<Drawable>() {
                                    // A SimpleTarget does not apply the placeholder itself, so
                                    // both start and failure set the selector background by hand.
                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                        holder.imageViewSetImage.setBackgroundResource(AppResources.drawable.cardview_selector);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        holder.imageViewSetImage.setBackgroundResource(AppResources.drawable.cardview_selector);
                                    }

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // Success swaps the selector background for the fetched
                                        // image.
                                        holder.imageViewSetImage.setBackground(resource);
                                    }
                                });
                    }
                    setListContentDesc(holder.rootLayout, model.getContentDescpText());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageSetAdapterViewClickListener != null) {
                                imageSetAdapterViewClickListener.onCellClicked(null, holder.itemView, position, model);
                            }
                        }
                    });
                    break;
                // Here the background value is loaded as an image resource into the circular view,
                // not used as a tint.
                case TYPE_ROUNDIMAGE_CAPTION:
                    if (model.getBgColorRes() != -1) {
                        holder.bgImageView.setImageResource(model.getBgColorRes());
                    }
                    if (model.getDescriptionText() != null && !model.getDescriptionText().isEmpty()) {
                        holder.imageViewSetText.setText(model.getDescriptionText());
                    }
                    if (model.getTextColorRes() != -1) {
                        holder.imageViewSetText.setTextColor(model.getTextColorRes());
                    }
                    // -1 keeps the caption color defined by the layout.
                    if(model.getCaptionColorRes() != -1) {
                        holder.txt_caption.setTextColor(model.getCaptionColorRes());
                    }
                    // An empty caption hides the caption view with GONE, so it takes no space; the
                    // next model that has a caption makes it visible again.
                    if(model.getCaptionText() != null && !model.getCaptionText().isEmpty()) {
                        holder.txt_caption.setText(model.getCaptionText());
                        holder.txt_caption.setVisibility(View.VISIBLE);
                    } else {
                        holder.txt_caption.setVisibility(View.GONE);
                    }
                    // Unlike the plain round cell, a missing drawable hides the image view
                    // entirely instead of leaving the old image.
                    if(model.getImageDrawable() != -1) {
                        holder.imageViewSetImage.setBackgroundResource(model.getImageDrawable());
                        holder.imageViewSetImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageViewSetImage.setVisibility(View.GONE);
                    }
                    // The globe icon follows the same rule: it is shown with its resource, or
                    // hidden when the model gives -1.
                    if(model.getGlobleImageDrawable() != -1) {
                        holder.globeIcon.setBackgroundResource(model.getGlobleImageDrawable());
                        holder.globeIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.globeIcon.setVisibility(View.GONE);
                    }
                    setListContentDesc(holder.rootLayout, model.getContentDescpText());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageSetAdapterViewClickListener != null) {
                                imageSetAdapterViewClickListener.onCellClicked(null, holder.itemView, position, model);
                            }
                        }
                    });
                    break;
                // Same binding as the caption cell, except that the caption is always white and
                // this branch installs no whole-cell click handler.
                case TYPE_ROUNDIMAGE_CAPTION_PNT :
                    if (model.getBgColorRes() != -1) {
                        holder.bgImageView.setImageResource(model.getBgColorRes());
                    }
                    if (model.getDescriptionText() != null && !model.getDescriptionText().isEmpty()) {
                        holder.imageViewSetText.setText(model.getDescriptionText());
                    }
                    if (model.getTextColorRes() != -1) {
                        holder.imageViewSetText.setTextColor(model.getTextColorRes());
                    }
                    // The caption color is fixed to the shared white, and any caption color in the
                    // model is not read here.
                    holder.txt_caption.setTextColor(ContextCompat.getColor(context, AppResources.color.globalWhite));
                    if(model.getCaptionText() != null && !model.getCaptionText().isEmpty()) {
                        holder.txt_caption.setText(model.getCaptionText());
                        holder.txt_caption.setVisibility(View.VISIBLE);
                    } else {
                        holder.txt_caption.setVisibility(View.GONE);
                    }
                    if(model.getImageDrawable() != -1) {
                        holder.imageViewSetImage.setBackgroundResource(model.getImageDrawable());
                        holder.imageViewSetImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageViewSetImage.setVisibility(View.GONE);
                    }
                    if(model.getGlobleImageDrawable() != -1) {
                        holder.globeIcon.setBackgroundResource(model.getGlobleImageDrawable());
                        holder.globeIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.globeIcon.setVisibility(View.GONE);
                    }
                    setListContentDesc(holder.rootLayout, model.getContentDescpText());
                    break;
                // Sets only the background and globe icon; text fields stay as the layout defines
                // them.
                case TYPE_ROUNDIMAGE_PNT_NO_DATA :
                    if (model.getBgColorRes() != -1) {
                        holder.bgImageView.setImageResource(model.getBgColorRes());
                    }
                    if(model.getGlobleImageDrawable() != -1) {
                        holder.globeIcon.setBackgroundResource(model.getGlobleImageDrawable());
                        holder.globeIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.globeIcon.setVisibility(View.GONE);
                    }
                    // Root-layout taps go to ImageSetViewClickListener, while whole-cell taps, set
                    // below, go to the adapter listener; which one a tap reaches depends on how
                    // the inflated views handle touches.
                    holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imageSetViewClickListener != null) {
                                // The type constant is passed instead of holder.type; in this
                                // branch the two are equal.
                                imageSetViewClickListener.onCellClicked(TYPE_ROUNDIMAGE_PNT_NO_DATA, position, model);
                            }
                        }
                    });
                    setListContentDesc(holder.rootLayout,model.getContentDescpText());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageSetAdapterViewClickListener != null) {
                                imageSetAdapterViewClickListener.onCellClicked(null, holder.itemView, position, model);
                            }
                        }
                    });
                    break;
                case TYPE_ROUNDIMAGEVIEW_IMAGESET_CUSTOM_BG:
                    // Same size- and position-based margin rule as the TYPE_2 branch.
                    if (imageSetModelList.size() == 2 && position == 1) {
                        setMargins(holder.rootLayout, 0, 0, 0, 0);
                    } else if (imageSetModelList.size() == 3) {
                        set320DPImplementation(position, holder.rootLayout);
                        setMargins(holder.rootLayout, 0, 0, 0, 0);
                    }
                    // Reuses the local variable declared in the TYPE_ROUNDIMAGEVIEW_IMAGESET
                    // branch, since all cases of a switch share one scope.
                    viewOutlineProvider = new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setOval(0, 0, holder.imageViewSetImage.getWidth()+2, holder.imageViewSetImage.getHeight()+2);
                        }
                    };
                    holder.imageViewSetImage.setOutlineProvider(viewOutlineProvider);
                    holder.imageViewSetImage.setClipToOutline(true);
                    if (model.getImageDrawable() != -1) {
                        holder.imageViewSetImage.setImageResource(model.getImageDrawable());
                    }
                    if (model.getDescriptionText() != null && !model.getDescriptionText().isEmpty()) {
                        holder.imageViewSetText.setText(model.getDescriptionText());
                    }
                    // Tinting runs after the drawable is set and needs the image view to already
                    // have a background drawable.
                    if (model.getBgColorRes() != -1) {
                        setImageSetBgColor(holder.imageViewSetImage, model.getBgColorRes());
                    }
                    if (model.getTextColorRes() != -1) {
                        holder.imageViewSetText.setTextColor(model.getTextColorRes());
                    }
                    if (model.getButtonIcon() != null) {
                        holder.imageViewSetImage.setImageBitmap(model.getButtonIcon());
                    }
                    // As in the plain round cell, this cancels any load from the previous bind
                    // before deciding whether to start a new one.
                    clearPendingImage(holder);
                    if (model.getBgUrl() != null && (!TextUtils.isEmpty(model.getBgUrl()))) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(AppResources.drawable.cardview_selector);
                        requestOptions.override(px, px);
                        holder.imageTarget = Glide.with(context.getApplicationContext())
                                .load(model.getBgUrl())
                                .apply(requestOptions)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadStarted(Drawable placeholder) {
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                    }

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        holder.imageViewSetImage.setImageDrawable(resource);
                                    }
                                });
                        // The content description is set only inside the URL branch, so a cell
                        // with no URL gets none from this bind.
                        setListContentDesc(holder.rootLayout, model.getContentDescpText());
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageSetAdapterViewClickListener != null) {
                                imageSetAdapterViewClickListener.onCellClicked(null, holder.itemView, position, model);
                            }
                        }
                    });
                    break;
                // Like the white-caption cell but without the background image step, and with a
                // whole-cell click handler.
                case TYPE_ROUNDIMAGE_CAPTION_PNT_DOUBLELINE :
                    if (model.getDescriptionText() != null && !model.getDescriptionText().isEmpty()) {
                        holder.imageViewSetText.setText(model.getDescriptionText());
                    }
                    if (model.getTextColorRes() != -1) {
                        holder.imageViewSetText.setTextColor(model.getTextColorRes());
                    }
                    // The caption color is fixed to white, as in the single-line variant.
                    holder.txt_caption.setTextColor(ContextCompat.getColor(context, AppResources.color.globalWhite));
                    if(model.getCaptionText() != null && !model.getCaptionText().isEmpty()) {
                        holder.txt_caption.setText(model.getCaptionText());
                        holder.txt_caption.setVisibility(View.VISIBLE);
                    } else {
                        holder.txt_caption.setVisibility(View.GONE);
                    }
                    if(model.getImageDrawable() != -1) {
                        holder.imageViewSetImage.setBackgroundResource(model.getImageDrawable());
                        holder.imageViewSetImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageViewSetImage.setVisibility(View.GONE);
                    }
                    if(model.getGlobleImageDrawable() != -1) {
                        holder.globeIcon.setBackgroundResource(model.getGlobleImageDrawable());
                        holder.globeIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.globeIcon.setVisibility(View.GONE);
                    }
                    setListContentDesc(holder.rootLayout, model.getContentDescpText());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageSetAdapterViewClickListener != null) {
                                imageSetAdapterViewClickListener.onCellClicked(null, holder.itemView, position, model);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Cancels the image load that an earlier bind started for this holder, so it can't land on the
     * item bound now.
     */
    private void clearPendingImage(ImageSetViewHolder holder) {
        // A holder that never started a load, or whose load was already cleared, has a null target
        // and is skipped.
        if (holder.imageTarget != null) {
            Glide.with(context.getApplicationContext()).clear(holder.imageTarget);
            // Reset so the field holds only a load started by the most recent bind.
            holder.imageTarget = null;
        }
    }

    /**
     * Sets the description only while the app's accessibility flag is on and desc is non-empty;
     * otherwise the view keeps whatever description it had, including one from an earlier bind.
     */
    public void setListContentDesc(View view, String desc) {
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (!TextUtils.isEmpty(desc)) {
                view.setContentDescription(desc);
            }
        }
    }

    /**
     * Clips the given view to an oval 2 px larger than its current size; for example, a 60 by 40
     * view gets an ellipse spanning 0..62 by 0..42. The getOutline parameter is the view being
     * outlined, which shadows the outer argument.
     */
    private void setOutlineprovider(final View view) {

        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth()+2, view.getHeight()+2);
            }
        };
        view.setOutlineProvider(viewOutlineProvider);
        view.setClipToOutline(true);
    }

    /**
     * Maps a view type to a layout. TYPE_ROUNDIMAGEVIEW_IMAGESET and any unknown code keep the
     * default layout. An unknown code also matches no case in the holder constructor or the bind,
     * so its views stay unset and nothing is bound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int layout = AppResources.layout.imagesettype;
        switch (viewType) {
            case TYPE_1:
                layout = AppResources.layout.imagesettype_1;
                break;
            case TYPE_2:
                layout = AppResources.layout.imagesettype_2;
                break;
            case TYPE_ROUNDIMAGEVIEW_IMAGESET:
                break;
            case TYPE_CARDVIEW_IMAGESET:
                layout = AppResources.layout.imagesettype_3;
                break;
            case TYPE_ROUNDIMAGE_CAPTION:
                layout = AppResources.layout.imagesettype_caption;
                break;
            case TYPE_ROUNDIMAGE_CAPTION_PNT:
                layout = AppResources.layout.imagesettype_caption_pnt;
                break;
            case TYPE_ROUNDIMAGE_PNT_NO_DATA:
                layout = AppResources.layout.imagesettype_pnt_no_data;
                break;
            case TYPE_ROUNDIMAGEVIEW_IMAGESET_CUSTOM_BG: layout = AppResources.layout.imagesettype_custom_bg;
                break;
            case TYPE_ROUNDIMAGE_CAPTION_PNT_DOUBLELINE:
                layout = AppResources.layout.imagesettype_caption_pnt_doubleline;
                break;
        }

        // attachToRoot is false, so the parent supplies layout params and RecyclerView adds the
        // view itself.
        View viewSet = layoutInflater.inflate(layout, parent, false);
        // The view type is stored on the holder so the bind can switch on it without calling
        // getItemViewType again.
        return new ImageSetViewHolder(viewType, viewSet);
    }

    /**
     * Holds the views of one inflated cell. Each type looks up only its own ids, so views its
     * layout does not use stay null, and each bind branch touches only the fields its type sets.
     */
    public class ImageSetViewHolder extends BaseViewHolder {
        ImageView imageViewSetImage;
        TextView imageViewSetText;
        TextView txt_caption;
        CardView cardView;
        LinearLayout rootLayout;
        CircleImageView bgImageView;
        ImageView globeIcon;
        /**
         * Glide target of the last load this holder started, or null; read and reset by
         * clearPendingImage and replaced when a new URL load begins.
         */
        SimpleTarget<Drawable> imageTarget;
        /**
         * View type given at creation, which selects both the view lookup below and the bind
         * branch.
         */
        int type;

        ImageSetViewHolder(int type,View itemView) {
            super(itemView);
            this.type = type;
            switch (type) {
                case TYPE_1:
                    rootLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.rootLayout);
                    imageViewSetImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imageViewSetImage);
                    imageViewSetText = (TextView) itemView.findViewById(AppResources.ViewIds.imageViewSetText);
                    break;
                case TYPE_2:
                    rootLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.rootLayout);
                    imageViewSetText = (TextView) itemView.findViewById(AppResources.ViewIds.imageViewSetText);
                    imageViewSetImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imageViewSetImage);
                    break;
                case TYPE_ROUNDIMAGEVIEW_IMAGESET:
                    rootLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.rootLayout);
                    imageViewSetText = (TextView) itemView.findViewById(AppResources.ViewIds.imageViewSetText);
                    imageViewSetImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imageViewSetImage);
                    break;
                case TYPE_CARDVIEW_IMAGESET:
                    imageViewSetText = (TextView) itemView.findViewById(AppResources.ViewIds.imageViewSetText);
                    cardView = (CardView) itemView.findViewById(AppResources.ViewIds.card_view);
                    rootLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.rootLayout);
                    imageViewSetImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imageViewSetImage);
                    break;
                case TYPE_ROUNDIMAGE_CAPTION:
                    imageViewSetText = (TextView) itemView.findViewById(AppResources.ViewIds.imageViewSetText);
                    txt_caption = (TextView) itemView.findViewById(AppResources.ViewIds.txt_caption);
                    rootLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.rootLayout);
                    imageViewSetImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imageViewSetImage);
                    bgImageView = (CircleImageView) itemView.findViewById(AppResources.ViewIds.imageset_circle_view);
                    globeIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.globleIcon);
                    break;
                case TYPE_ROUNDIMAGE_CAPTION_PNT:
                    imageViewSetText = (TextView) itemView.findViewById(AppResources.ViewIds.imageViewSetText);
                    txt_caption = (TextView) itemView.findViewById(AppResources.ViewIds.txt_caption);
                    rootLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.rootLayout);
                    imageViewSetImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imageViewSetImage);
                    bgImageView = (CircleImageView) itemView.findViewById(AppResources.ViewIds.imageset_circle_view);
                    globeIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.globleIcon);
                    break;
                case TYPE_ROUNDIMAGE_PNT_NO_DATA:
                    imageViewSetText = (TextView) itemView.findViewById(AppResources.ViewIds.imageViewSetText);
                    rootLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.rootLayout);
                    imageViewSetImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imageViewSetImage);
                    bgImageView = (CircleImageView) itemView.findViewById(AppResources.ViewIds.imageset_circle_view);
                    // No-data cells fill the globe icon field from a different view id than the
                    // caption cells.
                    globeIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.pnt_default_avatar_icon);
                    break;
                case TYPE_ROUNDIMAGEVIEW_IMAGESET_CUSTOM_BG:
                    rootLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.rootLayout);
                    imageViewSetText = (TextView) itemView.findViewById(AppResources.ViewIds.imageViewSetText);
                    imageViewSetImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imageViewSetImage);
                    break;
                case TYPE_ROUNDIMAGE_CAPTION_PNT_DOUBLELINE:
                    imageViewSetText = (TextView) itemView.findViewById(AppResources.ViewIds.imageViewSetText);
                    txt_caption = (TextView) itemView.findViewById(AppResources.ViewIds.txt_caption);
                    rootLayout = (LinearLayout) itemView.findViewById(AppResources.ViewIds.rootLayout);
                    imageViewSetImage = (ImageView) itemView.findViewById(AppResources.ViewIds.imageViewSetImage);
                    bgImageView = (CircleImageView) itemView.findViewById(AppResources.ViewIds.imageset_circle_view);
                    globeIcon = (ImageView) itemView.findViewById(AppResources.ViewIds.globleIcon);
                    break;
            }
        }
    }

    /**
     * Swaps in a new list by reference and rebinds everything. A full refresh is needed because
     * view types depend on list size: going from two items led by type 3 to three items changes
     * every cell from TYPE_2 to its own type.
     */
    public void updateList(List<ImageSetModel> imageSetModelList) {
        this.imageSetModelList = imageSetModelList;
        notifyDataSetChanged();
    }

    /**
     * Abstract base that only passes the item view up; as an inner class, it and its subclasses
     * need an adapter instance to be created.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Does nothing for a null view or one whose layout params carry no margins; otherwise it sets
     * all four margins in pixels and requests layout so the change is measured.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Builds a key from the position and screen density. For example, position 0 at 480 dpi gives
     * "0_HIGH" and a right margin from get24dpMarginSystem, while exactly 320 dpi counts as LOW.
     * The first cell gets margin on its right, the last on its left and the middle none. Positions
     * past 2 match no case and keep their margins.
     */
    private void set320DPImplementation(int position, View itemView) {

        int dpi = DisplayUtils.getScreenDpi(context);
        String key = position + (dpi <= 320 ? "_LOW" : "_HIGH");
        switch (key) {
            case "0_HIGH":
                setMargins(itemView, 0, 0, DisplayUtils.get24dpMarginSystem(context), 0);
                break;
            case "1_HIGH":
                setMargins(itemView, 0, 0, 0, 0);
                break;
            case "2_HIGH":
                setMargins(itemView, DisplayUtils.get24dpMarginSystem(context), 0, 0, 0);
                break;
            case "0_LOW":
                setMargins(itemView, DisplayUtils.get16dpMarginSystem(context), 0, DisplayUtils.get12dpMarginSystem(context), 0);
                break;
            case "1_LOW":
                setMargins(itemView, 0, 0, 0, 0);
                break;
            case "2_LOW":
                setMargins(itemView, DisplayUtils.get12dpMarginSystem(context), 0, DisplayUtils.get16dpMarginSystem(context), 0);
                break;
        }
    }
    /**
     * Tints the view's current background in place with SRC_ATOP, which paints the color over the
     * drawable's pixels while keeping the drawable's alpha. The view must already have a
     * background, because getBackground returns null when it has none.
     */
    private void setImageSetBgColor(View view, int color){
        Drawable background = view.getBackground();
        background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        view.setBackground(background);
    }
}
