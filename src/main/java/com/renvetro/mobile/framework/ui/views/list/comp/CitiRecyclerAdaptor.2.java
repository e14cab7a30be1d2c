package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiInfoBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiProfileLinkBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiSectionBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiSpannableClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiToolTipBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import java.util.List;

/**
 * Binds rows from filteredList by position and remembers the last clicked item so loading and
 * single selection can be cleared on the next click.
 */
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private List<CitiRecyclerItem> dataItemsList;
    private CitiRecyclerItem lastCitiRecyclerItem;
    private Context context;
    private CitiFilteredResults citiFilteredResults;
    private Typeface interstateregular, interstatelight;
    private List<CitiRecyclerItem> filteredList;

    CitiRecyclerViewClickListener citiRecyclerViewClickListener;
    CitiInfoBtnClickListener citiInfoBtnClickListener;
    CitiProfileLinkBtnClickListener citiProfileLinkBtnClickListener;
    CitiToolTipBtnClickListener citiTooltipBtnClickListener;
    CitiSectionBtnClickListener citiSectionBtnClickListener;
    CitiSpannableClickListener citispannableclicklistener;

    public class BeneficiaryViewHolder extends CitiBaseViewHolder {
        LinearLayout parent;
        TextView headline;
        TextView description,spannableview;
        ImageView imageView;

        BeneficiaryViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.parentLayout);
            headline = view.findViewById(R.id.headline);
            description = view.findViewById(R.id.subline);
            imageView = view.findViewById(R.id.imageView);
            spannableview = view.findViewById(R.id.spannableview);
        }
    }

    public class PermissionsListViewHolder extends CitiBaseViewHolder{
        TextView headerText,descrpitionText;
        PermissionsListViewHolder(View view) {
            super(view);
            headerText=view.findViewById(R.id.headertext);
            descrpitionText=view.findViewById(R.id.decstext);
        }

    }

    public class RppDashboardListViewHolder extends CitiBaseViewHolder{
        TextView headerText,descrpitionText;
        RppDashboardListViewHolder(View view) {
            super(view);
            headerText=view.findViewById(R.id.headertext);
            descrpitionText=view.findViewById(R.id.decstext);
        }

    }

    public class PaymentListLeftIconViewHolder extends CitiBaseViewHolder{
        TextView headline;
        ImageView RightIcon, leftImg;

        PaymentListLeftIconViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(R.id.title);
            RightIcon = (ImageView) view.findViewById(R.id.contact_tick);
            leftImg = (ImageView) view.findViewById(R.id.img);
            setColorTo(RightIcon);
        }
    }

    public class ProfileViewHolder extends CitiBaseViewHolder{

        TextView profileTitle, subTitle, massageView;
        CardView cv_message;
        LinearLayout profileLL;

        ProfileViewHolder(View view) {
            super(view);
            profileTitle = (TextView) view.findViewById(R.id.tv_profile_title);
            subTitle = (TextView) view.findViewById(R.id.tv_profile_subtitle);
            massageView = (TextView) view.findViewById(R.id.tv_profile_message);
            cv_message = (CardView) view.findViewById(R.id.cv_message);
            profileLL = (LinearLayout) view.findViewById(R.id.profileLL);
        }
    }

    public class ProfileSectionTypeViewHolder extends RecyclerView.ViewHolder {

        TextView sectionName;
        TextView sectionBtn;
        ImageView toolTipImage;
        RelativeLayout parentRL;

        ProfileSectionTypeViewHolder(View view) {
            super(view);
            sectionName = (TextView) view.findViewById(R.id.tv_section_name);
            sectionBtn = (TextView) view.findViewById(R.id.tv_sectionBtn);
            toolTipImage = (ImageView) view.findViewById(R.id.iv_tool_tip);
            parentRL = (RelativeLayout) view.findViewById(R.id.parentRL);
        }

        /**
         * Sets the description on the whole row, so talkback reads the row as one unit.
         */
        public void setListContentDesc(String contentDesc){
            itemView.setContentDescription(contentDesc);
        }

        public void setTooltipContentDesc(String contentDesc){
            toolTipImage.setContentDescription(contentDesc);
        }

        public void setsectionBtnContentDesc(String contentDesc){
            sectionBtn.setContentDescription(contentDesc);

        }
    }

    /**
     * The count is stored apart from the list and is never derived from its size.
     */
    public class CitiFilteredResults{
        private int count;
        private List<CitiRecyclerItem> citiRecyclerItemList;

        public CitiFilteredResults(int count, List<CitiRecyclerItem> citiRecyclerItemList) {
            this.count = count;
            this.citiRecyclerItemList = citiRecyclerItemList;
        }

        public List<CitiRecyclerItem> getCitiRecyclerItemList() {
            return citiRecyclerItemList;
        }

        public int getCount() {
            return count;
        }

        public void setCitiRecyclerItemList(List<CitiRecyclerItem> citiRecyclerItemList) {
            this.citiRecyclerItemList = citiRecyclerItemList;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    private void UpdatePaymentListLeftIconViewHolder(PaymentListLeftIconViewHolder viewHolder, int position) {
        CitiRecyclerItem payItem = filteredList.get(position);
        setSection(payItem);

        if(payItem.getHeadline()!=null) {
            viewHolder.headline.setText(payItem.getHeadline());
        }
        // -1 means no left image, and the view is hidden instead of left empty.
        if (payItem.getLeftImg()!=-1){
            viewHolder.leftImg.setImageResource(payItem.getLeftImg());
        } else {
            viewHolder.leftImg.setVisibility(View.GONE);
        }

        // Without a custom icon the row falls back to the right arrow.
        if (payItem.getRightbtnicon() != -1) {
            viewHolder.RightIcon.setImageResource(payItem.getRightbtnicon());
        } else {
            viewHolder.RightIcon.setImageResource(R.drawable.list_right_arrow);
        }
        // Only a positive size changes the icon's padding; 0 or less keeps the layout's padding.
        if(payItem.getPaddingSize() > 0){
            viewHolder.RightIcon.setPadding(payItem.getPaddingSize(),payItem.getPaddingSize(),payItem.getPaddingSize(),payItem.getPaddingSize());
        }
        // The item's content description is applied only while accessibility is enabled.
        if(payItem.getContentDescpText()!=null&& AccessibilityManager.getAccessibilityEnabled()){
            viewHolder.setListContentDesc(payItem.getContentDescpText());}
        setItemViewClickListener(viewHolder, payItem, position);

    }

    private void UpdatePermissionsTextListViewHolder(PermissionsListViewHolder viewHolder, int position) {
        CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getHeadline() != null) {
            viewHolder.headerText.setText(item.getHeadline());
        }
        if (item.getSublineOne() != null) {
            viewHolder.descrpitionText.setText(item.getSublineOne());
        }
        if(item.getContentDescpText()!=null&&AccessibilityManager.getAccessibilityEnabled()){
            viewHolder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(viewHolder, item, position);
    }

    private void UpdateRppDashboardListViewHolder(RppDashboardListViewHolder viewHolder, int position) {
        CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getHeadline() != null) {
            viewHolder.headerText.setText(item.getHeadline());
        }
        if (item.getSublineOne() != null) {
            viewHolder.descrpitionText.setText(item.getSublineOne());
        }
        if(item.getContentDescpText()!=null&&AccessibilityManager.getAccessibilityEnabled()){
            viewHolder.setListContentDesc(item.getContentDescpText());
        }
        setItemViewClickListener(viewHolder, item, position);
    }

    /**
     * Headline in the light face, subline in the regular face, joined with no separator. Both
     * empty gives an empty builder; any exception gives null.
     */
    private SpannableStringBuilder getSpannableTextFor(CitiRecyclerItem _item) {
        try {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!StringUtils.isNullOrEmpty(_item.getHeadline())) {
                SpannableString str2 = new SpannableString(_item.getHeadline());
                str2.setSpan(new CustomTypefaceSpan(interstatelight), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(str2);
            }
            if (!StringUtils.isNullOrEmpty(_item.getSublineOne())) {
                SpannableString str2 = new SpannableString(_item.getSublineOne());
                str2.setSpan(new CustomTypefaceSpan(interstateregular), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // -1 means no subline color; any other value is a color resource id, not a color.
                if(_item.getSubineColor()!=-1) {
                    str2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, _item.getSubineColor())), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(str2);
            }
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resolves a theme attribute to the resource id it points at, not to a color value; -1 when
     * the attribute has no resource. The array is recycled because TypedArray instances are
     * pooled.
     */
    private int getThemeBasedColor(int resId) {
        TypedArray typedArray;
        int[] attribute = new int[]{resId};
        int color = -1;
        typedArray = context.obtainStyledAttributes(attribute);
        color = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        return color;
    }

    /**
     * Both faces must be loaded before getSpannableTextFor builds text, or its spans get null
     * typefaces.
     */
    private void initFonts() {
        interstateregular = ResourcesCompat.getFont(context, R.font.interstateregular);
        interstatelight = ResourcesCompat.getFont(context, R.font.interstatelight);
    }

    private void onPayeeItemClicked(CitiRecyclerItem payItem, PayeeInformationViewHolder viewHolder, int position, View view) {

        // Any click on another item clears the previous item's loading flag, whether or not
        // multi-selection is on.
        if (lastCitiRecyclerItem != null && lastCitiRecyclerItem != payItem) {
            lastCitiRecyclerItem.setLoading(false);
            notifyDataSetChanged();
        }

        // Selection is cleared only when the clicked item is single-select, so multi-selection
        // rows keep earlier picks. notifyDataSetChanged redraws every row so the changed flags
        // show.
        if (lastCitiRecyclerItem != null && !payItem.isMultiSelection() && lastCitiRecyclerItem != payItem) {
            lastCitiRecyclerItem.setSelected(false);
            notifyDataSetChanged();
        }

        // Recorded after the checks above, so the next click compares against this item.
        lastCitiRecyclerItem = payItem;

        if (citiRecyclerViewClickListener != null)
            citiRecyclerViewClickListener.onCellClicked(viewHolder, viewHolder.detailsLL, position, (CitiRecyclerDataItem) payItem);
    }

    private void onBeneficiaryViewClicked(BeneficiaryViewHolder viewHolder, int position, CitiRecyclerItem payItem, View view) {
        citispannableclicklistener.onspannableClicked(viewHolder.spannableview, position, payItem);
    }

    /**
     * Clears the previous item's loading and selection like a cell click but does not record this
     * item as the last one clicked.
     */
    private void onPayeeInfoIconClicked(CitiRecyclerItem payItem, PayeeInformationViewHolder viewHolder, int position, View view) {

        if (lastCitiRecyclerItem != null && lastCitiRecyclerItem != payItem) {
            lastCitiRecyclerItem.setLoading(false);
            notifyDataSetChanged();
        }

        if (lastCitiRecyclerItem != null && !payItem.isMultiSelection() && lastCitiRecyclerItem != payItem) {
            lastCitiRecyclerItem.setSelected(false);
            notifyDataSetChanged();
        }

        if (citiInfoBtnClickListener != null)
            citiInfoBtnClickListener.onInfoClicked(viewHolder.iconLL, position, payItem);
    }

    private void onProfileSectionButtonClicked(ProfileSectionTypeViewHolder viewHolder, int position, CitiRecyclerItem payItem, View view) {

        citiSectionBtnClickListener.onSectionClicked(viewHolder.sectionBtn, position, payItem);
    }

    private void onProfileSectionTooltipClicked(ProfileSectionTypeViewHolder viewHolder, int position, CitiRecyclerItem profileItem, View view) {
        citiTooltipBtnClickListener.onTooltipClicked(viewHolder.toolTipImage, position, profileItem);
    }

    private void onCardsWithSublineLinkClicked(CardsWithSublineTypeViewHolder viewHolder, int position, CitiRecyclerItem profileItem, View view) {
        citiProfileLinkBtnClickListener.onLinkClicked(viewHolder.sublink, position, profileItem);
    }

    // A release over the trailing drawable of the sub-section name opens the tooltip.
    private boolean onSubSectionTouched(SubSectionTooltipTypeViewHolder viewHolder, int position, CitiRecyclerItem profileItem,
                                        View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The right edge minus the total right padding marks where the trailing drawable
            // starts. With a right edge of 600 and a total right padding of 80, a release at x 520
            // or more opens the tooltip.
            if (motionEvent.getRawX() >= (viewHolder.subSectionName.getRight() - viewHolder.subSectionName.getTotalPaddingRight())){

                citiTooltipBtnClickListener.onTooltipClicked(viewHolder.subSectionName, position, profileItem);
                return true;
            }
        }
        return true;
    }


    private static void applyProfileTitleWeights(ProfileViewHolder holder) {
        LinearLayout.LayoutParams tvTitleParam = (LinearLayout.LayoutParams) holder.profileTitle.getLayoutParams();
        LinearLayout.LayoutParams tvSubtitleParam = (LinearLayout.LayoutParams) holder.subTitle.getLayoutParams();

        // A subtitle over more than one line gets 7 parts of the width against 3 for the title;
        // otherwise they split 5 and 5. Before the subtitle is laid out its line count is 0, which
        // gives the even split.
        if(holder.subTitle.getLineCount()>1) {
            tvTitleParam.weight = 3;
            tvSubtitleParam.weight = 7;
        } else {
            tvTitleParam.weight = 5;
            tvSubtitleParam.weight = 5;
        }

        // The params are reassigned so the changed weights trigger a new layout.
        holder.profileTitle.setLayoutParams(tvTitleParam);
        holder.subTitle.setLayoutParams(tvSubtitleParam);
    }

    private void setSectionTextSize(View parentView, TextView textView, CitiRecyclerItem _item) {

        // 0 keeps the size from the layout; the single-argument setTextSize reads the value as sp.
        if (_item.getSectionTextSizeInSP() != 0) {
            textView.setTextSize(_item.getSectionTextSizeInSP());
        }
    }

    /**
     * A null bar is skipped; the color filter tints the indeterminate spinner with SRC_IN.
     */
    private void setColorTo(ProgressBar progress) {

        if (progress != null)
            progress.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, rightLodingIconColor),
                    PorterDuff.Mode.SRC_IN));
    }

    /**
     * The text appearance can reset the text color, so the selected or unselected color is applied
     * again last to win over it.
     */
    private void setItemColor(View parentView, TextView textView, CitiRecyclerItem _item) {
        if (_item.getTextColor() != -1) {
            textView.setTextColor(ContextCompat.getColor(parentView.getContext(), _item.getTextColor()));
        }
        if (_item.getBgColor() != -1) {
            parentView.setBackgroundColor(ContextCompat.getColor(parentView.getContext(), _item.getBgColor()));
        }
        if(_item.getHeadlineStyle()!=-1){
            textView.setTextAppearance(_item.getHeadlineStyle());
        }

        // A -1 color in either branch leaves whatever color the text appearance set.
        if (_item.isSelected()) {
            if (_item.getHeadLineSelectedTextColor() != -1)
                textView.setTextColor(ContextCompat.getColor(parentView.getContext(), _item.getHeadLineSelectedTextColor()));
        } else {
            if (_item.getTextColor() != -1)
                textView.setTextColor(ContextCompat.getColor(parentView.getContext(), _item.getTextColor()));
        }
    }

    private void setItemViewClickListener(CitiBaseViewHolder holder, CitiRecyclerItem item, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rules as a payee click: loading always cleared on another item, selection
                // only for single-select items.
                if (lastCitiRecyclerItem != null && lastCitiRecyclerItem != item) {
                    lastCitiRecyclerItem.setLoading(false);
                    notifyDataSetChanged();
                }

                if (lastCitiRecyclerItem != null && !item.isMultiSelection() && lastCitiRecyclerItem != item) {
                    lastCitiRecyclerItem.setSelected(false);
                    notifyDataSetChanged();
                }

                lastCitiRecyclerItem = item;

                // The item and position are fixed when the row is bound; the cast requires every
                // clickable item to be a CitiRecyclerDataItem.
                if (citiRecyclerViewClickListener != null)
                    citiRecyclerViewClickListener.onCellClicked(holder, holder.itemView, position, (CitiRecyclerDataItem) item);
            }
        });
    }

    // Items without a section of their own fall into the current section.
    private void setSection(CitiRecyclerItem item) {
        // An empty name and the NOT_A_SECTION_ITEM marker, in any case, count as having no
        // section.
        if (item.getSectionName() == null || item.getSectionName().equals("") || item.getSectionName().equalsIgnoreCase("NOT_A_SECTION_ITEM"))
            item.setSectionName(currentSection);
    }

}
