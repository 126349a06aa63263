/*
 * Receives the WeChat result intent and hands it to the SDK. For a pay response with error code 0,
 * it posts MsgKey.WCHAT_MSG through HandlerManager before closing itself. Any other response only
 * closes the screen.
 */
package com.belvelia.highlandwind.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.MsgKey;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay callback screen: a successful pay response tells PayActivity (message 3).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent dispatches back to onReq or onResp on this activity, which is why it
        // implements IWXAPIEventHandler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            HandlerManager.getInstance().sendEmptyMessage(MsgKey.WCHAT_MSG, MsgKey.WCHAT_MSG);
        }
        // finish runs for every response, paid or not, so this screen never stays open after a
        // result arrives.
        finish();
    }
}
