/*
 * Holds a verification-code response whose Data carries its own code field, separate from the
 * outer code.
 */
package com.talvovo.javabean;

/**
 * 验证码返回
 *
 */
public class RegisterCodeBean {
    public String code;
    public Data data;
    public String message;

    public class Data {
        public String code;
    }
}
