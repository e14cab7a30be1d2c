/*
 * Read-only model of an in-app promotion answer: a list of promotions, each with a message code
 * and a list of name/value pairs.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import java.util.List;

public class InAppOfferResponse {
    private List<InAppOfferResponseValues> customerPromotions;

    public List<InAppOfferResponseValues> getCustomerPromotions() {
        return customerPromotions;
    }



    /**
     * One promotion; the message list refers to the sibling InappMessage type.
     */
    public static class InAppOfferResponseValues {

        private List<InAppOfferResponse.InappMessage> message;
        private String messageCode;

        public List<InAppOfferResponse.InappMessage> getMessage() {
            return message;
        }

        public String getMessageCode() {
            return messageCode;
        }

    }

    /**
     * One name/value pair of a promotion message, both kept as strings.
     */
    public static class InappMessage {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

    }
}
