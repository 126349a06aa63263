/*
 * Shows a full-screen splash layout, waits three seconds, then opens HomeUI when a stored API
 * token is non-empty or LoginUI otherwise, and finishes itself. The token is read once in
 * initView, before the timer starts, so a token saved during the wait is not seen.
 */
package com.belvelia.highlandwind.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.tools.UserInfoUtils;

public class WelecomeActivity extends AppCompatActivity
{
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welecome);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams
                        .FLAG_FULLSCREEN);

        initView();
    }

    private void initView()
    {
        final String apiToken = UserInfoUtils.getInstance().getApiToken
                (this);
        // The timer is kept in a field so onDestroy can cancel it; it runs 3000 ms with 1000 ms
        // ticks, and since onTick does nothing only onFinish matters.
        timer=new CountDownTimer(3000,1000)
        {
            @Override
            public void onTick(long l)
            {

            }

            @Override
            public void onFinish()
            {
                if (!TextUtils.isEmpty(apiToken))
                {
                    Intent intent=new Intent(WelecomeActivity.this,HomeUI.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(WelecomeActivity.this,LoginUI.class);
                    startActivity(intent);
                }
                // finish() runs after either startActivity, so Back from the next screen does not
                // return to the splash.
                finish();
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy()
    {
        // Leaving the splash before the wait ends opens nothing.
        timer.cancel();
        super.onDestroy();
    }
}
