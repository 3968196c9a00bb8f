// Stand-in for the backend's account endpoints: login, register, SMS codes, forgotten password, third-party
// login/bind/unbind, logout, the daily notice.
package com.caltavo.questionbank.server;

import java.util.Map;

import static com.caltavo.questionbank.server.BackendServer.fail;
import static com.caltavo.questionbank.server.BackendServer.map;
import static com.caltavo.questionbank.server.BackendServer.ok;
import static com.caltavo.questionbank.server.BackendServer.reply;

/**
 * Accounts. SMS codes are only kept (BackendServer.smsCode gives them to tests).
 */
class AccountApi {

    private AccountApi() {
    }

    static void register(BackendServer s) {
        s.post("/uncheckapp/logins/studentLogin", c -> {
            Store.User u = c.store.userByPhone(c.s("uUsername").trim());
            if (u == null) {
                return fail(0, "该手机号尚未注册");
            }
            if (u.password == null || !u.password.equals(c.s("uPassword"))) {
                return fail(0, "账号或密码错误");
            }
            return ok("登录成功", loginData(c, u));
        });

        s.post("/uncheckapp/logins/sendCodeOfLoginNewxiu", c -> {
            String phone = c.s("uPhone").trim();
            Map<String, Object> bad = checkCodeRequest(c, phone);
            if (bad != null) {
                return bad;
            }
            if (c.store.userByPhone(phone) != null) {
                return fail(0, "该手机号已注册");
            }
            c.store.makeSmsCode(phone);
            return ok("验证码已发送", null);
        });

        s.post("/uncheckapp/logins/forgetPasswordSendCode", c -> {
            String phone = c.s("uPhone").trim();
            Map<String, Object> bad = checkCodeRequest(c, phone);
            if (bad != null) {
                return bad;
            }
            if (c.store.userByPhone(phone) == null) {
                return fail(0, "该手机号尚未注册");
            }
            c.store.makeSmsCode(phone);
            return ok("验证码已发送", null);
        });

        s.post("/uncheckapp/logins/sendCodeOfLoginBinding", c -> {
            String phone = c.s("uPhone").trim();
            Map<String, Object> bad = checkCodeRequest(c, phone);
            if (bad != null) {
                return bad;
            }
            c.store.makeSmsCode(phone);
            return ok("验证码已发送", null);
        });

        s.post("/uncheckapp/logins/forgetPassword", c -> {
            String phone = c.s("uPhone").trim();
            Store.User u = c.store.userByPhone(phone);
            if (u == null) {
                return fail(0, "该手机号尚未注册");
            }
            String password = c.s("uPassword");
            if (password.length() < 6 || password.length() > 20) {
                return fail(0, "请输入6~20位密码");
            }
            if (!c.store.useSmsCode(phone, c.s("verifyCode"))) {
                return fail(0, "验证码不正确");
            }
            u.password = password;
            return ok("密码修改成功", null);
        });

        s.post("/uncheckapp/logins/appRegister", c -> {
            String phone = c.s("uPhone").trim();
            if (!Store.isPhone(phone)) {
                return fail(0, "请输入有效手机号");
            }
            if (c.store.userByPhone(phone) != null) {
                return fail(0, "该手机号已注册");
            }
            String password = c.s("uPassword");
            if (password.length() < 6 || password.length() > 20) {
                return fail(0, "请输入6~20位密码");
            }
            if (!c.store.useSmsCode(phone, c.s("verifyCode"))) {
                return fail(0, "验证码不正确");
            }
            c.store.addUser(phone, password);
            return ok("注册成功", null);
        });

        s.post("/uncheckapp/logins/appTripleLogin", c -> {
            int platform = c.i("platformtype");
            String openid = c.s("openid");
            if (openid.isEmpty() || (platform != 1 && platform != 2)) {
                return fail(0, "授权信息不完整");
            }
            Store.User u = c.store.userByBinding(platform, openid);
            if (u == null) {
                return fail(10003, "该账号尚未绑定手机号");
            }
            return ok("登录成功", loginData(c, u));
        });

        s.post("/uncheckapp/logins/appTripleRegister", c -> {
            int platform = c.i("platformtype");
            String openid = c.s("openid");
            String phone = c.s("uPhone").trim();
            if (openid.isEmpty() || (platform != 1 && platform != 2)) {
                return fail(0, "授权信息不完整");
            }
            if (!Store.isPhone(phone)) {
                return fail(0, "请输入有效手机号");
            }
            Store.User owner = c.store.userByBinding(platform, openid);
            Store.User u = c.store.userByPhone(phone);
            if (owner != null && owner != u) {
                return fail(10004, "该" + platformName(platform) + "账号已绑定其他手机号");
            }
            if (u != null && u.bindings.containsKey(platform) && !openid.equals(u.bindings.get(platform))) {
                return fail(10004, "该手机号已绑定其他" + platformName(platform) + "账号");
            }
            if (!c.store.useSmsCode(phone, c.s("verifyCode"))) {
                return fail(10004, "验证码不正确");
            }
            if (u == null) {
                u = c.store.addUser(phone, null);
                if (!c.s("nickname").isEmpty()) {
                    u.nickname = c.s("nickname");
                }
                u.picUrl = c.s("headimgurl");
                u.sex = c.s("sex");
            }
            u.bindings.put(platform, openid);
            return ok("登录成功", loginData(c, u));
        });

        s.post("/uncheckapp/logins/studentLoginOut", c -> {
            Store.User u = c.store.users.get(c.i("uId"));
            if (u == null) {
                return fail(0, "用户不存在");
            }
            c.store.logout(u);
            return ok("退出成功", null);
        });

        s.post("/tkappsystem/logins/appTripleRegOnLogin", c -> {
            int platform = c.i("platformtype");
            String openid = c.s("openid");
            if (openid.isEmpty() || (platform != 1 && platform != 2)) {
                return fail(0, "授权信息不完整");
            }
            Store.User owner = c.store.userByBinding(platform, openid);
            if (owner != null && owner != c.user) {
                return fail(0, "该" + platformName(platform) + "账号已绑定其他用户");
            }
            c.user.bindings.put(platform, openid);
            return ok("绑定成功", map("platformType", platform));
        });

        s.post("/tkappsystem/logins/appTripleUnbind", c -> {
            int platform = c.i("platformtype");
            if (c.user.bindings.remove(platform) == null) {
                return fail(0, "尚未绑定" + platformName(platform));
            }
            return ok("解绑成功", map("platformType", platform));
        });

        s.post("/tkappsystem/notice/select", c -> {
            if (!c.store.data.notice) {
                return reply(1, "暂无消息", null);
            }
            return ok(map("url", c.server.fileUrl("notice.png")));
        });
    }

    private static Map<String, Object> checkCodeRequest(BackendServer.Call c, String phone) {
        if (!Store.isPhone(phone)) {
            return fail(0, "请输入有效手机号");
        }
        if (c.s("uGraduate").isEmpty()) {
            return fail(0, "请求参数不完整");
        }
        return null;
    }

    private static String platformName(int platform) {
        return platform == 1 ? "微信" : "QQ";
    }

    /** LoginEntity.data of a new session of the user. */
    private static Map<String, Object> loginData(BackendServer.Call c, Store.User u) {
        String token = c.store.login(u);
        return map("uId", u.id,
                "uUsername", u.phone,
                "uPhone", u.phone,
                "uName", u.nickname,
                "uNikename", u.nickname,
                "uSex", u.sex,
                "uPicurl", u.picUrl,
                "uCreatetime", u.createTime,
                "token", token,
                "wechat", u.bindings.containsKey(1) ? 1 : 0,
                "qq", u.bindings.containsKey(2) ? 1 : 0,
                "mac", 0);
    }
}
