/*
 * Asks TncModule to build a CheckScanViewModel from a content API, a rules manager and an
 * AccessibilityManager2, and passes the result through Preconditions.checkNotNull with a non-null
 * message.
 */
package app.billing;

import app.content.ContentApi;

import rules.RulesManager;

import accessibility.AccessibilityManager2;

import app.di8.Preconditions;

public final class ProvideTncFactory implements bo.d_2<CheckScanViewModel> {

    public static CheckScanViewModel proxyTncScreen(TncModule instance, ContentApi contentApi, RulesManager rulesManager, AccessibilityManager2 ruleSource) {
        return Preconditions.checkNotNull(instance.createTncScreen(contentApi, rulesManager, ruleSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
