// Stand-in for Adobe Mobile's service listener interface (renamed `listeners.ServiceListener`), which no registry
// serves; the app's Adobe piece `com.adobe.marketing.mobile.services.d_2` implements it and calls no member.
package listeners;

public interface ServiceListener {
}
