/*
 * BaseAdapter that fills item_grid_normal cells with Supplier names and marks the cell at
 * selectPosition as selected. Size and rows are read from the list passed to the constructor on
 * each call.
 */
package com.torterex.kewuyou.fast.view.adapter.gridadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.model.bean.Supplier;

import java.util.List;

public class SupplierListAdapter extends BaseAdapter {

	private static final String TAG = SupplierListAdapter.class.getName();

	private Context context;
	private LayoutInflater inflater;

	private List<Supplier> data;

	public SupplierListAdapter(Context context, List<Supplier> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = list;
	}

	/**
	 * Currently chosen position, changed from outside. Any value outside 0 to getCount() - 1, such
	 * as the default -1, highlights no cell.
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
		// The id is just the position.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Supplier supplier = data.get(position);

		View view;
		// A cell is inflated only when there is nothing to recycle. The name and selection below
		// are set on every call, so a reused cell does not show the previous supplier.
		if (null == convertView) {
			view = inflater.inflate(R.layout.item_grid_normal, parent, false);
		} else {
			view = convertView;
		}

		TextView textView = view.findViewById(R.id.tv_content_grid_pick);
		textView.setText(supplier.name);
		view.findViewById(R.id.tv_content_grid_pick).setSelected(position == selectPosition ? true : false);
		return view;
	}


}
