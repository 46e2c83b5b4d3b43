package com.pelratro.futurespace.bean;

/**
 * One announcement of a live room: a chat message with a type; messageType "0" is text, "1" an image URL.
 */
public class AnnouncementInfo extends MessageInfo {

    private String messageType;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
