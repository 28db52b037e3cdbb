/*
 * Binds a list of theme Items to a grid by inflating the layout resource given at construction and
 * filling its item_text and item_image views from each Item's title and bitmap. Each inflated cell
 * keeps a ViewHolder in its tag, so when the grid hands a cell back for reuse its two child views
 * are not looked up again.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each theme Item's thumbnail and caption in the given layout.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {
	private int resource;

	public class ViewHolder {
		private TextView txtTitle;
		private ImageView imgItem;
	}

	public CustomGridViewAdapter(Context context, int resorce, ArrayList<Item> data) {
		super(context, resorce, data);
		resource = resorce;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		// A null convertView means there is no cell to reuse, so a new one is inflated, but it is
		// not attached to parent because the grid adds it itself.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) view.findViewById(R.id.item_text);
			holder.imgItem = (ImageView) view.findViewById(R.id.item_image);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		Item item = getItem(position);
		holder.txtTitle.setText(item.getTitle());
		holder.imgItem.setImageBitmap(item.getImage());
		return view;
	}
}
