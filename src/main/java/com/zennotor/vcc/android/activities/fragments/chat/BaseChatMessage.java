/*
 * Holds the attachment fields that any chat message can carry, and turns one server chat history
 * item into a ChatMessage. parse first decides whether the item holds a file. It then picks the
 * ChatMessageSource from the role, the file flag and the deleted flag, builds the message as
 * historical, and fills the attachment fields through setFileInfo. setFileInfo is the only place
 * here that marks a message as having file content.
 */
package com.zennotor.vcc.android.activities.fragments.chat;

import com.zennotor.vcc.android.rest.ChatHistoryItemDto;
import com.zennotor.vcc.android.rest.ChatHistoryItemRole;
import com.zennotor.vcc.android.rest.ChatHistoryItemType;

/**
 * The attachment side of a chat message (file id, name, size, extension and their state) and the
 * mapping of a chat history item into a ChatMessage.
 */
public abstract class BaseChatMessage {

    /**
     * Local id of the attachment. setFileInfo sets it equal to fileIdServer, and setFileId can
     * later change it without touching fileIdServer.
     */
    private String fileId;
    private String fileIdServer;
    private String fileName;
    private int fileSize;
    private String fileExtension;
    private boolean fileHistorical;
    public boolean fileExpired;
    /**
     * Only setFileInfo turns this true; ChatMessage.hasFileContent reads it.
     */
    public boolean messageHasFileContent;

    /** Sets the attachment data; returns this message so calls can be chained. */
    public BaseChatMessage setFileInfo(String fileName, String fileId, int fileSize, String fileExtension,
                                       ChatMessageSource source) {
        this.fileName = fileName;
        this.fileId = fileId;
        // The server id starts as the same value, so a later setFileId can replace the local id
        // while the server id is kept.
        this.fileIdServer = fileId;
        this.fileSize = fileSize;
        this.fileExtension = fileExtension;
        this.messageHasFileContent = true;
        // The source field lives on ChatMessage, so for any other subclass the passed source is
        // dropped.
        if (this instanceof ChatMessage) {
            ((ChatMessage) this).setSource(source);
        }
        return this;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileIdServer() {
        return fileIdServer;
    }

    public void setFileIdServer(String fileIdServer) {
        this.fileIdServer = fileIdServer;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public boolean isFileHistorical() {
        return fileHistorical;
    }

    public void setFileHistorical(boolean fileHistorical) {
        this.fileHistorical = fileHistorical;
    }

    public boolean isFileExpired() {
        return fileExpired;
    }

    /**
     * Maps one history item: the role gives the source (attachments when the item carries a
     * file, deleted variants for deleted agent items), and the history flags are kept.
     */
    public static ChatMessage parse(ChatHistoryItemDto item) {
        // An item counts as a file either by its type or by carrying a file id, so an item of
        // another type that has a file id still gets attachment fields.
        boolean file = item.getItemType() == ChatHistoryItemType.SentFile || item.getFileId() != null;
        ChatMessageSource source;
        ChatHistoryItemRole role = item.getRole();
        // A Customer item maps to Client or ClientAttachment even when it is deleted; the deleted
        // flag still reaches the message through the constructor.
        if (role == ChatHistoryItemRole.Customer) {
            source = file ? ChatMessageSource.ClientAttachment : ChatMessageSource.Client;
        } else if (role == ChatHistoryItemRole.SystemInformation || role == null
                || role == ChatHistoryItemRole.Unknown) {
            source = ChatMessageSource.SystemInformation;
        } else if (file) {
            source = item.getIsDeleted() ? ChatMessageSource.ConsultantAttachmentDeleted
                    : ChatMessageSource.ConsultantAttachment;
        } else {
            source = item.getIsDeleted() ? ChatMessageSource.ConsultantDeleted : ChatMessageSource.Consultant;
        }
        // The server's read flag becomes the delivered flag, messageNotDelivered is false and
        // historical is true.
        ChatMessage message = new ChatMessage(item.getDisplayName(), item.getMessage(), item.getSentTime(), false,
                source, item.getIsRead(), item.getIsDeleted(), item.getId(), true, item.getExternalId(),
                item.getAgentPublicId(), item.getWcagDescription());
        if (file) {
            message.setFileInfo(item.getFileName(), item.getFileId(), item.getFileSize(), item.getExtension(), source);
            message.setFileHistorical(item.getIsHistoric());
        }
        message.setWelcomeMessage(item.getItemType() == ChatHistoryItemType.WelcomeMessage);
        return message;
    }
}
