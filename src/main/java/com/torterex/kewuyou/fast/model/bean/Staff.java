/*
 * Holds one staff member with id, no, name and process_auth_list. Because it is Serializable, Auth
 * and the list implementation must be serializable too, or serialization fails.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店员（收银员、导购员）
 */
public class Staff implements Serializable {
    public String id;
    public String no;
    public String name;
    public List<Auth> process_auth_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
