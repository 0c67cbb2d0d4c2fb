/*
 * Stores a dining table as an ORMLite row and presents it to filter lists through FiltSubItem,
 * with name as the description and the locally generated id as the id.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 餐桌
 */
@DatabaseTable
public class Table implements Serializable, FiltSubItem {

	// 可用
	public static final String STATUS_EMPTY = "空闲";
	// 不可用
	public static final String STATUS_OCCUPY = "占用";
	@DatabaseField
	public float                price;// 最低消费
	@DatabaseField
	public int                  people                    = 1;
	/** 是否使用服务器id,开关台用,本地pos不用服务器id */
	@DatabaseField(generatedId = true, id = true)
	public int					id;
	@DatabaseField
	public String               name                      = "";
	/** 表示是哪个分类的 */
	public int group_id;
	@DatabaseField
	public String               order_url;
	@DatabaseField
	public int                  order_index;
	/**
	 * Selection state for the filter UI; not persisted.
	 */
	public boolean selected;

	@Override
	public String getDecs() {
		return this.name;
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

	@Override
	public void setSelected(boolean check) {
		this.selected = check;
	}

}
