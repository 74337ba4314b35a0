/*
 * Holds one chat message as five strings set in the constructor and read through getters; with no
 * setters, an instance never changes after it is built.
 */
package com.mibeno.app.models;

public class ChatSingle {
    private String chatid, chat_channel, message, sent_at, message_type;

    public ChatSingle(String chatid, String chat_channel, String message, String sent_at, String message_type) {
        this.chatid = chatid;
        this.chat_channel = chat_channel;
        this.message = message;
        this.sent_at = sent_at;
        this.message_type = message_type;
    }

    public String getChat_channel() {
        return chat_channel;
    }

    public String getChatid() {
        return chatid;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getSent_at() {
        return sent_at;
    }
}
