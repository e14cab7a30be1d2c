/*
 * Serves web resources bundled under the www/GMPWEB asset folder and can fetch a zipped package.
 * The constructor walks that asset tree once and maps each bare file name to its asset path.
 * interceptRequest takes the last segment of a requested URL, looks it up in that map, and answers
 * html, css or js matches with a stream opened from the assets. release downloads
 * app-pkg-<cacheVersion>.zip through the download service, passes the call to the request service
 * with "unzip", and then stores cacheVersion in the key-value store.
 */
package cache.disk;

import rules.RulesManager;

import app.cache.WebRequestService;
import app.logging2.Logger2;
import app.web.WebInterceptor;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.renvetro.mobile.framework.cache.network.service.DownloadRetrofitService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import io.reactivex.rxjava3.core.ObservableSource;

public class ZippedCacheManager implements WebInterceptor {
   private Map<String, String> assetPaths;
   private IKeyValueStore storage;
   private RulesManager zipHelper;
   private Context context;
   private String assetRoot;
   private WebRequestService zipDownloader;
   private DownloadRetrofitService downloadService;
   private String cacheVersion;
   private String zipName;
   private boolean pendingLoad;

   public ZippedCacheManager(Context context, RulesManager zipHelper, IKeyValueStore storage, WebRequestService zipDownloader, DownloadRetrofitService downloadService) {
      this.pendingLoad = true;
      this.assetPaths = new HashMap();
      this.assetRoot = "";
      this.cacheVersion = "";
      this.zipName = "";
      this.storage = storage;
      this.zipHelper = zipHelper;
      this.context = context;
      this.zipDownloader = zipDownloader;
      this.downloadService = downloadService;
      this.loadAssetsIfNeeded();
   }

   private void loadAssetsIfNeeded() {
      if (this.pendingLoad) {
         // Only this root is scanned, so interceptRequest can answer only for assets under it.
         this.collectAssetPaths("www/GMPWEB");
      }
   }

   private ObservableSource saveVersion(Boolean isSuccess) throws Throwable {
      // The download flag is not read; the current cacheVersion is stored under
      // "gmZippedCacheVersion".
      return this.storage.storeItem("gmZippedCacheVersion", this.cacheVersion).toObservable();
   }

   private void onDownloadSuccess(Object result) throws Throwable {
      Logger2.debug("Result is " + result);
      Logger2.debug("Successfully downloaded and extracted and saved. Saved " + this.cacheVersion + " in storage");
   }

   private static void onDownloadError(Object error) throws Throwable {
      Logger2.debug("Error while ");
   }

   /**
    * Depth-first walk. The recursive call comes first, and for a plain file list() is empty, so it
    * returns true at once. Each entry, file or folder, is then mapped by its bare name, so a later
    * duplicate name overwrites an earlier one. An IOException stops the walk and keeps the entries
    * gathered so far.
    */
   private boolean collectAssetPaths(String parent) {
      try {
         String[] children = this.context.getAssets().list(parent);
         if (children.length > 0) {
            String[] list = children;
            int length = children.length;

            for(int index = 0; index < length; ++index) {
               String child = list[index];
               if (!this.collectAssetPaths(parent + "/" + child)) {
                  return false;
               }

               Logger2.debug(child + " : " + parent + "/" + child);
               this.assetPaths.put(child, parent + "/" + child);
            }
         }

         return true;
      } catch (IOException e) {
         return false;
      }
   }

   @Override
   public void release() {
      Logger2.debug("In intentservice, onHandleWork");
      // With cacheVersion "3" this gives file app-pkg-3.zip and URL path /GMPWEB/app-pkg-3.zip.
      String filename = "app-pkg-" + this.cacheVersion + ".zip";
      String targetUrl = "/GMPWEB/app-pkg-" + this.cacheVersion + ".zip";
      Call call = this.downloadService.downloadFile(targetUrl);
      // The version is saved only after the request stream emits; errors from the download or from
      // saving reach onDownloadError, which logs them.
      this.zipDownloader.request(this.context, call, "zip", filename, "unzip").flatMap((flag) -> {
         return this.saveVersion((Boolean) flag);
      }).subscribe((result) -> {
         this.onDownloadSuccess(result);
      }, (error) -> {
         onDownloadError(error);
      });
   }

   @Override
   public WebResourceResponse interceptRequest(String url) {
      WebResourceResponse wrs = null;

      try {
         String filename = Uri.parse(url).getLastPathSegment();
         String path = this.assetPaths.get(filename);
         if (path != null) {
            Logger2.debug("Intercepting in ZippedCacheManager++++++" + filename + ":" + path);
            String mime;
            // Checks run in order, so a name containing "html" wins over "css"; the js case tests
            // the whole asset path, not the name. Other matches leave wrs null.
            if (filename.contains("html")) {
               mime = "text/html";
               wrs = new WebResourceResponse(mime, "utf-8", this.context.getAssets().open(path));
            } else if (filename.contains("css")) {
               mime = "text/css";
               wrs = new WebResourceResponse(mime, "utf-8", this.context.getAssets().open(path));
            } else if (path.contains("js")) {
               mime = "text/javascript";
               wrs = new WebResourceResponse(mime, "utf-8", this.context.getAssets().open(path));
            }
         }
      } catch (Exception e) {
         Logger2.error(e.getMessage());
      }

      return wrs;
   }
}
