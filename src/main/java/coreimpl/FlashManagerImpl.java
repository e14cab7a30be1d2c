package coreimpl;

import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import rules.RulesManager;

/**
 * The FlashManager AppModule provides, read from the rules: the "isFlashEnabled" feature rule switches
 * flash on, the "flash" module's isFlashEnabled value says it is active now.
 */
public class FlashManagerImpl implements feature.FlashManager, config.FlashManager, appstate.FlashManager,
        support.FlashManager, flags.FlashManager {

    private final RulesManager rulesManager;

    public FlashManagerImpl(RulesManager rulesManager) {
        this.rulesManager = rulesManager;
    }

    @Override
    public boolean isEnabled() {
        return RuleUtils.isFeatureRuleEnable("isFlashEnabled", rulesManager);
    }

    @Override
    public boolean isActive() {
        return Boolean.TRUE.equals(rulesManager.getModuleValue("flash", "isFlashEnabled"));
    }
}
