/*
 * An HttpURLConnection that forwards almost every call to a wrapped connection while recording
 * timing, request headers and the request body for one payload report. The first call that touches
 * the network sets the start time. Calls that read response metadata schedule a delayed report,
 * while getInputStream and getErrorStream return a recording stream whose chunks arrive at
 * onChunk. Both paths end in reportBody, where an atomic flag lets only the first report through.
 * inputStreamRequested makes the delayed report step aside once a stream was asked for.
 */
package com.soltefen.mobile.event.network;

import android.annotation.TargetApi;
import android.os.Build;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.MiscUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class InterceptedConnection extends HttpURLConnection implements ChunkListener,HttpRequestData {
    public final HttpURLConnection delegate;
    public final HttpPayloadReporter reporter;
    /**
     * Capture buffer size passed to CapturingOutputStream for the request body.
     */
    public final int bufferSize ;
    /**
     * Built only from calls made through this wrapper, so headers set directly on the delegate are
     * not recorded here.
     */
    public final Map<String, List<String>> requestHeaders;
    /**
     * Stays null until getOutputStream() is called; the reporter treats null as no request body.
     */
    public CapturingOutputStream outputWrapper;
    /**
     * Zero means the request has not started; markRequestStart() sets it only once.
     */
    public long requestStartTime;
    public long endTime;
    /**
     * Lets only one delayed report be scheduled per connection.
     */
    public boolean completionScheduled;
    /**
     * Set by either stream getter so that onStatusCode() leaves the report to the stream's chunks.
     */
    public boolean inputStreamRequested;
    /**
     * compareAndSet on this lets exactly one report through, even when the delayed task and a
     * reading thread call reportBody at the same time.
     */
    public AtomicBoolean reported = new AtomicBoolean();
    public static final Logger2 LOG = LoggerFactory.getLogger(InterceptedConnection.class);

    public InterceptedConnection(URL url, HttpURLConnection delegate,
                                    HttpPayloadReporter reporter, int bufferSize){
        super(url);
        // Fails fast, because every call forwards to the delegate.
        if (delegate == null) {
            throw new NullPointerException("Internal url-connection must be provided!");
        }
        this.delegate = delegate;
        this.reporter = reporter;
        this.bufferSize = bufferSize;
        this.requestHeaders = new HashMap<>();
        String host = url.getHost();
        // Host is taken from the URL so reports carry it even if the caller never sets it.
        if (host != null) {
            this.requestHeaders.put("Host", Arrays.asList(host));
        }
    }

    @Override
    public URL getUrl() {
        return delegate.getURL();
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        delegate.addRequestProperty(field, newValue);
        // Kept in the local map as well, because getRequestHeaders() reads the local map, not the
        // delegate.
        CaptureUtils.addHeaderValue(requestHeaders, field, newValue);
    }

    @Override
    public void onChunk(byte[] chunk, long totalBytesRead, boolean eosReached) throws IOException {
        // endTime is stamped before reporting, so time to first byte runs up to this chunk
        // callback; chunks after the first report are only logged.
        endTime = System.currentTimeMillis();
        reportBody(chunk, totalBytesRead, eosReached, 0);
    }

    @Override
    public void onStatusCode(int inputStreamBehavior) throws IOException  {
        // Once a stream was requested, its chunk callback does the reporting and this delayed call
        // does nothing.
        if(!inputStreamRequested) {
            reportBody(null, 0, false, inputStreamBehavior);
        }
        else {
            // a previous call on getInputStreamCalled was called and will be reported later
            // don't report now with inputStreamBehavior since this will create duplicated events.
            LOG.log('d', "Not reporting request for URL %s since getInputStreamCalled was called and will be reported later", getUrl()); //NON-NLS
        }
    }

    @Override
    public int getStatusCode() throws IOException {
        // Reads the delegate directly rather than this class's getResponseCode(), so filtering
        // neither marks the start nor schedules a report.
        return delegate.getResponseCode();
    }



    @Override
    public void connect() throws IOException {
        // Connecting counts as the start of the request.
        markRequestStart();
        delegate.connect();
    }
    @Override
    public long getRequestContentLength() {
        // Content-Length is parsed from the delegate's header text by MiscUtils.
        return MiscUtils.toLongOrDefault(delegate.getRequestProperty("Content-Length"));
    }
    @Override
    public long getResponseContentLength(){
        return MiscUtils.toLongOrDefault(delegate.getHeaderField("Content-Length"));
    }
    @Override
    public void disconnect(){
        delegate.disconnect();
    }
    @Override
    public long getEndTime(){
        return endTime;
    }

    @Override
    public boolean equals(Object obj){
        return delegate.equals(obj);
    }
    @Override
    public long getStartTime(){
        return requestStartTime;
    }

    @Override
    public boolean getAllowUserInteraction(){
        return delegate.getAllowUserInteraction();
    }

    @Override
    public int getConnectTimeout(){
        return delegate.getConnectTimeout();
    }

    @Override
    public Object getContent() throws IOException {
        // Same pattern as the other response getters: the start is marked before the delegate call
        // and the completion is scheduled after it. If the delegate throws, nothing is scheduled.
        markRequestStart();
        Object content = delegate.getContent();
        scheduleCompletion();
        return content;
    }

    @Override
    public Object getContent(final Class[] classes) throws IOException {
        markRequestStart();
        Object content = delegate.getContent(classes);
        scheduleCompletion();
        return content;
    }

    @Override
    public String getContentEncoding() {
        markRequestStart();
        String contentEncoding = delegate.getContentEncoding();
        scheduleCompletion();
        return contentEncoding;
    }

    @Override
    public int getContentLength() {
        markRequestStart();
        int contentLength = delegate.getContentLength();
        scheduleCompletion();
        return contentLength;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public long getContentLengthLong() {
        markRequestStart();
        long contentLengthLong = delegate.getContentLengthLong();
        scheduleCompletion();
        return contentLengthLong;
    }

    @Override
    public String getContentType() {
        markRequestStart();
        String contentType = delegate.getContentType();
        scheduleCompletion();
        return contentType;
    }

    @Override
    public long getDate(){
        markRequestStart();
        long date = delegate.getDate();
        scheduleCompletion();
        return date;
    }

    @Override
    public boolean getDefaultUseCaches(){
        return delegate.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput(){
        return delegate.getDoInput();
    }

    @Override
    public boolean getDoOutput(){
        return delegate.getDoOutput();
    }

    @Override
    public InputStream getErrorStream(){
        // Set before filtering, so the delayed report is suppressed even when the stream below is
        // returned unwrapped.
        inputStreamRequested = true;
        try {
            // Filtering may read the status code and throw IOException; the catch below falls back
            // to the plain error stream.
            FiltersModel filter = reporter.filterRequest(this);

            if (filter != null) {
                // After a report has gone out, the raw stream is returned so nothing is reported
                // twice.
                if (!reported.get()) { // only while not yet reported
                    markRequestStart();
                    // When there is no error body the delegate returns null, and wrapInputStream
                    // passes that null through.
                    return reporter.wrapInputStream(delegate.getErrorStream(), this, filter.getMaxPayloadSize());
                }

            }
        } catch(IOException e)  { // Can be cause by calling getStatusCode()
            LOG.logException('e', "getErrorStream getStatusCode error: " + e.getMessage(), e); //NON-NLS
        }

        return delegate.getErrorStream();
    }

    @Override
    public long getExpiration(){
        markRequestStart();
        long expiration = delegate.getExpiration();
        scheduleCompletion();
        return expiration;
    }

    @Override
    public String getHeaderField(final String name) {
        markRequestStart();
        String headerField = delegate.getHeaderField(name);
        scheduleCompletion();
        return headerField;
    }

    @Override
    public String getHeaderField(final int n) {
        markRequestStart();
        String headerField = delegate.getHeaderField(n);
        scheduleCompletion();
        return headerField;
    }

    @Override
    public long getHeaderFieldDate(final String name, final long Default){
        markRequestStart();
        long headerFieldDate = delegate.getHeaderFieldDate(name, Default);
        scheduleCompletion();
        return headerFieldDate;
    }

    @Override
    public int getHeaderFieldInt(final  String name,final  int Default){
        markRequestStart();
        int headerFieldInt = delegate.getHeaderFieldInt(name, Default);
        scheduleCompletion();
        return headerFieldInt;
    }

    @Override
    public String getHeaderFieldKey(final  int n){
        markRequestStart();
        String headerFieldKey = delegate.getHeaderFieldKey(n);
        scheduleCompletion();
        return headerFieldKey;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public long getHeaderFieldLong(final  String name, final  long Default){
        markRequestStart();
        long headerFieldLong = delegate.getHeaderFieldLong(name, Default);
        scheduleCompletion();
        return headerFieldLong;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        markRequestStart();
        Map<String, List<String>> headerFields = delegate.getHeaderFields();
        scheduleCompletion();
        return headerFields;
    }

    @Override
    public long getIfModifiedSince(){
        return delegate.getIfModifiedSince();
    }

    @Override
    public InputStream getInputStream() throws IOException  {
        inputStreamRequested = true;
        // Unlike getErrorStream(), an IOException from filtering propagates to the caller here.
        FiltersModel filter = reporter.filterRequest(this);
        if (filter != null) {
            if(!reported.get()) { // only while not yet reported
                markRequestStart();
                return reporter.wrapInputStream(delegate.getInputStream(), this,filter.getMaxPayloadSize());
            }
        }
        // Also logged when a matching request was already reported, not only for unmatched URLs.
        LOG.log('d',"filtering out %s",getUrl().toString());
        return delegate.getInputStream();
    }

    @Override
    public boolean getInstanceFollowRedirects(){
        return delegate.getInstanceFollowRedirects();
    }

    @Override
    public long getLastModified(){
        markRequestStart();
        long lastModified = delegate.getLastModified();
        scheduleCompletion();
        return lastModified;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        markRequestStart();
        // Each call wraps again and replaces outputWrapper, so getBody() returns the latest
        // wrapper.
        outputWrapper = reporter.wrapOutputStream(delegate.getOutputStream(), bufferSize );
        return outputWrapper;
    }

    @Override
    public Permission getPermission() throws IOException{
        return delegate.getPermission();
    }

    @Override
    public int getReadTimeout(){
        return delegate.getReadTimeout();
    }

    @Override
    public String getRequestMethod(){
        return delegate.getRequestMethod();
    }

    @Override
    public void setRequestProperty(String requestKey, String requestValue){
        delegate.setRequestProperty(requestKey, requestValue);
        // Replaces any earlier values with a fresh mutable list, whereas addRequestProperty()
        // appends.
        this.requestHeaders.put(requestKey, new ArrayList<>(Arrays.asList(requestValue)));
    }

    @Override
    public Map<String, List<String>> getRequestProperties(){
        // Read from the delegate, so this can differ from the local requestHeaders map.
        return delegate.getRequestProperties();
    }

    @Override
    public String	getRequestProperty(final String field){
        return delegate.getRequestProperty(field);
    }

    @Override
    public int getResponseCode() throws IOException  {
        markRequestStart();
        int responseCode = delegate.getResponseCode();
        scheduleCompletion();
        return responseCode;
    }

    @Override
    public String getResponseMessage() throws IOException {
        markRequestStart();
        String responseMessage = delegate.getResponseMessage();
        scheduleCompletion();
        return responseMessage;
    }

    @Override
    public URL getURL(){
        return delegate.getURL();
    }

    @Override
    public boolean getUseCaches(){
        return delegate.getUseCaches();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders(){
        // Returns a copy, so changes by the reporter do not touch the delegate's map; HashMap
        // keeps the null key that HttpURLConnection uses for the status line.
        return new HashMap<>(delegate.getHeaderFields());
    }

    @Override
    public int hashCode(){
        return delegate.hashCode();
    }
    @Override
    public Map<String, List<String>> getRequestHeaders() {
        return requestHeaders;
    }
    public final void scheduleCompletion() {
        // For example, getResponseCode() followed by getHeaderField() schedules once, at the first
        // call, and that call sets endTime.
        if (!completionScheduled && !reported.get()) {
            endTime = System.currentTimeMillis();
            reporter.schedulePayload(this);
            completionScheduled = true;
            LOG.log('d', "Scheduled HTTP completion task for URL %s", getUrl()); //NON-NLS
        }
    }

    public final void markRequestStart() {
        // The first network-touching call wins; later calls keep the original start time.
        if (requestStartTime == 0) {
            LOG.log('d', "Intercepted request: %s", getUrl()); //NON-NLS
            requestStartTime = System.currentTimeMillis();
        }
    }
    @Override
    public void setAllowUserInteraction(final  boolean newValue){
        delegate.setAllowUserInteraction(newValue);
    }

    @Override
    public void setChunkedStreamingMode(final int chunkLength ){
        delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setConnectTimeout(final  int timeoutMillis){
        delegate.setConnectTimeout(timeoutMillis);
    }

    @Override
    public void setDefaultUseCaches(final  boolean newValue){
        delegate.setDefaultUseCaches(newValue);
    }

    @Override
    public void setDoInput(final boolean newValue){
        delegate.setDoInput(newValue);
    }

    @Override
    public void setDoOutput(final boolean newValue){
        delegate.setDoOutput(newValue);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setFixedLengthStreamingMode(final  long contentLength){
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(final  int contentLength){
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setIfModifiedSince(final  long newValue){
        delegate.setIfModifiedSince(newValue);
    }

    @Override
    public void setInstanceFollowRedirects(final  boolean followRedirects){
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setReadTimeout(final int timeoutMillis){
        delegate.setReadTimeout(timeoutMillis);
    }

    @Override
    public void setRequestMethod(final  String newValue) throws ProtocolException {
        delegate.setRequestMethod(newValue);
    }

    @Override
    public void  setUseCaches(final  boolean newValue){
        delegate.setUseCaches(newValue);
    }

    @Override
    public String toString(){
        return delegate.toString();
    }

    @Override
    public boolean usingProxy(){
        return delegate.usingProxy();
    }

    public final void reportBody(byte[] chunk, long contentLength, boolean eosReached,int inputStreamBehavior) throws IOException {
        // The flag is set before reportRequest runs, so if that call throws, this request is not
        // reported again.
        if (reported.compareAndSet(false, true)) {
            reporter.reportRequest(this, chunk, contentLength, eosReached,inputStreamBehavior);
            LOG.log('i', "Reporting HTTP request for URL %s", getUrl()); //NON-NLS
        } else {
            LOG.log('d',"HTTP request for URL %s is ignored since it is already reported", getUrl()); //NON-NLS
        }
    }
    @Override
    public CapturingOutputStream getBody() {
        // Null unless getOutputStream() was called.
        return outputWrapper;
    }


}
