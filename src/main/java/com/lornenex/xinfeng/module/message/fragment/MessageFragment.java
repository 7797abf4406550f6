/*
 * Shows the recent-conversation list, while MessagePresenter owns the data and the adapter; this
 * fragment supplies the RecyclerView and the lifecycle triggers. On every resume it reloads the
 * list and registers a conversation listener that reloads it again on each incoming-message
 * notice. Pause clears that listener, so notices reach the list only while the fragment is
 * resumed. Pull-to-load-more appends older conversations to the list.
 */
package com.lornenex.xinfeng.module.message.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.listener.ConversationListener;
import com.lqr.recyclerview.LQRRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.lib.refresh.AbsRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.OnPullListener;
import com.lornenex.xinfeng.manager.IViewBaseFragment;
import com.lornenex.xinfeng.module.message.presenter.MessageContract;
import com.lornenex.xinfeng.module.message.presenter.MessagePresenter;

public class MessageFragment extends IViewBaseFragment<MessageContract.Presenter> implements MessageContract.View {

    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.rvRecentMessage)
    LQRRecyclerView mRvRecentMessage;

    public static MessageFragment newInstance() {
        MessageFragment messageFragment = new MessageFragment();
        return messageFragment;
    }

    @Override
    protected MessageContract.Presenter onLoadPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Only load-more is enabled, so a pull gesture does not reach the onRefresh branch below.
        refreshLayout.setPullRefreshEnable(false);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.setOnLoadingListener(new OnPullListener() {
            @Override
            public void onRefresh(AbsRefreshLayout listView) {
                mPresenter.getConversationList();
            }

            @Override
            public void onLoading(AbsRefreshLayout listView) {
                ((MessagePresenter) mPresenter).getMoreConversationList();
                // Called right after the fetch, which runs synchronously in the presenter, to end
                // the loading state. The cast above requires the presenter to be a
                // MessagePresenter, because the contract has no load-more method.
                refreshLayout.onLoadFinished();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the listener so the presenter is not asked to rebuild the list while the
        // fragment is paused.
        Hmim.setConversationListener(null);

    }

    @Override
    public void onResume() {
        super.onResume();
        //get current user conversation list
        mPresenter.getConversationList();
        // Set on each resume and cleared in onPause, so each notice reloads the whole first page.
        Hmim.setConversationListener(new ConversationListener() {
            @Override
            public void noticeMessageReceived() {
                mPresenter.getConversationList();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public LQRRecyclerView getRvRecentMessage() {
        return mRvRecentMessage;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_message;
    }

    /**
     * No-op, because this screen does not react to model results.
     */
    @Override
    public void resultSuccess(int method, Object obj) {
    }

    @Override
    public void resultFail(int method) {

    }
}
