package com.youyi.yychosesdk.models.album.entity;

/**
 * Stand-in: one picked picture, by its file path.
 */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
