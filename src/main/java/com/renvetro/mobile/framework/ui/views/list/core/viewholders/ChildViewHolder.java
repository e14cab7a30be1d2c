package com.renvetro.mobile.framework.ui.views.list.core.viewholders;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The ViewHolder for a child row of an expandable list.
 */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing by default; a subclass overrides it to receive the row's Parcelable.
     */
    public void attachAccount(Parcelable acc){};
}
