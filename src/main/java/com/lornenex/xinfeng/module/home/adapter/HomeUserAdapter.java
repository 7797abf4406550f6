/*
 * Binds a list of FriendVo entries into rows inflated from item_view_pager and reports taps back
 * to a CommonAdapterListener. Six views per row (header, small icon, voice, video and chat
 * wrappers, video view) share one handler that passes the tapped view and the row's current
 * adapter position, so the listener tells the actions apart by the view it receives.
 * onBindViewHolder sets text and visibility from each entry's fields, and setData swaps in a new
 * list and asks the RecyclerView to rebind every row.
 */
package com.lornenex.xinfeng.module.home.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.listener.CommonAdapterListener;
import com.lornenex.xinfeng.util.RomUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.FriendVo;

import java.util.ArrayList;
import java.util.List;

public class HomeUserAdapter extends RecyclerView.Adapter<HomeUserAdapter.ViewHolder>{

    /**
     * Starts as an empty list so getItemCount returns 0 before setData is called; setData replaces
     * the reference with the caller's list rather than copying it.
     */
    private List<FriendVo> friendList = new ArrayList<>();
    private VideoView playingVideo;

    private CommonAdapterListener listener;

    public HomeUserAdapter(CommonAdapterListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    public HomeUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager,parent,false);
        // Declared final so the click handlers below can read the holder's position when tapped
        // instead of capturing a bind-time position that goes stale once the holder is recycled.
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.userHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed or a layout is pending, so the listener receives that value as-is.
                listener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
        viewHolder.userIconMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
        viewHolder.voiceWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
        viewHolder.videoWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
        viewHolder.chatWrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
        viewHolder.userVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FriendVo vo = friendList.get(position);
        // A null entry skips every setter, so the recycled row keeps whatever the previous binding
        // left in it.
        if(vo!=null) {
            holder.nickname.setText(vo.nickname);
            holder.signature.setText(vo.getSignature());

            if(StringUtil.isNotEmpty(vo.getHometown())){
                // Only the second dash-separated segment is shown: "A-B" shows "B", while "A"
                // alone or "A-" gives fewer than two usable parts and clears the city text.
                String[] arr = vo.getHometown().split("-");
                if(arr.length >= 2 && StringUtil.isNotEmpty(arr[1])) {
                    holder.city.setText(arr[1]);
                } else {
                    holder.city.setText("");
                }
            } else {
                holder.city.setText("");
            }

            // A price of 0 shows the plain label, any other amount shows the number followed by
            // the currency label, e.g. 30 becomes "30友币"; the unit view is hidden in both
            // branches.
            if(vo.getVoiceMoney() == 0) {
                holder.toVoice.setText("语音");
                holder.toVoiceUnit.setVisibility(View.GONE);
            } else {
                holder.toVoice.setText(vo.getVoiceMoney()+"友币");
                holder.toVoiceUnit.setVisibility(View.GONE);
            }

            if(vo.getVideoMoney() == 0) {
                holder.toVideo.setText("视频");
                holder.toVideoUnit.setVisibility(View.GONE);
            } else {
                holder.toVideo.setText(vo.getVideoMoney()+"友币");
                holder.toVideoUnit.setVisibility(View.GONE);
            }

            if(vo.getChatMoney() == 0) {
                holder.toChat.setText("友信");
                holder.toChatUnit.setVisibility(View.GONE);
            } else {
                holder.toChat.setText(vo.getChatMoney()+"友币");
                holder.toChatUnit.setVisibility(View.GONE);
            }

            if(StringUtil.isEmpty(vo.getSignature())) {
                holder.signature.setVisibility(View.GONE);
            } else {
                holder.signature.setVisibility(View.VISIBLE);
            }

            // Only a flag equal to exactly 1 shows the wrapper, so 0, 2 or any other value hides
            // it.
            if(1 != vo.getVoiceFlag()) {
                holder.voiceWrap.setVisibility(View.GONE);
            } else {
                holder.voiceWrap.setVisibility(View.VISIBLE);
            }

            if(1 != vo.getVideoFlag()) {
                holder.videoWrap.setVisibility(View.GONE);
            } else {
                holder.videoWrap.setVisibility(View.VISIBLE);
            }

            if(StringUtil.isEmpty(vo.getInterest())) {
                holder.myService.setVisibility(View.GONE);
            } else {
                holder.myService.setVisibility(View.VISIBLE);
                holder.myService.setText(vo.getInterest());
            }

            // Resets the icon to the drawable captured when the holder was created, because a
            // recycled holder may still show the alternate icon from an earlier row.
            holder.voiceImage.setImageDrawable(holder.voiceDefault);
            if(StringUtil.isNotEmpty(vo.getBizCode())){
                // bizStatus is unboxed here, so an entry with a non-empty biz code must also carry
                // a non-null bizStatus or intValue throws.
                if(1 == vo.bizStatus.intValue()) {
                    holder.voiceImage.setImageResource(R.mipmap.red_pkg);
                    holder.toVoice.setText("咨询");
                }
            }

            // Hides the three price labels on MIUI devices; nothing in this method sets them back
            // to visible, so the choice holds for every row on that device.
            if(RomUtil.isMiui()) {
                holder.toVideo.setVisibility(View.GONE);
                holder.toVoice.setVisibility(View.GONE);
                holder.toChat.setVisibility(View.GONE);
            }

            Http.loadImage(holder.userHeader.getContext(), vo.pic1, holder.userHeader);
        }
    }

    @Override
    public int getItemCount() {
        return friendList.size();
    }

    /**
     * Caches the row's child views once per inflated layout so binding does not repeat
     * findViewById on each scroll.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView userHeader;
        VideoView userVideo;
        View userVideoWrap;
        ProgressBar videoBar;
        RelativeLayout rootView;
        ImageView userIconMin;
        ImageView voiceImage;
        Drawable voiceDefault;

        TextView toVoice;
        TextView toVideo;
        TextView toChat;

        View voiceWrap;
        View videoWrap;
        View chatWrap;

        TextView toVoiceUnit;
        TextView toVideoUnit;
        TextView toChatUnit;

        TextView nickname;
        TextView city;
        TextView myService;
        TextView signature;

        public ViewHolder(View view) {
            super(view);
            voiceWrap = view.findViewById(R.id.voiceWrap);
            videoBar = (ProgressBar) view.findViewById(R.id.progressBar);
            videoWrap = view.findViewById(R.id.videoWrap);
            chatWrap = view.findViewById(R.id.chatWrap);
            userVideoWrap = view.findViewById(R.id.user_video_wrap);
            userVideo = (VideoView) view.findViewById(R.id.user_video);
            userHeader = (ImageView) view.findViewById(R.id.user_header);
            userIconMin = (ImageView) view.findViewById(R.id.user_icon_min);
            voiceImage = (ImageView) view.findViewById(R.id.voiceImage);
            // Read before any binding, so it holds the icon the layout itself declares and serves
            // as the default that onBindViewHolder restores.
            voiceDefault = voiceImage.getDrawable();

            toVoice = (TextView) view.findViewById(R.id.toVoice);
            toVideo = (TextView) view.findViewById(R.id.toVideo);
            toChat = (TextView) view.findViewById(R.id.toChat);
            toVoiceUnit = (TextView) view.findViewById(R.id.toVoiceUnit);
            toVideoUnit = (TextView) view.findViewById(R.id.toVideoUnit);
            toChatUnit = (TextView) view.findViewById(R.id.toChatUnit);

            nickname = (TextView) view.findViewById(R.id.nickname);
            city = (TextView) view.findViewById(R.id.city);
            myService = (TextView) view.findViewById(R.id.myService);
            signature = (TextView) view.findViewById(R.id.signature);

        }
    }

    /**
     * The given list is stored by reference and every row is rebound; later edits to that list
     * need another notify call to show, and a null list would make getItemCount throw.
     */
    public void setData(List<FriendVo> list){
        this.friendList = list;
        notifyDataSetChanged();
    }
}
