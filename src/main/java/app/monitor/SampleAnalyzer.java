package app.monitor;

import android.app.Application;
import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import kdkj.strings.StringIndexer;

public class SampleAnalyzer implements Observer {
    public static int sampleCountLimit = 2874;
    public static int stateSeed = 2209;
    static String logTag;
    static String initErrorMessage;
    static String updateErrorMessage;
    static String errorTag;
    static String unavailableMessage;
    static String computeTag;
    static String timingPrefix;
    static String outlierErrorMessage;
    static String interruptedMessage;
    static String timingSuffix;
    static String countPrefix;

    private InitCallback listener;
    private MotionSensor sensor;
    private ArrayList samples = new ArrayList();
    private long startTime;
    private boolean listening;
    private boolean notified;      // 샘플이 16개 이상 쌓였을 때 onInitSuccess를 이미 호출했는지 여부
    private AtomicBoolean computing = new AtomicBoolean(false);
    private Set outliers = new LinkedHashSet();    // 이상값 샘플의 (번호, 시간 차) 쌍이 저장됨
    private Future pendingTask;

    public SampleAnalyzer(Application context, InitCallback listener) {
        AppLog.Logger2.trace(logTag, computeTag);
        startTime = SystemClock.uptimeMillis();
        this.sensor = new MotionSensor(context, listener);
        this.listener = listener;
    }

    private void cancelPending() {
        if (pendingTask != null) {
            if (!pendingTask.isCancelled() && !pendingTask.isDone()) {
                pendingTask.cancel(true);
            }
            pendingTask = null;
        }
    }

    private AppLog.Triple2<Pair<String, String>, Long, Long> computeSummary() {
        String separator = StringIndexer._getString("7461");
        String fallback = StringIndexer._getString("7462");
        if (samples != null && samples.size() > 1) {
            ArrayList localSamples = new ArrayList();
            localSamples.addAll(samples);

            if (computing.compareAndSet(false, true)) {
                try {
                    long start = SystemClock.uptimeMillis();
                    int count = (int) Statistics.Aggregator.cappedSize(localSamples.size());

                    float[] event = new float[count];
                    float[] x = new float[count];
                    float[] y = new float[count];
                    float[] prs = new float[count];
                    float[] mjr = new float[count];
                    float[] mnr = new float[count];
                    float[] tmj = new float[count];
                    float[] tmn = new float[count];
                    float[] ort = new float[count];
                    float[] tim = new float[count];

                    int i = 0;
                    long last = startTime;

                    for (Iterator iter = localSamples.iterator(); iter.hasNext(); ) {
                        MotionSample sample = (MotionSample) iter.next();

                        event[i] = sample.getEventType();
                        x[i] = sample.getX();
                        y[i] = sample.getY();
                        prs[i] = sample.getPressure();
                        mjr[i] = sample.getMajor();
                        mnr[i] = sample.getMinor();
                        tmj[i] = sample.getTouchMajor();
                        tmn[i] = sample.getTouchMinor();
                        ort[i] = sample.getOrientation();

                        long diff = Math.max(0L, sample.getTimestamp() - last);
                        if (sample.isDelayed() && i != 0) {
                            diff = Math.max(0L, sample.getDelay());
                            outliers.add(new Pair(i, sample.getTimestamp() - last));
                        }

                        tim[i] = diff;
                        SystemClock.uptimeMillis();
                        sample.getTimestamp();

                        last = sample.getTimestamp();
                        ++i;
                        if (i >= count) {
                            break;
                        }
                    }

                    Pair eventStats = Statistics.Summarizer.summarize(event);
                    Pair xStats = Statistics.Summarizer.summarize(x);
                    Pair yStats = Statistics.Summarizer.summarize(y);
                    Pair pressureStats = Statistics.Summarizer.summarize(prs);
                    Pair majorStats = Statistics.Summarizer.summarize(mjr);
                    Pair minorStats = Statistics.Summarizer.summarize(mnr);
                    Pair touchMajorStats = Statistics.Summarizer.summarize(tmj);
                    Pair touchMinorStats = Statistics.Summarizer.summarize(tmn);
                    Pair orientationStats = Statistics.Summarizer.summarize(ort);
                    Pair timeStats = Statistics.Summarizer.summarizeWithDefault(tim, 0.0F);

                    String joinedString = (String) eventStats.first + separator
                            + (String) xStats.first + separator
                            + (String) yStats.first + separator
                            + (String) pressureStats.first + separator
                            + (String) majorStats.first + separator
                            + (String) minorStats.first + separator
                            + (String) touchMajorStats.first + separator
                            + (String) touchMinorStats.first + separator
                            + (String) orientationStats.first;

                    Pair joinedPair = new Pair(joinedString, (String) timeStats.first);
                    long count1 = ((Long) eventStats.second) + ((Long) xStats.second) + ((Long) yStats.second) +
                            ((Long) pressureStats.second) + ((Long) majorStats.second) + ((Long) minorStats.second) +
                            ((Long) touchMajorStats.second) + ((Long) touchMinorStats.second) + ((Long) orientationStats.second);
                    long end = SystemClock.uptimeMillis();

                    AppLog.Logger2.trace(logTag, countPrefix + count + StringIndexer._getString("7463") + localSamples.size());
                    long duration = end - start;
                    AppLog.Logger2.trace(logTag, timingPrefix + duration + timingSuffix);
                    AppLog.Triple2 tr = new AppLog.Triple2(joinedPair, count1, (long) count);

                    return tr;
                } catch (Exception e) {
                    AppLog.Logger2.i(logTag, initErrorMessage, e);
                    // 오류 추적
                    ErrorReporter.logException(e);
                } finally {
                    computing.set(false);
                }

                // 정적 카운터의 초기값에서는 실행되지 않는 분기
                if ((stateSeed ^ 0x8a1) != 0) {
                    if ((sampleCountLimit ^ 0xb3a) != 0) {
                        while (true) {
                            int limit = sampleCountLimit;
                            if (limit + 117 != 42) {
                                continue;
                            }
                            sampleCountLimit = limit * 54 + limit + limit;
                        }
                    }
                    while (true) {
                        int seed = stateSeed;
                        int seedSum = seed + 104;
                        if (seedSum != 89) {
                            if (seedSum != 142) {
                                continue;
                            }
                            stateSeed = (seed + seed >> 12) + seed;
                            if (sampleCountLimit <= 2873) {
                                while (true) {
                                    int limit = sampleCountLimit;
                                    int limitSum = limit + 130;
                                    if (limitSum != 9) {
                                        if (limitSum != 121) {
                                            continue;
                                        }
                                        while (true) {
                                            sampleCountLimit = sampleCountLimit * 36 >> 120;
                                        }
                                    }
                                    sampleCountLimit = (limit % 106 + limit) * 88;
                                }
                            }
                        }
                        while (true) {
                            stateSeed = stateSeed >> 25 >> 80;
                        }
                    }
                }

                return new AppLog.Triple2(new Pair(fallback, fallback), 0L, 0L);
            } else {
                return null;
            }
        } else {
            return new AppLog.Triple2(new Pair(fallback, fallback), 0L, 0L);
        }
    }

    public long getSampleCount() {
        return (long) samples.size();
    }

    public String getOutliersText() {
        try {
            StringBuilder outliersBuilder = new StringBuilder();

            Pair outlier;
            for (Iterator iter = outliers.iterator(); iter.hasNext(); outliersBuilder.append(StringIndexer._getString("7476"))) {
                outlier = (Pair) iter.next();
                outliersBuilder.append(outlier.first);
                outliersBuilder.append(StringIndexer._getString("7475"));
                outliersBuilder.append(outlier.second);
            }

            if (outliersBuilder.length() > 0) {
                outliersBuilder.deleteCharAt(outliersBuilder.length() - 1);
            }
            String outliersText = outliersBuilder.toString();

            return outliersText;
        } catch (Exception e) {
            AppLog.Logger2.d(logTag, outlierErrorMessage, e);
            // 오류 추적
            ErrorReporter.logException(e);
            return StringIndexer._getString("7477");
        }
    }

    public AppLog.Triple2<Pair<String, String>, Long, Long> getResult() {
        try {
            AppLog.Triple2 t2 = null;

            if (pendingTask != null) {
                try {
                    t2 = (AppLog.Triple2) pendingTask.get();
                } catch (InterruptedException e) {
                    AppLog.Logger2.i(logTag, interruptedMessage + e.getMessage());
                } catch (ExecutionException e) {
                    AppLog.Logger2.i(logTag, interruptedMessage + e.getMessage());
                }
            }

            if (t2 == null) {
                this.outliers.clear();
                t2 = computeSummary();
                if (t2 == null && pendingTask != null) {
                    try {
                        t2 = (AppLog.Triple2) pendingTask.get();
                    } catch (InterruptedException e) {
                        AppLog.Logger2.i(logTag, interruptedMessage + e.getMessage());
                    } catch (ExecutionException e) {
                        AppLog.Logger2.i(logTag, interruptedMessage + e.getMessage());
                    }
                }
            }

            return t2;
        } catch (Exception e) {
            AppLog.Logger2.d(logTag, errorTag, e);
            // 오류 추적
            ErrorReporter.logException(e);
        }

        return null;
    }

    public boolean isListening() {
        return listening;
    }

    public boolean isSensorReady() {
        return sensor.isReady();
    }

    public void reset() {
        this.startTime = SystemClock.uptimeMillis();
        this.samples.clear();
        cancelPending();
        this.outliers.clear();
    }

    private void scheduleCompute() {
        try {
            if (pendingTask == null || pendingTask.isCancelled() || pendingTask.isDone()) {
                ExecutorService e = Executors.newFixedThreadPool(1);
                pendingTask = e.submit(new ComputeTask());
                e.shutdown();
            }
        } catch (Exception ignored) {
        }
    }

    public void start() {
        if (samples.size() < 128) {
            if (!computing.get()) {
                if (!sensor.startListening()) {
                    AppLog.Logger2.d(logTag, unavailableMessage);
                } else {
                    listening = true;
                    sensor.addObserver(this);
                }
            }
        }
    }

    public void stop() {
        sensor.stopListening();
        sensor.deleteObservers();
    }

    // 이벤트가 전송 될 때이 콜백 메소드가 호출됨
    @Override
    public void update(Observable observable, Object data) {
        if (data == null) {
            return;
        }

        try {
            if (samples.size() >= 128) {
                com.lormeto.cyfsecurity.c_2.l().a0();
                stop();
                scheduleCompute();
                return;
            } else if (samples.size() >= 16 && !notified) {
                notified = true;
                listener.onInitSuccess();
            }

            MotionSample sample = (MotionSample) data;
            samples.add(sample);
        } catch (Exception e) {
            AppLog.Logger2.i(logTag, updateErrorMessage, e);
            // 오류 추적
            ErrorReporter.logException(e);
        }
    }

    static {
        initStrings(false);
    }

    public static void initStrings(boolean init) {
        if (init)
            initStrings(false);

        SampleAnalyzer.errorTag = SensorSampler.decrypt(StringIndexer._getString("7464"));
        SampleAnalyzer.logTag = SensorSampler.decrypt(StringIndexer._getString("7465"));
        SampleAnalyzer.timingSuffix = SensorSampler.decrypt(StringIndexer._getString("7466"));
        SampleAnalyzer.computeTag = SensorSampler.decrypt(StringIndexer._getString("7467"));
        SampleAnalyzer.timingPrefix = SensorSampler.decrypt(StringIndexer._getString("7468"));
        SampleAnalyzer.unavailableMessage = SensorSampler.decrypt(StringIndexer._getString("7469"));
        SampleAnalyzer.interruptedMessage = SensorSampler.decrypt(StringIndexer._getString("7470"));
        SampleAnalyzer.updateErrorMessage = SensorSampler.decrypt(StringIndexer._getString("7471"));
        SampleAnalyzer.countPrefix = SensorSampler.decrypt(StringIndexer._getString("7472"));
        SampleAnalyzer.outlierErrorMessage = SensorSampler.decrypt(StringIndexer._getString("7473"));
        SampleAnalyzer.initErrorMessage = SensorSampler.decrypt(StringIndexer._getString("7474"));
    }

    class ComputeTask implements Callable {
        ComputeTask() {
        }

        @Override
        public AppLog.Triple2<Pair<String, String>, Long, Long> call() {
            return SampleAnalyzer.this.computeSummary();
        }
    }
}
