/*
 * Holds VP8 encoder settings that arrive as a JSON object of integers in the remote application
 * settings, and builds libvpx encoder configurations from them. initialize registers a callback
 * with the application configuration provider; when the remote settings are available, the JSON is
 * parsed into a map and configure copies each value into a field, using a default for any absent
 * key, then marks the instance initialized. Until then every getter throws VccSystemException, so
 * callers must wait for that callback before asking for a size, the bit rate or a configuration.
 */
package com.zennotor.vcc.android.encoding.video.encoder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.libvpx.LibVpxEncConfig;
import com.google.libvpx.LibVpxException;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class Vp8ConfigurationProvider implements IVp8ConfigurationProvider {
    private final IClientApplicationConfigurationProvider configurationProvider;
    private final Gson gson;

    private int width;
    private int height;
    private int errorResilient;
    private int kfMaxDist;
    private int lagInFrames;
    private int rcDropframeThresh;
    private int rcOvershootPct;
    private int rcUndershootPct;
    private int rcMinQuantizer;
    private int rcMaxQuantizer;
    private int rcBufInitialSz;
    private int rcBufOptimalSz;
    private int rcBufSz;
    private int bitRateKbps;
    private int fps;

    private LibVpxEncConfig encConfig;

    /**
     * Set only by configure, which runs from the remote-settings callback; each getter checks it
     * through throwIfNotInitialized.
     */
    private boolean isInitialized;

    private List<LibVpxEncConfig> encodersList;

    @Inject
    public Vp8ConfigurationProvider(IClientApplicationConfigurationProvider configurationProvider, @Named("gson_default") Gson gson) {

        this.configurationProvider = configurationProvider;
        this.gson = gson;
    }

    /**
     * Reads each setting from the parsed map, falling back to the default given here, so an empty
     * JSON object yields a 320×240 setup with the listed defaults.
     */
    private void configure(Map<String,Integer> configurationMap) {
        this.width = getKeyOrDefault(configurationMap, "width", 320);
        this.height = getKeyOrDefault(configurationMap, "height", 240);
        this.errorResilient = getKeyOrDefault(configurationMap, "errorResilient", 1);
        this.kfMaxDist = getKeyOrDefault(configurationMap, "kfMaxDist", 16);
        this.rcDropframeThresh = getKeyOrDefault(configurationMap, "rcDropframeThresh", 0);
        this.lagInFrames = getKeyOrDefault(configurationMap, "lagInFrames", 0);
        this.rcMinQuantizer = getKeyOrDefault(configurationMap, "rcMinQuantizer", 4);
        this.rcMaxQuantizer = getKeyOrDefault(configurationMap, "rcMaxQuantizer", 55);
        this.rcUndershootPct = getKeyOrDefault(configurationMap, "rcUndershootPct", 95);
        this.rcOvershootPct = getKeyOrDefault(configurationMap, "rcOvershootPct", 0);
        this.rcBufInitialSz = getKeyOrDefault(configurationMap, "rcBufInitialSz", 4000);
        this.rcBufOptimalSz = getKeyOrDefault(configurationMap, "rcBufOptimalSz", 5000);
        this.rcBufSz = getKeyOrDefault(configurationMap, "rcBufSz", 6000);

        // Frame rate and bit rate are fixed here and are not read from the map, so remote settings
        // cannot change them.
        this.fps = 15;
        this.bitRateKbps = 55;

        // Each call to configure starts with a new, empty list of configurations.
        encodersList = new ArrayList<>(2);

        Timber.d("VP8 configuration params:\n"
                        +"width:%s\nheight:%s\n"
                        +"errorResilient:%s\n"
                        +"kfMaxDist:%s\nrcDropframeThresh:%s\n"
                        +"lagInFrames:%s\n"
                        +"rcMinQuantizer:%s\nrcMaxQuantizer:%s\n"
                        +"rcUndershootPct:%s\nrcOvershootPct:%s\n"
                        +"rcBufInitialSz:%s\nrcBufOptimalSz:%s\n"
                        +"rcBufSz:%s\nfps:%s\nbitRateKbps:%s\n",
                width, height, errorResilient, kfMaxDist, rcDropframeThresh,
                lagInFrames, rcMinQuantizer, rcMaxQuantizer, rcUndershootPct, rcOvershootPct,
                rcBufInitialSz, rcBufOptimalSz, rcBufSz,
                fps, bitRateKbps);

        isInitialized=true;
    }

    /**
     * containsKey is checked first so that a missing key gives the default; a key that is present
     * with a null value still reaches the unboxing and throws NullPointerException.
     */
    private int getKeyOrDefault(Map<String, Integer> map, String key, int defaultValue) {
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    private void throwIfNotInitialized(){
        if (!isInitialized){
            throw new VccSystemException("Tried to configure vpx but vp8 config provider not initialized yet");
        }
    }

    @Override
    public int getBitRateKbps() {
        throwIfNotInitialized();
        return bitRateKbps;
    }

    @Override
    public int getHeight() {
        throwIfNotInitialized();
        return height;
    }

    @Override
    public LibVpxEncConfig getVpxEncConfig(int width, int height) {
        throwIfNotInitialized();
        LibVpxEncConfig config = null;
        for (LibVpxEncConfig item : encodersList){
            if (item.getWidth()==width && item.getHeight()==height){
                config = item;
                break;
            }
        }
        if (config==null){
            try{
                config = new LibVpxEncConfig(width, height);
                config.setErrorResilient(errorResilient);
                // The key-frame maximum distance is taken from fps, which configure fixes at 15
                // frames.
                config.setKFMaxDist(fps);
                config.setRCTargetBitrate(bitRateKbps);
                config.setRCDropframeThresh(rcDropframeThresh);
                config.setLagInFrames(lagInFrames);
                config.setRCMinQuantizer(rcMinQuantizer);
                config.setRCMaxQuantizer(rcMaxQuantizer);
                config.setRCUndershootPct(rcUndershootPct);
                config.setRCOvershootPct(rcOvershootPct);
                config.setRCBufInitialSz(rcBufInitialSz);
                config.setRCBufOptimalSz(rcBufOptimalSz);
                config.setRCBufSz(rcBufSz);
                config.setRCEndUsage(1);

                config.setPass(0);
                // With this timebase, Vp8VideoEncoder derives its time multiplier as the
                // reciprocal of (1/10000000 × 10), which is 1000000.
                config.setTimebase(1, 10000000);
            }
            catch (LibVpxException e){
                throw new VccSystemException("Error occurred during vp8 encoder initialization", e);
            }
        }
        // encConfig records the configuration most recently handed out, whether found or newly
        // built.
        encConfig=config;
        return config;
    }

    @Override
    public int getWidth() {
        throwIfNotInitialized();
        return width;
    }

    @Override
    public void initialize() {
        // configure runs only when the configuration provider invokes this callback, so initialize
        // itself leaves the instance uninitialized.
        configurationProvider.invokeWhenRemoteSettingsAvailable(new Action1<IClientApplicationConfigurationProvider>() {
            @Override
            public void call(IClientApplicationConfigurationProvider localProvider) {
                Timber.d("Configuring vp8 with server params: %s", localProvider.getMobileVideoEncodingConfig());
                // The TypeToken keeps the HashMap<String, Integer> type at run time so Gson parses
                // every value as an Integer; a value that is not an integer fails in this parse.
                Map<String, Integer> configMap = gson.fromJson(localProvider.getMobileVideoEncodingConfig(), new TypeToken<HashMap<String, Integer>>(){}.getType());
                configure(configMap);
            }
        });
    }
}
