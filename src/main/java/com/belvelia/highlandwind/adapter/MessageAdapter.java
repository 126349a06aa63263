/*
 * Binds MessageEntity rows showing name, time, content and an optional image, and opens
 * MessageWebView with the row's URL and name when a row is tapped. It keeps no state besides the
 * list, context and inflater it is given.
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
import com.belvelia.highlandwind.activity.MessageWebView;
import com.belvelia.highlandwind.entity.MessageEntity;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter
		.MyViewHolder>
{
	private Context context;
	private ArrayList<MessageEntity> mDatas;
	private LayoutInflater inflater;

	public MessageAdapter(Context context, ArrayList<MessageEntity> mDatas,
	                      LayoutInflater inflater)
	{
		this.context = context;
		this.mDatas = mDatas;
		this.inflater = inflater;
	}

	@Override
	public MessageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
	                                                      int viewType)
	{
		MessageAdapter.MyViewHolder holder = new MessageAdapter
				.MyViewHolder(inflater.inflate(R.layout.item_meaage, null));
		return holder;
	}

	@Override
	public void onBindViewHolder(MessageAdapter.MyViewHolder holder, int
			position)
	{
		// Only the last row shows the line view; every other row hides it, which also resets a
		// holder recycled from the last position.
		if (position == mDatas.size() - 1)
		{
			holder.line.setVisibility(View.VISIBLE);
		} else
		{
			holder.line.setVisibility(View.GONE);
		}

		final MessageEntity entity = mDatas.get(position);
		holder.name.setText(entity.getName());

		holder.time.setText(entity.getTime());

		holder.content.setText(entity.getContent());
		String imgUrl = entity.getImgUrl();
		// Rows without an image URL clear what the reused view already had.
		if (!TextUtils.isEmpty(imgUrl))
		{
			Glide.with(context).load(imgUrl).into(holder.img);
		} else
		{
			Glide.clear(holder.img);
			holder.img.setImageDrawable(null);
		}

		// The listener captures the entity of this bind, so a tap opens that item's URL until the
		// holder is bound again.
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				MessageWebView.startActivity(context,entity.getUrl(),entity.getName());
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
		AppCompatTextView name;
		AppCompatTextView content;
		AppCompatTextView time;
		AppCompatImageView img;
		View line;

		public MyViewHolder(View v)
		{
			super(v);
			name = (AppCompatTextView) v.findViewById(R.id.name);
			content = (AppCompatTextView) v.findViewById(R.id.content);
			time = (AppCompatTextView) v.findViewById(R.id.time);
			img = (AppCompatImageView) v.findViewById(R.id.img);
			line = v.findViewById(R.id.line);

		}
	}
}
