/*
 * Declares its own code and message instead of extending BaseBean; Data pairs one Member_info
 * record with app_key and img_server_name, and flags such as if_check_mobile stay String values.
 */
package com.talvovo.javabean;

public class LoginBean {
    public String code;
    public Data data;
    public String message;

    public class Data {
        public Member_info member_info;
        public String app_key;
        public String img_server_name;
    }

    public class Member_info {
        public String id;
        public String level;
        public String real_name;
        public String head_img;
        public String username;
        public String mobile;
        public String if_check_mobile;
        public String if_business;
        public String img_path;
        
    }
}
