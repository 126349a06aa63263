/*
 * RecyclerView adapter with one row per AllPayEntity in the list it is given, read by position on
 * each bind. onCreateViewHolder inflates item_all_pay, MyViewHolder looks up the four text views
 * once, and onBindViewHolder copies the entity's strings into them.
 */
package com.belvelia.highlandwind.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.entity.AllPayEntity;

import java.util.ArrayList;

/**
 * Paid bills: shop, time, amount paid and credits earned.
 */
public class AllPayAdapter extends RecyclerView.Adapter<AllPayAdapter.MyViewHolder>
{
	/**
	 * The list is held by reference and getItemCount reads its size live, so a caller that changes
	 * it must notify the adapter.
	 */
	private ArrayList<AllPayEntity> mDatas;
	private LayoutInflater inflater;

	public AllPayAdapter(ArrayList<AllPayEntity> mDatas, Context context,
	                     LayoutInflater inflater)
	{
		this.mDatas = mDatas;
		this.inflater = inflater;
	}

	@Override
	public AllPayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// With a null parent the inflater does not apply the layout params of the row's root from
		// the XML.
		return new AllPayAdapter.MyViewHolder(inflater.inflate(R.layout.item_all_pay, null));
	}

	@Override
	public void onBindViewHolder(AllPayAdapter.MyViewHolder holder, int position)
	{
		AllPayEntity entity = mDatas.get(position);
		holder.name.setText(entity.getSupplier_name());
		holder.time.setText(entity.getCreated_at());
		// For example a money value of "12.50" shows as "¥ 12.50", and credits of "5" on the next
		// line show as "+5".
		holder.money.setText("¥ " + entity.getMoney());
		holder.jf.setText("+" + entity.getCredits());
	}

	@Override
	public int getItemCount()
	{
		return mDatas.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		AppCompatTextView name;
		AppCompatTextView time;
		AppCompatTextView money;
		AppCompatTextView jf;

		public MyViewHolder(View v)
		{
			super(v);
			name = (AppCompatTextView) v.findViewById(R.id.name);
			time = (AppCompatTextView) v.findViewById(R.id.time);
			money = (AppCompatTextView) v.findViewById(R.id.money);
			jf = (AppCompatTextView) v.findViewById(R.id.jf);
		}
	}
}
