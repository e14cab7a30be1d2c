/*
 * Declares how document types are supplied. Retrofit builds the REST service from the
 * DocumentRestService interface, and requests for DocumentRepository are bound to the
 * DocumentRepositoryImpl that is passed in.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.di;

import com.ralvirio.mobile.domain_common.common.utils.fileviewer.service.DocumentRepository;
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.service.DocumentRepositoryImpl;
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.service.DocumentRestService;

import retrofit2.Retrofit;

public abstract class DocumentModule {
    static DocumentRestService provideDocumentRestService(Retrofit retrofit) {
        return retrofit.create(DocumentRestService.class);
    }

    abstract DocumentRepository providerDocumentProvider(DocumentRepositoryImpl documentRepositoryImpl);
}
