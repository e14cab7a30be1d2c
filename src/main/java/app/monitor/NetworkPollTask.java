package app.monitor;

class NetworkPollTask implements Runnable {

    @Override
    public void run() {
        try {
            if (NetworkMonitor.linkProperties == null || !NetworkMonitor.isNetworkAvailable()
                    || NetworkMonitor.linkProperties.getLinkAddresses().isEmpty()) {
                NetworkMonitor.handler.postDelayed(this, 100);
                return;
            }
            if (NetworkMonitor.appContext != null && !com.lormeto.cyfsecurity.c_2.d()) {
                com.lormeto.cyfsecurity.c_2.c(false, NetworkMonitor.appContext);
            }
            NetworkMonitor.handler.removeCallbacks(this);
            NetworkMonitor.unregister();
        } catch (Exception e) {
        }
    }
}
