/*
 * EventBus event carrying the name of the view kind to refresh.
 */
package com.ixbenex.xiaglobaltool.Bean;

/**
 * EventBus event: views named by type ("actionView") refresh.
 */
public class ChangViewBean {
    private String type;

    public ChangViewBean(String type) {
        this.type = type;
    }
}
