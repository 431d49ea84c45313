package com.velvario.wherecollect.util;

import java.io.InputStream;

/**
 * 解析
 */
public interface Parser<T> {

    /**
     * 解析输入流 得到JavaBean
     *
     * @param is
     * @param clazz
     */
    public T parse(InputStream is,Class<T> clazz) throws Exception;

    /**
     * 序列化JavaBean
     *
     * @param t
     */
    public String serialize(T t) throws Exception;

}
