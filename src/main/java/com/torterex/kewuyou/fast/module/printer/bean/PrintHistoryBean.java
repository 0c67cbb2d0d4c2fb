/*
 * Plain data for one print job and its history row, with all fields public. BtConnectService reads
 * isReprint, noteType and savestatus to decide whether to save a new row, update an existing one
 * or do neither.
 */
package com.torterex.kewuyou.fast.module.printer.bean;

import com.torterex.kewuyou.fast.model.bean.OrderDetail;

/**
 * 一次打印任务及其打印历史记录（表 history）
 */
public class PrintHistoryBean {
    public String id;
    public int printId;
    public Printer printer;
    public String title;
    /**
     * 0 订单，5 订单（其它为退货单等）
     */
    public int type;
    public String noteType;
    public String printCreate;
    public String status;
    /**
     * 成功 / 失败
     */
    public String savestatus;
    /**
     * The bytes sent to the printer for this job.
     */
    public byte[] data;
    public int orderNum;
    public String staff_id;
    /**
     * Set for a repeat print of an existing history entry. BtConnectService then skips saving a
     * new row, and updates the old one only if its savestatus was the failure value.
     */
    public boolean isReprint;
    /**
     * Copy of the order detail this job was printed from.
     */
    public OrderDetail orderCopy;
}
