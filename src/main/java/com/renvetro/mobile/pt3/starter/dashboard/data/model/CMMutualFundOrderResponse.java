/*
 * Carries a list of mutual fund orders whose OrderDetail items can cross Android component
 * boundaries as Parcelables. The parcel constructor and writeToParcel move the same twelve String
 * fields in the same sequence, and CREATOR lets the platform rebuild items from that stream.
 * Adding a field means adding it to both at the same position.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CMMutualFundOrderResponse {
    private List<CMMutualFundOrderResponse.OrderDetail> orderDetailList;

    public List<CMMutualFundOrderResponse.OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }



    public static class OrderDetail implements Parcelable {

        /**
         * Android looks up this static field by name when unparceling; createFromParcel delegates
         * to the protected Parcel constructor, and newArray allocates an array of nulls of the
         * given size.
         */
        public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
            @Override
            public OrderDetail createFromParcel(Parcel in) {
                return new OrderDetail(in);
            }

            @Override
            public OrderDetail[] newArray(int size) {
                return new OrderDetail[size];
            }
        };

        /**
         * Needed for creating empty instances outside parceling, because declaring the Parcel
         * constructor removes the implicit default one.
         */
        public OrderDetail() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Parcel strings are
         * positional with no names, so reordering either list would put, for example, fundName
         * into fundCode. readString returns null where null was written.
         */
        protected OrderDetail(Parcel in) {
            fundCode = in.readString();
            fundName = in.readString();
            isinCode = in.readString();
            lastTradedDate = in.readString();
            orderDate = in.readString();
            orderPrice = in.readString();
            orderReferenceNumber = in.readString();
            orderStatus = in.readString();
            orderType = in.readString();
            orderUnits = in.readString();
            orderValue = in.readString();
            productCurrencyCode = in.readString();
        }

        /**
         * Writes all twelve fields by position; writeString accepts null, so unset fields
         * round-trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fundCode);
            dest.writeString(fundName);
            dest.writeString(isinCode);
            dest.writeString(lastTradedDate);
            dest.writeString(orderDate);
            dest.writeString(orderPrice);
            dest.writeString(orderReferenceNumber);
            dest.writeString(orderStatus);
            dest.writeString(orderType);
            dest.writeString(orderUnits);
            dest.writeString(orderValue);
            dest.writeString(productCurrencyCode);
        }

        /**
         * Returns zero because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Every value, including prices, units and dates, is kept as a String.
         */
        private String fundCode;
        private String fundName;
        private String isinCode;
        private String lastTradedDate;
        private String orderDate;
        private String orderPrice;
        private String orderReferenceNumber;
        private String orderStatus;
        private String orderType;
        private String orderUnits;
        private String orderValue;
        private String productCurrencyCode;

        public String getFundCode() {
            return fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public String getIsinCode() {
            return isinCode;
        }

        public String getLastTradedDate() {
            return lastTradedDate;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public String getOrderReferenceNumber() {
            return orderReferenceNumber;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderUnits() {
            return orderUnits;
        }

        public String getOrderValue() {
            return orderValue;
        }

        public String getProductCurrencyCode() {
            return productCurrencyCode;
        }

    }
}
