/*
 * View model that only keeps the given RulesManager in a public config field.
 */
package app.prelogin;

import rules.RulesManager;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class ContentViewModel extends BaseViewModel {
    public RulesManager config;

    public ContentViewModel(RulesManager config) {
        this.config = config;
    }
}
