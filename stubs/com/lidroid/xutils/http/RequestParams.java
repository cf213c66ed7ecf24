// Stand-in for xUtils 2 RequestParams: ordered body parameters (strings and files, duplicate names allowed).
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    /** {name, String or File} pairs in the order added. */
    public final List<Object[]> bodyParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) { bodyParams.add(new Object[] {name, value}); }
    public void addBodyParameter(String name, File file) { bodyParams.add(new Object[] {name, file}); }
}
