package com.lornenex.xinfeng.api.impl;

import com.lornenex.xinfeng.manager.IModel;

/**
 * 基础的model
 */
public interface ICommonModel extends IModel {
}
