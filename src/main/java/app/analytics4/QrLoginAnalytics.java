/*
 * Builds analytics context maps for the QR-code login flow: attempt, camera permission, failure,
 * multi-factor step and success. The private constructor leaves getInstance as the only way to
 * reach an instance. Each method returns a new HashMap. The attempt, permission and failure maps
 * share one pagename, while the success and MFA maps set their own.
 */
package app.analytics4;

import java.util.HashMap;

public class QrLoginAnalytics {
    /**
     * Shared self_serv_type value used by the attempt, success and MFA maps, so these steps report
     * under one service.
     */
    private final String qrServiceType = "Account Services:QR Login:Non-Financial";
    private final String selfServValue = "start";
    private final String attemptPageName = "HK MobileApp|Reg & Auth|QR Login|Attempt";
    private QrLoginAnalytics(){
        //@singleton
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that happen once.
     */
    private static class InstanceHolder {
        private static final QrLoginAnalytics INSTANCE = new QrLoginAnalytics();

        static QrLoginAnalytics getInstance() {
            return INSTANCE;
        }
    }

    public static QrLoginAnalytics getInstance(){
        return InstanceHolder.getInstance();
    }

    public HashMap<String,String> buildAttemptMap(){

        HashMap<String,String> qrAttemptMap = new HashMap<>();
        qrAttemptMap.put("pagename",attemptPageName);
        qrAttemptMap.put("pagecat", "pre-login sign on page");
        qrAttemptMap.put("self_serv", selfServValue);
        qrAttemptMap.put("self_serv_type", qrServiceType);

        return qrAttemptMap;
    }

    /**
     * true records "Ok" and false records "Don't Allow" in the page_inter text; the map sets no
     * self_serv or self_serv_type entries.
     */
    public HashMap<String,String> buildPermissionMap(boolean isPermission){

        String permissionState = "Don't Allow";
        if(isPermission)
            permissionState = "Ok";

        HashMap<String,String> permissionMap = new HashMap<>();
        permissionMap.put("pagename",attemptPageName);
        permissionMap.put("pagecat", "pre-login sign on page");
        permissionMap.put("linkTrackVars","contextData.page_inter,contextData.pagename,contextData.evarPageName," +
                "context Data.cust_error");
        permissionMap.put("page_inter","QR Code Login|Access Your Camera:" +permissionState+"Button Clicked");
        return permissionMap;
    }

    /**
     * message is appended after "QR Code Login|Processing Failed:" in cust_error; a null message
     * becomes the text "null" through string concatenation.
     */
    public HashMap<String,String> buildFailureMap(String message){
        HashMap<String,String> qrFailureMap = new HashMap<>();
        qrFailureMap.put("linkTrackVars","contextData.pagename,contextData.evarPageName,contextData.cust_error");
        qrFailureMap.put("pagename",attemptPageName);
        qrFailureMap.put("cust_error", "QR Code Login|Processing Failed:" + message);

        return qrFailureMap;
    }

    public HashMap<String,String> buildSuccessMap(){

        HashMap<String,String> qrSuccessMap = new HashMap<>();
        qrSuccessMap.put("pagename","HK MobileApp|Reg & Auth|QR Login|Successful");
        qrSuccessMap.put("pagecat", "pre-login sign on page");
        qrSuccessMap.put("self_serv_type", qrServiceType);
        qrSuccessMap.put("self_serv", "complete");

        return qrSuccessMap;
    }

    /**
     * loginType 0 selects "Touch ID" and 1 selects "Password"; any other value leaves the name
     * empty, so pagename ends right after "With".
     */
    public HashMap<String,String> buildMfaMap(int loginType){
        String mfaPageName = "";
        switch(loginType){
            case 0:
                mfaPageName = "Touch ID";
                break;

            case 1:
                mfaPageName = "Password";
                break;
        }

        HashMap<String,String> qrMfaMap = new HashMap<>();
        qrMfaMap.put("pagename","HK MobileApp|Reg & Auth|QR Login|With"+mfaPageName);
        qrMfaMap.put("pagecat", "pre-login mfa");
        qrMfaMap.put("self_serv", "step2");
        qrMfaMap.put("self_serv_type", qrServiceType);

        return qrMfaMap;
    }
}
