/*
 * Holds the content, format and note of one scan as mutable strings; each field stays null until
 * its setter is called, and the setters do not check values.
 */
package com.norralor.qrscanner.model;

/**
 * Three text fields: content, format and note.
 */
public class ScanDetail {
    private String content;
    private String format;
    private String note;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
