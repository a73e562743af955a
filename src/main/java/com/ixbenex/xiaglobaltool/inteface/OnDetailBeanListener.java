/*
 * Callback reporting whether an operation succeeded, along with a DetailBean.
 */
package com.ixbenex.xiaglobaltool.inteface;

import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;

public interface OnDetailBeanListener {
    void result(boolean isSuccess, DetailBean bean);
}
