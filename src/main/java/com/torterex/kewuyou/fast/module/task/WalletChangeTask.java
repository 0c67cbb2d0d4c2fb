/*
 * Package-private Task that stores vip_no and a float price, and sets the inherited listener in
 * its constructor.
 */
package com.torterex.kewuyou.fast.module.task;

/**
 * 修改钱包任务
 */
class WalletChangeTask extends Task {


    private String vip_no;
    private float price;

    public WalletChangeTask(String vip_no, float price, TaskListener listener) {
        this.vip_no = vip_no;
        this.price = price;
        this.listener = listener;
    }

    @Override
    public void exec() throws Exception {
    }


}
