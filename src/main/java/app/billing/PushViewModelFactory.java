/*
 * Keeps no state of its own. createStore builds a PaymentContext from the content API and the
 * rules manager. createProviderFactory only wraps a PaymentContext that has already been built, so
 * the store has to be created before its provider factory.
 */
package app.billing;

import app.content.ContentApi;

import rules.RulesManager;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.instance.SingleInstanceViewModelFactory;

/**
 * ViewModel 工厂，负责：
 * 1. 创建 PaymentContext 实例
 * 2. 创建 SingleInstanceViewModelFactory 包装
 */
public class PushViewModelFactory {
    PaymentContext createStore(
            ContentApi apiResponse,
            RulesManager rulesManager) {
        return new PaymentContext(apiResponse, rulesManager);
    }
    ViewModelProvider.Factory createProviderFactory(PaymentContext paymentContext) {
        return new SingleInstanceViewModelFactory<>(paymentContext);
    }
}
