/*
 * Target of XStream parsing for a source's detail reply, one Item per video. The dd texts arrive
 * raw; initVideos must be called on an Item before getVideos, which is null until then, and turns
 * each text into Video entries. All three types are Serializable so an Item can be serialized
 * whole, together with its episodes.
 */
package com.velvario.wherecollect.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A search source's detail answer (?ac=videolist&amp;ids=..., XStream):
 * &lt;rss&gt;&lt;list&gt;&lt;video&gt;&lt;id&gt;&lt;name&gt;&lt;pic&gt;&lt;actor&gt;&lt;year&gt;&lt;type&gt;&lt;last&gt;
 * &lt;dl&gt;&lt;dd flag=".."&gt;name$url#name$url&lt;/dd&gt;&lt;/dl&gt;&lt;/video&gt;&lt;/list&gt;&lt;/rss&gt;
 */
@XStreamAlias("rss")
public class SearchDetialBean {
    @XStreamAlias("list")
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    @XStreamAlias("video")
    public static class Item implements Serializable {
        private String name;
        private String last;
        private String pic;
        private String actor;
        private String year;
        private String type;
        @XStreamAlias("dl")
        private List<Dd> dl;
        /**
         * Filled by initVideos from the dd texts.
         */
        private List<Video> videos;

        public String getName() {
            return name;
        }

        public String getLast() {
            return last;
        }

        public String getPic() {
            return pic;
        }

        public String getActor() {
            return actor;
        }

        public String getYear() {
            return year;
        }

        public String getType() {
            return type;
        }

        public List<Video> getVideos() {
            return videos;
        }

        /**
         * Parses each dd text "name$url#name$url" into videos, in order. A part without "$" is
         * taken as both name and url.
         */
        public void initVideos() {
            // A new list on every call, so a second call does not duplicate episodes; with no dl
            // the list stays empty, not null.
            videos = new ArrayList<>();
            if (dl == null) {
                return;
            }
            for (Dd dd : dl) {
                // A dd without text is skipped and adds no episode.
                if (dd == null || dd.text == null) {
                    continue;
                }
                // For "Ep1$u1#Ep2$u2" this gives (Ep1, u1) and (Ep2, u2); an empty part, such as
                // the one after a trailing "#", is skipped.
                for (String part : dd.text.split("#")) {
                    part = part.trim();
                    if (part.isEmpty()) {
                        continue;
                    }
                    // Only the first "$" splits, so "a$b$c" gives the name "a" and the url "b$c".
                    int i = part.indexOf('$');
                    if (i < 0) {
                        videos.add(new Video(part, part));
                    } else {
                        videos.add(new Video(part.substring(0, i).trim(), part.substring(i + 1).trim()));
                    }
                }
            }
        }
    }

    /**
     * One play source of an item: its "name$url#name$url" text (its flag attribute is not kept).
     */
    @XStreamAlias("dd")
    @XStreamConverter(value = ToAttributedValueConverter.class, strings = {"text"})
    public static class Dd implements Serializable {
        // Read only by Item.initVideos, which reaches it directly, as there is no getter.
        private String text;
    }

    /**
     * 一集: its name and play address.
     */
    public static class Video implements Serializable {
        private String name;
        private String url;

        public Video(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
