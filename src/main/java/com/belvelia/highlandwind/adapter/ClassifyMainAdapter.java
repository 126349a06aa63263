/*
 * Single-choice ListView adapter over a list of maps, one row per map. getView reuses the recycled
 * row or inflates item_classify_main, sets the text from the map and picks the background by
 * comparing the position with selectItem.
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

import java.util.ArrayList;
import java.util.Map;

/**
 * First-level list of SearchUI's drop-down (rows are maps with the name under "txt"). The
 * selected row is shown on white, the others on the grey background.
 */
public class ClassifyMainAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<Map<String, Object>> list;
	/**
	 * This defaults to 0, so the first row is highlighted until setSelectItem is called.
	 */
	private int selectItem;

	public ClassifyMainAdapter(Context context, ArrayList<Map<String, Object>> list)
	{
		this.context = context;
		this.list = list;
	}

	/**
	 * Only the index is stored, so rows already on screen repaint only after the adapter is
	 * notified.
	 */
	public void setSelectItem(int selectItem)
	{
		this.selectItem = selectItem;
	}

	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids follow positions and are not stable when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_main, parent, false);
		}
		TextView txt = (TextView) convertView.findViewById(R.id.txt);
		// The cast throws ClassCastException if the "txt" value is not a String, and a missing key
		// leaves the text null.
		txt.setText((String) list.get(position).get("txt"));
		// The colour is set on every bind, because a recycled row would otherwise keep the
		// background of its earlier position.
		convertView.setBackgroundColor(ContextCompat.getColor(context,
				position == selectItem ? R.color.white : R.color.act_background));
		return convertView;
	}
}
