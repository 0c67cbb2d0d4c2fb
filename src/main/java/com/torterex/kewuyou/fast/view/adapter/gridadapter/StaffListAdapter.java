/*
 * BaseAdapter that shows Staff names in item_grid_staff cells and selects the one at
 * selectPosition. Rows come straight from the stored list each time the adapter is queried.
 */
package com.torterex.kewuyou.fast.view.adapter.gridadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Staff;

import java.util.List;

public class StaffListAdapter extends BaseAdapter {

	private static final String TAG = StaffListAdapter.class.getName();

	private Context context;
	private LayoutInflater inflater;

	private List<Staff> data;

	public StaffListAdapter(Context context, List<Staff> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = list;
	}

	/**
	 * Highlighted index, public so the owner can change it. The default -1 selects nothing.
	 */
	public int selectPosition = -1;

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Position is returned as the id.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Staff staff = data.get(position);

		View view;
		// A fresh cell is inflated only without a recycled one. The text and selected flag are
		// reset below for both cases.
		if (null == convertView) {
			view = inflater.inflate(R.layout.item_grid_staff, parent, false);
		} else {
			view = convertView;
		}

		TextView textView = (TextView) view.findViewById(R.id.tv_content);
		textView.setText(staff.name);
		view.findViewById(R.id.tv_content).setSelected(position == selectPosition ? true : false);
		return view;
	}


}
