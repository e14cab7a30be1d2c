package com.renvetro.mobile.framework.security.certs.models;

/** The certificate service's answer when it is asked through the OpenShift logger endpoint. */
public class OpenShiftCertServiceResponse extends CertServiceResponse {
}
