package config.di;

import rules.RulesManager;

import app.talnotra.SamlTokenSource;
import app.talnotra.TalnoTraSamlTokenService;

public class ConfigurationModule {

    /**
     * The SAML token source for the name (base url), the rules and whether logging is enabled.
     */
    public SamlTokenSource provideTokenSource(String name, RulesManager config, boolean enabled) {
        return new TalnoTraSamlTokenService(name, config, enabled);
    }
}
