package com.renvetro.mobile.framework.ui.views.list.comp;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.CitiFlowLayout;
import com.renvetro.mobile.framework.ui.views.CitiMoreButton;
import com.renvetro.mobile.framework.ui.views.exp.ExpansionLayout;

/**
 * Each nested holder finds its views by id in the layout it is built with. findViewById returns
 * null for an id that layout lacks, so every holder must be paired with the layout that carries
 * its ids.
 */
public class CitiRecyclerAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public class PayeeTypeRoundercornerViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;

        /**
         * This field is declared in the class itself, so the separator assignments below fill this
         * field. They do not fill the separator that the other holders assign without declaring
         * it.
         */
        View separator;

        FrameLayout initialFL;
        FrameLayout innerFL;
        TextView initialTextView;

        ImageView overseaseImage;

        TextView payeeTypeTextView;

        PayeeTypeRoundercornerViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
            progressBar = view.findViewById(R.id.progress_bar);
            separator = view.findViewById(R.id.separator);
            contact_tick = view.findViewById(R.id.contact_tick);
            initialFL = view.findViewById(R.id.initialFL);
            innerFL = view.findViewById(R.id.innerFL);
            initialTextView = view.findViewById(R.id.initialTextView);
            overseaseImage = view.findViewById(R.id.overseaseImage);
            parentLayout = view.findViewById(R.id.parentLayout);
            separator = view.findViewById(R.id.separator);
            payeeTypeTextView = view.findViewById(R.id.Payeetype);

            // applyProgressBarStyle is handed the view just looked up, so this call must stay
            // after the progress_bar lookup. Any earlier and it would receive null.
            applyProgressBarStyle(progressBar);
        }
    }

    public class AccountsTypeRoundedCornerViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;

        ImageView img_country;

        CitiFlowLayout bottomLayout;
        ChipView chipView;

        AccountsTypeRoundedCornerViewHolder(View view) {
            super(view);
            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.countrySubline);
            progressBar = view.findViewById(R.id.progress_bar);

            contact_tick = view.findViewById(R.id.contact_tick);

            img_country = view.findViewById(R.id.img_country);
            bottomLayout = view.findViewById(R.id.bottomLayout);
            chipView = view.findViewById(R.id.chip_global_wallet);
            unselected = view.findViewById(R.id.unselected_circle);
            parentLayout = view.findViewById(R.id.parentLayout);
            separator = view.findViewById(R.id.separator);

            // Same ordering rule as in the payee holder: style only after progressBar has been
            // found.
            applyProgressBarStyle(progressBar);
        }
    }

    public class LoanTypeRoundedCornerViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;

        LoanTypeRoundedCornerViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.loan_headline);
            subline_one = view.findViewById(R.id.loan_subline1);
            progressBar = view.findViewById(R.id.progress_bar);
            contact_tick = view.findViewById(R.id.contact_tick);

            unselected = view.findViewById(R.id.unselected_circle);

            parentLayout = view.findViewById(R.id.parentLayout);
            separator = view.findViewById(R.id.separator);

            applyProgressBarStyle(progressBar);
        }
    }

    public class BanksTypeRoundedCornerViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;
        TextView subline_two;
        TextView verticalSeparator;

        TextView instantTransferTextview;

        BanksTypeRoundedCornerViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
            subline_two = view.findViewById(R.id.subline_two);
            verticalSeparator = view.findViewById(R.id.verticalSeparator);
            progressBar = view.findViewById(R.id.progress_bar);
            contact_tick = view.findViewById(R.id.contact_tick);

            unselected = view.findViewById(R.id.unselected_circle);
            instantTransferTextview = view.findViewById(R.id.instantTransfTextview);
            parentLayout = view.findViewById(R.id.parentLayout);
            separator = view.findViewById(R.id.separator);
            applyProgressBarStyle(progressBar);
        }
    }

    public class CurrencyTypeRoundedCornerViewHolder extends CitiBaseViewHolder {

        TextView headline;

        ImageView img_country;

        CurrencyTypeRoundedCornerViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.currencyTitle);
            progressBar = view.findViewById(R.id.progress_bar);

            contact_tick = view.findViewById(R.id.contact_tick);
            img_country = view.findViewById(R.id.img_country);
            unselected = view.findViewById(R.id.unselected_circle);

            parentLayout = view.findViewById(R.id.parentLayout);
            separator = view.findViewById(R.id.separator);

            applyProgressBarStyle(progressBar);
        }
    }

    public class SingleSelectableViewHolder extends CitiBaseViewHolder {

        TextView headline;

        ImageView rightArrow;

        /**
         * Apart from the progress bar and contact tick, only the headline and right arrow are
         * bound. The progress bar is styled once, right after it is found.
         */
        SingleSelectableViewHolder (View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            progressBar = view.findViewById(R.id.progress_bar);
            contact_tick = view.findViewById(R.id.contact_tick);
            rightArrow = view.findViewById(R.id.rightArrow);

            applyProgressBarStyle(progressBar);
        }
    }

    public class ProductViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView sublineOne;
        CardView bottomMsgView;
        ImageView rightArrow;
        TextView bottomText;
        ImageView rightIcon;


        ProductViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.pc_title);
            sublineOne = view.findViewById(R.id.pc_amount);
            bottomMsgView = view.findViewById(R.id.pc_bottomMsgView);
            bottomText = view.findViewById(R.id.pc_bottomText);
            rightArrow = view.findViewById(R.id.pc_right_arrow);
            rightIcon =  view.findViewById(R.id.pc_error_icon);
        }
    }


    public class InvestToolTipViewHolder extends CitiBaseViewHolder {
        TextView headline;


        ImageView rightArrow;

        /**
         * Declared in this class, so parentLayout here is a RelativeLayout field of its own. It is
         * filled from invest_tooltip_parent, not from R.id.parentLayout.
         */
        RelativeLayout parentLayout;


        InvestToolTipViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.new_item_title);
            rightArrow = view.findViewById(R.id.innerFL);
            parentLayout =  view.findViewById(R.id.invest_tooltip_parent);
        }
    }


    public class ReplaceCardsViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline;
        TextView chipTvw;
        TextView replaceCardTvw;
        ImageView rightArrow;

        RelativeLayout chipView;

        ReplaceCardsViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline = view.findViewById(R.id.subline);
            chipTvw = view.findViewById(R.id.list_chip_view);
            replaceCardTvw = view.findViewById(R.id.replaceCardTvw);
            rightArrow = view.findViewById(R.id.rightArrow);
            chipView =   view.findViewById(R.id.btn_rl);
        }
    }


    public class CurrencyDepositViewHolder extends CitiBaseViewHolder {
        ImageView nationnalFlag;
        TextView ccyNationTxt;
        TextView ccyAmountText;
        ImageView ccyAmountBar;

        /**
         * Both stay null until drawFigure runs, and they always hold the result of its latest
         * call.
         */
        Bitmap  barBitmap;
        Canvas  barCanvas;


        /**
         * Only the four views are looked up here. The bar image is produced later by drawFigure,
         * not at construction.
         */
        CurrencyDepositViewHolder(View view) {
            super(view);

            nationnalFlag = view.findViewById(R.id.nationalFlag);
            ccyNationTxt = view.findViewById(R.id.ccyNationTxt);
            ccyAmountText = view.findViewById(R.id.ccyAmountText);
            ccyAmountBar = view.findViewById(R.id.ccyAmountBar);
        }

        // Draws a full-width background bar, then a bar filled up to the given fraction of the width
        private void drawFigure(int barColor, int backgroundColor, int w, int h, float percent)
        {
            // Every call makes a new bitmap and canvas and replaces the ones this holder held
            // before. w and h must both be greater than zero, or Bitmap.createBitmap throws.
            barBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
            barCanvas = new Canvas(barBitmap);

            // RGB_565 has no alpha channel, so the whole bitmap is painted white first. That white
            // is what shows in the corners outside the rounded bars.
            int chipBtnBgColor = ContextCompat.getColor(ccyAmountBar.getContext(), R.color.citiWhite);
            barCanvas.drawColor(chipBtnBgColor);

            Paint barPaint = new Paint();
            // backgroundColor and barColor are colour resource ids resolved through ContextCompat,
            // not ARGB values.
            barPaint.setColor(ContextCompat.getColor(context, backgroundColor));

            barPaint.setStyle(Paint.Style.FILL);
            RectF rect1 = new RectF(0,0, w, h);
            barCanvas.drawRoundRect(rect1, 16.0f, h, barPaint);

            // The fill is drawn after the background so it lands on top. Swapping the two draws
            // would hide the fill behind the full-width bar.
            barPaint.setColor(ContextCompat.getColor(context, barColor));
            barPaint.setStyle(Paint.Style.FILL);
            // The filled width is w times percent. For example, w = 300 and percent = 0.25 give a
            // bar 75 pixels wide. percent is meant to be in 0..1: 0 leaves only the background
            // bar, and anything above 1 runs past the bitmap edge and is clipped at w.
            RectF rect2 = new RectF(0, 0, w*percent, h);
            barCanvas.drawRoundRect(rect2, 16.0f, h, barPaint);

        }
    }


    public class QuickinvestmentViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline_one;

        ImageView righticon;
        TextView rightbtnTextview;

        QuickinvestmentViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
            righticon = view.findViewById(R.id.right_icon);
            rightbtnTextview = view.findViewById(R.id.righttext_btn);
        }
    }

    public class AddNewPayeeTypeViewHolder extends CitiBaseViewHolder {
        TextView headline;

        /**
         * Declared in this class as a RelativeLayout, so this holder's parentLayout is separate
         * from the one other holders assign without declaring it.
         */
        RelativeLayout parentLayout;

        ImageView payeeImage;


        AddNewPayeeTypeViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.new_item_title);
            parentLayout = view.findViewById(R.id.parentLayout);


            payeeImage = view.findViewById(R.id.payee_img);
        }
    }




    public class GridTextListViewHolder extends CitiBaseViewHolder {
        TextView headerText;
        TextView descrpitionText;



        GridTextListViewHolder(View view) {
            super(view);

            headerText = view.findViewById(R.id.headertext);
            descrpitionText = view.findViewById(R.id.decstext);
        }
    }

    public class GridImgListViewHolder extends CitiBaseViewHolder {
        TextView headline;
        ImageView Img;


        GridImgListViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.btn_decs);
            Img = view.findViewById(R.id.title_img);
        }
    }

    public class PaymentCTAListViewHolder extends CitiBaseViewHolder {
        TextView labelView;
        TextView tertiarySubTitleTxtView;
        ImageView imageView;


        PaymentCTAListViewHolder(View view) {
            super(view);

            labelView = view.findViewById(R.id.title);
            tertiarySubTitleTxtView = view.findViewById(R.id.subtitle);
            imageView = view.findViewById(R.id.left_icon);
        }
    }

    public class PaymentListLeftIconViewHolder extends CitiBaseViewHolder {

        TextView headline;
        ImageView RightIcon;
        ImageView leftImg;


        PaymentListLeftIconViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.title);
            // The contact_tick view goes into this holder's own RightIcon field rather than
            // contact_tick. The styling call is passed that field, so it has to follow this
            // lookup.
            RightIcon = view.findViewById(R.id.contact_tick);
            leftImg = view.findViewById(R.id.img);
            applyContactTickStyle(RightIcon);
        }
    }

    public class RewardBalanceViewHolder extends CitiBaseViewHolder {

        TextView headline;
        TextView subline;
        ImageView iconImage;
        ImageView rightArrow;
        RelativeLayout chipView;



        RewardBalanceViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline = view.findViewById(R.id.subline);
            iconImage = view.findViewById(R.id.iconImage);
            rightArrow = view.findViewById(R.id.rightArrow);
        }
    }

    public class L3_Detailed_ImgViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;

        ImageView subimg;

        L3_Detailed_ImgViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
            subimg = view.findViewById(R.id.sub_img);
        }
    }

    /**
     * Extends RecyclerView.ViewHolder directly rather than CitiBaseViewHolder. It gets none of
     * that class's members, so it supplies its own content-description setter.
     */
    public class L3_DetailedType extends RecyclerView.ViewHolder {
        TextView headline;
        TextView subline_one;

        L3_DetailedType(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
        }

        /**
         * Sets the description only while AccessibilityManager reports accessibility as enabled.
         * Otherwise the call does nothing and any description already on the row stays.
         */
        public void setListContentDesc(String s){
            if(AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(s);
            }
        }
    }

    public class CreditCardsTransViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_two;
        ImageView rightArrow;


        CreditCardsTransViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_two = view.findViewById(R.id.subline_two);
            rightArrow = view.findViewById(R.id.rightArrow);
        }
    }
    public class TransactionWoSeparator extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_one;

        TransactionWoSeparator(View view) {
            super(view);

            headline = view.findViewById(R.id.headline);
            subline_one = view.findViewById(R.id.subline_one);
        }
    }

    public class CreditCardsTypeViewHolder extends CitiBaseViewHolder {

        ImageView img_cards;

        TextView headline;
        TextView tv_statement_title;
        TextView tv_statement_amount;
        TextView tv_due;
        TextView tv_due_date;
        /**
         * Declared here, so the lookup below fills this holder's own separator field.
         */
        View separator;


        CreditCardsTypeViewHolder(View view) {
            super(view);

            img_cards = view.findViewById(R.id.img_credit_card);
            headline = view.findViewById(R.id.creditTitle);
            tv_statement_title = view.findViewById(R.id.txtStatementTitle);

            tv_statement_amount = view.findViewById(R.id.txtStatementBal);
            tv_due = view.findViewById(R.id.txtduetitle);
            tv_due_date = view.findViewById(R.id.txtdueDate);
            separator = view.findViewById(R.id.separator);
        }
    }


    /**
     * A plain RecyclerView.ViewHolder as well, with its own ungated setListContentDesc.
     */
    public class NotificationsViewHolder extends RecyclerView.ViewHolder {
        TextView headerTxtview;
        TextView countTextView;

        public NotificationsViewHolder(View view) {
            super(view);

            headerTxtview = view.findViewById(R.id.tv_headline);
            countTextView = view.findViewById(R.id.tv_notifications);
        }

        /**
         * Unlike the gated variants, this sets the description on every call, whatever the
         * accessibility state.
         */
        public void setListContentDesc(String s){
            itemView.setContentDescription(s);
        }
    }

    public  class WeekCalendarViewHolder extends CitiBaseViewHolder {

        TextView weekDayText;
        TextView weekDateText;
        View weekDateCard;

        public WeekCalendarViewHolder(View view) {
            super(view);

            weekDayText = view.findViewById(R.id.citiWeekCalendarDay);
            weekDateText = view.findViewById(R.id.citiWeekCalendarDate);
            weekDateCard = view.findViewById(R.id.citiWeekCalendarDateCard);
        }
    }

    /**
     * Also a plain RecyclerView.ViewHolder. The expansion layout and its child container come from
     * childList and childLL, the same ids MoreLessTypeViewHolder uses.
     */
    public class CcyDepoMoreViewHolder extends RecyclerView.ViewHolder {
        CardView showMoreBtn;
        TextView showMoreTxt;

        /** Expandable childes list */
        ExpansionLayout expansionLayout;
        LinearLayout linearLayout;


        public CcyDepoMoreViewHolder(View view) {
            super(view);
            showMoreBtn = view.findViewById(R.id.ccyDepoMore);
            showMoreTxt = view.findViewById(R.id.ccyDepoMoreTxt);
            expansionLayout =  view.findViewById(R.id.childList);
            linearLayout =  view.findViewById(R.id.childLL);
        }

        public void setListContentDesc(String s){
            itemView.setContentDescription(s);
        }
    }

    /**
     * Plain RecyclerView.ViewHolder. Its layout must provide moreBtn, childList and childLL.
     */
    public class MoreLessTypeViewHolder extends RecyclerView.ViewHolder {
        CitiMoreButton citiMoreButton;

        /** Expandable childes list */
        ExpansionLayout expansionLayout;
        LinearLayout linearLayout;

        MoreLessTypeViewHolder(View view) {
            super(view);

            citiMoreButton = view.findViewById(R.id.moreBtn);

            expansionLayout =  view.findViewById(R.id.childList);
            linearLayout =  view.findViewById(R.id.childLL);
        }

        /**
         * Same accessibility gate as in L3_DetailedType: with accessibility off, the row keeps
         * whatever description it already had.
         */
        public void setListContentDesc(String s){
            if(AccessibilityManager.getAccessibilityEnabled()) {
                itemView.setContentDescription(s);
            }
        }
    }

    public class ErrorViewHolder extends CitiBaseViewHolder {
        TextView headline;
        TextView subline_two;
        ImageView rightArrow;

        ErrorViewHolder(View view) {
            super(view);

            headline = view.findViewById(R.id.h_errText);
            subline_two = view.findViewById(R.id.h_retryLink);
            rightArrow = view.findViewById(R.id.citi_h_error_imagview);
        }
    }

    public class ProfileViewHolder extends CitiBaseViewHolder {

        TextView profileTitle;
        TextView subTitle;
        TextView massageView;
        CardView cv_message;
        LinearLayout profileLL;

        ProfileViewHolder(View view) {
            super(view);

            profileTitle = view.findViewById(R.id.tv_profile_title);
            subTitle = view.findViewById(R.id.tv_profile_subtitle);
            massageView = view.findViewById(R.id.tv_profile_message);
            cv_message = view.findViewById(R.id.cv_message);
            profileLL =  view.findViewById(R.id.profileLL);
        }
    }

    /**
     * Plain RecyclerView.ViewHolder. Its three setters write straight to the row, the tooltip
     * image and the section button.
     */
    public class ProfileSectionTypeViewHolder extends RecyclerView.ViewHolder {
        TextView sectionName;
        TextView sectionBtn;
        ImageView toolTipImage;
        RelativeLayout parentRL;

        ProfileSectionTypeViewHolder(View view) {
            super(view);

            sectionName = view.findViewById(R.id.tv_section_name);
            sectionBtn = view.findViewById(R.id.tv_sectionBtn);
            toolTipImage = view.findViewById(R.id.iv_tool_tip);
            parentRL = view.findViewById(R.id.parentRL);
        }

        public void setListContentDesc(String descText){
            itemView.setContentDescription(descText);
        }
        /**
         * toolTipImage is used without a null check, so the layout must contain iv_tool_tip or
         * this throws a NullPointerException.
         */
        public void setTooltipContentDesc(String descText){
            toolTipImage.setContentDescription(descText);
        }

        /**
         * Same requirement for tv_sectionBtn: without it in the layout, sectionBtn is null and
         * this call throws.
         */
        public void setsectionBtnContentDesc(String descText){
            sectionBtn.setContentDescription(descText);
        }
    }

}
