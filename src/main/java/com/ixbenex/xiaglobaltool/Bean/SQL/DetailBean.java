/*
 * Gson-serialised settings of one action, stored in the detail column of the action table. Fields
 * that an action's type leaves unset keep Java defaults (null, 0, false), so a reader should look
 * only at the fields its own type sets.
 */
package com.ixbenex.xiaglobaltool.Bean.SQL;

import android.graphics.Rect;

/**
 * What an action was set up with; each action type reads the fields its editor fills.
 */
public class DetailBean {
    /**
     * Free text such as a web address or an image path, depending on the action.
     */
    private String text;
    private String msg;
    private String appName;
    /**
     * Package name chosen for an APP_OPEN action, equal to that action's actionID.
     */
    private String packName;
    /**
     * On/off choice; for example, false for the switch-off entry of SYSTEM_LIGHT.
     */
    private boolean open;
    /**
     * Percent value from a slider; for example, 30 for the volume action set to 30%.
     */
    private int progress;
    private boolean post;
    private boolean cover;
    private int value;
    /**
     * Rectangle kept as its four int fields in the JSON.
     */
    private Rect rect;
    private int timeout;
    private int viewLimitType;
    private String viewLimitValue;
    private boolean OCR;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getViewLimitType() {
        return viewLimitType;
    }

    public void setViewLimitType(int viewLimitType) {
        this.viewLimitType = viewLimitType;
    }

    public String getViewLimitValue() {
        return viewLimitValue;
    }

    public void setViewLimitValue(String viewLimitValue) {
        this.viewLimitValue = viewLimitValue;
    }

    public boolean isOCR() {
        return OCR;
    }

    public void setOCR(boolean OCR) {
        this.OCR = OCR;
    }
}
