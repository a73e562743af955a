/*
 * Callback interface whose single method receives a success flag, action, content and
 * MsgResultBean.
 */
package com.ixbenex.xiaglobaltool.inteface;

import com.ixbenex.xiaglobaltool.Bean.MsgResultBean;

public interface OnIntentResult {
    void result(boolean isSuccess, String action, String content, MsgResultBean resultBean);
}
