package com.ixbenex.xiaglobaltool.inteface;

/**
 * Callback with a single method, so a lambda can implement it.
 */
public interface OnBasicListener {
    /**
     * 是否成功？，提示信息
     *
     * @param success 是否成功
     * @param message 提示信息
     */
    void result(boolean success, String message);
}
