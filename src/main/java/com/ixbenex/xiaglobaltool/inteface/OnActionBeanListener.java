/*
 * Callback interface that receives one ActionBean through its result method.
 */
package com.ixbenex.xiaglobaltool.inteface;

import com.ixbenex.xiaglobaltool.Bean.SQL.ActionBean;

public interface OnActionBeanListener {
    void result(ActionBean bean);
}
