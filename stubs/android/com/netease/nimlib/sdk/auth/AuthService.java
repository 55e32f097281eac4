// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.ServerLink;
import com.netease.nimlib.sdk.StatusCode;

/** Signs the one account of this process in and out of the local IM. */
public class AuthService {
    private String account;

    /**
     * Any non-empty account with a token signs in; the previous account is signed out. The server
     * is told to push the account's notices here.
     */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return InvocationFuture.failed(ResponseCode.RES_EUNKNOWN_USER);
        }
        account = info.getAccount();
        ServerLink.link(info.getToken());
        return InvocationFuture.success(info);
    }

    public void logout() {
        account = null;
    }

    public StatusCode getStatus() {
        return account == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    public String getAccount() {
        return account;
    }
}
