package com.lornenex.xinfeng.api.impl;

/**
 * 基础的model
 */
public class CommonModel implements ICommonModel {
}
