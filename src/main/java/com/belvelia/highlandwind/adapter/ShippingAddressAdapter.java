/*
 * Shows a user's shipping addresses as rows with name, phone, address, a default-address checkbox,
 * edit and delete links, and an add button on the last row only. Edit opens AddAddressActivity in
 * mode 2 with the entity, and add opens it in mode 1 with null. Delete and set-default post form
 * parameters to the server with OkHttpUtils. Their StringCallback replies report back through
 * HandlerManager messages UPDATA_MSG and DELET_ADDRESS. Checkbox states are kept in a
 * SparseBooleanArray keyed by row position, and that array is cleared after a delete or
 * set-default reply is acted on.
 */
package com.belvelia.highlandwind.adapter;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.activity.AddAddressActivity;
import com.belvelia.highlandwind.entity.AddressListEntity;
import com.belvelia.highlandwind.tools.DefaultData;
import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.MsgKey;
import com.belvelia.highlandwind.tools.ToastUtil;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址数据适配器
 */

public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.MyViewHolder> implements DefaultData, MsgKey {

    private LayoutInflater inflater;
    private Context context;
    /**
     * List kept by reference; deleteAddress removes entries from it directly.
     */
    private ArrayList<AddressListEntity> mDatas;


    public ShippingAddressAdapter(ArrayList<AddressListEntity> mDatas, LayoutInflater inflater, Context context) {
        this.mDatas = mDatas;
        this.inflater = inflater;
        this.context = context;
    }

    @Override
    public ShippingAddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the row's root layout_* attributes are not resolved against the
        // RecyclerView.
        ShippingAddressAdapter.MyViewHolder holder = new ShippingAddressAdapter.MyViewHolder(inflater.inflate(R.layout.item_shipping_address, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(ShippingAddressAdapter.MyViewHolder holder, int position) {
        // Runs first so the checkbox tag, listener and stored checked state belong to this
        // position before the row's data is shown.
        setChickBoxUI(holder, position);

        // Final so the click listeners below capture this row's entity.
        final AddressListEntity entity = mDatas.get(position);
        holder.name.setText(entity.getName());
        holder.address.setText(entity.getAddress());
        holder.sjh.setText(entity.getPhone());

        // Only the last row shows the add button; with a single address that one row has it.
        if (mDatas.size() - 1 == position) {
            holder.addAddress.setVisibility(View.VISIBLE);
        } else {
            holder.addAddress.setVisibility(View.GONE);
        }

        // Only the exact string "1" counts as default; any other value shows the choice_false
        // icon.
        if (entity.getIs_default().equals("1")) {
            holder.cb.setBackgroundResource(R.mipmap.choice);
        } else {
            holder.cb.setBackgroundResource(R.mipmap.choice_false);
        }

        holder.bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAddressActivity.startActivity(context, entity, 2);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the bind-time position, which deleteAddress later uses as the index to
                // remove.
                deleteAddress(entity.getUid(), entity.getId(), position);
            }
        });

        holder.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAddressActivity.startActivity(context, null, 1);
            }
        });

        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String is_default = entity.getIs_default();
                // Icon and checked state change at once, before any server reply; e.g. is_default
                // "0" sends a request with "1", while "1" sends nothing.
                holder.cb.setBackgroundResource(R.mipmap.choice);

                holder.cb.setChecked(true);
                if (!is_default.equals("1")) {
                    setDefaultAddress(entity.getId(), entity.getUid(), "1", position);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView name, sjh, address, delete, bj;
        AppCompatCheckBox cb;
        AppCompatButton addAddress;

        public MyViewHolder(View v) {
            super(v);
            name = (AppCompatTextView) v.findViewById(R.id.name);
            sjh = (AppCompatTextView) v.findViewById(R.id.sjh);
            address = (AppCompatTextView) v.findViewById(R.id.address);
            cb = (AppCompatCheckBox) v.findViewById(R.id.cb);
            delete = (AppCompatTextView) v.findViewById(R.id.delete);
            bj = (AppCompatTextView) v.findViewById(R.id.bj);
            addAddress = (AppCompatButton) v.findViewById(R.id.add_address);//添加收货地址
        }
    }


    private void deleteAddress(String uid, String id, final int position) {
        String url = "https://www.shop-server.example/api/userAddressDel";
        // Token is read again on each call, so it reflects the currently stored login.
        String apikey = UserInfoUtils.getInstance().getApiToken(context);

        OkHttpUtils.post()
                .url(url)
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("api_token", apikey)
                .addParams("uid", uid)//用户id
                .addParams("id", id)//收货地址id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(context, "连接服务器出错");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Empty replies and the literal text "null" are ignored without any toast.
                        if (!response.equals("null") && !TextUtils.isEmpty(response)) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // Any code other than "0" shows the server message and leaves the
                                // list untouched.
                                if (!object.optString("code").equals("0")) {
                                    ToastUtil.show(context, object.optString("message"));
                                    return;
                                }
                                // Removes the item at the bind-time index before the adapter is
                                // refreshed.
                                mDatas.remove(position);
                                Message msg = new Message();
                                msg.what = UPDATA_MSG;
                                HandlerManager.getInstance().sendMessage(UPDATA_MSG, msg);
                                // Positions shift after a removal, so keyed states would otherwise
                                // attach to the wrong rows.
                                mCheckStates.clear();
                                // Rebinding every row moves the add button to the new last row and
                                // updates each checkbox tag.
                                notifyDataSetChanged();
                                // After the last address is removed, DELET_ADDRESS lets the
                                // handler show the empty state.
                                if (mDatas.size() == 0) {
                                    //空界面
                                    HandlerManager.getInstance().sendEmptyMessage(DELET_ADDRESS, DELET_ADDRESS);
                                }

                                ToastUtil.show(context, object.optString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();

                                ToastUtil.show(context, "服务器异常");
                            }
                        }
                    }
                });
    }

    //记录CheckBox的选择状态
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    /**
     * Tags the checkbox with its position before attaching the listener, so the listener reads the
     * row it is bound to now. The closing setChecked call also fires the listener, which writes
     * the same state back under that position.
     */
    private void setChickBoxUI(MyViewHolder holder, int position) {
        holder.cb.setTag(position);
        // 监听器
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Position comes from the tag, not a captured variable, so it follows the holder's
                // latest bind.
                int pos = (int) buttonView.getTag();
                if (isChecked) {
                    mCheckStates.put(pos, true);
                } else {
                    // Unchecked rows are deleted rather than stored as false; the default of get
                    // covers them.
                    mCheckStates.delete(pos);
                }
            }
        });

        // Restores the saved state, defaulting to unchecked for positions never checked.
        holder.cb.setChecked(mCheckStates.get(position, false));
    }


    private void setDefaultAddress(String id, String uid, String is_default, int position) {
        String url = "https://www.shop-server.example/api/userAddressSetDefault";
        String apikey = UserInfoUtils.getInstance().getApiToken(context);

        OkHttpUtils.post()
                .url(url)
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("api_token", apikey)
                .addParams("is_default", is_default)
                .addParams("id", id)//收货地址id
                .addParams("uid", uid)//用户id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(context, "连接服务器出错");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Any reply that parses as JSON triggers UPDATA_MSG and a toast whatever
                        // its code; mDatas is not changed here, so the refreshed list depends on
                        // that message's handler.
                        if (!response.equals("null") && !TextUtils.isEmpty(response)) {
                            try {
                                JSONObject object = new JSONObject(response);

                                HandlerManager.getInstance().sendEmptyMessage(UPDATA_MSG, UPDATA_MSG);
                                mCheckStates.clear();
                                ToastUtil.show(context, object.optString("message"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON only shows a generic server-error
                                // toast.
                                ToastUtil.show(context, "服务器异常");
                            }
                        }
                    }
                });
    }


}
