// Stand-in for the RongCloud IM SDK (io.rong, not served on Maven Central; an IM service with
// native libraries): plain stand-in, with no IM server and no chat screens.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A text message body. */
public class TextMessage extends MessageContent {
    private final String content;

    private TextMessage(String content) {
        this.content = content;
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }
}
