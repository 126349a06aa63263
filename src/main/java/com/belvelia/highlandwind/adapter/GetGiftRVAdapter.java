/*
 * Binds a list of GetGiftEntity rows, each with a count that add and jian change and a check box
 * that marks the row as chosen. Per-row state lives in mCheckStates and mNumbsMap keyed by adapter
 * position, chosen rows are put into the caller's mMap, and allNumbs keeps this adapter's running
 * total. After every change to that total, sendMessage stores it under the key picked by lqType,
 * adds the stored totals for both keys and posts the sum through HandlerManager as
 * MsgKey.GET_GIFT.
 */
package com.belvelia.highlandwind.adapter;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.entity.GetGiftEntity;
import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.MsgKey;
import com.belvelia.highlandwind.tools.UserShopUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GetGiftRVAdapter extends RecyclerView.Adapter<GetGiftRVAdapter
        .MyViewHolder>
{
    /**
     * 集合数据
     */
    private ArrayList<GetGiftEntity> mDatas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * 记录checkbox的开关状态
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    /**
     * 记录数量
     */
    private Map<Integer, Integer> mNumbsMap = new HashMap<>();

    /**
     * 选中时，添加的总数量
     */
    private int allNumbs = 0;

    /**
     * 选中时，选中的数据集合
     */
    private ArrayList<GetGiftEntity> mChioceDatas = new ArrayList<>();

    /**
     * Picks the stored key sendMessage writes: "0" uses user_shop_one and "1" uses user_shop_two;
     * any other value writes neither but still posts the sum. It must not be null, since a switch
     * on a null String throws.
     */
    private String lqType;


    /**
     * 选中时，选中的数据集合  供外界判断
     */
    private Map<Integer, GetGiftEntity> mMap;

    /**
     * mMap is the caller's map held by reference, so the caller sees entries the click handlers
     * add and remove.
     */
    public GetGiftRVAdapter(ArrayList<GetGiftEntity> mDatas, Context context,
                            LayoutInflater inflater, Map<Integer, GetGiftEntity> mMap,
                            String lqType)
    {
        this.mDatas = mDatas;
        this.context = context;
        this.inflater = inflater;
        this.lqType = lqType;
        this.mMap = mMap;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating against parent with attachToRoot false applies the parent's layout params and
        // leaves attaching to the RecyclerView.
        GetGiftRVAdapter.MyViewHolder holder = new GetGiftRVAdapter
                .MyViewHolder
                (inflater.inflate(R.layout.item_get_gift, parent,
                        false));

        return holder;
    }


    @Override
    public void onBindViewHolder(final GetGiftRVAdapter.MyViewHolder holder,
                                 final int position)
    {

        // Drops any checked-change listener left on a recycled holder, so the setChecked call in
        // setChickBoxUI cannot trigger it.
        holder.rb.setOnCheckedChangeListener(null);

        setChickBoxUI(holder, position);

        /**
         * 数量
         */
        if (mNumbsMap.get(position) != null)
        {
            // Positions never touched have no entry and show 0, and so does a row whose count was
            // reset to 0.
            holder.nubs.setText("" + String.valueOf(mNumbsMap.get(position)));
        } else
        {
            holder.nubs.setText("0");
        }

        // The add and jian listeners capture this entity and write the new count into it through
        // setChioceNum.
        final GetGiftEntity entity = mDatas.get(position);
        holder.name.setText(entity.getName());
        holder.jf.setText(entity.getJf());
        Glide.with(context).load(entity.getImageUrl()).into(holder
                .img);
        //运费处理

        holder.yf_tv.setText(entity.getYunfei());

        /**
         * 添加
         */
        holder.add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                //得到tag
                holder.rb.setTag(position);
                holder.nubs.setTag(position);
                //把数量加一，并把该checkbox设置为选中
                //记录  点击位置  点击的数量

                String countText = holder.nubs.getText().toString();
                // The count is parsed back from the nubs text, so that text must stay a plain
                // integer; for example "2" becomes 3, which is shown and stored in mNumbsMap.
                int count = Integer.parseInt(countText);
                holder.nubs.setText(count + 1 + "");
                mNumbsMap.put(position, count + 1);
                holder.rb.setChecked(true);
                mCheckStates.put(position, true);

                holder.rb.setBackgroundResource(R.mipmap.choice_shop);
                // allNumbs grows by one per press whatever the row, so two presses on one row and
                // one on another give 3.
                allNumbs = allNumbs + 1;
                //发送总数量  更新
                sendMessage();
                //集合处理
                entity.setChioceNum(holder.nubs.getText().toString());
                // setChioceNum runs after nubs is updated, so the entity carries the new count;
                // mMap keeps one entry per position, replaced on each press.
                mChioceDatas.add(entity);
                mMap.put(position, entity);
            }
        });
        /**
         * 减去
         */
        holder.jian.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //得到tag
                holder.rb.setTag(position);
                holder.nubs.setTag(position);

                String countText = holder.nubs.getText().toString();
                int count = Integer.parseInt(countText);

                // Only a positive count is lowered, so this button never takes the count or
                // allNumbs below zero.
                if (count != 0)
                {
                    holder.nubs.setText(count - 1 + "");
                    mNumbsMap.put(position, count - 1);
                    allNumbs = allNumbs - 1;
                    //发送总数量  更新
                    sendMessage();
                    //集合处理
                    entity.setChioceNum(holder.nubs.getText().toString());
                    mMap.put(position, entity);

                    // Reaching zero unselects the row: the box is cleared and the entity leaves
                    // mMap, undoing the put just above; for example a count of 1 becomes 0,
                    // allNumbs drops by one and the row leaves mMap.
                    if (count - 1 == 0)
                    {
                        holder.rb.setBackgroundResource(R.mipmap.choice_false);
                        holder.rb.setChecked(false);
                        mCheckStates.delete(position);
                        mMap.remove(position);
                    }
                } else if (count == 0){

                    //当数量为0时，应该把选项清掉
                    //CheckBox 变false - 数量设为0
                    //记录  点击位置  点击的数量
                    mCheckStates.delete(position);
                    // At zero only the stored state is cleared; allNumbs is unchanged, so no
                    // message is sent.
                    mNumbsMap.put(position,0);
                    mMap.remove(position);

                }


            }
        });


        // Image listeners are attached only if a listener was set before this bind; rows bound
        // earlier get them once rebound.
        if (mOnItemClickLitener != null)
        {
            //条目点击
            holder.img.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read at click time with getLayoutPosition rather than taken
                    // from the bind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.img, pos);
                }
            });
            //长按事件
            holder.img.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.img, pos);
                    // Returning false leaves the long press unconsumed, so the image's ordinary
                    // click can still fire on release.
                    return false;
                }
            });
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
        AppCompatTextView name;
        AppCompatTextView jf;
        AppCompatCheckBox rb;
        AppCompatTextView nubs;
        AppCompatImageView add;
        AppCompatImageView jian;

        AppCompatTextView yf_tv;

        public MyViewHolder(View v)
        {
            super(v);
            img = (AppCompatImageView) v.findViewById(R.id.img);
            name = (AppCompatTextView) v.findViewById(R.id.name);
            jf = (AppCompatTextView) v.findViewById(R.id.jf);
            rb = (AppCompatCheckBox) v.findViewById(R.id.rb);
            nubs = (AppCompatTextView) v.findViewById(R.id.numbs);
            add = (AppCompatImageView) v.findViewById(R.id.add);
            jian = (AppCompatImageView) v.findViewById(R.id.jian);

            yf_tv = (AppCompatTextView) v.findViewById(R.id.yf_tv);

        }
    }

    /**
     * Null until setOnItemClickLitener is called; onBindViewHolder checks it before attaching
     * image listeners.
     */
    private GetGiftRVAdapter.OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    //回调，区分点击事件
    public void setOnItemClickLitener(GetGiftRVAdapter.OnItemClickLitener
                                              onItemClickLitener)
    {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * 下列为，选项样式更新处理
     */

    private void setChickBoxUI(final GetGiftRVAdapter.MyViewHolder holder,
                               final int position)
    {
        // SparseBooleanArray.get returns false for positions with no entry, so rows never chosen
        // start unchecked.
        boolean checked = mCheckStates.get(position);
        holder.rb.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                //点击事件
                boolean checked = mCheckStates.get(position);
                if (checked)
                {
                    // Unchecking gives back the row's whole count: the nubs text is subtracted
                    // from allNumbs before nubs is reset to "0", so that order must stay; for
                    // example a row at 4 with allNumbs 6 leaves 2.
                    mCheckStates.delete(position);
                    holder.rb.setBackgroundResource(R.mipmap.choice_false);
                    //当取消时，同时清空之前的是数量
                    mNumbsMap.put(position, 0);
                    //点击时，应该把 该条目的数量，减去总加数中，发送更改总数据
                    allNumbs = allNumbs - Integer.parseInt(holder.nubs.getText()
                            .toString());
                    sendMessage();
                    holder.nubs.setText("0");

                    //点击时，删除集合中- 的数据
                    mMap.remove(position);

                } else
                {
                    // Checking by hand only marks the row; the count, allNumbs and mMap stay as
                    // they are until add is pressed.
                    mCheckStates.put(position, true);
                    holder.rb.setBackgroundResource(R.mipmap.choice_shop);

                }
            }
        });
        holder.rb.setTag(position);
        if (checked)
        {
            holder.rb.setBackgroundResource(R.mipmap.choice_shop);
        } else
        {
            holder.rb.setBackgroundResource(R.mipmap.choice_false);
        }
        // The checked state follows mCheckStates on every bind, because the holder may be recycled
        // from another position.
        holder.rb.setChecked(mCheckStates.get(position, false));
    }

    /**
     * 使用hander 通讯
     */
    private void sendMessage()
    {
        // For example, lqType "0" with allNumbs 3 and a stored user_shop_two of 2 posts a sum of
        // 5.
        switch (lqType)
        {
            case "0":
                UserShopUtils.getInstance().setData(context, "user_shop_one",
                        allNumbs);
                break;
            case "1":
                UserShopUtils.getInstance().setData(context, "user_shop_two",
                        allNumbs);
                break;
        }
        //更新数据
        int shopOne = UserShopUtils.getInstance().getUserInfo(context,
                "user_shop_one");
        int shopTwo = UserShopUtils.getInstance().getUserInfo(context,
                "user_shop_two");
        int sum = shopOne + shopTwo;
        // The combined total goes in obj as an Integer, and GET_GIFT is used both as what and as
        // the key passed to HandlerManager.
        Message msg = new Message();
        msg.obj = sum;
        msg.what = MsgKey.GET_GIFT;
        HandlerManager.getInstance().sendMessage(MsgKey.GET_GIFT, msg);
    }
}
