/*
 * Builds small string maps and sends them through EventSender, one carrying a live-shift flag with
 * an instance id and one carrying a switch result. Booleans are sent as "1" or "0", and the
 * instance id is put in as given, null included.
 */
package com.aliyun.vodplayer.event;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.EventSender;

import java.util.HashMap;
import java.util.Map;

public class StreamEventReporter {

    public static void reportLiveShift(AlivcEventPublicParam publicParam,
                                       String instanceId , boolean isLive){
        Map<String,String> map = new HashMap<String, String>();
        map.put("it", instanceId);
        map.put("liveshift", "" + (isLive ? 1 : 0));
        EventSender.sendEvent(publicParam, 1003, map);
    }

    public static void reportSwitchResult(AlivcEventPublicParam publicParam , boolean isSuccess){
        Map<String,String> map = new HashMap<String, String>();
        map.put("suc", "" + (isSuccess ? 1 : 0));
        EventSender.sendEvent(publicParam, 1004, map);
    }
}
