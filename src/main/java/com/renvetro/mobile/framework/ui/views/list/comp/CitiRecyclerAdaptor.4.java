package com.renvetro.mobile.framework.ui.views.list.comp;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiProfileLinkBtnClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import java.util.List;

// Binds card-style items to their view holders, covering headline and subline highlighting,
// icons, status flags and click wiring.
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    CitiProfileLinkBtnClickListener citiProfileLinkBtnClickListener;
    private CitiRecyclerItem lastCitiRecyclerItem;
    /**
     * Starts empty so that binds before any filter is set skip highlighting instead of calling
     * trim on null.
     */
    private String searchText = "";
    private List<CitiRecyclerItem> filteredList;

    private Typeface interstatelight;
    private Typeface interstateregular;

    /**
     * Binds a cards-at-top row: highlighted headline, amount and date sublines, card image, credit
     * card pill and content description.
     */
    private void updateCardsAtTopTypeViewHolder(final CardsAtTopTypeViewHolder holder, final int itemPosition) {

        CitiRecyclerItem cardsItem = filteredList.get(itemPosition);
        setSection(cardsItem);
        if (cardsItem.getHeadline() != null) {

            // Search text is trimmed before use, so a blank or whitespace-only filter shows the
            // headline without highlighting.
            if(searchText.trim().length() > 0) {
                if (cardsItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())) {

                    // Matching runs on a lowercased copy while the spans go on the original
                    // headline, so offsets found in the lowercased string are used directly as
                    // positions in the original.
                    int startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());

                    // Matched headlines are built from the raw string with no HTML parsing.
                    // Html.fromHtml is applied only when the search is blank or finds no match.
                    SpannableStringBuilder str = new SpannableStringBuilder(cardsItem.getHeadline());

                    // Bold every case-insensitive match of the search text
                    while (startPos > -1) {

                        CustomTypefaceSpan type1 = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));

                        // The span length comes from the trimmed search text, the same string used
                        // for indexOf. With search " card " and headline "Card card", the bold
                        // ranges are 0..4 and 5..9.
                        str.setSpan(type1, startPos, startPos + searchText.trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        // Searching again from startPos + 1 rather than from the end of the match
                        // gives overlapping matches their own spans. For headline "aaa" and search
                        // "aa", this bolds 0..2 and 1..3.
                        startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos + 1);

                    }

                    holder.headline.setText(str);

                } else {

                    holder.headline.setText(Html.fromHtml(cardsItem.getHeadline(), Html.FROM_HTML_MODE_LEGACY));

                }
            } else {
                holder.headline.setText(Html.fromHtml(cardsItem.getHeadline(), Html.FROM_HTML_MODE_LEGACY));
            }
        }

        if (cardsItem.getSublineOne() != null) {

            holder.sublineOne.setText(cardsItem.getSublineOne());

        }
        // An empty subline two is treated like a missing one and hides its view.
        if (cardsItem.getSublineTwo() != null && !cardsItem.getSublineTwo().equals("")) {

            holder.sublineTwo.setText(cardsItem.getSublineTwo());

        } else {
            holder.sublineTwo.setVisibility(View.GONE);
        }


        if (!StringUtils.isNullOrEmpty(cardsItem.getSublineOneAmount())) {
            holder.sublineOneAmount.setText(cardsItem.getSublineOneAmount());
        }
        if (!StringUtils.isNullOrEmpty(cardsItem.getSublineTwoDate())) {
            holder.sublineTwoDate.setText(cardsItem.getSublineTwoDate());
        }else{
            holder.sublineTwoDate.setVisibility(View.GONE);
        }

        // -1 marks "no image"; any other value is passed to setImageResource as a drawable
        // resource id.
        if (cardsItem.getCardsImg() != -1) {
            holder.img_cards.setImageResource(cardsItem.getCardsImg());
        } else {
            holder.img_cards.setVisibility(View.GONE);
        }
        if(cardsItem.getCreditcardPillText() != null){
            holder.cerditcardpill.setText(cardsItem.getCreditcardPillText());
            // Both visibility states are set explicitly, so a recycled holder does not keep the
            // pill from a previous item.
            holder.cerditcardpill.setVisibility(View.VISIBLE);
        }
        else{
            holder.cerditcardpill.setVisibility(View.GONE);
        }

        // The content description is applied only while accessibility is enabled, and only when
        // the item provides one.
        if(cardsItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()) {

            holder.setListContentDesc(cardsItem.getContentDescpText());
        }

        setItemViewClickListener(holder, cardsItem, itemPosition);
    }

    /**
     * Holder for plain card rows, with card and country images plus the inherited tick and
     * progress views.
     */
    public class CardsTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        ImageView img_cards, img_country;

        CardsTypeViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(R.id.headline);
            subline_one = (TextView) view.findViewById(R.id.cardsSubline);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            contact_tick = (ImageView) view.findViewById(R.id.contact_tick);
            img_cards = (ImageView) view.findViewById(R.id.img_cards);
            img_country = (ImageView) view.findViewById(R.id.img_country);
            // The tick and progress views are looked up before the shared styles are applied to
            // them.
            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    /**
     * Binds a plain card row. Subline one and two are joined into one text view, with optional
     * emphasis on the amount.
     */
    private void updateCardsTypeViewHolder(final CardsTypeViewHolder holder, final int itemPosition) {

        CitiRecyclerItem cardsItem = filteredList.get(itemPosition);
        setSection(cardsItem);
        if (cardsItem.getHeadline() != null) {
            if(searchText.trim().length() > 0){

                if(cardsItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())){
                    int startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder str = new SpannableStringBuilder(cardsItem.getHeadline());

                    // Bold every case-insensitive match of the search text
                    while(startPos>-1){

                        CustomTypefaceSpan type1 = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));

                        str.setSpan(type1, startPos,
                                startPos + searchText.trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos+1);
                    }

                    holder.headline.setText(str);
                }else{
                    holder.headline.setText(cardsItem.getHeadline());
                }
            }else{
                holder.headline.setText(cardsItem.getHeadline());
            }
        }

        if (cardsItem.getSublineOne() != null) {
            String sublineText = cardsItem.getSublineOne();

            if (cardsItem.getSublineTwo() != null && !cardsItem.getSublineTwo().equals("")) {
                // Subline two is appended after a single space, so the amount may sit in either
                // part of the joined text.
                sublineText = sublineText + " " + cardsItem.getSublineTwo();
            }

            if(!StringUtils.isNullOrEmpty(cardsItem.getAmountInSubline())){

                SpannableString styledText = new SpannableString(sublineText);

                styledText.setSpan(new CustomTypefaceSpan(interstatelight), 0, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Light covers the whole line first, then regular is layered over the first
                // occurrence of the amount found by indexOf. "Due 50.00 today" with amount "50.00"
                // gets regular on 4..9. The amount has to occur in the joined subline text for
                // this range to be a valid span position.
                styledText.setSpan(new CustomTypefaceSpan(interstateregular), sublineText.indexOf(cardsItem.getAmountInSubline()), sublineText.indexOf(cardsItem.getAmountInSubline()) + cardsItem.getAmountInSubline().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.subline_one.setText(styledText);

            } else {
                holder.subline_one.setText(sublineText);
            }

            holder.subline_one.setVisibility(View.VISIBLE);

        }
        if (cardsItem.getCardsImg() != -1) {
            holder.img_cards.setImageResource(cardsItem.getCardsImg());
        } else {
            holder.img_cards.setVisibility(View.GONE);
        }
        if (cardsItem.getCountryImg() != -1) {
            holder.img_country.setImageResource(cardsItem.getCountryImg());
        } else {
            holder.img_country.setVisibility(View.GONE);
        }

        if(cardsItem.isSelected()){
            holder.showTickeIcon();
            // The most recently bound selected item is remembered, so when several items are
            // selected the one bound last wins.
            lastCitiRecyclerItem = cardsItem;
        }else {
            holder.hideTickIcon();
        }

        if(cardsItem.isLoading()){
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if(cardsItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()){

            holder.setListContentDesc(cardsItem.getContentDescpText());

        }

        setItemViewClickListener(holder, cardsItem, itemPosition);
    }

    /**
     * Same binding as the plain card row, plus a background chosen from the item's corner value
     * and an optional unselected indicator.
     */
    private void updateCardsTypeViewHolderRoundedCorner(final CardsTypeViewHolderRoundedCorner holder, final int itemPosition) {
        CitiRecyclerItem cardsItem = filteredList.get(itemPosition);
        setSection(cardsItem);

        // 0 means no custom background; any other value is used as a drawable resource id. The
        // default white background is paired with a visible separator.
        if(cardsItem.getCornerRaduis() != 0) {
            holder.parentLayout.setBackgroundResource(cardsItem.getCornerRaduis());

        }
        else
        {
            holder.parentLayout.setBackgroundResource(R.drawable.white_list);
            holder.separator.setVisibility(View.VISIBLE);
        }

        if(cardsItem.getRightIconType()!= null && !cardsItem.getRightIconType().equals("")) {

            // Only "Y", in any letter case, reveals the unselected indicator; other values leave
            // it as it was.
            if (cardsItem.getRightIconType().equalsIgnoreCase("Y")){
                holder.unselected.setVisibility(View.VISIBLE);
            }
        }

        if (cardsItem.getHeadline() != null) {
            if(searchText.trim().length() > 0){

                if(cardsItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())){
                    int startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());
                    SpannableStringBuilder str = new SpannableStringBuilder(cardsItem.getHeadline());

                    // Bold every case-insensitive match of the search text
                    while(startPos>-1){

                        CustomTypefaceSpan type1 = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));

                        str.setSpan(type1, startPos,
                                startPos + searchText.trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos+1);
                    }

                    holder.headline.setText(str);
                }else{
                    holder.headline.setText(cardsItem.getHeadline());
                }
            }else{
                holder.headline.setText(cardsItem.getHeadline());
            }
        }

        if (cardsItem.getSublineOne() != null) {
            String sublineText = cardsItem.getSublineOne();

            if (cardsItem.getSublineTwo() != null && !cardsItem.getSublineTwo().equals("")) {
                sublineText = sublineText + " " + cardsItem.getSublineTwo();
            }

            if(!StringUtils.isNullOrEmpty(cardsItem.getAmountInSubline())){

                SpannableString styledText = new SpannableString(sublineText);

                styledText.setSpan(new CustomTypefaceSpan(interstatelight), 0, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Same layering as the plain card row: light on the whole line, regular over the
                // first occurrence of the amount, which must appear in the joined text.
                styledText.setSpan(new CustomTypefaceSpan(interstateregular), sublineText.indexOf(cardsItem.getAmountInSubline()), sublineText.indexOf(cardsItem.getAmountInSubline()) + cardsItem.getAmountInSubline().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.subline_one.setText(styledText);

            } else {
                holder.subline_one.setText(sublineText);
            }

            holder.subline_one.setVisibility(View.VISIBLE);

        }
        if (cardsItem.getCardsImg() != -1) {
            holder.img_cards.setImageResource(cardsItem.getCardsImg());
        } else {
            holder.img_cards.setVisibility(View.GONE);
        }
        if (cardsItem.getCountryImg() != -1) {
            holder.img_country.setImageResource(cardsItem.getCountryImg());
        } else {
            holder.img_country.setVisibility(View.GONE);
        }

        if(cardsItem.isSelected()){
            holder.showTickeIcon();
            lastCitiRecyclerItem = cardsItem;
        }else {
            holder.hideTickIcon();
        }

        if(cardsItem.isLoading()){
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if(cardsItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()){

            holder.setListContentDesc(cardsItem.getContentDescpText());

        }

        setItemViewClickListener(holder, cardsItem, itemPosition);
    }

    public class CardsWithSublineLinkTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;
        View separator;

        CardsWithSublineLinkTypeViewHolder(View view) {
            super(view);
            headline = (TextView) view.findViewById(R.id.headline);
            subline_one = (TextView) view.findViewById(R.id.subline_link);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            separator = (View) view.findViewById(R.id.separator);

            CitiRecyclerAdaptor.applyContactTickStyle(CitiRecyclerAdaptor.this, contact_tick);
            CitiRecyclerAdaptor.applyProgressBarStyle(CitiRecyclerAdaptor.this, progressBar);
        }
    }

    /**
     * Binds a row whose subline is a single link-style text; a null or empty subline hides it.
     */
    private void updateCardsWithSublineLinkTypeViewHolder(final CardsWithSublineLinkTypeViewHolder holder, final int itemPosition) {
        final CitiRecyclerItem cardsItem = filteredList.get(itemPosition);
        setSection(cardsItem);
        if (cardsItem.getHeadline() != null) {
            if(searchText.trim().length() > 0){

                if(cardsItem.getHeadline().toLowerCase().contains(searchText.trim().toLowerCase())){

                    int startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase());

                    SpannableStringBuilder str = new SpannableStringBuilder(cardsItem.getHeadline());

                    // Bold every case-insensitive match of the search text
                    while(startPos>-1){

                        CustomTypefaceSpan type1 = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));

                        str.setSpan(type1, startPos,
                                startPos + searchText.trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        startPos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.trim().toLowerCase(), startPos+1);
                    }

                    holder.headline.setText(str);

                }else{

                    holder.headline.setText(cardsItem.getHeadline());
                }

            } else {

                holder.headline.setText(cardsItem.getHeadline());
            }
        }

        if (cardsItem.getSublineOne() != null && !cardsItem.getSublineOne().isEmpty()) {

            String sublineText = cardsItem.getSublineOne();
            holder.subline_one.setText(sublineText);
            holder.subline_one.setVisibility(View.VISIBLE);

        } else {
            holder.subline_one.setVisibility(View.GONE);
        }

        if(cardsItem.isSelected()){
            holder.showTickeIcon();
            lastCitiRecyclerItem = cardsItem;
        }else {
            holder.hideTickIcon();
        }

        if(cardsItem.isLoading()){
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        if(cardsItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()){

            holder.setListContentDesc(cardsItem.getContentDescpText());

        }

        setItemViewClickListener(holder, cardsItem, itemPosition);
    }

    /**
     * Binds the fullest card row: shimmer switch, pill, separated sublines, right icon, status,
     * sublink, overlay and custom colours.
     */
    private void updateCardsWithSublineSeperatorTypeViewHolder(final CardsWithSublineTypeViewHolder holder, final int itemPosition) {
        final CitiRecyclerItem cardsItem = filteredList.get(itemPosition);
        setSection(cardsItem);
        if (cardsItem.getHeadline() != null) {
            // A non-null headline switches the row from the shimmer placeholder to the content
            // layout. A null headline changes neither visibility here.
            holder.citiShimmerLayout.setVisibility(View.GONE);
            holder.cardsWithRightIconLL.setVisibility(View.VISIBLE);

            if(cardsItem.getCreditcardPillText() != null){
                holder.cerditcardpill.setText(cardsItem.getCreditcardPillText());
                holder.cerditcardpill.setVisibility(View.VISIBLE);
            }
            else{
                holder.cerditcardpill.setVisibility(View.GONE);
            }

            if(searchText.trim().length() > 0){

                if(cardsItem.getHeadline().toLowerCase().contains(searchText.toLowerCase().trim())){

                    int startpos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.toLowerCase().trim());

                    SpannableStringBuilder str = new SpannableStringBuilder(cardsItem.getHeadline());

                    // Bold every case-insensitive match of the search text
                    while(startpos>-1){

                        CustomTypefaceSpan type1 = new CustomTypefaceSpan(ResourcesCompat.getFont(holder.headline.getContext(), R.font.interstatebold));

                        str.setSpan(type1, startpos,
                                startpos + searchText.trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        startpos = cardsItem.getHeadline().toLowerCase().indexOf(searchText.toLowerCase().trim(), startpos+1);
                    }

                    holder.headline.setText(str);
                }else{

                    holder.headline.setText(cardsItem.getHeadline());
                }

            }else {

                holder.headline.setText(cardsItem.getHeadline());
            }
        }


        if (cardsItem.getSublineOne() != null && !cardsItem.getSublineOne().isEmpty()) {

            String sublineText = cardsItem.getSublineOne();
            int startpos = searchText.length();

            if (cardsItem.getSublineTwo() != null && !cardsItem.getSublineTwo().isEmpty()){

                String sublineText2 = sublineText + "  |  " + cardsItem.getSublineTwo();

                // The grey range runs from the end of subline one to the start of subline two,
                // covering exactly the five-character "  |  " separator. "Visa" and "1234" give a
                // 13-character string and a grey range of 4..9.
                SpannableString spannableString = new SpannableString(sublineText2);

                // Grey out the separator between the two sublines
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.subline_one.getContext(), R.color.citiGreyLight)), cardsItem.getSublineOne().length(), spannableString.length() - cardsItem.getSublineTwo().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.subline_one.setText(spannableString);
                holder.subline_one.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.subline_one.setText(sublineText);
                holder.subline_one.setVisibility(View.VISIBLE);
            }


        } else {
            holder.subline_one.setVisibility(View.GONE);
        }

        if (cardsItem.getCardsImg() != -1) {
            holder.img_cards.setImageResource(cardsItem.getCardsImg());
            holder.img_cards.setVisibility(View.VISIBLE);
        }else{
            holder.img_cards.setVisibility(View.GONE);
        }

        // -1 means no right icon, and it hides both the arrow and its container.
        if (cardsItem.getRightIcon() != -1) {
            holder.rightArrow.setImageResource(cardsItem.getRightIcon());
            holder.rightArrow.setVisibility(View.VISIBLE);
            holder.rightLL.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.GONE);
            holder.rightLL.setVisibility(View.GONE);
        }

        if (cardsItem.getCardstatus() != null && !cardsItem.getCardstatus().isEmpty()){
            holder.cardstatus.setText(cardsItem.getCardstatus());
            holder.cardstatus.setVisibility(View.VISIBLE);
        } else {
            holder.cardstatus.setVisibility(View.GONE);
        }

       if (cardsItem.getSublinelink() != null && !cardsItem.getSublinelink().isEmpty()){
            holder.sublink.setText(cardsItem.getSublinelink());
           holder.sublink.setVisibility(View.VISIBLE);
       }else{
           holder.sublink.setVisibility(View.GONE);
       }

        if(cardsItem.getOverlayFlag() != null && !cardsItem.getOverlayFlag().isEmpty()){


            // Only the exact value "1" shows the overlay, and any other non-empty flag hides both
            // overlay views. A null or empty flag leaves their visibility as it was.
            if(cardsItem.getOverlayFlag().equals("1"))
            {
                holder.imgoverlayrl.setVisibility(View.VISIBLE);

                // The overlay image is set only when the item also has a card image; the overlay
                // container is shown either way.
                if (cardsItem.getCardsImg() != -1) {
                    holder.img_overlay.setVisibility(View.VISIBLE);
                    holder.img_overlay.setImageResource(cardsItem.getOverlayImage());
                }
            }
            else
            {
                holder.imgoverlayrl.setVisibility(View.GONE);
                holder.img_overlay.setVisibility(View.GONE);

            }
        }

        if(cardsItem.isSelected()){
            holder.showTickeIcon();
            lastCitiRecyclerItem = cardsItem;
        }else {
            holder.hideTickIcon();
        }

        if(cardsItem.isLoading()){
            holder.showProgress();
        } else {
            holder.hideProgress();
        }

        // The sublink handler is attached only when a profile-link listener exists, and the lambda
        // captures the position as it was at bind time.
        if (citiProfileLinkBtnClickListener!=null){
            holder.sublink.setOnClickListener(view -> {
                handleSublinkClick(holder, itemPosition, cardsItem, view);
            });
        }

        // -1 keeps the layout's default text colour. Other values go to setTextColor as colour
        // ints, not resource ids.
        if(cardsItem.getSubLineTwoColor() != -1 )
        {
            holder.sublink.setTextColor(cardsItem.getSubLineTwoColor());
        }

        if(cardsItem.getSubineColor() != -1 )
        {
            holder.cardstatus.setTextColor(cardsItem.getSubineColor());

        }

        if(cardsItem.getContentDescpText() != null && AccessibilityManager.getAccessibilityEnabled()){

            holder.setListContentDesc(cardsItem.getContentDescpText());

        }

        setItemViewClickListener(holder, cardsItem, itemPosition);
    }

    public class CasaTransactionViewHolder extends CitiBaseViewHolder {

        ConstraintLayout parentLayout;
        TextView headline;
        TextView subline;

        CasaTransactionViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.parentLayout);
            headline = view.findViewById(R.id.headline);
            subline = view.findViewById(R.id.subline);
        }

    }

    /**
     * Binds a transaction row with a headline and a single subline.
     */
    private void updateCasaTranscationViewHolder(final CasaTransactionViewHolder holder, final int itemPosition) {

        final CitiRecyclerItem transactionItem = filteredList.get(itemPosition);
        setSection(transactionItem);

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the headline view
        // untouched.
        if (!TextUtils.isEmpty(transactionItem.getHeadline()))
            holder.headline.setText(transactionItem.getHeadline());

        if (!TextUtils.isEmpty(transactionItem.getSublineOne()))
            holder.subline.setText(transactionItem.getSublineOne());

        if (!TextUtils.isEmpty(transactionItem.getContentDescpText()) && AccessibilityManager.getAccessibilityEnabled())
            holder.setListContentDesc(transactionItem.getContentDescpText());

        setItemViewClickListener(holder, transactionItem, itemPosition);
    }
}
