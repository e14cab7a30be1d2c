/*
 * Declares a small set of abstract operations on one pending link, plus many default aliases that
 * forward to them with no logic of their own, so every alias reads and changes the implementer's
 * state. The aliases fall into five groups: asking whether a link is pending, reading its
 * LinkDetails, starting a link by name with or without a Bundle, dropping it, and turning a Bundle
 * into JSON. To change behaviour, change the abstract method; adding an alias needs no change in
 * an implementer.
 */
package ixtenex;

import android.os.Bundle;

import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;

import org.json.JSONObject;

/**
 * The pending deep drop ("IxteNex") link: a link name is resolved to LinkDetails, which stay
 * pending until they are cleared. The abstract methods are the ones DeepLinkState implements;
 * the default methods are the names the screens use for the same steps.
 */
public interface IxteNexManager {

    /**
     * Every pending-link query alias below returns this value, and isEmpty returns its negation.
     */
    boolean isActivated();

    LinkDetails getLinkDetails();

    void clearLinkDetails();

    boolean hasCustomerType(LinkDetails.CustomerType customerType);

    LinkDetails.LinkType getLinkType();

    /**
     * All the one-argument start aliases pass their linkName here unchanged.
     */
    void parseLink(String data);

    /**
     * All the two-argument start aliases, including the Bundle overload of launch, route here.
     */
    void parseLinkWithBundle(String linkName, Bundle bundle);

    boolean isNativeLink();

    boolean isNativeCustomer();

    boolean isCustomLink();

    boolean isOdysseyLink();

    /**
     * The four JSON aliases at the end forward here unchanged, so what they do with a null Bundle
     * depends only on the implementation.
     */
    JSONObject bundleToJson(Bundle bundle);

    // ---- a link is pending

    default boolean hasIxteNex() { return isActivated(); }

    default boolean isActive() { return isActivated(); }

    default boolean isEnabled() { return isActivated(); }

    default boolean isPending() { return isActivated(); }

    default boolean isIxteNexLaunch() { return isActivated(); }

    default boolean isIxteNexActive() { return isActivated(); }

    default boolean isIxteNexEnabled() { return isActivated(); }

    default boolean hasPendingIxteNex() { return isActivated(); }

    default boolean hasPendingDeeplink() { return isActivated(); }

    default boolean hasPendingData() { return isActivated(); }

    default boolean hasSelection() { return isActivated(); }

    default boolean hasDeepLink() { return isActivated(); }

    default boolean hasPendingLink() { return isActivated(); }

    /** Whether the pending link carries arguments. */
    default boolean hasLinkParams() {
        // The details are read once, so both null checks test the same object. The result is false
        // both when no link is pending (null details) and when a link is pending without
        // arguments.
        LinkDetails details = getLinkDetails();
        return details != null && details.arguments != null;
    }

    /**
     * Unlike the other query aliases, this one negates isActivated: it is true only when no link
     * is pending.
     */
    default boolean isEmpty() { return !isActivated(); }

    default boolean isNative() { return isNativeLink(); }

    default boolean isOdysseyIxteNex() { return isOdysseyLink(); }

    /**
     * Both customer-type aliases pass the argument to hasCustomerType unchanged.
     */
    default boolean isCustomerType(LinkDetails.CustomerType customerType) { return hasCustomerType(customerType); }

    default boolean isForCustomer(LinkDetails.CustomerType customerType) { return hasCustomerType(customerType); }

    // ---- the pending link

    default LinkDetails getDetails() { return getLinkDetails(); }

    default LinkDetails getIxteNex() { return getLinkDetails(); }

    default LinkDetails getIxteNexData() { return getLinkDetails(); }

    default LinkDetails getIxteNexEvent() { return getLinkDetails(); }

    default LinkDetails getPendingIxteNex() { return getLinkDetails(); }

    default LinkDetails getPendingLink() { return getLinkDetails(); }

    default LinkDetails getPendingData() { return getLinkDetails(); }

    default LinkDetails getLaunchInfo() { return getLinkDetails(); }

    default LinkDetails getEvent() { return getLinkDetails(); }

    default LinkDetails getSelection() { return getLinkDetails(); }

    default LinkDetails getCurrent() { return getLinkDetails(); }

    default LinkDetails getPending() { return getLinkDetails(); }

    default LinkDetails getPendingRequest() { return getLinkDetails(); }

    // ---- start a link by name

    default void launch(String linkName) { parseLink(linkName); }

    default void launchFeature(String linkName) { parseLink(linkName); }

    default void activate(String linkName) { parseLink(linkName); }

    default void process(String linkName) { parseLink(linkName); }

    default void setPage(String linkName) { parseLink(linkName); }

    default void setPendingIxteNex(String linkName) { parseLink(linkName); }

    default void reportRule(String linkName) { parseLink(linkName); }

    default void setPendingFlow(String linkName) { parseLink(linkName); }

    /**
     * This overloads the one-argument launch, and Java picks the overload by argument count.
     * launch(name) never touches a Bundle, while launch(name, null) still goes to
     * parseLinkWithBundle.
     */
    default void launch(String linkName, Bundle bundle) { parseLinkWithBundle(linkName, bundle); }

    default void launchWithArgs(String linkName, Bundle bundle) { parseLinkWithBundle(linkName, bundle); }

    default void launchFeatureWithBundle(String linkName, Bundle bundle) { parseLinkWithBundle(linkName, bundle); }

    default void handleAction(String linkName, Bundle bundle) { parseLinkWithBundle(linkName, bundle); }

    default void handleIxteNex(String linkName, Bundle bundle) { parseLinkWithBundle(linkName, bundle); }

    default void openNativeScreen(String linkName, Bundle bundle) { parseLinkWithBundle(linkName, bundle); }

    default void setNativeLink(String linkName, Bundle bundle) { parseLinkWithBundle(linkName, bundle); }

    default void navigate(String linkName, Bundle bundle) { parseLinkWithBundle(linkName, bundle); }

    // ---- drop the pending link

    default void reset() { clearLinkDetails(); }

    default void clear() { clearLinkDetails(); }

    default void clearIxteNex() { clearLinkDetails(); }

    default void resetLinkDetails() { clearLinkDetails(); }

    default void resetDeepLink() { clearLinkDetails(); }

    default void clearPendingFlow() { clearLinkDetails(); }

    default void clearPending() { clearLinkDetails(); }

    default void clearDeepLink() { clearLinkDetails(); }

    /**
     * refresh reloads nothing: it drops the pending link, just as clear does.
     */
    default void refresh() { clearLinkDetails(); }

    // ---- link arguments as JSON

    default JSONObject parseDeepLink(Bundle arguments) { return bundleToJson(arguments); }

    default JSONObject parseQueryParams(Bundle arguments) { return bundleToJson(arguments); }

    /**
     * This is the same conversion as bundleToJson; nothing Cordova-specific happens here.
     */
    default JSONObject toCordovaParams(Bundle arguments) { return bundleToJson(arguments); }

    default JSONObject buildPayload(Bundle arguments) { return bundleToJson(arguments); }
}
