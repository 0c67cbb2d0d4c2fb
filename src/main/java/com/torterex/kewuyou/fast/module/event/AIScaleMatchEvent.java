/*
 * Carries one scale match outcome: a success flag, the matched item strings, a round id, and
 * whether to clear the cart and show an alert.
 */
package com.torterex.kewuyou.fast.module.event;

import java.util.List;

public class AIScaleMatchEvent {
    public boolean suc;
    public List<String> item;
    // 每次唯一 id
    public int round_id;
    // 是否清理购物车
    public boolean clear;
    // 是否需要提示
    public boolean needAlert;

    public AIScaleMatchEvent(boolean suc, int round_id, List<String> item, boolean clear, boolean needAlert) {
        this.suc = suc;
        // Stores the caller's list reference, so later changes to that list show through this
        // event.
        this.item = item;
        this.round_id = round_id;
        this.clear = clear;
        this.needAlert = needAlert;
    }

    /**
     * Four-argument form for callers that don't choose an alert setting; needAlert is always true
     * here.
     */
    public AIScaleMatchEvent(boolean suc, int round_id, List<String> item, boolean clear) {
        this.suc = suc;
        this.item = item;
        this.round_id = round_id;
        this.clear = clear;
        this.needAlert = true;
    }

    @Override
    public String toString() {
        return "AIScaleMatchEvent{" +
                "suc=" + suc +
                ", item=" + item +
                ", round_id=" + round_id +
                ", clear=" + clear +
                ", needAlert=" + needAlert +
                '}';
    }
}
