/*
 * Creates an InterceptUrlHelper with no dependencies and wraps a given helper in a view-model
 * factory. The helper must be built before the factory.
 */
package app.dashboard.inject;

import app.dashboard.InterceptUrlHelper;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class InvestMenuModule {

    InterceptUrlHelper provideInvestMenu(){
        return new InterceptUrlHelper();
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideInvestMenuFragmentFactory(InterceptUrlHelper helper){
        return new SingleInstanceViewModelFactory<>(helper);
    }
}
