/*
 * Callbacks a presenter drives on its view: messages, the loading dialog, token failure, and
 * success or failure for each request keyed by respCode.
 */
package com.lornenex.xinfeng.manager;

public interface IView {
    // 视图层显示提示信息
    void showMessage(String msg);

    void showMessage(int msgId);

    // 网络加载等待
    void showLoadDialog();

    // 隐藏加载等待
    void closeLoadDialog();

    // token失效提示
    void tokenFail(int respCode);

    // 接口调用成功后执行回调
    void resultSuccess(int respCode, Object result);

    // 接口调用失败后执行回调
    void resultFail(int respCode);
}
