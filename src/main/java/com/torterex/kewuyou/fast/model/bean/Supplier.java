/*
 * Gives a supplier's id and name through Optional, which here is the package's own interface, not
 * java.util.Optional.
 */
package com.torterex.kewuyou.fast.model.bean;

/**
 * 供应商
 */
public class Supplier implements Optional {
    public String id;
    public String name;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
