/*
 * Holds a response whose Data has two lists, brands and goods, and each entry in them is only an
 * id and a name. It declares code and message directly rather than extending BaseBean.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 官方回收选择型号返回信息
 *
 */
public class SelectPhoneBrandBean {
    public String code;
    public Data data;
    public String message;

    public class Data {
        public List<Goods_brand_list> goods_brand_list;
        public List<Goods_list> goods_list;
    }

    public class Goods_list {
        public String id;
        public String name;
    }

    public class Goods_brand_list {
        public String id;
        public String name;
    }
}
