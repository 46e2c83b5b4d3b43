/*
 * Pairs an attachment's display name with its path. Both are plain strings that are null until
 * set, and nothing here ties the two together.
 */
package com.pelratro.futurespace.bean;

/**
 * One attachment of an article.
 */
public class FileInfo {

    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
