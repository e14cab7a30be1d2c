/*
 * Sends a check deposit image request through AuthService and publishes the outcome on one
 * LiveEvent that the UI observes. submitCheckImage runs the call on the io scheduler and delivers
 * results on the main thread. There, handleResponse posts non-null responses, and handleError
 * turns any failure into a response that carries only an error code. Because errors arrive as
 * ordinary responses, observers tell them apart by the error data inside Rs.
 */
package app.billing;

import common.LiveEvent;
import common.SchedulerProvider;

import app.logging2.Logger2;

import auth.api.AuthService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class CheckDepositViewModel extends BaseViewModel {

	/**
	 * Single channel for both real responses and built error responses.
	 */
	private LiveEvent<CheckDepositImageResponse> resultLiveData = new LiveEvent<>();

	private AuthService repository;

	public CheckDepositViewModel(AuthService repository) {
		this.repository = repository;
	}

	/**
	 * Fills only Rs.ErrorData.code, so an error result takes the same path and type as a real
	 * response.
	 */
	private CheckDepositImageResponse buildErrorResponse(String errorCode) {
		CheckDepositImageResponse response = new CheckDepositImageResponse();
		CheckDepositImageResponse.Rs rs = new CheckDepositImageResponse.Rs();
		CheckDepositImageResponse.ErrorData errorData =
				new CheckDepositImageResponse.ErrorData();
		errorData.setCode(errorCode);
		rs.setErrorData(errorData);
		response.setRs(rs);
		return response;
	}

	private void handleResponse(CheckDepositImageResponse response) throws Throwable {
		// A null response posts nothing, so observers get no event at all in that case.
		if (response != null) {
			resultLiveData.post(response);
		}
	}

	private void handleError(Throwable throwable) throws Throwable {
		Logger2.error(throwable.getMessage());

		// For an ApplicationException, the code field of the proxy error JSON wins. For example, a
		// body with code X posts X, while a missing JSON or a missing code key falls back to the
		// exception message.
		if (throwable instanceof ApplicationException) {
			JsonObject jsonObject = ((ApplicationException) throwable).getProxyErrorJson();

			// If the backend returns application error
			if (jsonObject != null && jsonObject.has("code")) {
				resultLiveData.post(buildErrorResponse(jsonObject.get("code").getAsString()));
			} else {
				resultLiveData.post(buildErrorResponse(throwable.getMessage()));
			}
		} else {
			resultLiveData.post(buildErrorResponse(throwable.getMessage()));
		}
	}

	public LiveEvent<CheckDepositImageResponse> getResultLiveData() {
		return resultLiveData;
	}

	public void submitCheckImage(CheckDepositImageRequest requestBean) {
		// Subscribes at once; the io scheduler runs the request and the main-thread scheduler runs
		// both handlers.
		Disposable disposable =
				repository.checkDepositImage(requestBean)
						.subscribeOn(SchedulerProvider.io())
						.observeOn(SchedulerProvider.mainThread())
						.subscribe(this::handleResponse, this::handleError);
		new CompositeDisposable().add(disposable);
	}

}
