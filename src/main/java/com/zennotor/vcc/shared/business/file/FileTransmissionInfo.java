/*
 * A mutable holder for one transfer's metadata: each field has a plain getter and setter, nothing
 * is validated, and a field never set stays null, 0 or false. Transmitters expose it through
 * getFileInfo, and the download step listener receives it when a download finishes.
 */
package com.zennotor.vcc.shared.business.file;

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource;

/**
 * The file being sent or received: its id, name, extension, size, where it is stored and where it
 * came from.
 */
public class FileTransmissionInfo {
    private String fileId;
    private String name;
    private String extension;
    /**
     * Held as an int, so a size can be at most Integer.MAX_VALUE. setSize stores whatever it is
     * given, including negative values.
     */
    private int size;
    private boolean sendingBack;
    private String path;
    private long timestamp;
    private ChatMessageSource source;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isSendingBack() {
        return sendingBack;
    }

    public void setSendingBack(boolean sendingBack) {
        this.sendingBack = sendingBack;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ChatMessageSource getSource() {
        return source;
    }

    public void setSource(ChatMessageSource source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as "null". Every field appears, the storage
        // path included, so the text shows where the file is kept.
        return "FileTransmissionInfo{fileId=" + fileId + ", name=" + name + ", extension=" + extension + ", size=" + size
                + ", sendingBack=" + sendingBack + ", path=" + path + ", timestamp=" + timestamp + ", source=" + source + '}';
    }
}
