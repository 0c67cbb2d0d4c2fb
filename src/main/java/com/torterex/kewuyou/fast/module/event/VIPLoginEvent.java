/*
 * Event carrying the logged-in Member, which is stored privately and read only through getMember.
 */
package com.torterex.kewuyou.fast.module.event;

import com.torterex.kewuyou.fast.model.bean.Member;

public class VIPLoginEvent {
    private Member member;

    public VIPLoginEvent(Member member) {
        this.member = member;
    }

    public Member getMember() {
        return member;
    }
}
