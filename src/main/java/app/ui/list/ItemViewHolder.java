/*
 * Holds one row view and caches its child views by id, so repeated getView calls skip findViewById
 * after the first lookup.
 */
package app.ui.list;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.root = itemView;
    }

    public View root;
    private final SparseArray<View> views = new SparseArray<View>();

    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // An id that is not found caches null, so the lookup repeats on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
