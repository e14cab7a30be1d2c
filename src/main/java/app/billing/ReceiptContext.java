/*
 * A BaseViewModel that holds the ContentApi and RulesManager passed to its constructor and exposes
 * them through two getters; it has no other state or behaviour.
 */
package app.billing;

import app.content.ContentApi;

import rules.RulesManager;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class ReceiptContext extends BaseViewModel {

    private ContentApi contentApi;
    private RulesManager rulesManager;

    public ReceiptContext(ContentApi contentApi, RulesManager rulesManager) {
        this.contentApi = contentApi;
        this.rulesManager = rulesManager;
    }

    public ContentApi getPrimaryDependency() {
        return contentApi;
    }

    public RulesManager getSecondaryDependency() {
        return rulesManager;
    }
}
