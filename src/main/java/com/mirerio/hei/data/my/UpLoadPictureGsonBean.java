package com.mirerio.hei.data.my;

import com.mirerio.hei.data.upload_photo.CDImage;

/**
 * Reply of a picture upload; it has the shape of CDImage (the uploaded files in opfileupload).
 */
public class UpLoadPictureGsonBean extends CDImage {

}
