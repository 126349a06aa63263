/*
 * Binds MyGoodGiftEntity orders, each row holding a nested MyGoodGiftZListAdapter list of its
 * goods. type chooses the row variant: 0 shows the courier text and tracking number with the fz
 * copy button, 1 shows the address instead, and the same type is passed to the nested list. fz
 * puts the tracking text on the clipboard, and qr posts the row's order entity through
 * HandlerManager as MsgKey.GIFT_SH unless its status is "3".
 */
package com.belvelia.highlandwind.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.customview.MyRecycleView;
import com.belvelia.highlandwind.entity.MyGoodGiftEntity;
import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.MsgKey;

import java.util.ArrayList;

public class MyGoodGiftAdapter extends RecyclerView.Adapter<MyGoodGiftAdapter
		.MyViewHolder>
{
	private ArrayList<MyGoodGiftEntity> mDatas;
	private Context context;
	private LayoutInflater inflater;
	private int type;

	public MyGoodGiftAdapter(ArrayList<MyGoodGiftEntity> mDatas, Context
			context,
	                         LayoutInflater inflater, int type)
	{
		this.mDatas = mDatas;
		this.context = context;
		this.inflater = inflater;
		this.type = type;
	}

	@Override
	public MyGoodGiftAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
	                                                         int viewType)
	{
		MyGoodGiftAdapter.MyViewHolder holder = new MyGoodGiftAdapter
				.MyViewHolder
				(inflater.inflate(R.layout.item_my_good_gift, null));
		return holder;

	}

	@Override
	public void onBindViewHolder(final MyGoodGiftAdapter.MyViewHolder holder, final
	int
			position)
	{
		MyGoodGiftEntity entity = mDatas.get(position);
		holder.name.setText(entity.getSupplier_name());
		holder.money.setText(entity.getTotal_money());

		// type values other than 0 and 1 change none of kd, kddh or fz.
		switch (type)
		{
			case 0:
				// getKuaidi() must be non-null, as equals is called on it; when it equals this
				// literal it is shown alone with kddh blanked and fz hidden, and any other value
				// gets a colon appended while kddh shows getLogistics().
				if (entity.getKuaidi().equals("暂无物流信息"))
				{
					holder.kd.setText(entity.getKuaidi());
					holder.kddh.setText("");
					holder.fz.setVisibility(View.GONE);
				}else{
					holder.kd.setText(entity.getKuaidi() + "：");
					holder.kddh.setText(entity.getLogistics());
					holder.fz.setVisibility(View.VISIBLE);
				}

				break;
			case 1:
				holder.kd.setText(entity.getAddress());
				holder.fz.setVisibility(View.GONE);
				break;
		}

		// Copies the text kddh shows at tap time, not a value read from the entity, then confirms
		// with a short toast.
		holder.fz.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//获得剪贴版管理器
				ClipboardManager mClipboardManager = (ClipboardManager)
						context.getSystemService(Context.CLIPBOARD_SERVICE);
				// 创建普通字符型ClipData
				ClipData mClipData = ClipData.newPlainText("Simple test",
						holder.kddh.getText().toString());

				// 将ClipData内容放到系统剪贴板里。
				mClipboardManager.setPrimaryClip(mClipData);

				Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT).show();

			}
		});

		// A new layout manager and nested adapter are built on every bind, so the inner list
		// always shows the goods of the order bound to this row.
		LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager
				.VERTICAL, false);

		holder.all_numbs.setText("共" + entity.getTotal_num() + "件商品 合计积分" +
				"：");

		holder.rv.setLayoutManager(llm);

		MyGoodGiftZListAdapter adapter = new MyGoodGiftZListAdapter(context,
				mDatas.get(position).getMyGoodGiftListEntities(), inflater,
				type);

		holder.rv.setAdapter(adapter);

		holder.qr.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Message msg = new Message();
				msg.what = MsgKey.GIFT_SH;
				// mDatas.get(position) runs at tap time with the position captured at bind.
				msg.obj = mDatas.get(position);
				HandlerManager.getInstance().sendMessage(MsgKey.GIFT_SH,msg);
			}
		});

		// getOrder_status() must be non-null; setClickable runs after setOnClickListener, which
		// itself makes the view clickable, so this order lets a status "3" row ignore taps while
		// other statuses re-enable a holder recycled from such a row.
		if (entity.getOrder_status().equals("3")){
			holder.qr.setText("已收货");
			holder.qr.setTextColor(context.getResources().getColor(R.color.gray));
			holder.qr.setClickable(false);
		}else{
			holder.qr.setText("确认收货");
			holder.qr.setTextColor(context.getResources().getColor(R.color.top_bg));
			holder.qr.setClickable(true);
		}

	}

	@Override
	public int getItemCount()
	{
		return mDatas.size();
	}

	public class MyViewHolder extends RecyclerView.ViewHolder
	{
		AppCompatTextView name;
		AppCompatTextView qr;
		AppCompatTextView money;
		MyRecycleView rv;
		AppCompatTextView all_numbs;


		AppCompatTextView kd;
		AppCompatTextView kddh;

		AppCompatTextView fz;

		public MyViewHolder(View v)
		{
			super(v);
			name = (AppCompatTextView) v.findViewById(R.id.name);
			qr = (AppCompatTextView) v.findViewById(R.id.qr);
			money = (AppCompatTextView) v.findViewById(R.id.money);
			rv = (MyRecycleView) v.findViewById(R.id.rv);
			all_numbs = (AppCompatTextView) v.findViewById(R.id.all_numbs);

			kd = (AppCompatTextView) v.findViewById(R.id.kd);
			kddh = (AppCompatTextView) v.findViewById(R.id.kddh);

			fz = (AppCompatTextView) v.findViewById(R.id.fz);


		}
	}
}
