package com.norralor.qrscanner.model;

/**
 * A single piece of text.
 */
public class QrCodeText {
    private String text;

    public QrCodeText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
