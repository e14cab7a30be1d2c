/*
 * Binds a Category into an expandable group header that shows its name and amount, with an arrow
 * image that switches between down and up as the group collapses or expands. When the category has
 * non-empty text for the chip view, the chip is shown and the shared parent layout gets fixed
 * margins and vertical orientation; otherwise the chip is hidden. The bound category is stored so
 * callers can read it back.
 */
package com.renvetro.mobile.framework.ui.views.list.comp;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.model.Category;
import com.renvetro.mobile.framework.ui.views.list.core.viewholders.GroupViewHolder;

public class CategoryViewHolder extends GroupViewHolder {

    private TextView categoryAmountField;

    private TextView categoryNameText;

    private ChipView gwNewTextChipView;

    private ImageView arrow;

    private LinearLayout parentLL;

    private Category category;

    public CategoryViewHolder(View itemView, LinearLayout parentLL) {
        super(itemView);

        categoryNameText = itemView.findViewById(AppResources.ViewIds.categoryNameText);
        categoryAmountField = itemView.findViewById(AppResources.ViewIds.categoryAmountField);

        // The amount text shrinks uniformly from 16 sp down to 14 sp in 1 sp steps to fit its
        // width.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(categoryAmountField, 14, 16, 1, TypedValue.COMPLEX_UNIT_SP);
        // The chip may be missing from the layout, so attachCategory null-checks it.
        gwNewTextChipView = itemView.findViewById(AppResources.ViewIds.gwNewTextChipView);
        arrow = itemView.findViewById(AppResources.ViewIds.arrow);
        this.parentLL = parentLL;
    }

    @Override
    public void collapse() {
        // Only swaps the arrow image; nothing is animated.
        animateCollapse();
    }

    @Override
    public void expand() {
        animateExpand();
    }

    private void animateCollapse() {
        arrow.setImageResource(AppResources.drawable.arrow_down);
    }

    private void animateExpand() {
        arrow.setImageResource(AppResources.drawable.arrow_up);
    }

    public void attachCategory(Category category){

        this.category = category;

        setCategoryNameText(category.getCategoryName());

        setCategoryAmountField(category.getCategoryAmount());

        // getGwText must not return null, since toString is called on it before the empty check.
        if(gwNewTextChipView != null&& !StringUtils.isNullOrEmpty(category.getGwText().toString())){
            gwNewTextChipView.setTextCharSequence(category.getGwText());
            gwNewTextChipView.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Margins are 15 dp on the sides and 20 dp on top and bottom, e.g. 45 and 60 px at
                // density 3.0.
                final float scale = parentLL.getContext().getResources().getDisplayMetrics().density;
                params.setMargins((int) (15 * scale), (int) (20 * scale), (int) (15 * scale), (int) (20 * scale));
                parentLL.setLayoutParams(params);
                parentLL.setOrientation(LinearLayout.VERTICAL);

        } else if (gwNewTextChipView != null) {

            // Null or empty chip text hides the chip.
            gwNewTextChipView.setVisibility(View.GONE);
        }
    }

    public void setCategoryAmountField(String amount) {
        categoryAmountField.setText(amount);
    }

    public void setCategoryNameText(String name) {
        categoryNameText.setText(name);
    }

    /**
     * Null until attachCategory has been called.
     */
    public Category getCategory() {
        return category;
    }
}
