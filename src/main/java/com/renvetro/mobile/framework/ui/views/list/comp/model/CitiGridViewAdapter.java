/*
 * Grid adapter over a list of PntModel items that builds one text cell per position from the
 * grid_list_text layout. The constructor keeps the given list and copies its items into a separate
 * filteredList. getView inflates a cell only when no view is offered for reuse, and it caches the
 * cell's header and description TextViews in a GridItemHolder stored as the view's tag.
 */
package com.renvetro.mobile.framework.ui.views.list.comp.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.models.PntModel;

import java.util.ArrayList;
import java.util.List;

public class CitiGridViewAdapter extends BaseAdapter {
    /**
     * dataItemsList is the list passed in; filteredList is a separate ArrayList holding the same
     * elements.
     */
    private List<PntModel> dataItemsList, filteredList;
    private Context context;


    /**
     * Instantiates a new Citi grid view adapter.
     *
     * @param context   the context
     * @param itemsList the items list
     */
    public CitiGridViewAdapter(Context context, List<PntModel> itemsList) {
        this.context = context;
        this.dataItemsList = itemsList;
        this.filteredList = new ArrayList<>();
        // Adding or removing items in filteredList leaves dataItemsList unchanged, but both lists
        // share the same PntModel objects.
        this.filteredList.addAll(dataItemsList);

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Grid item holder.
     */
    class GridItemHolder {
        /**
         * The Header text.
         */
        TextView headerText;
        /**
         * The Decs texts.
         */
        TextView decstext;

        /**
         * Instantiates a new Grid item holder.
         *
         * @param view the view
         */
        GridItemHolder(View view) {
            headerText = (TextView) view.findViewById(AppResources.ViewIds.headerText);
            decstext = (TextView) view.findViewById(AppResources.ViewIds.decstext);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder gridItemHolder;
        // A null convertView means nothing can be reused, so the layout is inflated and its views
        // are looked up once.
        if (convertView == null) {
            convertView =
                    ((LayoutInflater) context.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            AppResources.layout.grid_list_text, parent, false);

            gridItemHolder = new GridItemHolder(convertView);
            // Storing the holder as the tag is what lets the cast in the else branch find the
            // cached TextViews again.
            convertView.setTag(gridItemHolder);
        } else {
            gridItemHolder = (GridItemHolder) convertView.getTag();
        }
        return convertView;

    }


}
