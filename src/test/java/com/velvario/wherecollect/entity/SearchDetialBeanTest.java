/*
 * Checks how Item.initVideos turns the play sources parsed by XMLutil into one flat episode list.
 */
package com.velvario.wherecollect.entity;

import static org.junit.Assert.assertEquals;

import com.velvario.wherecollect.util.XMLutil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SearchDetialBeanTest {

    @Test
    public void episodesOfEveryPlaySourceInOrderAPartWithoutDollarIsNameAndUrl() {
        SearchDetialBean bean = XMLutil.objectFromXml("<rss><list><video><name>片</name><dl>"
                + "<dd flag=\"m3u8\">第1集$http://a/1.m3u8#第2集$http://a/2.m3u8#</dd>"
                + "<dd flag=\"mp4\">http://b/1.mp4</dd></dl></video></list></rss>", SearchDetialBean.class);
        SearchDetialBean.Item item = bean.getList().get(0);
        item.initVideos();
        List<String> got = new ArrayList<>();
        for (SearchDetialBean.Video v : item.getVideos()) got.add(v.getName() + "|" + v.getUrl());
        // Each source splits on # into parts and each part on $ into name and url, so the first
        // source yields two episodes and its trailing # adds none; the mp4 source has no $, so its
        // whole text is both name and url; sources keep their XML order.
        assertEquals("[第1集|http://a/1.m3u8, 第2集|http://a/2.m3u8, http://b/1.mp4|http://b/1.mp4]", got.toString());
    }
}
