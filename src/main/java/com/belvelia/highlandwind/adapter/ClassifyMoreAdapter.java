/*
 * ListView adapter over a String array, one row per element, with at most one selected position.
 * getView reuses the recycled row or inflates item_classify_more, sets the element's text and
 * colours that text by comparing the position with selectItem.
 */
package com.belvelia.highlandwind.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvelia.highlandwind.R;

/**
 * Second-level list of SearchUI's drop-down. The selected row's text is red, the others black.
 */
public class ClassifyMoreAdapter extends BaseAdapter
{
	private Context context;
	private String[] text_list;
	/**
	 * This starts at -1, which matches no position, so no row is marked until setSelectItem is
	 * called.
	 */
	private int selectItem = -1;

	public ClassifyMoreAdapter(Context context, String[] text_list)
	{
		this.context = context;
		this.text_list = text_list;
	}

	/**
	 * Only the index is stored, so rows already shown recolour after the adapter is notified.
	 */
	public void setSelectItem(int selectItem)
	{
		this.selectItem = selectItem;
	}

	@Override
	public int getCount()
	{
		return text_list.length;
	}

	@Override
	public Object getItem(int position)
	{
		return text_list[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_more, parent, false);
		}
		TextView txt = (TextView) convertView.findViewById(R.id.txt);
		txt.setText(text_list[position]);
		// The colour is reset on every bind so that a recycled row does not stay red at another
		// position.
		txt.setTextColor(ContextCompat.getColor(context,
				position == selectItem ? R.color.red : R.color.black));
		return convertView;
	}
}
