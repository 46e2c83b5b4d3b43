/*
 * Describes one report by path, file name and kind, plus three state flags that a copy constructor
 * duplicates.
 */
package com.uc.crashsdk.types;

public class ReportSpec {
    public String path;
    public String fileName;
    public int kind;
    public boolean enabled = true;
    public boolean pending = false;
    public boolean synced = false;

    public ReportSpec(ReportSpec other) {
        this.path = other.path;
        this.fileName = other.fileName;
        this.kind = other.kind;
        this.enabled = other.enabled;
        this.pending = other.pending;
        this.synced = other.synced;
    }

    /**
     * The three flags keep their field defaults: enabled true, pending and synced false.
     */
    public ReportSpec(String path, String fileName, int kind) {
        this.path = path;
        this.fileName = fileName;
        this.kind = kind;
    }
}
