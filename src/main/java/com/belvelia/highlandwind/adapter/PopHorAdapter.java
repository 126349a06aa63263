/*
 * Binds PopDetailsEntity items to rows showing a name and an image that Glide loads from the
 * item's URL. The adapter keeps the list, inflater and context it is given and holds no other
 * state.
 */
package com.belvelia.highlandwind.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.entity.PopDetailsEntity;

import java.util.ArrayList;

public class PopHorAdapter extends RecyclerView.Adapter<PopHorAdapter
		.MyViewHolder>
{

	private ArrayList<PopDetailsEntity> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;

	public PopHorAdapter(ArrayList<PopDetailsEntity> mDatas, LayoutInflater
			mInflater, Context mContext)
	{
		this.mDatas = mDatas;
		this.mInflater = mInflater;
		this.mContext = mContext;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Inflating against parent with attachToRoot false applies the parent's layout params and
		// leaves attaching to the RecyclerView.
		PopHorAdapter.MyViewHolder holder = new PopHorAdapter.MyViewHolder
				(mInflater.inflate(R.layout.item_pop_hor, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(PopHorAdapter.MyViewHolder holder, final int
			position)
	{
		// Name and image URL are read fresh from mDatas at the bound position, so each bind shows
		// the list's current item.
		String name = mDatas.get(position).getName();
		holder.name.setText(name);
		String imgUrl = mDatas.get(position).getImgUrl();
		Glide.with(mContext).load(imgUrl).into(holder
				.img);

		holder.mainLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{

			}
		});
	}

	@Override
	public int getItemCount()
	{
		return mDatas.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		TextView name;
		AppCompatImageView img;
		LinearLayout mainLayout;

		public MyViewHolder(View v)
		{
			super(v);
			name = (TextView) v.findViewById(R.id.name);
			img = (AppCompatImageView) v.findViewById(R.id.img);
			mainLayout = (LinearLayout) v.findViewById(R.id.main_layout);
		}
	}
}
