/*
 * Reads and writes Mifare Classic cards using the tag from an NFC Intent. Each read or write opens
 * its own connection and closes it in a finally block. A failed connect, authentication with the
 * default key A, or I/O error yields null or false.
 */
package com.torterex.kewuyou.fast.module.t1mini.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * T1mini 的 NFC 读写卡（M1 卡）：enable/disable 在 Activity 前台时开关 NFC 前台分发，
 * 刷卡以 onNewIntent 的 Intent 送到，readCard/writeCard 从中取卡读写。设备没有 NFC 时 isEnable 为 false，
 * 读卡返回 null，写卡返回 false。
 * 块号：0 块为厂商块，读出卡的 UID（十六进制）；其它块读出写卡时存入的文字。
 */
public class T1miniNFC {

    private final Activity mActivity;
    /**
     * Null on devices without NFC, which isEnable checks before every other use.
     */
    private final NfcAdapter mNfcAdapter;

    public T1miniNFC(Activity activity) {
        this.mActivity = activity;
        this.mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
    }

    public boolean isEnable() {
        return mNfcAdapter != null && mNfcAdapter.isEnabled();
    }

    public void enable() {
        if (!isEnable()) return;
        // SINGLE_TOP makes the tag arrive at onNewIntent of the same activity instance instead of
        // starting a new one.
        Intent intent = new Intent(mActivity, mActivity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The intent must be mutable so the system can add the tag extras to it.
        PendingIntent pendingIntent = PendingIntent.getActivity(mActivity, 0, intent, PendingIntent.FLAG_MUTABLE);
        // Null filters and tech lists mean the activity receives every tag while in the
        // foreground.
        mNfcAdapter.enableForegroundDispatch(mActivity, pendingIntent, null, null);
    }

    public void disable() {
        if (!isEnable()) return;
        mNfcAdapter.disableForegroundDispatch(mActivity);
    }

    public String readCard(int block, Intent intent) {
        return readCard(block, intent, false);
    }

    /**
     * @param reverse 0 块的 UID 是否按字节倒序给出
     */
    public String readCard(int block, Intent intent, boolean reverse) {
        // A missing intent or one without EXTRA_TAG gives null.
        Tag tag = intent == null ? null : intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) return null;
        if (block == 0) {
            // The clone keeps the in-place reversal from altering the tag's own id array.
            byte[] id = tag.getId().clone();
            if (reverse) {
                // Swaps from both ends toward the middle. For example, 01 02 03 04 becomes 04 03
                // 02 01, read as "04030201".
                for (int i = 0; i < id.length / 2; i++) {
                    byte b = id[i];
                    id[i] = id[id.length - 1 - i];
                    id[id.length - 1 - i] = b;
                }
            }
            StringBuilder sb = new StringBuilder();
            // Masking with 0xFF stops negative bytes from sign-extending, so each byte prints as
            // exactly two hex digits.
            for (byte b : id) sb.append(String.format("%02X", b & 0xFF));
            return sb.toString();
        }
        MifareClassic card = MifareClassic.get(tag);
        // Null when the tag is not a Mifare Classic card.
        if (card == null) return null;
        try {
            card.connect();
            int sector = card.blockToSector(block);
            // Only sectors using the default key A are readable; otherwise the result is null.
            if (!card.authenticateSectorWithKeyA(sector, MifareClassic.KEY_DEFAULT)) return null;
            byte[] data = card.readBlock(block);
            int len = 0;
            while (len < data.length && data[len] != 0) len++;
            return new String(data, 0, len, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                card.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 把 text（最多 16 字节）写进扇区 sector 的第 blockIndex 块
     */
    public boolean writeCard(int sector, int blockIndex, String text, Intent intent) {
        Tag tag = intent == null ? null : intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        MifareClassic card = tag == null ? null : MifareClassic.get(tag);
        if (card == null) return false;
        try {
            card.connect();
            if (!card.authenticateSectorWithKeyA(sector, MifareClassic.KEY_DEFAULT)) return false;
            // Pads with zeros or truncates to 16 bytes. For example, "ABC" becomes 3 bytes plus 13
            // zeros, which readCard returns as "ABC"; longer text is cut at byte 16.
            byte[] data = Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), MifareClassic.BLOCK_SIZE);
            // Unlike readCard, which takes an absolute block, this adds blockIndex to the sector's
            // first block. For example, sector 1, index 2 writes block 4+2=6.
            card.writeBlock(card.sectorToBlock(sector) + blockIndex, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                card.close();
            } catch (Exception ignored) {
            }
        }
    }
}
