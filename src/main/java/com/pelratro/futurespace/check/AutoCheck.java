/*
 * Collects named check results in insertion order and renders them as one text report. All three
 * methods lock the instance, so results added on a checking thread don't interleave with a report
 * being read elsewhere.
 */
package com.pelratro.futurespace.check;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 合成引擎的自检结果：每一项检查的名称和它发现的问题（没有问题时为空）。
 * 检查完成后作为 what=100 的消息发给调用者，读取时对它加锁。
 */
public class AutoCheck {

    /**
     * LinkedHashMap keeps checks in the order they were first added. Adding a name again replaces
     * its problem but keeps its position.
     */
    private final Map<String, String> results = new LinkedHashMap<>();

    protected synchronized void clearResults() {
        results.clear();
    }

    protected synchronized void addResult(String name, String problem) {
        results.put(name, problem);
    }

    /**
     * 每项一行：通过的项写"OK"，否则写出问题。
     */
    public synchronized String getCheckMessage() {
        StringBuilder message = new StringBuilder();
        for (Map.Entry<String, String> entry : results.entrySet()) {
            message.append("【").append(entry.getKey()).append("】")
                    .append(entry.getValue() == null ? "OK" : entry.getValue()).append('\n');
        }
        return message.toString();
    }
}
