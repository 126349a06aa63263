/*
 * RecyclerView adapter with one row per IntegralEntity from the given list. onCreateViewHolder
 * inflates item_integral, MyViewHolder looks up three text views once, and onBindViewHolder copies
 * the entity's name, time and jf into them for each position.
 */
package com.belvelia.highlandwind.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.entity.IntegralEntity;

import java.util.ArrayList;

/**
 * Credits log (IntegralActivity) and balance log (BalanceDetailsActivity): note, time, amount.
 */
public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.MyViewHolder>
{
	/**
	 * The list is held by reference, so a caller's changes show on the next bind but need an
	 * adapter notification to refresh rows already shown.
	 */
	private ArrayList<IntegralEntity> mDatas;
	private LayoutInflater inflater;

	public IntegralAdapter(ArrayList<IntegralEntity> mDatas, Context context,
	                       LayoutInflater inflater)
	{
		this.mDatas = mDatas;
		this.inflater = inflater;
	}

	@Override
	public IntegralAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Because the parent is null, the row's root does not get the layout params written in the
		// XML.
		return new IntegralAdapter.MyViewHolder(inflater.inflate(R.layout.item_integral, null));
	}

	@Override
	public void onBindViewHolder(IntegralAdapter.MyViewHolder holder, int position)
	{
		// RecyclerView passes only positions below getItemCount, which is the list's current size.
		IntegralEntity entity = mDatas.get(position);
		holder.name.setText(entity.getName());
		holder.time.setText(entity.getTime());
		holder.jf.setText(entity.getJf());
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
		AppCompatTextView jf;

		public MyViewHolder(View v)
		{
			super(v);
			name = (AppCompatTextView) v.findViewById(R.id.name);
			time = (AppCompatTextView) v.findViewById(R.id.time);
			jf = (AppCompatTextView) v.findViewById(R.id.jf);
		}
	}
}
