/*
 * Gson fills name and img from one entry of the config's reying array; there are getters only.
 */
package com.velvario.wherecollect.entity;

/**
 * 热映: one hot title of the config, its name and poster image.
 */
public class ReyingBean {
    private String name;
    private String img;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
