/*
 * Gives Gson the type List<MessageInfo>, which MessagePollCallback uses to parse each polled batch
 * of messages.
 */
package com.pelratro.futurespace.fragment;

import com.google.gson.reflect.TypeToken;
import com.pelratro.futurespace.bean.MessageInfo;

import java.util.List;

class MessagePollTypeToken extends TypeToken<List<MessageInfo>> {
    final MessagePollCallback outerCallback;

    MessagePollTypeToken(MessagePollCallback messagePollCallback) {
        super();
        this.outerCallback = messagePollCallback;
    }
}
