package cert;

import android.content.Context;
import android.text.TextUtils;

import app.di15.CertPinnerBuilder;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import okhttp3.CertificatePinner;

/**
 * Pins a host to the certificate key hash it is given, while pinning is on in the rules. With
 * pinning off, or no key or host, there is nothing to pin and null comes back.
 */
public class CertPinnerBuilderImpl implements CertPinnerBuilder {

    private final IKeyValueStore keyValueStore;
    private final CertConfig certConfig;

    public CertPinnerBuilderImpl(IKeyValueStore keyValueStore, CertConfig certConfig) {
        this.keyValueStore = keyValueStore;
        this.certConfig = certConfig;
    }

    @Override
    public CertificatePinner.Builder buildCertPinnerWithContext(String akm, String hostName, Context appContext) {
        return buildCertPinner(akm, hostName);
    }

    @Override
    public CertificatePinner.Builder buildCertPinner(String akm, String hostName) {
        if (!certConfig.isEnabledInRule() || TextUtils.isEmpty(akm) || TextUtils.isEmpty(hostName)) {
            return null;
        }
        return new CertificatePinner.Builder().add(hostName, "sha256/" + akm);
    }
}
