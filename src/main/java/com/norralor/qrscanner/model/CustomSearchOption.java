package com.norralor.qrscanner.model;

/**
 * A user-defined search: a label, the URL to open, whether it runs automatically ("true" or
 * "false") and its activation mode label.
 */
public class CustomSearchOption {
    private String label;
    private String url;
    private String autoExecute;
    private String activationMode;

    public CustomSearchOption(String label, String url, String autoExecute, String activationMode) {
        this.label = label;
        this.url = url;
        this.autoExecute = autoExecute;
        this.activationMode = activationMode;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getAutoExecute() {
        return autoExecute;
    }

    public String getActivationMode() {
        return activationMode;
    }
}
