package com.renvetro.mobile.framework.ui.views.list.core.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.core.listeners.OnGroupClickListener;

/**
 * The ViewHolder for a group row; clicks on the row are passed to the {@link OnGroupClickListener}.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnGroupClickListener listener;

    public GroupViewHolder(View itemView) {
        super(itemView);

        // The whole row is the click target, so every tap on it reaches onClick.
        itemView.setOnClickListener(this);
    }

    /**
     * Gets called when the list item is selected or tapped.
     */
    @Override
    public void onClick(View view) {
        // Taps before a listener is set are dropped. getAdapterPosition() returns
        // RecyclerView.NO_POSITION (-1) while the row is being removed or laid out, and the
        // listener receives that value as is.
        if (listener != null) {
            listener.onGroupClick(getAdapterPosition());
        }
    }

    /**
     * Gets called when list item is expanded.
     *
     * This should be overridden if there is something to be done
     * visually when the item is expanded.  By default, the view stays the same.
     */
    public void expand() {}

    /**
     * Gets called when list item is collapsed.
     *
     * This should be overridden if there is something to be done
     * visually when the item is collapsed.  By default, the view stays the same.
     */
    public void collapse() {}

    /**
     * Sets the {@link OnGroupClickListener}.
     * @param listener The {@link OnGroupClickListener}
     */
    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }
}
