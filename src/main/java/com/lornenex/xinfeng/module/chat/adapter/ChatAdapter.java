/*
 * Binds a list of chat messages to a RecyclerView. Each row's layout is picked from the message
 * type and from whether the sender is the logged-in user. On every bind, convert runs a fixed
 * chain of helpers that fill in the timestamp, the type-specific content, the avatar, the hidden
 * name, the sending and failed indicators and the tap handlers. Each helper reads only the
 * message, HmConfig's user id and the shared ChatPresenter. The presenter supplies the current
 * friend for avatars and profile taps, and it receives resend and media-open requests.
 */
package com.lornenex.xinfeng.module.chat.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.gardavik.lib.message.socket.xh.common.HmConstants;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsg;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.emoji.MoonUtils;
import com.lqr.wechat.widget.BubbleImageView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.chat.presenter.ChatPresenter;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.TimeUtils;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.util.UIUtils;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.GiftVo;

import java.io.File;
import java.util.List;

public class ChatAdapter extends LQRAdapterForRecyclerView<UserMessage> {

    /**
     * Each view-type constant is a layout resource id, so the value getItemViewType returns names
     * both the row type and the layout that draws it. RECALL_NOTIFICATION and RECEIVE_NOTIFICATION
     * hold the same layout id.
     */
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_VOICE = R.layout.item_audio_receive;
    private static final int SEND_VOICE = R.layout.item_audio_send;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;
    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int RECEIVE_STREAM = R.layout.item_stream_receive;
    private static final int SEND_STREAM = R.layout.item_stream_send;
    private static final int RECEIVE_LOCATION = R.layout.item_location_receive;
    private static final int SEND_LOCATION = R.layout.item_location_send;
    private static final int RECEIVE_STICKER = R.layout.item_sticker_receive;
    private static final int SEND_STICKER = R.layout.item_sticker_send;
    private static final int RECALL_NOTIFICATION = R.layout.item_notification;
    private static final int SEND_RED_PACKET = R.layout.item_red_packet_send;
    private static final int RECEIVE_RED_PACKET = R.layout.item_red_packet_receive;
    private static final int SEND_GIFT = R.layout.item_gift_send;
    private static final int RECEIVE_GIFT = R.layout.item_gift_receive;
    private static final int RECEIVE_NOTIFICATION = R.layout.item_notification;
    private static final int UNDEFINE_MSG = R.layout.item_no_support_msg_type;

    /**
     * Same list reference that is handed to the base adapter, so view types and bound items come
     * from one list.
     */
    private List<UserMessage> mData;
    private Context mContext;
    /**
     * Source of the current friend for avatars and profile taps, and target of resend and
     * media-open calls. It may hold no friend, which setAvatar and the avatar tap check for.
     */
    private ChatPresenter mPresenter;


    /**
     * The context is kept for image loading, emoji rendering, clipboard access and toasts.
     */
    public ChatAdapter(Context context, List<UserMessage> datas, ChatPresenter presenter) {
        super(context, datas);
        mContext = context;
        mData = datas;
        mPresenter = presenter;
    }


    @Override
    public int getItemViewType(int position) {
        UserMessage message = mData.get(position);

        // A message counts as sent only when its userFrom equals the logged-in user id. Anything
        // else is laid out as received.
        boolean isSend = message.userFrom == HmConfig.getInstance().getUserId();
        //根据消息类型和发送方选择布局

        if (HmConstants.TextMsg == message.msgType) {
            return isSend ? SEND_TEXT : RECEIVE_TEXT;
        } else {
            if (HmConstants.ImageMsg == message.msgType) {
                return isSend ? SEND_IMAGE : RECEIVE_IMAGE;
            } else {
                if (HmConstants.VideoMsg == message.msgType) {
                    return isSend ? SEND_VIDEO : RECEIVE_VIDEO;
                } else {
                    if (HmConstants.VoiceMsg == message.msgType) {
                        return isSend ? SEND_VOICE : RECEIVE_VOICE;
                    } else {
                        if (HmConstants.StreamMsg == message.msgType) {
                            return isSend ? SEND_STREAM : RECEIVE_STREAM;
                        } else {
                            if (HmConstants.GiftMsg == message.msgType) {
                                return isSend ? SEND_GIFT : RECEIVE_GIFT;
                            }
                        }
                    }
                }
            }
        }
        // Only text, image, video, voice, stream and gift types get a typed layout. Every other
        // msgType falls through to the unsupported-message layout.
        LogUtil.debug("unknown message item");

        return UNDEFINE_MSG;
    }

    /**
     * Runs on each bind of a possibly recycled row, so the helpers overwrite text, visibility,
     * images and listeners from this item every time.
     */
    @Override
    public void convert(LQRViewHolderForRecyclerView helper, UserMessage item, int position) {
        setTime(helper, item, position);
        setView(helper, item, position);
        setAvatar(helper, item, position);
        setName(helper, item, position);
        setStatus(helper, item, position);
        setOnClick(helper, item, position);
    }

    /**
     * 设置内容
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setView(LQRViewHolderForRecyclerView helper, UserMessage item, int position) {

        // Read only by the stream branch, to choose between the send and receive icon sets.
        boolean isMine = item.userFrom == HmConfig.getInstance().getUserId();

        // Each branch looks up view ids that exist in the layouts getItemViewType chose for that
        // type, so the type tests here have to match those there.
        if (HmConstants.TextMsg == item.msgType) {
            //文字消息
            MoonUtils.identifyFaceExpression(mContext, helper.getView(R.id.tvText), item.content, 0);
        } else {
            if (HmConstants.ImageMsg == item.msgType) {
                //如果是图片消息
                BubbleImageView bivPic = helper.getView(R.id.bivPic);

                // An image prefers the local path, and falls back to the remote url when localUrl
                // is null, blank or names a file that no longer exists.
                if (item.localUrl != null && !item.localUrl.trim().equals("")) {
                    //如果本地有图片，
                    File file = new File(item.localUrl);
                    if (file.exists()) {
                        //直接加载本地图片
                        Http.loadLocalImage(mContext, item.localUrl, bivPic);
                    } else {
                        //如果本地没有，直接加载网络图片
                        Http.loadImage(mContext, item.url, bivPic);
                    }

                } else {
                    //如果本地没有，直接加载网络图片
                    Http.loadImage(mContext, item.url, bivPic);
                }
            } else {
                //礼物消息
                if (HmConstants.GiftMsg == item.msgType) {
                    BubbleImageView bivPic = helper.getView(R.id.bivPic);
                    // For gifts, content holds the numeric gift id, and parseInt throws
                    // NumberFormatException if it is not an integer. The bubble shows the image
                    // url of the GiftVo that Keeper returns for that id.
                    GiftVo giftVo = Keeper.getGift(Integer.parseInt(item.content));
                    Http.loadImage(mContext, giftVo.getImageUrl(), bivPic);

                } else {
                    if (HmConstants.VoiceMsg == item.msgType) {
                        //语音消息

                        //按语音时长比例计算宽度
                        int width = UIUtils.getDisplayWidth() / 2 / 120 * item.duration;

                        // The width above uses integer division before multiplying. On a 1080-wide
                        // display, 1080 / 2 / 120 = 4, so a duration of 10 gives 40 and the bubble
                        // becomes dip2Px(65) + dip2Px(40). A duration of 0 leaves only the 65
                        // base. The duration text gets a '' suffix.
                        helper.setText(R.id.tvDuration, item.duration + "''");
                        RelativeLayout rlAudio = helper.getView(R.id.rlAudio);
                        ViewGroup.LayoutParams params = rlAudio.getLayoutParams();
                        params.width = UIUtils.dip2Px(65) + UIUtils.dip2Px(width);
                        rlAudio.setLayoutParams(params);
                    } else {
                        if (HmConstants.VideoMsg == item.msgType) {
                            //视频消息
                            BubbleImageView bivPic = helper.getView(R.id.bivPic);

                            // Video thumbnails come from the path in extra, not from localUrl.
                            // When extra is blank or its file is gone, the remote url is loaded
                            // instead.
                            if (item.extra != null && !item.extra.trim().equals("")) {
                                File file = new File(item.extra);
                                if (file.exists()) {
                                    //直接加载缩略图
                                    Http.loadLocalImage(mContext, file.getAbsolutePath(), bivPic);
                                } else {
                                    //如果本地没有，就加载服务器
                                    Http.loadImage(mContext, item.url, bivPic);

                                }
                            } else {
                                //如果本地没有，就加载服务器
                                Http.loadImage(mContext, item.url, bivPic);

                            }
                            // Duration text is only written when positive, formatted through
                            // StringUtil.stringForTime.
                            if (item.duration > 0) {
                                helper.setText(R.id.ivDuration, StringUtil.stringForTime(item.duration));
                            }
                        } else {
                            if (HmConstants.StreamMsg == item.msgType) {
                                ImageView ivAudio = helper.getView(R.id.ivAudio);

                                // Stream messages pick one of four icons: voice or video, each in
                                // a send or receive style. extra must hold an integer kind, since
                                // parseInt throws otherwise. Any value other than MsgStreamVoice
                                // is drawn as video.
                                if (isMine) {

                                    if (StreamMsg.MsgStreamVoice == Integer.parseInt(item.extra)) {
                                        //语音通话图标
                                        ivAudio.setImageResource(R.mipmap.stream_voice_send);
                                    } else {
                                        ivAudio.setImageResource(R.mipmap.stream_video_send);
                                    }
                                } else {

                                    if (StreamMsg.MsgStreamVoice == Integer.parseInt(item.extra)) {
                                        //语音通话图标
                                        ivAudio.setImageResource(R.mipmap.stream_voice_receive);
                                    } else {
                                        ivAudio.setImageResource(R.mipmap.stream_video_receive);
                                    }
                                }

                                // padding adds 40 only when a duration is appended after the
                                // content text. For example, content of 4 characters with a
                                // duration gives 4 * 13 + 40 = 92, so the width is dip2Px(65) +
                                // dip2Px(92). Without a duration it is dip2Px(65) + dip2Px(52).
                                int padding = 0;
                                String info = item.content;
                                if (item.duration > 0) {
                                    padding = 40;
                                    helper.setText(R.id.tvDuration, info + " " + StringUtil.stringForTime(item.duration));
                                } else {
                                    helper.setText(R.id.tvDuration, info);
                                }
                                // Unlike voice rows, the stream bubble width follows the length of
                                // the text, not the duration.
                                RelativeLayout rlAudio = helper.getView(R.id.rlAudio);
                                ViewGroup.LayoutParams params = rlAudio.getLayoutParams();
                                //按文字长度计算宽度
                                params.width = UIUtils.dip2Px(65) + UIUtils.dip2Px(item.content.length() * 13 + padding);
                                rlAudio.setLayoutParams(params);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 设置一些监听事件
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setOnClick(LQRViewHolderForRecyclerView helper, UserMessage item, int position) {

        // An avatar tap opens the profile only when item.friendId equals the presenter's current
        // friend id. Nothing happens when no friend is loaded at tap time.
        helper.getView(R.id.ivAvatar).setOnClickListener(view -> {

            // The friend is read at tap time, not at bind time, so it reflects whatever the
            // presenter holds when the avatar is pressed.
            FriendVo friendVo = mPresenter.getmFriendVo();
            if (friendVo != null && item.friendId == friendVo.userId) {
                ARouter.getInstance().build("/chat/PersonInfoActivity").withLong("friendId", friendVo.getUserId()).navigation();
            }
        });


        // Tapping the error marker asks the presenter to resend this message, passing the adapter
        // position captured when the row was bound.
        helper.getView(R.id.llError).setOnClickListener(view -> {
            //重发
            mPresenter.resendMessage(item, position);
        });

        //如果是文字消息
        if (HmConstants.TextMsg == item.msgType) {

            // Setting even an empty click listener marks tvText as clickable.
            helper.getView(R.id.tvText).setOnClickListener(v -> {

            });


            //长按复制
            helper.getView(R.id.tvText).setOnLongClickListener(v -> {

                TextView textView = helper.getView(R.id.tvText);
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", textView.getText()));
                ToastUtil.showTextToast(mContext, "复制成功");
                // Returning false leaves the long click unconsumed, so the platform may go on to
                // handle it as well, after the copy and the toast.
                return false;
            });

        } else {
            //图片：有本地地址就打开本地，否则打开网络地址
            if (HmConstants.ImageMsg == item.msgType) {
                BubbleImageView bivPic = helper.getView(R.id.bivPic);
                bivPic.setOnClickListener(v -> {
                    // Image taps open localUrl when it is non-blank, otherwise the remote url.
                    // Unlike setView, this path does not check whether the local file exists.
                    String url = item.localUrl;
                    if (url == null || "".equals(url.trim())) {
                        url = item.url;
                    }
                    // The kind string "image" and a null view are passed to the view layer's
                    // showMedia.
                    mPresenter.getmView().showMedia("image", url, null);
                });
            } else {
                if (HmConstants.VoiceMsg == item.msgType) {
                    ImageView ivAudio = helper.getView(R.id.ivAudio);
                    RelativeLayout rlAudio = helper.getView(R.id.rlAudio);
                    // Voice taps pass this row's ivAudio along with the url, so the view layer
                    // receives the icon of the tapped row.
                    rlAudio.setOnClickListener(v -> {
                        String url = item.localUrl;
                        if (url == null || "".equals(url.trim())) {
                            url = item.url;
                        }
                        mPresenter.getmView().showMedia("voice", url, ivAudio);
                    });
                } else {
                    if (HmConstants.VideoMsg == item.msgType) {
                        BubbleImageView bivPic = helper.getView(R.id.bivPic);
                        bivPic.setOnClickListener(v -> {
                            // Videos fall back to item.content, not item.url, when localUrl is
                            // blank.
                            String url = item.localUrl;
                            if (url == null || "".equals(url.trim())) {
                                //如果没内部地址就显示外链
                                url = item.content;
                            }
                            mPresenter.getmView().showMedia("video", url, null);
                        });
                    }
                }
            }

        }
    }


    /**
     * 设置状态
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setStatus(LQRViewHolderForRecyclerView helper, UserMessage item, int position) {
        // now is sampled once per bind. A Sending message older than 5000 ms is drawn as failed,
        // but msgStatus itself is not changed. Because the check runs only on bind, a row crosses
        // the threshold on screen only when it is rebound. Example: createTime 1000 and now 6500
        // give 5500 > 5000, so the error marker shows.
        long now = System.currentTimeMillis();
        //文字和语音消息
        //发送中状态(2)超过5秒还没有收到应答就当失败
        if (HmConstants.TextMsg == item.msgType || HmConstants.VoiceMsg == item.msgType) {

            if (HmConstants.Sending == item.msgStatus) {
                if ((now - item.createTime) > 5000L) {
                    //超过5秒还在发送状态, 转为失败
                    helper.setViewVisibility(R.id.pbSending, View.GONE)
                            .setViewVisibility(R.id.llError, View.VISIBLE);
                } else {
                    helper.setViewVisibility(R.id.pbSending, View.VISIBLE)
                            .setViewVisibility(R.id.llError, View.GONE);
                }
            } else if (HmConstants.SendFalse == item.msgStatus) {
                //发送失败
                helper.setViewVisibility(R.id.pbSending, View.GONE)
                        .setViewVisibility(R.id.llError, View.VISIBLE);
            } else {
                // Statuses other than Sending, SendFalse and SendSuccess leave both indicators as
                // they were.
                if (HmConstants.SendSuccess == item.msgStatus) {
                    helper.setViewVisibility(R.id.pbSending, View.GONE)
                            .setViewVisibility(R.id.llError, View.GONE);
                }
            }
        } else {
            // Images and gifts share the picture-bubble display. For sent ones, the shadow plus
            // videoLoading act as the sending indicator, while the bubble's own progress is turned
            // off in each handled status.
            if (HmConstants.ImageMsg == item.msgType || HmConstants.GiftMsg == item.msgType) {
                BubbleImageView bivPic = helper.getView(R.id.bivPic);
                boolean isSend = item.userFrom == HmConfig.getInstance().getUserId();
                if (isSend) {
                    if (HmConstants.Sending == item.msgStatus) {
                        bivPic.setProgressVisible(false);
                        // Same 5000 ms rule as for text: past it, a still-sending picture shows
                        // the error marker instead of the loading overlay.
                        if ((now - item.createTime) > 5000L) {
                            bivPic.showShadow(false);
                            helper.setViewVisibility(R.id.llError, View.VISIBLE)
                                    .setViewVisibility(R.id.videoLoading, View.GONE);
                        } else {
                            //显示loading效果
                            bivPic.showShadow(true);
                            helper.setViewVisibility(R.id.llError, View.GONE)
                                    .setViewVisibility(R.id.videoLoading, View.VISIBLE);
                        }

                    } else if (HmConstants.SendFalse == item.msgStatus) {
                        bivPic.setProgressVisible(false);
                        bivPic.showShadow(false);
                        helper.setViewVisibility(R.id.llError, View.VISIBLE)
                                .setViewVisibility(R.id.videoLoading, View.GONE);
                    } else {
                        if (HmConstants.SendSuccess == item.msgStatus) {
                            bivPic.setProgressVisible(false);
                            bivPic.showShadow(false);
                            helper.setViewVisibility(R.id.llError, View.GONE)
                                    .setViewVisibility(R.id.videoLoading, View.GONE);
                        }
                    }

                } else {

                    // Received pictures never show sending or error state.
                    bivPic.setProgressVisible(false);
                    bivPic.showShadow(false);
                    helper.setViewVisibility(R.id.llError, View.GONE)
                            .setViewVisibility(R.id.videoLoading, View.GONE);
                }


            } else {
                // Videos follow the image rules, except that the bubble's progress setting is left
                // untouched.
                if (HmConstants.VideoMsg == item.msgType) {
                    BubbleImageView bivPic = helper.getView(R.id.bivPic);

                    boolean isSend = item.userFrom == HmConfig.getInstance().getUserId();
                    if (isSend) {
                        if (HmConstants.Sending == item.msgStatus) {

                            if ((now - item.createTime) > 5000L) {
                                //超过5秒还在发送状态, 转为失败
                                bivPic.showShadow(false);
                                helper.setViewVisibility(R.id.llError, View.VISIBLE)
                                        .setViewVisibility(R.id.videoLoading, View.GONE);
                            } else {
                                //显示loading效果
                                bivPic.showShadow(true);
                                helper.setViewVisibility(R.id.llError, View.GONE)
                                        .setViewVisibility(R.id.videoLoading, View.VISIBLE);
                            }

                        } else if (HmConstants.SendFalse == item.msgStatus) {
                            bivPic.showShadow(false);
                            helper.setViewVisibility(R.id.llError, View.VISIBLE)
                                    .setViewVisibility(R.id.videoLoading, View.GONE);
                        } else {
                            if (HmConstants.SendSuccess == item.msgStatus) {
                                bivPic.showShadow(false);
                                helper.setViewVisibility(R.id.llError, View.GONE)
                                        .setViewVisibility(R.id.videoLoading, View.GONE);
                            }
                        }

                    } else {
                        //如果是接收
                        bivPic.showShadow(false);
                        helper.setViewVisibility(R.id.llError, View.GONE)
                                .setViewVisibility(R.id.videoLoading, View.GONE);
                    }


                    //无论是为什么状态，截图肯定要展示出来，不然填白了。
                    helper.setViewVisibility(R.id.ivPlay, View.VISIBLE)
                            .setViewVisibility(R.id.ivDuration, View.VISIBLE);
                }
            }


        }
    }

    /**
     * 设置头像
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setAvatar(LQRViewHolderForRecyclerView helper, UserMessage item, int position) {
        String url = null;

        LogUtil.debug("item info " + new Gson().toJson(item));
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);

        // 这里主要注意双方身份的问题，决定加载哪一方的头像
        if (HmConfig.getInstance().getUserId() == item.userFrom) {
            // Own messages take the logged-in user's pic1 from Keeper.
            url = Keeper.getUser().getPic1();
        } else {
            // For others' messages the avatar comes from the presenter's current friend, not from
            // any field of the message.
            FriendVo friendVo = mPresenter.getmFriendVo();
            if (friendVo == null) {
                url = null;
            } else {
                url = friendVo.pic1;
            }
        }

        // url is null only when the sender is someone else and no friend is loaded. In that case
        // no load is started for ivAvatar.
        if (url != null) {
            Http.loadImage(mContext, url, ivAvatar);
        }
    }

    /**
     * 设置名字：不显示
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setName(LQRViewHolderForRecyclerView helper, UserMessage item, int position) {
        //不显示名字
        helper.setViewVisibility(R.id.tvName, View.GONE);
    }

    /**
     * 配置时间
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setTime(LQRViewHolderForRecyclerView helper, UserMessage item, int position) {

        long time = item.createTime;


        // Both branches show the formatted createTime, so every row, including the first, carries
        // a timestamp.
        if (position > 0) {
            //显示时间
            helper.setViewVisibility(R.id.tvTime, View.VISIBLE)
                    .setText(R.id.tvTime, TimeUtils.getMsgFormatTime(time));
        } else {
            //显示时间
            helper.setViewVisibility(R.id.tvTime, View.VISIBLE)
                    .setText(R.id.tvTime, TimeUtils.getMsgFormatTime(time));
        }
    }

}
