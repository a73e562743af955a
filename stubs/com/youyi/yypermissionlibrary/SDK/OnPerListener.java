package com.youyi.yypermissionlibrary.SDK;

/**
 * Stand-in: the permission library's answer, granted or not.
 */
public interface OnPerListener {
    void result(boolean isAllow, String type);
}
