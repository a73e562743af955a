/*
 * Defines the groups that actions are sorted under, each with a display name, an icon resource and
 * a show flag. The setters change the single shared constant, so any change is seen everywhere
 * that group is used until the process restarts.
 */
package com.ixbenex.xiaglobaltool.Action;

import com.ixbenex.xiaglobaltool.R;

public enum GroupEnum {
    TOOL("实用工具",R.drawable.group_tool,true),
    Zxing("扫一扫工具",R.drawable.group_tool,true),
    APP("应用程序",R.drawable.group_app,true),
    SYSTEM("系统设置",R.drawable.group_setting,true);

    private String groupName;
    private int groupImg;
    private boolean isShow;

    GroupEnum(String groupName, int groupImg, boolean isShow) {
        this.groupName = groupName;
        this.groupImg = groupImg;
        this.isShow = isShow;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(int groupImg) {
        this.groupImg = groupImg;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
