/*
 * Contract between the message list screen, which exposes its RecyclerView, and a presenter that
 * loads conversations.
 */
package com.lornenex.xinfeng.module.message.presenter;

import com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo;
import com.lqr.recyclerview.LQRRecyclerView;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IView;

import java.util.List;

/**
 * MessageFragment Contract
 */
public interface MessageContract {

  interface View extends IView {
    LQRRecyclerView getRvRecentMessage();
  }

  interface Presenter extends IPresenter<View> {
    /**
     * The shown implementation returns null and fills the RecyclerView's adapter instead.
     */
    List<UserMessageInfo> getConversationList();
  }
}
