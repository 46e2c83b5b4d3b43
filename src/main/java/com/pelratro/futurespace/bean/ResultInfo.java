/*
 * Groups a search answer into a list of news items and a list of topics. Each list is set and
 * returned as a whole.
 */
package com.pelratro.futurespace.bean;

import java.util.List;

/**
 * The search result: news items and topics.
 */
public class ResultInfo {

    /**
     * Both getters return the stored lists as they are. Either may be null if it was never set, so
     * check before iterating.
     */
    private List<ItemInfo> content;
    private List<SubjectInfo> topic;

    public List<ItemInfo> getContent() {
        return content;
    }

    public void setContent(List<ItemInfo> content) {
        this.content = content;
    }

    public List<SubjectInfo> getTopic() {
        return topic;
    }

    public void setTopic(List<SubjectInfo> topic) {
        this.topic = topic;
    }
}
