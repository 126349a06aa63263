/*
 * Tests the profile screen, MyMessageActivity, reached from the gift centre: showing the server's
 * user, editing nickname, name and sex, uploading an avatar from camera or album, and handling
 * refused answers. profile() opens it and waits for the user id that getUserInfo's answer caches.
 * rename() goes through SetNickNameActivity, and pick() taps the avatar and a pop-up button to
 * capture the intent that the screen starts. Each test checks both the screen and the user record
 * saved on the server, read through saved().
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.belvelia.highlandwind.activity.MyMessageActivity;
import com.belvelia.highlandwind.activity.SetNickNameActivity;
import com.belvelia.highlandwind.tools.UserInfoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ProfileJobsTest extends JobTest {

    private MyMessageActivity profile() throws Exception {
        click(gifts().findViewById(R.id.head_layout));
        MyMessageActivity profile = follow(MyMessageActivity.class);
        // The phone shows from the cache at once; the user id comes only with getUserInfo's answer.
        waitUntil(() -> !UserInfoUtils.getInstance().getUserInfo(app, "userId").isEmpty());
        return profile;
    }

    private String saved(String key) {
        // Reads one field of the signed-in user's record on the server, where the app's edits
        // land.
        return server.user(PHONE).get(key).getAsString();
    }

    private void rename(MyMessageActivity profile, int row, String to) throws Exception {
        click(profile.findViewById(row));
        SetNickNameActivity edit = follow(SetNickNameActivity.class);
        ((EditText) edit.findViewById(R.id.edt)).setText(to);
        // Saving is the header's right-hand button on the edit screen.
        click(edit.findViewById(R.id.qiandw_system_header_right_layout));
    }

    @Test
    public void profileShowsTheServerUserAndSavesNicknameNameAndSex() throws Exception {
        // Name and sex are set on the server before the profile opens, so the screen must show
        // them from getUserInfo; sex 2 shows as 女, and the nickname field shows the phone.
        post("editUserInfo", "api_token", signIn(), "username", "张三", "sex", "2");
        MyMessageActivity profile = profile();
        assertEquals("张三", text(profile, R.id.name));
        assertEquals(PHONE, text(profile, R.id.nick_name));
        assertEquals("女", text(profile, R.id.sex));

        // Each edit returns to the profile and is awaited on screen before the server's saved
        // values are checked.
        rename(profile, R.id.nick_name_layout, "小李");
        waitUntil(() -> text(profile, R.id.nick_name).equals("小李"));
        rename(profile, R.id.name_layout, "李雷");
        waitUntil(() -> text(profile, R.id.name).equals("李雷"));
        assertEquals("小李", saved("nickname"));
        assertEquals("李雷", saved("username"));

        click(profile.findViewById(R.id.sex_layout));
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog opens on the current choice: item 1 for sex 2.
        assertEquals(1, shown.getListView().getCheckedItemPosition());
        ShadowToast.reset();
        click(shown.getButton(DialogInterface.BUTTON_POSITIVE));
        // The sleep gives any request the app might send time to reach the server before the
        // check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming an unchanged choice must send nothing: no toast, sex still 2 on the server
        // and 女 on screen.
        assertEquals("0 2 女", ShadowToast.shownToastCount() + " " + saved("sex") + " " + text(profile, R.id.sex));
        click(profile.findViewById(R.id.sex_layout));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Tapping item 0 saves at once with no confirm button, and the server gets sex 1, shown as
        // 男.
        waitUntil(() -> saved("sex").equals("1"));
        assertEquals("男", text(profile, R.id.sex));
    }

    @Test
    public void aCameraOrAlbumPictureIsUploadedAndItsUrlCached() throws Exception {
        signIn();
        MyMessageActivity profile = profile();
        // An 8x8 PNG in the cache serves as the picture that both the camera and the album return.
        File image = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IntentForResult shot = pick(profile, R.id.picker);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The picture that the camera app saves where it is asked to.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The PNG's stream is registered under the output URI, as if the camera had written there.
        shadowOf(app.getContentResolver()).registerInputStream(output, new FileInputStream(image));
        // RESULT_OK with no data intent matches the camera path, where the picture is read from
        // the output URI.
        shadowOf(profile).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The upload ends when headImg is cached, and the cached URL must equal the avatar the
        // server saved.
        waitUntil(() -> !UserInfoUtils.getInstance().getUserInfo(app, "headImg").isEmpty());
        String fromCamera = saved("avatar");
        assertEquals(fromCamera, UserInfoUtils.getInstance().getUserInfo(app, "headImg"));

        IntentForResult album = pick(profile, R.id.photo);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // The album answer carries its URI in the result's data.
        Uri uri = Uri.parse("content://album/pick.png");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(image));
        shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The wait is on headImg changing from the camera's URL, so the second upload must yield a
        // new URL.
        waitUntil(() -> !UserInfoUtils.getInstance().getUserInfo(app, "headImg").equals(fromCamera));
        assertEquals(saved("avatar"), UserInfoUtils.getInstance().getUserInfo(app, "headImg"));
        assertTrue(saved("avatar").startsWith("http://"));
    }

    @Test
    public void refusedAnswersLeaveTheProfileAsItWas() throws Exception {
        signIn();
        MyMessageActivity profile = profile();
        // Replacing the token makes every later request refused, while the screen still shows the
        // loaded user.
        UserInfoUtils.getInstance().setData(app, "api_token", "expired");
        ShadowToast.reset();
        rename(profile, R.id.nick_name_layout, "小李");
        // The refused rename gives one toast, and the nickname stays the phone.
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(PHONE, text(profile, R.id.nick_name));
        File image = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://album/pick.png");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new FileInputStream(image));
        // onComplete is called directly with the album URI to reach the upload without the picker;
        // its refusal is the second toast, and skv ends hidden.
        profile.onComplete(uri);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(View.GONE, profile.findViewById(R.id.skv).getVisibility());
        // Opening the screen afresh requests the user with the replaced token, and the third toast
        // is the expired-login text.
        open(MyMessageActivity.class, new Intent(app, MyMessageActivity.class));
        waitUntil(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the avatar and a button of its pop-up: the intent the screen starts for its result. */
    private IntentForResult pick(MyMessageActivity profile, int button) {
        click(profile.findViewById(R.id.head_layout));
        // The second click lands on a button inside the pop-up window that the avatar tap shows.
        click(shadowOf(profile.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    @Test
    public void userInfoReadsEmptyNeverNullAfterClearData() {
        // After clearData both getUserInfo and getApiToken return empty strings, not null, so
        // callers may use isEmpty as profile() does.
        UserInfoUtils.getInstance().setData(app, "sex", "1");
        UserInfoUtils.getInstance().clearData(app);
        assertEquals("", UserInfoUtils.getInstance().getUserInfo(app, "sex"));
        assertEquals("", UserInfoUtils.getInstance().getApiToken(app));
    }
}
