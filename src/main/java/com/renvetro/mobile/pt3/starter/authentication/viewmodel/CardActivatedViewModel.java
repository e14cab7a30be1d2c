package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import auth.api.AuthService;

/**
 * View model of the card-activated screen: the pre-login content (CardActivation_200 texts) and the
 * loading state, as ContentLoaderViewModel loads them.
 */
public class CardActivatedViewModel extends ContentLoaderViewModel {

    public CardActivatedViewModel(AuthService authRepository, StorageSession settings, ContentApi contentService) {
        super(authRepository, settings, contentService);
    }
}
