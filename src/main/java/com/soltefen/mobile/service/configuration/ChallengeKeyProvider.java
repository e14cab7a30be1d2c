/*
 * Supplies a challenge key from configuration, returning a stored "challengeKey" value when
 * present. Otherwise it encrypts a string built from the session id with a cipher fetched for the
 * configured "key" alias and stores the result, so later calls reuse it.
 */
package com.soltefen.mobile.service.configuration;

import android.content.Context;

import com.soltefen.mobile.dal.ByteCipher;
import com.soltefen.mobile.dal.CipherEncryptor;
import com.soltefen.mobile.dal.CipherRegistry;
import com.soltefen.mobile.service.RequestProcessor.RequestContext;

public class ChallengeKeyProvider implements ChallengeKeySource {
    private final Configuration2 settings;
    private final Context context;
    private final RequestContext session;

    public ChallengeKeyProvider(Configuration2 config, Context context, RequestContext session) {
        this.settings = config;
        this.context = context;
        this.session = session;
    }

    @Override
    public String getChallengeKey() {
        String alias = settings.<String>getValue("challengeKey");
        if (alias != null) {
            return alias;
        }
        alias = settings.<String>getValue("key");
        // Both the alias and a session are needed; without either the method returns null and
        // stores nothing.
        if (alias != null && session != null) {
            ByteCipher cipher = CipherRegistry.getCipher(4, context, alias);
            alias = String.format("GB-AUTH-%s", session.getSessionId());
            alias = ((CipherEncryptor) cipher).encryptString(alias);
            // Once stored, later calls return this value even if the session id has since changed.
            settings.setValue("challengeKey", alias);
            return alias;
        }
        return null;
    }
}
