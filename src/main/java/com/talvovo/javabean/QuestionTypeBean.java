/*
 * Extends BaseBean with a Data payload whose type_list holds id and name pairs.
 */
package com.talvovo.javabean;

import java.util.List;

public class QuestionTypeBean extends BaseBean {
    public Data data;

    public class Data {
        public List<Type_list> type_list;
    }

    public class Type_list {
        public String id;
        public String name;
    }
}
