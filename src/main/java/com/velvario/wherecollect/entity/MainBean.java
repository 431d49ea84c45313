/*
 * Holds one platform tile: its name, the address to open and a drawable resource id for its icon,
 * all set once in the constructor and read through getters only.
 */
package com.velvario.wherecollect.entity;

/**
 * 一个平台: name, address and a bundled icon.
 */
public class MainBean {
    private String name;
    private String url;
    private int resId;

    public MainBean(String name, String url, int resId) {
        this.name = name;
        this.url = url;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }
}
