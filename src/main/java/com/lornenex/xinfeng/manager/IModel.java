/*
 * Empty marker type that bounds the presenter's M type parameter.
 */
package com.lornenex.xinfeng.manager;

public interface IModel {
}
