package com.nortefen.kanpianzhushou.dlna.entity;

/**
 * The outcome of a DLNA action: a message (the TV's error on failure) and the data it returned.
 */
public class DlnaResult {
    private final String message;
    private final Object data;

    public DlnaResult(String message, Object data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
