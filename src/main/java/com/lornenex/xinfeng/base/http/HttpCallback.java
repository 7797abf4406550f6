/*
 * Callback handed a typed HttpResult whose payload type is T.
 */
package com.lornenex.xinfeng.base.http;

import com.gardavik.lib.http.entity.HttpResult;

public interface HttpCallback<T> {
    void onResult(HttpResult<T> result);
}
