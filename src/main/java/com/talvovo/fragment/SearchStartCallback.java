/*
 * xUtils callback that passes the search-start response text to SearchFragment.parseStartResponse.
 */
package com.talvovo.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SearchStartCallback extends RequestCallBack<String> {
    final SearchFragment fragment;

    SearchStartCallback(SearchFragment searchFragment) {
        super();
        this.fragment = searchFragment;
    }

    /**
     * Failures are ignored with no retry or message, so the category labels keep whatever text the
     * layout gave them.
     */
    @Override
    public void onFailure(HttpException httpException, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.fragment.parseStartResponse(responseInfo.result);
    }
}
