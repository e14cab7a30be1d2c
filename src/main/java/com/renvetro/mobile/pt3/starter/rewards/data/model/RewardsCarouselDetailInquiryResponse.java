/*
 * Holds the reply to a carousel-detail inquiry. The reply is a list of carousels, and each
 * carousel has items, optional sub-carousels and a web link with its text. Each item carries
 * buttons, a tile with images, and name/value parameters. Carousels and CarouselItems implement
 * Comparable on numeric priority strings, so a list of either can be sorted with Collections.sort
 * or List.sort. CarouselParameter is shared by items and by buttons. Every nested type exposes
 * getters only.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import java.util.List;

public class RewardsCarouselDetailInquiryResponse {
    /**
     * Stays null when the reply has no carousels, because no default list is created here.
     */
    private List<Carousels> carousels;

    public List<Carousels> getCarousels() {
        return carousels;
    }



    public static class Button {

        private String buttonImageUrl;
        private String buttonName;
        /**
         * Uses the same CarouselParameter type as the items, so a button's parameters can hold
         * descriptions and hyperlink text as well as name/value pairs.
         */
        private List<RewardsCarouselDetailInquiryResponse.CarouselParameter> buttonParameters;
        private String buttonStyle;
        private String buttonText;
        private String buttonUrl;

        public String getButtonImageUrl() {
            return buttonImageUrl;
        }

        public String getButtonName() {
            return buttonName;
        }

        public List<RewardsCarouselDetailInquiryResponse.CarouselParameter> getButtonParameters() {
            return buttonParameters;
        }

        public String getButtonStyle() {
            return buttonStyle;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonUrl() {
            return buttonUrl;
        }

    }

    public static class CarouselItems implements Comparable<CarouselItems> {

        /** Items are shown in ascending carouselItemPriority order; items without one go last. */
        @Override
        public int compareTo(CarouselItems other) {
            // Integer.compare is used instead of subtraction, so comparing a missing item
            // (Integer.MAX_VALUE) against a negative priority cannot overflow and flip the result.
            return Integer.compare(priority(), other.priority());
        }

        private int priority() {
            // A null priority becomes Integer.MAX_VALUE. For example, the priorities "2", null and
            // "1" sort as "1", "2", null. An explicit "2147483647" ties with a missing priority. A
            // non-numeric string makes Integer.parseInt throw NumberFormatException out of
            // compareTo, and that exception ends any sort that uses it.
            return carouselItemPriority != null ? Integer.parseInt(carouselItemPriority) : Integer.MAX_VALUE;
        }

        private String carouselItemPriority;
        /**
         * This is a list even though the field name is singular, so an item may carry zero, one or
         * several buttons.
         */
        private List<RewardsCarouselDetailInquiryResponse.Button> button;
        private String carouselDisplayText;
        private List<RewardsCarouselDetailInquiryResponse.CarouselParameter> carouselParameters;
        /**
         * Tile is nested inside CarouselItems, so code outside must refer to it as
         * CarouselItems.Tile.
         */
        private Tile tile;

        public List<RewardsCarouselDetailInquiryResponse.Button> getButton() {
            return button;
        }

        public String getCarouselDisplayText() {
            return carouselDisplayText;
        }

        public List<RewardsCarouselDetailInquiryResponse.CarouselParameter> getCarouselParameters() {
            return carouselParameters;
        }

        public Tile getTile() {
            return tile;
        }
        private String webUrl;
        private String webUrlText;

        public String getWebUrl() {
            return webUrl;
        }

        public String getWebUrlText() {
            return webUrlText;
        }





        /**
         * Describes the card shown for one item: merchant, category and subcategory, several
         * description strings, an id, a URL and a list of images.
         */
        public static class Tile {

            public static class TileImage {
                private String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }
            }

            private String merchantName;
            private String tileAdditionalDescription;
            private String tileCategory;
            private String tileDescription;
            private String tileDisplayDescription;
            private String tileDisplayName;
            private String tileId;
            /**
             * Each TileImage wraps a single imageUrl. The list may be null or empty, so readers
             * should check before taking the first image.
             */
            private List<TileImage> tileImage;
            private String tileSubCategory;
            private String tileUrl;

            public String getMerchantName() {
                return merchantName;
            }

            public String getTileAdditionalDescription() {
                return tileAdditionalDescription;
            }

            public String getTileCategory() {
                return tileCategory;
            }

            public String getTileDescription() {
                return tileDescription;
            }

            public String getTileDisplayDescription() {
                return tileDisplayDescription;
            }

            public String getTileDisplayName() {
                return tileDisplayName;
            }

            public String getTileId() {
                return tileId;
            }

            public List<TileImage> getTileImage() {
                return tileImage;
            }

            public String getTileSubCategory() {
                return tileSubCategory;
            }

            public String getTileUrl() {
                return tileUrl;
            }

        }

    }

    /**
     * Fills two roles: a plain name/value pair, and a description with an optional hyperlink text
     * and URL. Either group may be null.
     */
    public static class CarouselParameter {

        private String parameterDescription;
        private String parameterHyperLinkText;
        private String parameterHyperLinkUrl;

        public String getParameterDescription() {
            return parameterDescription;
        }

        public String getParameterHyperLinkText() {
            return parameterHyperLinkText;
        }

        public String getParameterHyperLinkUrl() {
            return parameterHyperLinkUrl;
        }

        private String parameterName;
        private String parameterValue;

        public String getParameterName() {
            return parameterName;
        }

        public String getParameterValue() {
            return parameterValue;
        }

    }

    public static class Carousels implements Comparable<Carousels> {

        /** Carousels are shown in ascending carouselPriority order. */
        @Override
        public int compareTo(Carousels other) {
            // Unlike CarouselItems, a missing priority gets no default here.
            // Integer.parseInt(null) throws NumberFormatException, so sorting works only when
            // every carousel has a numeric carouselPriority. The comparison is numeric: "10" sorts
            // after "3", although it would come first as a string.
            return Integer.compare(Integer.parseInt(carouselPriority), Integer.parseInt(other.carouselPriority));
        }

        private String carouselDisplayName;
        private String carouselId;
        /**
         * The items are not sorted on arrival. A caller that wants priority order must sort this
         * list, which relies on CarouselItems.compareTo.
         */
        private List<RewardsCarouselDetailInquiryResponse.CarouselItems> carouselItems;
        private String carouselPriority;
        private String carouselStyle;
        /**
         * Sub-carousels hold their own item lists and links, identified by subCarouselCode. They
         * are not Comparable and carry no priority.
         */
        private List<SubCarousels> subCarousels;
        private String webUrl;
        private String webUrlText;

        public String getCarouselDisplayName() {
            return carouselDisplayName;
        }

        public String getCarouselId() {
            return carouselId;
        }

        public List<RewardsCarouselDetailInquiryResponse.CarouselItems> getCarouselItems() {
            return carouselItems;
        }

        public String getCarouselPriority() {
            return carouselPriority;
        }

        public String getCarouselStyle() {
            return carouselStyle;
        }

        public List<SubCarousels> getSubCarousels() {
            return subCarousels;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getWebUrlText() {
            return webUrlText;
        }

    }

    /**
     * Has the same webUrl and webUrlText pair as Carousels and CarouselItems, plus a code and its
     * own unsorted item list.
     */
    public static class SubCarousels {

        private List<RewardsCarouselDetailInquiryResponse.CarouselItems> carouselItems;
        private String subCarouselCode;
        private String webUrl;
        private String webUrlText;

        public List<RewardsCarouselDetailInquiryResponse.CarouselItems> getCarouselItems() {
            return carouselItems;
        }

        public String getSubCarouselCode() {
            return subCarouselCode;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public String getWebUrlText() {
            return webUrlText;
        }

    }
}
