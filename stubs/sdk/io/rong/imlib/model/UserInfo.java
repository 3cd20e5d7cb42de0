// Stand-in for the RongCloud IM SDK (io.rong, not served on Maven Central; an IM service with
// native libraries): plain stand-in, with no IM server and no chat screens.
package io.rong.imlib.model;

import android.net.Uri;

/** Name and picture of a chat user. */
public class UserInfo {
    private final String userId;
    private final String name;
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
