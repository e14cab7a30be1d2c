/*
 * Shows a list of SwiperListModel rows as swipeable rows and reports open, close, delete and
 * cell-click events to a listener. onCreateViewHolder inflates one row layout per holder.
 * onBindViewHolder fills the texts and icons, sets whether swipe is enabled, sets the
 * accessibility descriptions and registers the row with the inherited mItemManger. A delete calls
 * the listener first, then removes the item from the list given to the constructor, which is held
 * by reference. It then notifies the removal and a range change so the later rows rebind and take
 * their shifted positions.
 */
package com.renvetro.mobile.framework.ui.swiperView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.swiperView.interfaces.CitiSwiperRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.swiperView.model.SwiperListModel;
import com.renvetro.mobile.framework.ui.swiperView.view.SimpleSwipeListener;
import com.renvetro.mobile.framework.ui.swiperView.view.SwipeLayout;

import java.util.List;

public class RecyclerViewSwipeAdapter extends RecyclerSwipeAdapter<RecyclerViewSwipeAdapter.SimpleViewHolder> {

    private List<SwiperListModel> mDataset;
    private Context mContext;
    CitiSwiperRecyclerViewClickListener citiRecyclerViewClickListener;
    public static final int TYPE_ONE = 1;

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView textViewPos;
        TextView textViewData, txt_subline_tow;

        LinearLayout deleteLyt;

        ImageView buttonDelete, right_icon;
        LinearLayout slideLL;
        /**
         * A value of -1 marks a holder that has never been bound. It decides whether the swipe
         * listener still has to be added, and it is the position that listener reports.
         */
        int swipePosition = -1;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            textViewPos = itemView.findViewById(R.id.swipe_item_title);
            textViewData = itemView.findViewById(R.id.swipe_item_subline);
            buttonDelete = itemView.findViewById(R.id.delete);
            txt_subline_tow = itemView.findViewById(R.id.swipe_item_subline_tow);
            right_icon = itemView.findViewById(R.id.right_icon);
            deleteLyt = itemView.findViewById(R.id.deletelyt);
            slideLL = itemView.findViewById(R.id.slidell);
        }

        public ImageView getButtonDelete() {
            return buttonDelete;
        }

        public void setButtonDelete(ImageView buttonDelete) {
            this.buttonDelete = buttonDelete;
        }
    }

    public RecyclerViewSwipeAdapter(Context context, List<SwiperListModel> objects,
                                    CitiSwiperRecyclerViewClickListener citiRecyclerViewClickListener) {
        this.mContext = context;
        this.mDataset = objects;
        this.citiRecyclerViewClickListener = citiRecyclerViewClickListener;

    }

    @Override
    public RecyclerViewSwipeAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item, parent, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position) {

        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // The listener is attached only on a holder's first bind, so each holder carries a single
        // listener from this adapter. Later binds just overwrite swipePosition, which that
        // listener reads when it fires.
        if (viewHolder.swipePosition == -1)
        viewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onClose(SwipeLayout layout) {
                super.onClose(layout);

                // The position is the one stored at the latest bind; the range refresh after a delete
                // rebinds later rows so they store their shifted positions.
                citiRecyclerViewClickListener.onClosed(viewHolder.swipePosition);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                citiRecyclerViewClickListener.onSwiped(viewHolder.swipePosition);
            }
        });
        viewHolder.swipePosition = position;

        viewHolder.swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {

            }

        });

        viewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time, so it can be stale. For example, after
                // the list shrinks to 3 items, a holder still holding position 3 ignores the click
                // instead of indexing past the end.
                if (position == -1 || mDataset.size() <= position)
                    return;
                citiRecyclerViewClickListener.onDeleted(position, mDataset.get(position));
                // The deleted row's layout is dropped from the item manager before the list
                // changes, and closeAllItems then closes any other row that is still open.
                mItemManger.removeShownLayouts(viewHolder.swipeLayout);
                mDataset.remove(position);
                notifyItemRemoved(position);
                // Example: deleting position 1 from 5 rows leaves 4, so the range from 1 is
                // refreshed and the rows after the deleted one rebind with positions one lower.
                notifyItemRangeChanged(position, mDataset.size());
                mItemManger.closeAllItems();
            }
        });

        // The delete container only acts as a button when accessibility is enabled
        viewHolder.deleteLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accessibility is checked when the click happens, not when the row is bound.
                if (AccessibilityManager.getAccessibilityEnabled()) {
                    if (position == -1 || mDataset.size() <= position)
                        return;
                    citiRecyclerViewClickListener.onDeleted(position, mDataset.get(position));
                    mItemManger.removeShownLayouts(viewHolder.swipeLayout);
                    mDataset.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, mDataset.size());
                    mItemManger.closeAllItems();
                }
            }
        });

        // Fields that are null, or a drawable of -1, are skipped, so a recycled holder keeps
        // whatever text or icon it showed for an earlier row.
        final SwiperListModel model = mDataset.get(position);
        if (model.getTitleText() != null)
            viewHolder.textViewPos.setText(model.getTitleText());

        if (model.getSubLineText() != null)
            viewHolder.textViewData.setText(model.getSubLineText());

        if (model.getSubLineTwoText() != null)
            viewHolder.txt_subline_tow.setText(model.getSubLineTwoText());

        if (model.getSwipeImageDrawable() != -1)
            viewHolder.buttonDelete.setImageResource(model.getSwipeImageDrawable());

        if (model.getImageDrawable() != -1)
            viewHolder.right_icon.setImageResource(model.getImageDrawable());

        // Swipe is switched on or off on every bind, so a recycled holder does not keep the state
        // it was last given.
        viewHolder.swipeLayout.setRightSwipeEnabled(!model.isDisableSwipe());
        // A description is set only when the model has the text and accessibility is on; otherwise
        // the holder keeps its previous value.
        if(model.getBtnText()!=null && com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager.getAccessibilityEnabled())
        {
            viewHolder.deleteLyt.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            viewHolder.deleteLyt.setContentDescription(model.getBtnText());
        }
        if(model.getParentDesc()!=null && com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager.getAccessibilityEnabled())
        {
            viewHolder.slideLL.setContentDescription(model.getParentDesc());
        }
        // Registration comes after the swipe enablement is set for this model.
        mItemManger.bind(viewHolder.itemView, position);

        viewHolder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            boolean clickable = true;

            @Override
            public void onClick(View v) {
                // The listener receives the swipe layout so it can act on the row that was
                // clicked, together with the model captured at bind time.
                citiRecyclerViewClickListener.onCellClicked(viewHolder.swipeLayout, position, model);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position returns the same id, matching the swipe layout that SimpleViewHolder
        // looks up in the row layout.
        return R.id.swipe;
    }


}
