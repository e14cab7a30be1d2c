/*
 * Maps a flat RecyclerView position onto a group header or one of its rows, using one expanded
 * flag per group held in an array indexed like the group list. getItemCount, getItemViewType and
 * onBindViewHolder all walk that array, the last two through unflatten, so a group shows as its
 * header followed by its rows only while its flag is set. A header tap reaches onGroupClick
 * through the listener set on each group holder. onGroupClick flips the flag via toggleGroup,
 * which reports the inserted or removed rows to the RecyclerView.
 */
package com.renvetro.mobile.framework.ui.views.list.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.list.core.listeners.GroupExpandCollapseListener;
import com.renvetro.mobile.framework.ui.views.list.core.listeners.OnGroupClickListener;
import com.renvetro.mobile.framework.ui.views.list.core.models.ExpandableGroup;
import com.renvetro.mobile.framework.ui.views.list.core.viewholders.ChildViewHolder;
import com.renvetro.mobile.framework.ui.views.list.core.viewholders.GroupViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter over groups: each group shows its header and, while expanded, its rows.
 * A tap on a header toggles its group. Subclasses say which view types are rows (isChild) and
 * bind headers and rows. The expand/collapse listener is the adapter itself when it implements
 * GroupExpandCollapseListener, unless another one is set.
 */
public abstract class MultiTypeExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {

    /** The view type of group headers, unless getGroupViewType says otherwise. */
    public static final int GROUP_VIEW_TYPE = 2;

    private final List<? extends ExpandableGroup> groups;
    /**
     * One flag per group, sized from the list at construction and all false, so every group starts
     * collapsed; a null list gives an empty array.
     */
    private final boolean[] expanded;
    private GroupExpandCollapseListener expandCollapseListener;

    public MultiTypeExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups == null ? 0 : groups.size()];
        // Set before any setter can run, so a later setOnGroupExpandCollapseListener call replaces
        // it.
        if (this instanceof GroupExpandCollapseListener) {
            expandCollapseListener = (GroupExpandCollapseListener) this;
        }
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract int getChildViewType(int groupPosition, ExpandableGroup group, int childPosition);

    public abstract boolean isChild(int viewType);

    public int getGroupViewType(int groupPosition, ExpandableGroup group) {
        return GROUP_VIEW_TYPE;
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = groups.indexOf(group);
        return index >= 0 && expanded[index];
    }

    /** Opens a closed group or closes an open one; answers whether it is now open. */
    public boolean toggleGroup(ExpandableGroup group) {
        int index = groups.indexOf(group);
        if (index < 0) {
            return false;
        }
        // Counts only the groups before this one, so the position is the same whether it is read
        // before or after the flag flips.
        int headerPosition = flatPositionOfGroup(index);
        int count = group.getItemCount();
        expanded[index] = !expanded[index];
        // The header rebinds so its holder gets expand or collapse; then the rows under it are
        // inserted or removed right after the header, e.g. header 3 with 3 rows covers positions 4
        // to 6.
        notifyItemChanged(headerPosition);
        if (expanded[index]) {
            notifyItemRangeInserted(headerPosition + 1, count);
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupExpanded(group);
            }
        } else {
            notifyItemRangeRemoved(headerPosition + 1, count);
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupCollapsed(group);
            }
        }
        return expanded[index];
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        int[] position = unflatten(flatPos);
        // Only a header (child index -1) toggles; taps that resolve to a row, or to no position at
        // all, do nothing.
        if (position == null || position[1] != -1) {
            return false;
        }
        return toggleGroup(groups.get(position[0]));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            // Each group counts one header plus its rows only while expanded: A open with 2 rows
            // and B closed with 3 rows gives 3 + 1 = 4.
            count += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] p = unflatten(position);
        ExpandableGroup group = groups.get(p[0]);
        return p[1] == -1 ? getGroupViewType(p[0], group) : getChildViewType(p[0], group, p[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass's isChild picks the holder kind, and only group holders get this adapter as
        // their click listener.
        if (isChild(viewType)) {
            return onCreateChildViewHolder(parent, viewType);
        }
        GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.setOnGroupClickListener(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] p = unflatten(position);
        ExpandableGroup group = groups.get(p[0]);
        if (p[1] == -1) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            // Holder state comes from the flag on every bind, since a recycled holder may last
            // have shown another group.
            if (expanded[p[0]]) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, p[1]);
        }
    }

    private int flatPositionOfGroup(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += 1 + (expanded[i] ? groups.get(i).getItemCount() : 0);
        }
        return position;
    }

    /** {group index, child index} of a flat position; the child index is -1 for a header. */
    private int[] unflatten(int flatPos) {
        // Worked: with A open with 2 rows, B closed and C, position 2 gives {0, 1}; position 3
        // steps past A's header and rows and lands on B's header {1, -1}; position 4 gives {2,
        // -1}.
        int position = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) {
                return new int[]{i, -1};
            }
            position--;
            int children = expanded[i] ? groups.get(i).getItemCount() : 0;
            if (position < children) {
                return new int[]{i, position};
            }
            position -= children;
        }
        // The position lies past the last row of the last group.
        return null;
    }
}
