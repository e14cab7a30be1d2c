/*
 * Wraps a SessionInfo so it can pass through an Android Parcel, in one of two layouts chosen by
 * the event's isValid flag. Both layouts start with a marker byte (1 for full, 0 for basic), then
 * session id, label, path, title and the category ordinal. The full layout carries the payload
 * bytes with a length prefix, while the basic one carries the origin string. Both then hold index,
 * status and a length-prefixed state blob, and the full layout ends with the name and an enabled
 * byte. CREATOR reads the marker and hands off to the matching parser, which must read fields in
 * exactly the order the writer wrote them.
 */
package com.soltefen.mobile.event.process;

import android.os.Parcel;
import android.os.Parcelable;

import com.soltefen.mobile.event.EventCategory;
import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

public class ParcelableEvent implements android.os.Parcelable {
    public static final Logger LOG = LoggerFactory.getLogger(ParcelableEvent.class);
    public final SessionInfo event;

    /**
     * A singleton parcel creator for parcelable event, will generate a ParcelableEvent from parcel content.
     */
    public static final Creator<ParcelableEvent> CREATOR = new Creator<ParcelableEvent>() {

        @Override
        public ParcelableEvent createFromParcel(Parcel parcel) {
            try {
                byte isFullEvent = parcel.readByte();
                // Any marker other than 1 is parsed with the basic layout.
                return isFullEvent == 1 ? readFullEvent(parcel) : readBasicEvent(parcel);
            } catch (Exception e) {
                LOG.log('e', "exception %s when creating event from parcel", e.getMessage());
                // Returns null instead of throwing, so whoever unparcels this must handle a null
                // event.
                return null;
            }
        }

        @Override
        public ParcelableEvent[] newArray(int size) {
            return new ParcelableEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static ParcelableEvent readFullEvent(Parcel parcel) {
        return parseFullEvent(parcel);
    }

    public static ParcelableEvent readBasicEvent(Parcel parcel) {
        return parseBasicEvent(parcel);
    }

    /**
     * Use this ctor to generate the Parcelable.
     * @param event the event to wrap
     */
    public ParcelableEvent(SessionInfo event) {
        this.event = event;
    }

    public static ParcelableEvent parseFullEvent(Parcel parcel) {
        SessionInfo eventInfo;
        // parse bare minimum.
        String sessionId = parcel.readString();
        String label = parcel.readString();
        String screenName = parcel.readString();
        String title = parcel.readString();
        // The category travels as an ordinal, so both sides need the same EventCategory constant
        // order. An out-of-range value throws and is caught in createFromParcel.
        EventCategory evtType = EventCategory.values()[parcel.readInt()];
        // load Json.
        byte[] json = new byte[parcel.readInt()];
        parcel.readByteArray(json);
        // parse extras.
        int index = parcel.readInt();
        int state = parcel.readInt();
        ByteBlob blob;
        int blobSize = parcel.readInt();
        byte[] bytes = null;
        // A size of 0 means no state was written and no array follows, matching the writer's
        // writeInt(0).
        if (blobSize != 0) {
            bytes = new byte[blobSize];
            parcel.readByteArray(bytes);
        }
        // Name and enabled exist only in the full layout and come after the blob, mirroring
        // writeFullEvent.
        String name = parcel.readString();
        boolean enabled = parcel.readByte() == 1;
        if (blobSize != 0) {
            blob = new ByteBlob(bytes, blobSize);
        }else{
            blob = null;
        }
        // Constructor arguments are not in parcel order; each value is passed through its local
        // variable.
        eventInfo = new EventDataImpl(sessionId, evtType, json, blob, index, name, title, screenName, state, label, enabled, null);
        return new ParcelableEvent(eventInfo);
    }

    public static ParcelableEvent parseBasicEvent(Parcel parcel) {
        SessionInfo eventInfo;
        // parse bare minimum.
        String sessionId = parcel.readString();
        String label = parcel.readString();
        String screenName = parcel.readString();
        String title = parcel.readString();
        EventCategory evtType = EventCategory.values()[parcel.readInt()];
        // load Json.
        String json = parcel.readString();
        // parse extras.
        int index = parcel.readInt();
        int state = parcel.readInt();
        ByteBlob blob;
        int blobSize = parcel.readInt();
        byte[] bytes = null;
        if (blobSize != 0) {
            bytes = new byte[blobSize];
            parcel.readByteArray(bytes);
        }

        if (blobSize != 0) {
            blob = new ByteBlob(bytes, blobSize);
        }else{
            blob = null;
        }
        // The basic form passes the origin string instead of payload bytes and has no name or
        // enabled flag.
        eventInfo = new EventDataImpl(sessionId, evtType, json, blob, index, title, screenName, state, label);
        return new ParcelableEvent(eventInfo);
    }

    public SessionInfo getEvent() {
        return event;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // assuming that the mandatory fields are set.
        // if this is going to crash, we leave here an explicit exception with
        // detail describing what went wrong.
        //noinspection ConstantConditions
        if ((event.getOrigin() == null && event.getPayload() == null) || (event.getSessionId() == null)) {
            throw new IllegalArgumentException("An event must have at least a session " +
                    "id and a json description!");
        }
        try{
            // isValid alone picks the layout, and the marker byte written first tells the reader
            // which one it is.
            if (event.isValid()) {
                writeFullEvent(dest);
            }else{
                writeBasicEvent(dest);
            }
        } catch (Exception e) {
            LOG.log('e', "exception %s when writing event to parcel", e.getMessage());
            // Rethrows after logging, so parceling still fails for the caller.
            throw e;
        }
    }

    public final void writeFullEvent(Parcel dest) {
        dest.writeByte((byte) 1); // a full event will be represented with 1. a basic with 0.
        dest.writeString(event.getSessionId());
        dest.writeString(event.getLabel());
        // Path fills the slot that the parsers read back as screenName.
        dest.writeString(event.getPath());
        dest.writeString(event.getTitle());
        dest.writeInt(event.getEvent().ordinal());

        // store this to avoid multi calls to the field
        byte[] json = event.getPayload();

        dest.writeInt(json.length);
        dest.writeByteArray(json);
        dest.writeInt(event.getIndex());
        dest.writeInt(event.getStatus());
        ByteBlob state = event.getState();
        if (state != null) {
            dest.writeInt(state.getLength());
            // Writes only the first getLength bytes, so the backing array may be larger; the
            // reader rebuilds a blob of exactly that length.
            dest.writeByteArray(state.getBytes(), 0, state.getLength());
        } else {
            dest.writeInt(0);
        }
        dest.writeString(event.getName());
        dest.writeByte((byte) (event.isEnabled() ? 1 : 0));
    }

    public final void writeBasicEvent(Parcel dest) {
        dest.writeByte((byte) 0); // a full event will be represented with 1. a basic with 0.
        dest.writeString(event.getSessionId());
        dest.writeString(event.getLabel());
        dest.writeString(event.getPath());
        dest.writeString(event.getTitle());
        dest.writeInt(event.getEvent().ordinal());

        // store this to avoid multi calls to the field
        String json = event.getOrigin();
        dest.writeString(json);
        dest.writeInt(event.getIndex());
        dest.writeInt(event.getStatus());
        ByteBlob state = event.getState();
        if (state != null) {
            dest.writeInt(state.getLength());
            dest.writeByteArray(state.getBytes(), 0, state.getLength());
        } else {
            dest.writeInt(0);
        }
    }

}
