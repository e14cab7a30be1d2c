package app.monitor;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import kdkj.strings.StringIndexer;

public class NetworkMonitor {

    static final Handler handler = new Handler(Looper.getMainLooper());
    static Application appContext;
    static LinkProperties linkProperties;
    private static ConnectivityManager.NetworkCallback networkCallback;

    private static final Runnable pollTask = new NetworkPollTask();

    public static boolean isNetworkAvailable() {
        if (appContext == null) {
            return true;
        }
        try {
            if (androidx.core.content.ContextCompat.checkSelfPermission(appContext,
                    SensorSampler.decrypt(StringIndexer._getString("9634")))
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }

            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(
                    SensorSampler.decrypt(StringIndexer._getString("9635")));
            if (cm == null) {
                return true;
            }

            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false; // 활성 네트워크 없음
            }

            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps == null) {
                return false; // 기능 정보 없으면 불능으로 간주
            }

            // Wi-Fi/셀룰러/이더넷/VPN 중 하나의 전송 방식이 있는지 확인
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            // 예외 발생 시 true 반환
            AppLog.Logger2.d(SensorSampler.decrypt(StringIndexer._getString("9636")),
                    SensorSampler.decrypt(StringIndexer._getString("9637")) + e.getMessage());
            return true;
        }
    }

    private static void createCallback() {
        if (networkCallback != null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                try {
                    handler.removeCallbacks(pollTask);
                    handler.postDelayed(pollTask, 200);
                } catch (Exception e) {
                }
            }

            @Override
            public void onLost(Network network) {
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties lp) {
                try {
                    if (lp != null && !lp.getLinkAddresses().isEmpty()) {
                        linkProperties = lp;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
            }
        };
    }

    @SuppressLint("MissingPermission")
    public static void register() {
        if (appContext == null) {
            return;
        }

        try {
            if (com.lormeto.cyfsecurity.c_2.d()) {
                return;
            }
            createCallback();

            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(
                    SensorSampler.decrypt(StringIndexer._getString("9638")));
            if (cm != null) {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();
                cm.registerNetworkCallback(request, networkCallback);
            }
        } catch (Exception e) {
            AppLog.Logger2.d(SensorSampler.decrypt(StringIndexer._getString("9639"))
                    , SensorSampler.decrypt(StringIndexer._getString("9640")) + e.getMessage());
        }

    }

    public static void setContext(Application context) {
        appContext = context;
    }

    public static void unregister() {
        if (appContext == null || networkCallback == null) {
            return;
        }

        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(
                    SensorSampler.decrypt(StringIndexer._getString("9641")));
            if (cm != null) {
                cm.unregisterNetworkCallback(networkCallback);
            }
        } catch (Exception e) {
            AppLog.Logger2.d(SensorSampler.decrypt(StringIndexer._getString("9642")),
                    SensorSampler.decrypt(StringIndexer._getString("9643")) + e.getMessage());
        } finally {
            networkCallback = null;
        }
    }


}
