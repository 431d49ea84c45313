/*
 * Records a page visit as a RecordBean, keyed by title, and trims older history.
 */
package com.velvario.wherecollect.util;

import com.velvario.wherecollect.entity.RecordBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class LookRecordUtil {
    public static void saveRecord(String url, String title, String type)
    {
        try {
            List<RecordBean> allRecord= DataSupport.order("createTime desc").limit(20).find(RecordBean.class);
            // When the newest 20 exist, rows older than the 20th are deleted, so the table holds
            // at most 21 rows after the save; rows sharing the 20th's time stay.
            if(StringUtils.getListSize(allRecord)==20)
            {
                LogUtil.e("删除数据"+DataSupport.deleteAll(RecordBean.class, "createTime < "+allRecord.get(19).getCreateTime()));
            }
            List<RecordBean> records= DataSupport.where("title = ?", title).find(RecordBean.class);
            RecordBean record;
            if(StringUtils.isEmpty(records)) {
                record = new RecordBean();
            }else {
                record =records.get(0);
            }

            record.setTitle(title);
            record.setCreateTime(System.currentTimeMillis());
            record.setUrl(url);
            record.setType(type);
            record.save();
        }catch (Exception e)
        {
             // Any failure is printed and the rest of the save is skipped.
             e.printStackTrace();
        }
    }
}
