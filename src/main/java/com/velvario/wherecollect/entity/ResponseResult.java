/*
 * Holds a server reply's code, msg and result. code is kept as text, so it is compared as a
 * string; result alone has a setter, so the caller can fill in the data text after parsing.
 */
package com.velvario.wherecollect.entity;

/**
 * 接口返回结果: {"code":"200","msg":"","data":...}; result holds the "data" text.
 */
public class ResponseResult {
    private String code;
    private String msg;
    private String result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
