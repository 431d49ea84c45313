/*
 * A LitePal row for one collected page or video: title, address, type and a long creation time.
 * Extending DataSupport gives it save and query methods, and each field becomes a column.
 */
package com.velvario.wherecollect.entity;

import org.litepal.crud.DataSupport;

/**
 * 收藏: type "0" is a web page (WebActivity), anything else is played in PlayTvActivity.
 */
public class CollectBean extends DataSupport {
    private String title;
    private String url;
    private String type;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
