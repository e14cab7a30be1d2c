/*
 * Static helpers for share-transaction templates, driven by RulesManager rules, the session's
 * stored login profile and a Gson parser. getTemplates and buildOffersModels take the template
 * list from ShareTransactionContentData. They keep a template only if isTemplateVisible accepts
 * the customer segment and isRuleMatched finds its key in the parsed shareTransaction rule, and
 * they stop at the sharePaymentsTemplateMaxLimit count. Image paths prefer a file already in the
 * share directory, otherwise a URL built from the BASE_URL build field. The other methods read
 * single rule values or feature flags.
 */
package app.mivedex;

import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.text.TextUtils;

import com.renvetro.mobile.framework.ui.views.rewards.adapters.CUOffersAdapter;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionRuleData;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import accessibility.AccessibilityManager2;
import app.bridge.StorageSession;
import app.logging2.Logger2;
import rules.RulesManager;

public class MiveDexUtils {
    
    /**
     * Multiplies by 1024 twice, so 10 gives 10485760; long arithmetic wraps without error for
     * inputs above about 8.8 trillion.
     */
    public static long toBytes(final long fileUploadSizeInMB) {
        return fileUploadSizeInMB * 1024 * 1024;
    }
    
    /**
     * Reads the limit in megabytes from the fileUploadSizeForEnhancedSharePayments rule and falls
     * back to 10 MB, 10485760 bytes, when the rule is null or empty; a non-numeric value makes
     * Long.parseLong throw NumberFormatException.
     */
    public static long getFileUploadMaxSize(final RulesManager ruleManager) {
        String value;
        value = ruleManager.getRuleString("fileUploadSizeForEnhancedSharePayments");
        
        if (!TextUtils.isEmpty(value)) {
            return toBytes(Long.parseLong(value));
        }

        return toBytes(Long.parseLong("10"));
    }
    
    /**
     * Yields the segment from the stored login profile, or null when there is none;
     * isTemplateVisible treats null like an empty segment.
     */
    public static String getCustomerSegment(final StorageSession session) {
        String segment = null;
        final LoginResponse loginResponse = getLoginResponse(session);

        if (loginResponse != null) {
            segment = loginResponse.getCustomerSegment();
        }

        return segment;
    }
    
    /**
     * Looks up ProfileData in the session store and returns null when the store is null or the
     * entry is missing or not a LoginResponse; session itself must not be null.
     */
    private static LoginResponse getLoginResponse(final StorageSession session) {
        Object data = null;
        if (session.getStore() != null) {
            data = session.getStore().get("ProfileData");
        }

        return data instanceof LoginResponse ? (LoginResponse) data : null;
    }
    
    /**
     * If getExternalFilesDir returns null, the File constructor ignores the null parent and the
     * result is the relative path share.
     */
    public static File getShareDirectory(final Context context) {
        return new File(context.getExternalFilesDir(null), "share");
    }
    
    /**
     * The rule object must be a JSONObject whose own shareTransaction field holds the JSON text
     * that Gson parses. Null arguments, another object type or a parse failure, which is logged,
     * all give null.
     */
    public static ShareTransactionRuleData getStaticRuleData(final RulesManager ruleManager, final Gson gson) {
        if (ruleManager == null || gson == null) {
            return null;
        }

        final ShareTransactionRuleData ruleData;
        final Object ruleObject = ruleManager.getRuleObject("shareTransaction");
        if (ruleObject instanceof JSONObject) {
            JSONObject ruleJson = (JSONObject) ruleObject;
            try {
                ruleData = gson.fromJson(ruleJson.optString("shareTransaction"), ShareTransactionRuleData.class);
            } catch (final JsonSyntaxException exception) {
                Logger2.error("getMiveDexStaticRuleData", exception.getMessage());
                return null;
            }
        } else {
            return null;
        }

        return ruleData;
    }
    
    /**
     * Always returns a mutable list. It stays empty when contentData is null or its template list
     * fails the CollectionUtils.isEmpty check.
     */
    public static List<MiveDexTemplate> getTemplates(final StorageSession session, final RulesManager ruleManager,
                                                        final Gson gson, final ShareTransactionContentData contentData) {
        final List<MiveDexTemplate> miveDexTemplateList = new ArrayList<>();

        if (contentData != null) {
            final List<MiveDexTemplate> slideList = contentData.getMiveDexTemplateList();
            if (!CollectionUtils.isEmpty(slideList)) {
                return filterTemplates(session, ruleManager, gson, slideList, miveDexTemplateList);
            }
        }

        return miveDexTemplateList;
    }
    
    /**
     * Keeps non-null templates in list order that are visible to the session's segment and named
     * in the eligible rule list. A null limit rule caps at the list size, and zero or less
     * disables the cap. With a limit of 2 and four qualifying templates, only the first two are
     * returned. The segment lookup and rule parsing repeat for every template.
     */
    private static List<MiveDexTemplate> filterTemplates(final StorageSession session, final RulesManager ruleManager,
                                                            final Gson gson, final List<MiveDexTemplate> slideList,
                                                            final List<MiveDexTemplate> templateList) {
        final Integer maxLimitValue = getTemplateMaxLimit(ruleManager);
        int maxLimit = maxLimitValue != null ? maxLimitValue : slideList.size();
        for (MiveDexTemplate template : slideList) {
            if (template != null && isTemplateVisible(getCustomerSegment(session), template)
                    && isRuleMatched(ruleManager, gson, template)) {
                templateList.add(template);
                if (maxLimit > 0 && templateList.size() >= maxLimit) {
                    break;
                }
            }
        }

        return templateList;
    }
    
    /**
     * Returns the absolute path of a file named templateUrl in the share directory if it exists;
     * otherwise builds a remote URL from the content's slider base path and the template's slider
     * URL.
     */
    public static String getTemplateFilePath(String templateUrl, final ShareTransactionContentData contentData,
                                             final MiveDexTemplate template, final Context context) {
        final File file = new File(getShareDirectory(context), templateUrl);
        return file.exists() ? file.getAbsolutePath() : buildShareUrl(contentData.getSliderImageBasePath(), template.getTemplateSliderURL());
    }

    /**
     * May return null; both callers then cap at the list size.
     */
    private static Integer getTemplateMaxLimit(final RulesManager ruleManager) {
        final Integer templateMaxLimit;

        templateMaxLimit = ruleManager.getRuleInteger("sharePaymentsTemplateMaxLimit");

        return templateMaxLimit;
    }
    
    /**
     * Returns an empty list when session, ruleManager or gson is null. Otherwise a header entry
     * always comes first; with accessibility enabled and contentData present, it carries the
     * screenshot and button text joined by a comma. Template entries follow.
     */
    public static List<CUOffersModel> buildOffersModels(final StorageSession session, final RulesManager ruleManager,
                                                        final Gson gson, final ShareTransactionContentData contentData,
                                                        final String title, Context context, final AccessibilityManager2 a11yManager) {
        final List<CUOffersModel> offersModelList = new ArrayList<>();

        if (session != null && ruleManager != null && gson != null) {
            if (a11yManager != null && a11yManager.isEnabled() && contentData != null) {
                offersModelList.add(new CUOffersModel(contentData.getAllyScreenShot() + "," + contentData.getA11yButton(),
                        CUOffersAdapter.Companion.getCU_PAYMENT_VIEW(), -1, title, true));
            } else {
                offersModelList.add(new CUOffersModel(CUOffersAdapter.Companion.getCU_PAYMENT_VIEW(), -1, title, true));
            }
            if (contentData != null) {
                final List<MiveDexTemplate> slideList = contentData.getMiveDexTemplateList();
                if (!CollectionUtils.isEmpty(slideList)) {
                    return appendOffers(session, ruleManager, gson, contentData, slideList, offersModelList, context, a11yManager);
                }
            }
        }

        return offersModelList;
    }
    
    /**
     * Applies the same filter and cap as filterTemplates, but builds CUOffersModel entries that
     * point at the getTemplateFilePath result and carry the content's retry-download text. With a
     * limit of 3, the loop stops when the list reaches four entries.
     */
    private static List<CUOffersModel> appendOffers(final StorageSession session, final RulesManager ruleManager, final Gson gson,
                                                    final ShareTransactionContentData contentData,
                                                    final List<MiveDexTemplate> slideList,
                                                    final List<CUOffersModel> modelList, Context context,
                                                    final AccessibilityManager2 a11yManager) {
        if (!CollectionUtils.isEmpty(slideList)) {
            final Integer maxLimitValue = getTemplateMaxLimit(ruleManager);
            int maxLimit = maxLimitValue != null ? maxLimitValue : slideList.size();
            for (MiveDexTemplate template : slideList) {
                if (template != null && isTemplateVisible(getCustomerSegment(session), template)
                        && isRuleMatched(ruleManager, gson, template)) {
                    // With accessibility on, the entry title is the template greeting joined to
                    // the accessibility button text by a comma.
                    if (a11yManager != null && a11yManager.isEnabled()) {
                        String titleMessage = template.getGreetText() + "," + contentData.getA11yButton();
                        modelList.add(new CUOffersModel(titleMessage, CUOffersAdapter.Companion.getCU_PAYMENT_VIEW(), -1,
                                getTemplateFilePath(template.getTemplateSliderURL(), contentData, template, context),
                                contentData.getTxtRetryDownload(), -1, -1));
                    } else {
                        modelList.add(new CUOffersModel(CUOffersAdapter.Companion.getCU_PAYMENT_VIEW(), -1,
                                getTemplateFilePath(template.getTemplateSliderURL(), contentData, template, context),
                                contentData.getTxtRetryDownload(), -1, -1));
                    }
                    // the list already holds the header entry, so it is not counted
                    if (maxLimit > 0 && modelList.size() - 1 >= maxLimit) {
                        break;
                    }
                }
            }
        }
        return modelList;
    }

    /**
     * Joins the BASE_URL build field, baseUrl and suffix with slashes, so base path promo and
     * suffix a.png give BASE_URL/promo/a.png.
     */
    public static String buildShareUrl(final String baseUrl, final String suffix) {
        return String.format("%s/%s/%s", BuildConfigHelper.getBuildConfigFields("BASE_URL").toString(), baseUrl, suffix);
    }

    /**
     * Same format, but the resource id comes before baseUrl.
     */
    public static String buildShareResourceUrl(final String resId, final String baseUrl) {
        return String.format("%s/%s/%s", BuildConfigHelper.getBuildConfigFields("BASE_URL").toString(), resId, baseUrl);
    }

    /**
     * Unlike getTemplateFilePath, returns the share-directory path whether or not the file exists.
     */
    public static String getFilePath(String filePath, final Context context) {

        final File file = new File(getShareDirectory(context), filePath);
        filePath = file.getAbsolutePath();

        return filePath;
    }

    /**
     * A null segment list hides the template, and ALL shows it to everyone, even with no segment;
     * otherwise the customer segment must be listed. For allowed segments GOLD, segment GOLD
     * passes and a null segment fails.
     */
    public static boolean isTemplateVisible(final String customerSegment, final MiveDexTemplate slide) {
        return slide.getAllowedCustomerSegments() != null && (slide.getAllowedCustomerSegments()
                .contains("ALL") || (!TextUtils.isEmpty(customerSegment) && slide
                .getAllowedCustomerSegments().contains(customerSegment)));
    }

    public static boolean isDisclaimerEnabled(final RulesManager ruleManager) {

        return ruleManager.getRuleBoolean("enableDisclaimerForShareTransactionUpload");
    }
    
    /**
     * Parses the shareTransaction rule again on each call; a missing or unparsable rule, or a null
     * template key, fails the template.
     */
    public static boolean isRuleMatched(final RulesManager ruleManager, final Gson gson,
                                        final MiveDexTemplate template) {
        final ShareTransactionRuleData ruleData = getStaticRuleData(ruleManager, gson);
        return ruleData != null && template.getKey() != null && 
                ruleData.getEligibleTemplateList() != null &&
                ruleData.getEligibleTemplateList().contains(template.getKey());
    }

    /**
     * Each of these flags delegates to RuleUtils.isFeatureRuleEnable with its own rule name.
     */
    public static boolean isEnhancedShareEnabled(final RulesManager ruleManager) {
        return RuleUtils.isFeatureRuleEnable("isEnhancedShareEnabled", ruleManager);
    }
    
    public static boolean isFontColorButtonSupported(final RulesManager ruleManager) {
        return RuleUtils.isFeatureRuleEnable("isESFontColorButtonControlSupported", ruleManager);
    }

    public static boolean isImageUploadEnabled(final RulesManager ruleManager) {
        return RuleUtils.isFeatureRuleEnable("imageUploadForSharePayments", ruleManager);
    }

    /**
     * Calls loadPaymentRuleConfig twice with the same arguments and reports false when it returns
     * null.
     */
    public static boolean isPaymentSupported(final int paymentType, final boolean paymentStatus,
                                             final RulesManager preferenceRule, final Gson gson) {

        if (PaymentUtils.loadPaymentRuleConfig(paymentType, paymentStatus, preferenceRule, gson) != null) {
            return PaymentUtils.loadPaymentRuleConfig(paymentType, paymentStatus, preferenceRule, gson).isSupported();
        } else {
            return false;
        }
    }
}
