/*
 * Register or bind dialog built in code: four text fields and a button that passes their text to
 * RegisterPresenter. While shown it polls under a fresh uuid, displayed as the title, and writes
 * arriving content into the focused field; results come back as toasts, and success closes the
 * dialog.
 */
package com.lordalia.stvgamesdk.plugin.module.login.view;

import android.content.Context;
import android.view.View;
import android.widget.*;

import com.lordalia.stvgamesdk.plugin.bean.AccountBindBean;
import com.lordalia.stvgamesdk.plugin.framework.framework.mvp.BaseMvpDialog;
import com.lordalia.stvgamesdk.plugin.module.login.contract.RegisterContract;
import com.lordalia.stvgamesdk.plugin.module.login.presenter.RegisterPresenter;
import com.lordalia.stvgamesdk.plugin.utils.*;

import java.util.UUID;

public class RegisterDialog extends BaseMvpDialog implements RegisterContract.View {
    private final RegisterPresenter presenter = new RegisterPresenter(this);
    /**
     * Fixed order 0 account, 1 password, 2 confirmation, 3 invitation code; the button follows as
     * the layout's fifth child.
     */
    private final EditText[] fields = new EditText[4];

    public RegisterDialog(Context context, boolean bind) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] hints = {"账号", "密码", "确认密码", "邀请码"};
        for (int i = 0; i < fields.length; i++) {
            fields[i] = new EditText(context);
            fields[i].setHint(hints[i]);
            layout.addView(fields[i]);
        }
        Button button = new Button(context);
        button.setText(bind ? "绑定" : "注册");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bind) {
                    presenter.bind(text(0), text(1), text(2), text(3));
                } else {
                    presenter.register(text(0), text(1), text(2), text(3));
                }
            }
        });
        layout.addView(button);
        setContentView(layout);
    }

    private String text(int field) {
        return fields[field].getText().toString();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new uuid on every start, shown as the title and used as the polling key.
        String uuid = UUID.randomUUID().toString();
        setTitle(uuid);
        presenter.startPolling(uuid);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the polling begun in onStart.
        presenter.stopPolling();
    }

    @Override
    public void registerSuccess(String name, String pwd) {
        // Only the account name is kept, under xyAccount, the key Api reads for user-center
        // requests.
        PreferenceUitl.getInstance(getContext()).saveString("xyAccount", name);
        ToastUtil.show(getContext(), "注册成功");
        dismiss();
    }

    @Override
    public void registerFailed(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void bindSuccess(AccountBindBean accountBindBean) {
        ToastUtil.show(getContext(), accountBindBean.getMessage());
        // A reply reached the dialog but binding may still have failed: it closes only on code
        // 200, otherwise the toast explains.
        if (accountBindBean.getCode() == 200) {
            dismiss();
        }
    }

    @Override
    public void bindFailed(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void onInputContentSuccess(String content) {
        // Content goes to whichever EditText has focus, falling back to the account field.
        View focus = getCurrentFocus();
        (focus instanceof EditText ? (EditText) focus : fields[0]).setText(content);
    }

    @Override
    public void onInputContentError(String msg) {
        LOG.i("RegisterDialog", msg);
    }
}
