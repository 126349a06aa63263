/*
 * Binds the goods of one order: name, quantity after "x ", price and yunfei lines, and an optional
 * thumbnail. type is fixed per adapter and matches the parent row: 0 shows the yunfei line and 1
 * hides it, while other values leave its visibility as the recycled view had it.
 */
package com.belvelia.highlandwind.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.entity.MyGoodGiftListEntity;

import java.util.ArrayList;

public class MyGoodGiftZListAdapter extends RecyclerView.Adapter<MyGoodGiftZListAdapter.MyViewHolder>
{
	private Context context;
	private ArrayList<MyGoodGiftListEntity> mDatas;
	private LayoutInflater inflater;
	private int type;

	public MyGoodGiftZListAdapter(Context context, ArrayList<MyGoodGiftListEntity> mDatas,
	                              LayoutInflater inflater,int type)
	{
		this.context = context;
		this.mDatas = mDatas;
		this.inflater = inflater;
		this.type = type;
	}

	@Override
	public MyGoodGiftZListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		MyGoodGiftZListAdapter.MyViewHolder holder = new MyGoodGiftZListAdapter.MyViewHolder(inflater.inflate(R.layout
				.item_my_good_gift_zlist,
				null));
		return holder;
	}

	@Override
	public void onBindViewHolder(MyGoodGiftZListAdapter.MyViewHolder holder, int position)
	{
		MyGoodGiftListEntity entity = mDatas.get(position);
		holder.name_shop.setText(entity.getGoods_name());
		holder.numbs.setText("x " + entity.getNum());
		holder.sxjf.setText("商品：" + entity.getGoods_price());
		holder.yf.setText("运费：" + entity.getYunfei());

		// Visibility is set on each bind because holders are recycled, so the yunfei line must be
		// set again for every row.
		switch (type){
			case 0:
				holder.yf.setVisibility(View.VISIBLE);
				break;
			case 1:
				holder.yf.setVisibility(View.GONE);
				break;
		}


		String thumb = entity.getThumb();
		// Thumbs that are null or digits only are not loaded, and img is left empty.
		Glide.clear(holder.img);
		holder.img.setImageDrawable(null);
		if (thumb != null)
		{
			if (!TextUtils.isDigitsOnly(thumb))
			{
				Glide.with(context).load(thumb).into(holder.img);
			}

		}

	}

	@Override
	public int getItemCount()
	{
		return mDatas.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		AppCompatImageView img;
		AppCompatTextView name_shop;
		AppCompatTextView sxjf;
		AppCompatTextView numbs;

		AppCompatTextView yf;

		public MyViewHolder(View v)
		{
			super(v);
			img = (AppCompatImageView) v.findViewById(R.id.img);
			name_shop = (AppCompatTextView) v.findViewById(R.id.name_shop);
			sxjf = (AppCompatTextView) v.findViewById(R.id.sxjf);
			numbs = (AppCompatTextView) v.findViewById(R.id.numbs);
			yf = (AppCompatTextView) v.findViewById(R.id.yf);

		}
	}
}
