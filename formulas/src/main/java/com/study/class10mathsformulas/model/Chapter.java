/*
 * Mutable holder pairing a file path with a display label; the list activity stores these per
 * group and reads both getters when a child row is tapped.
 */
package com.study.class10mathsformulas.model;

public class Chapter {

    String filePath, fileDisplayName;

    public Chapter(String filePath, String fileDisplayName) {
        this.filePath = filePath;
        this.fileDisplayName = fileDisplayName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileDisplayName() {
        return fileDisplayName;
    }

    public void setFileDisplayName(String fileDisplayName) {
        this.fileDisplayName = fileDisplayName;
    }
}
