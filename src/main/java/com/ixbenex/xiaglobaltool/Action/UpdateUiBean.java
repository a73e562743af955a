/*
 * Mutable holder that pairs an ActionEnum with a DetailBean so both can be passed along as one
 * object.
 */
package com.ixbenex.xiaglobaltool.Action;

import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;

public class UpdateUiBean {
    private ActionEnum mActionEnum;
    private DetailBean mDetailBean;

    /**
     * Stores both references as given; nothing here checks them for null.
     */
    public UpdateUiBean(ActionEnum mActionEnum, DetailBean mDetailBean) {
        this.mActionEnum = mActionEnum;
        this.mDetailBean = mDetailBean;
    }

    public ActionEnum getActionEnum() {
        return mActionEnum;
    }

    public void setActionEnum(ActionEnum mActionEnum) {
        this.mActionEnum = mActionEnum;
    }

    public DetailBean getDetailBean() {
        return mDetailBean;
    }

    public void setDetailBean(DetailBean mDetailBean) {
        this.mDetailBean = mDetailBean;
    }
}
