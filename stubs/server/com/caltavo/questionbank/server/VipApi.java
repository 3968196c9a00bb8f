// Stand-in for the backend's VIP endpoints: the membership check, core knowledge points (high frequency),
// trial-lecture scripts and lesson plans (interview), structured-interview answers (structure).
package com.caltavo.questionbank.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caltavo.questionbank.server.BackendServer.fail;
import static com.caltavo.questionbank.server.BackendServer.map;
import static com.caltavo.questionbank.server.BackendServer.ok;

/**
 * VIP modules. Only members (BackendServer.makeMember) get their content; others get code 1000.
 */
class VipApi {

    private VipApi() {
    }

    static void register(BackendServer s) {
        s.post("/tkappsystem/vipHighFrequencyTest/userIsVipGeneral", c -> {
            if (!c.user.member) {
                return fail(1000, ChapterApi.NOT_MEMBER);
            }
            return ok("您已开通会员", null);
        });

        s.post("/tkappsystem/vipHighFrequencyTest/getPage", c -> {
            if (!c.user.member) {
                return fail(1000, ChapterApi.NOT_MEMBER);
            }
            List<?> records = c.list("records");
            int level3 = records.isEmpty() || !(records.get(0) instanceof Map) ? 0
                    : BackendServer.toInt(((Map<?, ?>) records.get(0)).get("subjectLevelThreeId"));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.HfChapter ch : c.store.data.highFrequency) {
                if (ch.level3 == level3) {
                    all.add(map("subjectLevelFourId", ch.id, "subjectLevelFourName", ch.name));
                }
            }
            return ok(map("records", Store.page(all, c.i("size"), c.i("current"))));
        });

        s.post("/tkappsystem/vipHighFrequencyTest/getDetials", c -> {
            if (!c.user.member) {
                return fail(1000, ChapterApi.NOT_MEMBER);
            }
            int id = c.i("subjectLevelFourId");
            Store.HfChapter ch = null;
            for (Store.HfChapter h : c.store.data.highFrequency) {
                if (h.id == id) {
                    ch = h;
                }
            }
            if (ch == null) {
                return fail(0, "章节不存在");
            }
            List<Map<String, Object>> sections = new ArrayList<>();
            for (Store.HfSection sec : ch.sections) {
                sections.add(map("subjectLevelFiveName", sec.name, "vipHighFrequencyTestList", sec.items));
            }
            return ok(map("list", sections));
        });

        s.post("/tkappsystem/interview/queryTreeList", c -> {
            if (!c.user.member) {
                return fail(1000, ChapterApi.NOT_MEMBER);
            }
            return ok(map("menuList", menu(c.store.data.interviewMenu, "childList")));
        });

        s.post("/tkappsystem/interviewQuestion/getAllNew", c -> {
            if (!c.user.member) {
                return fail(1000, ChapterApi.NOT_MEMBER);
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Store.InterviewGroup g : c.store.data.interviewGroups) {
                if (g.levelOneId == c.i("levelOneId") && g.levelTwoId == c.i("levelTwoId")) {
                    List<Map<String, Object>> items = new ArrayList<>();
                    for (Store.InterviewItem item : g.list) {
                        items.add(map("questionStem", item.questionStem,
                                "answerAnalysis", item.answerAnalysis == null ? "" : item.answerAnalysis,
                                "type", item.type,
                                "url", item.file == null ? "" : c.server.fileUrl(item.file)));
                    }
                    groups.add(map("name", g.name, "list", items));
                }
            }
            return ok(map("list", groups));
        });

        s.post("/tkappsystem/structure/queryTreeList", c -> {
            if (!c.user.member) {
                return fail(1000, ChapterApi.NOT_MEMBER);
            }
            return ok(map("menuList", menu(c.store.data.structureMenu, "childStructureList")));
        });

        s.post("/tkappsystem/structureQuestion/getPage", c -> {
            if (!c.user.member) {
                return fail(1000, ChapterApi.NOT_MEMBER);
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.StructureItem item : c.store.data.structureQuestions) {
                if (item.levelOneId == c.i("levelOneId") && item.levelTwoId == c.i("levelTwoId")) {
                    all.add(map("questionStem", item.questionStem, "answerAnalysis", item.answerAnalysis));
                }
            }
            return ok(map("structureQuestionList", Store.page(all, c.i("pageSize"), c.i("currPage"))));
        });
    }

    /** Two-level category menu: {id, name, childKey: [{id, name}]}. */
    private static List<Map<String, Object>> menu(List<Store.Menu> menus, String childKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Menu m : menus) {
            List<Map<String, Object>> children = new ArrayList<>();
            if (m.children != null) {
                for (Store.Menu child : m.children) {
                    children.add(map("id", child.id, "name", child.name));
                }
            }
            list.add(map("id", m.id, "name", m.name, childKey, children));
        }
        return list;
    }
}
