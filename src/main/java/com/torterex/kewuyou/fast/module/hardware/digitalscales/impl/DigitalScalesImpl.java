/*
 * Parses a whitespace-separated text frame from a scale's serial port into weight, unit price and
 * total, and posts them as one SerialPortEvent on the LiveEventBus channel named "SerialPortEvent"
 * for any subscriber to pick up. Fields that are absent or unparsable stay 0.
 */
package com.torterex.kewuyou.fast.module.hardware.digitalscales.impl;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.module.event.SerialPortEvent;
import com.torterex.kewuyou.fast.module.hardware.digitalscales.interfaces.IDigitalScales;

@Deprecated
public class DigitalScalesImpl implements IDigitalScales {

    /**
     * 串口数据以空白分隔：重量(克)  单价  总价
     */
    @Override
    public void onDahuaScales(byte[] data, int len) {
        // Only the first len bytes are read, and each byte becomes one char, so the frame is
        // treated as single-byte text.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; ++i) {
            sb.append((char) data[i]);
        }
        String dataString = sb.toString();
        if (!TextUtils.isEmpty(dataString)) {
            //过滤空格
            StringBuffer sb2 = new StringBuffer();
            // Splitting and rejoining first drops the empty token that split yields for leading
            // whitespace, so index 0 after the second split is the weight: " 1250 8.00 10.00"
            // gives 1250, 8.00, 10.00.
            String[] strings = dataString.split("\\s+");
            for (String s : strings) {
                if (!TextUtils.isEmpty(s)) {
                    sb2.append(s.trim()).append("  ");//统一流转中间格式
                }
            }

            dataString = sb2.toString();

            // A frame of only whitespace leaves this empty, and nothing is posted.
            if (!TextUtils.isEmpty(dataString)) {
                String[] weightStrings = dataString.split("\\s+");

                String weightStr = "";
                float weight = 0;
                String priceStr = "";
                float price = 0;
                String totalStr = "";
                float total = 0;
                if (weightStrings.length > 0) {
                    weightStr = weightStrings[0];
                    if (!TextUtils.isEmpty(weightStr)) {
                        try {
                            // The weight arrives in grams and is stored in kilograms, so "1250"
                            // becomes 1.25.
                            weight = Float.valueOf(weightStr.trim()) / 1000;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (weightStrings.length > 1) {
                    priceStr = weightStrings[1];
                    if (!TextUtils.isEmpty(priceStr)) {
                        try {
                            price = Float.valueOf(priceStr.trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (weightStrings.length > 2) {
                    totalStr = weightStrings[2];
                    if (!TextUtils.isEmpty(totalStr)) {
                        try {
                            total = Float.valueOf(totalStr.trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // An event is posted even when every field failed to parse, and it then carries
                // zeros.
                SerialPortEvent event = new SerialPortEvent();
                event.setWeight(weight);
                event.setPrice(price);
                event.setTotal(total);
                LiveEventBus.get("SerialPortEvent").post(event);

            }

        }
    }
}
