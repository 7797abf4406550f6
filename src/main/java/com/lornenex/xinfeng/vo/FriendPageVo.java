/*
 * Holds one page of friend entries along with the page number, size and total count.
 */
package com.lornenex.xinfeng.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendPageVo implements Serializable {

    public int pageNum;
    public int pageSize;
    public ArrayList<FriendVo> list;
    public int totalRecord;
}
