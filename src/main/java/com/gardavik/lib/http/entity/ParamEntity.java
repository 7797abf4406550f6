package com.gardavik.lib.http.entity;

import java.io.Serializable;

/**
 * 功能描述：
 * <p>参数实体类
 */
public class ParamEntity implements Serializable {

    /**
     * 系统类型，iOS  Android
     */
    public String systemName;
    /**
     * 内部版本号
     */
    public String version;
    /**
     * 对外显示版本号
     */
    public String systemVersion;
    /**
     * 窗口宽度
     */
    public int w;
    /**
     * 窗口高度
     */
    public int h;
    /**
     * 渠道
     */
    public String channel;
    /**
     * 设备名称
     */
    public String deviceName;
    /**
     * 设备用户标识
     */
    public String uniqueId;
    /**
     * 应用ID
     */
    public String appkey;


}
