package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import java.util.List;

public class CMMutualFundOrderResponse {
    private List<CMMutualFundOrderResponse.OrderDetail> orderDetailList;

    public List<CMMutualFundOrderResponse.OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }



    public static class OrderDetail {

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
