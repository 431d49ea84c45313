/*
 * Returns the first LitePal row of a model class that matches a where condition, or null when none
 * match.
 */
package com.velvario.wherecollect.util;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 本地数据库工具类
 */
public class SqlUtil {

    public static <T> T find(Class<T> clazz, String ... condition){
        // The condition array goes to where() unchanged, so its first element is the clause and
        // the rest are its arguments.
        List<T> list = DataSupport.where(condition).find(clazz);
        return StringUtils.isEmpty(list) ? null : list.get(0);
    }
}
