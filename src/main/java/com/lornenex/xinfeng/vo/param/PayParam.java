/*
 * Extends CommonParam with public fields for a payment between two users (sender and receiver,
 * amounts, shop location, order and business details), all accessed directly.
 */
package com.lornenex.xinfeng.vo.param;

import com.lornenex.xinfeng.vo.CommonParam;

public class PayParam extends CommonParam {

    public long fromUserId;
    public String fromNickname;
    public String fromIcon;
    public long toUserId;
    public String toNickname;
    public String toIcon;
    public int money;
    public int price;
    public int num;
    public String shopAddress;
    /**
     * Unlike the primitive fields, latitude and longitude are boxed Doubles and can be null.
     */
    public Double shopLat;
    public Double shopLng;
    public String orderId;
    public int payPlatform;
    public String bizUrl;
    public long bindId;
    public String bizName;
    public String bizCode;
    public int bizType;
    public int userType;
    public String remark;
    public String introduce;
    public String unit;
}
