/*
 * Extends BaseBean with a Data payload holding a general_ledger list, each entry with name, pid
 * and show_img strings.
 */
package com.talvovo.javabean;

import java.util.List;

/**
 * 搜索页信息
 *
 */
public class SearchStartBean extends BaseBean {
    public Data data;

    public class Data {
        public List<General_ledger> general_ledger;
    }

    public class General_ledger {
        public String name;
        public String pid;
        public String show_img;
    }
}
