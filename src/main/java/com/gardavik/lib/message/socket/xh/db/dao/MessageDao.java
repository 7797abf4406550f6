/*
 * Room data-access interface for a chat store with four tables: contact/visitor entries
 * (AddressInfo), one row per conversation (UserMessageInfo), individual messages (UserMessage) and
 * friend profiles (FriendDetail). The paged queries take a zero-based page index and compute the
 * offset as page times size. Conversation rows track unread counts: a new-message update adds to
 * unreadNum, cleanUnreadNum resets it and getUnreadMessageNum totals it for one account.
 */
package com.gardavik.lib.message.socket.xh.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.gardavik.lib.message.socket.xh.db.entity.AddressInfo;
import com.gardavik.lib.message.socket.xh.db.entity.FriendDetail;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo;

import java.util.List;

/**
 * Room implements this interface. Apart from cleanAddress and getAll, every query filters by loginUserId, so
 * each logged-in account sees only its own rows. Insert methods return one row id per argument.
 */
@Dao
public interface MessageDao {

    //==============================AddressInfo=============================================//

    @Insert
    List<Long> insert(AddressInfo... addressInfos);

    /**
     * Higher follow values sort first, then newer createTime. Example: p_size=20 and p_page=2 give
     * offset 40, so rows 41 to 60 are returned.
     */
    @Query("select * from AddressInfo where loginUserId=:loginUserId and friendType=:friendType order by follow desc,createTime desc limit :p_size offset :p_page*:p_size")
    List<AddressInfo> getAddressList(long loginUserId, int friendType, long p_size, int p_page);


    //==============================AddressInfo=============================================//

    @Query("select * from AddressInfo where loginUserId=:loginUserId and friendType=:friendType and userId=:userId")
    AddressInfo getAddress(long loginUserId, long userId, int friendType);

    /**
     * Returns only follow=2 entries whose userId has no conversation row (no matching friendId)
     * for the same account. Because follow is fixed at 2, createTime alone decides the order.
     */
    @Query("select * from AddressInfo where loginUserId=:loginUserId and follow=2 and userId not in (select friendId from UserMessageInfo where loginUserId=:loginUserId) and friendType=:friendType order by follow desc,createTime desc limit :p_size offset :p_page*:p_size")
    List<AddressInfo> getVisitorList(long loginUserId, int friendType, long p_size, int p_page);


    /**
     * Room matches each argument by its primary key id and returns how many rows were removed.
     */
    @Delete
    int deleteAddress(AddressInfo... addressInfo);

    /**
     * Same delete as the overload taking (loginUserId, userId, friendType), but with friendType
     * second. Java picks the overload by argument types, so callers must pass the arguments in the
     * order of the overload they mean.
     */
    @Query("delete from AddressInfo where loginUserId=:loginUserId and friendType=:friendType and userId=:userId")
    int deleteAddress(long loginUserId, int friendType, long userId);

    /**
     * Updates nothing if no row matches.
     */
    @Query("update AddressInfo set follow=:follow where loginUserId=:loginUserId and userId=:userId and friendType=:friendType")
    void updateAddressFollowFlag(long loginUserId, long userId, int friendType, int follow);

    @Query("delete from AddressInfo where loginUserId=:loginUserId and userId=:userId and friendType=:friendType")
    int deleteAddress(long loginUserId, long userId, int friendType);


    //==============================UserMessageInfo=============================================//
    @Insert
    List<Long> insert(UserMessageInfo... userMessageInfoList);

    /**
     * Rows are matched by primary key id.
     */
    @Delete
    int deleteMessageInfo(UserMessageInfo... userMessageInfoList);

    /**
     * Matches by primary key id and overwrites every column with the object's values. Returns the
     * number of rows changed.
     */
    @Update
    int updateMessageInfo(UserMessageInfo userMessageInfoList);


    //==============================UserMessageInfo=============================================//

    @Query("select * from UserMessageInfo where loginUserId=:loginUserId order by top desc,updateTime desc limit :p_size offset :p_page*:p_size")
    List<UserMessageInfo> getMessageInfoList(long loginUserId, long p_size, int p_page);


    /**
     * Returns null when the account has no conversation with this friend.
     */
    @Query("select * from UserMessageInfo where loginUserId=:loginUserId and friendId=:friendId")
    UserMessageInfo getMessageInfo(long loginUserId, long friendId);


    /**
     * Refreshes display fields and updateTime but leaves unreadNum and top unchanged.
     */
    @Query("UPDATE UserMessageInfo SET title=:title,icon=:icon,nickname=:nickname,lastMessage=:lastMessage,updateTime=:updateTime WHERE loginUserId=:loginUserId AND friendId =:friendId")
    int updateMessageInfo(long loginUserId, long friendId, String title, String icon, String nickname, String lastMessage, long updateTime);

    /**
     * Adds to unreadNum instead of replacing it: a stored 3 plus unreadNum=1 gives 4. msgId goes
     * into the createTime column. A return of 0 means no conversation row exists for this pair.
     */
    @Query("UPDATE UserMessageInfo SET updateTime=:updateTime,unreadNum=unreadNum+:unreadNum,lastMessage=:lastMessage,createTime=:msgId WHERE loginUserId=:loginUserId AND friendId =:friendId")
    int updateMessageInfo(long loginUserId, long friendId, String lastMessage, int unreadNum, long msgId, long updateTime);

    /**
     * Called when a conversation is read, so that it no longer counts toward getUnreadMessageNum.
     */
    @Query("UPDATE UserMessageInfo SET unreadNum=0 WHERE loginUserId=:loginUserId AND friendId =:friendId")
    int cleanUnreadNum(long loginUserId, long friendId);

    /**
     * Sums unreadNum across all of this account's conversations.
     */
    @Query("select sum(unreadNum) from UserMessageInfo where loginUserId=:loginUserId")
    long getUnreadMessageNum(long loginUserId);

    //==============================UserMessage==============================================//

    @Insert
    List<Long> insert(UserMessage... userMessages);


    /**
     * Filters by message id only.
     */
    @Query("update UserMessage set msgStatus =:msgStatus where id =:id")
    void updateSendStatus(long id, int msgStatus);

    /**
     * Runs the same SQL as updateStreamContent.
     */
    @Query("update UserMessage set file_status =:file_status,content =:content where id =:id")
    void updateFinishStreamContent(long id, int file_status, String content);

    /**
     * Matches by primary key id.
     */
    @Delete
    int deleteMessage(UserMessage... userMessages);

    /**
     * Deletes both directions of the chat. With loginUserId=5 and userId=9, it removes messages
     * sent 5→9 and 9→5.
     */
    @Query("delete from UserMessage where loginUserId=:loginUserId and ((userTo=:userId and userFrom=:loginUserId) or (userFrom=:userId and userTo=:loginUserId))")
    int deleteMessage(long loginUserId, long userId);


    //===============================UserMessage=============================================//

    @Query("update UserMessage set file_status =:file_status,content =:content where id =:id")
    void updateStreamContent(long id, int file_status, String content);

    /**
     * Sets the local path, remote url, file status and progress together.
     */
    @Query("update UserMessage set localUrl =:localUrl,url =:url,file_status =:file_status,progress =:progress where id =:id")
    void updateFilePath(long id, int file_status, int progress, String localUrl, String url);

    /**
     * Newest first; id desc orders messages that share a createTime. The offset is computed as in
     * getAddressList.
     */
    @Query("select * from UserMessage where loginUserId=:loginUserId and friendId=:friendId order  by createTime desc ,id desc limit :p_size offset :p_size*:p_page")
    List<UserMessage> getMessageList(long loginUserId, long friendId, long p_size, int p_page);

    /**
     * Has no filter, so it returns every account's messages.
     */
    @Query("select * from UserMessage")
    List<UserMessage> getAll();

    //===============================FriendDetail=============================================//
    @Insert
    List<Long> insert(FriendDetail... friendDetail);

    /**
     * Returns null when there is no match.
     */
    @Query("select * from FriendDetail where loginUserId = :loginUserId and userId =:userId limit 1")
    FriendDetail getFriendDetail(long loginUserId, long userId);

    @Query("update FriendDetail set  viewTime   =:viewTime where loginUserId = :loginUserId and userId =:userId")
    void updateFriendViewTime(long loginUserId, long userId, long viewTime);

    /**
     * Matches by FriendDetail's primary key, loginUserId.
     */
    @Delete
    int deleteFriendDetail(FriendDetail... friendDetail);

    //=========================================delete==================================================//

    @Query("delete from AddressInfo")
    int cleanAddress();
}
