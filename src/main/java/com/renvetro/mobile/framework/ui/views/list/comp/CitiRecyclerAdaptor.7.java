package com.renvetro.mobile.framework.ui.views.list.comp;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiSectionBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiToolTipBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import java.util.List;

// Binding code for the payee, payee-type and profile-section rows: text with search
// highlighting, backgrounds, icons, click handling and accessibility descriptions.
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    /**
     * Every bind method reads its row from this list by adapter position.
     */
    private List<CitiRecyclerItem> filteredList;
    private CitiRecyclerItem lastCitiRecyclerItem;
    /**
     * Starts empty so that trim() works before any search is set. Empty means no highlighting.
     */
    private String searchText = "";

    // Section Viewholder
  public class ProfileSectionTypeViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName;
        TextView sectionBtn;
        ImageView toolTipImage;
        RelativeLayout parentRL;

        ProfileSectionTypeViewHolder(View view) {
            super(view);
            sectionName = view.findViewById(AppResources.ViewIds.tv_section_name);
            sectionBtn = view.findViewById(AppResources.ViewIds.tv_sectionBtn);
            toolTipImage = view.findViewById(AppResources.ViewIds.iv_tool_tip);
            parentRL = view.findViewById(AppResources.ViewIds.parentRL);
        }

        /**
         * Sets the description on the whole row view, not on a child.
         */
        public void setListContentDesc(String detailDescStr) {
            itemView.setContentDescription(detailDescStr);
        }

        public void setTooltipContentDesc(String tooltipContentDesc) {
            toolTipImage.setContentDescription(tooltipContentDesc);
        }


        /**
         * Targets the section button view only.
         */
        public void setsectionBtnContentDesc(String sectionBtnContentDesc) {
            sectionBtn.setContentDescription(sectionBtnContentDesc);
        }

    }
    CitiSectionBtnClickListener citiSectionBtnClickListener;
    CitiToolTipBtnClickListener citiTooltipBtnClickListener;


    /**
     * Binds a section header row: name, tooltip icon, action button, click handlers and
     * accessibility.
     */
    private void updateProfileSectionViewHolder(ProfileSectionTypeViewHolder holder, final int position) {
        final CitiRecyclerItem citiRecyclerItem = filteredList.get(position);
        // When the section name is null, none of the name, tooltip or button views are updated in
        // this block.
        if (citiRecyclerItem.getSectionName() != null) {
            if (citiRecyclerItem.getSectionName() != null && !citiRecyclerItem.getSectionName().equals("")) {
                holder.sectionName.setText(citiRecyclerItem.getSectionName());
                // A size of 0 keeps the size set by the layout.
                if (citiRecyclerItem.getSectionTextSizeInSP() != 0) {
                    holder.sectionName.setTextSize(citiRecyclerItem.getSectionTextSizeInSP());
                }
                DisplayUtils.setExactMetrics(context, holder.sectionName, 13, 20);
                // A negative color value keeps the existing text color.
                if (citiRecyclerItem.getSectionNameColor() >= 0) {
                    holder.sectionName.setTextColor(citiRecyclerItem.getSectionNameColor());
                }
                holder.sectionName.setVisibility(View.VISIBLE);

            } else {
                holder.sectionName.setVisibility(View.GONE);
            }

            // The tooltip is shown only for a positive image resource id.
            if (citiRecyclerItem.getToolTipImage() > 0) {
                holder.toolTipImage.setImageResource(citiRecyclerItem.getToolTipImage());
                holder.toolTipImage.setVisibility(View.VISIBLE);
            } else {
                holder.toolTipImage.setVisibility(View.GONE);
            }

            if (citiRecyclerItem.getSectionBtn() != null && !citiRecyclerItem.getSectionBtn().equals("")) {
                holder.sectionBtn.setText(citiRecyclerItem.getSectionBtn());
                holder.sectionBtn.setVisibility(View.VISIBLE);
                // A negative color value falls back to citi_gold_dark.
                if (citiRecyclerItem.getSectionBtnColor() >= 0) {
                    holder.sectionBtn.setTextColor(citiRecyclerItem.getSectionBtnColor());
                } else {
                    holder.sectionBtn.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), AppResources.color.citi_gold_dark));
                }
            } else {
                holder.sectionBtn.setVisibility(View.GONE);
            }
            setSectionTextSize(holder.itemView, holder.sectionName, citiRecyclerItem);
        }

        // Click handlers are attached only when a listener is set. They report the position and
        // item captured at this bind.
        if (citiSectionBtnClickListener != null) {
            holder.sectionBtn.setOnClickListener(view -> {
                view.startAnimation(animation);
                citiSectionBtnClickListener.onSectionBtnClickListener(view, holder, position, citiRecyclerItem);
            });
        }

        if (citiTooltipBtnClickListener != null) {
            holder.toolTipImage.setOnClickListener(view -> {
                view.startAnimation(animation);
                citiTooltipBtnClickListener.onToolTipBtnClickListener(view, holder, position, citiRecyclerItem);
            });
        }

        // Content descriptions are applied only while accessibility is enabled and the text is
        // non-empty. This one covers the whole row.
        if (!TextUtils.isEmpty(citiRecyclerItem.getContentDescpText()) && AccessibilityManager.getAccessibilityEnabled())
            holder.setListContentDesc(citiRecyclerItem.getContentDescpText());

        if (!TextUtils.isEmpty(citiRecyclerItem.getToolTipDescpText())&& AccessibilityManager.getAccessibilityEnabled()) {
            holder.setTooltipContentDesc(citiRecyclerItem.getToolTipDescpText());
        }
        if (!TextUtils.isEmpty(citiRecyclerItem.getSecBtncontentDescpText())&& AccessibilityManager.getAccessibilityEnabled()) {
            holder.setsectionBtnContentDesc(citiRecyclerItem.getSecBtncontentDescpText());
        }

        // For rows with children, the parent layout is taken out of accessibility and focus while
        // accessibility is enabled.
        if( citiRecyclerItem.isShowChild() && AccessibilityManager.getAccessibilityEnabled()) {
            holder.parentRL.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            holder.parentRL.setFocusable(false);
        }


    }


    /**
     * Binds a payee information row: highlighted headline and first subline, initial badge, info
     * icon, loading state and descriptions.
     */
    private void updatePayeeInfoViewHolder(PayeeInformationViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);

        setSection(item);
        // -1 means no background override, and the layout's own background is kept.
        if (item.getBgdrawable() != -1) {
            holder.innerFL.setBackgroundResource(item.getBgdrawable());
        }
        // A null headline leaves the headline view untouched. Blank or whitespace-only search text
        // shows the headline without highlighting.
        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanRange = new SpannableStringBuilder(item.getHeadline());
                    // Each pass finds the next match from startPos + 1, so overlapping matches are
                    // all bolded. For example, headline "aaa" with search "aa" gets spans at 0–2
                    // and 1–3. The search is trimmed and both sides are lower-cased, so " Ab "
                    // bolds "ab" and "AB" alike. Offsets found in the lower-cased copy are applied
                    // to the original text.
                    while (startPos > -1) {
                        // Each match needs its own span instance. Passing an already attached span
                        // to setSpan moves it to the new range instead of adding a second one.
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                    holder.headline.setText(spanRange);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());

            }
        }

        SpannableStringBuilder spanRange = null;
        // spanRange stays null only for a null subline, which hides the line. An empty string
        // still leaves the line visible.
        if (item.getSublineOne() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getSublineOne().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    spanRange = new SpannableStringBuilder(item.getSublineOne());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                } else {
                    spanRange = new SpannableStringBuilder(item.getSublineOne());
                }
            } else {
                spanRange = new SpannableStringBuilder(item.getSublineOne());
            }

        }
        if (spanRange != null) {
            holder.subline_one.setText(spanRange);
            holder.subline_one.setVisibility(View.VISIBLE);
        } else {
            holder.subline_one.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getInitial())) {
            holder.initialTextView.setText(item.getInitial());
            holder.initialFL.setVisibility(View.VISIBLE);
        } else {
            holder.initialFL.setVisibility(View.GONE);
        }
        if (item.getRightbtnicon() != -1) {
            // Clears any color filter left on the icon before the new image is shown, since
            // holders are reused between rows.
            holder.infoIcon.clearColorFilter();
            holder.infoIcon.setImageResource(item.getRightbtnicon());
            holder.infoIcon.setVisibility(View.VISIBLE);
            holder.infoIcon.setOnClickListener(view -> {
                view.startAnimation(animation);
                if (itemInteractionListener != null) {
                    itemInteractionListener.onInfoBtnClick(holder, position, item);
                }
            });
        } else {
            holder.infoIcon.setVisibility(View.GONE);
        }
        // The details area is clickable on every row. The callback runs only if an interaction
        // listener is set at click time.
        holder.detailsLL.setOnClickListener(view -> {
            view.startAnimation(animation);
            if (itemInteractionListener != null) {
                itemInteractionListener.onDetailDescriptionClick(holder, position, item);
            }
        });
        // This runs after the right-icon block, so a loading row always hides the info icon even
        // though the icon was just made visible. Without loading, the icon is visible only when a
        // right icon resource is set.
        if (item.isLoading()) {
            holder.infoIcon.setVisibility(View.GONE);
            holder.showProgress();
        } else {
            if (item.getRightbtnicon() != -1) {
                holder.infoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.infoIcon.setVisibility(View.GONE);
            }
            holder.hideProgress();
        }
        // Unlike the section row, these checks accept empty strings and skip only null.
        if (AccessibilityManager.getAccessibilityEnabled()) {
            if (item.getContentDescpText() != null)
                holder.detailsLL.setContentDescription(item.getContentDescpText());
            if (item.getToolTipDescpText() != null)
                holder.infoIcon.setContentDescription(item.getToolTipDescpText());
        }
    }


    /**
     * Binds a rounded-corner payee-type row. Both sublines are merged into one line, and
     * background, selection tick, progress and click handling are applied.
     */
    private void updatePayeeTypeRoundedCornerViewHolder(PayeeTypeRoundercornerViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);

        // This value is used as a drawable resource id. 0 means none, and then the plain white
        // background is used and the separator is shown.
        if (item.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(item.getCornerRaduis());
        } else {
            holder.parentLayout.setBackgroundResource(AppResources.drawable.white_list);
            holder.separator.setVisibility(View.VISIBLE);

        }


        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanRange = new SpannableStringBuilder(item.getHeadline());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                    holder.headline.setText(spanRange);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());

            }
        }

        SpannableStringBuilder spanRange = null;
        SpannableStringBuilder spanRange1 = null;


        if (item.getSublineOne() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getSublineOne().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    spanRange1 = new SpannableStringBuilder(item.getSublineOne());
                    while (startPos > -1) {
                        spanRange1.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                } else {
                    spanRange1 = new SpannableStringBuilder(item.getSublineOne());
                }
            } else {
                spanRange1 = new SpannableStringBuilder(item.getSublineOne());
            }

        }

        if (item.getSublineTwo() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getSublineTwo().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getSublineTwo().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    spanRange = new SpannableStringBuilder(item.getSublineTwo());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getSublineTwo().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                } else {
                    spanRange = new SpannableStringBuilder(item.getSublineTwo());
                }
            } else {
                spanRange = new SpannableStringBuilder(item.getSublineTwo());
            }

        }


        if (spanRange1 != null && spanRange != null) {
            // When both sublines exist they share one line, for example "Savings" and "1234" show
            // as "Savings | 1234". TextUtils.concat keeps the bold spans of each part. When only
            // one exists it is shown alone, and when neither exists the line is hidden.
            holder.subline_one.setText(TextUtils.concat(spanRange1, " | ", spanRange));
            holder.subline_one.setVisibility(View.VISIBLE);
        } else if (spanRange1 != null) {
            holder.subline_one.setText(spanRange1);
            holder.subline_one.setVisibility(View.VISIBLE);
        } else if (spanRange != null) {
            holder.subline_one.setText(spanRange);
            holder.subline_one.setVisibility(View.VISIBLE);
        } else {
            holder.subline_one.setVisibility(View.GONE);
        }

        if (item.getBgdrawable() != -1) {
            // getAccountType() must not be null here, or this call throws. The comparison ignores
            // case. Only overseas accounts show the overseas image. The other types differ only in
            // the default background used when no background drawable is set.
            if (item.getAccountType().equalsIgnoreCase("OVERSEAS_ACCOUNT")) {

                holder.overseaseImage.setVisibility(View.VISIBLE);
                holder.innerFL.setBackgroundResource(item.getBgdrawable());

            } else {

                if (item.getAccountType().equalsIgnoreCase("BILLPAYEE")) {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackgroundResource(item.getBgdrawable());
                } else {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackgroundResource(item.getBgdrawable());
                }
            }
        } else {
            // With no background drawable (-1), the background follows the account type. In this
            // method a bill payee gets the same background as an ordinary payee.
            if (item.getAccountType().equalsIgnoreCase("OVERSEAS_ACCOUNT")) {
                holder.overseaseImage.setVisibility(View.VISIBLE);
                holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_oversease_payee_initialbg));
            } else {
                if (item.getAccountType().equalsIgnoreCase("BILLPAYEE")) {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_payee_initialbg));
                } else {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_payee_initialbg));
                }

            }

        }
        if (item.getInitial() != null && !item.getInitial().isEmpty()) {
            holder.initialTextView.setText(item.getInitial());
            holder.initialFL.setVisibility(View.VISIBLE);
        } else {
            holder.initialFL.setVisibility(View.GONE);
        }

        // mark the selected item
        if (item.isSelected()) {
            holder.showTickeIcon();
            // Only rows actually bound are seen here, so this records the most recently bound
            // selected item. A selected item whose row was never bound is not recorded.
            lastCitiRecyclerItem = item;
        } else {
            holder.hideTickIcon();
        }
        if (item.isLoading()) {
            holder.showProgress();
            // Draws the progress bar above its siblings so the row's other views do not cover it.
            holder.progressBar.bringToFront();

        } else {
            holder.hideProgress();
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled())
            holder.setListContentDesc(item.getContentDescpText());

        // The payee type label is hidden when empty or null.
        if (!TextUtils.isEmpty(item.getPayeeType())) {
            holder.payeeTypeTextView.setText(item.getPayeeType());
            holder.payeeTypeTextView.setVisibility(View.VISIBLE);
        } else {
            holder.payeeTypeTextView.setVisibility(View.GONE);
        }


        setItemViewClickListener(holder, item, position);
    }

    /**
     * Binds a payee-type row. It works like the rounded-corner variant, but has no corner
     * background and no payee type label, and it has separate bill payee and red packet defaults.
     */
    private void updatePayeeTypeViewHolder(PayeeTypeViewHolder holder, final int position) {
        final CitiRecyclerItem item = filteredList.get(position);
        setSection(item);
        if (item.getHeadline() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder spanRange = new SpannableStringBuilder(item.getHeadline());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                    holder.headline.setText(spanRange);
                } else {
                    holder.headline.setText(item.getHeadline());
                }
            } else {
                holder.headline.setText(item.getHeadline());

            }
        }

        SpannableStringBuilder spanRange = null;
        SpannableStringBuilder spanRange1 = null;


        if (item.getSublineOne() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getSublineOne().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    spanRange1 = new SpannableStringBuilder(item.getSublineOne());
                    while (startPos > -1) {
                        spanRange1.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getSublineOne().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                } else {
                    spanRange1 = new SpannableStringBuilder(item.getSublineOne());
                }
            } else {
                spanRange1 = new SpannableStringBuilder(item.getSublineOne());
            }

        }
        if (item.getSublineTwo() != null) {
            if (searchText.trim().length() > 0) {
                if (item.getSublineTwo().toLowerCase().contains(searchText.trim().toLowerCase())) {
                    int startPos = item.getSublineTwo().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    spanRange = new SpannableStringBuilder(item.getSublineTwo());
                    while (startPos > -1) {
                        spanRange.setSpan(new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(),
                                AppResources.font.interstatebold)), startPos, startPos + searchText.trim().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        startPos = item.getSublineTwo().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);
                    }
                } else {
                    spanRange = new SpannableStringBuilder(item.getSublineTwo());
                }
            } else {
                spanRange = new SpannableStringBuilder(item.getSublineTwo());
            }

        }


        if (spanRange1 != null && spanRange != null) {
            holder.subline_one.setText(TextUtils.concat(spanRange1, " | ", spanRange));
            holder.subline_one.setVisibility(View.VISIBLE);
        } else if (spanRange1 != null) {
            holder.subline_one.setText(spanRange1);
            holder.subline_one.setVisibility(View.VISIBLE);
        } else if (spanRange != null) {
            holder.subline_one.setText(spanRange);
            holder.subline_one.setVisibility(View.VISIBLE);
        } else {
            holder.subline_one.setVisibility(View.GONE);
        }

        if (item.getBgdrawable() != -1) {
            if (item.getAccountType().equalsIgnoreCase("OVERSEAS_ACCOUNT")) {

                holder.overseaseImage.setVisibility(View.VISIBLE);
                holder.innerFL.setBackgroundResource(item.getBgdrawable());

            } else {

                if (item.getAccountType().equalsIgnoreCase("BILLPAYEE")) {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackgroundResource(item.getBgdrawable());
                } else {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackgroundResource(item.getBgdrawable());
                }
            }
        } else {
            // Unlike the rounded-corner variant, bill payees and red packets each get their own
            // default background here.
            if (item.getAccountType().equalsIgnoreCase("OVERSEAS_ACCOUNT")) {
                holder.overseaseImage.setVisibility(View.VISIBLE);
                holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_oversease_payee_initialbg));
            } else {
                if (item.getAccountType().equalsIgnoreCase("BILLPAYEE")) {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_billpayee_initialbg));
                } else if (item.getAccountType().equalsIgnoreCase("REDPACKET")) {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_billpayee_initialbg_redpacket));
                } else {
                    holder.overseaseImage.setVisibility(View.GONE);
                    holder.innerFL.setBackground(ContextCompat.getDrawable(this.context, AppResources.drawable.citi_list_payee_initialbg));
                }

            }

        }
        if (item.getInitial() != null && !item.getInitial().isEmpty()) {
            holder.initialTextView.setText(item.getInitial());
            holder.initialFL.setVisibility(View.VISIBLE);
        } else {
            holder.initialFL.setVisibility(View.GONE);
        }

        // mark the selected item
        if (item.isSelected()) {
            holder.showTickeIcon();
            lastCitiRecyclerItem = item;
        } else {
            holder.hideTickIcon();
        }
        if (item.isLoading()) {
            holder.showProgress();
            holder.progressBar.bringToFront();

        } else {
            holder.hideProgress();
        }

        if (item.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled())
            holder.setListContentDesc(item.getContentDescpText());


        setItemViewClickListener(holder, item, position);
    }


}
