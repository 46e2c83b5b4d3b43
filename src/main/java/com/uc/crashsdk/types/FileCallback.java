/*
 * Callback contract for resolving, uploading, writing and reading files, toggling reportability
 * and recording named events with two integer values.
 */
package com.uc.crashsdk.types;

import java.io.File;

public interface FileCallback {
    static final int ACTION_1 = 1;
    static final int ACTION_2 = 2;
    static final int ACTION_3 = 3;
    static final int ACTION_4 = 4;

    File resolveFile(File file);

    void upload(String name, File file, String extra);

    void writeToFile(File file, String content);

    void setReportable(boolean reportable);

    void recordEvent(String name, int first, int second);

    String readContent(String path, boolean flag);
}
