/*
 * Holds one page of address records, with the page number, page size and total record count
 * returned alongside the list.
 */
package com.lornenex.xinfeng.vo;

import com.gardavik.lib.message.socket.xh.db.entity.AddressInfo;

import java.io.Serializable;
import java.util.List;

public class AddressPageVo implements Serializable {
    public int pageNum;
    public int pageSize;
    public int totalRecord;
    public List<AddressInfo> list;
}
