/*
 * Holds one downloaded file's details as plain strings in a serializable object; each value can be
 * read or written through its public field or its accessors, which store and return it unchanged.
 */
package com.welbetix.videosaver.alldownload.videodownloaderModel;

import java.io.Serializable;

public class Model_Downloads implements Serializable {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null until its
     * setter stores another value.
     */
    public String mFileName = "";

    public String mFilePath = "";

    public String mFileSize = "";

    public String mFileDuration = "";

    public String mDate = "";

    public String mStatusType = "";

    public String getFileDuration() {
        return this.mFileDuration;
    }

    public void setFileDuration(String mFileDuration) {
        this.mFileDuration = mFileDuration;
    }

    public String getFileName() {
        return this.mFileName;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public String getFilePath() {
        return this.mFilePath;
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public String getFileSize() {
        return this.mFileSize;
    }

    public void setFileSize(String mFileSize) {
        this.mFileSize = mFileSize;
    }

    public String getStatusType() {
        return this.mStatusType;
    }

    public void setStatusType(String mStatusType) {
        this.mStatusType = mStatusType;
    }

    /**
     * The date has a setter but no getter, so code reads it from the public mDate field.
     */
    public void setDate(String mDate) {
        this.mDate = mDate;
    }
}
