package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;

/**
 * Reply of the document submission.
 */
public class SubmitDocumentsModel extends AccountDetails2 {
}
