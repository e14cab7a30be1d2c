/*
 * Models the reply to registering a favourite payee as a three-level chain: the response holds a
 * FavoritePayee, which holds a DestinationAccountDetail carrying the favoritePayeeId string. Gson
 * fills the chain from the keys in the @SerializedName marks. Each level also implements
 * Parcelable, so the result can be passed through an Android Parcel. Writing recurses with
 * writeParcelable from the top down, and reading rebuilds each level through its class loader and
 * CREATOR in the same order.
 */
package com.renvetro.mobile.payment.paynow.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RegisterPayNowFavouritePayeeResponse extends BaseResponse implements Parcelable
{
    @SerializedName("favoritePayee")
    private FavoritePayee favoritePayee;

    public FavoritePayee getFavoritePayee()
    {
        return favoritePayee;
    }

    /**
     * Used only by CREATOR, this reads back exactly what writeToParcel wrote, so only
     * favoritePayee is restored; writeToParcel writes nothing held by BaseResponse.
     */
    protected RegisterPayNowFavouritePayeeResponse(Parcel in)
    {
        // Passing the nested class's loader lets readParcelable find FavoritePayee.CREATOR; a null
        // written by writeParcelable comes back as null.
        favoritePayee = in.readParcelable(FavoritePayee.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(favoritePayee, flags);
    }

    /**
     * Android looks up this static field by name to rebuild the response; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<RegisterPayNowFavouritePayeeResponse> CREATOR = new Creator<RegisterPayNowFavouritePayeeResponse>()
    {
        @Override
        public RegisterPayNowFavouritePayeeResponse createFromParcel(Parcel source)
        {
            return new RegisterPayNowFavouritePayeeResponse(source);
        }

        @Override
        public RegisterPayNowFavouritePayeeResponse[] newArray(int size)
        {
            return new RegisterPayNowFavouritePayeeResponse[ size ];
        }
    };

    public static class FavoritePayee implements Parcelable
    {
        @SerializedName("destinationAccountDetail")
        private DestinationAccountDetail destinationAccountDetail;

        public DestinationAccountDetail getDestinationAccountDetail()
        {
            return destinationAccountDetail;
        }

        /**
         * Reads the single nested parcelable written by writeToParcel below; a new field needs a
         * write and a read at the same position.
         */
        protected FavoritePayee(Parcel in)
        {
            destinationAccountDetail = in.readParcelable(DestinationAccountDetail.class.getClassLoader());
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeParcelable(destinationAccountDetail, flags);
        }

        public static final Creator<FavoritePayee> CREATOR = new Creator<FavoritePayee>()
        {
            @Override
            public FavoritePayee createFromParcel(Parcel source)
            {
                return new FavoritePayee(source);
            }

            @Override
            public FavoritePayee[] newArray(int size)
            {
                return new FavoritePayee[ size ];
            }
        };
    }

    public static class DestinationAccountDetail implements Parcelable
    {
        @SerializedName("favoritePayeeId")
        private String favoritePayeeId;

        public String getFavoritePayeeId()
        {
            return favoritePayeeId;
        }

        protected DestinationAccountDetail(Parcel in)
        {
            // Mirrors writeString below; a null id is written as null and read back as null.
            favoritePayeeId = in.readString();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(favoritePayeeId);
        }

        public static final Creator<DestinationAccountDetail> CREATOR = new Creator<DestinationAccountDetail>()
        {
            @Override
            public DestinationAccountDetail createFromParcel(Parcel source)
            {
                return new DestinationAccountDetail(source);
            }

            @Override
            public DestinationAccountDetail[] newArray(int size)
            {
                return new DestinationAccountDetail[ size ];
            }
        };
    }
}
