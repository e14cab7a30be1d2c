/*
 * Narrow certificate contract in which fetchCertResponse emits the response through an Observable,
 * while the other fetch methods return nothing. The remaining methods report progress or cert
 * availability for pinning, or set the E2E status.
 */
package com.renvetro.mobile.framework.security.certs;

import com.renvetro.mobile.framework.security.certs.models.CertServiceResponse;
import com.renvetro.mobile.framework.security.utils.Constants;

import io.reactivex.rxjava3.core.Observable;

public interface CertsManager {

    Observable<CertServiceResponse> fetchCertResponse();

    void fetchCertResponseFromServer();

    void fetchCertResponseFromServerForcefully();

    boolean fetchNextAvailCert(Constants.CertType certType);

    void generateCertDetails(String certDetails);

    boolean isCertServiceInProgress();

    void setE2EEnableStatus();

    boolean isCertAvailForPinning();
}
