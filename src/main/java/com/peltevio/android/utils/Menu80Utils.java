/*
 * Lays out receipt lines for a 48-column printer by padding text with spaces. Each string's width
 * is its GB18030 byte count less one for every "￥" it contains. Each layout has a plain form that
 * returns one string and a colored form that returns ColorText segments in print order; joining
 * the segment texts gives the same characters, and padding segments get COLOR.UNKOWN. The three-
 * and four-column layouts cut the left text into character chunks with getStrList, print the first
 * chunk in the row and add the rest as extra lines after it.
 */
package com.peltevio.android.utils;

import android.text.TextUtils;

import com.peltevio.android.bean.ColorText;
import com.peltevio.android.command.BaseCommand;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：80mm的打印工具类
 */
public class Menu80Utils {

    /**
     * Full line width in byte columns; printTwoData pads the two texts out to exactly this total.
     */
    private static final int LINE_BYTE_SIZE= 48;//单行打印字符个数

    /**
     * The three-column widths add up to one line: LEFT_LENGTH + CENTER_LENGTH + RIGHT_LENGTH = 30
     * + 8 + 10 = 48.
     */
    private static final int LEFT_LENGTH = 30;//商品左边字数
    /**
     * The four-column widths also fill one line: FIRST_PIECE + SECOND_PIECE + THIRD_PIECE +
     * FOURTH_PIECE = 24 + 8 + 7 + 9 = 48.
     */
    private static final int FIRST_PIECE = 24;
    private static final int RIGHT_LENGTH = 10;//右边字数
    private static final int CENTER_LENGTH = 8;//中间字数
    private static final int SECOND_PIECE = 8;
    private static final int THIRD_PIECE = 7;
    private static final int FOURTH_PIECE = 9;

    public static String TAG = "Menu80Utils";

    /**
     * Puts enough spaces between the texts that the right text ends at column 48. For example,
     * "Total" and "12.50" (5 bytes each) get 48 - 5 - 5 = 38 spaces. If the texts together exceed
     * 48, the margin is negative, no spaces are added and the line runs past the width.
     */
    public static String printTwoData(String leftText,String rightText){
        StringBuilder sb = new StringBuilder();
        int leftTextLength = getBytesLength(leftText);
        int rightTextLength = getBytesLength(rightText);
        sb.append(leftText);

        // 计算两侧文字中间的空格
        int marginBetweenMiddleAndRight = LINE_BYTE_SIZE - leftTextLength - rightTextLength;

        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }
        sb.append(rightText);
        sb.append("\n");
        return sb.toString();
    }


    /**
     * 统计字符串中指定子串出现的次数
     */
    public static int  getSpecialStringCount(String s, String s1)
  {
    // Restarts the search one character after each hit, so overlapping matches count: "aaa" with
    // "aa" gives 2, and "￥5￥" with "￥" gives 2. i goes up once for each index found, and the loop
    // stops when indexOf returns -1.
    int j = s.indexOf(s1);
    int i;
    for (i = 0;j != -1; i++) {
      j = s.indexOf(s1, j + 1);
    }
    return i;
  }

    /**
     * 打印两列彩色数据
     */
    public static List<ColorText> printTwoData(String leftText,BaseCommand.COLOR colorLeft, String rightText,BaseCommand.COLOR colorRight){
        // Builds three segments in order (left text, spacer, right text with the newline), so
        // their texts joined equal what the plain printTwoData returns for the same strings.
        List<ColorText> printList = new ArrayList<>();
        ColorText colorTextLeft = new ColorText();
        colorTextLeft.setText(leftText);
        colorTextLeft.setColor(colorLeft);
        printList.add(colorTextLeft);

        int leftTextLength = getBytesLength(leftText);
        int rightTextLength = getBytesLength(rightText);

        // 计算两侧文字中间的空格
        int marginBetweenMiddleAndRight = LINE_BYTE_SIZE - leftTextLength - rightTextLength;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < marginBetweenMiddleAndRight; i++) {
            sb.append(" ");
        }
        ColorText colorTextMiddle = new ColorText();
        colorTextMiddle.setText(sb.toString());
        // The spacer carries COLOR.UNKOWN instead of either text's color.
        colorTextMiddle.setColor(BaseCommand.COLOR.UNKOWN);
        printList.add(colorTextMiddle);

        ColorText colorTextRight = new ColorText();
        colorTextRight.setText(rightText+"\n");
        colorTextRight.setColor(colorRight);
        printList.add(colorTextRight);
        return printList;
    }


    /**
     * 三列打印
     */
    public static String printThreeData(String leftText, String centerText, String rightText) {
        StringBuilder sb = new StringBuilder();

        // Chunks by characters: LEFT_LENGTH/2 = 15, so fifteen two-byte characters (30 bytes) fill
        // the left field. A 20-character name gives chunks of 15 and 5. An empty name gives no
        // chunks, and leftS stays empty.
        List<String> str = getStrList(leftText, LEFT_LENGTH/2);
        String  leftS = "";
        String  otherS = "";
        for (int i = 0; i < str.size(); i++) {
            if (i == 0) {
                leftS = str.get(i);
            } else {
                // Each later chunk becomes its own unpadded line at the left edge, printed after
                // the main row.
                otherS += str.get(i)+"\n";
            }
        }

        leftText = leftS;
        int leftTextLength = getBytesLength(leftText);
        int centerTextLength = getBytesLength(centerText);
        int rightTextLength = getBytesLength(rightText);
        sb.append(leftText);

        // 计算左侧文字和中间文字的空格长度
        int marginBetweenLeftAndCenter = LEFT_LENGTH - leftTextLength;

        // 计算中间文字前的对齐空格长度
        int marginBeforeCenter = CENTER_LENGTH - centerTextLength;

        // 计算右侧文字和中间文字的空格长度
        int marginBetweenCenterAndRight = RIGHT_LENGTH - rightTextLength;

        // 打印左侧文字和中间文字之间的空格
        for (int i = 0; i < marginBetweenLeftAndCenter; i++) {
            sb.append(" ");
        }
        // Both margins are written back to back, so the center text ends at column 38 (30 + 8). A
        // left chunk or center text wider than its field makes that margin negative and shifts the
        // rest of the row right.
        for (int i = 0; i < marginBeforeCenter; i++) {
            sb.append(" ");
        }

        // 打印中间文字
        sb.append(centerText);

        // 打印中间文字和右侧文字之间的空格
        for (int i = 0; i < marginBetweenCenterAndRight; i++) {
            sb.append(" ");
        }


        // The right text ends at column 48 when it is at most 10 bytes; for example, "3.5" gets 7
        // spaces before it.
        sb.append(rightText);
        sb.append("\n");

        String  result = sb.toString();
        // The overflow chunks come after the row's newline, so the result can span several printer
        // lines.
        result = result+otherS;
        return result;
    }

    /**
     * 三列打印彩色数据
     */
    public static List<ColorText>  printThreeData(String leftText, BaseCommand.COLOR leftColr,  String centerText, BaseCommand.COLOR centerColor, String rightText,BaseCommand.COLOR rightColor) {
        List<ColorText> printList = new ArrayList<>();
        // Uses the same chunking and column arithmetic as the plain printThreeData; only the
        // output is split into colored segments.
        List<String> str = getStrList(leftText, LEFT_LENGTH/2);
        String  leftS = "";
        String  otherS = "";
        for (int i = 0; i < str.size(); i++) {
            if (i == 0) {
                leftS = str.get(i);
            } else {
                otherS += str.get(i)+"\n";
            }
        }
        leftText = leftS;
        ColorText colorTextLeft = new ColorText();
        colorTextLeft.setText(leftText);
        colorTextLeft.setColor(leftColr);
        printList.add(colorTextLeft);

        int leftTextLength = getBytesLength(leftText);
        int centerTextLength = getBytesLength(centerText);
        int rightTextLength = getBytesLength(rightText);

        // 计算左侧文字和中间文字的空格长度
        int marginBetweenLeftAndCenter = LEFT_LENGTH - leftTextLength;

        // 计算中间文字前的对齐空格长度
        int marginBeforeCenter = CENTER_LENGTH - centerTextLength;

        // 计算右侧文字和中间文字的空格长度
        int marginBetweenCenterAndRight = RIGHT_LENGTH - rightTextLength;

        // 打印左侧文字和中间文字之间的空格
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < marginBetweenLeftAndCenter; i++) {
            sb.append(" ");
        }
        for (int i = 0; i < marginBeforeCenter; i++) {
            sb.append(" ");
        }

        // The left-field padding and the center alignment padding form a single spacer segment.
        ColorText colorTextMiddle = new ColorText();
        colorTextMiddle.setText(sb.toString());
        colorTextMiddle.setColor(BaseCommand.COLOR.UNKOWN);
        printList.add(colorTextMiddle);

        // 打印中间文字
        ColorText colorTextCenter = new ColorText();
        colorTextCenter.setText(centerText);
        colorTextCenter.setColor(centerColor);
        printList.add(colorTextCenter);

        // 打印中间文字和右侧文字之间的空格
        sb = new StringBuilder();
        for (int i = 0; i < marginBetweenCenterAndRight; i++) {
            sb.append(" ");
        }
        ColorText colorTextMiddleRight = new ColorText();
        colorTextMiddleRight.setText(sb.toString());
        colorTextMiddleRight.setColor(BaseCommand.COLOR.UNKOWN);
        printList.add(colorTextMiddleRight);

        // The newline travels with the right text, so the row ends in the right text's color
        // segment.
        ColorText colorTextRight = new ColorText();
        colorTextRight.setText(rightText+"\n");
        colorTextRight.setColor(rightColor);
        printList.add(colorTextRight);

        //剩下的数据
        if(!TextUtils.isEmpty(otherS)) {
            // Remaining chunks form one segment in the left text's color, added only when there
            // was more than one chunk.
            ColorText colorTexte = new ColorText();
            colorTexte.setText(otherS);
            colorTexte.setColor(leftColr);
            printList.add(colorTexte);
        }

        return printList;
    }

    /**
     * 四列打印
     */
    public static String printFourData(String leftText, String centerText1,String centerText, String rightText) {
        StringBuilder sb = new StringBuilder();

        // The left field is FIRST_PIECE = 24 columns, so chunks are 24/2 = 12 characters; twelve
        // two-byte characters exactly fill it.
        List<String> str = getStrList(leftText, FIRST_PIECE/2);
        String  leftS = "";
        String  otherS = "";
        for (int i = 0; i < str.size(); i++) {
            if (i == 0) {
                leftS = str.get(i);
            } else {
                otherS += str.get(i)+"\n";
            }
        }
        leftText = leftS;

        int leftTextLength = getBytesLength(leftText);
        int centerText1Length = getBytesLength(centerText1);
        int centerTextLength = getBytesLength(centerText);
        int rightTextLength = getBytesLength(rightText);

        sb.append(leftText);


        int marginBetweenLeftAndCenter = FIRST_PIECE - leftTextLength;

        for (int i = 0; i < marginBetweenLeftAndCenter; i++) {
            sb.append(" ");
        }

        // This padding right-aligns centerText1 so it ends at column 32 (24 + 8).
        int marginBetweenCenter1AndCenter =SECOND_PIECE - centerText1Length;

        for (int i = 0; i < marginBetweenCenter1AndCenter; i++) {
            sb.append(" ");
        }
        sb.append(centerText1);


        // centerText gets THIRD_PIECE = 7 columns and ends at column 39. rightText fills the last
        // 9 and ends at column 48.
        int marginBetweenCenterAndRight = THIRD_PIECE-centerTextLength;

        for (int i = 0; i < marginBetweenCenterAndRight; i++) {
            sb.append(" ");
        }

        sb.append(centerText);

        int marginBetweenLeft = FOURTH_PIECE - rightTextLength;

        for (int i = 0; i < marginBetweenLeft; i++) {
            sb.append(" ");
        }
        sb.append(rightText);
        sb.append("\n");
        String result =sb.toString();
        result = result+otherS;
        return result;
    }

    /**
     * 四列打印彩色数据
     */
    public static List<ColorText> printFourData(String leftText, BaseCommand.COLOR leftColor, String centerText1, BaseCommand.COLOR centerText1Color, String centerText, BaseCommand.COLOR centerTextColor, String rightText, BaseCommand.COLOR rightTextColor) {
        List<ColorText> printList = new ArrayList<>();

        // Mirrors the plain printFourData. The spacer segment before centerText1 combines the
        // left-field padding and centerText1's alignment padding.
        List<String> str = getStrList(leftText, FIRST_PIECE/2);
        String  leftS = "";
        String  otherS = "";
        for (int i = 0; i < str.size(); i++) {
            if (i == 0) {
                leftS = str.get(i);
            } else {
                otherS += str.get(i)+"\n";
            }
        }
        leftText = leftS;

        ColorText colorTextLeft = new ColorText();
        colorTextLeft.setText(leftText);
        colorTextLeft.setColor(leftColor);
        printList.add(colorTextLeft);

        int leftTextLength = getBytesLength(leftText);
        int centerText1Length = getBytesLength(centerText1);
        int centerTextLength = getBytesLength(centerText);
        int rightTextLength = getBytesLength(rightText);

        int marginBetweenLeftAndCenter = FIRST_PIECE - leftTextLength;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < marginBetweenLeftAndCenter; i++) {
            sb.append(" ");
        }

        int marginBetweenCenter1AndCenter =SECOND_PIECE - centerText1Length;
        for (int i = 0; i < marginBetweenCenter1AndCenter; i++) {
            sb.append(" ");
        }

        ColorText colorTextMiddle = new ColorText();
        colorTextMiddle.setText(sb.toString());
        colorTextMiddle.setColor(BaseCommand.COLOR.UNKOWN);
        printList.add(colorTextMiddle);

        ColorText colorText1 = new ColorText();
        colorText1.setText(centerText1);
        colorText1.setColor(centerText1Color);
        printList.add(colorText1);

        int marginBetweenCenterAndRight =THIRD_PIECE - centerTextLength;
        sb = new StringBuilder();
        for (int i = 0; i < marginBetweenCenterAndRight; i++) {
            sb.append(" ");
        }

        ColorText colorTextMiddle1 = new ColorText();
        colorTextMiddle1.setText(sb.toString());
        colorTextMiddle1.setColor(BaseCommand.COLOR.UNKOWN);
        printList.add(colorTextMiddle1);

        ColorText colorText = new ColorText();
        colorText.setText(centerText);
        colorText.setColor(centerTextColor);
        printList.add(colorText);

        // Same right-text margin as the plain version: the right text ends at column 48 if it is
        // at most FOURTH_PIECE bytes.
        int marginBetweenLeft =FOURTH_PIECE - rightTextLength;
        sb = new StringBuilder();
        for (int i = 0; i < marginBetweenLeft; i++) {
            sb.append(" ");
        }
        ColorText colorTextMiddle2 = new ColorText();
        colorTextMiddle2.setText(sb.toString());
        colorTextMiddle2.setColor(BaseCommand.COLOR.UNKOWN);
        printList.add(colorTextMiddle2);

        ColorText colorTextRight = new ColorText();
        colorTextRight.setText(rightText+"\n");
        colorTextRight.setColor(rightTextColor);
        printList.add(colorTextRight);

        //剩下的数据
        if(!TextUtils.isEmpty(otherS)) {
            // Overflow lines are added in the left color, only when the left text needed more than
            // one chunk.
            ColorText colorTexte = new ColorText();
            colorTexte.setText(otherS);
            colorTexte.setColor(leftColor);
            printList.add(colorTexte);
        }

        return printList;
    }


    /**
     * 获取GB18030编码下的字节长度，每个"￥"少算一个字节
     */
    private static int  getBytesLength(String str){
        // Each "￥" counts one column less than its encoded bytes, and this width feeds every
        // margin in this class. For example, "￥12" measures its GB18030 byte count minus 1. A null
        // string throws NullPointerException.
        return str.getBytes(Charset.forName("GB18030")).length-getSpecialStringCount(str,"￥");
    }


    /**
     * 根据指定长度进行分割
     *
     * @param content
     * @param length
     * @return
     */
    public static List<String> getStrList(String content, int length) {
        // Ceiling division gives the chunk count. For example, 20 characters with length 12 give 1
        // remainder 8, so 2 chunks (12 and 8 characters). A length of zero throws
        // ArithmeticException.
        int size = content.length() / length;
        if (content.length() % length != 0) {
            size += 1;
        }
        return getStrList(content, length, size);
    }

    /**
     * 根据指定长度和遍历大小分割
     *
     * @param inputString
     * @param length
     * @param size
     * @return
     */
    public static List<String> getStrList(String inputString, int length,
                                          int size) {
        List<String> list = new ArrayList<String>();
        // Chunk i covers characters [i*length, (i+1)*length), and substring trims the last chunk
        // at the string end. A size larger than needed adds empty strings or nulls.
        for (int index = 0; index < size; index++) {
            String childStr = substring(inputString, index * length,
                    (index + 1) * length);
            list.add(childStr);
        }
        return list;
    }

    /**
     * 分割字符串，如果开始位置大于字符串长度，返回空
     *
     * @param str
     *            原始字符串
     * @param f
     *            开始位置
     * @param t
     *            结束位置
     * @return
     */
    public static String substring(String str, int f, int t) {
        // Only a start strictly past the end returns null. A start equal to the length gives an
        // empty string, and a start greater than an in-range end still throws from
        // String.substring.
        if (f > str.length())
            return null;
        if (t > str.length()) {
            return str.substring(f, str.length());
        } else {
            return str.substring(f, t);
        }
    }
}
