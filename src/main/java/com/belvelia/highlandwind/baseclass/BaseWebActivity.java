/*
 * Base activity for screens that host a single WebView, which the subclass supplies through
 * getWebView. afterInitData sets that view up: JavaScript and image loading, software rendering, a
 * chrome client that passes page titles to initTitle, and a client whose onPageFinished injects an
 * image-click script. The script calls back into the JS object registered under the name
 * "android", and that object's methods move to the UI thread. Lifecycle callbacks and the back key
 * go to the same WebView, so getWebView should return one stable instance.
 */
package com.belvelia.highlandwind.baseclass;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Map;

public abstract class BaseWebActivity extends DCBaseUI {

    /**
     * 是否设置WebChromeClient 获取加载进度等，如果不需要可以设置为false
     */
    protected boolean setWebChromeClient = true;

    protected void initData() {

    }

    /**
     * Every step goes through getWebView, so the subclass's WebView must already exist when this
     * runs.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void afterInitData() {
        getWebView().getSettings().setJavaScriptEnabled(true);  //设置WebView属性，能够执行Javascript脚本
        getWebView().getSettings().setLoadsImagesAutomatically(true);   //支持自动加载图片
        getWebView().getSettings().setUseWideViewPort(true);    //将图片调整到适合webview的大小

        // 使用软件渲染层
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This view is drawn in software instead of on a hardware layer.
            getWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (setWebChromeClient) {
            getWebView().setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {//获取网页标题
                    super.onReceivedTitle(view, title);
                    // Passes each title the page reports to initTitle, which is empty here; a
                    // subclass overrides it to show the title. Nothing is passed when
                    // setWebChromeClient is false.
                    initTitle(title);
                }
            });
        }
        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // JavaScript is switched on again at the start of every page load, as it is again
                // in onPageFinished.
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//点击网页里面的链接还是在当前的webview里跳转,不跳到浏览器那边
                // Every link gets the default client behaviour.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);  //设置WebView属性，能够执行Javascript脚本
                super.onPageFinished(view, url);
                // Runs after the page finishes, so the img elements exist when the click script
                // scans them; images the page adds later get no handler.
                addImageClickListner();//待网页加载完全后设置图片点击的监听方法
            }
        });
        // Page script reaches this object as window.android, and so does the injected image-click
        // script, so renaming it breaks both.
        getWebView().addJavascriptInterface(new JS(), "android");//添加js交互对象
        // Calls a function named sum() that the page defines and logs its result. The result
        // arrives later in onReceiveValue as a JSON-encoded string.
        getWebView().evaluateJavascript("sum()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e("LG", "onReceiveValue value=" + value);
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        // Same call as in afterInitData, started here by a view click.
        getWebView().evaluateJavascript("sum()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.e("LG", "onReceiveValue value=" + value);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    public abstract WebView getWebView();//必须实现此方法，设置需要用BaseWebActivity的webView


    //加载一个网页
    public void loadUrl(String url) {
        getWebView().loadUrl(url);
    }

    //加载一个网页,带请求头
    public void load(String url, Map map) {
        // The map supplies extra HTTP request headers for this load only.
        getWebView().loadUrl(url, map);
    }

    public void loadData(String html) {
        // The page is handed over as it is, so a % or # in it stays text.
        getWebView().loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);//加载网页内容
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history; only at its first page does the activity
        // handle back normally.
        if (getWebView().canGoBack()) {
            getWebView().goBack(); //goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }

    protected void initTitle(String title) {
        //设置标题
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, and only when getWebView still returns
        // one.
        if (getWebView() != null)
            getWebView().destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getWebView() != null)
            getWebView().onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the WebView with the activity, as onResume resumes it.
        if (getWebView() != null)
            getWebView().onPause();
    }

    //点击的回调js交互对象
    private class JS {
        @JavascriptInterface
        public void openImage(String img) {
            ArrayList<String> list = new ArrayList<>();
            list.add(img);
        }

        @JavascriptInterface
        public void test() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void collection(final String catid, final String id, final String collectionType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void comment(final String catid, final String id, final String collectionType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void ding(final String catid, final String id, final String collectionType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Forwarded to dingEvent on the UI thread, so a subclass override can touch
                    // views.
                    dingEvent(catid, id, collectionType);
                }
            });
        }

        @JavascriptInterface
        public void share(final String url, final String title, final String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void choiceShop(final String name, final String supplier_name, final String img, final String id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        public void choiceShop(final String name) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("LG", "lsh=" + name);
                }
            });
        }

        @JavascriptInterface
        public void goStore(final String storeName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Injects the script through a javascript: URL, which runs it in the current page instead of
     * navigating. Each img present at that moment gets an onclick that passes its src to openImage
     * on the "android" object.
     */
    private void addImageClickListner() {
        //这里使用的是js代码 大致就是遍历所有的img节点，并添加onclick函数
        getWebView().loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()    " +
                "  {          window.android.openImage(this.src);    " +
                "  }  " +
                "}" +
                "})()");

    }

    //点赞事件
    public void dingEvent(String catid, String id, String collectionType) {
        // Only logs the three values; subclasses override it to act on a like from the page.
        Log.e("LG", "catid=" + catid + "\tid=" + id + "\t collectionType =" + collectionType);

    }
}
