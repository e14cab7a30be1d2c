// Stand-in for the card-scan engine's result card (com.telletro.card.CreditCard, card.io's CreditCard; not served by the registries
// here): the Parcelable that CreditCardCreator restores. Holds the scanned card number and expiry.
package com.telletro.card;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCard implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CreditCardCreator();

    public String cardNumber;
    public int expiryMonth;
    public int expiryYear;

    CreditCard(Parcel in) {
        cardNumber = in.readString();
        expiryMonth = in.readInt();
        expiryYear = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cardNumber);
        out.writeInt(expiryMonth);
        out.writeInt(expiryYear);
    }
}
