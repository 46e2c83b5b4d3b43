/*
 * Reports definition events through EventSender. One event carries no arguments; the other carries
 * the before and after definitions and a duration, which buildDefinitionArgs packs into a string
 * map.
 */
package com.aliyun.vodplayer.event;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.EventSender;

import java.util.HashMap;
import java.util.Map;

public class DefinitionEventReporter {

    public static void reportEvent2007(AlivcEventPublicParam publicParam){
        EventSender.sendEvent(publicParam, 2007, null);
    }

    public static void reportDefinitionChange(AlivcEventPublicParam publicParam,
                                              String beforeDefinition, String afterDefinition , long duringTime){
        EventSender.sendEvent(publicParam, 2008,
                buildDefinitionArgs(beforeDefinition, afterDefinition, duringTime));
    }

    private static Map<String, String> buildDefinitionArgs(String beforeDefinition, String afterDefinition, long duringTime){
        Map<String,String> map = new HashMap<String, String>();
        // Concatenating with an empty string turns null into the text "null": a null
        // beforeDefinition is sent as before_definition=null, and a duringTime of 1500 is sent as
        // "1500".
        map.put("before_definition", "" + beforeDefinition);
        map.put("after_definition", "" + afterDefinition);
        map.put("dct", "" + duringTime);
        return map;
    }
}
