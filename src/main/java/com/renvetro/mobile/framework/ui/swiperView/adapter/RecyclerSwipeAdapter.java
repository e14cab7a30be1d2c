/*
 * Gives a RecyclerView adapter an item manager that remembers which row SwipeLayouts are open.
 * bind wires a listener onto a row's SwipeLayout once: opening adds the layout to the shown set
 * and closing removes it. In Single mode, the start of an opening closes every other shown row.
 * The set and the mode are shared by all rows, and closeAllItems or closeAllExcept close rows
 * outside a gesture.
 */
package com.renvetro.mobile.framework.ui.swiperView.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.swiperView.util.Attributes;
import com.renvetro.mobile.framework.ui.swiperView.view.SimpleSwipeListener;
import com.renvetro.mobile.framework.ui.swiperView.view.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A RecyclerView adapter whose rows hold a SwipeLayout (found by getSwipeLayoutResourceId). Its
 * item manager keeps track of open rows; in Single mode opening a row closes the others.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * One manager per adapter instance, so its open-row set spans every row the adapter binds.
     */
    protected final SwipeItemManager mItemManger = new SwipeItemManager();

    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }

    public class SwipeItemManager {

        private final Set<SwipeLayout> shownLayouts = new HashSet<>();
        /**
         * Single is the default, so without a setMode call, opening any row closes the others.
         */
        private Attributes.Mode mode = Attributes.Mode.Single;

        public void setMode(Attributes.Mode mode) {
            this.mode = mode;
        }

        /** Tracks the row's SwipeLayout the first time the row is bound. */
        public void bind(View view, int position) {
            final SwipeLayout layout = view.findViewById(getSwipeLayoutResourceId(position));
            // Rows are recycled, so the same layout is bound many times. The tag, keyed by the
            // swipe layout id, marks a layout already wired and keeps it to one listener. The key
            // must be a resource id, as setTag(int, Object) requires.
            if (layout == null || layout.getTag(getSwipeLayoutResourceId(position)) != null) {
                return;
            }
            layout.setTag(getSwipeLayoutResourceId(position), Boolean.TRUE);
            layout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout swiping) {
                    // Runs when a drag first leaves the closed position, so the other rows start
                    // closing before this one opens.
                    if (mode == Attributes.Mode.Single) {
                        closeAllExcept(swiping);
                    }
                }

                @Override
                public void onOpen(SwipeLayout opened) {
                    shownLayouts.add(opened);
                }

                @Override
                public void onClose(SwipeLayout closed) {
                    shownLayouts.remove(closed);
                }
            });
        }

        public void removeShownLayouts(SwipeLayout layout) {
            shownLayouts.remove(layout);
        }

        public void closeAllItems() {
            // Iterates a copy because close() can report onClose at once when no slide is needed,
            // and that listener removes from shownLayouts mid-loop.
            for (SwipeLayout layout : new HashSet<>(shownLayouts)) {
                layout.close();
            }
            // Cleared here as well, because an animated close reports onClose only after its slide
            // ends.
            shownLayouts.clear();
        }

        public void closeAllExcept(SwipeLayout keep) {
            for (SwipeLayout layout : new HashSet<>(shownLayouts)) {
                if (layout != keep) {
                    layout.close();
                    shownLayouts.remove(layout);
                }
            }
        }
    }
}
