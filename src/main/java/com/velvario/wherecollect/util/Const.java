package com.velvario.wherecollect.util;

/**
 * 所谓常量.,就是固定不变的值
 * 但是.某些值我们希望用#define这样的定义.
 * 而不是在每个方法中都定义, 于是我们得到了这个类
 *
 */
public class Const {
    /**
     * One shared constant, so every caller uses the same native ad id.
     */
    public static final String natiAd2= "YOUR_NATIVE_AD_ID";
}
