/*
 * Event object pairing an action type with its parsed detail. BaseDoActionUtils posts it on
 * EventBus for actions whose work happens on screen, and a subscriber reads both values back
 * through the getters.
 */
package com.ixbenex.xiaglobaltool.AutoUtils;

import com.ixbenex.xiaglobaltool.Action.ActionEnum;
import com.ixbenex.xiaglobaltool.Bean.SQL.DetailBean;

public class UpdateUiBean {
    public UpdateUiBean(ActionEnum mActionEnum, DetailBean mDetailBean) {
        this.mActionEnum = mActionEnum;
        this.mDetailBean = mDetailBean;
    }

    private ActionEnum mActionEnum;
    private DetailBean mDetailBean;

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
