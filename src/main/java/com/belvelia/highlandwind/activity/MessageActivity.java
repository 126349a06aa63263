/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. getData(1) starts from
 * page 1 and replaces the list, and getData(2) appends the page in mPage. mPage goes with each
 * request and advances only after a page parses with code 0. Parsed items go into mDatas, which
 * the adapter shares, and every branch of the callback ends the pull or load indicator. The
 * loading dialog appears only until the first non-empty response.
 */
package com.belvelia.highlandwind.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.adapter.MessageAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.MessageEntity;
import com.belvelia.highlandwind.tools.IsInternet;
import com.squareup.okhttp.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
  * 消息界面
 */

public class MessageActivity extends DCBaseUI {
  @BindView(R.id.rv) PullLoadMoreRecyclerView rv;
  /**
   * The same list instance is handed to the adapter, so it is changed in place and followed by
   * notifyDataSetChanged.
   */
  private ArrayList<MessageEntity> mDatas = new ArrayList<>();
  private MessageAdapter mAdapter;
  /**
   * Next page to request, starting at 1. Refresh resets it and each successful parse advances it.
   */
  private int mPage = 1;
  /**
   * Starts at 1, which shows the loading dialog, and becomes 2 after the first non-empty response
   * so later loads rely on the pull indicators alone.
   */
  private int isFirst = 1;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message);
  }

  @Override public void initView() {
    ButterKnife.bind(this);
    QianDWHeader header = getHeader();
    header.titleText.setText("消息");
    header.rightLayout.setVisibility(View.GONE);
    rv.setItemAnimator(new DefaultItemAnimator());
    rv.setLinearLayout();
    mAdapter = new MessageAdapter(MessageActivity.this, mDatas, LayoutInflater.from(this));
    rv.setAdapter(mAdapter);
    rv.setFooterViewText("正在加载...");
    rv.setFooterViewTextColor(R.color.yellow);
    rv.setColorSchemeResources(android.R.color.holo_orange_dark,
        android.R.color.holo_blue_dark, android.R.color.holo_red_light,
        android.R.color.holo_blue_bright);
    rv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
      @Override public void onRefresh() {
        // The page is reset before the request so refresh asks for page 1.
        mPage = 1;
        getData(1);
      }

      @Override public void onLoadMore() {
        // Load-more keeps the current items and asks for the page already in mPage.
        getData(2);
      }
    });
    getData(1);
  }

  private void getData(final int type) {
    if (isFirst == 1) {
      showLoading();
    }
    OkHttpUtils.post()
        .url("https://www.shop-app.example/api/sys_message")
        .addParams("appid", "com.belvelia.highlandwind")
        .addParams("page", "" + mPage)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Request request, Exception e) {
            postUI(new Runnable() {
              @Override
              public void run() {
                dismissLoading();
                rv.setPullLoadMoreCompleted();
              }
            });
            e.toString();
            // With no network the user sees a no-network toast and the method returns early;
            // otherwise a generic error toast is shown.
            boolean isNetError = IsInternet.isNetworkAvalible(MessageActivity.this);
            if (!isNetError) {
              toast("当前没有可用网络！");
              return;
            }
            toast("请求出错");
            postUI(new Runnable() {
              @Override
              public void run() {
                rv.setPullLoadMoreCompleted();
              }
            });
          }

          @Override
          public void onResponse(String response) {
            if (!response.equals("null") && !TextUtils.isEmpty(response)) {
              try {
                // Set before parsing, so even an error code or malformed body stops the dialog on
                // later requests.
                isFirst = 2;
                // A refresh clears the list before the code is checked, so a refresh that gets an
                // error code leaves the list empty once the adapter is notified.
                if (type == 1) {
                  if (mDatas.size() != 0) {
                    mDatas.clear();
                  }
                }
                JSONObject object = new JSONObject(response);
                // optInt returns 0 for an absent code, so a body without "code" is treated as
                // success. A body like {"code":1} shows its message toast instead.
                if (object.optInt("code") != 0) {
                  toast(object.optString("message"));
                  postUI(new Runnable() {
                    @Override
                    public void run() {
                      rv.setPullLoadMoreCompleted();
                      dismissLoading();
                      mAdapter.notifyDataSetChanged();
                    }
                  });
                } else {
                  JSONArray data = object.optJSONArray("data");
                  // A missing "data" array counts as an empty page, and the page number still
                  // advances.
                  for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    MessageEntity entity = new MessageEntity();
                    entity.setName(item.optString("title"));//标题
                    entity.setContent(item.optString("description"));//描述
                    entity.setTime(item.optString("created_at"));//更新时间
                    entity.setImgUrl(item.optString("thumb"));//图片地址
                    entity.setUrl(item.optString("url"));//地址
                    entity.setStatus(item.optString("status"));//状态
                    mDatas.add(entity);
                  }
                  String message = object.optString("message");
                  postUI(new Runnable() {
                    @Override
                    public void run() {
                      dismissLoading();
                      // Increments on the UI thread after the page is added. For example, a
                      // refresh requests page 1 and sets mPage to 2, so the next load-more asks
                      // for page 2.
                      mPage++;
                      rv.setPullLoadMoreCompleted();
                      mAdapter.notifyDataSetChanged();
                    }
                  });
                }
              } catch (JSONException e) {
                e.printStackTrace();
                postUI(new Runnable() {
                  @Override
                  public void run() {
                    dismissLoading();
                    rv.setPullLoadMoreCompleted();
                    mAdapter.notifyDataSetChanged();
                  }
                });
              }
            } else {
              // An empty or "null" body only stops the indicators and leaves the list unchanged.
              postUI(new Runnable() {
                @Override
                public void run() {
                  dismissLoading();
                  rv.setPullLoadMoreCompleted();
                }
              });
            }
          }
        });
  }
}
