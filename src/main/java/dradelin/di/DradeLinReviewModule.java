package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import app.viewmodel.ViewModelFactory;
import dradelin.DradeLinViewModel;

import javax.inject.Named;

/**
 * DradeLinConfirmReviewFragment's module: the FRAGMENT factory hands out the card payment view
 * model the review screen asks for, made by its @Inject constructor.
 */
public class DradeLinReviewModule {

    @Named("FRAGMENT")
    public ViewModelProvider.Factory provideFragmentFactory(DradeLinViewModel paymentPresenter) {
        return new ViewModelFactory<>(paymentPresenter);
    }
}
