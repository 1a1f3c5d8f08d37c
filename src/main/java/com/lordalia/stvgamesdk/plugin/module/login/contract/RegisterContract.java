/*
 * Interfaces linking the registration dialog and its presenter: register and bind take the four
 * entered fields, polling by uuid fetches input from the server, and each action reports back
 * through a success and a failure callback.
 */
package com.lordalia.stvgamesdk.plugin.module.login.contract;

import com.lordalia.stvgamesdk.plugin.bean.AccountBindBean;

public interface RegisterContract {
    interface View {
        void registerSuccess(String name, String pwd);
        void registerFailed(String msg);
        void bindSuccess(AccountBindBean accountBindBean);
        void bindFailed(String msg);
        void onInputContentSuccess(String content);
        void onInputContentError(String msg);
    }

    interface Presenter {
        void register(String name, String pwd, String confirmPWD, String invitationCode);
        void bind(String name, String pwd, String confirmPWD, String invitationCode);
        void startPolling(String uuid);
        void stopPolling();
    }
}
