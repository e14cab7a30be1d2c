/*
 * Builds the key-value maps that describe each step of an AAStocks authorisation flow for
 * analytics. Page names are public static strings that the constructor rewrites with a lowercase
 * brand prefix. The constructor also sets the brand that the build methods put into map values.
 * getInstance returns one lazily built instance held by a nested holder class, and each build
 * method returns a new HashMap, so callers can add entries without changing later maps.
 */
package app.analytics4;

import java.util.HashMap;

public class AAStocksAnalytics {
    public static String landingPageName = "authorisation_landing";
    public static String authenticationPageName = "authorisation_authentication";
    public static String grantAccessPageName = "authorisation_grant_access";
    public static String authoriseLabel = "Authorise";
    public static String authoriseErrorLabel = "AAStock Authorise Error";
    private static String brandName = "";
    /**
     * Context-data keys shared by the build methods; the linkTrackVars values list the same names
     * with a "contextData." prefix.
     */
    private final String pageNameKey = "pagename";
    private final String evarPageNameKey = "evarPageName";
    private final String regTypeKey = "reg_type";
    private final String regDetailKey = "reg_detail";
    private final String regStepKey = "reg_step";
    private final String siteSection1Key = "site_section1";
    private final String siteSection2Key = "site_section2";
    private final String siteSection3Key = "site_section3";
    private final String pageCategoryKey = "pagecat";
    private final String selfServTypeKey = "self_serv_type";
    private final String selfServTypeDetailKey ="self_serv_type_detail";
    private final String selfServKey= "self_serv";
    private final String linkTrackVarsKey = "linkTrackVars";
    private final String pageInterKey="page_inter";
    private final String custErrorKey = "cust_error";

    /**
     * Sets the brand and prefixes the three static page names in place, so landingPageName becomes
     * "aastocksauthorisation_landing", with no separator between brand and name.
     */
    public AAStocksAnalytics(){
        brandName="AAStocks";
        landingPageName = brandName.toLowerCase()+landingPageName;
        authenticationPageName = brandName.toLowerCase()+authenticationPageName;
        grantAccessPageName = brandName.toLowerCase() +grantAccessPageName;
    }

    /**
     * Holder idiom: INSTANCE is built, and the page names rewritten, only when getInstance first
     * loads this class, and class initialisation runs once.
     */
    private static class InstanceHolder {
        private static final AAStocksAnalytics INSTANCE = new AAStocksAnalytics();
        static AAStocksAnalytics getInstance() {
            return INSTANCE;
        }
    }

    public static AAStocksAnalytics getInstance(){
        return InstanceHolder.getInstance();
    }

    /**
     * Returns a single pagename entry; for example, val "Password" yields "HK MobileApp|M63
     * Core|AAStocks|Authentication - With Password".
     */
    public HashMap<String,String> buildAuthenticationPageMap(String val){
        HashMap<String,String> ifaStockAuthMap = new HashMap<>();
        ifaStockAuthMap.put(pageNameKey,"HK MobileApp|M63 Core|"+brandName+"|Authentication - With "+val );
        return ifaStockAuthMap;
    }

    /**
     * Event map for the grant-access button: linkTrackVars lists the context fields of this event,
     * and self_serv "complete" marks the flow's last step.
     */
    public HashMap<String,String> buildGrantAccessMap(String evarPageValue){
        HashMap<String,String> ifaStockGrantAccessMap = new HashMap<>();
        ifaStockGrantAccessMap.put(linkTrackVarsKey,"contextData.page_inter,contextData.pagename,contextData.evarPageName, contextData.self_serv_type,contextData.self_serv");
        ifaStockGrantAccessMap.put(pageInterKey, brandName+" Authorisation:Grant Access Authorise Button Clicked");
        ifaStockGrantAccessMap.put(evarPageNameKey, evarPageValue);
        ifaStockGrantAccessMap.put(selfServTypeKey,"Account Services:"+brandName+" Authorisation:Non Financial");
        ifaStockGrantAccessMap.put(selfServKey, "complete");
        return ifaStockGrantAccessMap;
    }

    /**
     * val is appended after "AAStocks Authorisation:" in cust_error; evarPageValue is stored as
     * given.
     */
    public HashMap<String,String> buildAuthoriseErrorMap(String val,String evarPageValue ){
        HashMap<String,String> ifaStocksAuthErrorMap = new HashMap<>();
        ifaStocksAuthErrorMap.put(linkTrackVarsKey,"contextData.cust_error,contextData.pagename,contextData.evarPageName");
        ifaStocksAuthErrorMap.put(custErrorKey, brandName+" Authorisation:"+val);
        ifaStocksAuthErrorMap.put(evarPageNameKey, evarPageValue);

        return ifaStocksAuthErrorMap;
    }

    public HashMap<String,String> buildStepTwoMap(){
        HashMap<String,String> ifaStockStepTwoMap = new HashMap<>();
        ifaStockStepTwoMap.put(selfServTypeKey,"Account Services:"+brandName+" Authorisation:Non Financial");
        ifaStockStepTwoMap.put(selfServKey, "step2");
        return ifaStockStepTwoMap;
    }

    /**
     * Start of the flow: pagecat is val followed by " content page", and self_serv is "start".
     */
    public HashMap<String,String> buildContentPageMap(String val){
        HashMap<String,String> ifaStockContentMap = new HashMap<>();
        ifaStockContentMap.put(pageCategoryKey,  val+" content page");
        ifaStockContentMap.put(selfServTypeKey,"Account Services:"+brandName+" Authorisation:Non Financial");
        ifaStockContentMap.put(selfServKey, "start");
        return ifaStockContentMap;
    }


}
