/*
 * Holds a flavor group's name and id; the nested FlaovrInfo pairs a name with a tags flag.
 */
package com.torterex.kewuyou.fast.model.bean;

public class FlavorGroup {
    public String name;
    public String id;

    /**
     * 本地
     */
    public static class FlaovrInfo{
        public String name;
        public String tags; //0 不选 1必选
    }

}
