/*
 * Builds DataPackets for the secondary-screen service. The payload is a Data object with dataModel
 * and data, serialized to JSON by JsonUtil.
 */
package com.torterex.kewuyou.fast.module.sunmi.instruction;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;

import sunmi.ds.callback.ISendCallback;
import sunmi.ds.data.DSData;
import sunmi.ds.data.DataPacket;

/**
 * 组装发给副屏应用（DSKernel）的数据包：内容为 Data（dataModel + data）的 JSON
 */
public class UPacketFactory {

    /**
     * Shared by both builders below; the caller's string becomes the data field as-is.
     */
    public static String createJson(DataModel dataModel, String data) {
        Data d = new Data();
        d.dataModel = dataModel;
        d.data = data;
        return JsonUtil.toJson(d);
    }

    /**
     * 显示文字（或清单）的数据包
     */
    public static DataPacket buildShowText(String recPackName, String text, ISendCallback callback) {
        // Sent as a DATA packet, unlike the folder removal below, which is sent as a CMD packet.
        return new DataPacket.Builder(DSData.DataType.DATA)
                .recPackName(recPackName)
                .data(createJson(DataModel.TEXT, text))
                .addCallback(callback)
                .build();
    }

    /**
     * 让副屏删除 folderPath 目录（缓存）的命令包
     */
    public static DataPacket remove_folders(String recPackName, String folderPath, ISendCallback callback) {
        // A CMD packet whose data field carries the folder path.
        return new DataPacket.Builder(DSData.DataType.CMD)
                .recPackName(recPackName)
                .data(createJson(DataModel.REMOVE_FOLDERS, folderPath))
                .addCallback(callback)
                .build();
    }
}
