/*
 * Single-method callback that hands back a result as a raw String.
 */
package com.lornenex.xinfeng.base.http;

public interface PostCallback {
    void onResult(String result);
}
