/*
 * Wraps one payload of type T with a page number and size on top of CommonParam.
 */
package com.lornenex.xinfeng.vo;

public class PageParam<T> extends CommonParam {
    private Integer pageNum;
    private Integer pageSize;
    private T data;

    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public void setData(T data) { this.data = data; }
}
