/*
 * Feeds offer cards from a list of CMOffersModel, each card sized to a fraction of the screen
 * width. updateAccountsOffersList swaps in a new list and rebinds everything. Each OfferViewHolder
 * reads the adapter's current list by position and fills the header, title, details, incentives,
 * disclaimer, button and a nested bullet list. Button clicks go to the Consumer given to
 * setOfferClickListener. Each holder creates its own OffersAdapter2 for bullets once and refills
 * it on every bind.
 */
package app.offers;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMOffersModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.widget.CitiIncentivesWidget;

import java.util.ArrayList;
import java.util.List;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.OfferViewHolder> {

    private Context context;
    /**
     * The list passed to updateAccountsOffersList is kept by reference, so later changes to that
     * list show only after the next notify call.
     */
    private List<CMOffersModel> offers;
    /**
     * Stays null until setOfferClickListener is called; while it is null, button clicks do
     * nothing.
     */
    private Consumer<CMOffersModel>  offerClickListener;

    public OffersAdapter(Context context) {
        this.context = context;
        offers = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        // Binding is delegated to the holder, which looks the model up in the outer offers field
        // by position.
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // offer card layout
        View view = LayoutInflater.from(context).inflate(2131559093, parent, false);
        return new OfferViewHolder(view);
    }

    public void setOfferClickListener(Consumer<CMOffersModel> offerClickListener) {
        this.offerClickListener = offerClickListener;
    }

    public void updateAccountsOffersList(List<CMOffersModel> offers) {
        this.offers = offers;
        // Full rebind: every visible card is bound again, because no change details are known.
        notifyDataSetChanged();
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {


        private TextView titleView;
        private TextView descriptionView;
        private CitiIncentivesWidget incentivesWidget;
        private CitiButton actionButton;
        private TextView disclaimerView;
        private TextView headerView;
        private RecyclerView bulletsRecycler;
        private OffersAdapter2 bulletsAdapter;

        public OfferViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
            initBulletsRecyclerView(itemView);

        }

        /**
         * Forwards a click only when the model has a CTA object, a listener is set and
         * continue-application is off; with continue-application on, the click is ignored here.
         * Consumer.accept declares Throwable, so any Exception from the listener is caught and
         * dropped, and other throwables are rethrown inside a RuntimeException.
         */
        private void onActionClick(CMOffersModel.OfferCtaContent cta, CMOffersModel model, View v) {
            if (cta != null && offerClickListener != null) {
                try {
                    if (!model.isContinueApplicationEnabled())
                        offerClickListener.accept(model);
                } catch (Exception e) {

                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            }
        }

        private void bindIncentives(CMOffersModel model) {
            incentivesWidget.setIncentives(model);
        }

        private void bindButton(CMOffersModel model) {
            CMOffersModel.OfferCtaContent ctaContent = model.getOfferCTAContent();
            // Shows the fixed "Continue application" label when that flag is on, otherwise the
            // offer's own CTA label; the same flag blocks the click in onActionClick.
            actionButton.setText(model.isContinueApplicationEnabled() ? "Continue application" : model.getOfferCtaLabel());
            // The CTA content and model are captured on each bind, so a recycled holder's listener
            // always refers to the model bound last.
            actionButton.setOnClickListener(v -> onActionClick(ctaContent, model, v));
        }

        /**
         * Puts only the first entry of the details list, parsed as HTML, into titleView; a null or
         * empty list hides the view.
         */
        private void bindDescription(CMOffersModel model) {
            List<String> descList = model.getOfferDetailsSectionList();
            if (descList != null && !descList.isEmpty()) {
                String formattedDesc = descList.get(0);
                titleView.setText(Html.fromHtml(formattedDesc));
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }

        /**
         * Refills this holder's own bullet adapter with this offer's bullet section.
         */
        private void bindBullets(CMOffersModel model) {
            if (bulletsAdapter != null) bulletsAdapter.updateOffersList(model.getOfferBulletsSectionList());
        }

        /**
         * Vertical nested list with nested scrolling turned off, so scroll gestures are left to
         * the outer list instead of being taken by the bullets.
         */
        private void initBulletsRecyclerView(View itemView) {
            bulletsRecycler = itemView.findViewById(com.renvetro.mobile.pt3.R.id.recyclerViewBullets);
            bulletsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            bulletsAdapter = new OffersAdapter2(context);
            bulletsRecycler.setAdapter(bulletsAdapter);
            ViewCompat.setNestedScrollingEnabled(bulletsRecycler, false);
        }

        private void initViews(View itemView) {
            // The width is computed once per holder, when it is created, from the current display
            // metrics.
            itemView.setLayoutParams(getCardLayoutParams());
            titleView = itemView.findViewById(2131367258);
            descriptionView = itemView.findViewById(2131367260);
            headerView = itemView.findViewById(2131367259);
            incentivesWidget = itemView.findViewById(com.renvetro.mobile.pt3.R.id.incentivesWidget);
            actionButton = itemView.findViewById(com.renvetro.mobile.pt3.R.id.btnContactMe);
            disclaimerView = itemView.findViewById(2131367141);
        }

        /**
         * Null or empty text hides the disclaimer; otherwise it is rendered as HTML.
         */
        private void setOfferDisclaimer(String disclaimerText) {
            if (!TextUtils.isEmpty(disclaimerText)) {
                disclaimerView.setText(Html.fromHtml(disclaimerText));
                disclaimerView.setVisibility(View.VISIBLE);
            } else disclaimerView.setVisibility(View.GONE);
        }

        /**
         * Only the first header entry is shown, as plain text, unlike the HTML-parsed details and
         * disclaimer.
         */
        private void setOfferHeader(List<String> list) {
            if (list != null && !list.isEmpty()) {
                String headerText = list.get(0);
                headerView.setText(headerText);
                headerView.setVisibility(View.VISIBLE);
            } else
                headerView.setVisibility(View.GONE);
        }

        void onBind(int position) {
            // Positions past the end of the list are skipped, leaving the recycled views as they
            // were.
            if (offers != null && position < offers.size()) {
                CMOffersModel offersModel = offers.get(position);
                descriptionView.setText(offersModel.getOfferTitle());
                bindButton(offersModel);
                setOfferHeader(offersModel.getOfferHeaderContentsList());
                bindDescription(offersModel);
                bindIncentives(offersModel);
                setOfferDisclaimer(offersModel.getOfferDisclaimer());
                bindBullets(offersModel);
            }
        }
    }

    /**
     * Height fills the parent; width stays WRAP_CONTENT unless a WindowManager is available.
     * Example: widthPixels 1080 at density 3.0 gives round(360.0) = 360 dp, then 360 * 85 / 100 =
     * 306 dp by integer division, then 306 * 3.0 = 918 px, converted back with the system
     * resources' density.
     */
    private FrameLayout.LayoutParams getCardLayoutParams() {
        FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics metrics = new DisplayMetrics();
        // instanceof also filters out a null service, so without a WindowManager the card keeps
        // WRAP_CONTENT width.
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
                int screenWidth = metrics.widthPixels;
                // card takes 85% of the screen width in dp
                int cardWidth = Math.round(screenWidth / metrics.density) * 85 / 100;
                cardLayoutParams.width = (int) (cardWidth * Resources.getSystem().getDisplayMetrics().density);
            }
        }
        return cardLayoutParams;
    }

}
