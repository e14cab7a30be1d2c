/*
 * ViewModel base that exposes a loading flag as LiveData and holds a disposable container, which
 * is disposed when the ViewModel is cleared.
 */
package com.renvetro.mobile.framework.common.ui.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class BaseViewModel extends ViewModel {

    private final MutableLiveData<Boolean> mIsLoading = new MutableLiveData<>();
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseViewModel() {
        // setValue gives the flag a value of false from the start.
        mIsLoading.setValue(false);
    }

    protected CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }
    public LiveData<Boolean> getIsLoading() {
        return mIsLoading;
    }
    @Override
    protected void onCleared() {
        mCompositeDisposable.dispose();
        super.onCleared();
    }

    public void setIsLoading(boolean isLoading) {
        // postValue allows calls from any thread. The value reaches observers later on the main
        // thread, and rapid successive posts can collapse into the last one.
        mIsLoading.postValue(isLoading);
    }

}
