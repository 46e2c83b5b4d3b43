/*
 * Reports a replay outcome as one event whose only argument, under the key replay_sucess as
 * spelled, is "1" for success and "0" for failure.
 */
package com.aliyun.vodplayer.event;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.EventSender;

import java.util.HashMap;
import java.util.Map;

public class ReplayEventReporter {

    public static void reportReplay(AlivcEventPublicParam publicParam , boolean isSuccess){
        EventSender.sendEvent(publicParam, 2009, getArgsStr(isSuccess));
    }

    private static Map<String, String> getArgsStr(boolean isSuccess){
        Map<String,String> map = new HashMap<String, String>();
        map.put("replay_sucess", "" + (isSuccess ? 1 : 0));
        return map;
    }
}
