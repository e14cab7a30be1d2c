/*
 * Builds a five-part, dot-separated version string from four integers and a branch name. When all
 * four primary integers are zero, getVersion uses the default numbers and default branch name
 * instead.
 */
package com.zennotor.vcc.android;

public final class VccLibVersion {

    public static String getVersion(){
        return (majorNumber == 0 && minorNumber == 0 && vcsNumber == 0 && buildNumber == 0)
                ? defaultMajorNumber + "." + defaultMinorNumber + "." + defaultVcsNumber + "." + defaultBuildNumber + "." + defaultBranchName
                : majorNumber + "." + minorNumber + "." + vcsNumber + "." + buildNumber + "." + branchName;
    }

    /**
     * Each number is whatever BuildConfigHelper.parseIntegerOrDefault returns for its literal.
     * These static finals are initialized when the class loads, before getVersion can run.
     */
    private static final int majorNumber = BuildConfigHelper.parseIntegerOrDefault("5");
    private static final int minorNumber = BuildConfigHelper.parseIntegerOrDefault("15");
    private static final int vcsNumber = BuildConfigHelper.parseIntegerOrDefault("26061009");
    private static final int buildNumber = BuildConfigHelper.parseIntegerOrDefault("12279");

    private static final String branchName = "client-12225";


    private static final int defaultMajorNumber = BuildConfigHelper.parseIntegerOrDefault("5");
    private static final int defaultMinorNumber = BuildConfigHelper.parseIntegerOrDefault("15");
    private static final int defaultVcsNumber = BuildConfigHelper.parseIntegerOrDefault("190329105");
    private static final int defaultBuildNumber = BuildConfigHelper.parseIntegerOrDefault("9999");

    private static final String defaultBranchName = "as";

}
