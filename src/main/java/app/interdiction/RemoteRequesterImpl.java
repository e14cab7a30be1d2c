/*
 * Fetches an HTTPS URL as a one-item String Observable after checking connectivity and the server
 * certificate. request first emits from checkConnectivity, which either errors with a no-network
 * ApplicationException or emits once. That emission is flatMapped into fetchAsync, which defers
 * the blocking execute until subscription. execute connects and records the certificate's dates in
 * a ServiceMessage. It then runs the validity and hostname checks that the FlagState enables and
 * proceeds only when the message priority is 3 and the ResponseChecker accepts it. Finally it
 * requires status 200 and returns the body text.
 */
package app.interdiction;

import events.EventBus;

import android.net.ConnectivityManager;
import android.text.TextUtils;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.utils.NetworkUtils;
import com.renvetro.mobile.framework.network.model.FlagState;
import com.renvetro.mobile.framework.network.model.ServiceMessage;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;

public class RemoteRequesterImpl implements RemoteRequester {
    private final EventBus config;
    private final ConnectivityManager connectivityManager;

    public RemoteRequesterImpl(ConnectivityManager connectivityManager, EventBus config) {
        this.connectivityManager = connectivityManager;
        this.config = config;
    }

    /**
     * Sets priority 3 when any subject alternative name equals the host, ignoring case, and 4
     * otherwise, including when the names cannot be read.
     */
    private ServiceMessage verifyHostname(String hostname, Certificate certificate, ServiceMessage serviceMessage) {
        try {
            for (String current : getSubjectAltNames(certificate)) {
                if (!TextUtils.isEmpty(current) && current.equalsIgnoreCase(hostname)) {
                    serviceMessage.setPriority(3);
                    return serviceMessage;
                }
            }
        } catch (CertificateException e) {
            serviceMessage.setPriority(4);
        }
        serviceMessage.setPriority(4);
        return serviceMessage;
    }

    private ServiceMessage verifyValidity(X509Certificate cert, ServiceMessage serviceMessage) {
        try {
            cert.checkValidity();
            // Priority codes used here are 3 for valid, 1 for expired and 2 for not yet valid;
            // checkValidity compares against the current time.
            serviceMessage.setPriority(3);
        } catch (CertificateExpiredException e2) {
            serviceMessage.setPriority(1);
        } catch (CertificateNotYetValidException e3) {
            serviceMessage.setPriority(2);
        }
        return serviceMessage;
    }

    private String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        while (true) {
            try {
                String line = reader.readLine();
                // Lines are joined without separators, so a body of two lines "a" and "b" comes
                // back as "ab".
                if (line == null) {
                    return sb.toString();
                }
                sb.append(line);
            } catch (IOException e) {
                Logger2.error("TAG", e.getMessage());
                return sb.toString();
            }
        }
    }

    private Observable<String> fetchAsync(String uri, ResponseChecker patient, FlagState consented) {
        // fromCallable runs execute only when subscribed, on the subscribing thread, and turns a
        // thrown exception into onError.
        return Observable.fromCallable(() -> {
            return execute(uri, consented, patient);
        });
    }

    private ArrayList<String> getSubjectAltNames(Certificate certificate) throws CertificateException {
        ArrayList<String> allNames = new ArrayList<>();
        // The certificate is re-parsed from its encoded bytes so it can be read as X.509.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(certificate.getEncoded()));
        try {
            Collection<List<?>> altNames = cert.getSubjectAlternativeNames();
            Collection<List<?>> names = altNames == null ? Collections.emptyList() : altNames;
            for (List<?> altName : names) {
                // Each entry is a list of type and value; only the value at index 1 is kept.
                if (altName.size() >= 2) {
                    allNames.add(altName.get(1).toString());
                }
            }
        } catch (CertificateParsingException cpe) {
            Logger2.error("Error parsing SubjectAltName in certificate: " + cert + "\r\nerror:" + cpe.getLocalizedMessage(), cpe);
        }
        // Wildcard names are compared without their "*." prefix.
        for (int i = 0; i < allNames.size(); i++) {
            allNames.set(i, allNames.get(i).replace("*.", ""));
        }
        return allNames;
    }

    private Observable<?> checkConnectivity() {
        // checkInternet's result is wrapped and flatMapped so that false becomes an error on the
        // stream rather than an exception at call time.
        return Observable.just(NetworkUtils.checkInternet(this.connectivityManager)).flatMap(RemoteRequesterImpl::requireNetwork);
    }

    /**
     * The connectivity emission o is ignored; it only orders the fetch after the check.
     */
    private ObservableSource fetch(String uri, ResponseChecker patient, FlagState consented, Object o) throws Throwable {
        return fetchAsync(uri, patient, consented);
    }

    /** Connects, checks the server certificate and returns the response body. */
    private String execute(String finalUrl, FlagState consented, ResponseChecker patient) throws Exception {
        HttpsURLConnection urlConnection = null;
        try {
            URL url = new URL(finalUrl);
            HttpsURLConnection urlConnection2 = (HttpsURLConnection) url.openConnection();
            urlConnection = urlConnection2;
            // Both timeouts are 10000 milliseconds, that is 10 seconds.
            urlConnection2.setReadTimeout(10000);
            urlConnection2.setConnectTimeout(10000);
            urlConnection2.setRequestProperty("Content-Type", "application/json");
            urlConnection2.setRequestProperty("Authorization", "AUTH");
            urlConnection2.setDoInput(true);
            urlConnection2.connect();
            Certificate[] certificates = urlConnection2.getServerCertificates();
            ServiceMessage serviceMsg = new ServiceMessage(finalUrl, url.getHost());
            // certificates[0] is the server's own certificate, first in the peer chain; its dates
            // are recorded whatever the checks decide.
            fillCertificateDates(serviceMsg, (X509Certificate) certificates[0]);
            // A null FlagState disables both checks.
            boolean expirationConsented = consented != null && consented.getConsented();
            if (expirationConsented) {
                verifyValidity((X509Certificate) certificates[0], serviceMsg);
            }
            boolean hostnameConsented = consented != null && consented.getVerified();
            // The hostname check runs only when validity was not checked or passed, so an expiry
            // code of 1 or 2 is not overwritten by 3 or 4.
            if (hostnameConsented && (!expirationConsented || serviceMsg.getPriority() == 3)) {
                verifyHostname(url.getHost(), certificates[0], serviceMsg);
            }
            // A null checker, or a priority other than 3, fails here with the priority as the
            // exception message, before the response code is read.
            if (serviceMsg.getPriority() != 3 || patient == null || !patient.check(serviceMsg)) {
                throw new ApplicationException(String.valueOf(serviceMsg.getPriority()));
            }
            int statusCode = urlConnection2.getResponseCode();
            if (statusCode != 200) {
                throw toException(statusCode);
            }
            InputStream inputStream = urlConnection2.getInputStream();
            String result = readStream(inputStream);
            // The connection is closed here on success and in the catch on any failure, which then
            // rethrows the original throwable.
            urlConnection2.disconnect();
            return result;
        } catch (Throwable th) {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            throw th;
        }
    }

    private static ObservableSource requireNetwork(Boolean t) throws Throwable {
        // Emits "success" once when online; request does not use the value itself downstream.
        if (t.booleanValue()) {
            Logger2.debug("available");
            return Observable.just("success");
        }
        Logger2.error("Network Not available >>>>>>>>>>>>>>");
        return Observable.error(new ApplicationException("ERROR_006_CODE_NO_NETWORK_EXCEPTION"));
    }

    private BaseException toException(final int responseCode) {
        switch (responseCode) {
            case 400:
                return new ApplicationException("ERROR_400");
            case 403:
                return new ApplicationException("ERROR_403");
            case 404:
                return new ApplicationException("ERROR_404");
            case 500:
                return new ApplicationException("ERROR_500");
            default:
                // Unlisted codes use the bare number as the message, so 302 yields "302".
                return new ApplicationException(String.valueOf(responseCode));
        }
    }

    private ServiceMessage fillCertificateDates(ServiceMessage serviceMsg, X509Certificate cert) {
        serviceMsg.setStartDate(cert.getNotBefore());
        serviceMsg.setEndDate(cert.getNotAfter());
        serviceMsg.setEndDate(cert.getNotAfter());
        return serviceMsg;
    }

    @Override
    public <T> Observable<String> request(String uri, ResponseChecker patient, final FlagState consented) {
        return checkConnectivity().flatMap((t) -> fetch(uri, patient, consented, t));
    }
}
