/*
 * Validates account and password input and sends either a new-account registration or a
 * visitor-account bind request, reporting each outcome to the RegisterContract view. After a
 * successful registration a non-empty invitation code is sent as a second request, and its result
 * is only logged. Separately, startPolling fetches cross-device input for a uuid once per second
 * through getInputContent until stopPolling is called or 600 ticks pass. mSubscription and
 * mPollCount are the polling state shared by startPolling and stopPolling.
 */
package com.lordalia.stvgamesdk.plugin.module.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lordalia.stvgamesdk.plugin.bean.AccountBindBean;
import com.lordalia.stvgamesdk.plugin.bean.AccountRegResult;
import com.lordalia.stvgamesdk.plugin.bean.AddInvitationCode;
import com.lordalia.stvgamesdk.plugin.bean.InputInfoBean;
import com.lordalia.stvgamesdk.plugin.bean.InputInfoData;
import com.lordalia.stvgamesdk.plugin.framework.framework.mvp.BaseMvpDialog;
import com.lordalia.stvgamesdk.plugin.framework.framework.mvp.BasePresenter;
import com.lordalia.stvgamesdk.plugin.module.login.contract.RegisterContract;
import com.lordalia.stvgamesdk.plugin.net.Api;
import com.lordalia.stvgamesdk.plugin.net.JsonCallback;
import com.lordalia.stvgamesdk.plugin.net.okhttp.callback.StringCallback;
import com.lordalia.stvgamesdk.plugin.utils.ChannelUtils;
import com.lordalia.stvgamesdk.plugin.utils.GsonUtil;
import com.lordalia.stvgamesdk.plugin.utils.LOG;
import com.lordalia.stvgamesdk.plugin.utils.NetWorkUtil;
import com.lordalia.stvgamesdk.plugin.utils.PreferenceUitl;
import com.lordalia.stvgamesdk.plugin.utils.ToastUtil;
import com.lordalia.stvgamesdk.plugin.utils.Util;
import com.lordalia.stvgamesdk.plugin.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private final Context mContext;
    /**
     * Handle of the running one-second poll; null until startPolling runs and again after
     * stopPolling.
     */
    private Subscription mSubscription;
    /**
     * Ticks since polling started; reset to 0 when the limit is reached or polling is stopped.
     */
    private int mPollCount = 0;

    public RegisterPresenter(BaseMvpDialog dialog) {
        super(dialog);
        mContext = dialog.getContext();
    }

    @Override
    public void register(String name, String pwd,String confirmPWD, String invitationCode) {
        // Checks run in a fixed order and stop at the first failure, so each attempt shows the
        // user exactly one message.
        if (TextUtils.isEmpty(name)) {
            getView().registerFailed("账号不能为空");
            return;
        }

        // Only rejects when both fields are empty; one empty field passes here and is caught by
        // the later checks.
        if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(confirmPWD)) {
            getView().registerFailed("密码不能为空");
            return;
        }

        if (!Util.isAccountLegal(name)) {
            getView().registerFailed(" 请输入6-20位数字或字母");
            return;
        }

        // Rejects only when neither password passes Util.isPWDLegal; the equality check below then
        // requires the two to match.
        if (!Util.isPWDLegal(pwd)&&!Util.isPWDLegal(confirmPWD)) {
            getView().registerFailed(" 请输入6-16位数字或字母");
            return;
        }

        if (!confirmPWD.equals(pwd)){
            getView().registerFailed("两次密码不一致，请重新输入");
            return;
        }

        // The server receives the Util.md5 result as the password, never the typed text.
        String encryptedPwd = Util.md5(pwd);
        Map<String, String> params = new HashMap<>();
        params.put("userName", name);
        params.put("password", encryptedPwd);
        params.put("reg", "1");

        Api.xyAccountReg(params, new JsonCallback<AccountRegResult>() {
            @Override
            public void onResponse(AccountRegResult accountRegResult) {

                if (accountRegResult != null) {
                    // Codes not listed here, such as 404, fall out of the switch without calling
                    // the view.
                    switch (accountRegResult.getCode()) {
                        case 200:
                            // Only on the Kukai channel, the typed password is stored under a key
                            // built as name + "_xyAccountPwd_" + app name.
                            if(ChannelUtils.isKukai()){
                                PreferenceUitl.getInstance(mContext).saveString(name+"_xyAccountPwd_"+ Utils.getAPPName(mContext), pwd);
                            }
                            getView().registerSuccess(name, pwd);
                            // The view is told of success before the invitation request is sent,
                            // so a failure there cannot undo the registration.
                            doAddInvitationCode(name, invitationCode);
                            break;
                        case 401:
                            getView().registerFailed("账号已存在，请重新输入");
                            break;
                        case 400:
                            getView().registerFailed("参数错误");
                            break;
                        case 500:
                            getView().registerFailed("注册失败");
                            break;
                        case 600:
                            getView().registerFailed("注册失败");
                            break;
                        case 301:
                            getView().registerFailed(accountRegResult.getMessage());
                            break;
                    }

                } else {
                    getView().registerFailed("注册结果异常");
                }
            }

            @Override
            public void onError(Exception e) {
                // The view gets the exception text, and a generic toast is shown as well.
                getView().registerFailed(e.getMessage());
                e.printStackTrace();
                ToastUtil.show(mContext, "未知错误");
            }
        });

    }

    @Override
    public void bind(String name, String pwd,String confirmPWD, String invitationCode) {
        if (TextUtils.isEmpty(name)) {
            getView().registerFailed("账号不能为空");
            return;
        }

        if (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(confirmPWD)) {
            getView().registerFailed("密码不能为空");
            return;
        }

        if (!Util.isAccountLegal(name)) {
            getView().registerFailed(" 请输入6-20位数字或字母");
            return;
        }

        if (!Util.isPWDLegal(pwd)&&!Util.isPWDLegal(confirmPWD)) {
            getView().registerFailed(" 请输入6-16位数字或字母");
            return;
        }

        if (!pwd.equals(confirmPWD)){
            getView().registerFailed("两次密码不一致，请重新输入");
            return;
        }

        String encryptedPwd = Util.md5(pwd);
        // Null when no visitor account was saved; the null value is still put into the map.
        String xyAccount = PreferenceUitl.getInstance(mContext).getString("xyAccount", null);
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("passWord", encryptedPwd);
        params.put("xyAccount", xyAccount);

        LOG.i("gxl", "bind: "+params);

        Api.getVisitorBind(params, new JsonCallback<AccountBindBean>() {
            @Override
            public void onResponse(AccountBindBean accountBindBean) {
                LOG.i("gxl", "onResponse: account bind msg = " + accountBindBean.toString());
                getView().bindSuccess(accountBindBean);
            }

            @Override
            public void onError(Exception e) {
                LOG.i("gxl", "onError: account bind msg " + e.getMessage());
                getView().bindFailed(e.getMessage());
            }
        });

    }

    /**
     * Checks connectivity first, so offline polling ticks only show a toast and send no request.
     */
    public void getInputContent(String uuid){
        if (!NetWorkUtil.isNetworkConnected(mContext)){
            ToastUtil.show(mContext, "当前没有网络连接！");
            return;
        }
        Api.getInputInfo(uuid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getView().onInputContentError(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // Only code 200 delivers data.getContent() to the view; any other code passes the
                // server message to onInputContentError.
                InputInfoBean inputInfoBean = GsonUtil.parseJsonToBean(response, InputInfoBean.class);
                LOG.CC("跨端输入 --> inputInfoBean : " + inputInfoBean.toString());
                if (inputInfoBean.getCode() == 200){
                    InputInfoData data = inputInfoBean.getData();
                    getView().onInputContentSuccess(data.getContent());
                }else {
                    getView().onInputContentError(inputInfoBean.getMessage());
                }
            }
        });
    }

    @Override
    public void startPolling(String uuid) {
        // First tick after one second, then one per second; each tick triggers an independent
        // getInputContent request.
        mSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long tick) {
                        mPollCount++;
                        // 10 * 60 ticks at one per second is ten minutes; at tick 600 the count
                        // resets and the subscription ends.
                        if (mPollCount == 10 * 60) {
                            mPollCount = 0;
                            mSubscription.unsubscribe();
                        }
                        // Runs after the limit check, so the 600th tick still sends its request.
                        getInputContent(uuid);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void stopPolling() {

        // Safe to call repeatedly or before startPolling; only a live subscription is cancelled
        // and the counter reset.
        if (mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
            mSubscription = null;
            mPollCount = 0;
        }
    }

    /**
     * 注册-添加邀请码
     * @param name
     */
    private void doAddInvitationCode(String name, String userInvitationCode){
        // An empty or null code skips the request; otherwise the account name and code are sent,
        // and either result is only logged.
        if (!TextUtils.isEmpty(userInvitationCode)){
            Map<String, String> params = new HashMap<>();
            params.put("xyAccount", name);
            params.put("userInvitationCode", userInvitationCode);
            Api.addUserInvitationRecord(params, new JsonCallback<AddInvitationCode>() {
                @Override
                public void onResponse(AddInvitationCode addInvitationCode) {
                    LOG.i("AccountRegister", "添加邀请码");
                }

                @Override
                public void onError(Exception e) {
                    LOG.i("AccountRegister", "添加邀请码未知错误");
                }
            });
        }else {
            LOG.i("AccountRegister", "邀请码未填写");
        }
    }
}
