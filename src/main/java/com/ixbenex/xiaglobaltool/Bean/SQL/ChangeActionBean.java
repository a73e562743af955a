/*
 * EventBus event telling lists of stored actions to reload their data.
 */
package com.ixbenex.xiaglobaltool.Bean.SQL;

/**
 * EventBus event: the stored actions changed and lists showing them reload.
 */
public class ChangeActionBean {
    private boolean change;

    public ChangeActionBean(boolean change) {
        this.change = change;
    }
}
