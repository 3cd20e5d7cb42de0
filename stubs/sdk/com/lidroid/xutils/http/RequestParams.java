// Stand-in for xUtils 2 (com.lidroid.xutils, not served on Maven Central): the body parameters
// of a request; HttpUtils posts them as multipart/form-data.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    /** Each entry is {name, File}, in the order added. */
    private final List<Object[]> fileParams = new ArrayList<Object[]>();

    public RequestParams() {
    }

    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[]{name, file});
    }

    public List<Object[]> getFileParams() {
        return fileParams;
    }
}
