/*
 * Declares a type parameter T but no fields or methods.
 */
package com.lornenex.xinfeng.base.http;

public class HttpJson<T> {
}
