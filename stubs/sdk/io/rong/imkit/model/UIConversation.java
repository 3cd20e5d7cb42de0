// Stand-in for the RongCloud IM SDK (io.rong, not served on Maven Central; an IM service with
// native libraries): plain stand-in, with no IM server and no chat screens.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

/** A row of the conversation list. */
public class UIConversation {
    private final Conversation.ConversationType conversationType;
    private final String conversationTargetId;

    public UIConversation(Conversation.ConversationType conversationType, String conversationTargetId) {
        this.conversationType = conversationType;
        this.conversationTargetId = conversationTargetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }
}
