/*
 * Base activity that adds shared behaviour to every screen. The override of setContentView(int)
 * registers the activity with ActivityLoginUtils, gathers the header views into a QianDWHeader and
 * then calls the subclass's initView, so subclasses only set a layout and have initView called for
 * them. Messages for keys registered through addHandler reach baseUIMessage by way of mHandler.
 * onDestroy unregisters those keys and closes the loading dialog.
 */
package com.belvelia.highlandwind.baseclass;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.tools.ActivityLoginUtils;
import com.belvelia.highlandwind.tools.DefaultData;
import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.JsonConstans;
import com.belvelia.highlandwind.tools.MsgKey;

import java.util.ArrayList;
import java.util.List;

/**
 * activity 基类
 */
public abstract class DCBaseUI extends AppCompatActivity implements JsonConstans, MsgKey, DefaultData {

    /**
     * These are the keys this activity registered with HandlerManager, kept so that onDestroy can
     * pass each of them to deleteHandler.
     */
    private List<Integer> allHandlerKey = new ArrayList<Integer>();

    /**
     * showLoading creates this on first use and reuses it after that.
     */
    private DCLoadDialog loadDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, normally
     * the main thread, so baseUIMessage runs there.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            baseUIMessage(msg);
        }
    };

    @Override
    public void setContentView(int layoutResID) {
        // Only the int overload is overridden, so a layout set with a View skips the header setup
        // and the initView call.
        super.setContentView(layoutResID);
        ActivityLoginUtils.addActivity(this);
        // The header lookup must follow super.setContentView, because findViewById needs the
        // inflated layout, and it must precede initView so that subclasses can use getHeader
        // there.
        initHeader();
        initView();
    }

    protected void addHandler(int key) {
        allHandlerKey.add(key);
        HandlerManager.getInstance().addHandler(key, mHandler);
    }

    @Override
    protected void onDestroy() {
        // Every key added through addHandler is handed to deleteHandler before the activity goes
        // away.
        for (int key : allHandlerKey) {
            HandlerManager.getInstance().deleteHandler(key);
        }
        // The dialog is dismissed before super.onDestroy so it is not left showing on a window
        // that is being torn down.
        dismissLoading();
        super.onDestroy();
    }

    /**
     * 头文件view
     */
    private QianDWHeader header;

    /**
     * findViewById returns null for any id the current layout lacks, so a layout without the
     * shared header leaves those fields null.
     */
    private void initHeader() {
        header = new QianDWHeader();
        header.centerIV = (ImageView) findViewById(R.id.qiandw_system_header_center_imageview);
        header.leftLayout = (RelativeLayout) findViewById(R.id.qiandw_system_header_left_layout);
        header.titleLayout = (RelativeLayout) findViewById(R.id.qiandw_system_header_center_layout);
        header.rightLayout = (RelativeLayout) findViewById(R.id.qiandw_system_header_right_layout);
        header.leftImageBtn = (AppCompatImageButton) findViewById(R.id.qiandw_system_header_left_imagebtn);
        header.rightImageBtn = (AppCompatImageButton) findViewById(R.id.qiandw_system_header_right_imagebtn);
        header.leftText = (TextView) findViewById(R.id.qiandw_system_header_left_text);
        header.titleText = (TextView) findViewById(R.id.qiandw_system_header_center_text);
        header.rightText = (TextView) findViewById(R.id.qiandw_system_header_right_text);
        header.lineLeft = (TextView) findViewById(R.id.qiandw_all_new_refresh_left);
        header.lineRight = (TextView) findViewById(R.id.qiandw_all_new_refresh_right);
        // The left area finishes the activity only when it exists, and it then acts as a back
        // button.
        if (header.leftLayout != null) {
            header.leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * This returns null until setContentView(int) has run.
     */
    protected QianDWHeader getHeader() {
        return header;
    }

    /**
     * 头部控件集合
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
     */
    public abstract void initView();

    /**
     * It is empty by default, and subclasses override it to handle messages for the keys they
     * registered with addHandler.
     */
    public void baseUIMessage(Message msg) {
    }

    /**
     * 显示toast信息
     */
    protected void toast(final String showWhat) {
        // Going through postUI lets toast be called from any thread, and the toast is dropped once
        // the activity is finishing.
        postUI(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DCBaseUI.this, showWhat, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 线程转ui线程
     */
    protected void postUI(Runnable run) {
        // runOnUiThread runs the runnable at once when called on the UI thread and otherwise posts
        // it, while a finishing activity skips it altogether.
        if (isFinishing()) {
            return;
        }
        runOnUiThread(run);
    }

    /**
     * 关闭键盘
     */
    protected void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 显示加载
     */
    protected void showLoading() {
        if (loadDialog == null) {
            loadDialog = new DCLoadDialog(this);
        }
        loadDialog.show();
    }

    /**
     * 关闭加载
     */
    protected void dismissLoading() {
        // This does nothing when the dialog was never created or is already hidden, which lets
        // onDestroy call it unconditionally.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public String getVersionName() {
        try {
            // It returns the versionName of this app's own package, and the empty string only when
            // that lookup fails.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
