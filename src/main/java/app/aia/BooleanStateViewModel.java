/*
 * Holds one one-shot Boolean event that observers get through getResultFlag; nothing in this class
 * sets it.
 */
package app.aia;

import common.LiveEvent;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class BooleanStateViewModel extends BaseViewModel {

    private LiveEvent<Boolean> resultFlag = new LiveEvent<>();

    public LiveEvent<Boolean> getResultFlag() {
        return resultFlag;
    }
}
