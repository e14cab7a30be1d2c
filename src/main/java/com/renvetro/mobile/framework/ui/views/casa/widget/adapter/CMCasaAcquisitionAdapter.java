/*
 * A RecyclerView adapter that turns a list of CMOffersModel into offer cards. Each card is sized
 * to about 85% of the screen width and shows a title, a call-to-action button, an optional header,
 * details and disclaimer, an incentives widget and a nested bullet list. Callers replace the list
 * through updateAccountsOffersList, which rebinds every card. A button click hands the bound model
 * to the callback set with setApplyCallback. Each ViewHolder owns its own bullet adapter and a
 * scroll listener that raises the bottom bar while content still extends below.
 */
package com.renvetro.mobile.framework.ui.views.casa.widget.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.casa.widget.CitiIncentivesWidget;
import com.renvetro.mobile.framework.ui.views.casa.widget.model.CMOffersModel;
import com.renvetro.mobile.framework.ui.views.loans.LoansOffersAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class CMCasaAcquisitionAdapter extends RecyclerView.Adapter<CMCasaAcquisitionAdapter.ViewHolder> {

    private Context mContext;
    private List<CMOffersModel> mAccountsOffersList;
    private Consumer<CMOffersModel> applyCallback;

    /**
     * Starts with an empty list so getItemCount works before any data arrives.
     */
    public CMCasaAcquisitionAdapter(Context context) {
        mContext = context;
        mAccountsOffersList = new ArrayList<>();
    }

    /**
     * The list is stored as given, not copied. getItemCount dereferences it, so it must not be
     * null.
     */
    public CMCasaAcquisitionAdapter(Context context, List<CMOffersModel> offers) {
        mContext = context;
        mAccountsOffersList = offers;
    }

    /**
     * Click handlers read this field when the click happens, so setting it later also affects
     * cards that are already bound.
     */
    public void setApplyCallback(Consumer<CMOffersModel> applyCallback) {
        this.applyCallback = applyCallback;
    }

    public void updateAccountsOffersList(List<CMOffersModel> offers) {
        mAccountsOffersList = offers;
        // Rebinds every visible holder, since no per-item change is reported.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. The layout params
        // set here are later replaced in ViewHolder.initViews.
        View view = LayoutInflater.from(mContext).inflate(AppResources.layout.item_casa_acquistion, parent, false);
        return new ViewHolder(view);
    }

    /**
     * java.util.function.Consumer, used for the callback, exists only from API 24 (N).
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(position);
    }

    /**
     * Computes the width in dp, rounds it, takes 85% with integer division, and converts back to
     * pixels with the system display density. Example: 1080 px at density 2.625 gives 411.43 dp,
     * which rounds to 411; 411 * 85 / 100 = 349; 349 * 2.625 = 916.125, so the width is 916 px. If
     * the window service is not a WindowManager, the width stays WRAP_CONTENT. The height always
     * matches the parent.
     */
    private FrameLayout.LayoutParams getCardLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        if (mContext.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            WindowManager window = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if(window != null) {

                window.getDefaultDisplay().getMetrics(displaymetrics);
                float screenWidth = Float.valueOf(displaymetrics.widthPixels) / displaymetrics.density;
                // Math.round on a float returns an int, so the multiply and divide here are
                // integer arithmetic and drop the fraction before scaling back up.
                screenWidth = Math.round(screenWidth) * 85 / 100;
                screenWidth *= Resources.getSystem().getDisplayMetrics().density;
                params.width = (int) screenWidth;
            }
        }
        return params;
    }

    @Override
    public int getItemCount() {
        return mAccountsOffersList.size();
    }

    /**
     * Non-static so it can read mContext, the offers list and applyCallback directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOfferTitle;
        private TextView tvOfferHeader;
        private TextView tvOfferDetails;
        private TextView tvOfferDisclaimer;
        private CitiIncentivesWidget incentivesWidget;
        private CitiButton btnContactMe;
        private LinearLayout bottomLL;
        private NestedScrollView parentVw;

        private RecyclerView recyclerViewBullets;
        /**
         * Each holder builds its own bullet adapter once and refills it on every bind.
         */
        private LoansOffersAdapter mBulletsRecyclerAdapter;


        public ViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
            initBulletsRecyclerView(itemView);
        }

        private void initBulletsRecyclerView(View itemView) {
            recyclerViewBullets = itemView.findViewById(AppResources.ViewIds.recyclerViewBullets);
            recyclerViewBullets.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mBulletsRecyclerAdapter = new LoansOffersAdapter(mContext);
            recyclerViewBullets.setAdapter(mBulletsRecyclerAdapter);
            // Nested scrolling is off so the bullet list moves with the card's NestedScrollView
            // instead of scrolling on its own.
            ViewCompat.setNestedScrollingEnabled(recyclerViewBullets, false);
        }

        private void initViews(View itemView) {
            // Replaces the inflated params with the computed card width, once per holder at
            // creation, not at each bind.
            itemView.setLayoutParams(getCardLayoutParams());
            tvOfferDetails = itemView.findViewById(AppResources.ViewIds.tv_offer_details);
            tvOfferTitle = itemView.findViewById(AppResources.ViewIds.tv_offer_title);
            tvOfferHeader = itemView.findViewById(AppResources.ViewIds.tv_offer_header);
            incentivesWidget = itemView.findViewById(AppResources.ViewIds.incentivesWidget);
            btnContactMe = itemView.findViewById(AppResources.ViewIds.btn_contact_me);
            tvOfferDisclaimer = itemView.findViewById(AppResources.ViewIds.tv_OfferDisclaimer);
            parentVw = itemView.findViewById(AppResources.ViewIds.casaScrolvw);
            bottomLL=itemView.findViewById(AppResources.ViewIds.bottomLL);

            // The card is at its end when the bottom of the scroll view's first child is no lower
            // than the visible bottom edge (height plus scrollY). Example: child bottom 1500,
            // height 1000, scrollY 500 gives 1500 <= 1500, so elevation 0; with scrollY 400 it is
            // 1500 > 1400, so elevation 20. This needs the scroll view to have a child.
            parentVw.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if((parentVw.getChildAt(0).getBottom()
                            <= (parentVw.getHeight() + parentVw.getScrollY())))
                    {
                        //scroll view is at bottom
                        bottomLL.setElevation(0);
                    }
                    else
                    {
                        //scroll view is not at bottom
                        bottomLL.setElevation(20);
                    }
                }
            });

        }

        void onBind(int position) {

            // Positions past the end and a null list are skipped, so the holder keeps whatever it
            // showed before.
            if (mAccountsOffersList != null && position < mAccountsOffersList.size()) {
                CMOffersModel offers = mAccountsOffersList.get(position);
                tvOfferTitle.setText(offers.getOfferTitle());
                setOfferCTA(offers);
                setOfferHeader(offers.getOfferHeaderContentsList());
                setOfferDetails(offers);
                setIncentivesWidget(offers);
                setOfferDisclaimer(offers.getOfferDisclaimer());
                // Bullets are refreshed last, by replacing the list inside this holder's own
                // bullet adapter.
                updateOffersList(offers);
            }
        }

        private void updateOffersList(CMOffersModel offers) {
            if (mBulletsRecyclerAdapter != null) {
                mBulletsRecyclerAdapter.updateOffersList(offers.getOfferBulletsSectionList());
            }
        }

        private void setOfferCTA(CMOffersModel accountsOffersModel) {
            // CTA content is read at bind time and captured by the listener. When it is null the
            // button still shows its label, but clicks do nothing.
            CMOffersModel.OfferCTAContent offerCTAContent = accountsOffersModel.getOfferCTAContent();
            btnContactMe.setText(accountsOffersModel.getOfferCtaLabel());
            // Setting a new listener on every bind replaces the one from a previously bound model,
            // so a recycled holder never reports an old offer.
            btnContactMe.setOnClickListener(v -> {
                if (offerCTAContent != null) {
                    if (applyCallback != null) {
                        try {
                            applyCallback.accept(accountsOffersModel);
                        } catch (Exception e) {
                            //exceptions thrown by the callback are ignored
                        }
                    }
                }
            });
        }

        private void setOfferHeader(List<String> headersList) {
            if (headersList != null && !headersList.isEmpty()) {
                // Only the first header entry is used, and it is set as plain text, whereas
                // details and the disclaimer are parsed as HTML.
                tvOfferHeader.setText(headersList.get(0));
                tvOfferHeader.setVisibility(View.VISIBLE);
            } else {
                tvOfferHeader.setVisibility(View.GONE);
            }
        }

        private void setOfferDisclaimer(String disclaimer) {
            // TextUtils.isEmpty is true for both null and "", and either one hides the disclaimer.
            if (TextUtils.isEmpty(disclaimer)) {
                tvOfferDisclaimer.setVisibility(View.GONE);
            } else {
                tvOfferDisclaimer.setText(Html.fromHtml(disclaimer));
                tvOfferDisclaimer.setVisibility(View.VISIBLE);
            }
        }

        private void setIncentivesWidget(CMOffersModel accountsOffersModel) {
            // The widget hides itself for a null or empty list and maps at most three entries.
            incentivesWidget.setIncentives(accountsOffersModel.getOfferIncentivesSectionList());
        }

        private void setOfferDetails(CMOffersModel accountsOffersModel) {
            List<String> offerDetailsSectionList = accountsOffersModel.getOfferDetailsSectionList();
            if (offerDetailsSectionList != null && !offerDetailsSectionList.isEmpty()) {
                // Only the first details entry is shown, parsed as HTML. A null or empty list
                // hides the view.
                tvOfferDetails.setText(Html.fromHtml(offerDetailsSectionList.get(0)));
                tvOfferDetails.setVisibility(View.VISIBLE);
            } else {
                tvOfferDetails.setVisibility(View.GONE);
            }
        }
    }
}
