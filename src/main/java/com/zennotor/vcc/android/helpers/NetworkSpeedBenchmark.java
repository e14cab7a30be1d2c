/*
 * Measures download throughput by fetching one URL over HttpURLConnection on an AsyncTask thread.
 * It reads for up to a configured number of milliseconds, divides the bytes read by the elapsed
 * time less a fixed overhead share, and passes the rate to the caller on completion. Any failure
 * yields a rate of 0.
 */
package com.zennotor.vcc.android.helpers;

import android.os.AsyncTask;

import com.zennotor.util.Action1;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import timber.log.Timber;

public final class NetworkSpeedBenchmark {
    private final String url;
    private final long networkSpeedDurationMilis;

    public NetworkSpeedBenchmark(String url, long networkSpeedDurationMilis) {
        this.url = url;
        this.networkSpeedDurationMilis = networkSpeedDurationMilis;
    }

    public void perform(Action1<Double> onFinishAction) {
        // Uses the shared thread pool, so the benchmark does not queue behind other AsyncTasks on
        // the serial executor. onPostExecute then delivers the result on the main thread.
        new NetworkSpeedBenchmarkTask(onFinishAction).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The failure forms all carry a rate of 0. Only bytesPerSec is read when the task finishes.
     */
    private static class NetworkBenchmarkResult {
        public final double bytesPerSec;
        public final int httpResponseCode;
        public final IOException exception;

        private NetworkBenchmarkResult(double bytesPerSec) {
            this(bytesPerSec, 200, null);
        }

        private NetworkBenchmarkResult(int httpResponseCode) {
            this(0d, httpResponseCode, null);
        }

        private NetworkBenchmarkResult(IOException exception) {
            this(0d, 200, exception);
        }

        private NetworkBenchmarkResult(double bytesPerSec, int httpResponseCode, IOException exception) {
            this.bytesPerSec = bytesPerSec;
            this.httpResponseCode = httpResponseCode;
            this.exception = exception;
        }
    }

    private class NetworkSpeedBenchmarkTask extends AsyncTask<Void, Void, NetworkBenchmarkResult> {
        private static final int CHUNK_LENGTH = 4096;
        private final Random rng = new Random();
        private final Action1<Double> onFinishAction;

        private HttpURLConnection buildHttpConnection() throws IOException {
            // The random query suffix makes each request distinct, which, together with
            // setUseCaches(false), keeps the response from being served from a cache. It assumes
            // the base URL has no query string.
            URL url = new URL(randomizedUrl());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.setChunkedStreamingMode(CHUNK_LENGTH);
            connection.setRequestProperty("Connection", "Close");
            return connection;
        }

        private String randomizedUrl() {
            return url + String.format("?rand=%d", rng.nextInt());
        }

        private long readRemoteContent(InputStream responseInputStream) throws IOException {
            byte[] buffer = new byte[CHUNK_LENGTH];
            long readBytes = 0;
            // The loop ends at end of stream or once the deadline has passed. The deadline is
            // checked after each read, so at least one read happens, and a single blocking read is
            // bounded by the read timeout.
            long stamp = System.currentTimeMillis() + networkSpeedDurationMilis;
            do {
                int l = responseInputStream.read(buffer);
                if (l == -1) {
                    break;
                }
                readBytes += l;
            } while (System.currentTimeMillis() < stamp);

            return readBytes;
        }

        /**
         * The measured time is scaled by (100 - 20) / 100 = 0.8 before dividing.
         */
        private final static double OVERHEAD_PERCENTAGE = 20.0; // 20%

        private NetworkSpeedBenchmarkTask(Action1<Double> onFinishAction) {
            this.onFinishAction = onFinishAction;
        }

        @Override
        protected NetworkBenchmarkResult doInBackground(Void... params) {
            NetworkBenchmarkResult result = null;
            try {
                final HttpURLConnection conn = buildHttpConnection();
                // The connect and read timeouts both equal the measuring duration, cast to int.
                conn.setConnectTimeout((int) networkSpeedDurationMilis);
                conn.setReadTimeout((int) networkSpeedDurationMilis);
                try {
                    conn.connect();

                    int responseCode = conn.getResponseCode();
                    if (responseCode != 200) {
                        // Returning here still runs the finally block, so the connection is
                        // disconnected on this path too. The rate is 0.
                        return new NetworkBenchmarkResult(responseCode);
                    }

                    final InputStream inputStream = conn.getInputStream();

                    final long beforeMilis = System.currentTimeMillis();
                    final long bytesRead = readRemoteContent(inputStream);
                    final long timeRead = System.currentTimeMillis() - beforeMilis;
                    // For example, 1,000,000 bytes in 2000 ms gives 2000 * 0.8 / 1000 = 1.6, and
                    // 1,000,000 / 1.6 = 625,000 bytes/sec.
                    double bytesPerSec = bytesRead / (timeRead * ((100d - OVERHEAD_PERCENTAGE) / 100d) / 1000d);
                    result = new NetworkBenchmarkResult(bytesPerSec);
                } catch (Exception e) {
                    Timber.w("NetworkBenchmarkResult connect problem:%s", e.toString());
                    // Any failure after the connection is built, including timeouts, yields a rate
                    // of 0.
                    result = new NetworkBenchmarkResult(0d);
                } finally {
                    // Disconnecting on a separate thread lets doInBackground return without
                    // waiting for the close.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            conn.disconnect();
                        }
                    }).start();
                }
            } catch (IOException e) {
                // Reached when building the connection or setting its timeouts throws an
                // IOException.
                result = new NetworkBenchmarkResult(e);
            } catch (Exception x) {
                Timber.e(x, "NetworkBenchmarkResult.connect.error");
            }

            return result;
        }

        @Override
        protected void onPostExecute(NetworkBenchmarkResult r) {
            // Only the rate is passed on; the response code and exception are dropped.
            onFinishAction.call(r.bytesPerSec);
        }
    }
}
