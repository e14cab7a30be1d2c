/*
 * Supplies a PreLoginContentViewModel built from ContentApi, and a FRAGMENT-named factory that
 * wraps a given instance in SingleInstanceViewModelFactory.
 */
package app.odyssey.di;

import androidx.lifecycle.ViewModelProvider;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import com.renvetro.mobile.pt3.odyssey.viewmodel.PreLoginContentViewModel;

import javax.inject.Named;

public class NoScreenLockModule {

    PreLoginContentViewModel provideNoScreenLockViewModel(ContentApi contentApi){

        return new PreLoginContentViewModel(contentApi);
    }

    /**
     * Named FRAGMENT to tell it apart from other factory bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideNoScreenLockFragmentFactory(PreLoginContentViewModel model){
        return new SingleInstanceViewModelFactory<>(model);
    }
}
