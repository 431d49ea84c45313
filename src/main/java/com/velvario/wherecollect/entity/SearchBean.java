/*
 * Target of XStream parsing for a search source's list reply: the aliases map rss, list, video,
 * class and ty onto these classes, and the annotations must be processed by the XStream instance
 * for them to apply. Each video gives only its id, which is used for the detail query, and each ty
 * gives its id attribute and its text.
 */
package com.velvario.wherecollect.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

import java.util.List;

/**
 * A search source's list answer (XStream):
 * &lt;rss&gt;&lt;list&gt;&lt;video&gt;&lt;id&gt;...&lt;/video&gt;&lt;/list&gt;
 * &lt;class&gt;&lt;ty id="1"&gt;..&lt;/ty&gt;&lt;/class&gt;&lt;/rss&gt;
 */
@XStreamAlias("rss")
public class SearchBean {
    @XStreamAlias("list")
    private List<Video> list;
    @XStreamAlias("class")
    private List<VideoType> types;

    public List<Video> getList() {
        return list;
    }

    public List<VideoType> getTypes() {
        return types;
    }

    @XStreamAlias("video")
    public static class Video {
        private String id;

        public String getId() {
            return id;
        }
    }

    /**
     * 分类; the type spinner shows toString, the name.
     */
    @XStreamAlias("ty")
    @XStreamConverter(value = ToAttributedValueConverter.class, strings = {"typeName"})
    public static class VideoType {
        // id comes from the ty element's id attribute, while the element's text goes to typeName
        // through the converter named above.
        @XStreamAsAttribute
        private String id;
        private String typeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public String toString() {
            return typeName;
        }
    }
}
