/*
 * Sends two fixed event ids through EventSender with the caller's public parameters and no extra
 * arguments; each method is a stateless static call.
 */
package com.aliyun.vodplayer.event;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.EventSender;

public class BasicEventReporter {

    public static void reportEvent2005(AlivcEventPublicParam publicParam){
        EventSender.sendEvent(publicParam, 2005, null);
    }

    public static void reportEvent2006(AlivcEventPublicParam publicParam){
        EventSender.sendEvent(publicParam, 2006, null);
    }
}
