/*
 * Renders a RecyclerView of account cards, choosing for each item between a full card row and a
 * new-card info row by the account's priority value. The adapter owns the data list, optional
 * content labels, highlight ids and click listener, and the view holders read these fields
 * directly at bind time, so the setters that change cards or highlight ids call
 * notifyDataSetChanged to rebind. The card image size is computed once in the constructor from the
 * screen width and shared by every holder. Clicks go to the CardListener with the position
 * captured at bind time, and are dropped while no listener is set.
 */
package app.offers;

import app.dashboard.CardDashboardViewModel;
import account2.AccountSummary;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AccountSummary> cards;
    private CardListener listener;
    /**
     * Stays null until setLabels is called; card rows then fall back to a fixed asterisk prefix
     * for the number, and info rows bind nothing.
     */
    private CardDashboardViewModel.ContentLabels labels = null;
    /**
     * Entries are compared with each account's product type in onBind, not with an id; null means
     * no card is highlighted.
     */
    private List<String> highlightedIds;


    /**
     * Each callback receives the adapter position that was captured when the row was last bound,
     * not a freshly queried position.
     */
    public interface CardListener {
        void onActionClick(int position);
        void onCardClick(int position);
        void onDetailsClick(int position);
    }

    /**
     * Holds the views of a full card row; every listener it installs captures the position passed
     * to onBind.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        ImageView cardImage;
        ImageView cardOverlay;
        TextView cardNumber;
        TextView cardType;
        RelativeLayout statusPanel;
        FrameLayout cardBackground;
        Button actionButton;
        View detailsRow;
        TextView detailsLink;
        TextView statusText;
        TextView statusDetail;
        ImageView statusIcon;

        public CardViewHolder(View itemView) {
            super(itemView);

            cardImage = itemView.findViewById(R.id.card_image);
            cardOverlay = itemView.findViewById(R.id.card_overlay);
            cardNumber = itemView.findViewById(R.id.card_number);
            cardType = itemView.findViewById(R.id.card_type);
            statusPanel = itemView.findViewById(R.id.status_panel);
            // Uses the adapter's shared card size, which must already exist; the adapter
            // constructor computes it before any holder can be created.
            cardImage.setLayoutParams(cardLayoutParams);
            cardOverlay.setLayoutParams(cardLayoutParams);

            cardBackground = itemView.findViewById(R.id.card_background);
            actionButton = itemView.findViewById(R.id.action_button);
            statusText = itemView.findViewById(R.id.status_text);
            statusIcon = itemView.findViewById(R.id.status_icon);
            detailsRow = itemView.findViewById(R.id.details_row);
            detailsLink = itemView.findViewById(R.id.details_link);
            statusDetail = itemView.findViewById(R.id.status_detail);

        }

        /**
         * Shows the status panel and overlay and routes action-button taps to onActionClick; each
         * call replaces the previous button listener, so a recycled holder reports its newest
         * position.
         */
        private void enableAction(int position) {
            statusPanel.setVisibility(View.VISIBLE);
            cardOverlay.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onActionClick(position);
                    }
                }
            });
        }

        /**
         * Known codes show the status panel with an action button. Any other code hides the panel
         * and overlay and makes the card image clickable.
         */
        private void bindStatus(String status, int position) {
            // onBind only calls this with a non-null code, since switching on a null String throws
            // a NullPointerException.
            switch (status) {
                case "NOC":
                    statusIcon.setBackground(context.getResources().getDrawable(R.drawable.noc_green));
                    statusText.setText(labels.nocStatusText);
                    statusDetail.setVisibility(View.GONE);
                    actionButton.setText(labels.statusActionText);
                    enableAction(position);
                    break;
                case "RPLC-ACT":
                case "LSR-ACT":
                case "RPLC-INACT":
                    statusIcon.setBackground(context.getResources().getDrawable(R.drawable.damage_blue));
                    statusText.setText(labels.replacementStatusText);
                    statusDetail.setVisibility(View.GONE);
                    actionButton.setText(labels.statusActionText);
                    enableAction(position);
                    break;
                case "BLOCKED":
                    statusIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_lost_card_2));
                    statusText.setText(labels.blockedStatusText);
                    // Only the blocked case shows the extra detail line; the other known codes
                    // hide it.
                    statusDetail.setVisibility(View.VISIBLE);
                    statusDetail.setText(labels.blockedDetailText);
                    actionButton.setText(labels.blockedActionText);

                    enableAction(position);
                    break;
                case "LOCK":
                case "RPLC-UNLCK":
                case "LSR-UNLCK":
                    statusIcon.setBackground(context.getResources().getDrawable(R.drawable.ic_lock));
                    statusText.setText(labels.lockedStatusText);
                    statusDetail.setVisibility(View.GONE);
                    actionButton.setText(labels.lockedActionText);
                    enableAction(position);
                    break;
                default:
                    statusPanel.setVisibility(View.GONE);
                    cardOverlay.setVisibility(View.GONE);
                    cardImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onCardClick(position);
                            }
                        }
                    });
                    break;

            }

        }

        /**
         * Fills the row in three stages: image and masked number, then balance and details row,
         * then the status panel through bindStatus, or a plain clickable card when there is no
         * display name.
         */
        private void onBind(int position) {
            AccountSummary account = cards.get(position);
            // The drawable is resolved from product key and type for the dashboard and loaded
            // through Glide with the application context.
            int card_image = UIUtils.getCardViewImage(account.getProductKey(), account.getProductType(), false, "dashboard", context);
            Glide
                    .with(context.getApplicationContext())
                    .load(card_image)
                    .into(cardImage);
            if (labels != null) {
                // With labels the prefix comes from content, so prefix "Card" and id "1234" give
                // "Card 1234"; without labels the id follows four asterisks.
                cardNumber.setText(String.format(labels.cardNumberPrefix + " %s", account.getProductId()));
            } else {
                cardNumber.setText(String.format("**** %s", account.getProductId()));
            }

            // A card is highlighted when its product type equals any entry of highlightedIds; the
            // loop stops at the first match.
            boolean selected = false;
            if (highlightedIds != null) {
                for (String s : highlightedIds) {
                    if (account.getProductType().equals(s)) {
                        selected = true;
                        break;
                    }
                }
            }
            if (selected)
                cardNumber.setTextColor(context.getResources().getColor(R.color.citi_light_blue));
            else
                cardNumber.setTextColor(context.getResources().getColor(R.color.text_subheading));
            // Without a maximum balance the balance text is made INVISIBLE, keeping its space, and
            // the details row visibility is left as it was.
            if ((account.getMaximumBalance()) != null) {

                // The currency is compared after removing "(" so a value written with a leading
                // parenthesis still matches the configured code; on a match the currency symbol is
                // displayed instead.
                String creditLimit = account.getMaximumBalance().getBalanceCurrency().replace("(", "");
                String displayCreditLimit = account.getMaximumBalance().getBalanceCurrency();
                if (TextUtils.equals(creditLimit, Constants.OdysseyConstants.currencyCode))
                    displayCreditLimit = Constants.OdysseyConstants.currencySymbol;
                cardType.setVisibility(View.VISIBLE);
                if (account.isSelected()) {
                    detailsRow.setVisibility(View.VISIBLE);
                    detailsLink.setVisibility(View.VISIBLE);

                    // Active cards show the available balance and the currency; inactive cards
                    // show the maximum balance with the currency code swapped for the symbol, and
                    // the product name without "(".
                    if (account.isActive()) {
                        cardType.setText(account.getAvailableBalance().getBalance());
                        detailsLink.setText(displayCreditLimit);
                    } else {
                        cardType.setText(account.getMaximumBalance().getBalance().replace(Constants.OdysseyConstants.currencyCode, Constants.OdysseyConstants.currencySymbol));
                        detailsLink.setText(account.getProductName().replace("(", ""));
                    }

                    detailsLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null)
                                listener.onDetailsClick(position);
                        }
                    });
                } else {
                    // Unselected cards hide the details row and show only the maximum balance,
                    // again with the code replaced by the symbol.
                    detailsRow.setVisibility(View.GONE);
                    detailsLink.setVisibility(View.GONE);
                    cardType.setText(account.getMaximumBalance().getBalance().replace(Constants.OdysseyConstants.currencyCode, Constants.OdysseyConstants.currencySymbol));
                }
            } else {
                cardType.setVisibility(View.INVISIBLE);
            }

            // The display name serves as the status code handed to bindStatus.
            if (account.getDisplayName() != null) {
                bindStatus(account.getDisplayName(),position);
            } else {
                statusPanel.setVisibility(View.GONE);
                // This branch also resets alpha and background, which bindStatus leaves untouched.
                cardImage.setAlpha(1f);
                cardOverlay.setVisibility(View.GONE);
                cardBackground.setBackgroundResource(0);
                cardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onCardClick(position);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the new-card prompt for items whose priority is 2.
     */
    public class CardInfoViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView detailText;
        ImageView cardImage;

        public CardInfoViewHolder(View itemView) {
            super(itemView);
            cardImage = itemView.findViewById(R.id.card_image);
            cardImage.setLayoutParams(cardLayoutParams);
            titleText = itemView.findViewById(R.id.title_text);
            detailText = itemView.findViewById(R.id.detail_text);
        }

        private void onBind(int position) {
            AccountSummary account = cards.get(position);
            // Without labels nothing is bound, so the views keep their layout defaults or earlier
            // content.
            if (labels != null) {
                cardImage.setBackground(context.getResources().getDrawable(R.drawable.new_card));
                titleText.setText(labels.newCardTitle);
                String masterCurrency = account.getCurrency();
                String masterEmpty = account.getStatusCode();
                // The detail line is set only when both currency and status code are non-empty,
                // joined as prefix, currency, a space, then status code; otherwise detailText is
                // left as it was.
                if (!(TextUtils.isEmpty(masterCurrency) || TextUtils.isEmpty(masterEmpty))) {
                    detailText.setText(labels.newCardDetailPrefix.concat(masterCurrency).concat(" ").concat(masterEmpty));
                }
            }
        }
    }

    /**
     * Starts with an empty list, so getItemCount returns zero until setCards supplies data.
     */
    public CardsAdapter(Context context) {
        this(context, new ArrayList<AccountSummary>());
    }

    public CardsAdapter(Context context, List<AccountSummary> cards) {
        this.context = context;
        this.cards = cards;
        // Must run before any holder is created, because both holder constructors apply these
        // params.
        cardLayoutParams = getCardLayoutParams();
    }

    public void setLabels(CardDashboardViewModel.ContentLabels labels) {
        this.labels = labels;
    }

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, not copied; later changes to it appear only after another
     * notify.
     */
    public void setCards(List<AccountSummary> cards) {
        this.cards = cards;
        this.notifyDataSetChanged();
    }

    public void setHighlightedIds(List<String> highlightedIds) {
        this.highlightedIds = highlightedIds;
        this.notifyDataSetChanged();
    }

    private FrameLayout.LayoutParams cardLayoutParams;

    // Card width is 75% of the screen width in dp minus 40dp; height keeps a 1.52 aspect ratio.
    private FrameLayout.LayoutParams getCardLayoutParams() {
        FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // If the service is not a WindowManager, both dimensions stay WRAP_CONTENT.
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                // For 1080 px at density 3: 360 dp, then 75 * 320 / 100 = 240 dp, so width is 720
                // px and height is (int)(157.89 * 3) = 473 px; integer division truncates the dp
                // width.
                int pixelDpi = Math.round(screenWidth / displayMetrics.density);
                int cardWidth = 75 * (pixelDpi - 40) / 100;
                // Converts back to pixels with the system resources' density rather than the
                // display metrics read above.
                cardLayoutParams.width = (int) (cardWidth * Resources.getSystem().getDisplayMetrics().density);
                cardLayoutParams.height = (int) ((cardWidth / 1.52) * Resources.getSystem().getDisplayMetrics().density);
            }
        }
        return cardLayoutParams;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Priority doubles as the view type; onCreateViewHolder maps 2 to the info layout and
        // every other value to the card layout.
        return cards.get(position).getPriority();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // View type 2 is the new-card info item; every other type shows a card.
        int viewType = cards.get(position).getPriority();
        // The priority is read again here and must match what getItemViewType returned for this
        // position, otherwise the holder cast fails; case 1 and the default case do the same
        // thing.
        switch (viewType) {
            case 1:
                ((CardViewHolder) holder).onBind(position);
                break;
            case 2:
                ((CardInfoViewHolder) holder).onBind(position);
                break;
            default:
                ((CardViewHolder) holder).onBind(position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;

        // Type 1 and any unlisted value inflate the same card layout with a CardViewHolder.
        switch (viewType) {
            case 2:
                View viewInfo = inflater.inflate(R.layout.dashboard_card_info, parent, false);
                holder = new CardInfoViewHolder(viewInfo);
                break;
            case 1:
                View viewActive = inflater.inflate(R.layout.dashboard_card_view, parent, false);
                holder = new CardViewHolder(viewActive);
                break;
            default:
                View view = inflater.inflate(R.layout.dashboard_card_view, parent, false);
                holder = new CardViewHolder(view);
                break;
        }
        return holder;
    }
}
