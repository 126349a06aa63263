/*
 * RecyclerView adapter with one row per InviteFriendEntity, showing nickname, phone, creation time
 * and an avatar image. Rows are inflated from item_invite_friend against the parent. MyViewHolder
 * looks up the views once, and onBindViewHolder fills them by position and loads the avatar
 * through Glide with GlideCircleTransform when a URL is present.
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
import com.belvelia.highlandwind.entity.InviteFriendEntity;
import com.belvelia.highlandwind.tools.GlideCircleTransform;

import java.util.ArrayList;

/**
 * 受邀好友列表适配器
 */
public class InviteFriendAdpater extends RecyclerView.Adapter<InviteFriendAdpater.MyViewHolder> {

    /**
     * The list is held by reference, and getItemCount reads its size on every call.
     */
    private ArrayList<InviteFriendEntity> mDatas;
    private LayoutInflater inflater;
    private Context context;

    public InviteFriendAdpater(ArrayList<InviteFriendEntity> mDatas, LayoutInflater inflater, Context context) {
        this.mDatas = mDatas;
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false the XML layout params are kept and RecyclerView does the
        // attaching itself.
        return new MyViewHolder(inflater.inflate(R.layout.item_invite_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InviteFriendEntity entity = mDatas.get(position);
        holder.name.setText(entity.getNickname());
        holder.phone.setText(entity.getPhone());
        holder.time.setText(entity.getCreated_at());
        // TextUtils.isEmpty counts both null and "" as empty, so such entities start no Glide
        // request.
        if (!TextUtils.isEmpty(entity.getAvatar())) {
            // A GlideCircleTransform built with the context is applied to the loaded image before
            // it is set into the view.
            Glide.with(context).load(entity.getAvatar()).transform(new GlideCircleTransform(context)).into(holder.img);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView img;
        AppCompatTextView name, phone, time;

        public MyViewHolder(View v) {
            super(v);
            img = (AppCompatImageView) v.findViewById(R.id.img);
            name = (AppCompatTextView) v.findViewById(R.id.name);
            phone = (AppCompatTextView) v.findViewById(R.id.phone);
            time = (AppCompatTextView) v.findViewById(R.id.time);
        }
    }
}
