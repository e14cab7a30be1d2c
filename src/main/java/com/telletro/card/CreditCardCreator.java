/*
 * Rebuilds CreditCard objects from a Parcel by passing the parcel to CreditCard's Parcel
 * constructor, and makes CreditCard arrays of the requested length.
 */
package com.telletro.card;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for {@link CreditCard}.
 */

public final class CreditCardCreator implements Parcelable.Creator{
        public CreditCardCreator() {

        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new CreditCard(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CreditCard[size];
        }
    }
