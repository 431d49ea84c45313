/*
 * Stand-in for the Umeng web-page share content (com.umeng.socialize.media.UMWeb): a link with a
 * title, a thumbnail and a description. The stand-in share (ShareAction) sends title and link as
 * text, so thumbnail and description are not kept. Own code, written from the callers in this
 * project.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
