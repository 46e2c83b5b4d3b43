/*
 * Holds three file paths, all null until set, plus a copy constructor.
 */
package com.uc.crashsdk.types;

public class CrashFileInfo {
    public String logPath = null;
    public String dumpPath = null;
    public String summaryPath = null;

    public CrashFileInfo() {
    }

    /**
     * Copies the three references field by field; a null argument throws NullPointerException.
     */
    public CrashFileInfo(CrashFileInfo other) {
        this.logPath = other.logPath;
        this.dumpPath = other.dumpPath;
        this.summaryPath = other.summaryPath;
    }
}
