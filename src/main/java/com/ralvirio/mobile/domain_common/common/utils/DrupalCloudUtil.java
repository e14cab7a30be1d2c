/*
 * Builds Drupal cloud asset locations and the dynamic content query string
 * "businessId.applicationId.workspaceId" from build configuration fields. getActiveFlavor supplies
 * the business code to both builders: it prefers the biz code from AppConfigProvider while that
 * provider is active and otherwise falls back to the BUS_ID build field.
 * getDrupalDynamicContentQueryDataForBusinessId builds the default query string, reads its first
 * segment back with getBusinessIdFromDynamicQueryParams, and swaps in another business id.
 */
package com.ralvirio.mobile.domain_common.common.utils;

import rules.RulesManager;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.utils.AppConfigProvider;

public class DrupalCloudUtil
{
    /**
     * Returns the provider's biz code only when the provider is active and the code is non-null.
     * Otherwise it returns the BUS_ID build field.
     */
    private static String getActiveFlavor()
    {
        if (AppConfigProvider.isActive())
        {
            String activeBizCode = AppConfigProvider.getBizCode();
            if (activeBizCode != null)
                return activeBizCode;
        }
        return (String) BuildConfigHelper.getBuildConfigFields("BUS_ID");
    }

    /**
     * Splits on literal dots and returns the first segment only when there are exactly three
     * segments. For example, "gbgcb.digital.live" gives "gbgcb" and "a.b" gives null. Any
     * exception, such as one from a null argument, is logged and also gives null.
     */
    public static String getBusinessIdFromDynamicQueryParams(String dynamicQueryParams)
    {
        String businessId = null;
        try
        {
            String[] dynamicQueryParamsArray = dynamicQueryParams.split("\\.");
            if (dynamicQueryParamsArray.length == 3 && dynamicQueryParamsArray[0] != null)
            {
                businessId = dynamicQueryParamsArray[0];
            }
        }
        catch (Exception e)
        {
            Logger2.debug("Exception in getBusinessIdFromDynamicQueryParams" + e);
        }
        return businessId;
    }
    /**
     * Returns baseUrl/v1/{stage}files/{flavor}/digital, where the stage segment depends on the
     * lowercased VAR field. The prod, pat and pat3 values use no stage segment, the uat1 to uat4
     * values use "uat/", and any other value uses "dev/". An empty VAR value gives null.
     */
    public static String getDrupalCloudBaseUrl()
    {
        final String flavor = getActiveFlavor().toLowerCase();
        final String buildType = ((String) BuildConfigHelper.getBuildConfigFields("VAR")).toLowerCase();
        final String baseUrl = (String) BuildConfigHelper.getBuildConfigFields("DRUPAL_CLOUD_URL");
        String baseURL = null;
        if (buildType != null && !buildType.isEmpty())
        {
            switch (buildType)
            {
                default:
                    baseURL = baseUrl + "/"+"v1" + "/"+"dev" + "/"+"files" + "/" + flavor + "/"+"digital";
                    break;
                case "uat1":
                case "uat2":
                case "uat3":
                case "uat4":
                    baseURL = baseUrl + "/"+"v1" +"/"+ "uat" +"/"+"files"+"/"+flavor+"/"+"digital";
                    break;
                case "pat":
                case "pat3":
                case "prod":
                    baseURL = baseUrl + "/"+"v1"+"/"+"files" + "/" + flavor + "/"+"digital";
                    break;
            }
        }
        return baseURL;
    }

	/**
	 * Checks the Drupal asset feature rule for the given asset type.
	 * Returns true when the rule for an image, pdf or html asset is not enabled, and always true for any other asset type.
	 */
	public static boolean ruleCheckForFiletype(String assetType, RulesManager prgSyncUtil)
	{
		boolean ruleCheck = false;

		if (assetType.equalsIgnoreCase("image"))
		{
			if (!RuleUtils.isFeatureRuleEnable("enableDrupalAssetForImg", prgSyncUtil))
			{
				ruleCheck = true;
			}
		}
		else if (assetType.equalsIgnoreCase("pdf"))
		{
			if (!RuleUtils.isFeatureRuleEnable("enableDrupalAssetForPdf", prgSyncUtil))
			{
				ruleCheck = true;
			}
		}
		else if (assetType.equalsIgnoreCase("html"))
		{
			if (!RuleUtils.isFeatureRuleEnable("enableDrupalAssetForHtml", prgSyncUtil))
			{
				ruleCheck = true;
			}
		}

		else
		{
			ruleCheck = true;
		}
		return ruleCheck;
	}

    public static boolean isNullOrEmpty(String string)
    {
        if (string == null || string.isEmpty())
            return true;
        return  false;
    }
    /**
     * Builds the dynamic content query params for the active flavor and build type in the format: businessId.applicationId.workspaceId
     */
    public static String getDrupalDynamicContentQueryData()
    {

        // BUILD_TYPE is matched case-sensitively against exact names. The DIT and SIT variants map
        // to the "draft" workspace, PAT, PAT3 and release map to "live", and the UAT variants map
        // to "uat". Any other non-null value keeps the literal "workspaceId" segment.
        String envName = (String) BuildConfigHelper.getBuildConfigFields("BUILD_TYPE");
        String businessId = getActiveFlavor();
        String workspaceId = null;
        String applicationId = null;
        if (envName != null)
        {
            switch (envName)
            {
                case "DIT":
                case "SIT":
                case "DIT2":
                case "SIT2":
                case "DIT2B":
                case "DITDEBUG":
                case "SITDEBUG":
                case "DIT2DEBUG":
                case "SIT2DEBUG":
                case "DIT2BDEBUG":
                case "DIT_INT":
                case "SIT_INT":
                case "DIT2_INT":
                case "SIT2_INT":
                case "DIT2B_INT":
                case "DITDEBUG_INT":
                case "SITDEBUG_INT":
                case "DIT2DEBUG_INT":
                case "SIT2DEBUG_INT":
                case "DIT2BDEBUG_INT":
                    workspaceId = "draft";
                    break;
                case "PAT":
                case "PAT3":
                case "release":
                    workspaceId = "live";
                    break;

                case "UAT1_INT":
                case "UAT2_INT":
                case "UAT3_INT":
                case "UAT4_INT":
                case "UAT1":
                case "UAT2":
                case "UAT3":
                case "UAT4":
                case "UAT1DEBUG":
                case "UAT2DEBUG":
                case "UAT3DEBUG":
                case "UAT4DEBUG":
                case "UAT1DEBUG_INT":
                case "UAT2DEBUG_INT":
                case "UAT3DEBUG_INT":
                case "UAT4DEBUG_INT":
                    workspaceId = "uat";
                    break;
                default:
                    workspaceId = "workspaceId";
                    break;
            }
        }
        if (businessId != null)
        {
            // The gbipb business code is replaced by gbgcb, so both codes query the same content.
            // For example, flavor "GBIPB" with BUILD_TYPE "PAT" gives "gbgcb.digital.live".
            if (businessId.equalsIgnoreCase("gbipb"))
            {
                businessId = "gbgcb";
                applicationId = "digital";
                businessId = businessId.toLowerCase();
            }
            else
            {
                applicationId = "digital";
                businessId = businessId.toLowerCase();
            }
        }
        // When BUILD_TYPE or the business code is missing, the method returns the literal format
        // template. That template also splits into three parts, so
        // getBusinessIdFromDynamicQueryParams reads "businessId" from it.
        if (isNullOrEmpty(workspaceId) || isNullOrEmpty(businessId))
        {
            return "businessId.applicationId.workspaceId";
        }
        else
        {
            return businessId + "." + applicationId + "." + workspaceId;
        }
    }

    /**
     * Returns the dynamic content query params of {@link DrupalCloudUtil#getDrupalDynamicContentQueryData()} with the business id replaced by the given one.
     */
    public static String getDrupalDynamicContentQueryDataForBusinessId(String businessId)
    {
        String drupalDynamicContentQueryParams = getDrupalDynamicContentQueryData();
        String bizId = getBusinessIdFromDynamicQueryParams(drupalDynamicContentQueryParams);
        if (bizId != null && !bizId.equals(businessId))
        {
            // replaceFirst treats bizId as a regular expression and businessId as a replacement
            // string, so '$' or '\' in businessId has special meaning. The first segment is the
            // first match, so "gbgcb.digital.live" with "abc" becomes "abc.digital.live".
            drupalDynamicContentQueryParams = drupalDynamicContentQueryParams.replaceFirst(bizId, businessId);
        }
        return drupalDynamicContentQueryParams;
    }

}
