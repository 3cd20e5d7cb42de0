/*
 * Describes one uploaded file as returned in JSON, with its names, paths, size, server and date
 * all kept as Strings exactly as Gson reads them.
 */
package com.mirerio.hei.data.upload_photo;

import com.google.gson.annotations.SerializedName;

public class Opfileupload {
    /**
     * The payload key is camelCase "fileRealpath"; without this annotation Gson would look for
     * "filerealpath" and leave the field null.
     */
    @SerializedName("fileRealpath")
    private String filerealpath;
    private String filename;
    private String filepath;
    /**
     * The size arrives as text, so parse it before doing arithmetic, because "100" + "20"
     * concatenates to "10020".
     */
    private String filesize;
    private String servername;
    private String uploaddate;

    public void setFilerealpath(String filerealpath) {
        this.filerealpath = filerealpath;
    }

    public String getFilerealpath() {
        return filerealpath;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getServername() {
        return servername;
    }

    public void setUploaddate(String uploaddate) {
        this.uploaddate = uploaddate;
    }

    public String getUploaddate() {
        return uploaddate;
    }
}
