package com.evvotia.android.ticket.models;

import com.google.gson.annotations.SerializedName;

/**
 * An attached file: picked on the device (name and local path, with its upload state), or sent
 * by the server in a reply (name and url).
 */
public class Media {
    @SerializedName("name")
    private String fileName;
    @SerializedName("url")
    private String url;

    private String path;
    private boolean isUploaded;
    private boolean isFileFormatOrSizeInvalid;
    private String errorText;

    /**
     * url stays null for a file built here; nothing in this class assigns it, only Gson does.
     */
    public Media(String fileName, String path) {
        this.fileName = fileName;
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public boolean isFileFormatOrSizeInvalid() {
        return isFileFormatOrSizeInvalid;
    }

    public void setFileFormatOrSizeInvalid(boolean fileFormatOrSizeInvalid) {
        isFileFormatOrSizeInvalid = fileFormatOrSizeInvalid;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
