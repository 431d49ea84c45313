/*
 * Saves a favourite keyed by url: it updates the first row with that url or creates a new one,
 * then sets time, url and type from the call.
 */
package com.velvario.wherecollect.util;

import com.velvario.wherecollect.entity.CollectBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CollectBeanUtil {
    public static void saveCollect(String data,String title,String type)
    {
        List<CollectBean> collectBeens= DataSupport.where("url = ?", data).find(CollectBean.class);
        CollectBean collectBean;
        if(StringUtils.isEmpty(collectBeens)) {
            collectBean=new CollectBean();
            // Only a new row takes the title; an existing row keeps its own.
            collectBean.setTitle(title);
        }else
        {
            collectBean=collectBeens.get(0);
        }
        collectBean.setCreateTime(System.currentTimeMillis());
        collectBean.setUrl(data);
        collectBean.setType(type);

        collectBean.save();
    }
}
