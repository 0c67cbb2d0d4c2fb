/*
 * A member grade holding an id and a display name, served through Optional's getName and getId;
 * copy builds a new instance carrying the same two values.
 */
package com.torterex.kewuyou.fast.model.bean;

public class VipGrade implements Optional {
    public String id;
    public String vip_name;

    public VipGrade copy() {
        VipGrade copy = new VipGrade();
        copy.id = this.id;
        copy.vip_name = this.vip_name;
        return copy;
    }

    @Override
    public String getName() {
        return vip_name;
    }

    @Override
    public String getId() {
        return id;
    }
}
