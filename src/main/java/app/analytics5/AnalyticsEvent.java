/*
 * Holds one analytics record as a flat set of mutable fields. A caller fills the fields through
 * setters and then hands the object to Gson for JSON output. Every field carries @Expose and a
 * @SerializedName equal to its own name, so JSON keys match the Java names exactly and the fields
 * survive a Gson built to skip unexposed fields. The fields fall into groups: event identity and
 * ordering, application and user context, device and network state, page and widget timing, and
 * six parallel blocks of per-call results. Setters copy values in without checks or derivation,
 * and the class declares no getters, so the data is read only through serialization.
 */
package app.analytics5;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson leaves null fields out of its output unless serializeNulls is enabled. Any String or
 * Integer field never set here is therefore absent from the JSON, while the primitive sequenceId
 * is always written, as 0 when unset.
 */
public class AnalyticsEvent {
    /**
     * @param eventType
     * The eventType
     */
    public void setEventType(String eventType) {
        // Stored as given. An empty string is still written as a key with an empty value, whereas
        // null drops the key under Gson's default settings.
        this.eventType = eventType;
    }

    /**
     * @param deviceId
     * The deviceId
     */
    public void setDeviceId(String deviceId) {
        // No format check is made on the identifier; it is serialized as a JSON string exactly as
        // passed.
        this.deviceId = deviceId;
    }

    /**
     * @param uniqueId
     * The uniqueId
     */
    public void setUniqueId(String uniqueId) {
        // Kept independent of deviceId and deviceSessionId; nothing here links or derives one from
        // another, so the caller must set each one.
        this.uniqueId = uniqueId;
    }

    /**
     * @param deviceSessionId
     * The deviceSessionId
     */
    public void setDeviceSessionId(String deviceSessionId) {
        // Set per instance only; nothing carries the session value over to another AnalyticsEvent,
        // so each new event must be given it again.
        this.deviceSessionId = deviceSessionId;
    }

    /**
     * @param sequenceId
     * The sequenceId
     */
    public void setSequenceId(int sequenceId) {
        // This is a primitive int, so it cannot be cleared: passing 0 still writes "sequenceId":0.
        // An int counter that passes 2,147,483,647 wraps to a negative value before it reaches
        // this setter.
        this.sequenceId = sequenceId;
    }

    /**
     * @param api1ErrorMessage
     * The api1ErrorMessage
     */
    public void setApi1ErrorMessage(String api1ErrorMessage) {
        // Stored apart from api1StatusMessage and api1ResponseCode. The setters do not tie an
        // error text to a failing code, so a failed call needs each value set separately.
        this.api1ErrorMessage = api1ErrorMessage;
    }

    /**
     * @param applicationState
     * The applicationState
     */
    public void setApplicationState(String applicationState) {
        // Free-form text; no set of allowed states is enforced here, so the JSON carries whatever
        // the caller passes.
        this.applicationState = applicationState;
    }

    /**
     * @param sourceApplication
     * The sourceApplication
     */
    public void setSourceApplication(String sourceApplication) {
        this.sourceApplication = sourceApplication;
    }

    /**
     * @param api1ResponseCode
     * The api1ResponseCode
     */
    public void setApi1ResponseCode(String api1ResponseCode) {
        // A String rather than a number, so a code such as 200 serializes as "200" in quotes. A
        // consumer expecting a JSON number will see a string.
        this.api1ResponseCode = api1ResponseCode;
    }

    /**
     * @param applicationVersion
     * The applicationVersion
     */
    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    /**
     * @param carrierName
     * The carrierName
     */
    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * @param api1StatusMessage
     * The api1StatusMessage
     */
    public void setApi1StatusMessage(String api1StatusMessage) {
        // Independent of the response code; setting one never changes the other.
        this.api1StatusMessage = api1StatusMessage;
    }

    /**
     * @param clientIp
     * The clientIp
     */
    public void setClientIp(String clientIp) {
        // Kept as text with no address parsing, so IPv4 and IPv6 forms both pass through
        // unchanged.
        this.clientIp = clientIp;
    }

    /**
     * @param apiUri
     * The apiUri
     */
    public void setApiUri(String apiUri) {
        // There is one apiUri for the whole event even though six call blocks exist. When several
        // calls are recorded, only the last value set here survives.
        this.apiUri = apiUri;
    }

    /**
     * @param api1TransactionEndDateTime
     * The api1TransactionEndDateTime
     */
    public void setApi1TransactionEndDateTime(String api1TransactionEndDateTime) {
        // Timestamps are opaque Strings that are never parsed. Their format is whatever the caller
        // chooses and must match what readers of the JSON expect.
        this.api1TransactionEndDateTime = api1TransactionEndDateTime;
    }

    /**
     * @param deviceModel
     * The deviceModel
     */
    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * @param userRole
     * The userRole
     */
    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    /**
     * @param api1TransactionStartDateTime
     * The api1TransactionStartDateTime
     */
    public void setApi1TransactionStartDateTime(String api1TransactionStartDateTime) {
        // Setting start and end does not fill api1TransactionTotalTimeDuration. For a call running
        // from 10:00:00.000 to 10:00:01.250, the caller must compute the difference itself (1250
        // if counting milliseconds) and pass it to the duration setter.
        this.api1TransactionStartDateTime = api1TransactionStartDateTime;
    }

    /**
     * @param widgetStartTime
     * The widgetStartTime
     */
    public void setWidgetStartTime(String widgetStartTime) {
        // Like the page and api timestamps, this is stored as text, and widgetTotalTimeDuration is
        // not updated from it.
        this.widgetStartTime = widgetStartTime;
    }

    /**
     * @param deviceRootedFlag
     * The deviceRootedFlag
     */
    public void setDeviceRootedFlag(String deviceRootedFlag) {
        // Typed as String, so a flag passed as "true" stays a quoted string in the JSON rather
        // than a JSON boolean.
        this.deviceRootedFlag = deviceRootedFlag;
    }

    /**
     * @param devicePlatform
     * The devicePlatform
     */
    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    /**
     * @param api1TransactionTotalTimeDuration
     * The api1TransactionTotalTimeDuration
     */
    public void setApi1TransactionTotalTimeDuration(Integer api1TransactionTotalTimeDuration) {
        // A boxed Integer, so null can mean the duration was not measured: null leaves the key
        // out, while 0 writes an explicit zero. The largest storable total is 2,147,483,647 of
        // whatever unit the caller uses.
        this.api1TransactionTotalTimeDuration = api1TransactionTotalTimeDuration;
    }

    /**
     * @param widgetTotalTimeDuration
     * The widgetTotalTimeDuration
     */
    public void setWidgetTotalTimeDuration(Integer widgetTotalTimeDuration) {
        // Passing null returns this field to the omitted state; there is no other way to clear it.
        this.widgetTotalTimeDuration = widgetTotalTimeDuration;
    }

    /**
     * @param availableDiskSize
     * The availableDiskSize
     */
    public void setAvailableDiskSize(String availableDiskSize) {
        // Kept as text, so any unit suffix or number formatting is the caller's choice and reaches
        // the JSON unchanged.
        this.availableDiskSize = availableDiskSize;
    }

    /**
     * @param api2ErrorMessage
     * The api2ErrorMessage
     */
    public void setApi2ErrorMessage(String api2ErrorMessage) {
        // The api2 block mirrors api1 field for field. No setter here touches more than one block,
        // so filling api2 leaves api1 values intact.
        this.api2ErrorMessage = api2ErrorMessage;
    }

    /**
     * @param api2StatusMessage
     * The api2StatusMessage
     */
    public void setApi2StatusMessage(String api2StatusMessage) {
        this.api2StatusMessage = api2StatusMessage;
    }

    /**
     * @param api2TransactionEndDateTime
     * The api2TransactionEndDateTime
     */
    public void setApi2TransactionEndDateTime(String api2TransactionEndDateTime) {
        this.api2TransactionEndDateTime = api2TransactionEndDateTime;
    }

    /**
     * @param api2TransactionStartDateTime
     * The api2TransactionStartDateTime
     */
    public void setApi2TransactionStartDateTime(String api2TransactionStartDateTime) {
        this.api2TransactionStartDateTime = api2TransactionStartDateTime;
    }

    /**
     * @param api2TransactionTotalTimeDuration
     * The api2TransactionTotalTimeDuration
     */
    public void setApi2TransactionTotalTimeDuration(Integer api2TransactionTotalTimeDuration) {
        // Same contract as the api1 duration: not derived from the api2 start and end strings, and
        // null omits the key.
        this.api2TransactionTotalTimeDuration = api2TransactionTotalTimeDuration;
    }

    /**
     * @param api3ErrorMessage
     * The api3ErrorMessage
     */
    public void setApi3ErrorMessage(String api3ErrorMessage) {
        this.api3ErrorMessage = api3ErrorMessage;
    }

    /**
     * @param api3StatusMessage
     * The api3StatusMessage
     */
    public void setApi3StatusMessage(String api3StatusMessage) {
        this.api3StatusMessage = api3StatusMessage;
    }

    /**
     * @param api3TransactionEndDateTime
     * The api3TransactionEndDateTime
     */
    public void setApi3TransactionEndDateTime(String api3TransactionEndDateTime) {
        this.api3TransactionEndDateTime = api3TransactionEndDateTime;
    }

    /**
     * @param api3TransactionStartDateTime
     * The api3TransactionStartDateTime
     */
    public void setApi3TransactionStartDateTime(String api3TransactionStartDateTime) {
        this.api3TransactionStartDateTime = api3TransactionStartDateTime;
    }

    /**
     * @param api3TransactionTotalTimeDuration
     * The api3TransactionTotalTimeDuration
     */
    public void setApi3TransactionTotalTimeDuration(Integer api3TransactionTotalTimeDuration) {
        // Each block keeps its own duration, so a caller wanting a combined time across calls must
        // add the block values itself.
        this.api3TransactionTotalTimeDuration = api3TransactionTotalTimeDuration;
    }

    /**
     * @param api4ErrorMessage
     * The api4ErrorMessage
     */
    public void setApi4ErrorMessage(String api4ErrorMessage) {
        this.api4ErrorMessage = api4ErrorMessage;
    }

    /**
     * @param api4StatusMessage
     * The api4StatusMessage
     */
    public void setApi4StatusMessage(String api4StatusMessage) {
        this.api4StatusMessage = api4StatusMessage;
    }

    /**
     * @param api4TransactionEndDateTime
     * The api4TransactionEndDateTime
     */
    public void setApi4TransactionEndDateTime(String api4TransactionEndDateTime) {
        this.api4TransactionEndDateTime = api4TransactionEndDateTime;
    }

    /**
     * @param api4TransactionStartDateTime
     * The api4TransactionStartDateTime
     */
    public void setApi4TransactionStartDateTime(String api4TransactionStartDateTime) {
        this.api4TransactionStartDateTime = api4TransactionStartDateTime;
    }

    /**
     * @param api4TransactionTotalTimeDuration
     * The api4TransactionTotalTimeDuration
     */
    public void setApi4TransactionTotalTimeDuration(Integer api4TransactionTotalTimeDuration) {
        this.api4TransactionTotalTimeDuration = api4TransactionTotalTimeDuration;
    }

    /**
     * @param api5StatusMessage
     * The api5StatusMessage
     */
    public void setApi5StatusMessage(String api5StatusMessage) {
        // Status, code and error text for api5 are independent setters; a value set for one call
        // stays until it is overwritten or the object is discarded.
        this.api5StatusMessage = api5StatusMessage;
    }

    /**
     * @param api5TransactionEndDateTime
     * The api5TransactionEndDateTime
     */
    public void setApi5TransactionEndDateTime(String api5TransactionEndDateTime) {
        this.api5TransactionEndDateTime = api5TransactionEndDateTime;
    }

    /**
     * @param api5TransactionStartDateTime
     * The api5TransactionStartDateTime
     */
    public void setApi5TransactionStartDateTime(String api5TransactionStartDateTime) {
        this.api5TransactionStartDateTime = api5TransactionStartDateTime;
    }

    /**
     * @param api5TransactionTotalTimeDuration
     * The api5TransactionTotalTimeDuration
     */
    public void setApi5TransactionTotalTimeDuration(Integer api5TransactionTotalTimeDuration) {
        this.api5TransactionTotalTimeDuration = api5TransactionTotalTimeDuration;
    }

    /**
     * @param batteryLevel
     * The batteryLevel
     */
    public void setBatteryLevel(String batteryLevel) {
        // Stored as a String, so a level such as 85 is written as "85" unless the caller formats
        // it otherwise.
        this.batteryLevel = batteryLevel;
    }

    /**
     * @param api6ErrorMessage
     * The api6ErrorMessage
     */
    public void setApi6ErrorMessage(String api6ErrorMessage) {
        // Any of the six blocks can be left unset, in which case its keys are simply missing from
        // the output.
        this.api6ErrorMessage = api6ErrorMessage;
    }

    /**
     * @param api6StatusMessage
     * The api6StatusMessage
     */
    public void setApi6StatusMessage(String api6StatusMessage) {
        this.api6StatusMessage = api6StatusMessage;
    }

    /**
     * @param api6TransactionEndDateTime
     * The api6TransactionEndDateTime
     */
    public void setApi6TransactionEndDateTime(String api6TransactionEndDateTime) {
        this.api6TransactionEndDateTime = api6TransactionEndDateTime;
    }

    /**
     * @param api6TransactionStartDateTime
     * The api6TransactionStartDateTime
     */
    public void setApi6TransactionStartDateTime(String api6TransactionStartDateTime) {
        this.api6TransactionStartDateTime = api6TransactionStartDateTime;
    }

    /**
     * @param api6TransactionTotalTimeDuration
     * The api6TransactionTotalTimeDuration
     */
    public void setApi6TransactionTotalTimeDuration(Integer api6TransactionTotalTimeDuration) {
        this.api6TransactionTotalTimeDuration = api6TransactionTotalTimeDuration;
    }

    /**
     * @param api5ErrorMessage
     * The api5ErrorMessage
     */
    public void setApi5ErrorMessage(String api5ErrorMessage) {
        // Completes the api5 block; where a setter is declared has no effect on which field it
        // writes.
        this.api5ErrorMessage = api5ErrorMessage;
    }

    /**
     * @param batteryChargingState
     * The batteryChargingState
     */
    public void setBatteryChargingState(String batteryChargingState) {
        // No relation to batteryLevel is checked; the two are set and serialized separately.
        this.batteryChargingState = batteryChargingState;
    }

    /**
     * @param networkConnectionInformation
     * The networkConnectionInformation
     */
    public void setNetworkConnectionInformation(String networkConnectionInformation) {
        // A single free-form String, so any structured network details must be flattened into text
        // by the caller.
        this.networkConnectionInformation = networkConnectionInformation;
    }

    /**
     * @param locale
     * The locale
     */
    public void setLocale(String locale) {
        // A plain String, not java.util.Locale, so no normalization happens; "en-US" and "en_US"
        // are written exactly as given.
        this.locale = locale;
    }

    /**
     * @param pageStatusMessage
     * The pageStatusMessage
     */
    public void setPageStatusMessage(String pageStatusMessage) {
        this.pageStatusMessage = pageStatusMessage;
    }

    /**
     * @param moduleName
     * The moduleName
     */
    public void setModuleName(String moduleName) {
        // Stored as given; an event carries one module name, replaced by each call.
        this.moduleName = moduleName;
    }

    /**
     * @param availableRamSize
     * The availableRamSize
     */
    public void setAvailableRamSize(String availableRamSize) {
        this.availableRamSize = availableRamSize;
    }

    /**
     * @param pageName
     * The pageName
     */
    public void setPageName(String pageName) {
        // Only one page per event is held; setting a new name overwrites the previous one.
        this.pageName = pageName;
    }

    /**
     * @param deviceOperatingSystem
     * The deviceOperatingSystem
     */
    public void setDeviceOperatingSystem(String deviceOperatingSystem) {
        this.deviceOperatingSystem = deviceOperatingSystem;
    }

    /**
     * @param api2ResponseCode
     * The api2ResponseCode
     */
    public void setApi2ResponseCode(String api2ResponseCode) {
        this.api2ResponseCode = api2ResponseCode;
    }

    /**
     * @param api3ResponseCode
     * The api3ResponseCode
     */
    public void setApi3ResponseCode(String api3ResponseCode) {
        this.api3ResponseCode = api3ResponseCode;
    }

    /**
     * @param api4ResponseCode
     * The api4ResponseCode
     */
    public void setApi4ResponseCode(String api4ResponseCode) {
        this.api4ResponseCode = api4ResponseCode;
    }

    /**
     * @param api5ResponseCode
     * The api5ResponseCode
     */
    public void setApi5ResponseCode(String api5ResponseCode) {
        this.api5ResponseCode = api5ResponseCode;
    }

    /**
     * @param api6ResponseCode
     * The api6ResponseCode
     */
    public void setApi6ResponseCode(String api6ResponseCode) {
        this.api6ResponseCode = api6ResponseCode;
    }

    /**
     * @param pageStartTime
     * The pageStartTime
     */
    public void setPageStartTime(String pageStartTime) {
        this.pageStartTime = pageStartTime;
    }

    /**
     * @param pageEndTime
     * The pageEndTime
     */
    public void setPageEndTime(String pageEndTime) {
        this.pageEndTime = pageEndTime;
    }

    /**
     * @param pageTotalTimeDuration
     * The pageTotalTimeDuration
     */
    public void setPageTotalTimeDuration(Integer pageTotalTimeDuration) {
        // Not computed from pageStartTime and pageEndTime; the caller supplies the total, and null
        // leaves it out of the JSON.
        this.pageTotalTimeDuration = pageTotalTimeDuration;
    }

    /**
     * @param widgetName
     * The widgetName
     */
    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    /**
     * @param widgetEndTime
     * The widgetEndTime
     */
    public void setWidgetEndTime(String widgetEndTime) {
        this.widgetEndTime = widgetEndTime;
    }

    /**
     * @param widgetState
     * The widgetState
     */
    public void setWidgetState(String widgetState) {
        // Free-form text, kept separate from widgetStatusMessage.
        this.widgetState = widgetState;
    }

    /**
     * @param displaySize
     * The displaySize
     */
    public void setDisplaySize(String displaySize) {
        // A single String, so width and height must be packed into it by the caller, for example
        // as "1080x1920".
        this.displaySize = displaySize;
    }

    /**
     * @param widgetStatusMessage
     * The widgetStatusMessage
     */
    public void setWidgetStatusMessage(String widgetStatusMessage) {
        // Each of page, widget and the six api blocks has its own status text, and none is copied
        // into another.
        this.widgetStatusMessage = widgetStatusMessage;
    }

    /**
     * Shared by all six api blocks rather than held once per block.
     */
    @Expose
    @SerializedName("apiUri")
    private String apiUri;
    @Expose
    @SerializedName("networkConnectionInformation")
    private String networkConnectionInformation;
    @Expose
    @SerializedName("pageStatusMessage")
    private String pageStatusMessage;
    @Expose
    @SerializedName("widgetStatusMessage")
    private String widgetStatusMessage;
    @Expose
    @SerializedName("moduleName")
    private String moduleName;
    @Expose
    @SerializedName("availableRamSize")
    private String availableRamSize;
    @Expose
    @SerializedName("pageName")
    private String pageName;
    @Expose
    @SerializedName("widgetName")
    private String widgetName;
    @Expose
    @SerializedName("deviceOperatingSystem")
    private String deviceOperatingSystem;
    /**
     * No setter or constructor gives this a value, so a new instance has it null and it is omitted
     * until set.
     */
    @Expose
    @SerializedName("eventType")
    private String eventType;
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("uniqueId")
    private String uniqueId;
    @Expose
    @SerializedName("deviceSessionId")
    private String deviceSessionId;
    /**
     * The only primitive field. It defaults to 0 rather than null, so it appears in every
     * serialized event.
     */
    @Expose
    @SerializedName("sequenceId")
    private int sequenceId;
    @Expose
    @SerializedName("applicationState")
    private String applicationState;
    @Expose
    @SerializedName("sourceApplication")
    private String sourceApplication;
    @Expose
    @SerializedName("applicationVersion")
    private String applicationVersion;
    @Expose
    @SerializedName("carrierName")
    private String carrierName;
    @Expose
    @SerializedName("clientIp")
    private String clientIp;
    @Expose
    @SerializedName("deviceModel")
    private String deviceModel;
    @Expose
    @SerializedName("userRole")
    private String userRole;
    @Expose
    @SerializedName("widgetStartTime")
    private String widgetStartTime;
    @Expose
    @SerializedName("widgetEndTime")
    private String widgetEndTime;
    @Expose
    @SerializedName("devicePlatform")
    private String devicePlatform;
    /**
     * Duration fields are boxed, so they default to null and stay out of the JSON until set.
     */
    @Expose
    @SerializedName("widgetTotalTimeDuration")
    private Integer widgetTotalTimeDuration;
    @Expose
    @SerializedName("displaySize")
    private String displaySize;
    @Expose
    @SerializedName("pageEndTime")
    private String pageEndTime;
    @Expose
    @SerializedName("availableDiskSize")
    private String availableDiskSize;
    /**
     * Each of the six api blocks that follow holds the same six values: status message, response
     * code, end time, start time, total duration and error message.
     */
    @Expose
    @SerializedName("api1StatusMessage")
    private String api1StatusMessage;
    @Expose
    @SerializedName("api1ResponseCode")
    private String api1ResponseCode;
    @Expose
    @SerializedName("api1TransactionEndDateTime")
    private String api1TransactionEndDateTime;
    @Expose
    @SerializedName("api1TransactionStartDateTime")
    private String api1TransactionStartDateTime;
    @Expose
    @SerializedName("api1TransactionTotalTimeDuration")
    private Integer api1TransactionTotalTimeDuration;
    @Expose
    @SerializedName("api1ErrorMessage")
    private String api1ErrorMessage;
    @Expose
    @SerializedName("api2StatusMessage")
    private String api2StatusMessage;
    @Expose
    @SerializedName("api2ResponseCode")
    private String api2ResponseCode;
    @Expose
    @SerializedName("api2TransactionEndDateTime")
    private String api2TransactionEndDateTime;
    @Expose
    @SerializedName("api2TransactionStartDateTime")
    private String api2TransactionStartDateTime;
    @Expose
    @SerializedName("api2TransactionTotalTimeDuration")
    private Integer api2TransactionTotalTimeDuration;
    @Expose
    @SerializedName("api2ErrorMessage")
    private String api2ErrorMessage;
    @Expose
    @SerializedName("api3StatusMessage")
    private String api3StatusMessage;
    @Expose
    @SerializedName("api3ResponseCode")
    private String api3ResponseCode;
    @Expose
    @SerializedName("api3TransactionEndDateTime")
    private String api3TransactionEndDateTime;
    @Expose
    @SerializedName("api3TransactionStartDateTime")
    private String api3TransactionStartDateTime;
    @Expose
    @SerializedName("api3TransactionTotalTimeDuration")
    private Integer api3TransactionTotalTimeDuration;
    @Expose
    @SerializedName("api3ErrorMessage")
    private String api3ErrorMessage;
    @Expose
    @SerializedName("api4StatusMessage")
    private String api4StatusMessage;
    @Expose
    @SerializedName("api4ResponseCode")
    private String api4ResponseCode;
    @Expose
    @SerializedName("api4TransactionEndDateTime")
    private String api4TransactionEndDateTime;
    @Expose
    @SerializedName("api4TransactionStartDateTime")
    private String api4TransactionStartDateTime;
    @Expose
    @SerializedName("api4TransactionTotalTimeDuration")
    private Integer api4TransactionTotalTimeDuration;
    @Expose
    @SerializedName("api4ErrorMessage")
    private String api4ErrorMessage;
    @Expose
    @SerializedName("pageTotalTimeDuration")
    private Integer pageTotalTimeDuration;
    @Expose
    @SerializedName("pageStartTime")
    private String pageStartTime;
    @Expose
    @SerializedName("deviceRootedFlag")
    private String deviceRootedFlag;
    /**
     * The api5 block has the same six members as the others, with its response code declared after
     * its error message.
     */
    @Expose
    @SerializedName("api5StatusMessage")
    private String api5StatusMessage;
    @Expose
    @SerializedName("api5TransactionEndDateTime")
    private String api5TransactionEndDateTime;
    @Expose
    @SerializedName("api5TransactionStartDateTime")
    private String api5TransactionStartDateTime;
    @Expose
    @SerializedName("api5TransactionTotalTimeDuration")
    private Integer api5TransactionTotalTimeDuration;
    @Expose
    @SerializedName("api5ErrorMessage")
    private String api5ErrorMessage;
    @Expose
    @SerializedName("api5ResponseCode")
    private String api5ResponseCode;
    @Expose
    @SerializedName("widgetState")
    private String widgetState;
    @Expose
    @SerializedName("batteryLevel")
    private String batteryLevel;
    @Expose
    @SerializedName("api6StatusMessage")
    private String api6StatusMessage;
    @Expose
    @SerializedName("api6ResponseCode")
    private String api6ResponseCode;
    @Expose
    @SerializedName("api6TransactionEndDateTime")
    private String api6TransactionEndDateTime;
    @Expose
    @SerializedName("api6TransactionStartDateTime")
    private String api6TransactionStartDateTime;
    @Expose
    @SerializedName("api6TransactionTotalTimeDuration")
    private Integer api6TransactionTotalTimeDuration;
    @Expose
    @SerializedName("api6ErrorMessage")
    private String api6ErrorMessage;
    @Expose
    @SerializedName("batteryChargingState")
    private String batteryChargingState;
    @Expose
    @SerializedName("locale")
    private String locale;
}
