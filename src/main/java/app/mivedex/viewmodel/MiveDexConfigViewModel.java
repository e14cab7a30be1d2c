/*
 * Answers feature questions and picks an image crop shape for share-transaction templates. Each
 * answer is computed on demand, either from the RulesManager through MiveDexUtils or from the
 * template's key, and nothing is cached here.
 */
package app.mivedex.viewmodel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.mivedex.MiveDexUtils;

import rules.RulesManager;

import android.text.TextUtils;

import com.renvetro.mobile.framework.ui.overlaycropper.CutterShape;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

public class MiveDexConfigViewModel extends CommonBaseViewModel {
    private StorageSession transactionRepository;
    private ContentApi templateStore;
    private RulesManager offerStore;
    private Gson gson;

    public MiveDexConfigViewModel(StorageSession transactionRepository, ContentApi templateStore, RulesManager offerStore, Gson gson) {
        this.transactionRepository = transactionRepository;
        this .templateStore = templateStore;
        this.offerStore = offerStore;
        this.gson = gson;
    }

    /**
     * Returns, unchanged, the long that MiveDexUtils.getFileUploadMaxSize derives from offerStore.
     */
    public long getDaysLeft() {
        return MiveDexUtils.getFileUploadMaxSize(offerStore);
    }

    // Template5 is cropped as a circle, the other known templates as a rectangle, anything else as a square.
    public CutterShape getCutterShape(MiveDexTemplate sharePayTransactionTemplate) {
        // The template itself must be non-null. TextUtils.isEmpty is true for both null and "", so
        // a missing key goes straight to SQUARE instead of reaching the switch, which would throw
        // on a null String. Matching is exact and case-sensitive: "Template5" gives CIRCLE, while
        // "template5" or "Template7" fall through to SQUARE.
        if (!TextUtils.isEmpty(sharePayTransactionTemplate.getKey())) {
            switch (sharePayTransactionTemplate.getKey()) {
                case "Template2":
                case "Template1":
                case "Template3":
                case "Template4":
                case "Template6":
                    return CutterShape.RECTANGLE;
                case "Template5":
                    return CutterShape.CIRCLE;
            }
        }
        return CutterShape.SQUARE;
    }

    /**
     * Like the two flags below, this is read from offerStore on every call and never stored.
     */
    public boolean isEligible(){
        return MiveDexUtils.isDisclaimerEnabled(offerStore);
    }


    public boolean isVerified(){
        return MiveDexUtils.isFontColorButtonSupported(offerStore);

    }

    public boolean isBlocked(){
        return MiveDexUtils.isImageUploadEnabled(offerStore);

    }

}
