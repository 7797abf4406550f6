/*
 * Empty IModel implementation with no members of its own.
 */
package com.lornenex.xinfeng.api.impl;

import com.lornenex.xinfeng.manager.IModel;

public class ChatModel implements IModel {
}
