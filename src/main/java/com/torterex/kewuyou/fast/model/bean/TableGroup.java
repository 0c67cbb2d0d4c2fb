/*
 * Stores a table group as an ORMLite row and presents it to filters through FiltCate. The tables
 * lists and the checked flag carry no @DatabaseField and are not stored.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * 餐桌分组
 */
@DatabaseTable
public class TableGroup implements FiltCate {

	@DatabaseField(generatedId = true)
	public int                  myId;
	@DatabaseField
	public String               id;
	@DatabaseField
	public String               name;
	@DatabaseField
	public String               table_id = "";
	public ArrayList<Table>		tables   = new ArrayList<>();
	public ArrayList<FiltSubItem> tablesForFilt = new ArrayList<>();

	public boolean checked;

	@Override
	public String getDecs() {
		return this.name;
	}

	/**
	 * Returns table_id, not id or the generated myId, and gives an empty string when it is unset.
	 */
	@Override
	public String getId() {
		return this.table_id;
	}


	@Override
	public boolean isSelected() {
		return checked;
	}

	@Override
	public void setSelected(boolean selected) {
		checked = selected;
	}
}
