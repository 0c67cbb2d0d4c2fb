/*
 * Holds the serial connection settings and the latest decoded scale reading, and builds and parses
 * the 8-byte frames exchanged with the scale. An outgoing frame is 0x02, a command byte, four
 * argument bytes, a one-byte sum of the first six bytes, then 0x03; setZero and Tare instead
 * return ASCII text commands. analysisBytes checks an incoming frame the same way. Only when the
 * frame passes does it overwrite the weight and status flags that the getters and toString expose.
 */
package ehe.etsa;

import java.util.Arrays;

/**
 * 描述： 协议param
 */
public class ETSAParam {

    /**
     * Status-byte masks, tested against byte 5 of an incoming frame.
     */
    private final int OV_OR_NO_ZERO = 0x01;//ov 或者没有归零

    private final int IS_STABLE = 0x02;//稳定标志

    private final int IS_LOWER_WEI = 0x04;//是否小于有效重量

    private final int IS_ZERO = 0x08;//零点标志

    private final int IS_TARE_MODE = 0x10;//Net 净重标志

    private final int IS_NEGATIVE = 0x20;//负值标志

    public int UID = 1046;
    public int PID = 45058;
    /**
     * The RS232 backend reads baudRate and serialPortPath when it opens the port.
     */
    public int baudRate = 9600;
    public String serialPortPath = "/dev/ttyS1";

    private boolean isOverFlow;//ov 或者没有归零

    private boolean isStable;//稳定标志

    private boolean isLowerWeight;//是否小于有效重量

    private boolean isZeroWeight;//零点标志

    private boolean isTareMode;//Net 净重标志

    private int weight;//称重（非皮重）

    private double tareWeight;//皮重

    public ETSAParam() {

    }

    public ETSAParam(int UID, int PID) {

        this.UID = UID;
        this.PID = PID;
    }

    /**
     * @param serialPortPath 串口路径，为空时使用 /dev/ttyS1
     */
    public ETSAParam(String serialPortPath) {

        // A null, empty or whitespace-only path keeps the default.
        if (serialPortPath != null && serialPortPath.trim().length() > 0) {
            this.serialPortPath = serialPortPath;
        }
    }

    public boolean isOverFlow() {
        return isOverFlow;
    }

    public boolean isLowerWeight() {
        return isLowerWeight;
    }

    public boolean isZeroWeight() {
        return isZeroWeight;
    }

    public boolean isStable() {
        return isStable;
    }

    public boolean isTareMode() {
        return isTareMode;
    }

    public int getWeight() {
        return weight;
    }

    public double getTareWeight() {
        return tareWeight;
    }

    /**
     * 拼装指令：0x02 + 命令 + 4字节参数 + 校验和 + 0x03
     *
     * @param args 参数
     */
    private byte[] makeCMD(byte cmd, byte[] args) {
        // The checksum wraps within a byte: setTare(1000) gives bytes 02 04 00 00 03 E8, whose sum
        // 241 is stored as 0xF1.
        byte[] bs = new byte[8];
        bs[0] = 0x02;
        bs[1] = cmd;
        // Reads exactly four argument bytes, so args must hold at least four.
        bs[2] = args[0];
        bs[3] = args[1];
        bs[4] = args[2];
        bs[5] = args[3];
        byte a = 0;
        for (int i = 0; i < bs.length - 2; i++) {
            a += bs[i];
        }
        bs[6] = a;
        bs[7] = 0x03;
        return bs;
    }

    private byte[] makeCMDWithoutPara(byte cmd) {
        byte[] cmds = new byte[4];
        Arrays.fill(cmds, (byte) 0);
        return makeCMD(cmd, cmds);
    }

    /**
     * 设置皮重
     *
     * @param w 皮重，按高位在前拆为4字节参数
     */
    public byte[] setTare(int w) {
        byte[] cmd = new byte[4];
        // Splits w high byte first and uses command 0x04; 1000 becomes 00 00 03 E8.
        cmd[3] = (byte) (w & 0xff);
        cmd[2] = (byte) (w >> 8 & 0xff);
        cmd[1] = (byte) (w >> 16 & 0xff);
        cmd[0] = (byte) (w >> 24 & 0xff);
        return makeCMD((byte) 0x04, cmd);
    }

    /**
     * 去皮
     */
    public byte[] Tare() {
        String cmd = "<TARE>";
        return cmd.getBytes();
    }

    /**
     * 归零
     */
    public byte[] setZero() {
        String cmd = "<ZERO>";
        return cmd.getBytes();
    }

    /**
     * 数据校验
     */
    private boolean data_check(byte[] bs) {

        // Recomputes the same byte-wrapped sum of bytes 0 to 5 and compares it with byte 6; bs
        // must hold at least eight bytes.
        if (bs[0] == 0x02 && bs[7] == 0x03) {
            byte a = 0;
            for (int i = 0; i < 6; i++) {
                a += bs[i];
            }
            if (a == bs[6]) {
                return true;
            }
        }
        return false;
    }

    /**
     * bytes 解析
     */
    public void analysisBytes(byte[] bytes) {

        // Short frames and frames that fail the check are dropped silently, leaving the previous
        // reading and flags in place.
        if (bytes.length < 8) {
            return;
        }
        if (!data_check(bytes)) {
            return;
        }

        int low = bytes[2] & 0xff;
        int mid = bytes[3] & 0xff;
        int high = bytes[4] & 0xff;

        // The weight is three bytes, low byte first: bytes 10 27 00 give 0x002710 = 10000. This is
        // the reverse of the byte order setTare writes.
        int weight = (high << 16) | (mid << 8) | low;

        byte stateBit = bytes[5];
        // The sign is a separate flag on the magnitude: with 0x20 set, 10000 becomes -10000.
        if ((stateBit & IS_NEGATIVE) > 0) {
            weight = -weight;
        }
        if ((stateBit & OV_OR_NO_ZERO) > 0) {
            isOverFlow = true;
        } else isOverFlow = false;

        if ((stateBit & IS_STABLE) > 0) {
            isStable = true;
        } else {
            isStable = false;
        }

        if ((stateBit & IS_LOWER_WEI) > 0) {
            isLowerWeight = true;
        } else {
            isLowerWeight = false;
        }
        if ((stateBit & IS_ZERO) > 0) {
            isZeroWeight = true;
        } else {
            isZeroWeight = false;
        }
        if ((stateBit & IS_TARE_MODE) > 0) {
            isTareMode = true;
        } else {
            isTareMode = false;
        }
        this.weight = weight;
       }

    @Override
    public String toString() {
        return "{" +
                "\"isStable\":" + isStable +
                ",\"isTareMode\":" + isTareMode +
                ",\"weight\":" + weight +
                ",\"tareWeight\":" + tareWeight +
                ",\"lowerWeight\":" + isLowerWeight +
                ",\"ZeroWeight\":" + isZeroWeight +
                '}';
    }
}
