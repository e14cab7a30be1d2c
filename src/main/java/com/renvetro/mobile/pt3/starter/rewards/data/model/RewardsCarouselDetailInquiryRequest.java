/*
 * Builds a carousel-detail inquiry request on top of ApiRequest. The caller picks a constructor,
 * with or without a query parameter object, then sets a containerId and a list of CarouselItems,
 * each holding CarouselParameter name/value pairs. The nested holders fall into two kinds:
 * CarouselItems, CarouselParameter and RequestParam have only setters, while CardBenefitParams and
 * RedemptionCatalogueParams have only getters.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import java.util.List;

public class RewardsCarouselDetailInquiryRequest extends ApiRequest {

    public RewardsCarouselDetailInquiryRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    /**
     * The queryParam is typed Object and passed unchanged to the ApiRequest constructor, so no
     * type is enforced here.
     */
    public RewardsCarouselDetailInquiryRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
    /**
     * These fields are written only through the setters below; the class never reads them itself.
     */
    private List<CarouselItems> carouselItems;
    private String containerId;

    public void setCarouselItems(List<CarouselItems> carouselItems) {
        this.carouselItems = carouselItems;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    /**
     * Only getters are declared, so the strings read null and fromOdysseyPage reads false unless
     * the fields are filled from outside these methods.
     */
    public static class CardBenefitParams {

        private String cardId;
        private String linkUrl;
        private String orgLogo;

        public String getCardId() {
            return cardId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getOrgLogo() {
            return orgLogo;
        }

        private String cardName;
        private boolean fromOdysseyPage;

        public String getCardName() {
            return cardName;
        }

        public boolean getFromOdysseyPage() {
            return fromOdysseyPage;
        }

    }

    /**
     * This is a different type from the response's CarouselItems: it only carries parameters to
     * send and has no priority or ordering.
     */
    public static class CarouselItems {

        private List<CarouselParameter> carouselParameters;

        public void setCarouselParameters(List<CarouselParameter> carouselParameters) {
            this.carouselParameters = carouselParameters;
        }

    }

    /**
     * Name and value are set independently, and nothing checks for a null or duplicate name within
     * a list.
     */
    public static class CarouselParameter {

        private String parameterName;
        private String parameterValue;

        public void setParameterName(String parameterName) {
            this.parameterName = parameterName;
        }

        public void setParameterValue(String parameterValue) {
            this.parameterValue = parameterValue;
        }

    }

    public static class RedemptionCatalogueParams {

        private String cardId;

        public String getCardId() {
            return cardId;
        }

    }

    public static class RequestParam {

        private String locale;

        public void setLocale(String locale) {
            this.locale = locale;
        }

    }
}
