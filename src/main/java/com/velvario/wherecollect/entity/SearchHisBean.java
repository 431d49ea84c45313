/*
 * A LitePal row for one search history entry: the searched title and a long upDateTime the caller
 * sets; title has a getter and setter, while upDateTime only has a setter.
 */
package com.velvario.wherecollect.entity;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史: one row per title, upDateTime is the last use.
 */
public class SearchHisBean extends DataSupport {
    private String title;
    private long upDateTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpDateTime(long upDateTime) {
        this.upDateTime = upDateTime;
    }
}
