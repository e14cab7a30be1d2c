package app.monitor;

import android.app.Application;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import kdkj.strings.StringIndexer;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseVerifier {

    private static final int STATE_READY = 0;
    private static final int STATE_BUSY = 1;
    private static final int STATE_STOPPING = 2;
    public static int seedB = 6938;
    public static int seedA = 3372;
    private static final Locale LOCALE_US = Locale.US;
    private static final BaseVerifier INSTANCE = new BaseVerifier();
    private String header;
    private String deviceId;
    private String challenge;
    private long period;
    private ArrayList<String> solutions = new ArrayList<String>();
    private long difficulty;
    private int round;
    private String token;
    private ArrayList<Long> solveTimes = new ArrayList<Long>();
    private ArrayList<Integer> attemptCounts = new ArrayList<Integer>();
    private long timeoutMs;
    private long interval;
    private long retryDelay;
    private int attempts;
    private String seedPrefix;
    private String baseUrl;
    private String salt;
    private long startTime;
    private String statusText;
    private int reuseCount;
    private int status = -1;
    private int state;
    private long lastRoundTime;
    private int retryCount;

    BaseVerifier() {
        String initial = StringIndexer._getString("");
        header = initial;
        token = initial;
        reuseCount = 0;
        statusText = initial;
        state = STATE_READY;
        retryCount = 0;
    }

    // mining loop
    final void mine(int type) {
        String errorPrefix = StringIndexer._getString("");
        if (state == STATE_STOPPING) {
            reset();
            return;
        }
        String tag = StringIndexer._getString("");
        AppLog.Logger2.debug(SensorSampler.decrypt(tag), SensorSampler.decrypt(StringIndexer._getString("")) + round);
        statusText = SensorSampler.decrypt(StringIndexer._getString("")) + round;
        try {
            long roundStart = SystemClock.uptimeMillis();
            long target = difficulty + round;
            Random random = new Random();
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LOCALE_US);
            df.applyPattern(SensorSampler.decrypt(StringIndexer._getString("")));
            long roundLen = 0L;
            boolean foundNonce = false;
            int shouldSchedule = 0;
            while (!foundNonce) {
                String nonce = df.format(random.nextDouble());
                String nonceStr = seedPrefix + target + nonce;
                MessageDigest md = MessageDigest.getInstance(SensorSampler.decrypt(StringIndexer._getString("")));
                md.update(nonceStr.getBytes());
                long hash = hashMod(md.digest(), target);
                if (hash == 0) {
                    foundNonce = true;
                    shouldSchedule = 1;
                    long tEnd = SystemClock.uptimeMillis();
                    roundLen = tEnd - roundStart;
                    long elapsed = tEnd - lastRoundTime;
                    AppLog.Logger2.debug(SensorSampler.decrypt(tag), SensorSampler.decrypt(StringIndexer._getString("")) + nonceStr + SensorSampler.decrypt(StringIndexer._getString("")) + round + SensorSampler.decrypt(StringIndexer._getString("")) + attempts + SensorSampler.decrypt(StringIndexer._getString("")) + elapsed + SensorSampler.decrypt(StringIndexer._getString(""))
                    );
                    solutions.add(nonce);
                    attemptCounts.add(attempts);
                    solveTimes.add(elapsed);
                } else {
                    attempts++;
                    if (attempts % 1000 == 0) {
                        long elapsed = SystemClock.uptimeMillis() - roundStart;
                        if (elapsed > timeoutMs && state != STATE_STOPPING) {
                            scheduleMine(1000 + timeoutMs, type);
                            shouldSchedule = 0;
                            break;
                        }
                    }
                }
                if (state == STATE_STOPPING) {
                    reset();
                    return;
                }
            }
            if (shouldSchedule == 0) return;
            round++;
            lastRoundTime = SystemClock.uptimeMillis();
            onRoundSolved(round);
            if (round < 10) {
                attempts = 0;
                scheduleMine(roundLen + retryDelay, type);
            } else {
                attempts = 0;
                buildToken();
                solutions = new ArrayList<String>();
                solveTimes = new ArrayList<Long>();
                attemptCounts = new ArrayList<Integer>();
                setState(STATE_READY);
                long now = SystemClock.uptimeMillis();
                if (now - startTime > period * 1000 && type == 0) {
                    scheduleFetch(100, type);
                }
                onTokenReady();
            }
        } catch (NoSuchAlgorithmException e) {
            AppLog.Logger2.error(SensorSampler.decrypt(tag), SensorSampler.decrypt(errorPrefix) + e.toString());
        } catch (Exception e) {
            AppLog.Logger2.error(SensorSampler.decrypt(tag), SensorSampler.decrypt(errorPrefix) + e.toString());
        }
    }

    private Boolean parseResponse(JSONObject json, int type) {
        String tag = StringIndexer._getString("");
        String dot = StringIndexer._getString("");
        try {
            status = json.getInt(SensorSampler.decrypt(StringIndexer._getString("")));
            challenge = json.getString(SensorSampler.decrypt(StringIndexer._getString("")));
            period = json.getLong(SensorSampler.decrypt(StringIndexer._getString("")));
            difficulty = json.getLong(SensorSampler.decrypt(StringIndexer._getString("")));
            retryDelay = json.getLong(SensorSampler.decrypt(StringIndexer._getString("")));
            if (type == 0) {
                interval = json.getLong(StringIndexer._getString(""));
            }
            timeoutMs = json.getLong(SensorSampler.decrypt(StringIndexer._getString("")));
            salt = json.getString(SensorSampler.decrypt(StringIndexer._getString("")));
            AppLog.Logger2.verbose(SensorSampler.decrypt(tag), SensorSampler.decrypt(StringIndexer._getString("")) + status + SensorSampler.decrypt(StringIndexer._getString("")) + challenge + SensorSampler.decrypt(StringIndexer._getString("")) + period + SensorSampler.decrypt(StringIndexer._getString("")) + difficulty + SensorSampler.decrypt(StringIndexer._getString("")) + retryDelay + SensorSampler.decrypt(StringIndexer._getString("")) + interval + SensorSampler.decrypt(StringIndexer._getString("")) + timeoutMs + SensorSampler.decrypt(StringIndexer._getString("")) + salt);
            if (status != 0) {
                statusText = SensorSampler.decrypt("");
                retryCount = 0;
                startTime = SystemClock.uptimeMillis();
                seedPrefix = deviceId + startTime + challenge;
                header = deviceId + dot + startTime + dot + challenge + dot + difficulty + dot + salt;
                lastRoundTime = SystemClock.uptimeMillis();
                round = 0;
                if (state == STATE_STOPPING) {
                    AppLog.Logger2.info(SensorSampler.decrypt(tag), SensorSampler.decrypt(""));
                    onCancelled();
                    return true;
                }
                scheduleMine(100, type);
            } else {
                setState(STATE_READY);
                statusText = SensorSampler.decrypt("");
            }
            if (type == 0) {
                scheduleFetch(period * 1000, type);
            }
            return true;
        } catch (Exception e) {
            AppLog.Logger2.error(SensorSampler.decrypt(tag), SensorSampler.decrypt(StringIndexer._getString("")) + e);
            e.printStackTrace();
            return false;
        }
    }

    // schedule mine
    private void scheduleMine(long delay, int type) {
        if (delay > 0) {
            try {
                Timer timer = new Timer();
                SolveTask task = new SolveTask(this, type);
                timer.schedule(task, delay);
            } catch (IllegalArgumentException e) {
                AppLog.Logger2.error(SensorSampler.decrypt(StringIndexer._getString("")), SensorSampler.decrypt(StringIndexer._getString("")) + e);
            }
        }
    }

    public static BaseVerifier getInstance() {
        return INSTANCE;
    }

    private void reset() {
        round = 0;
        attempts = 0;
        solutions = new ArrayList<String>();
        solveTimes = new ArrayList<Long>();
        attemptCounts = new ArrayList<Integer>();
        onCancelled();
    }

    // build token
    private void buildToken() {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(header);
            sb.append(StringIndexer._getString(""));
            for (String solution : solutions) {
                sb.append(solution);
                sb.append(StringIndexer._getString(""));
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(StringIndexer._getString(""));
            for (Long solveTime : solveTimes) {
                sb.append(solveTime);
                sb.append(StringIndexer._getString(""));
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append(StringIndexer._getString(""));
            for (Integer attemptCount : attemptCounts) {
                sb.append(attemptCount);
                sb.append(StringIndexer._getString(""));
            }
            sb.deleteCharAt(sb.length() - 1);
            synchronized (this) {
                token = sb.toString();
                reuseCount = 0;
            }
            AppLog.Logger2.debug(SensorSampler.decrypt(StringIndexer._getString("")), SensorSampler.decrypt(StringIndexer._getString("")) + token);
            long totalTime = SystemClock.uptimeMillis() - startTime;
            AppLog.Logger2.debug(SensorSampler.decrypt(StringIndexer._getString("")), SensorSampler.decrypt(StringIndexer._getString("")) + totalTime + SensorSampler.decrypt(StringIndexer._getString("")));
            statusText = SensorSampler.decrypt(StringIndexer._getString("")) + totalTime + SensorSampler.decrypt(StringIndexer._getString(""));
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    // reads the digest as a big-endian number and reduces it modulo size
    private long hashMod(byte[] bytes, long size) {
        long result = 0;
        try {
            for (int i = 0; i < bytes.length; i++) {
                result = result << 8 | (bytes[i] & 0xFF);
                result %= size;
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        return result;
    }

    // fetch
    final void fetch(int type) {
        synchronized (this) {
            if (state != STATE_READY) {
                if (state == STATE_STOPPING) {
                    onCancelled();
                }
                return;
            }
            state = STATE_BUSY;
        }
        AppLog.Logger2.debug(SensorSampler.decrypt(StringIndexer._getString("")), SensorSampler.decrypt(StringIndexer._getString("")));
        JSONObject json = null;
        boolean success = false;
        HttpURLConnection conn = null;
        try {
            String urlString = buildUrl();
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod(SensorSampler.decrypt(StringIndexer._getString("")));
            conn.setUseCaches(false);
            conn.setRequestProperty(SensorSampler.decrypt(StringIndexer._getString("")),
                    DeviceInfoProvider.getSystemInfo());
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer response = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) response.append(line);
                reader.close();
                json = new JSONObject(response.toString());
                success = true;
            } else AppLog.Logger2.error(SensorSampler.decrypt(StringIndexer._getString("")), SensorSampler.decrypt(StringIndexer._getString("")) + responseCode);
            // filler that does nothing while the seeds keep their initial values
            if ((seedB ^ 0x1B1A) != 0) {
                int savedB;
                do {
                    savedB = seedB;
                } while (savedB + 104 != 67);
                do {
                    seedB = seedB % 115 + savedB;
                } while ((seedA ^ 0xD2C) == 0);
                int savedA;
                do {
                    savedA = seedA;
                } while (savedA + 208 != 48);
                while (true) {
                    seedA = (seedA + savedA) % 48 * 116;
                }
            }
        } catch (JSONException e) {
            AppLog.Logger2.error(SensorSampler.decrypt(StringIndexer._getString("")), SensorSampler.decrypt(StringIndexer._getString("")) + e.toString());
            if (conn != null) {
                // filler that does nothing while the seeds keep their initial values
                if ((seedA ^ 0xD2C) != 0) {
                    int savedA;
                    int remainder;
                    while (true) {
                        savedA = seedA;
                        int shifted = savedA + 104;
                        if (shifted != 96) {
                            if (shifted != 219) {
                                if (shifted == 317) {
                                    remainder = savedA % 12 % 81;
                                    break;
                                }
                                if (shifted != 453) {
                                    continue;
                                }
                            } else {
                                seedA = savedA % 55 % 55;
                                seedA = (seedA + savedA ^ 0x69F) * 114;
                            }
                        } else {
                            seedA = (seedA + savedA ^ 0x69F) * 114;
                        }
                        remainder = seedA % 89;
                        break;
                    }
                    while (true) {
                        seedA = remainder + savedA;
                        remainder = seedA % 89;
                    }
                }
            }
        } catch (Exception e) {
            AppLog.Logger2.error(SensorSampler.decrypt(StringIndexer._getString("")), SensorSampler.decrypt(StringIndexer._getString("")) + e.toString());
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        try {
            if (json != null) success = parseResponse(json, type).booleanValue();
            if (!success) {
                logFailure(SensorSampler.decrypt(StringIndexer._getString("")));
                if (type == 1) {
                    setState(STATE_READY);
                    return;
                }
                if (retryCount < 10) {
                    retryCount++;
                    scheduleFetch(5000, type);
                }
                setState(STATE_READY);
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    String buildUrl() {
        return this.baseUrl + SensorSampler.decrypt(StringIndexer._getString(""));
    }

    void init(Application app, String url) {
        if (app != null && url != null) {
            this.baseUrl = url;
            deviceId = DeviceInfoProvider.getAndroidId(app);
        }
    }

    // getBaseUrl
    String getBaseUrl() {
        return baseUrl;
    }

    // scheduleFetch
    void scheduleFetch(long delay, int type) {
        if (delay > 0) {
            try {
                Timer timer = new Timer();
                FetchTask task = new FetchTask(this, type);
                timer.schedule(task, delay);
            } catch (IllegalArgumentException e) {
                AppLog.Logger2.error(SensorSampler.decrypt(StringIndexer._getString("")), SensorSampler.decrypt(StringIndexer._getString("")) + e);
            }
        }
    }

    // getToken
    public synchronized String getToken() {
        // status 0 => disabled
        if (status == 0) {
            return StringIndexer._getString("");
        }
        if (token.length() == 0) {
            if (header.length() == 0) {
                return TokenStore.getInstance().getPersistedTokenOrDefault();
            }
            return header;
        } else {
            reuseCount = reuseCount + 1;
            if (reuseCount >= interval * 0.9) {
                scheduleFetch(100, 0);
            }
            return token;
        }
    }

    String peekToken() {
        return this.token;
    }

    int getState() {
        return state;
    }

    long getPeriod() {
        return period;
    }

    // start2
    public void start2(Application app, String url, JSONObject json) {
        init(app, url);
        if (json == null) {
            scheduleFetch(1000, 0);
        } else {
            parseResponse(json, 0);
        }
    }

    protected void logFailure(String message) {
        AppLog.Logger2.error(SensorSampler.decrypt(StringIndexer._getString("")), SensorSampler.decrypt(StringIndexer._getString("")) + message);
    }

    protected void onCancelled() {
    }

    protected void onTokenReady() {
        TokenStore.getInstance().savePrimaryToken(token);
    }

    protected void onRoundSolved(int round) {
    }

    void setState(int newState) {
        synchronized (this) {
            state = newState;
        }
    }

} // class BaseVerifier
