/*
 * Fills ten fields of VerifyCardInfoBottomSheet from Providers, the same way the other injectors
 * here do. The constructor stores one provider per field. injectMembers calls get() on each
 * provider once and passes the value to the static setter of the same name, which assigns the
 * sheet's field directly. This sheet takes a StorageSession and has a single view-model factory.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.view;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.TextFieldValidationUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import app.imageloader.FeatureFlags;

import app.common.model.ItemInfo;

import app.bridge.StorageSession;

import javax.inject.Provider;

public final class VerifyCardInfoBottomSheetMembersInjector implements MembersInjector<VerifyCardInfoBottomSheet> {
    private final Provider<CertConfig> certConfigProvider;

    private final Provider<DateUtils> mDateUtilsProvider;

    private final Provider<ErrorHandler> mErrorHandlerProvider;

    private final Provider<IKeyValueStore> mKeyValueStoreProvider;

    /**
     * The field name does not match its type: it holds a Provider of ItemInfo.
     */
    private final Provider<ItemInfo> mProxyAPIManagerProvider;

    private final Provider<StorageSession> mSessionManagerProvider;

    private final Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider;

    private final Provider<TextFieldValidationUtils> mTextFieldValidationUtilsProvider;

    /**
     * The field name does not match its type: it holds a Provider of FeatureFlags.
     */
    private final Provider<FeatureFlags> mTransmitManagerProvider;

    private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

    /**
     * Arguments come in this order: store, factory, validation utils, session, flags, error
     * handler, cert config, dates, mask utils, item info. This differs from the field order, and
     * the injection order in injectMembers follows it.
     */
    public VerifyCardInfoBottomSheetMembersInjector(
            Provider<IKeyValueStore> keyValueStoreProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<TextFieldValidationUtils> textFieldValidationUtils,
            Provider<StorageSession> sessionManagerProvider,
            Provider<FeatureFlags> transmitManagerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<CertConfig> certConfigProvider,
            Provider<DateUtils> dateUtilsProvider,
            Provider<TextFieldMaskUtils> textFieldMaskUtilsProvider,
            Provider<ItemInfo> proxyAPIManagerProvider) {
        this.mKeyValueStoreProvider = keyValueStoreProvider;
        this.mViewModelFactoryProvider = viewModelFactoryProvider;
        this.mTextFieldValidationUtilsProvider = textFieldValidationUtils;
        this.mSessionManagerProvider = sessionManagerProvider;
        this.mTransmitManagerProvider = transmitManagerProvider;
        this.mErrorHandlerProvider = errorHandlerProvider;
        this.certConfigProvider = certConfigProvider;
        this.mDateUtilsProvider = dateUtilsProvider;
        this.mTextFieldMaskUtilsProvider = textFieldMaskUtilsProvider;
        this.mProxyAPIManagerProvider = proxyAPIManagerProvider;
    }

    /**
     * Writes the sheet's certConfig field, which has no m prefix, unlike the others.
     */
    public static void injectCertConfig(VerifyCardInfoBottomSheet instance, CertConfig certConfig) {
        instance.certConfig = certConfig;
    }

    public static void injectDateUtils(VerifyCardInfoBottomSheet instance, DateUtils mDateUtils) {
        instance.mDateUtils = mDateUtils;
    }

    public static void injectErrorHandler(VerifyCardInfoBottomSheet instance,
            ErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectKeyValueStore(VerifyCardInfoBottomSheet instance,
            IKeyValueStore mKeyValueStore) {
        instance.mKeyValueStore = mKeyValueStore;
    }

    public static void injectProxyAPIManager(VerifyCardInfoBottomSheet instance,
            ItemInfo mProxyAPIManager) {
        instance.mProxyAPIManager = mProxyAPIManager;
    }

    /**
     * This setter is the one this injector has that the reset-cipher injector lacks. It assigns
     * the sheet's StorageSession field.
     */
    public static void injectSessionManager(VerifyCardInfoBottomSheet instance,
            StorageSession mSessionManager) {
        instance.mSessionManager = mSessionManager;
    }

    public static void injectTextFieldMaskUtils(VerifyCardInfoBottomSheet instance,
            TextFieldMaskUtils mTextFieldMaskUtils) {
        instance.mTextFieldMaskUtils = mTextFieldMaskUtils;
    }

    public static void injectTextFieldValidationUtils(VerifyCardInfoBottomSheet instance,
            TextFieldValidationUtils mTextFieldValidationUtils) {
        instance.mTextFieldValidationUtils = mTextFieldValidationUtils;
    }

    public static void injectTransmitManager(VerifyCardInfoBottomSheet instance,
            FeatureFlags mTransmitManager) {
        instance.mTransmitManager = mTransmitManager;
    }

    public static void injectViewModelFactory(VerifyCardInfoBottomSheet instance,
            ViewModelProvider.Factory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }

    @Override
    public void injectMembers(VerifyCardInfoBottomSheet instance) {
        // Each provider's get() is called exactly once per call. The ten setters do not depend on
        // one another, so their order here only mirrors the constructor.
        injectKeyValueStore(instance, mKeyValueStoreProvider.get());
        injectViewModelFactory(instance, mViewModelFactoryProvider.get());
        injectTextFieldValidationUtils(instance, mTextFieldValidationUtilsProvider.get());
        injectSessionManager(instance, mSessionManagerProvider.get());
        injectTransmitManager(instance, mTransmitManagerProvider.get());
        injectErrorHandler(instance, mErrorHandlerProvider.get());
        injectCertConfig(instance, certConfigProvider.get());
        injectDateUtils(instance, mDateUtilsProvider.get());
        injectTextFieldMaskUtils(instance, mTextFieldMaskUtilsProvider.get());
        injectProxyAPIManager(instance, mProxyAPIManagerProvider.get());
    }
}
