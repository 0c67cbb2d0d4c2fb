/*
 * KwyResult specialised to carry a single Member as its result payload.
 */
package com.torterex.kewuyou.fast.module.task;

import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.resultmodel.KwyResult;

public class FhMemberResult extends KwyResult<Member> {
}
