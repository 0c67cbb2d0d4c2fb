/*
 * Holds integer transaction codes as public constants, grouped into three general codes, bank card
 * codes and three groups of six-digit scan codes. The values are plain ints, the same type as the
 * txnType parameter of IBOCMisService's methods. Every value in the class is distinct.
 */
package com.zenridex.boc.library;

/**
 * These are compile-time constants, so their values are copied into calling classes when those
 * classes compile. Changing a value here takes effect there only after they are recompiled.
 */
public class TranType {
    
    public static final int SignIn =                     1;     //签到
    public static final int Settle =                     2;     //结算
    public static final int RePrint =                    3;     //重打印

    //银行卡支付
    public static final int CardPay_XiaoFei =           101;    //消费
    /**
     * Card codes are not in numeric order. Codes from 101 to 109 sit beside two-digit codes such
     * as 12 and 93, and the six-digit query codes 101006 and 101007 share the 101 prefix with
     * CardPay_XiaoFei.
     */
    public static final int CardPay_XiaoFei_CheXiao =   106;    //消费撤销
    public static final int CardPay_XiaoFei_TuiHuo =    105;    //消费退货
    public static final int CardPay_XiaoFei_ChaXun =    101006; //消费查询
    public static final int CardPay_CheXiao_TuiHuo_ChaXun = 101007; //撤销/退货查询
    public static final int CardPay_FenQi_XiaoFei =     12;     //分期付款消费
    public static final int CardPay_FenQi_XiaoFei_CheXiao = 13; //分期付款消费撤销                  
    public static final int CardPay_FenQi_TuiHuo =       15;    //分期付款退货
    public static final int CardPay_JiFenXiaoFei =       16;    //积分消费
    public static final int CardPay_JiFen_CheXiao =      20;    //积分消费撤销
    public static final int CardPay_JiFen_TuiHuo =       22;    //积分退货
    public static final int CardPay_JiFen_XianJin_XiaoFei = 17; //积分+现金消费
    public static final int CardPay_JiFen_XianJin_Chexiao = 21; //积分+现金消费撤销
    public static final int CardPay_JiFen_XianJin_TuiHuo =  23; //积分+现金退货  
    public static final int CardPay_YuShouQuan =         104;   //预授权 
    public static final int CardPay_YuShouQuan_PingMi =  93;    //预授权平账 
    public static final int CardPay_YuShouQuan_WanCheng =102;   //预授权完成 
    public static final int CardPay_YuShouQuan_WanCheng_CheXiao = 107;//预授权完成--撤销 
    public static final int CardPay_YuShouQuan_CheXiao = 108;   //预授权--撤销 
    public static final int CardPay_YinLian_ErWeiMa_FanSao_XiaoFei = 89; //银联二维码付款  
    public static final int CardPay_YinLian_ErWeiMa_FanSao_TuiHuo =  90;//银联二维码退款  
    public static final int CardPay_YinLian_ErWeiMa_FanSao_CheXiao = 91;//银联二维码撤销  
    public static final int CardPay_MOTO_FenQi_XiaoFei =  79;   //MOTO分期消费  
    public static final int CardPay_MOTO_FenQi_XiaoFei_TuiHuo =  83;//MOTO分期退回
    public static final int CardPay_MOTO_FenQi_XiaoFei_CheXiao =  81;//MOTO分期消费撤销  
    public static final int CardPay_MOTO_XiaoFei =  78;         //MOTO消费  
    public static final int CardPay_MOTO_TuiHuo =   82;         //MOTO退货  
    public static final int CardPay_MOTO_XiaoFei_CheXiao =  80; //MOTO消费撤销
    public static final int CardPay_LiXian_XiaoFei =     87;    //离线消费
    public static final int CardPay_XiaoFei_PingMi =     92;    //消费平账 
    /**
     * 109 is the highest of the three-digit card codes.
     */
    public static final int CardPay_TuoJi_TuiHuo =       109;


    //微信支付
    public static final int WeChat_FanSao_XiaoFei     =  202001;  //微信扫码消费
    /**
     * Each six-digit code is a three-digit group prefix times 1000 plus a suffix. For example,
     * WeChat_FanSao_TuiHuo is 202 * 1000 + 4 = 202004.
     */
    public static final int WeChat_FanSao_XiaoFei_ChaXun= 202006; //微信扫码消费查询
    public static final int WeChat_FanSao_CheXiao  =     202003;  //微信扫码撤销
    public static final int WeChat_FanSao_TuiHuo  =      202004;   //微信扫码退货
    public static final int WeChat_FanSao_CheXiao_TuiHuo_ChaXun = 202007; //微信扫码撤销退货查询

    //支付宝扫码
    public static final int AliPay_FanSao_XiaoFei     =  201001;  //支付宝扫码消费
    /**
     * Suffixes line up across the groups: 001, 003, 004, 006 and 007 end the same-named codes in
     * the AliPay, WeChat and DZZFPAY groups, and 006 and 007 also end the two card query codes.
     */
    public static final int AliPay_FanSao_XiaoFei_ChaXun=201006; //支付宝扫码消费查询
    public static final int AliPay_FanSao_CheXiao  =      201003;//支付宝扫码消费撤销
    public static final int AliPay_FanSao_TuiHuo  =      201004;//支付宝扫码退货
    public static final int AliPay_FanSao_CheXiao_TuiHuo_ChaXun = 201007;//支付宝扫码撤销退货查询



    //聚合支付
    public static final int DZZFPAY_FanSao_XiaoFei      =  203001; //聚合支付扫码消费
    /**
     * DZZFPAY uses prefix 203, after AliPay's 201 and WeChat's 202. A new code keeps clear of the
     * other groups only if it stays within its own prefix.
     */
    public static final int DZZFPAY_FanSao_XiaoFei_ChaXun = 203006;//聚合支付扫码消费查询
    public static final int DZZFPAY_FanSao_CheXiao      =  203003; //聚合支付扫码撤销
    public static final int DZZFPAY_FanSao_TuiHuo      =   203004; //聚合支付扫码退货
    public static final int DZZFPAY_FanSao_CheXiao_TuiHuo_ChaXun = 203007; //聚合支付扫码撤销_退货查询

}
