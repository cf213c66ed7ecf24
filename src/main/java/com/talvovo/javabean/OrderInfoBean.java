/*
 * Extends BaseBean with a Data payload holding amount, need_pay, remark and sn, all as Strings.
 */
package com.talvovo.javabean;

/**
 * 订单信息
 *
 */
public class OrderInfoBean extends BaseBean {
    public Data data;

    public class Data {
        public String amount;
        public String need_pay;
        public String remark;
        public String sn;
    }
}
