/*
 * Binds a list of PopEntity shop records into pop_item rows of a RecyclerView. Each row gets a
 * logo loaded through Glide and its name, count, distance, category, price line and opening hours.
 * The constructor's type value picks the tap behaviour: with 1 a row tap posts a POP_SHOW message
 * carrying the row position through HandlerManager, and any other value opens ShopDetailsActivity
 * for that entity. The last row shows a "more" link that sends REFRESH, unless type is 2. The list
 * is kept by reference, so a caller that changes it must notify the adapter itself.
 */
package com.belvelia.highlandwind.adapter;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.activity.ShopDetailsActivity;
import com.belvelia.highlandwind.entity.PopEntity;
import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.MsgKey;

import java.util.ArrayList;

/**
 * 绿色食品店铺列表数据适配器
 */

public class PopRvAdapter extends RecyclerView.Adapter<PopRvAdapter.MyViewHolder> {

    private ArrayList<PopEntity> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Row mode read on every bind and tap: 1 reports taps by message, 2 hides the "more" link, and
     * any value other than 1 opens the shop details screen.
     */
    private int type;

    public PopRvAdapter(ArrayList<PopEntity> mDatas, LayoutInflater mInflater, Context mContext, int type) {
        this.mDatas = mDatas;
        this.mInflater = mInflater;
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = null;
        // Inflating against the parent with attachToRoot false resolves the row's layout params
        // without adding the view, which RecyclerView does itself.
        holder = new MyViewHolder(mInflater.inflate(R.layout.pop_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PopEntity popEntity = mDatas.get(position);
        String imgUrl = popEntity.getLogo();
        if (!TextUtils.isEmpty(imgUrl)) {
            //表示有数据
            Glide.with(mContext).load(

                    imgUrl)

                    .placeholder(R.mipmap.ic_launcher)

                    .into(holder.img);

        } else {
            // Cancels any Glide load still pending on this recycled ImageView, so a logo from the
            // row it showed before cannot land over the placeholder.
            Glide.clear(holder.img);
            holder.img.setImageResource(R.mipmap.ic_launcher);
        }
        holder.name.setText(popEntity.getSupplier_name());
        holder.numbs.setText(popEntity.getHl_num());
        // Unit suffix is appended as text, e.g. a distance of 350 shows as "350m".
        holder.distance.setText(popEntity.getDistance() + "m");
        holder.classify.setText(popEntity.getTypename());
        // Price follows a fixed prefix, e.g. 25 shows as "人获礼/人均¥25".
        holder.content.setText("人获礼/人均¥" + popEntity.getPrice());
        holder.time.setText(popEntity.getShop_hours());

        //最后一条记录为:点击更多，获得更多店铺，店铺列表界面没有该数据
        if (position == mDatas.size() - 1) {
            // Both branches set visibility on every bind, so a recycled holder cannot keep the
            // link from an earlier last row.
            holder.ckgd.setVisibility(View.VISIBLE);
        } else {
            holder.ckgd.setVisibility(View.GONE);
        }

        //类型2不显示查看更多
        if (type == 2) {
            // Must run after the last-row check, because it overrides that choice for mode 2.
            holder.ckgd.setVisibility(View.GONE);
        }

        // REFRESH is both the message key and the what value; loading more data is left to whoever
        // handles it.
        holder.ckgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看更多数据
                HandlerManager.getInstance().sendEmptyMessage(MsgKey.REFRESH, MsgKey.REFRESH);
            }
        });
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    Message msg = new Message();
                    msg.what = MsgKey.POP_SHOW;
                    // The row position from bind time is sent as the message object.
                    msg.obj = position;
                    HandlerManager.getInstance().sendMessage(MsgKey.POP_SHOW, msg);
                } else {
                    ShopDetailsActivity.startActvity(mContext,popEntity);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Count is the list size, including the last row that carries the "more" link.
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView name, distance, classify, numbs, content, time, ckgd;
        RelativeLayout mainLayout;

        public MyViewHolder(View v) {
            super(v);
            img = (ImageView) v.findViewById(R.id.img);
            name = (TextView) v.findViewById(R.id.greens_name);
            distance = (TextView) v.findViewById(R.id.distance_tv);
            classify = (TextView) v.findViewById(R.id.classify_tv);
            numbs = (TextView) v.findViewById(R.id.numbs);
            content = (TextView) v.findViewById(R.id.describe_tv);
            time = (TextView) v.findViewById(R.id.time);
            mainLayout = (RelativeLayout) v.findViewById(R.id.main_layout);
            ckgd = (TextView) v.findViewById(R.id.ckgd);
        }
    }

}
