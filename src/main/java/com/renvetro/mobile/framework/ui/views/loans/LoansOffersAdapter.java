/*
 * Shows CitiLoansRecyclerItem rows in two layouts picked by each item's listType.
 * onCreateViewHolder inflates the layout for a type, and onBindViewHolder hands the holder to the
 * matching binder. That binder sets text, an icon background and, when the item has a URL, a
 * Glide-loaded image, then attaches a tap handler that calls the LoansRecyclerViewClickListener.
 * Both binders share parentPos, the position reported on every tap. updateOffersList swaps the
 * list and redraws all rows.
 */
package com.renvetro.mobile.framework.ui.views.loans;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.loans.listeners.LoansRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.loans.model.CitiLoansRecyclerItem;

import java.util.ArrayList;
import java.util.List;

public class LoansOffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are view type values; getItemViewType returns each item's listType as is, so items
     * must carry 1 or 2 to pick these layouts.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    Context context;
    List<CitiLoansRecyclerItem> stringList;
    LoansRecyclerViewClickListener clickListener;
    /**
     * Position handed to onCellClicked for every row; -1 means unset, and the first row bound
     * claims its own position and keeps it. Example: with the one-argument constructor, binding
     * position 0 first stores 0, so later taps on rows 1 and 2 also report 0; built with parentPos
     * 3, every tap reports 3.
     */
    private int parentPos = -1;

    /**
     * Installed on every bind, replacing whatever listener a recycled itemView held. The item and
     * position are captured at bind time, while the clickListener null check runs at tap time, so
     * a null listener just ignores taps.
     */
    private void setItemViewClickListener(RecyclerView.ViewHolder holder, CitiLoansRecyclerItem citiRecyclerItem, int pos) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCellClicked(holder, holder.itemView, pos, citiRecyclerItem);
                }
            }
        });
    }

    public LoansOffersAdapter(Context context, List<CitiLoansRecyclerItem> stringList, LoansRecyclerViewClickListener clickListener, int parentPos) {

        this.context = context;
        this.stringList = stringList;
        this.clickListener = clickListener;
        this.parentPos = parentPos;
    }

    public LoansOffersAdapter(Context context) {

        this.context = context;
        this.stringList = new ArrayList<>();
        this.clickListener = null;
        this.parentPos = -1;
    }


    public class TypeTwoViewHolder extends RecyclerView.ViewHolder {
        TextView sublist_item;
        ImageView tickView;

        TypeTwoViewHolder(View itemView) {
            super(itemView);
            sublist_item = itemView.findViewById(R.id.loans_sub_text);
            tickView = itemView.findViewById(R.id.loans_sub_icon);
        }
    }

    public class TypeOneViewHolder extends RecyclerView.ViewHolder {
        TextView sublist_item;
        ImageView tickView;

        public TypeOneViewHolder(View view) {
            super(view);
            sublist_item = view.findViewById(R.id.sublist_item);
            tickView = view.findViewById(R.id.tick_view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks getItemViewType or
        // onBindViewHolder about a position in it.
        return stringList != null ? stringList.size() : 0;

    }

    @Override
    public int getItemViewType(int position) {
        return stringList.get(position).getListType();
    }

    private void updateOneTypeViewHolder(TypeOneViewHolder viewHolder, int position) {
        CitiLoansRecyclerItem citiRecyclerItem = stringList.get(position);

        // Visibility is reset first because holders are reused: without it, a row hidden once
        // would stay hidden after recycling. Text comes from headling when non-empty, otherwise
        // from stringBuilder when its text is non-empty, and with neither the text view is hidden.
        viewHolder.sublist_item.setVisibility(View.VISIBLE);
        if (citiRecyclerItem.getHeadling() != null && !citiRecyclerItem.getHeadling().equalsIgnoreCase("")) {
            viewHolder.sublist_item.setText(citiRecyclerItem.getHeadling());
        } else if (citiRecyclerItem.getStringBuilder() != null && !citiRecyclerItem.getStringBuilder().toString().equalsIgnoreCase("")) {
            viewHolder.sublist_item.setText(citiRecyclerItem.getStringBuilder());
        } else {
            viewHolder.sublist_item.setVisibility(View.GONE);
        }

        // The model's icon is -1 unless set, meaning no icon; clearing the background then keeps a
        // reused holder from showing the previous row's icon.
        if (citiRecyclerItem.getIcon() != -1)
            viewHolder.tickView.setBackground(ContextCompat.getDrawable(context, citiRecyclerItem.getIcon()));
        else
            viewHolder.tickView.setBackground(null);

        // With a non-empty bgUrl, Glide fetches the image into tickView's content, and the icon is
        // shown while loading and if loading fails; without a URL the content is cleared.
        // Background and content are separate layers, so an icon and a remote image can show
        // together.
        if (!StringUtils.isNullOrEmpty(citiRecyclerItem.getBgUrl())) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(citiRecyclerItem.getIcon());
            Glide.with(context).load(citiRecyclerItem.getBgUrl()).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    viewHolder.tickView.setImageDrawable(resource);

                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    viewHolder.tickView.setImageResource(citiRecyclerItem.getIcon());
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    viewHolder.tickView.setImageResource(citiRecyclerItem.getIcon());
                }
            });
        } else {
            viewHolder.tickView.setImageDrawable(null);
        }

        if (parentPos == -1) parentPos = position;

        setItemViewClickListener(viewHolder, citiRecyclerItem, parentPos);
    }

    /**
     * Binds the second layout. Unlike the first binder, it never resets visibility and never
     * clears text, background or image when the item lacks a value, so a reused holder keeps what
     * it last showed for those fields.
     */
    private void updateTypeTwoViewHolder(TypeTwoViewHolder viewHolder, int position) {
        CitiLoansRecyclerItem citiRecyclerItem = stringList.get(position);

        if (citiRecyclerItem.getHeadling() != null && !citiRecyclerItem.getHeadling().equalsIgnoreCase(""))
            viewHolder.sublist_item.setText(citiRecyclerItem.getHeadling());

        if (citiRecyclerItem.getIcon() != -1)
            viewHolder.tickView.setBackground(ContextCompat.getDrawable(context, citiRecyclerItem.getIcon()));

        if (!StringUtils.isNullOrEmpty(citiRecyclerItem.getBgUrl())) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(citiRecyclerItem.getIcon());
            Glide.with(context).load(citiRecyclerItem.getBgUrl()).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    viewHolder.tickView.setImageDrawable(resource);

                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    viewHolder.tickView.setImageResource(citiRecyclerItem.getIcon());
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    viewHolder.tickView.setImageResource(citiRecyclerItem.getIcon());
                }
            });
        }

        if (parentPos == -1) parentPos = position;
        setItemViewClickListener(viewHolder, citiRecyclerItem, parentPos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's type is the listType the item had when the holder was created; a holder of
        // any type other than these two is left as inflated.
        switch (viewHolder.getItemViewType()) {
            case TYPE_ONE:
                updateOneTypeViewHolder((TypeOneViewHolder) viewHolder, position);
                break;
            case TYPE_TWO:
                updateTypeTwoViewHolder((TypeTwoViewHolder) viewHolder, position);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Views are inflated with attachToRoot false because RecyclerView attaches item views
        // itself; parent only supplies layout parameters. Unknown view types get the first layout.
        switch (viewType) {
            case TYPE_ONE:
                View view1 = layoutInflater.inflate(R.layout.loans_sublist_item, parent, false);
                viewHolder = new TypeOneViewHolder(view1);
                break;
            case TYPE_TWO:
                View view = layoutInflater.inflate(R.layout.loans_sub_item, parent, false);
                viewHolder = new TypeTwoViewHolder(view);
                break;
            default:
                View default_view = layoutInflater.inflate(R.layout.loans_sublist_item, parent, false);
                viewHolder = new TypeOneViewHolder(default_view);
                break;

        }
        return viewHolder;
    }

    /**
     * Rebinds every row after the swap; parentPos is not reset, so an already claimed position
     * keeps being reported.
     */
    public void updateOffersList(List<CitiLoansRecyclerItem> stringList) {
        this.stringList = stringList;
        notifyDataSetChanged();
    }
}
