/*
 * RecyclerView adapter that shows a list of offers in four layouts, chosen by each OfferItem's
 * item type. getItemViewType maps the type to an int code, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder first fills text and image through a bind method of
 * the adapter, then calls the holder's own bind to attach a click handler. Main and remaining
 * offers report clicks to the supplied listener, while card and non-card offers open the offer's
 * URL in an external activity. All four binders share loadImage, which shows a shimmer while an
 * image loads.
 */
package app.rewards2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging2.Logger2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renvetro.mobile.framework.ui.views.shimmer.CitiShimmerLayout;
import com.renvetro.mobile.pt3.starter.rewards.data.model.OfferItem;

import java.util.List;

public class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>   {


    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they only need to be distinct from each other and from -1.
     */
    private final int typeMain = 3;
    private final int typeCard = 1;
    private final int typeNonCard = 2;
    private final int typeRemaining = 4;
    /**
     * Used to start activities from click handlers and to supply the application context for image
     * loading.
     */
    Context context;
    private List<OfferItem> offers;
    private final OnOfferClickListener listener;

    public OffersAdapter(Context context, List<OfferItem> offers, OnOfferClickListener listener) {
        this.context = context;
        this.offers = offers;
        this.listener = listener;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code picks one layout and holder type; any other code, including the -1 that
        // getItemViewType returns for an unrecognised item type, throws here.
        if (viewType == typeCard) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_specific_card, parent, false);
            return new CardOfferHolder(view);
        } else if (viewType == typeNonCard) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_specific_non_card, parent, false);
            return new NonCardOfferHolder(view);
        } else if (viewType == typeMain){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_main_offer, parent, false);
            return new MainOfferHolder(view);
        } else if (viewType == typeRemaining){
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_remaining_offer, parent, false);
            return new RemainingOfferHolder(view);
        }else {
            throw new RuntimeException(" offer type should be CARD or NON CARD Specific");
        }

    }

    /**
     * Fills a card offer's views. The title row is shown only when the offer asks for a header,
     * and each text field is set, rendered from HTML, only when its value is non-empty; an empty
     * value leaves that view's current text untouched.
     */
    private void bindCard(OffersAdapter.CardOfferHolder holder, int position) {
        OfferItem offer = offers.get(position);
        holder.title.setVisibility(offer.isShowHeader() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(offer.getOfferTitle())) {
            holder.title.setText(Html.fromHtml(offer.getOfferTitle()));
        }
        if (!TextUtils.isEmpty(offer.getOfferHeader())) {
            holder.header.setText(Html.fromHtml(offer.getOfferHeader()));
        }
        if (!TextUtils.isEmpty(offer.getOfferDescription())) {
            holder.description.setText(Html.fromHtml(offer.getOfferDescription()));
        }
        loadImage(offer.getOfferImage(), holder.shimmer, holder.image);
    }



    /**
     * Loads imageURL into the image with Glide and shows the shimmer until the request either
     * succeeds or fails. Both listener callbacks hide the shimmer and return false, so Glide still
     * handles the target itself. Values starting with "http" are loaded as they are; any other
     * path gets a fixed asset host prefixed.
     */
    private void loadImage(String imageURL, CitiShimmerLayout loadingImageView, ImageView image) {
        if (!TextUtils.isEmpty(imageURL)) {
            loadingImageView.setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext())
                    .load(imageURL.startsWith("http") ? imageURL : "https://assets.example" + imageURL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loadingImageView.setVisibility(View.GONE);
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loadingImageView.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(image);

        } else {
            // For an empty or null URL, nothing is requested, and both the image and its shimmer
            // are hidden.
            image.setVisibility(View.GONE);
            loadingImageView.setVisibility(View.GONE);
        }
    }






    /**
     * Main offers have no header view, so only the title, description and image are filled.
     */
    private void bindMain(OffersAdapter.MainOfferHolder holder, int position) {
        OfferItem offer = offers.get(position);
        holder.title.setVisibility(offer.isShowHeader() ? View.VISIBLE : View.GONE);
        if(!TextUtils.isEmpty(offer.getOfferTitle())) {
            holder.title.setText(Html.fromHtml(offer.getOfferTitle()));
        }
        if(!TextUtils.isEmpty(offer.getOfferDescription())) {
            holder.description.setText(Html.fromHtml(offer.getOfferDescription()));
        }
        loadImage(offer.getOfferImage(), holder.shimmer, holder.image);
    }





    /**
     * Non-card offers also have a terms text, which is rendered from HTML when non-empty, like the
     * other fields.
     */
    private void bindNonCard(OffersAdapter.NonCardOfferHolder holder, int position) {
        OfferItem offer = offers.get(position);
        holder.title.setVisibility(offer.isShowHeader() ? View.VISIBLE : View.GONE);
        if(!TextUtils.isEmpty(offer.getOfferTitle())) {
            holder.title.setText(Html.fromHtml(offer.getOfferTitle()));
        }
        if(!TextUtils.isEmpty(offer.getOfferHeader())) {
            holder.header.setText(Html.fromHtml(offer.getOfferHeader()));
        }
        if(!TextUtils.isEmpty(offer.getOfferDescription())) {
            holder.description.setText(Html.fromHtml(offer.getOfferDescription()));
        }
        if(!TextUtils.isEmpty(offer.getTermsAndConditions())) {
            holder.terms.setText(Html.fromHtml(offer.getTermsAndConditions()));
        }
        loadImage(offer.getOfferImage(), holder.shimmer, holder.image);
    }

    /**
     * Remaining offers put the offer title into the subtitle view; the title view serves only as
     * the header row, whose visibility follows isShowHeader.
     */
    private void bindRemaining(RemainingOfferHolder holder, int position) {
        OfferItem offer = offers.get(position);
        holder.title.setVisibility(offer.isShowHeader() ? View.VISIBLE : View.GONE);
        if(!TextUtils.isEmpty(offer.getOfferTitle())) {
            holder.subtitle.setText(Html.fromHtml(offer.getOfferTitle()));
        }
        if(!TextUtils.isEmpty(offer.getOfferDescription())) {
            holder.description.setText(Html.fromHtml(offer.getOfferDescription()));
        }
        loadImage(offer.getOfferImage(), holder.shimmer, holder.image);
    }



    @Override
    public int getItemCount() {
        return offers.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Example: an item whose type is CARD_OFFER returns 1 and gets a card holder; a type
        // outside the four listed falls through to -1.
        OfferItem offerItem = offers.get(position);
        if (offerItem.getItemType() == OfferItem.ItemType.MAIN_OFFER) {
            return typeMain;
        }
        else if (offerItem.getItemType() == OfferItem.ItemType.CARD_OFFER) {
            return typeCard;
        }
        else if (offerItem.getItemType() == OfferItem.ItemType.NON_CARD_OFFER) {
            return typeNonCard;
        }
        else if (offerItem.getItemType() == OfferItem.ItemType.REMAINING_OFFER) {
            return typeRemaining;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch uses the holder's own view type, fixed when the holder was created, so each
        // cast matches the holder built for that code.
        switch (holder.getItemViewType()) {
            case typeCard:
                // Content is bound before the click handler, and bind runs on every rebind, so the
                // handler refers to the offer now at this position rather than an earlier one.
                bindCard(((CardOfferHolder) holder), position);
                ((CardOfferHolder) holder).bind(offers.get(position),listener);
                break;
            case typeNonCard:
                bindNonCard(((NonCardOfferHolder) holder), position);
                ((NonCardOfferHolder) holder).bind(offers.get(position),listener);
                break;

            case typeMain:
                bindMain(((MainOfferHolder) holder), position);
                ((MainOfferHolder) holder).bind(offers.get(position),listener);
                break;

            case typeRemaining:
                bindRemaining(((RemainingOfferHolder) holder), position);
                ((RemainingOfferHolder) holder).bind(offers.get(position),listener);
        }
    }



    /**
     * Holder for card offers; its click handler opens the offer's URL rather than calling the
     * adapter's listener.
     */
    public class CardOfferHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView header;
        public TextView description;
        public ImageView image;
        public CitiShimmerLayout shimmer;
        public CardOfferHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            header = itemView.findViewById(R.id.txt_offer_header);
            description = itemView.findViewById(R.id.txtDescription);
            image = itemView.findViewById(R.id.imgOfferImage);
            shimmer = itemView.findViewById(R.id.shimmerContainerLoad);
        }

        public void bind(OfferItem offer, OnOfferClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a URL that is not blank after trimming launches the view intent.
                    if (!TextUtils.isEmpty(offer.getCspURL().trim())) {
                        offer.getCspURL();
                        Intent offerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(""+offer.getCspURL()));
                        try {
                            if (context != null) {
                                // NEW_TASK with CLEAR_TASK starts the viewer in a fresh task and
                                // clears any existing task it would join; NEW_TASK also lets the
                                // start succeed from a non-activity context.
                                offerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(offerIntent);
                            }
                        } catch (ActivityNotFoundException e) {
                            // When no installed app can handle the URL, the error is logged and
                            // the tap has no other effect.
                            Logger2.error("No activity available to handle action" , e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for the main offer layout; the view with id footerText is stored as subtitle.
     */
    public class MainOfferHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public TextView description;
        public ImageView image;
        public CitiShimmerLayout shimmer;
        public MainOfferHolder(View itemView){
            super(itemView);
            title = itemView.findViewById(R.id.offerTitle);
            description = itemView.findViewById(R.id.offerDescription);
            image = itemView.findViewById(R.id.offerImage);
            subtitle = itemView.findViewById(R.id.footerText);
            shimmer = itemView.findViewById(R.id.shimmerContainerLoad);
        }
        public void bind(OfferItem offer, OnOfferClickListener listener) {
            // The offer is stored as the view's tag and read back on click, so the listener
            // receives the offer most recently bound to this recycled view.
            itemView.setTag(offer);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOfferClick((OfferItem) itemView.getTag());
                }
            });
        }
    }

    public class NonCardOfferHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView header;
        public TextView description;
        public ImageView image;
        public TextView terms;
        public CitiShimmerLayout shimmer;
        public NonCardOfferHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            header = itemView.findViewById(R.id.txt_offer_header);
            description = itemView.findViewById(R.id.txtDescription);
            image = itemView.findViewById(R.id.imgOfferImage);
            terms = itemView.findViewById(R.id.txt_term_links);
            shimmer = itemView.findViewById(R.id.shimmerContainerLoad);
        }
        /**
         * Trims the URL once, then launches a plain view intent from the adapter context with no
         * extra flags; a missing handler is logged.
         */
        private void openUrl(OfferItem offer, View v) {
            String surl = offer.getCspURL().trim();
            if(!TextUtils.isEmpty(surl)) {
                Intent browse = new Intent(Intent.ACTION_VIEW , Uri.parse(surl));
                try {
                    context.startActivity(browse);
                } catch (ActivityNotFoundException e) {
                    Logger2.error("No activity available to handle action" , e.getMessage());
                }
            }
        }


        public void bind(final  OfferItem offer, OnOfferClickListener listener) {
            // Clicks open the offer URL through openUrl; non-card offers never reach the adapter's
            // listener.
            itemView.setOnClickListener(v -> openUrl(offer, v));
        }
    }

    public class RemainingOfferHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public TextView description;
        public ImageView image;
        public TextView footer;
        public CitiShimmerLayout shimmer;

        public RemainingOfferHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            subtitle = itemView.findViewById(R.id.offerTitle);
            description = itemView.findViewById(R.id.offerDescription);
            image = itemView.findViewById(R.id.offerImage);
            footer = itemView.findViewById(R.id.footerText);
            shimmer = itemView.findViewById(R.id.shimmerContainerLoad);
        }
        public void bind(OfferItem offer, OnOfferClickListener listener) {
            // Uses the same tag-based click handling as the main offer holder and forwards the
            // offer to the listener.
            itemView.setTag(offer);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOfferClick((OfferItem) itemView.getTag());
                }
            });
        }
    }

    /**
     * Callback for taps on main and remaining offers, receiving the tapped OfferItem.
     */
    public interface OnOfferClickListener {
        void onOfferClick(OfferItem offerItem);
    }





}
