/*
 * Wraps another RecyclerView adapter and can put one text header row at position 0, which shifts
 * every child position by the header count. The constructor registers an observer on the child, so
 * the child's change notices are sent on with positions moved past the header, while moves and
 * full changes redraw everything. Ids, view types, holder creation and binding are answered here
 * for the header and passed to the child for every other row, with the position reduced by the
 * header count.
 */
package app.filter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class HeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    // Used both as the header's item id and as its view type.
    private static final int HEADER_UNIQUE_ITEM_ID = 99999;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> childAdapter;
    private final boolean hasHeader;
    private final CharSequence headerText;

    public HeaderRecyclerAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> childAdapter_,
                                 CharSequence headerText_,
                                 boolean hasHeader_) {
        super();
        Objects.requireNonNull(childAdapter_, "childAdapter must not be null");
        childAdapter = childAdapter_;
        headerText = headerText_;
        // The header appears only when it is asked for and the text is neither null nor empty, so
        // a null or empty label gives an adapter with no header row.
        hasHeader = hasHeader_ && !TextUtils.isEmpty(headerText);
        // Called once per wrapper, from the constructor, so the child's notices reach this adapter
        // from the start.
        registerObserver();
    }

    static int getHeaderCount(HeaderRecyclerAdapter adapter) {
        return adapter.headerCount();
    }

    private int headerCount() {
        return hasHeader ? 1 : 0;
    }

    private void registerObserver() {
        childAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Child positions are shifted past the header: with a header, a change at child
                // position 3 is reported at adapter position 4.
                notifyItemRangeChanged(positionStart + getHeaderCount(HeaderRecyclerAdapter.this), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(HeaderRecyclerAdapter.this), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(HeaderRecyclerAdapter.this), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(HeaderRecyclerAdapter.this), itemCount, payload);
            }
        });
    }

    @Override
    public Filter getFilter() {
        // A Filterable child supplies the filter itself; otherwise the returned filter produces
        // empty results and only redraws the list.
        if (childAdapter instanceof Filterable) {
            return ((Filterable) childAdapter).getFilter();
        }
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // The count is the child's count plus one row when there is a header, so an empty child
        // with a header still shows one row.
        return headerCount() + childAdapter.getItemCount();
    }

    @Override
    public long getItemId(int i) {
        // Position 0 belongs to the header only when there is one; every other position maps to
        // child position i - headerCount(), so adapter position 5 with a header is child position
        // 4.
        if (hasHeader && i == 0) {
            return HEADER_UNIQUE_ITEM_ID;
        } else {
            int index = i - headerCount();
            return childAdapter.getItemId(index);
        }
    }

    @Override
    public int getItemViewType(int i) {
        if (hasHeader && i == 0) {
            return HEADER_UNIQUE_ITEM_ID;
        } else {
            int index = i - headerCount();
            return childAdapter.getItemViewType(index);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the branch, not the position, so holders created for the
        // header type are bound with the stored header text.
        if (holder instanceof HeaderViewHolder2) {
            ((HeaderViewHolder2) holder).bind(headerText);
        } else {
            int index = position - headerCount();
            childAdapter.onBindViewHolder(holder, index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_UNIQUE_ITEM_ID) {
            // header row layout
            View header = LayoutInflater.from(parent.getContext()).inflate(2131559095, parent, false);
            return new HeaderViewHolder2(header);
        } else {
            return childAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    static class HeaderViewHolder2 extends RecyclerView.ViewHolder {

        private final TextView headerView;

        HeaderViewHolder2(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(2131367098);
        }

        // Bolds the part of the label before the first colon.
        private CharSequence styleLabel(CharSequence charSequence) {
            if (TextUtils.isEmpty(charSequence)) {
                return "";
            }
            String s = charSequence.toString();
            SpannableString spannableString = new SpannableString(s);
            int colonIndex = s.indexOf(":");
            // The test is greater than zero, so a colon at index 0 or no colon at all (-1) leaves
            // the text unbolded; for "Name: Bob" the colon is at 4 and characters 0 to 3 become
            // bold.
            if (colonIndex > 0) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, colonIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }

        void bind(CharSequence headerText_) {
            headerView.setText(styleLabel(headerText_));
        }
    }

}
