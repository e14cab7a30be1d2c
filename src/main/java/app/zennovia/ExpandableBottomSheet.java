/*
 * Shows a bottom sheet dialog holding a two-level expandable list of strings under a title and a
 * close button. configure stores the title, groups, child map and listener, then inflates the
 * layout, binds the views and attaches the adapter. The peek height starts as the measured title
 * plus close-button height, and each row adds its own height once it is laid out, after which the
 * sheet is reset to collapsed at the new peek height. Tapping a child passes the child and group
 * text to the listener and dismisses the sheet. The public setup methods do nothing until
 * configure has run.
 */
package app.zennovia;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvetro.mobile.pt3.starter.common.Constants;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kdkj.strings.StringIndexer;

public class ExpandableBottomSheet extends BottomSheetDialog {

    /**
     * Receives a row's laid-out height in pixels; the sheet adds each value to its peek height.
     */
    public interface HeightListener {
        void onHeightChanged(int value);
    }

    /**
     * Reads each group's children from the map by group name, so every group name needs a key in
     * children, or getChild and getChildrenCount throw. Ids are plain positions and are not
     * stable.
     */
    public static class SectionAdapter extends BaseExpandableListAdapter {
        private Context context;
        private List<String> groups;
        private Map<String, List<String>> children;
        private SelectionListener selectionListener;
        private HeightListener heightListener;
        /**
         * Holds keys like c1:0 for group 1 child 0 and g1 for group 1; the prefixes keep group and
         * child keys apart, and a failed add on a rebind prevents counting a row twice.
         */
        private final Set<String> reportedRows = new HashSet<>();

        public SectionAdapter(Context ctx,
                              List<String> groupItems,
                              Map<String, List<String>> childItems,
                              SelectionListener listener,
                              HeightListener heightListener) {
            this.context = ctx;
            this.groups = groupItems;
            this.children = childItems;
            this.selectionListener = listener;
            this.heightListener = heightListener;
        }

        @Override
        public Object getChild(final int groupPosition,
                               final int childPosition) {
            return children.get(groups.get(groupPosition))
                    .get(childPosition);
        }

        @Override
        public long getChildId(final int groupPosition,
                               final int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(final int groupPosition,
                                 final int childPosition,
                                 final boolean isLastChild,
                                 final View convertView,
                                 final ViewGroup parent) {
            final String childText = (String) getChild(groupPosition, childPosition);

            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater)
                        context.getSystemService(StringIndexer._getString("1286"));
                view = inflater.inflate(R.layout.item_section_child, parent, false);
            }

            LinearLayout container = view.findViewById(R.id.llChild);
            TextView tvCategory = view.findViewById(R.id.tvCategory);
            tvCategory.setText(childText);

            // Falls back to missingContent as the group label when the group list is empty.
            final String parentGroup = (groups != null && groups.size() > 0)
                    ? groups.get(groupPosition)
                    : Constants.UiStringConstants.missingContent;

            // Posted so the height is read after layout, when it is no longer 0. Each row
            // reports only on its first bind, and the sheet adds every report to its peek height.
            if (reportedRows.add("c" + groupPosition + ":" + childPosition)) {
                container.post(() -> reportChildHeight(container));
            }

            // The click goes to the sheet's notifySelection, which calls the outer listener and
            // then dismisses.
            container.setOnClickListener(v ->
                    onChildClicked(childText, parentGroup, v));

            return view;
        }

        private void reportChildHeight(LinearLayout container) {
            heightListener.onHeightChanged(container.getHeight());
        }

        private void onChildClicked(String childText,
                                    String parentGroup,
                                    View v) {
            selectionListener.onSelected(childText, parentGroup);
        }

        @Override
        public int getChildrenCount(final int groupPosition) {
            return children.get(groups.get(groupPosition))
                    .size();
        }

        @Override
        public Object getGroup(final int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(final int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition,
                                 final boolean isExpanded,
                                 final View convertView,
                                 final ViewGroup parent) {
            final String groupText = (String) getGroup(groupPosition);

            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater)
                        context.getSystemService(StringIndexer._getString("1287"));
                view = inflater.inflate(R.layout.item_section_parent, parent, false);
            }

            LinearLayout container = view.findViewById(R.id.llParent);
            TextView tvCategory = view.findViewById(R.id.tvParentCategory);
            tvCategory.setTypeface(null, Typeface.BOLD);
            tvCategory.setText(groupText);

            // Group rows report once each, in the same way as the child rows.
            if (reportedRows.add("g" + groupPosition)) {
                container.post(() -> reportGroupHeight(container));
            }

            return view;
        }

        private void reportGroupHeight(LinearLayout container) {
            heightListener.onHeightChanged(container.getHeight());
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(final int groupPosition,
                                         final int childPosition) {
            return true;
        }
    }

    /**
     * configure fills these fields, and bindViewData sets closeButton and groupList.
     */
    private String title;
    private View contentView;
    private ImageView closeButton;
    private ExpandableListView groupList;
    private BottomSheetBehavior behavior;
    private SectionAdapter adapter;
    private List<String> groups;
    /**
     * Starts at 0; for example, a 60 px title and a 48 px close button give 108, and a 56 px group
     * row then raises it to 164.
     */
    private int peekHeight = 0;
    private SelectionListener selectionListener;
    private Map<String, List<String>> children;

    public ExpandableBottomSheet(Context context) {
        super(context);
    }

    /**
     * Switches from the ListView to the ExpandableListView in the same layout, hides the default
     * group arrow, and attaches the adapter. The header height is read in a posted runnable, once
     * layout has given it a non-zero size.
     */
    private void bindViewData(View root) {
        if (root == null) {
            return;
        }

        RelativeLayout headerContainer =
                root.findViewById(R.id.activityLayout);
        headerContainer.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );

        TextView titleText =
                root.findViewById(R.id.tv_Title);
        closeButton =
                root.findViewById(R.id.ivClose);
        ListView legacyList =
                root.findViewById(R.id.elvRef);
        groupList =
                root.findViewById(R.id.elvRef2);

        groupList.setGroupIndicator(null);

        titleText.setText(title);

        refreshList();

        headerContainer.post(() ->
                updatePeekHeight(titleText));

        legacyList.setVisibility(View.GONE);
        groupList.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the behavior once from the dialog's parent view, then sets it to collapsed and
     * applies the current peek height on every call. Does nothing while the content view has no
     * parent.
     */
    private void setupBehavior(View parent) {
        if (parent == null) {
            return;
        }

        if (behavior == null) {
            behavior = BottomSheetBehavior.from(parent);
        }

        behavior.setState(
                BottomSheetBehavior.STATE_COLLAPSED
        );
        behavior.setPeekHeight(peekHeight);
    }

    /**
     * Builds the adapter once and then reuses it, so it keeps the group and child lists from its
     * first build even if configure runs again.
     */
    private SectionAdapter getOrCreateAdapter() {
        if (adapter == null) {
            adapter = new SectionAdapter(
                    getContext(),
                    groups,
                    children,
                    (child, parent) ->
                            notifySelection(child, parent),
                    height ->
                            onHeightChanged(height)
            );
        }

        return adapter;
    }

    /**
     * Replaces rather than adds to the peek height, and only stores it; the value reaches the
     * behavior on the next row report through onHeightChanged.
     */
    private void updatePeekHeight(TextView tv) {
        peekHeight = tv.getHeight()
                + closeButton.getHeight();
    }

    public void configure(
            String title,
            List<String> groups,
            Map<String, List<String>> children,
            SelectionListener listener) {

        this.title = title;
        this.groups = groups;
        this.children = children;
        this.selectionListener = listener;

        setContentView();
    }

    private void setContentView() {
        contentView = getLayoutInflater()
                .inflate(R.layout.custom_elv, null);

        bindViewData(contentView);

        setContentView(contentView);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Has no effect unless configure has already created the list.
     */
    public void bindGroupClickListener() {
        if (groupList != null) {
            groupList.setOnGroupClickListener(
                    (parent, v, pos, id) ->
                            allowGroupClick(parent, v, pos, id)
            );
        }
    }

    // Consumes the click so groups are not collapsed by a tap.
    private static boolean allowGroupClick(ExpandableListView parent,
                                           View v,
                                           int groupPosition,
                                           long id) {
        return true;
    }

    /**
     * Expands every group in turn; does nothing before configure.
     */
    public void expandAllGroups() {
        if (groupList == null || adapter == null) {
            return;
        }

        for (int i = 0;
             i < adapter.getGroupCount();
             i++) {
            groupList.expandGroup(i);
        }
    }

    public void setCloseButtonClickListener(
            View.OnClickListener listener) {

        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    private void refreshList() {
        if (groupList != null) {
            adapter = getOrCreateAdapter();
            groupList.setAdapter(adapter);
        }
    }

    private void notifySelection(String child,
                                 String group) {
        if (selectionListener != null) {
            selectionListener.onSelected(child, group);
        }

        dismiss();
    }

    /**
     * Adds the row height and reapplies the behavior, so the collapsed sheet grows with each
     * first-time row report.
     */
    private void onHeightChanged(int delta) {
        peekHeight += delta;
        setupBehavior((View) contentView.getParent());
    }
}
