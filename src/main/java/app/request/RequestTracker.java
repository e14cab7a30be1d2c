/*
 * Groups Request2 objects so they can be started, paused, resumed, retried or cleared together.
 * requests holds weak keys, so a request held nowhere else can drop out, while pendingRequests
 * keeps strong references to requests set aside during a pause. The paused flag decides whether
 * runRequest and retryFailed begin a request at once or queue it.
 */
package app.request;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.util.Util;
import app.request2.Request2;

public class RequestTracker {
    private final Set<Request2> requests = Collections.newSetFromMap(new WeakHashMap<>());
    private final List<Request2> pendingRequests = new ArrayList<>();
    private boolean paused;
    public RequestTracker() {
    }

    public boolean removeRequest(Request2 request) {
        if (request == null) {
            return true;
        } else {
            boolean remove = requests.remove(request);
            // pendingRequests.remove is on the left so it always runs; written the other way
            // round, a hit in requests would skip it.
            remove = pendingRequests.remove(request) || remove;
            if (remove) {
                request.clear();
            }

            return remove;
        }
    }

    public void clearRequests() {
        Iterator iterator = Util.getSnapshot(requests).iterator();

        while(iterator.hasNext()) {
            Request2 request = (Request2)iterator.next();
            removeRequest(request);
        }

        // Also drops queued requests that had already fallen out of the weak set.
        pendingRequests.clear();
    }

    public void pause() {
        paused = true;
        Iterator iterator = Util.getSnapshot(requests).iterator();

        while(iterator.hasNext()) {
            Request2 request = (Request2)iterator.next();
            // Running and cancelled requests are cleared and queued; the others are left as they
            // are.
            if (request.isRunning() || request.isCancelled()) {
                request.clear();
                pendingRequests.add(request);
            }
        }
    }

    public void pauseRunning() {
        paused = true;
        Iterator iterator = Util.getSnapshot(requests).iterator();

        while(iterator.hasNext()) {
            Request2 request = (Request2)iterator.next();
            if (request.isRunning()) {
                // Unlike pause, running requests are paused rather than cleared.
                request.pause();
                pendingRequests.add(request);
            }
        }
    }

    public void retryFailed() {
        Iterator iterator = Util.getSnapshot(requests).iterator();

        while(iterator.hasNext()) {
            Request2 request = (Request2)iterator.next();
            if (!request.isCancelled() && request.isFailed()) {
                request.clear();
                if (!paused) {
                    request.begin();
                } else {
                    pendingRequests.add(request);
                }
            }
        }

    }

    public void resume() {
        paused = false;
        Iterator iterator = Util.getSnapshot(requests).iterator();

        while(iterator.hasNext()) {
            Request2 request = (Request2)iterator.next();
            // Starts every request still in the set that is neither cancelled nor running, whether
            // queued or not, before the queue is emptied.
            if (!request.isCancelled() && !request.isRunning()) {
                request.begin();
            }
        }

        pendingRequests.clear();
    }

    public void runRequest(Request2 request) {
        requests.add(request);
        if (!paused) {
            request.begin();
        } else {
            // While paused, the request is cleared and queued so that resume can begin it.
            request.clear();
            if (Log.isLoggable("RequestTracker", 2)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }

            pendingRequests.add(request);
        }
    }

    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + paused + "}";
    }
}
