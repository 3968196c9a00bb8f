// Stand-in for the backend's profile and feedback endpoints: nickname, avatar upload, feedback types and feedback.
package com.caltavo.questionbank.server;

import static com.caltavo.questionbank.server.BackendServer.fail;
import static com.caltavo.questionbank.server.BackendServer.map;
import static com.caltavo.questionbank.server.BackendServer.ok;

/**
 * The user's profile and feedback. Uploaded avatars are served by the server under /files/.
 */
class MineApi {

    private MineApi() {
    }

    static void register(BackendServer s) {
        s.post("/tkappsystem/userInfo/editNickname", c -> {
            String nickname = c.s("uNikename");
            if (nickname.trim().isEmpty()) {
                return fail(0, "昵称不能为空");
            }
            c.user.nickname = nickname;
            return ok("修改成功", null);
        });

        s.post("/tkappsystem/userInfo/uploadHeadPic", c -> {
            BackendServer.Part file = c.files.get("file");
            if (file == null || file.bytes.length == 0) {
                return fail(0, "请选择图片");
            }
            String ext = "jpg";
            if (file.filename != null && file.filename.lastIndexOf('.') >= 0) {
                ext = file.filename.substring(file.filename.lastIndexOf('.') + 1).toLowerCase();
            }
            String name = "avatar-" + c.user.id + "-" + (++c.store.uploads) + "." + ext;
            c.server.putFile(name, file.bytes);
            c.user.picUrl = c.server.fileUrl(name);
            return ok("上传成功", map("picUrl", c.user.picUrl));
        });

        s.post("/tkappsystem/advice/selectAdviceType", c -> ok(map("advicetypes", c.store.data.adviceTypes)));

        s.post("/tkappsystem/advice/addAdvice", c -> {
            int adtId = c.i("adtId");
            boolean known = false;
            for (Store.AdviceType type : c.store.data.adviceTypes) {
                if (type.id == adtId) {
                    known = true;
                }
            }
            if (!known) {
                return fail(0, "请选择问题类型");
            }
            String content = c.s("content").trim();
            if (content.length() < 8) {
                return fail(0, "反馈内容不能少于8个字符");
            }
            Store.Feedback f = new Store.Feedback();
            f.userId = c.user.id;
            f.adtId = adtId;
            f.content = content;
            c.store.feedback.add(f);
            return ok("提交成功", null);
        });
    }
}
