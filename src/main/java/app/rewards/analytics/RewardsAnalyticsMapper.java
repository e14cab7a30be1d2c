/*
 * Builds flat string maps that describe analytics page views and user interactions for rewards,
 * offers, redemption catalog and card benefit screens. A single lazily created instance comes from
 * getInstance. That instance holds no fields besides its own static reference, so every method is
 * a pure builder that allocates a new HashMap per call and never touches shared state. Page-view
 * methods fill pageName or evarPageName together with flow and site-section keys. Click methods
 * fill evarPageName plus event, cta or page_inter keys. Four methods read carousel response
 * objects to derive offer lists or banner fields; every other value comes from the arguments or
 * string literals.
 */
package app.rewards.analytics;

import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Apart from the singleton reference there is no state, so methods can be called in any order and
 * from any thread, since each builds and returns its own map.
 */
public class RewardsAnalyticsMapper {

    /**
     * Null until the first call to getInstance, then holds the one instance for the life of the
     * class.
     */
    private static RewardsAnalyticsMapper rewardsAnalyticsMapper;

    /**
     * Synchronized so that concurrent first calls cannot each see null and create separate
     * instances; after the first call every caller receives the same object.
     */
    public static synchronized RewardsAnalyticsMapper getInstance() {
        if (rewardsAnalyticsMapper == null) {
            rewardsAnalyticsMapper = new RewardsAnalyticsMapper();
        }
        return rewardsAnalyticsMapper;
    }

    /**
     * Private so instances come only from getInstance.
     */
    private RewardsAnalyticsMapper() {

    }

    /**
     * Page view for the rewards landing screen. pageEvent and pageName carry the same text: the
     * country code, a space, then the fixed path. For example "SG" gives "SG
     * MobileApp|Odyssey|Cards|Rewards & Offers", and a null code is concatenated as the text
     * "null".
     */
    public HashMap<String, String> rewardsPage(String currentCountryCode) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("pageEvent", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers");
        analyticsData.put("pageName", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers");
        analyticsData.put("flow_name", "Rewards");

        return analyticsData;
    }

    /**
     * Click events on the rewards screens share one pattern. pageEvent is the screen path with the
     * "_e:interaction-click" suffix, and evarPageName is the same path without it. eventCategory,
     * eventAction and eventLabel then describe the click; here the label is fixed.
     */
    public HashMap<String, String> pointsTransferClick(String currentCountryCode) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("pageEvent", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers_e:interaction-click");
        analyticsData.put("evarPageName", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers");
        analyticsData.put("eventCategory", "interaction");
        analyticsData.put("eventAction", "click");
        analyticsData.put("eventLabel", "Points Transfer");

        return analyticsData;
    }

    /**
     * Page view for the third-party redirect screen, with the same three keys as rewardsPage and
     * "|Redirect to 3rd Party Website" appended to the path.
     */
    public HashMap<String, String> thirdPartyRedirectPage(String currentCountryCode) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("pageEvent", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|Redirect to 3rd Party Website");
        analyticsData.put("pageName", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|Redirect to 3rd Party Website");
        analyticsData.put("flow_name", "Rewards");
        return analyticsData;
    }

    /**
     * Click on the redirect screen. The label is stored exactly as given, so a null label becomes
     * a null map value, which HashMap permits.
     */
    public HashMap<String, String> thirdPartyRedirectClick(String currentCountryCode, String eventLabel) {
        HashMap<String, String> analyticsData = new HashMap<>();

        analyticsData.put("pageEvent", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|Redirect to 3rd Party Website_e:interaction-click");
        analyticsData.put("evarPageName", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|Redirect to 3rd Party Website");
        analyticsData.put("eventCategory", "interaction");
        analyticsData.put("eventAction", "click");
        analyticsData.put("eventLabel", eventLabel);
        return analyticsData;
    }

    /**
     * Identical to pointsTransferClick except for the "Redeem Now" label; both report the landing
     * screen path.
     */
    public HashMap<String, String> redeemNowClick(String currentCountryCode) {
        HashMap<String, String> analyticsData = new HashMap<>();

        analyticsData.put("pageEvent", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers_e:interaction-click");
        analyticsData.put("evarPageName", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers");
        analyticsData.put("eventCategory", "interaction");
        analyticsData.put("eventAction", "click");
        analyticsData.put("eventLabel", "Redeem Now");
        return analyticsData;
    }

    /**
     * Uses the same path text as redeemOptionsPage and howToRedeemClick. Editing one without the
     * others makes the view and its clicks report different screens.
     */
    public HashMap<String, String> redeemOptionsCloseClick(String currentCountryCode) {
        HashMap<String, String> analyticsData = new HashMap<>();

        analyticsData.put("pageEvent", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|How Would Like to Redeem Points_e:interaction-click");
        analyticsData.put("evarPageName", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|How Would Like to Redeem Points");
        analyticsData.put("eventCategory", "interaction");
        analyticsData.put("eventAction", "click");
        analyticsData.put("eventLabel", "Close");
        return analyticsData;
    }

    /**
     * Page view for the redemption options screen, built like rewardsPage with the longer path.
     */
    public HashMap<String, String> redeemOptionsPage(String currentCountryCode) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("pageEvent", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|How Would Like to Redeem Points");
        analyticsData.put("pageName", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|How Would Like to Redeem Points");
        analyticsData.put("flow_name", "Rewards");
        return analyticsData;
    }

    /**
     * Same as redeemOptionsCloseClick, but with a caller-supplied label in place of "Close".
     */
    public HashMap<String, String> howToRedeemClick(String currentCountryCode, String eventLabel) {
        HashMap<String, String> analyticsData = new HashMap<>();

        analyticsData.put("pageEvent", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|How Would Like to Redeem Points_e:interaction-click");
        analyticsData.put("evarPageName", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|How Would Like to Redeem Points");
        analyticsData.put("eventCategory", "interaction");
        analyticsData.put("eventAction", "click");
        analyticsData.put("eventLabel", eventLabel);
        return analyticsData;
    }


    /**
     * Error page event with every field fixed; no argument sets the message or code, so every call
     * reports the same text. eventAction, error_type and error_code share one string, and
     * eventLabel and error_message share another.
     */
    public HashMap<String, String> unableToProceedError(String currentCountryCode) {
        HashMap<String, String> analyticsData = new HashMap<>();

        analyticsData.put("pageEvent", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|Unable to Proceed");
        analyticsData.put("pageName", currentCountryCode + " MobileApp|Odyssey|Cards|Rewards & Offers|Unable to Proceed");
        // Unlike the other page views, this one also carries event keys, with the category
        // "error".
        analyticsData.put("eventCategory", "error");
        analyticsData.put("eventAction", "Unable to proceed");
        analyticsData.put("eventLabel", "We are unable to proceed now due to internal error");
        analyticsData.put("error_type", "Unable to proceed");
        analyticsData.put("error_message", "We are unable to proceed now due to internal error");
        analyticsData.put("error_code", "Unable to proceed");
        analyticsData.put("flow_name", "Rewards");


        return analyticsData;
    }


    /**
     * Page view for offers and deals, with offers_list built from the carousels. The country code
     * prefixes pageName and the first two site sections, while sections three to five are empty
     * strings. carouselsList must be non-null because the loop iterates it directly.
     */
    public HashMap<String, String> offersAndDealsPage(String currentCountryCode, List<RewardsCarouselDetailInquiryResponse.Carousels> carouselsList) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("pageName", currentCountryCode + " MobileApp|Odyssey|Offers and Deals");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("site_section1", currentCountryCode + " MobileApp|");
        analyticsData.put("site_section2", currentCountryCode + " MobileApp|Odyssey|");
        analyticsData.put("site_section3", "");
        analyticsData.put("site_section4", "");
        analyticsData.put("site_section5", "");


        // offers_list starts as "Offers|" and grows for each matching carousel: its display name,
        // "|", its priority, "|", then each tile display name followed by ":Offers|". One carousel
        // named "Top" with priority 1 and tiles "A" and "B" gives
        // "Offers|Top|1|A:Offers|B:Offers|". An empty list, or one with no matching carousel,
        // leaves just "Offers|".
        String offersList = "Offers|";
        for (RewardsCarouselDetailInquiryResponse.Carousels carousels : carouselsList) {
            // Only carousels whose style equals HORIZONTAL_CAROUSEL_1, ignoring case, contribute;
            // null entries and other styles are skipped. Because the literal sits on the left, a
            // null style simply fails the test.
            if (carousels != null && "HORIZONTAL_CAROUSEL_1".equalsIgnoreCase(carousels.getCarouselStyle())) {
                // Priority is added through string concatenation, so it prints in its string form;
                // a null name or priority appears as "null".
                offersList = offersList.concat(carousels.getCarouselDisplayName() + "|" + carousels.getCarouselPriority() + "|");
                if (carousels.getCarouselItems() != null)
                    for (RewardsCarouselDetailInquiryResponse.CarouselItems carouselItems : carousels.getCarouselItems()) {
                        // Null items and items without a tile are skipped, but a tile with a null
                        // display name still adds "null:Offers|".
                        if (carouselItems != null && carouselItems.getTile() != null) {
                            offersList = offersList.concat(carouselItems.getTile().getTileDisplayName() + ":Offers|");

                        }
                    }
            }
        }
        analyticsData.put("offers_list", offersList);
        analyticsData.put("pagecat", "mbol account services");
        analyticsData.put("flow_name", "Rewards");
        analyticsData.put("flow_step_num", "Offers and Deals");

        return analyticsData;
    }

    /**
     * Click on an offers and deals button. Unlike the page view, the page name is fixed to the HK
     * prefix rather than built from a country code. page_inter is cta_name, cta_type and
     * cta_position joined by "|", so an actionName of "Filter" gives "Offers and
     * Deals:Filter|Button|Middle".
     */
    public HashMap<String, String> offersAndDealsClick(String actionName) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Offers and Deals");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Offers and Deals:" + actionName);
        analyticsData.put("cta_type", "Button");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Offers and Deals:" + actionName + "|Button|Middle");

        return analyticsData;
    }

    /**
     * Tile click where banner name and id are joined with "|" inside cta_name. For example, "Sale"
     * and "7" give cta_name "Offers and Deals:Sale|7" and page_inter "Offers and
     * Deals:Sale|7|Tile|Middle".
     */
    public HashMap<String, String> offersAndDealsTileClick(String bannerName, String bannerId) {
        HashMap<String, String> analyticsData = new HashMap<>();

        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Offers and Deals");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Offers and Deals:" + bannerName + "|" + bannerId);
        analyticsData.put("cta_type", "Tile");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Offers and Deals:" + bannerName + "|" + bannerId + "|Tile|Middle");

        return analyticsData;
    }

    /**
     * Fixed favourite-button click on the same screen, built like offersAndDealsClick with the
     * action "Favourite".
     */
    public HashMap<String, String> favouriteClick() {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Offers and Deals");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Offers and Deals:Favourite");
        analyticsData.put("cta_type", "Button");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Offers and Deals:Favourite|Button|Middle");

        return analyticsData;
    }

    /**
     * View-all link click on the Get More screen, with banner fields taken from the first carousel
     * item of the given sub-carousel, which must be non-null. Each banner field defaults to an
     * empty string. The tile fields stay empty when the item list, its first entry or that entry's
     * tile is null.
     */
    public HashMap<String, String> getMoreViewAll(String currentCountryCode, RewardsCarouselDetailInquiryResponse.SubCarousels subCarouselsItem) {
        String bannerName = "", bannerType = "", bannerDetail = "", bannerId = "";
        // banner_name comes from the sub-carousel's web URL text, independently of the tile check
        // below.
        if (subCarouselsItem.getWebUrlText() != null)
            bannerName = subCarouselsItem.getWebUrlText();

        // Only index 0 is read, so later items never affect the result. The checks short-circuit
        // left to right and stop at the first null.
        if (subCarouselsItem.getCarouselItems() != null && subCarouselsItem.getCarouselItems().get(0) != null && subCarouselsItem.getCarouselItems().get(0).getTile() != null) {
            // The chained assignment gives banner_type and banner_id the same tile id. A null id
            // or description from the tile replaces the empty default and is stored as a null map
            // value.
            bannerType = bannerId = subCarouselsItem.getCarouselItems().get(0).getTile().getTileId();
            bannerDetail = subCarouselsItem.getCarouselItems().get(0).getTile().getTileDescription();
        }

        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", currentCountryCode + " MobileApp|Odyssey|Get More");
        analyticsData.put("site_name", "Offers");
        // cta_name and page_inter are fixed here; only the banner keys vary per item.
        analyticsData.put("cta_name", "Get More:View all ongoing");
        analyticsData.put("cta_type", "Link");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Get More:View all ongoing|Link|Middle");
        analyticsData.put("banner_name", bannerName);
        analyticsData.put("banner_type", bannerType);
        analyticsData.put("banner_placement", "Sales");
        analyticsData.put("banner_details", bannerDetail);
        analyticsData.put("banner_id", bannerId);

        return analyticsData;
    }

    /**
     * Spend-and-enjoy link click with the same output keys as getMoreViewAll. It starts from a
     * carousel and walks to the first item of its first sub-carousel. Each step of that path is
     * null-checked in order, so the walk stops at the first null and the tile fields keep their
     * empty defaults.
     */
    public HashMap<String, String> getMoreSpendAndEnjoy(String currentCountryCode, RewardsCarouselDetailInquiryResponse.Carousels carouselsItem) {
        String bannerName = "", bannerType = "", bannerDetail = "", bannerId = "";
        // banner_name is the carousel's own web URL text, not that of the sub-carousel.
        if (carouselsItem.getWebUrlText() != null)
            bannerName = carouselsItem.getWebUrlText();

        if (carouselsItem.getSubCarousels() != null && carouselsItem.getSubCarousels().get(0) != null &&
                carouselsItem.getSubCarousels().get(0).getCarouselItems() != null &&
                carouselsItem.getSubCarousels().get(0).getCarouselItems().get(0) != null &&
                carouselsItem.getSubCarousels().get(0).getCarouselItems().get(0).getTile() != null) {
            bannerType = bannerId = carouselsItem.getSubCarousels().get(0).getCarouselItems().get(0).getTile().getTileId();
            bannerDetail = carouselsItem.getSubCarousels().get(0).getCarouselItems().get(0).getTile().getTileDescription();
        }

        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", currentCountryCode + " MobileApp|Odyssey|Get More");
        analyticsData.put("site_name", "Offers");
        analyticsData.put("cta_name", "Get More:Spend and Enjoy");
        analyticsData.put("cta_type", "Link");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Get More:Spend and Enjoy|Link|Middle");
        analyticsData.put("banner_name", bannerName);
        analyticsData.put("banner_type", bannerType);
        analyticsData.put("banner_placement", "Sales");
        analyticsData.put("banner_details", bannerDetail);
        analyticsData.put("banner_id", bannerId);

        return analyticsData;
    }

    /**
     * Tile click on the Get More screen. The first tile's display name supplies both the cta text
     * and banner_name, and its id supplies both banner_type and banner_id.
     */
    public HashMap<String, String> getMoreTileClick(String currentCountryCode, RewardsCarouselDetailInquiryResponse.SubCarousels subCarouselsItem) {
        // With no usable first tile, cta stays empty, so cta_name becomes "Get More:" and
        // page_inter becomes "Get More:|Link|Middle".
        String cta = "", bannerName = "", bannerType = "", bannerDetail = "", bannerId = "";
        if (subCarouselsItem.getCarouselItems() != null && subCarouselsItem.getCarouselItems().get(0) != null && subCarouselsItem.getCarouselItems().get(0).getTile() != null) {
            cta = subCarouselsItem.getCarouselItems().get(0).getTile().getTileDisplayName();
            bannerName = subCarouselsItem.getCarouselItems().get(0).getTile().getTileDisplayName();
            bannerType = subCarouselsItem.getCarouselItems().get(0).getTile().getTileId();

            bannerDetail = subCarouselsItem.getCarouselItems().get(0).getTile().getTileDescription();

            bannerId = subCarouselsItem.getCarouselItems().get(0).getTile().getTileId();

        }

        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", currentCountryCode + " MobileApp|Odyssey|Get More");
        analyticsData.put("site_name", "Offers");
        // A tile named "Dining" gives cta_name "Get More:Dining" and page_inter "Get
        // More:Dining|Link|Middle".
        analyticsData.put("cta_name", "Get More:" + cta);
        analyticsData.put("cta_type", "Link");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Get More:" + cta + "|Link|Middle");
        analyticsData.put("banner_name", bannerName);
        analyticsData.put("banner_type", bannerType);
        analyticsData.put("banner_placement", "Sales");
        analyticsData.put("banner_details", bannerDetail);
        analyticsData.put("banner_id", bannerId);
        return analyticsData;
    }

    /**
     * Page view for the redemption catalog. Site sections follow the offersAndDealsPage pattern,
     * and the flow name and step are both "Redemption Catalog".
     */
    public HashMap<String, String> redemptionCatalogPage(String currentCountryCode) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("pageName", currentCountryCode + " MobileApp|Odyssey|Redemption Catalog");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("site_section1", currentCountryCode + " MobileApp|");
        analyticsData.put("site_section2", currentCountryCode + " MobileApp|Odyssey|");
        analyticsData.put("site_section3", "");
        analyticsData.put("site_section4", "");
        analyticsData.put("site_section5", "");
        analyticsData.put("pagecat", "mbol account services");
        analyticsData.put("drawer_direction", "Bottom");
        analyticsData.put("flow_name", "Redemption Catalog");
        analyticsData.put("flow_step_num", "Redemption Catalog");

        return analyticsData;
    }

    /**
     * Chevron and header clicks on the catalog share one shape: a fixed HK page name, the Link
     * type, and page_inter joined from cta_name, type and position. The four chevron methods
     * differ only in their label and all use position Middle.
     */
    public HashMap<String, String> shopWithPointsClick() {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Redemption Catalog");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Redemption Catalog:Shop with points chevron");
        analyticsData.put("cta_type", "Link");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Redemption Catalog:Shop with points chevron|Link|Middle");

        return analyticsData;
    }

    public HashMap<String, String> latestAdditionsClick() {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Redemption Catalog");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Redemption Catalog:Latest Additions chevron");
        analyticsData.put("cta_type", "Link");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Redemption Catalog:Latest Additions chevron|Link|Middle");

        return analyticsData;
    }

    public HashMap<String, String> enoughPointsClick() {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Redemption Catalog");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Redemption Catalog:You have enough points chevron");
        analyticsData.put("cta_type", "Link");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Redemption Catalog:You have enough points chevron|Link|Middle");

        return analyticsData;
    }

    public HashMap<String, String> selectedForYouClick() {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Redemption Catalog");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Redemption Catalog:Selected for you chevron");
        analyticsData.put("cta_type", "Link");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Redemption Catalog:Selected for you chevron|Link|Middle");

        return analyticsData;
    }

    /**
     * Header-position link, so page_inter ends in "|Link|Header" to match cta_position.
     */
    public HashMap<String, String> pointsBalanceClick() {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Redemption Catalog");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Redemption Catalog:Points balance");
        analyticsData.put("cta_type", "Link");
        analyticsData.put("cta_position", "Header");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Redemption Catalog:Points balance|Link|Header");

        return analyticsData;
    }

    /**
     * Generic header link click that places actionName after "Redemption Catalog:" in both
     * cta_name and page_inter.
     */
    public HashMap<String, String> redemptionCatalogClick(String actionName) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Redemption Catalog");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Redemption Catalog:" + actionName);
        analyticsData.put("cta_type", "Link");
        analyticsData.put("cta_position", "Header");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Redemption Catalog:" + actionName + "|Link|Header");

        return analyticsData;
    }

    /**
     * Voucher Shop now button where name and id are joined with "_", so "Gift" and "42" give
     * cta_name "Redemption Catalog:Gift_42 Shop now". bannerType only feeds reward_details, as
     * "Voucher:Generic:" plus the type.
     */
    public HashMap<String, String> voucherShopNowClick(String bannerName, String bannerId, String bannerType) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Redemption Catalog");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Redemption Catalog:" + bannerName + "_" + bannerId + " Shop now");
        analyticsData.put("cta_type", "Button");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Redemption Catalog:" + bannerName + "_" + bannerId + " Shop now|Button|Middle");
        analyticsData.put("reward_details", "Voucher:Generic:" + bannerType);
        return analyticsData;
    }

    /**
     * Same as voucherShopNowClick with "Get" in place of "Shop now" and no reward_details key.
     */
    public HashMap<String, String> voucherGetClick(String bannerName, String bannerId) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|Redemption Catalog");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("cta_name", "Redemption Catalog:" + bannerName + "_" + bannerId + " Get");
        analyticsData.put("cta_type", "Button");
        analyticsData.put("cta_position", "Middle");
        analyticsData.put("cta_clicks", "click");
        analyticsData.put("page_inter", "Redemption Catalog:" + bannerName + "_" + bannerId + " Get|Button|Middle");
        return analyticsData;
    }

    /**
     * Rewards landing click whose page_inter text is chosen by interactionName. Only the five
     * listed values add page_inter; any other value returns a map holding just evarPageName. The
     * match is case-sensitive. interactionName must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    public HashMap<String, String> rewardsPayOptionClick(String bannerName, String interactionName) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|M63|Rewards|Landing Page");

        // For bannerName "Gold" and POINT_TRANSFER the text is "Rewards:Gold points Transfer Link
        // Clicked".
        switch (interactionName) {
            case "PAY_WITH_POINTS":
                analyticsData.put("page_inter", "Rewards:" + bannerName + " Pay with points Link Clicked");
                break;
            case "PAY_WITH_MILES":
                analyticsData.put("page_inter", "Rewards:" + bannerName + " Pay with miles Link Clicked");
                break;
            case "POINT_TRANSFER":
                analyticsData.put("page_inter", "Rewards:" + bannerName + " points Transfer Link Clicked");
                break;
            case "MILES_TRANSFER":
                analyticsData.put("page_inter", "Rewards:" + bannerName + " miles Transfer Link Clicked");
                break;
            case "CONVERT_TO_CASH":
                analyticsData.put("page_inter", "Rewards:" + bannerName + " Convert to cash Link Clicked");
                break;
        }

        return analyticsData;
    }

    /**
     * Landing-page offer clicks use only evarPageName and page_inter. The banner name follows
     * "Small Offer-", so "X" gives "Rewards:Small Offer-X Link Clicked".
     */
    public HashMap<String, String> smallOfferLinkClick(String bannerName) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|M63|Rewards|Landing Page");
        analyticsData.put("page_inter", "Rewards:Small Offer-" + bannerName + " Link Clicked");

        return analyticsData;
    }

    /**
     * Same as smallOfferLinkClick with "Big Offer-" in place of "Small Offer-".
     */
    public HashMap<String, String> bigOfferLinkClick(String bannerName) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|M63|Rewards|Landing Page");
        analyticsData.put("page_inter", "Rewards:Big Offer-" + bannerName + " Link Clicked");

        return analyticsData;
    }

    /**
     * Fixed text with no inputs, sharing the landing page name used by the other page_inter
     * clicks.
     */
    public HashMap<String, String> featuredOfferClick() {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|M63|Rewards|Landing Page");
        analyticsData.put("page_inter", "Rewards:Featured Offer Link Clicked");

        return analyticsData;
    }

    public HashMap<String, String> offersAroundYouExploreClick() {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|M63|Rewards|Landing Page");
        analyticsData.put("page_inter", "Rewards:Offer arounds you-Explore Link Clicked");

        return analyticsData;
    }

    /**
     * The display name comes before "-More Chevron", so "Travel" gives "Rewards:Travel-More
     * Chevron Link Clicked".
     */
    public HashMap<String, String> moreChevronClick(String bodDisplayName) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|M63|Rewards|Landing Page");
        analyticsData.put("page_inter", "Rewards:" + bodDisplayName + "-More Chevron Link Clicked");

        return analyticsData;
    }

    public HashMap<String, String> searchClick() {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|M63|Rewards|Landing Page");
        analyticsData.put("page_inter", "Rewards:Search Link Clicked");

        return analyticsData;
    }


    /**
     * Card benefits page view that reports through evarPageName rather than pageName. The country
     * code is inserted inside the path after the fixed HK prefix, not before it. For example, "SG"
     * gives "HK MobileApp|Odyssey|SG|Card Benefits" and site_section3 "HK MobileApp|Odyssey|SG|",
     * while the first two sections ignore the code.
     */
    public HashMap<String, String> cardBenefitsPage(String currentCountryCode) {
        HashMap<String, String> analyticsData = new HashMap<>();
        analyticsData.put("evarPageName", "HK MobileApp|Odyssey|" + currentCountryCode + "|Card Benefits");
        analyticsData.put("site_name", "Offer");
        analyticsData.put("site_section1", "HK MobileApp|");
        analyticsData.put("site_section2", "HK MobileApp|Odyssey|");
        analyticsData.put("site_section3", "HK MobileApp|Odyssey|" + currentCountryCode + "|");
        analyticsData.put("site_section4", "");
        analyticsData.put("site_section5", "");
        analyticsData.put("pagecat", "mbol account services");
        analyticsData.put("product_type", "Core Card");
        analyticsData.put("product_category", "Cards");
        analyticsData.put("flow_name", "Rewards");
        analyticsData.put("flow_step_num", "Card Benefits");

        return analyticsData;
    }
}
