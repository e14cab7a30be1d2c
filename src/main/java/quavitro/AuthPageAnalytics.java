package quavitro;

import app.analytics4.PreLoginQuaviTroHelper;

import java.util.HashMap;

/**
 * Analytics of the login prompts shown for the partner-auth (app link) screen: its page name and
 * the page data of a prompt, built like the other pre-login pages.
 */
public class AuthPageAnalytics {
    public static final String pageName = "HK MobileApp|Reg & Auth|Partner Auth|Login";

    private static final AuthPageAnalytics INSTANCE = new AuthPageAnalytics();

    private AuthPageAnalytics() {
    }

    public static AuthPageAnalytics getInstance() {
        return INSTANCE;
    }

    /** The page data of the prompt named by title (e.g. "Touch ID"). */
    public HashMap<String, String> buildPageData(String title) {
        return PreLoginQuaviTroHelper.getInstance().buildPageData(title);
    }
}
