package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.MessageInfo;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<MessageInfo> at runtime, so Gson builds MessageInfo objects.
 */
class MessageListTypeToken extends TypeToken<List<MessageInfo>> {
    final MessageListCallback outerCallback;

    MessageListTypeToken(MessageListCallback messageListCallback) {
        super();
        this.outerCallback = messageListCallback;
    }
}
