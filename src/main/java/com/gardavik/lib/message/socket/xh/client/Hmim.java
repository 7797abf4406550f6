/*
 * Static entry point for the messaging client. init stores the context and API URL and builds the
 * Room database. One MessageManager, one ChatManager and one Connector are created when the class
 * loads and are shared through the getters. bindIm and unbindIm start and stop the connector, and
 * the listener setters pass straight through to the ChatManager. The context and the database stay
 * null until init runs.
 */
package com.gardavik.lib.message.socket.xh.client;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.gardavik.lib.message.socket.xh.common.XHLogger;
import com.gardavik.lib.message.socket.xh.db.AppDatabase;
import com.gardavik.lib.message.socket.xh.listener.ChatListener;
import com.gardavik.lib.message.socket.xh.listener.ConversationListener;
import com.gardavik.lib.message.socket.xh.listener.StreamListener;
import com.gardavik.lib.message.socket.xh.listener.UnreadListener;
import com.gardavik.lib.message.socket.xh.manager.ChatManager;
import com.gardavik.lib.message.socket.xh.manager.MessageManager;
import com.gardavik.lib.message.socket.xh.net.Connector;

public class Hmim {
  public static boolean isDebug = false;
  public static String ApiUrl = "http://chat.example/service/api";

  //上下文
  private static Context context;
  private static AppDatabase appDatabase;

  private static MessageManager messageManager = new MessageManager();
  private static ChatManager chatManager = new ChatManager();
  private static Connector connector = new Connector();


  public static void init(Context mContext , String apiUrl){
    context = mContext;
    ApiUrl = apiUrl;
    // allowMainThreadQueries lets callers query on the UI thread without Room rejecting the call.
    // Calling init again builds a new database instance and replaces the field.
    appDatabase = Room.databaseBuilder(context, AppDatabase.class, "hmim.db")
        .allowMainThreadQueries()
        .build();
    XHLogger.d("hmim init");
  }

  /**
   * Starts the connector without checking whether init has run.
   */
  public static void bindIm(){
    connector.start();
  }
  public static void unbindIm(){
    if(connector != null){
      connector.stop();
    }
  }


  public static Context getContext() {
    return context;
  }
  public static AppDatabase getAppDatabase() {
    return appDatabase;
  }

  public static MessageManager getMessageManager() {
    return messageManager;
  }

  public static Connector getConnector() {
    return connector;
  }

  public static ChatManager getChatManager() {
    return chatManager;
  }



  //监听事件注册
  public static void setUnreadListener(UnreadListener listener){
    chatManager.setUnreadListener(listener);
  }
  public static void setConversationListener(ConversationListener listener){
    chatManager.setConversationListener(listener);
  }
  /**
   * senderId is passed to ChatManager together with the listener.
   */
  public static void setChatListener(ChatListener listener , long senderId){
    chatManager.setChatListener(listener  , senderId);
  }
  public static void setStreamListener(StreamListener listener){
    chatManager.setStreamListener(listener);
  }
}
