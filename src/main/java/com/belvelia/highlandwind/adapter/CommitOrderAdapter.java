/*
 * RecyclerView adapter with one row per GetGiftEntity in the given list. onCreateViewHolder
 * inflates item_commit_order, MyViewHolder looks up the image and the three text views once, and
 * onBindViewHolder fills in the name, the jf value and the chosen count, then starts a Glide load
 * of the entity's image URL into the row's image view.
 */
package com.belvelia.highlandwind.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.entity.GetGiftEntity;

import java.util.ArrayList;

/**
 * 提交订单：选中的好礼列表
 */
public class CommitOrderAdapter extends RecyclerView.Adapter<CommitOrderAdapter
		.MyViewHolder>
{
	/**
	 * The list is held by reference and read live by getItemCount and onBindViewHolder, so edits
	 * to it need an adapter notification.
	 */
	private ArrayList<GetGiftEntity> mDatas;
	private Context context;
	private LayoutInflater inflater;

	public CommitOrderAdapter(ArrayList<GetGiftEntity> mDatas, Context context,
	                          LayoutInflater inflater)
	{
		this.mDatas = mDatas;
		this.context = context;
		this.inflater = inflater;
	}

	@Override
	public CommitOrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
	                                                          int viewType)
	{
		// Passing parent with attachToRoot set to false keeps the row's XML layout params and
		// leaves attaching the row to RecyclerView.
		return new CommitOrderAdapter.MyViewHolder(inflater.inflate(R.layout
				.item_commit_order, parent, false));
	}

	@Override
	public void onBindViewHolder(CommitOrderAdapter.MyViewHolder holder, int
			position)
	{
		GetGiftEntity entity = mDatas.get(position);
		holder.name.setText(entity.getName());
		holder.jf.setText(entity.getJf());
		// For example a chosen count of 3 shows as "x3".
		holder.numbs.setText("x" + entity.getChioceNum());
		// Glide ties the request to the lifecycle of context and replaces any earlier load still
		// pending on this recycled image view.
		Glide.with(context).load(entity.getImageUrl()).into(holder.img);
	}

	@Override
	public int getItemCount()
	{
		return mDatas.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		AppCompatImageView img;
		AppCompatTextView name;
		AppCompatTextView jf;
		AppCompatTextView numbs;

		public MyViewHolder(View v)
		{
			super(v);
			img = (AppCompatImageView) v.findViewById(R.id.img);
			name = (AppCompatTextView) v.findViewById(R.id.name);
			jf = (AppCompatTextView) v.findViewById(R.id.jf);
			numbs = (AppCompatTextView) v.findViewById(R.id.numbs);
		}
	}
}
