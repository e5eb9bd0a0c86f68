package com.norralor.qrscanner.model;

/**
 * One stored scan or created code. The favorite flag is the string "true" or "false"; selected
 * only marks the row in the selection list and is never stored.
 */
public class HistoryItem {
    private String qrCode;
    private String formatCode;
    private String note;
    private String time;
    private String date;
    private String favorite;
    private boolean selected;

    public HistoryItem(String qrCode, String formatCode, String note, String time, String date, String favorite) {
        this.qrCode = qrCode;
        this.formatCode = formatCode;
        this.note = note;
        this.time = time;
        this.date = date;
        this.favorite = favorite;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getFormatCode() {
        return formatCode;
    }

    public String getNote() {
        return note;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
