/*
 * Plain data holder for one stored action, built by ActionBeanSqlUtil from a table row and written
 * back by its add method. Only isTop and sortNum can change after construction; every other field
 * is fixed by the constructor.
 */
package com.ixbenex.xiaglobaltool.Bean.SQL;

/**
 * One saved action. actionID keys it: the ActionEnum name for a detail-free action, the package
 * name for an app, a fresh id otherwise. actionType is the ActionEnum name.
 */
public class ActionBean {
    /**
     * Row id from the table; add never writes it, so the database assigns it and a bean not yet
     * stored may carry null.
     */
    private Long id;
    private String actionID;
    private String actionType;
    private String actionName;
    private String actionRemark;
    private String actionImg;
    private String createTime;
    /**
     * Stored as 1 or 0 and used by searchAllByTop to filter.
     */
    private boolean isTop;
    private int sortNum;
    /**
     * May be null; ActionBeanSqlUtil stores it as Gson JSON and reads a stored null back as null.
     */
    private DetailBean mDetailBean;

    public ActionBean(Long id, String actionID, String actionType, String actionName, String actionRemark, String actionImg, String createTime, boolean isTop, int sortNum, DetailBean mDetailBean) {
        this.id = id;
        this.actionID = actionID;
        this.actionType = actionType;
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.createTime = createTime;
        this.isTop = isTop;
        this.sortNum = sortNum;
        this.mDetailBean = mDetailBean;
    }

    public String getActionID() {
        return actionID;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionRemark() {
        return actionRemark;
    }

    public String getActionImg() {
        return actionImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public DetailBean getMDetailBean() {
        return mDetailBean;
    }
}
