/*
 * Base RecyclerView adapter that inflates one fixed layout per row, wraps it in an ItemViewHolder
 * and leaves per-row binding to the subclass's bindItem. Full binds run through the two-argument
 * onBindViewHolder, which also installs the click handlers. Partial binds that carry payloads call
 * only bindItem. The item list is held by reference and is replaced wholesale by
 * notifyDataSetChanged(List).
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.pt3.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    protected ResourcesUtils resources = new ResourcesUtils();

    private Context context;
    private List<T> items;
    private int layoutId;

    private LayoutInflater inflater;

    private OnItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    public BaseRecyclerAdapter(Context context, List<T> items, String layoutName) {
        this.context = context;
        this.items = items;
        // The layout id is resolved by name through the resource helper. The field initializer for
        // that helper runs before this constructor body, so it is already available here.
        this.layoutId = resources.getLayoutId(context, layoutName);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(layoutId, parent, false);
        return new ItemViewHolder(v);
    }

    protected abstract void bindItem(ItemViewHolder holder, T item, int position, List<Object> payloads);

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // A full bind passes an empty payload list, which lets a subclass tell it apart from a
        // partial update.
        ArrayList<Object> payloads = new ArrayList<>();
        bindItem(holder, items.get(position), position, payloads);
        // The listener is set again on every full bind and reports the holder's current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after items move without a rebind. NO_POSITION suppresses the
                // callback.
                int currentPosition = holder.getAdapterPosition();
                if (itemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClickListener(view, currentPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long clicks are consumed without further handling.
                return true;
            }
        });
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position, List<Object> payloads) {
        // An empty payload list means a full rebind. It delegates to the two-argument version so
        // the click handlers are installed again too.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            bindItem(holder, items.get(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so no bind is requested for it.
        return items != null ? items.size() : 0;
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, final int position);
    }

    protected Context getContext() {
        return context;
    }

    public interface LongClickHandler {
    }

    /**
     * Replaces the held list reference rather than its contents, then requests a full rebind of
     * every row.
     */
    public void notifyDataSetChanged(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
}
