/*
 * Shows a list of card names as rows, each with an image resource chosen from the name and the
 * name itself as the label. The caller passes the names, a Context and a flag, and RecyclerView
 * creates one holder per inflated row and binds each position from the name at that index. When
 * the flag is set and a Context is present, binding also restyles the row with a grey background,
 * padding, a left-aligned icon and the label placed to its right.
 */
package app.offers;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.pt3.R;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.List;

public class CardImageAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction, this decides whether each bound row gets the grey background layout.
     */
    private boolean showBackground;
    private List<String> cardImages;
    private Context context;

    public CardImageAdapter(Context context, boolean showBackground, List<String> cardImages) {
        this.cardImages = cardImages;
        this.showBackground = showBackground;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return cardImages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardImageHolder cardHolder = (CardImageHolder) holder;

        cardHolder.icon.setBackgroundResource(UIUtils.getCardImage(cardImages.get(position)));
        /* Set label */
        cardHolder.label.setText(cardImages.get(position));
        // Without a Context the resources cannot be read, so only the image and the text are set.
        if (context != null) {

            if (showBackground) {
                /* Padding */
                int paddingRightLeft = (int) context.getResources().getDimension(R.dimen.activity_space_inside_xxxxl_card);
                int paddingBottomTop = (int) context.getResources().getDimension(R.dimen.activity_space_inside_m);

                cardHolder.container.setBackgroundColor(context.getResources().getColor(R.color.w_ICGrey));

                // The cast needs the icon, and below the label, to sit directly inside a
                // RelativeLayout in the row layout, and any other parent makes it throw.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardHolder.icon.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                cardHolder.icon.setLayoutParams(params);

                // getDimension already returns pixels, so the size is applied in px units to avoid
                // scaling it a second time.
                cardHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.IC_Card_Name));
                RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) cardHolder.label.getLayoutParams();
                labelParams.addRule(RelativeLayout.RIGHT_OF, cardHolder.icon.getId());
                cardHolder.label.setLayoutParams(labelParams);
                // Left padding is 0 so the icon stays flush with the edge, while right, top and
                // bottom take the two dimensions read above.
                cardHolder.container.setPadding(0, paddingBottomTop, paddingRightLeft, paddingBottomTop);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.claim_card_image_item, parent, false);
        return new CardImageHolder(layoutView);
    }

    private class CardImageHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView label;
        RelativeLayout container;

        CardImageHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.cardImageView);
            label = (TextView) itemView.findViewById(R.id.label);
            container = (RelativeLayout) itemView.findViewById(R.id.container);
        }
    }
}
