/*
 * Shows suppliers near the location passed in by the launching Intent, loaded page by page from
 * two HTTP endpoints: a keyword search, and a filtered list by category, district and street.
 * initView reads the coordinates and city id from the Intent, wires the pull-to-refresh list and
 * the keyboard action, then calls getZoneList to fill mAllTypeDatas and mAreaTypeDatas, which back
 * a two-level drop-down filter. Tapping a filter header rebuilds both levels through
 * initListDownData and initModle, which write the static arrays in Model. Picking an item sets
 * typeid, districtid or streetid and reloads page 1. mType records which endpoint the refresh and
 * load-more gestures replay, and mPage advances only after a successful response.
 */
package com.belvelia.highlandwind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.adapter.ClassifyMainAdapter;
import com.belvelia.highlandwind.adapter.ClassifyMoreAdapter;
import com.belvelia.highlandwind.adapter.PopRvAdapter;
import com.belvelia.highlandwind.baseclass.DCBaseUI;
import com.belvelia.highlandwind.entity.AllTypeChildEntity;
import com.belvelia.highlandwind.entity.AllTypeEntity;
import com.belvelia.highlandwind.entity.AreaTypeChildEntity;
import com.belvelia.highlandwind.entity.AreaTypeEntity;
import com.belvelia.highlandwind.entity.PopEntity;
import com.belvelia.highlandwind.model.Model;
import com.belvelia.highlandwind.tools.ActivitySearchCollector;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.squareup.okhttp.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索列表页面
 */

public class SearchUI extends DCBaseUI {
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.edt)
    AppCompatEditText edt;
    @BindView(R.id.dw_img)
    AppCompatImageView dwImg;
    @BindView(R.id.refresh_img)
    ImageView refreshImg;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Loading indicator. Each request shows it when it starts, and each of its callback branches
     * hides it again.
     */
    @BindView(R.id.skv)
    SpinKitView skv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.name)
    TextView name;
    /**
     * Pull-to-refresh list with a load-more footer. Every request callback calls
     * setPullLoadMoreCompleted so that neither gesture stays stuck in its loading state.
     */
    @BindView(R.id.p_rv)
    PullLoadMoreRecyclerView pRv;
    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.all_img)
    ImageView allImg;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.area_img)
    ImageView areaImg;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.capacity_tv)
    TextView capacityTv;
    @BindView(R.id.capacity_img)
    ImageView capacityImg;
    @BindView(R.id.capacity_layout)
    LinearLayout capacityLayout;
    @BindView(R.id.sx_layout)
    LinearLayout sxLayout;
    /**
     * Open state of the three filter headers. After any header click in onViewClicked, at most one
     * flag is 2. Item clicks test them in the order All, Area, Capacity to decide which header
     * label receives the chosen name, and then set all three back to 1.
     */
    private int AllUpOrDown = 1;//1为收起(向下箭头)  2为展开(向上箭头)
    private int AreaUpOrDowm = 1; //1为收起(向下箭头)  2为展开(向上箭头)
    private int CapacityUpOrDowm = 1;//1为收起(向下箭头)  2为展开(向上箭头)
    private Intent intent;
    /**
     * Rows shown by mAdapter, which is built on this same list. Both getSupplierList variants add
     * to it, and clear it first when called with type 1, then notify the adapter on the UI thread.
     */
    private ArrayList<PopEntity> mDatas = new ArrayList<>();
    private PopRvAdapter mAdapter;
    private String longitude;
    private String latitude;
    /**
     * Next page to request. It is set to 1 before every fresh query and incremented on the UI
     * thread after each successful response. After page 1 loads it holds 2, so the next load-more
     * asks for page 2.
     */
    private int mPage = 1;
    private String address;
    private String cityName;
    @BindView(R.id.top_details_tv)
    RelativeLayout topDetailsTv;
    /**
     * Filled by getZoneList from the response's type and region arrays. The row order here matches
     * the first-level list rows built by initModle, so a clicked row index can be used directly on
     * these lists.
     */
    private ArrayList<AllTypeEntity> mAllTypeDatas = new ArrayList<>();
    private ArrayList<AreaTypeEntity> mAreaTypeDatas = new ArrayList<>();
    @BindView(R.id.classify_mainlist)
    ListView classifyMainlist;
    @BindView(R.id.classify_morelist)
    ListView classifyMorelist;
    /**
     * Panel holding the two filter lists. Header clicks toggle it, and any final pick in either
     * list hides it.
     */
    @BindView(R.id.list_down_layout)
    LinearLayout listDownLayout;
    // 1为分类  2为区域  3为容量
    private int choicePosition = 0;
    //存放二级列表的下标
    private int listPosition = 0;
    /**
     * Filter values sent to the filter endpoint. They start empty and persist between picks, so
     * choosing a category keeps the district and street chosen earlier. A first-level area pick
     * without children resets both districtid and streetid.
     */
    private String districtid = "";
    private String streetid = "";
    private String typeid = "";
    //0为未查询  1为关键字搜索   2为按分类或区域查询
    private int mType = 0;
    /**
     * Replaced in initView by the cityid extra. A first-level area pick at row 0 may replace it
     * again with that region's city id.
     */
    private String cityId = "111";
    /**
     * Second-level labels currently shown in classifyMorelist. Item clicks index it with the
     * clicked row, so it must always be the same array last passed to initAdapter.
     */
    private String[] strings;
    private ClassifyMainAdapter mainAdapter;
    private ClassifyMoreAdapter moreAdapter;

    /**
     * One map per first-level row, with key txt holding the row name. initModle rebuilds it and
     * initListDownData hands it to a new ClassifyMainAdapter.
     */
    private ArrayList<Map<String, Object>> mainList;

    /**
     * Sets only the layout. Binding and data loading are done in initView, which touches bound
     * views and so must run after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ui);
    }

    @Override
    public void initView() {
        // Binding has to come first, because every following line uses the bound views.
        ButterKnife.bind(this);
        ActivitySearchCollector.addActivity(this);
        intent = getIntent();
        longitude = intent.getStringExtra("longitude");
        latitude = intent.getStringExtra("latitude");
        // The city id drives both the filter choices loaded below and the cityid sent with every
        // filter request.
        cityId = intent.getStringExtra("cityid");
        cityName = intent.getStringExtra("name");
        address = intent.getStringExtra("address");
        pRv.setLinearLayout();
        // The adapter wraps mDatas itself, so the request callbacks only need to change that list
        // and call notifyDataSetChanged.
        mAdapter = new PopRvAdapter(mDatas, LayoutInflater.from(this), this, 2);
        pRv.setAdapter(mAdapter);
        pRv.setFooterViewText("正在加载...");
        pRv.setFooterViewTextColor(R.color.yellow);
        pRv.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_red_light, android.R.color.holo_blue_bright);
        addressTv.setText(address);
        // onRefresh replays the last kind of query from page 1. With mType 0 nothing has been
        // searched yet, so it only ends the pull gesture.
        pRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                switch (mType) {
                    default:
                        pRv.setPullLoadMoreCompleted();
                        break;
                    case 1:
                        // Type 1 makes the callback clear mDatas before adding, so a refresh
                        // replaces the rows instead of appending them.
                        getSupplierList(edt.getText().toString(), 1, mPage, longitude, latitude);
                        break;
                    case 2:
                        // The final argument 1 replaces the current rows. The filter ids are
                        // whatever the last drop-down clicks left in typeid, districtid and
                        // streetid.
                        getSupplierList(UserInfoUtils.getInstance().getApiToken(SearchUI.this), "com.belvelia.highlandwind", longitude + "", latitude + "", typeid, "", cityId, districtid, streetid, 0, 1);
                        break;
                }

            }

            @Override
            public void onLoadMore() {
                // Load-more requests mPage, which the last successful response already advanced.
                // It passes type 2 so the new rows are appended. With mType 0 it sends nothing.
                switch (mType) {
                    case 0:

                        break;
                    case 1:
                        getSupplierList(edt.getText().toString(), 2, mPage, longitude, latitude);
                        break;
                    case 2:
                        getSupplierList(UserInfoUtils.getInstance().getApiToken(SearchUI.this), "com.belvelia.highlandwind", longitude + "", latitude + "", typeid, "", cityId, districtid, streetid, 0, 2);
                        break;
                }
            }
        });
        edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Accepts either the IME send action or an Enter key. event is null for plain IME
                // actions, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hintKbTwo();
                    mPage = 1;
                    // Switching to keyword mode makes later refresh and load-more gestures repeat
                    // this search with the same text field.
                    mType = 1;
                    getSupplierList(edt.getText().toString(), 1, mPage, longitude, latitude);
                    return true;
                }
                return false;
            }
        });
        leftTv.setText(cityName);
        // Filter choices are fetched once here. Until the response fills the lists, the category
        // and area headers ignore clicks.
        getZoneList(cityId);
    }

    /**
     * Rebuilds both drop-down levels for the header given by choice: 1 for categories, 2 for
     * areas. initModle fills Model.LISTVIEWTXT, Model.MORELISTTXT and mainList from the fetched
     * data. The first list is then reset to row 0 and the second shows row 0's children. Both
     * click listeners are reinstalled on every call and branch on choicePosition, which
     * onViewClicked sets just before calling here.
     */
    private void initListDownData(int choice, int image) {
        //1为查分类 2为查区域
        initModle(choice, image);
        mainAdapter = new ClassifyMainAdapter(this, mainList);
        mainAdapter.setSelectItem(0);
        classifyMainlist.setAdapter(mainAdapter);
        listPosition = 0;
        // Starts at row 0's children, so a second-level click made before any first-level click
        // indexes the array that is actually displayed.
        strings = Model.MORELISTTXT[0];
        classifyMainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the first-level row. Because initModle builds the rows in list order, it is
                // also the index into mAllTypeDatas or mAreaTypeDatas.
                switch (choicePosition) {
                    case 1:
                        // A category with children only opens its second level. It remembers the
                        // row in listPosition and its catid in typeid, and sends no request until
                        // a child is chosen. For example, tapping row 2 when it has three children
                        // shows the three names in MORELISTTXT[2].
                        if (mAllTypeDatas.get(i).getAllTypeChildDatas() != null && mAllTypeDatas.get(i).getAllTypeChildDatas().size() != 0) {
                            listPosition = i;
                            strings = Model.MORELISTTXT[i];
                            typeid = mAllTypeDatas.get(i).getCatid();
                            initAdapter(strings);
                            mainAdapter.setSelectItem(i);
                            mainAdapter.notifyDataSetChanged();
                        } else {
                            // A category without children is a final pick. The open header's label
                            // takes its name, the panel closes, and all open flags return to 1.
                            if (AllUpOrDown == 2) {
                                allTv.setText(mAllTypeDatas.get(i).getCat_name());
                            } else if (AreaUpOrDowm == 2) {
                                areaTv.setText(mAllTypeDatas.get(i).getCat_name());
                            } else if (CapacityUpOrDowm == 2) {
                                capacityTv.setText(mAllTypeDatas.get(i).getCat_name());
                            }
                            listDownLayout.setVisibility(View.GONE);
                            AllUpOrDown = 1;
                            AreaUpOrDowm = 1;
                            CapacityUpOrDowm = 1;
                            mType = 2;
                            // Row 0 sends an empty typeid, and any other row sends its own catid.
                            if (i != 0) {
                                typeid = mAllTypeDatas.get(i).getCatid();
                            } else {
                                typeid = "";
                            }
                            mPage = 1;
                            // Page 1 with type 1, so the new result replaces the visible rows.
                            getSupplierList(UserInfoUtils.getInstance().getApiToken(SearchUI.this), "com.belvelia.highlandwind", longitude + "", latitude + "", typeid, "", cityId, districtid, streetid, 0, 1);
                            allImg.setBackgroundResource(R.mipmap.pop_down);
                            areaImg.setBackgroundResource(R.mipmap.pop_down);
                            mainAdapter.setSelectItem(i);
                            mainAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        // An area with children opens its streets and sets districtid to that
                        // area's id right away. The street is chosen in the second list.
                        if (mAreaTypeDatas.get(i).getChildAreaDatas() != null && mAreaTypeDatas.get(i).getChildAreaDatas().size() != 0) {
                            // 如果有二级列表，下标发生改变
                            listPosition = i;
                            strings = Model.MORELISTTXT[i];
                            districtid = mAreaTypeDatas.get(listPosition).getCityid();
                            initAdapter(strings);
                            mainAdapter.setSelectItem(i);
                            mainAdapter.notifyDataSetChanged();
                        } else {
                            if (AllUpOrDown == 2) {
                                allTv.setText(mAreaTypeDatas.get(i).getRegion_name());
                            } else if (AreaUpOrDowm == 2) {
                                areaTv.setText(mAreaTypeDatas.get(i).getRegion_name());
                            } else if (CapacityUpOrDowm == 2) {
                                capacityTv.setText(mAreaTypeDatas.get(i).getRegion_name());
                            }
                            listDownLayout.setVisibility(View.GONE);
                            AllUpOrDown = 1;
                            AreaUpOrDowm = 1;
                            CapacityUpOrDowm = 1;
                            allImg.setBackgroundResource(R.mipmap.pop_down);
                            areaImg.setBackgroundResource(R.mipmap.pop_down);
                            capacityImg.setBackgroundResource(R.mipmap.pop_down);
                            // Both ids are cleared first, so a final area pick never carries a
                            // district or street left over from an earlier pick.
                            streetid = "";
                            districtid = "";
                            // getZoneList stores a city id only on region 0 and a district id on
                            // the others. So row 0 replaces cityId and leaves districtid empty,
                            // while row 3, for example, keeps cityId and sends region 3's district
                            // id.
                            if (i == 0) {
                                cityId = mAreaTypeDatas.get(i).getCityOneId();
                            } else {
                                districtid = mAreaTypeDatas.get(i).getCityid();
                            }
                            mType = 2;
                            mPage = 1;
                            getSupplierList(UserInfoUtils.getInstance().getApiToken(SearchUI.this), "com.belvelia.highlandwind", longitude + "", latitude + "", typeid, "", cityId, districtid, streetid, 0, 1);
                            mainAdapter.setSelectItem(i);
                            mainAdapter.notifyDataSetChanged();
                        }
                        break;
                    // choicePosition 3 comes from the capacity header, which does not rebuild the
                    // lists, so clicks made while it is open fall here and do nothing.
                    case 3:

                        break;
                    case 4:

                        break;
                    default:
                        break;
                }
            }
        });
        classifyMorelist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Shows row 0's children, matching the strings array set above.
        initAdapter(Model.MORELISTTXT[0]);
        classifyMorelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Second-level click: the clicked name goes to the open header's label, the panel
                // closes, and page 1 of the filtered list is requested.
                switch (choicePosition) {
                    case 1:
                        moreAdapter.setSelectItem(i);
                        if (AllUpOrDown == 2) {
                            allTv.setText(strings[i]);
                        } else if (AreaUpOrDowm == 2) {
                            areaTv.setText(strings[i]);
                        } else if (CapacityUpOrDowm == 2) {
                            capacityTv.setText(strings[i]);
                        }
                        listDownLayout.setVisibility(View.GONE);
                        AllUpOrDown = 1;
                        AreaUpOrDowm = 1;
                        CapacityUpOrDowm = 1;
                        allImg.setBackgroundResource(R.mipmap.pop_down);
                        areaImg.setBackgroundResource(R.mipmap.pop_down);
                        capacityImg.setBackgroundResource(R.mipmap.pop_down);

                        // typeid becomes the child's catid only when the remembered first-level
                        // row has children. For example, listPosition 1 with child 0 sends the
                        // catid of the first child of mAllTypeDatas row 1. Otherwise the earlier
                        // typeid is kept.
                        if (mAllTypeDatas.get(listPosition).getAllTypeChildDatas() != null
                                && mAllTypeDatas.get(listPosition).getAllTypeChildDatas().size() != 0) {
                            typeid = mAllTypeDatas.get(listPosition).getAllTypeChildDatas().get(i).getCatid();
                        }
                        mPage = 1;
                        getSupplierList(UserInfoUtils.getInstance().getApiToken(SearchUI.this), "com.belvelia.highlandwind", longitude + "", latitude + "", typeid, "", cityId, districtid, streetid, 0, 1);
                        moreAdapter.notifyDataSetChanged();
                        moreAdapter.setSelectItem(i);
                        break;
                    case 2:
                        moreAdapter.setSelectItem(i);
                        if (AllUpOrDown == 2) {
                            allTv.setText(strings[i]);
                        } else if (AreaUpOrDowm == 2) {
                            areaTv.setText(strings[i]);
                        } else if (CapacityUpOrDowm == 2) {
                            capacityTv.setText(strings[i]);
                        }
                        listDownLayout.setVisibility(View.GONE);
                        AllUpOrDown = 1;
                        AreaUpOrDowm = 1;
                        CapacityUpOrDowm = 1;
                        allImg.setBackgroundResource(R.mipmap.pop_down);
                        areaImg.setBackgroundResource(R.mipmap.pop_down);
                        capacityImg.setBackgroundResource(R.mipmap.pop_down);
                        // streetid becomes the clicked child's region_id. districtid keeps the
                        // value set by the first-level click on the parent area.
                        if (mAreaTypeDatas.get(listPosition).getChildAreaDatas() != null && mAreaTypeDatas.get(listPosition).getChildAreaDatas().size() != 0) {
                            streetid = mAreaTypeDatas.get(listPosition).getChildAreaDatas().get(i).getRegion_id();
                        }
                        mPage = 1;
                        getSupplierList(UserInfoUtils.getInstance().getApiToken(SearchUI.this), "com.belvelia.highlandwind", longitude + "", latitude + "", typeid, "", cityId, districtid, streetid, 0, 1);
                        moreAdapter.notifyDataSetChanged();
                        moreAdapter.setSelectItem(i);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.all_layout, R.id.area_layout, R.id.capacity_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_layout:
                // Nothing happens until getZoneList has delivered categories, so an empty panel is
                // never built.
                if (mAllTypeDatas.size() == 0) break;
                choicePosition = 1;
                // The lists are rebuilt on both open and close, so the first-level selection
                // resets to row 0 each time.
                initListDownData(1, choicePosition);
                if (AllUpOrDown == 1) {
                    listDownLayout.setVisibility(View.VISIBLE);
                    AllUpOrDown = 2;
                    AreaUpOrDowm = 1;
                    CapacityUpOrDowm = 1;

                    allImg.setBackgroundResource(R.mipmap.pop_up);
                } else {
                    listDownLayout.setVisibility(View.GONE);
                    AllUpOrDown = 1;
                    AreaUpOrDowm = 1;
                    CapacityUpOrDowm = 1;
                    allImg.setBackgroundResource(R.mipmap.pop_down);
                }
                areaImg.setBackgroundResource(R.mipmap.pop_down);
                capacityImg.setBackgroundResource(R.mipmap.pop_down);
                break;
            case R.id.area_layout:
                // Same guard for areas: the click is ignored while no regions have been loaded.
                if (mAreaTypeDatas.size() == 0) break;
                choicePosition = 2;
                initListDownData(2, choicePosition);
                if (AreaUpOrDowm == 1) {
                    listDownLayout.setVisibility(View.VISIBLE);
                    AllUpOrDown = 1;
                    AreaUpOrDowm = 2;
                    CapacityUpOrDowm = 1;
                    areaImg.setBackgroundResource(R.mipmap.pop_up);
                } else {
                    listDownLayout.setVisibility(View.GONE);
                    AllUpOrDown = 1;
                    AreaUpOrDowm = 1;
                    CapacityUpOrDowm = 1;
                    areaImg.setBackgroundResource(R.mipmap.pop_down);
                }
                allImg.setBackgroundResource(R.mipmap.pop_down);
                capacityImg.setBackgroundResource(R.mipmap.pop_down);
                break;
            case R.id.capacity_layout:
                choicePosition = 3;
                if (CapacityUpOrDowm == 1) {
                    listDownLayout.setVisibility(View.VISIBLE);
                    AllUpOrDown = 1;
                    AreaUpOrDowm = 1;
                    CapacityUpOrDowm = 2;
                    capacityImg.setBackgroundResource(R.mipmap.pop_up);
                } else {
                    listDownLayout.setVisibility(View.GONE);
                    AllUpOrDown = 1;
                    AreaUpOrDowm = 1;
                    CapacityUpOrDowm = 1;
                    capacityImg.setBackgroundResource(R.mipmap.pop_down);
                }
                allImg.setBackgroundResource(R.mipmap.pop_down);
                areaImg.setBackgroundResource(R.mipmap.pop_down);
                break;
        }
    }

    /**
     * Posts the keyword, token, coordinates and page to the search endpoint. A type of 1 clears
     * mDatas before adding the parsed rows, and 2 appends them, so load-more keeps the earlier
     * pages. View changes go through postUI. The error, empty, failure and parse-error branches
     * all hide the indicator and end the pull state.
     */
    private void getSupplierList(String kw, final int type, int page, String lng, String lat) {
        skv.setVisibility(View.VISIBLE);
        OkHttpUtils
                .post()
                .url("https://www.shop.example/api/shopsearch")
                .addParams("kw", kw)
                .addParams("api_token", UserInfoUtils.getInstance().getApiToken(this))
                .addParams("appid", "com.belvelia.highlandwind")
                .addParams("page", page + "")
                .addParams("lng", lng)
                .addParams("lat", lat)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                pRv.setPullLoadMoreCompleted();
                                skv.setVisibility(View.GONE);
                            }
                        });
                        toast("请求错误");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A body that is empty, or the literal text null, counts as no data.
                        // mDatas and mPage stay unchanged.
                        if (response.equals("null") || TextUtils.isEmpty(response)) {
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    pRv.setPullLoadMoreCompleted();
                                    skv.setVisibility(View.GONE);
                                }
                            });
                            return;
                        }
                        try {
                            // Clearing happens before the JSON is parsed and before the code is
                            // checked. So a type 1 reply that fails to parse, or carries a
                            // non-zero code, still empties the list, and those branches notify the
                            // adapter to show that.
                            if (type == 1) {
                                if (mDatas.size() != 0) {
                                    mDatas.clear();
                                }
                            }
                            JSONObject object = new JSONObject(response);
                            // optString returns an empty string for a missing key, so a reply
                            // without a code takes the failure branch.
                            if (object.optString("code").equals("0")) {
                                JSONArray data = object.optJSONArray("data");
                                ArrayList<PopEntity> entityList = new ArrayList<>();
                                // A missing data array skips the loop. Success is still reported
                                // and mPage is still incremented, with no rows added.
                                for (int i = 0; data != null && i < data.length(); i++) {
                                    PopEntity entity = new PopEntity();
                                    JSONObject jsonObject = data.optJSONObject(i);
                                    // Each field is read with optString, so a missing key becomes
                                    // an empty string rather than an error.
                                    entity.setAddr_img(jsonObject.optString("addr_img"));
                                    entity.setAddress(jsonObject.optString("address"));
                                    entity.setDistance(jsonObject.optString("distance"));
                                    entity.setEnglish_name(jsonObject.optString("english_name"));
                                    entity.setJd(jsonObject.optString("jd"));
                                    entity.setLogo(jsonObject.optString("logo"));
                                    entity.setPrice(jsonObject.optString("price"));
                                    entity.setShop_hours(jsonObject.optString("shop_hours"));
                                    entity.setStreetname(jsonObject.optString("streetname"));
                                    entity.setSupplier_id(jsonObject.optString("supplier_id"));
                                    entity.setSupplier_name(jsonObject.optString("supplier_name"));
                                    entity.setTel(jsonObject.optString("tel"));
                                    entity.setTypename(jsonObject.optString("typename"));
                                    entity.setUid(jsonObject.optString("uid"));
                                    entity.setWd(jsonObject.optString("wd"));
                                    // The value under key sss is stored through setHl_num.
                                    entity.setHl_num(jsonObject.optString("sss"));
                                    ArrayList<String> aList = new ArrayList<>();
                                    // When tagArr is missing, the entity gets an empty tag list.
                                    JSONArray tagArr = jsonObject.optJSONArray("tagArr");
                                    for (int j = 0; tagArr != null && j < tagArr.length(); j++) {
                                        String s = tagArr.optString(j);
                                        aList.add(s);
                                    }
                                    entity.setTagArr(aList);
                                    ArrayList<String> aImageList = new ArrayList<>();
                                    JSONArray company_images = jsonObject.optJSONArray("company_images");
                                    for (int j = 0; j < company_images.length(); j++) {
                                        aImageList.add(company_images.optString(j));
                                    }
                                    entity.setCompany_images(aImageList);
                                    mDatas.add(entity);
                                }
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The page advances on the UI thread after the rows were
                                        // added. After page 1 loads, the next load-more requests
                                        // page 2.
                                        mPage = mPage + 1;
                                        mAdapter.notifyDataSetChanged();
                                        pRv.setPullLoadMoreCompleted();
                                        skv.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                // Shows the server's message field, then refreshes the list, which
                                // may already have been cleared above.
                                toast(object.optString("message"));
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        skv.setVisibility(View.GONE);
                                        pRv.setPullLoadMoreCompleted();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    skv.setVisibility(View.GONE);
                                    pRv.setPullLoadMoreCompleted();
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Loads the filter choices for cityid. data.type becomes mAllTypeDatas, categories with their
     * child categories, and data.region becomes mAreaTypeDatas, areas with their child streets. It
     * is called once, from initView. Entries are appended to both lists without clearing them
     * first. No adapter is touched here, because the lists are only read when a header is clicked.
     */
    private void getZoneList(String cityid) {
        skv.setVisibility(View.VISIBLE);
        OkHttpUtils
                .post()
                .url("https://www.shop.example/api/getZoneList")
                .addParams("cityid", cityid)
                .addParams("appid", "com.belvelia.highlandwind")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        toast("请求错误");
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                skv.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response.equals("null") || TextUtils.isEmpty(response)) {
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    skv.setVisibility(View.GONE);
                                }
                            });
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optString("code").equals("0")) {
                                JSONObject data = object.optJSONObject("data");
                                // A missing type array leaves mAllTypeDatas empty, which makes the
                                // category header ignore clicks.
                                JSONArray type = data.optJSONArray("type");
                                if (type != null) {
                                    for (int i = 0; i < type.length(); i++) {
                                        JSONObject typeObj = type.optJSONObject(i);
                                        AllTypeEntity allEntity = new AllTypeEntity();
                                        allEntity.setCat_name(typeObj.optString("cat_name"));
                                        allEntity.setCatid(typeObj.optString("catid"));
                                        ArrayList<AllTypeChildEntity> allChildDatas = new ArrayList<>();
                                        // A missing child list gives an empty child list. The item
                                        // clicks treat such an entry as a final pick.
                                        JSONArray list = typeObj.optJSONArray("list");
                                        if (list != null) {
                                            for (int j = 0; j < list.length(); j++) {
                                                JSONObject childObj = list.optJSONObject(j);
                                                AllTypeChildEntity childEntity = new AllTypeChildEntity();
                                                childEntity.setCat_name(childObj.optString("cat_name"));
                                                childEntity.setCatid(childObj.optString("catid"));
                                                allChildDatas.add(childEntity);
                                            }
                                        }
                                        allEntity.setAllTypeChildDatas(allChildDatas);
                                        mAllTypeDatas.add(allEntity);
                                    }
                                }
                                JSONArray region = data.optJSONArray("region");
                                // Region 0 stores its cityid through setCityOneId, and every later
                                // region stores its districtid through setCityid. The first-level
                                // area click relies on exactly this split by index.
                                for (int i = 0; i < region.length(); i++) {
                                    JSONObject obj = region.optJSONObject(i);
                                    AreaTypeEntity typeEntity = new AreaTypeEntity();
                                    if (i == 0) {
                                        typeEntity.setCityOneId(obj.optString("cityid"));
                                    } else {
                                        typeEntity.setCityid(obj.optString("districtid"));
                                    }
                                    typeEntity.setRegion_name(obj.optString("region_name"));
                                    ArrayList<AreaTypeChildEntity> childDatas = new ArrayList<>();
                                    JSONArray list = obj.optJSONArray("list");
                                    if (list != null) {
                                        for (int j = 0; j < list.length(); j++) {
                                            JSONObject childObj = list.optJSONObject(j);
                                            AreaTypeChildEntity childEntity = new AreaTypeChildEntity();
                                            childEntity.setRegion_id(childObj.optString("region_id"));
                                            childEntity.setRegion_name(childObj.optString("region_name"));
                                            childDatas.add(childEntity);
                                        }
                                    }
                                    typeEntity.setChildAreaDatas(childDatas);
                                    mAreaTypeDatas.add(typeEntity);
                                }
                                // Success only hides the indicator. The parsed lists wait in the
                                // fields until a header click builds the panel.
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        skv.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                toast(object.optString("message"));
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        skv.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    skv.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
    }

    //listview数据
    private void initModle(int position, int image) {
        // Converts the fetched data for position 1 (categories) or 2 (areas) into
        // Model.LISTVIEWTXT, with one name per first-level row, and Model.MORELISTTXT, with one
        // array of child names per row. Any other position keeps whatever arrays Model already
        // holds. These static arrays are replaced on every call, so only the most recently opened
        // header's lists exist at a time.
        switch (position) {
            case 1:
                Model.LISTVIEWTXT = new String[mAllTypeDatas.size()];
                for (int i = 0; i < mAllTypeDatas.size(); i++) {
                    Model.LISTVIEWTXT[i] = mAllTypeDatas.get(i).getCat_name();
                }
                // 对第二级数组进行初始化
                int[] sizes = new int[2]; // 创建数组
                sizes[0] = mAllTypeDatas.size(); // 第一维数组长度
                sizes[1] = 0; // 第二维数组长度：每一行在下面换成它自己的数组
                //动态创建二维数组
                Model.MORELISTTXT = (String[][]) Array.newInstance(String.class, sizes);
                for (int i = 0; i < mAllTypeDatas.size(); i++) {
                    String[] typeArray = new String[mAllTypeDatas.get(i).getAllTypeChildDatas().size()];
                    for (int j = 0; j < mAllTypeDatas.get(i).getAllTypeChildDatas().size(); j++) {
                        typeArray[j] = mAllTypeDatas.get(i).getAllTypeChildDatas().get(j).getCat_name();
                    }
                    Model.MORELISTTXT[i] = typeArray;
                }
                break;
            case 2:
                Model.LISTVIEWTXT = new String[mAreaTypeDatas.size()];
                for (int i = 0; i < mAreaTypeDatas.size(); i++) {
                    Model.LISTVIEWTXT[i] = mAreaTypeDatas.get(i).getRegion_name();
                }
                // 对第二级数组进行初始化
                int[] areaSizes = new int[2]; // 创建数组
                areaSizes[0] = mAreaTypeDatas.size(); // 第一维数组长度
                areaSizes[1] = 0; // 第二维数组长度：每一行在下面换成它自己的数组
                //动态创建二维数组
                Model.MORELISTTXT = (String[][]) Array.newInstance(String.class, areaSizes);
                for (int i = 0; i < mAreaTypeDatas.size(); i++) {
                    String[] typeArray = new String[mAreaTypeDatas.get(i).getChildAreaDatas().size()];
                    for (int j = 0; j < mAreaTypeDatas.get(i).getChildAreaDatas().size(); j++) {
                        typeArray[j] = mAreaTypeDatas.get(i).getChildAreaDatas().get(j).getRegion_name();
                    }
                    Model.MORELISTTXT[i] = typeArray;
                }
                break;
        }
        // mainList is always rebuilt from LISTVIEWTXT, so it matches the arrays just written
        // above.
        mainList = new ArrayList<>();
        for (int i = 0; i < Model.LISTVIEWTXT.length; i++) {// 将一级列表名称转化为Map对象
            Map<String, Object> map = new HashMap<>();
            map.put("txt", Model.LISTVIEWTXT[i]);
            mainList.add(map);// 将Map添加到集合中
        }
    }

    /**
     * Creates a fresh ClassifyMoreAdapter for each array instead of updating the old one.
     * moreAdapter therefore always refers to the adapter the list shows, which the second-level
     * click listener relies on.
     */
    private void initAdapter(String[] texts) {
        moreAdapter = new ClassifyMoreAdapter(this, texts);
        classifyMorelist.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the location, token and filter ids to the supplier-list endpoint. The page comes from
     * the mPage field, not a parameter, so callers set mPage to 1 before a fresh query. type means
     * the same as in the keyword variant: 1 replaces rows, 2 appends them. Every call in this
     * class passes an empty provinceid and check 0.
     */
    private void getSupplierList(String api_token, String appid, String lng, String lat, String typeid,
                                 String provinceid, String cityid, String districtid, String streetid, int check, final int type) {
        skv.setVisibility(View.VISIBLE);
        OkHttpUtils
                .post()
                .url("https://www.shop.example/api/getSupplierList")
                .addParams("lng", lng)
                .addParams("api_token", api_token)
                .addParams("appid", appid)
                .addParams("lat", lat)
                .addParams("typeid", typeid)
                .addParams("provinceid", provinceid)
                .addParams("cityid", cityid)
                .addParams("districtid", districtid)
                .addParams("streetid", streetid)
                .addParams("page", mPage + "")
                .addParams("check", check + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                pRv.setPullLoadMoreCompleted();
                                skv.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response.equals("null") || TextUtils.isEmpty(response)) {
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    pRv.setPullLoadMoreCompleted();
                                    skv.setVisibility(View.GONE);
                                }
                            });
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // Here the clear happens only after the body has parsed as JSON. A
                            // non-zero code still empties the list for type 1, but a parse failure
                            // leaves the current rows in place.
                            if (type == 1) {
                                if (mDatas.size() != 0) {
                                    mDatas.clear();
                                }
                            }
                            if (object.optString("code").equals("0")) {
                                JSONArray data = object.optJSONArray("data");
                                ArrayList<PopEntity> entityList = new ArrayList<>();
                                for (int i = 0; data != null && i < data.length(); i++) {
                                    PopEntity entity = new PopEntity();
                                    JSONObject jsonObject = data.optJSONObject(i);
                                    entity.setAddr_img(jsonObject.optString("addr_img"));
                                    entity.setAddress(jsonObject.optString("address"));
                                    entity.setDistance(jsonObject.optString("distance"));
                                    entity.setEnglish_name(jsonObject.optString("english_name"));
                                    entity.setJd(jsonObject.optString("jd"));
                                    entity.setLogo(jsonObject.optString("logo"));
                                    entity.setPrice(jsonObject.optString("price"));
                                    entity.setShop_hours(jsonObject.optString("shop_hours"));
                                    entity.setStreetname(jsonObject.optString("streetname"));
                                    entity.setSupplier_id(jsonObject.optString("supplier_id"));
                                    entity.setSupplier_name(jsonObject.optString("supplier_name"));
                                    entity.setTel(jsonObject.optString("tel"));
                                    entity.setTypename(jsonObject.optString("typename"));
                                    entity.setUid(jsonObject.optString("uid"));
                                    entity.setWd(jsonObject.optString("wd"));
                                    ArrayList<String> aList = new ArrayList<>();
                                    JSONArray tagArr = jsonObject.optJSONArray("tagArr");
                                    // When tagArr is missing or empty, the entity gets an empty
                                    // tag list.
                                    if (tagArr != null && tagArr.length() != 0) {
                                        for (int j = 0; j < tagArr.length(); j++) {
                                            String s = tagArr.optString(j);
                                            aList.add(s);
                                        }
                                    }
                                    entity.setTagArr(aList);
                                    ArrayList<String> aImageList = new ArrayList<>();
                                    JSONArray company_images = jsonObject.optJSONArray("company_images");
                                    for (int j = 0; j < company_images.length(); j++) {
                                        aImageList.add(company_images.optString(j));
                                    }
                                    entity.setCompany_images(aImageList);
                                    mDatas.add(entity);
                                }
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The page advances only on success. Failure and
                                        // parse-error branches leave mPage unchanged, so the next
                                        // load-more retries the same page.
                                        mPage = mPage + 1;
                                        mAdapter.notifyDataSetChanged();
                                        pRv.setPullLoadMoreCompleted();
                                        skv.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                // Shows a fixed message instead of the server's message field, and
                                // refreshes the list in case it was cleared above.
                                toast("服务器异常");
                                postUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        skv.setVisibility(View.GONE);
                                        pRv.setPullLoadMoreCompleted();
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // Only the JSONObject constructor can throw here, and it runs before
                            // the clear, so the rows are unchanged and the adapter needs no
                            // refresh.
                            e.printStackTrace();
                            postUI(new Runnable() {
                                @Override
                                public void run() {
                                    skv.setVisibility(View.GONE);
                                    pRv.setPullLoadMoreCompleted();
                                }
                            });
                        }
                    }
                });
    }
}
