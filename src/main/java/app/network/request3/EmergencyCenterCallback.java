package app.network.request3;

/** The choice made on the emergency-center sheet, handed back to the screen that opened it. */
public interface EmergencyCenterCallback {

    void onReportLostStolen();

    void onToggleDigitalBlock();
}
