// Stand-in for the backend's daily practice endpoints (每日一练): daily sets of a subject, their questions,
// hand-in and redo.
package com.caltavo.questionbank.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caltavo.questionbank.server.BackendServer.fail;
import static com.caltavo.questionbank.server.BackendServer.map;
import static com.caltavo.questionbank.server.BackendServer.ok;

/**
 * Daily sets (module "daily").
 */
class DailyApi {

    private DailyApi() {
    }

    static void register(BackendServer s) {
        s.post("/tkappsystem/daily/selectDaily", c -> {
            int level3 = c.i("subjectLevelThreeId");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.Daily d : c.store.data.dailies) {
                if (d.level3 == level3) {
                    all.add(map("id", d.id, "name", d.name,
                            "num", d.num + c.store.finishedCount("daily", d.id),
                            "status", c.store.status(c.user, "daily", d.id)));
                }
            }
            return ok(map("dailiesList", Store.page(all, c.i("pageSize"), c.i("currPage"))));
        });

        s.post("/tkappsystem/daily/selectAnalysis", c -> {
            Store.Daily d = daily(c);
            if (d == null) {
                return fail(0, "练习不存在");
            }
            Store.Progress p = c.store.progress(c.user, "daily", d.id);
            return ok(map("questionList", items(c, d, p, 3)));
        });

        s.post("/tkappsystem/daily/heavy", c -> {
            Store.Daily d = daily(c);
            if (d == null) {
                return fail(0, "练习不存在");
            }
            Store.Progress p = c.store.progressOrNew(c.user, "daily", d.id);
            p.answers.clear();
            p.status = 3;
            p.doneNum = 0;
            return ok(map("questionList", items(c, d, p, 0)));
        });

        s.post("/tkappsystem/daily/handInPapers", c -> {
            Store.Daily d = daily(c);
            if (d == null) {
                return fail(0, "练习不存在");
            }
            Store.Progress p = c.store.finish(c.user, "daily", d.id, c.i("rightNum"), c.i("wrongNum"),
                    c.i("notAnswerNum"), 0, c.ids("questionId"));
            return ok("交卷成功", map("nowTime", p.finishedAt, "status", p.status));
        });
    }

    private static Store.Daily daily(BackendServer.Call c) {
        int id = c.i("id");
        for (Store.Daily d : c.store.data.dailies) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> items(BackendServer.Call c, Store.Daily d, Store.Progress p, int status) {
        List<Map<String, Object>> list = c.store.questionList(c.user, d.questions, p, status);
        Store.useIds(list);
        return list;
    }
}
