/*
 * Renders one card tile from its arguments Bundle, which must be set before the view is created.
 * It inflates rewards_card_item and colors the number text by the IsWhiteCard flag. It shows a
 * masked prefix followed by CardNumber, sets the CardImages drawable resource, and stores the tag
 * argument on the root view.
 */
package com.renvetro.mobile.pt3.starter.rewards.view.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvetro.mobile.pt3.R;

public class RewardsCardFragment extends Fragment {

    private String cardTag;

    private ImageView cardImage;

    private TextView cardNumberView;

    private int cardImageResId;

    private String cardNumber;
    
    private String maskedNumber;
    
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        View view = inflater.inflate( R.layout.rewards_card_item, container, false );

        cardImage =  view.findViewById( R.id.card_image );
        
        cardNumberView = view.findViewById( R.id.card_number_est_view );

        // getBoolean returns false when IsWhiteCard is absent, so a tile without the flag gets
        // menu_icon_color text.
        if (getArguments().getBoolean( "IsWhiteCard")) {
            cardNumberView.setTextColor( getContext().getResources().getColor( R.color.white ) );
        } else {
            cardNumberView.setTextColor( getContext().getResources().getColor( R.color.menu_icon_color ) );
        }

        cardTag = getArguments().getString( "tag" );
        // The drawable is passed as a resource id. getInt gives 0 when CardImages is absent.
        cardImageResId = getArguments().getInt( "CardImages" );
        cardNumber = getArguments().getString( "CardNumber" );
        maskedNumber = "••••";
        SpannableString maskedText = new SpannableString(maskedNumber);
        maskedText.setSpan( new RelativeSizeSpan(2f), 0, 3, 0);
        // The masked prefix and the card number are joined with a single space; for example, with
        // CardNumber "1234" the text reads the four dots, a space, then 1234.
        cardNumberView.setText( maskedText+" "+cardNumber );

        cardImage.setImageResource( cardImageResId );
        // The tag is set on the inflated root view, not on the fragment.
        view.setTag( cardTag );

        return view;
    }
}
