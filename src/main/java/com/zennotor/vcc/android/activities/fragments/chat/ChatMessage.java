/*
 * Models one row of the chat list as a data holder on top of the attachment fields of
 * BaseChatMessage. The shorter constructors fall back step by step onto the twelve-argument one,
 * filling the missing values with null or false. The ChatMessageSource chosen there drives
 * isSourceClient and isSourceConsultant and can be replaced later, as setFileInfo does. Author,
 * party public id, WCAG description and the not-delivered flag are fixed at construction;
 * delivery, seen, ids and history state change through setters or public fields.
 */
package com.zennotor.vcc.android.activities.fragments.chat;

import com.zennotor.vcc.android.feature.outbound.model.ConsultantData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One entry of the chat list: who wrote it, its text and time, where it comes from (which decides
 * how the list shows it) and its delivery, history and preview state.
 */
public class ChatMessage extends BaseChatMessage {

    private final String author;
    private String text;
    private Date time;
    /**
     * Fixed at construction and separate from the mutable delivered flag; the two are not kept in
     * step here.
     */
    private final boolean messageNotDelivered;
    private ChatMessageSource source;
    private boolean delivered;
    private boolean deleted;
    /**
     * Null for messages built without an id, until setChatMessageId fills it.
     */
    private Long chatMessageId;
    /**
     * Set only by the constructors, and true for items parsed from the history. sessionHistorical
     * below is a separate flag that starts false and changes only through its setter.
     */
    private boolean historical;
    private String externalId;
    private final String partyPublicId;
    private final String wcagDescription;
    private boolean sessionHistorical;
    private boolean welcomeMessage;
    private String linkUrl;
    private String previewFileName;
    private ConsultantData consultantData;
    /**
     * Public and without setters here; both start false.
     */
    public boolean previewMessage;
    public boolean deeplink;
    private boolean seen;
    /**
     * Starts at 0 and is only stored and returned here.
     */
    private int separatorCounter;

    /**
     * Every other constructor ends in this one. It leaves the attachment fields empty until
     * setFileInfo is called.
     */
    public ChatMessage(String author, String text, Date time, boolean messageNotDelivered, ChatMessageSource source,
                       boolean delivered, boolean deleted, Long chatMessageId, boolean historical,
                       String externalId, String partyPublicId, String wcagDescription) {
        this.author = author;
        this.text = text;
        this.time = time;
        this.messageNotDelivered = messageNotDelivered;
        // Not final, because setFileInfo in the base class overwrites it through setSource.
        this.source = source;
        this.delivered = delivered;
        this.deleted = deleted;
        this.chatMessageId = chatMessageId;
        this.historical = historical;
        this.externalId = externalId;
        this.partyPublicId = partyPublicId;
        this.wcagDescription = wcagDescription;
    }

    public ChatMessage(String author, String text, Date time, boolean messageNotDelivered, ChatMessageSource source,
                       boolean delivered, boolean deleted, Long chatMessageId, boolean historical,
                       String externalId, String partyPublicId) {
        // Passes a null WCAG description and everything else through unchanged.
        this(author, text, time, messageNotDelivered, source, delivered, deleted, chatMessageId, historical,
                externalId, partyPublicId, null);
    }

    public ChatMessage(String author, String text, Date time, boolean messageNotDelivered, ChatMessageSource source,
                       boolean delivered, boolean deleted, String externalId, String partyPublicId,
                       String wcagDescription) {
        // Without a message id, chatMessageId is null and historical is false.
        this(author, text, time, messageNotDelivered, source, delivered, deleted, null, false, externalId,
                partyPublicId, wcagDescription);
    }

    public ChatMessage(String author, String text, Date time, boolean messageNotDelivered, ChatMessageSource source,
                       boolean delivered, boolean deleted, String externalId, String partyPublicId) {
        this(author, text, time, messageNotDelivered, source, delivered, deleted, externalId, partyPublicId, null);
    }

    public ChatMessage(String author, String text, Date time, boolean messageNotDelivered, ChatMessageSource source) {
        // Delivered and deleted are false, and the external id and party public id are null.
        // Through the chain, chatMessageId is also null, historical is false and the WCAG
        // description is null.
        this(author, text, time, messageNotDelivered, source, false, false, null, null);
    }

    /** A message without author or text, such as a date separator. */
    public ChatMessage(Date time, ChatMessageSource source) {
        this(null, null, time, false, source);
    }

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /** The time of day as the chat rows show it. */
    public String getTimeAsString() {
        // Uses a 24-hour pattern in the default locale, so a message gives 14:05 and not 2:05 PM.
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe. A
        // null time gives an empty string.
        return time == null ? "" : new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time);
    }

    public boolean getMessageNotDelivered() {
        return messageNotDelivered;
    }

    public ChatMessageSource getSource() {
        return source;
    }

    public void setSource(ChatMessageSource source) {
        this.source = source;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public Long getChatMessageId() {
        return chatMessageId;
    }

    public void setChatMessageId(Long chatMessageId) {
        this.chatMessageId = chatMessageId;
    }

    public boolean isHistorical() {
        return historical;
    }

    public boolean isSessionHistorical() {
        return sessionHistorical;
    }

    public void setSessionHistorical(boolean sessionHistorical) {
        this.sessionHistorical = sessionHistorical;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getPartyPublicId() {
        return partyPublicId;
    }

    public String getWcagDescription() {
        return wcagDescription;
    }

    public boolean isWelcomeMessage() {
        return welcomeMessage;
    }

    /**
     * Returns the same value as isWelcomeMessage.
     */
    public boolean isWelcomeMessageCompat() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(boolean welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public boolean isPreviewMessage() {
        return previewMessage;
    }

    public boolean isDeeplink() {
        return deeplink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getPreviewFileName() {
        return previewFileName;
    }

    public void setPreviewFileName(String previewFileName) {
        this.previewFileName = previewFileName;
    }

    public ConsultantData getConsultantData() {
        return consultantData;
    }

    public void setConsultantData(ConsultantData consultantData) {
        this.consultantData = consultantData;
    }

    /** Send time in unix seconds. */
    public long getUnixTimestamp() {
        // Integer division drops the milliseconds, so 1500123 ms gives 1500. A null time throws
        // NullPointerException.
        return time.getTime() / 1000;
    }

    public boolean hasFileContent() {
        return messageHasFileContent;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public int getSeparatorCounter() {
        return separatorCounter;
    }

    public void setSeparatorCounter(int separatorCounter) {
        this.separatorCounter = separatorCounter;
    }

    /** Messages the client sent: text and attachments. */
    public boolean isSourceClient() {
        // ClientGhost is not counted, so a ghost message is neither client nor consultant.
        return source == ChatMessageSource.Client || source == ChatMessageSource.ClientAttachment;
    }

    /** Messages the consultant side sent: text, attachments (also deleted ones) and rich content. */
    public boolean isSourceConsultant() {
        // Outbound and the system, agent-status and separator sources all return false here.
        return source == ChatMessageSource.Consultant || source == ChatMessageSource.ConsultantAttachment
                || source == ChatMessageSource.ConsultantDeleted
                || source == ChatMessageSource.ConsultantAttachmentDeleted
                || source == ChatMessageSource.RichContent;
    }

    @Override
    public String toString() {
        // getFileId gives the local id, not the server id.
        return "ChatMessage author: " + author + ", text: " + text + ", time: " + time + ", source: " + source
                + ", delivered: " + delivered + ", externalId: " + externalId + ", fileId: " + getFileId();
    }
}
