/*
 * Downloads a template's visual image in the background and reports the outcome as a Boolean
 * event. It also hands out offers, templates and an image-upload flag that MiveDexUtils builds
 * from the repository, rules, Gson and Context given at construction. downloadVisualImage2 is the
 * only path that feeds downloadResult: the result is posted through onDownloadResult, and false is
 * posted through onDownloadError.
 */
package app.mivedex.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.mivedex.MiveDexUtils;

import rules.RulesManager;

import common.LiveEvent;
import common.SchedulerProvider;

import app.context.ContextHolder;

import accessibility.AccessibilityManager2;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.renvetro.mobile.framework.ui.views.rewards.adapters.model.CUOffersModel;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import java.util.List;

public class MiveDexViewModel extends CommonBaseViewModel {

    private StorageSession transactionRepository;
    private ContentApi templateStore;
    private RulesManager offerStore;
    private Gson gson;
    private Context context;
    private ContextHolder visualImageLoader;

    public MiveDexViewModel(StorageSession transactionRepository, ContentApi templateStore, RulesManager offerStore, Gson gson, Context context, ContextHolder visualImageLoader) {
        this.transactionRepository = transactionRepository;
        this .templateStore = templateStore;
        this.offerStore = offerStore;
        this.gson = gson;
        this.context = context;
        this.visualImageLoader = visualImageLoader;
    }

    /**
     * Set up at declaration, so it exists before any download starts. Every download started here
     * posts into this one event, with nothing marking which template a value belongs to.
     */
    private LiveEvent<Boolean> downloadResult = new LiveEvent<>();

    public void downloadVisualImage2(MiveDexTemplate sharePayTransactionTemplate, ShareTransactionContentData sharePayContentData) {
        // Joins the content data's base path and the template's visual URL into the full resource
        // address. The loader gets this as its first argument and the bare template URL as its
        // second.
        String fileName = MiveDexUtils.buildShareResourceUrl(sharePayContentData.getVisualImageBasePath(), sharePayTransactionTemplate.getTemplateVisualURL());
        // The work runs on SchedulerProvider.io(), and both callbacks run on
        // SchedulerProvider.mainThread(), so downloadResult is posted from the main thread.
        io.reactivex.rxjava3.disposables.Disposable disposable = visualImageLoader.downloadImage(fileName, sharePayTransactionTemplate.getTemplateVisualURL())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe((result) -> onDownloadResult(result),
                        (throwable) -> onDownloadError(throwable));

        // Registered with getCompositeDisposable() so the download can be disposed together with
        // the other subscriptions held there.
        getCompositeDisposable().add(disposable);

    }

    private void onDownloadResult(Boolean result) throws Throwable {
        // Only a non-null result is logged and posted, and the null check also guards the toString
        // call. A false from the loader is posted as is, just like an error.
        if (result != null) {
            Logger2.debug("downloadVisualImage() - Result Block" + result.toString());
            downloadResult.post(result);
        }
    }

    private void onDownloadError(Throwable e) throws Throwable {
        Logger2.error("downloadVisualImage() - Error Block");
        // Every error collapses to false, so observers cannot tell a failure from the loader
        // reporting false; the throwable itself is not logged.
        downloadResult.post(false);
    }

    /**
     * Returns the same downloadResult object, typed as LiveData for observing.
     */
    public LiveData<Boolean> getDownloadResult() {
        return downloadResult;
    }

    public List<CUOffersModel> getCutterOffers(ShareTransactionContentData miveDexContentData, String category, AccessibilityManager2 templateErrorDescription) {
        // Both this and getTemplates delegate to MiveDexUtils with the repository, rules and Gson
        // held here. This one also passes the stored Context, the caller's category and the
        // caller's AccessibilityManager2.
        return MiveDexUtils.buildOffersModels(transactionRepository, offerStore, gson, miveDexContentData, category, context, templateErrorDescription);
    }

    public List<MiveDexTemplate> getTemplates(ShareTransactionContentData miveDexContentData) {
        return MiveDexUtils.getTemplates(transactionRepository, offerStore, gson,  miveDexContentData);
    }

    /**
     * This reads the same image-upload flag that MiveDexConfigViewModel.isBlocked returns.
     */
    public boolean isFeatureEnabled(){
        return MiveDexUtils.isImageUploadEnabled(offerStore);
    }
}
