package com.mirerio.hei.view.IDPhotoUpload;

/**
 * EventBus event carrying one text, such as "login" or an entered verification code.
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
