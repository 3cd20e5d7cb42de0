// Stand-in for the RongCloud IM SDK (io.rong, not served on Maven Central; an IM service with
// native libraries): plain stand-in, with no IM server and no chat screens.
package io.rong.imlib.model;

import android.net.Uri;

/** Name and picture of a chat group. */
public class Group {
    private final String id;
    private final String name;
    private final Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }
}
