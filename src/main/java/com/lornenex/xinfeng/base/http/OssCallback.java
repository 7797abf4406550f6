/*
 * Single-method callback that reports an outcome as one boolean.
 */
package com.lornenex.xinfeng.base.http;

public interface OssCallback {
    void onResult(boolean succ);
}
