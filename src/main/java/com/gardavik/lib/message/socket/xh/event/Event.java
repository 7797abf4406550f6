/*
 * Common type for socket events; it declares no methods.
 */
package com.gardavik.lib.message.socket.xh.event;

public interface Event {
}
