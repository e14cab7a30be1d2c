/*
 * Loads the important-notice block from the prelogin content, maps it with Gson into an
 * ImportantNotice, and publishes its title and a flattened notice list through two LiveEvent
 * fields. The load starts in the constructor and runs once. No schedulers are set, so the
 * callbacks run on whatever thread the content source emits on.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;

import app.content.ContentApi;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ImportantNotice;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImportantNoticeViewModel extends LoginBaseViewModel {


    private Gson gson25;
    private ContentApi contentRepository;

    private LiveEvent<String> noticeTitle = new LiveEvent<>();
    private LiveEvent<List<ImportantNotice.Notices>> noticeList = new LiveEvent();

    public ImportantNoticeViewModel(ContentApi contentRepository, IKeyValueStore sharedPrefRepo, Gson gson) {
        this.contentRepository = contentRepository;
        this.gson25 = gson;

        fetchImportantNotice();
    }

    /**
     * Reads Signon_200.Important_Notice from the prelogin JSON and posts nothing when
     * Important_Notice is absent. A missing Signon_200 makes getJSONObject throw a JSONException,
     * which is caught and printed, leaving both events unposted. The observer disposes itself
     * after its first callback.
     */
    private void fetchImportantNotice() {
        try {
            contentRepository.fetchJson("prelogin").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    this.dispose();
                }

                @Override
                public void onError(Throwable error) {
                    this.dispose();
                }

                @Override
                public void onNext(JSONObject obj) {
                    try {
                        if (obj != null && obj.getJSONObject("Signon_200") != null &&
                                obj.getJSONObject("Signon_200").has("Important_Notice")) {

                            JSONObject jsObject = obj.getJSONObject("Signon_200").getJSONObject("Important_Notice");
                            if (jsObject != null) {
                                // Gson builds the model from the notice object's JSON text. The
                                // title is posted before the list, and both come from the same
                                // parsed object.
                                ImportantNotice importantNotice = gson25.fromJson(jsObject.toString(), ImportantNotice.class);
                                noticeTitle.setValue(importantNotice.getLblImportantNotice());
                                noticeList.setValue(buildNoticeList(importantNotice));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    this.dispose();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    // Flattens all segments into one list, each preceded by a header entry
    private List<ImportantNotice.Notices> buildNoticeList(ImportantNotice importantNotice) {
        // Returns null rather than an empty list when there are no segments, so noticeList is then
        // posted with null.
        List<ImportantNotice.Notices> map = null;
        List<ImportantNotice.ImportantNoticeData> importantNoticesArr = importantNotice.getImportantNoticeData();
        if(importantNoticesArr == null)
            return map;
        ArrayList<ImportantNotice.Notices> noticesList = new ArrayList<>();
        boolean noticeTypeHeader = true;
        for(int i = 0; i < importantNoticesArr.size(); i++) {
            List<ImportantNotice.Notices> importantNoticesMap;
            // A segment with no notices still gets a list that holds just its header. Headers are
            // inserted into each segment's own list, so the parsed ImportantNotice is changed in
            // place. Example: segment A with two notices and segment B with none give [header A,
            // A1, A2, header B].
            if(importantNoticesArr.get(i).getNotices() == null) {
                importantNoticesMap = new ArrayList<>();
                importantNoticesMap.add(new ImportantNotice.Notices("", "", null, importantNoticesArr.get(i).getSegment(), noticeTypeHeader));
                importantNoticesArr.get(i).setNotices(importantNoticesMap);
            }else{
                importantNoticesArr.get(i).getNotices().add(0, new ImportantNotice.Notices("", "", null, importantNoticesArr.get(i).getSegment(), noticeTypeHeader));
            }
            noticesList.addAll(importantNoticesArr.get(i).getNotices());
        }

        return noticesList;
    }

    public LiveEvent<List<ImportantNotice.Notices>> getNoticeList() {
        return noticeList;
    }

    public LiveEvent<String> getNoticeTitle() {
        return noticeTitle;
    }
}
