// Stand-in for the backend's home endpoints: the exam-target tree, the user's study counts, the question-type
// dictionary, the VIP module switch, the chapter switch, the version check and the server time.
package com.caltavo.questionbank.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caltavo.questionbank.server.BackendServer.fail;
import static com.caltavo.questionbank.server.BackendServer.map;
import static com.caltavo.questionbank.server.BackendServer.ok;

/**
 * Home screen and the subject tree.
 */
class HomeApi {

    private HomeApi() {
    }

    static void register(BackendServer s) {
        // the path's last segment is the depth of the tree (the app asks for 3)
        s.post("/tkappsystem/subjectType/queryTreeList/*",
                c -> ok(map("data", tree(c.store.data.targets, BackendServer.toInt(c.arg)))));

        s.post("/tkappsystem/subjectType/queryMenuByLevelOneId/*", c -> {
            Store.Node n = c.store.node(BackendServer.toInt(c.arg));
            if (n == null || c.store.level(n) != 1) {
                return fail(0, "考试目标不存在");
            }
            return ok(map("data", tree(n.children, 2)));
        });

        s.post("/tkappsystem/subjectType/selectById/*", c -> {
            Store.Node n = c.store.node(BackendServer.toInt(c.arg));
            if (n == null || c.store.level(n) != 3) {
                return fail(0, "科目不存在");
            }
            return ok(map("chapterSet", n.chapterSet, "vipChapterSet", n.vipChapterSet));
        });

        s.post("/tkappsystem/userInfo/selectUserInfo", c -> {
            int total = 0;
            int right = 0;
            int today = 0;
            String day = Store.today();
            for (Store.Answered a : c.user.answered) {
                total++;
                if (a.right) {
                    right++;
                }
                if (day.equals(a.day)) {
                    today++;
                }
            }
            return ok(map("totalQuestionNum", total, "totalRightQuestionNum", right, "dayQuestionNum", today));
        });

        s.post("/uncheckapp/dictionaryData/getAllType", c -> ok(map("data", c.store.data.questionTypes)));

        s.post("/tkappsystem/dictionaryData/getVipModuleById/*", c -> {
            Store.Node n = c.store.node(BackendServer.toInt(c.arg));
            if (n == null || n.vipModule == null) {
                return ok(map());
            }
            String description = n.vipModule.description == null ? null : n.vipModule.description.toString();
            return ok(map("dictionaryData", map("dataValue", n.vipModule.dataValue, "description", description)));
        });

        s.post("/tkappsystem/dictionaryData/getZiKaoChapterSwitch", c -> {
            if (!c.store.data.ziKaoChapterSwitch) {
                return fail(0, "章节练习暂未开放");
            }
            return ok(map("dataValue", "1"));
        });

        s.post("/uncheckapp/tkappVersion/check", c -> {
            if (c.i("type") != 2) {
                return fail(0, "暂无该平台的版本信息");
            }
            Store.Version v = c.store.data.version;
            return ok(map("fnum", v.fnum, "num", v.num, "appNo", v.appNo, "content", v.content,
                    "forceUpdate", v.forceUpdate, "url", c.server.fileUrl(apkName(v))));
        });

        s.post("/uncheckapp/dictionaryData/getServerTime", c -> ok(map("nowTime", Store.now())));
    }

    static String apkName(Store.Version v) {
        return "questionbank-" + v.appNo + ".apk";
    }

    /** Tree nodes {id, name, childSubjectTypeList} down to the given depth (the last level has an empty list). */
    private static List<Map<String, Object>> tree(List<Store.Node> nodes, int depth) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Node n : nodes) {
            list.add(map("id", n.id, "name", n.name,
                    "childSubjectTypeList", depth > 1 ? tree(n.children, depth - 1) : new ArrayList<>()));
        }
        return list;
    }
}
