/*
 * Shows dashboard cards in a RecyclerView, one card per DashboardMVPModel, each with an image and
 * an optional amount label. onCreateViewHolder inflates card_view_item, and the ViewHolder sizes
 * the image from the screen width when the holder is built, so sizing happens once per holder
 * rather than on every bind. onBindViewHolder delegates to onBind, which fills the label and image
 * for a position. updateList swaps in a new list and redraws every card.
 */
package com.renvetro.mobile.framework.ui.views.dashboard.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.views.dashboard.model.DashboardMVPModel;

import java.util.ArrayList;
import java.util.List;

public class DashboardMVPAdpater extends RecyclerView.Adapter<DashboardMVPAdpater.ViewHolder> {

    private Context context;
    private List<DashboardMVPModel> appList = new ArrayList<>();
    /**
     * Declared as an inner class so its constructor can read the adapter's context to query the
     * display.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageViewIcon;
        TextView textViewName;

        public ViewHolder(View view){
            super(view);
            imageViewIcon=view.findViewById(R.id.imageViewIcon);
            DisplayMetrics displayMetrics=new DisplayMetrics();
            ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            int dpWidth=Math.round(displayMetrics.widthPixels / displayMetrics.density);

            // Image width is 75% of the screen width less 40dp, truncated by integer division; on
            // a 360dp-wide screen that is (360-40)*75/100 = 240dp, and the height is 240/1.52 ≈
            // 157.9dp, keeping a fixed 1.52 aspect ratio.
            int width = ((dpWidth-40) * 75/100);
            double height = width/1.52;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts dp to pixels with the system density; at density 3 the example gives 720 by
            // 473 pixels.
            params.width = (int) (width * Resources.getSystem().getDisplayMetrics().density);
            params.height = (int) (height*Resources.getSystem().getDisplayMetrics().density);
            imageViewIcon.setLayoutParams(params);
            textViewName=view.findViewById(R.id.textViewName);
        }
    }
    public DashboardMVPAdpater(Context context, List<DashboardMVPModel> appList){
        this.context=context;
        this.appList=appList;
    }
    @Override
    public int getItemCount() {
        return appList.size();
    }

    public void onBind(ViewHolder viewHolder, int i){
        DashboardMVPModel appModel=appList.get(i);
        // A null amount hides the label with GONE, so the card collapses to the image alone; any
        // non-null text, even empty, keeps the label visible.
        if(appModel.getAmount_text() != null) {
            viewHolder.textViewName.setText(appModel.getAmount_text());
            viewHolder.textViewName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textViewName.setVisibility(View.GONE);
        }
        viewHolder.imageViewIcon.setImageResource(appModel.getDrawable());
    }
    /**
     * Keeps the given list reference rather than copying it, and notifyDataSetChanged rebinds
     * every visible card because no per-item change is reported.
     */
    public void updateList(List<DashboardMVPModel> list){
        appList=list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        onBind(viewHolder,i);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.card_view_item,parent,false);
        return new ViewHolder(view);
    }


}
