/*
 * Holds a response whose Data carries a single sign string, alongside code and message.
 */
package com.talvovo.javabean;

/**
 * 注册、登录时需要的签名信息以及错误信息
 *
 */
public class SignBean{
    public String code;
    public Data data;
    public String message;

    public class Data {
        public String sign;
    }
}
