/*
 * Base fragment that builds its view through createView, then looks up a shared header by fixed
 * ids, then lets the subclass wire its views in initView. A Handler created with the fragment
 * sends every message to baseUIMessage. addHandler registers that handler with HandlerManager
 * under keys that onDestroy removes again. refreshEnd, which dismissLoading also runs on the UI
 * thread, queues a CONS_REFRESH message while the left header line still has width; otherwise it
 * collapses and hides both lines. toast and postUI skip their work once the fragment has no
 * activity or the activity is finishing.
 */
package com.belvelia.highlandwind.baseclass;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.tools.DefaultData;
import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.JsonConstans;
import com.belvelia.highlandwind.tools.MsgKey;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * fragment 基类
 *
 */
public abstract class DCBaseFrament extends Fragment implements JsonConstans, MsgKey, DefaultData {

    /**
     * Root view from createView; initHeader searches it, so it must be set first.
     */
    private View parentView;
    /**
     * Keys this fragment has registered, kept so onDestroy can delete each one.
     */
    private List<Integer> allHandlerKey = new ArrayList<Integer>();

    /**
     * The pattern gives at least one integer digit and exactly two decimals: 3.14159 gives "3.14"
     * and 0.5 gives "0.50".
     */
    protected DecimalFormat mDescimalFormat = new DecimalFormat("######0.00");; // 用于格式化数字的对象

    /**
     * Message code used by refreshEnd. The message reaches baseUIMessage, so a subclass must
     * handle it there.
     */
    private final int CONS_REFRESH = -20000;


    /**
     * Built without a Looper, so it is bound to the looper of the thread that constructs the
     * fragment.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            baseUIMessage(msg);

        };
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: initHeader needs parentView, and initView may use the header fields that
        // initHeader fills.
        parentView = createView(inflater, container, savedInstanceState);
        initHeader();
        initView(parentView);
        return parentView;
    }

    /**
     * 子页面实现在此方法内
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    public abstract View createView(LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState);

    /**
     * Walks every stored key, so each call registers or deletes all of them, not just the newest.
     */
    private void operaHandler(boolean add) {
        if (allHandlerKey != null && allHandlerKey.size() > 0) {
            for (int i : allHandlerKey) {
                if (add) {
                    HandlerManager.getInstance().addHandler(i, mHandler);
                } else {
                    HandlerManager.getInstance().deleteHandler(i);
                }
            }

        }
    }

    protected void addHandler(int key) {
        // Registers mHandler under the new key and again under every earlier key. A key added
        // twice is stored twice and deleted twice in onDestroy.
        allHandlerKey.add(key);
        operaHandler(true);
    }

    @Override
    public void onDestroy() {
        // Removes every registered key from HandlerManager before the fragment is torn down.
        operaHandler(false);
        super.onDestroy();
    }

    /**
     * 头文件view
     */
    private QianDWHeader header;

    private void initHeader() {
        try {
            // The header is built only once, and only when a root view exists. Ids missing from
            // the layout leave their fields null. A view of the wrong type throws a cast error
            // that the catch swallows, which leaves the header partly filled.
            if (header == null && parentView != null) {
                header = new QianDWHeader();
                header.centerIV = (ImageView) parentView
                        .findViewById(R.id.qiandw_system_header_center_imageview);
                header.leftLayout = (RelativeLayout) parentView
                        .findViewById(R.id.qiandw_system_header_left_layout);
                header.titleLayout = (RelativeLayout) parentView
                        .findViewById(R.id.qiandw_system_header_center_layout);
                header.rightLayout = (RelativeLayout) parentView
                        .findViewById(R.id.qiandw_system_header_right_layout);
                header.leftImageBtn = (AppCompatImageButton) parentView
                        .findViewById(R.id.qiandw_system_header_left_imagebtn);
                header.rightImageBtn = (AppCompatImageButton) parentView
                        .findViewById(R.id.qiandw_system_header_right_imagebtn);
                header.leftText = (TextView) parentView
                        .findViewById(R.id.qiandw_system_header_left_text);
                header.titleText = (TextView) parentView
                        .findViewById(R.id.qiandw_system_header_center_text);
                header.rightText = (TextView) parentView
                        .findViewById(R.id.qiandw_system_header_right_text);

                header.lineLeft = (TextView) parentView
                        .findViewById(R.id.qiandw_all_new_refresh_left);
                header.lineRight = (TextView) parentView
                        .findViewById(R.id.qiandw_all_new_refresh_right);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 刷新完成
     */
    protected void refreshEnd() {
        // Assumes getHeader() is non-null. lineRight is used without its own check, so a layout
        // that has lineLeft needs lineRight too.
        if (getHeader().lineLeft != null) {
            final int oldWidthL = getHeader().lineLeft.getLayoutParams().width;
            // Only a positive pixel width counts: a width of 120 queues a message, while 0,
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) take the hide branch.
            if (oldWidthL > 0) {
                // Drops any pending refresh message so at most one is queued; the new one is sent
                // 5 ms later with arg1 = 1.
                mHandler.removeMessages(CONS_REFRESH);
                Message msg = new Message();
                msg.what = CONS_REFRESH;
                msg.arg1 = 1;
                mHandler.sendMessageDelayed(msg, 5);
            } else {
                // Zero width with full height collapses both lines before they are hidden.
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                getHeader().lineLeft.setLayoutParams(leftParams);
                getHeader().lineRight.setLayoutParams(rightParams);

                getHeader().lineLeft.setVisibility(View.GONE);
                getHeader().lineRight.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Null until initHeader has built it from a non-null root view.
     */
    protected QianDWHeader getHeader() {
        return header;
    }

    /**
     * 头部控件集合
     *
     */
    public final class QianDWHeader {
        public ImageView centerIV;

        public AppCompatImageButton leftImageBtn;

        public AppCompatImageButton rightImageBtn;

        public RelativeLayout leftLayout;

        public RelativeLayout rightLayout;

        public RelativeLayout titleLayout;

        public TextView leftText;

        public TextView rightText;

        public TextView lineLeft;

        public TextView lineRight;

        public TextView titleText;

    }

    /**
     * 初始化view控件
     *
     * @param parentView
     */
    public abstract void initView(View parentView);

    public DCApplication getParentApplication() {

        // Needs an attached fragment and an application object that is a DCApplication; otherwise
        // this throws.
        return ((DCApplication) getActivity().getApplicationContext());

    }

    /**
     * Empty hook that receives every message sent to mHandler, including CONS_REFRESH.
     */
    public void baseUIMessage(Message msg) {
    }

    /**
     * 显示toast信息
     */
    protected void toast(final String showWhat) {

        // Goes through postUI, so no toast appears once the activity is gone or finishing.
        postUI(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getActivity(), showWhat, Toast.LENGTH_SHORT)
                        .show();

            }
        });
    }

    /**
     * 线程转ui线程
     */
    protected void postUI(Runnable run) {
        // Drops run without notice when the fragment is detached or the activity is finishing;
        // callers get no signal that it did not execute.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(run);
    }

    protected void operaHeader() {
    }

    /**
     * 弹出输入键盘
     */
    protected void showInput(EditText input) {
        if (input != null) {
            // Focus is requested before the keyboard is shown, so the input method targets this
            // field.
            input.requestFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(input, 0);
        }
    }

    /**
     * 关闭键盘
     */
    protected void closeInput(EditText input) {
        if (input != null) {
            input.clearFocus();

            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the field's window token, after its focus is cleared.
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /**
     * 显示加载
     */
    protected void showLoading() {
        if (null != getActivity()
                && null != DCBaseFrament.class
                && !DCBaseFrament.class.equals("null")) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }

    }

    /**
     * 关闭加载
     */
    protected void dismissLoading() {
        if (null != getActivity()) {
            // refreshEnd touches views, so it is posted to the UI thread; nothing happens when the
            // fragment is detached.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    refreshEnd();
                }
            });
        }
    }

    /**
     * 新版的加载tag
     */
    protected void newRefresh() {
    }

    /**
     * 获取需要显示或者隐藏输入键盘的输入框
     * @return
     */
    protected abstract EditText getEdittext();
}
