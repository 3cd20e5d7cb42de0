/*
 * Wraps the array under the key "opfileupload", with Gson parsing each element into an
 * Opfileupload.
 */
package com.mirerio.hei.data.upload_photo;

import java.util.List;

public class CDImage {

    private List<Opfileupload> opfileupload;

    public void setOpfileupload(List<Opfileupload> opfileupload) {
        this.opfileupload = opfileupload;
    }

    public List<Opfileupload> getOpfileupload() {
        return opfileupload;
    }

}
