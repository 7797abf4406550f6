/*
 * Marker event posted when the socket disconnects; it carries no data.
 */
package com.gardavik.lib.message.socket.xh.event;

public class DisconnectEvent implements Event {}
