/*
 * Robolectric tests driving the dialogs against GameServer over real HTTP. Replies come on OkHttp
 * threads and are posted to the main looper, so checks go through await, which idles it; the
 * dialog's polling timer is moved by hand through a TestScheduler hooked in as RxJava's
 * computation scheduler.
 */
package com.lordalia.stvgamesdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.lordalia.stvgamesdk.plugin.bean.*;
import com.lordalia.stvgamesdk.plugin.module.login.view.RegisterDialog;
import com.lordalia.stvgamesdk.plugin.net.Api;
import com.lordalia.stvgamesdk.plugin.utils.*;
import com.lordalia.stvgamesdk.plugin.windows.UserCenterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubs.GameServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PreferenceUitl preferences = PreferenceUitl.getInstance(activity);
    private final TestScheduler scheduler = new TestScheduler();

    public DialogsTest() throws Exception {
        // One server per JVM: port 0 lets the OS pick a free port, and later test instances reuse
        // it.
        if (GameServer.server == null) {
            GameServer.main(new String[] {"0"});
        }
        Api.HOST = "http://127.0.0.1:" + GameServer.server.getAddress().getPort() + "/";
        // Rx computation work now waits until a test advances the scheduler.
        RxJavaHooks.setOnComputationScheduler(s -> scheduler);
    }

    /**
     * The index-th child of the dialog's root layout under the content frame; in RegisterDialog 0
     * to 3 are fields and 4 the button.
     */
    private static View child(Dialog dialog, int index) {
        return ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    /**
     * Up to 250 tries 20 ms apart, about five seconds, idling the main looper each time; the final
     * assert reports both values on timeout.
     */
    private static void await(Object expected, Supplier<Object> actual) throws InterruptedException {
        for (int i = 0; i < 250 && !expected.equals(actual.get()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(expected, actual.get());
    }

    /**
     * With a null toast the dialog is only opened; otherwise fields are typed in order, the button
     * clicked and the expected toast awaited.
     */
    private RegisterDialog open(boolean bind, String toast, String... fields) throws InterruptedException {
        RegisterDialog dialog = new RegisterDialog(activity, bind);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        if (toast != null) {
            for (int i = 0; i < fields.length; i++) {
                ((EditText) child(dialog, i)).setText(fields[i]);
            }
            child(dialog, 4).performClick();
            await(toast, ShadowToast::getTextOfLatestToast);
        }
        return dialog;
    }

    @Test
    public void register() throws Exception {
        ChannelUtils.channel = "kukai";
        open(false, "注册成功", "player01", "secret1", "secret1", "INV42");
        assertEquals("player01", preferences.getString("xyAccount", null));
        // The password is expected under a key joined from the account, a fixed middle part and
        // the app name.
        assertEquals("secret1", preferences.getString("player01_xyAccountPwd_" + Utils.getAPPName(activity), null));
        await("INV42", () -> GameServer.store.get("invitation:player01"));
        open(false, "账号已存在，请重新输入", "player01", "secret1", "secret1", "");
        open(false, "两次密码不一致，请重新输入", "player02", "secret1", "secret2", "");
    }

    @Test
    public void bind() throws Exception {
        preferences.saveString("xyAccount", "visitor9");
        open(true, "成功", "bound01", "secret1", "secret1");
        assertEquals("bound01", GameServer.store.get("visitor:visitor9"));
    }

    @Test
    public void crossDeviceInput() throws Exception {
        RegisterDialog dialog = open(false, null);
        // The title carries the poll uuid, so input stored under it is what the next poll returns.
        GameServer.store.put("input:" + shadowOf(dialog).getTitle(), "typed123");
        EditText password = (EditText) child(dialog, 1);
        password.requestFocus();
        // One second fires the next poll; the content must land in the focused password field.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        await("typed123", () -> password.getText().toString());
    }

    @Test
    public void avatarChange() throws Exception {
        preferences.saveString("xyAccount", "avatar01");
        UserCenterDialog dialog = new UserCenterDialog(activity);
        dialog.show();
        String url = Api.HOST + "icon/3.png";
        // Two rounds on the avatar page: first no icon is marked, then the choice from round one,
        // position 2 holding icon 3, must be selected.
        for (int open = 0; open < 2; open++) {
            child(dialog, 0).performClick();
            GridView grid = dialog.findViewById(R.id.gv_icons);
            Supplier<Object> marked = () -> ((UCIcon) grid.getItemAtPosition(2)).isSelected();
            await(6, grid::getChildCount);
            await(open == 1, marked);
            grid.performItemClick(null, 2, 2);
            await(url, () -> UCUserInfo.getUcUserInfo(activity).getHeadPortrait());
            await(true, marked);
            dialog.onBackPressed();
            assertEquals(View.VISIBLE, child(dialog, 0).getVisibility());
        }
    }
}
