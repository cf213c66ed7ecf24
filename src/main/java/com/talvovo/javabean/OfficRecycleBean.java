/*
 * Adds to BaseBean a Data payload that holds an sn string and a Gf_address_info with address, name
 * and tel.
 */
package com.talvovo.javabean;

/**
 * 官方回收返回数据
 *
 */
public class OfficRecycleBean extends BaseBean {

    public Data data;

    public class Data {
        public Gf_address_info gf_address_info;
        public String sn;
    }

    public class Gf_address_info {
        public String address;
        public String name;
        public String tel;
    }
}
