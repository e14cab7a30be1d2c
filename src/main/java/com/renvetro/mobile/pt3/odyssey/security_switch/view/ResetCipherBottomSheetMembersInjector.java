/*
 * Fills ten fields of ResetCipherBottomSheet from Providers. The constructor stores one provider
 * per field. injectMembers calls get() on each provider once and passes the value to the static
 * setter of the same name, which assigns the sheet's field directly. Two of the providers have the
 * same type, ViewModelProvider.Factory, so only their position in the constructor tells them
 * apart.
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

import javax.inject.Provider;

public final class ResetCipherBottomSheetMembersInjector implements MembersInjector<ResetCipherBottomSheet> {
    /**
     * Unlike the other provider fields it has no m prefix, which matches the sheet's own
     * certConfig field.
     */
    private final Provider<CertConfig> certConfigProvider;

    private final Provider<DateUtils> mDateUtilsProvider;

    private final Provider<ErrorHandler> mErrorHandlerProvider;

    private final Provider<IKeyValueStore> mKeyValueStoreProvider;

    /**
     * The field name does not match its type: it holds a Provider of ItemInfo.
     */
    private final Provider<ItemInfo> mProxyAPIManagerProvider;

    /**
     * This has the same type as mViewModelFactoryProvider; if the two constructor arguments are
     * swapped, the code still compiles but each factory lands in the other field.
     */
    private final Provider<ViewModelProvider.Factory> mResetViewModelFactoryProvider;

    private final Provider<TextFieldMaskUtils> mTextFieldMaskUtilsProvider;

    private final Provider<TextFieldValidationUtils> mTextFieldValidationUtilsProvider;

    /**
     * The field name does not match its type: it holds a Provider of FeatureFlags.
     */
    private final Provider<FeatureFlags> mTransmitManagerProvider;

    private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

    /**
     * The second argument feeds mViewModelFactory and the third feeds mResetViewModelFactory.
     * Callers must keep that order because the compiler cannot catch a swap.
     */
    public ResetCipherBottomSheetMembersInjector(
            Provider<IKeyValueStore> keyValueStoreProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<ViewModelProvider.Factory> resetViewModelFactoryProvider,
            Provider<TextFieldValidationUtils> textFieldValidationUtils,
            Provider<FeatureFlags> transmitManagerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<CertConfig> certConfigProvider,
            Provider<DateUtils> dateUtilsProvider,
            Provider<TextFieldMaskUtils> textFieldMaskUtilsProvider,
            Provider<ItemInfo> proxyAPIManagerProvider) {
        this.mKeyValueStoreProvider = keyValueStoreProvider;
        this.mViewModelFactoryProvider = viewModelFactoryProvider;
        this.mResetViewModelFactoryProvider = resetViewModelFactoryProvider;
        this.mTextFieldValidationUtilsProvider = textFieldValidationUtils;
        this.mTransmitManagerProvider = transmitManagerProvider;
        this.mErrorHandlerProvider = errorHandlerProvider;
        this.certConfigProvider = certConfigProvider;
        this.mDateUtilsProvider = dateUtilsProvider;
        this.mTextFieldMaskUtilsProvider = textFieldMaskUtilsProvider;
        this.mProxyAPIManagerProvider = proxyAPIManagerProvider;
    }

    public static void injectCertConfig(ResetCipherBottomSheet instance, CertConfig certConfig) {
        instance.certConfig = certConfig;
    }

    public static void injectDateUtils(ResetCipherBottomSheet instance, DateUtils mDateUtils) {
        instance.mDateUtils = mDateUtils;
    }

    public static void injectErrorHandler(ResetCipherBottomSheet instance,
            ErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectKeyValueStore(ResetCipherBottomSheet instance,
            IKeyValueStore mKeyValueStore) {
        instance.mKeyValueStore = mKeyValueStore;
    }

    public static void injectProxyAPIManager(ResetCipherBottomSheet instance,
            ItemInfo mProxyAPIManager) {
        instance.mProxyAPIManager = mProxyAPIManager;
    }

    /**
     * This writes the second of the sheet's two factory fields; injectViewModelFactory writes the
     * other.
     */
    public static void injectResetViewModelFactory(ResetCipherBottomSheet instance,
            ViewModelProvider.Factory mResetViewModelFactory) {
        instance.mResetViewModelFactory = mResetViewModelFactory;
    }

    public static void injectTextFieldMaskUtils(ResetCipherBottomSheet instance,
            TextFieldMaskUtils mTextFieldMaskUtils) {
        instance.mTextFieldMaskUtils = mTextFieldMaskUtils;
    }

    public static void injectTextFieldValidationUtils(ResetCipherBottomSheet instance,
            TextFieldValidationUtils mTextFieldValidationUtils) {
        instance.mTextFieldValidationUtils = mTextFieldValidationUtils;
    }

    public static void injectTransmitManager(ResetCipherBottomSheet instance,
            FeatureFlags mTransmitManager) {
        instance.mTransmitManager = mTransmitManager;
    }

    public static void injectViewModelFactory(ResetCipherBottomSheet instance,
            ViewModelProvider.Factory mViewModelFactory) {
        instance.mViewModelFactory = mViewModelFactory;
    }

    @Override
    public void injectMembers(ResetCipherBottomSheet instance) {
        // Fields are set in constructor-argument order. The two factories are set one after the
        // other, each from its own provider.
        injectKeyValueStore(instance, mKeyValueStoreProvider.get());
        injectViewModelFactory(instance, mViewModelFactoryProvider.get());
        injectResetViewModelFactory(instance, mResetViewModelFactoryProvider.get());
        injectTextFieldValidationUtils(instance, mTextFieldValidationUtilsProvider.get());
        injectTransmitManager(instance, mTransmitManagerProvider.get());
        injectErrorHandler(instance, mErrorHandlerProvider.get());
        injectCertConfig(instance, certConfigProvider.get());
        injectDateUtils(instance, mDateUtilsProvider.get());
        injectTextFieldMaskUtils(instance, mTextFieldMaskUtilsProvider.get());
        injectProxyAPIManager(instance, mProxyAPIManagerProvider.get());
    }
}
