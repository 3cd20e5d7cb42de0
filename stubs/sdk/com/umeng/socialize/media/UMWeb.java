// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize, not served on Maven Central; a
// share and sign-in service through the WeChat app): plain stand-in.
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
