/*
 * Holds a registration response with code, message, app_key and img_server_name at the top level,
 * and a Data that wraps a Member_info of profile strings. It declares code and message itself
 * rather than extending BaseBean.
 */
package com.talvovo.javabean;

/**
 * 注册返回类
 *
 */
public class RegisterBean {
    public String app_key;
    public String code;
    public Data data;
    public String img_server_name;
    public String message;

    public class Data {
        public Member_info member_info;
    }

    public class Member_info {
        public String head_img;
        public String id;
        public String if_business;
        public String if_check_mobile;
        public String img_path;
        public String level;
        public String mobile;
        public String real_name;
        public String username;
    }
}
