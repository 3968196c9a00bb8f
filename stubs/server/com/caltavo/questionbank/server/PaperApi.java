// Stand-in for the backend's paper endpoints: mock papers (模拟试题), past-year papers (历年真题) and the
// pre-exam analysis papers (考前分析, "yati", members only).
package com.caltavo.questionbank.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caltavo.questionbank.server.BackendServer.fail;
import static com.caltavo.questionbank.server.BackendServer.map;
import static com.caltavo.questionbank.server.BackendServer.ok;
import static com.caltavo.questionbank.server.BackendServer.reply;

/**
 * Papers of a subject with the user's progress (modules "mock", "pastyear", "yati").
 */
class PaperApi {

    private PaperApi() {
    }

    static void register(BackendServer s) {
        // mock papers
        s.post("/tkappsystem/mnSt/selectMnSt",
                c -> ok(map("mnStList", listPage(c, "mock", c.store.data.mockPapers))));
        s.post("/tkappsystem/mnSt/selectMnStDetils", c -> {
            Store.Paper p = paper(c.store.data.mockPapers, c.i("id"));
            return p == null ? fail(0, "试卷不存在") : ok(details(c, p, true, "mnStTypeList"));
        });
        s.post("/tkappsystem/mnSt/selectQuestions",
                c -> questions(c, "mock", c.store.data.mockPapers, c.i("mnStId")));
        s.post("/tkappsystem/mnSt/addMnstJump",
                c -> jump(c, "mock", c.store.data.mockPapers, c.i("mnStId"), "userMnStList"));
        s.post("/tkappsystem/mnSt/addHandInPapersZt",
                c -> handIn(c, "mock", c.store.data.mockPapers, c.i("id"), c.ids("questionId")));

        // past-year papers
        s.post("/tkappsystem/pastExamPaper/selectPastExamPaper",
                c -> ok(map("pastExamPaperList", listPage(c, "pastyear", c.store.data.pastPapers))));
        s.post("/tkappsystem/pastExamPaper/selectPastExamPaperDetils", c -> {
            Store.Paper p = paper(c.store.data.pastPapers, c.i("id"));
            return p == null ? fail(0, "试卷不存在") : ok(details(c, p, true, "pastExamPaperTypeList"));
        });
        s.post("/tkappsystem/pastExamPaper/selectQuestions",
                c -> questions(c, "pastyear", c.store.data.pastPapers, c.i("pastExamPaperId")));
        s.post("/tkappsystem/pastExamPaper/addliztJump",
                c -> jump(c, "pastyear", c.store.data.pastPapers, c.i("pastExamPaperId"), "userLnZtList"));
        s.post("/tkappsystem/pastExamPaper/addHandInPapersZt",
                c -> handIn(c, "pastyear", c.store.data.pastPapers, c.i("id"), c.ids("questionId")));

        // pre-exam analysis papers
        s.post("/tkappsystem/vipYaTi/getTitlePage", c -> {
            Map<String, Object> refused = yatiRefusal(c, c.i("subjectLevelThreeId"));
            if (refused != null) {
                return refused;
            }
            return ok(map("yaTiTitleVoList", listPage(c, "yati", c.store.data.yatiPapers)));
        });
        s.post("/tkappsystem/vipYaTi/selectTitleAndTypeById", c -> {
            Store.Paper p = paper(c.store.data.yatiPapers, c.i("vipYaTiId"));
            if (p == null) {
                return c.user.member ? fail(0, "试卷不存在") : fail(1000, ChapterApi.NOT_MEMBER);
            }
            Map<String, Object> refused = yatiRefusal(c, p.level3);
            return refused != null ? refused : ok(details(c, p, false, "vipYaTiTypeList"));
        });
        s.post("/tkappsystem/vipYaTi/selectQuestionById", c -> {
            if (!c.user.member) {
                return fail(1000, ChapterApi.NOT_MEMBER);
            }
            Map<String, Object> r = questions(c, "yati", c.store.data.yatiPapers, c.i("vipYaTiId"));
            Object data = r.get("data");
            if (data != null) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<?, ?>) data).get("list");
                Store.useIds(list);
            }
            return r;
        });
        s.post("/tkappsystem/vipYaTi/savePracticeRecord", c -> {
            if (!c.user.member) {
                return fail(1000, ChapterApi.NOT_MEMBER);
            }
            return jump(c, "yati", c.store.data.yatiPapers, c.i("vipYaTiId"), "userVipYaTiList");
        });
        s.post("/tkappsystem/vipYaTi/vipYaTiTheirPapers", c -> {
            if (!c.user.member) {
                return fail(1000, ChapterApi.NOT_MEMBER);
            }
            return handIn(c, "yati", c.store.data.yatiPapers, c.i("vipYaTiId"), c.ids("userWrongList"));
        });
    }

    private static Store.Paper paper(List<Store.Paper> papers, int id) {
        for (Store.Paper p : papers) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** One page of the subject's papers: {id, name, number, status, jumpId}. */
    private static List<Map<String, Object>> listPage(BackendServer.Call c, String module, List<Store.Paper> papers) {
        int level3 = c.i("subjectLevelThreeId");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Paper p : papers) {
            if (p.level3 == level3) {
                Store.Progress pr = c.store.progress(c.user, module, p.id);
                all.add(map("id", p.id, "name", p.name,
                        "number", p.number + c.store.finishedCount(module, p.id),
                        "status", pr == null ? 0 : pr.status,
                        "jumpId", pr == null ? 0 : pr.jump));
            }
        }
        return Store.page(all, c.i("pageSize"), c.i("currPage"));
    }

    /** Introduction of a paper; mock and past-year papers give totalScore and testTime as strings. */
    private static Map<String, Object> details(BackendServer.Call c, Store.Paper p, boolean asStrings,
                                               String typeListKey) {
        double total = c.store.totalScore(p.questions);
        Object totalScore = asStrings ? formatScore(total) : (Object) (int) Math.round(total);
        Object testTime = asStrings ? String.valueOf(p.testTime) : (Object) p.testTime;
        return map("name", p.name, "totalScore", totalScore, "totalNum", p.questions.size(),
                "testTime", testTime, typeListKey, c.store.typeTable(p.questions));
    }

    private static String formatScore(double score) {
        return score == Math.rint(score) ? String.valueOf((long) score) : String.valueOf(score);
    }

    private static Map<String, Object> questions(BackendServer.Call c, String module, List<Store.Paper> papers,
                                                 int id) {
        Store.Paper p = paper(papers, id);
        if (p == null) {
            return fail(0, "试卷不存在");
        }
        Store.Progress pr = c.store.progress(c.user, module, id);
        return ok(map("list", c.store.questionList(c.user, p.questions, pr, c.i("status"))));
    }

    private static Map<String, Object> jump(BackendServer.Call c, String module, List<Store.Paper> papers, int id,
                                            String listKey) {
        if (paper(papers, id) == null) {
            return fail(0, "试卷不存在");
        }
        Store.Progress p = c.store.saveProgress(c.user, module, id, c.list(listKey), c.i("jumpId"));
        return ok("保存成功", map("nowTime", Store.now(), "status", p.status));
    }

    private static Map<String, Object> handIn(BackendServer.Call c, String module, List<Store.Paper> papers, int id,
                                              List<Integer> wrongIds) {
        if (paper(papers, id) == null) {
            return fail(0, "试卷不存在");
        }
        Store.Progress p = c.store.finish(c.user, module, id, c.i("rightNum"), c.i("wrongNum"), c.i("notAnswerNum"),
                c.d("score"), wrongIds);
        return ok("交卷成功", map("nowTime", p.finishedAt, "status", p.status));
    }

    /** Members only; 1006 (with the opening time) or 1007 while the subject's papers are not open. */
    private static Map<String, Object> yatiRefusal(BackendServer.Call c, int level3) {
        if (!c.user.member) {
            return fail(1000, ChapterApi.NOT_MEMBER);
        }
        for (Store.YatiSchedule y : c.store.data.yatiSchedules) {
            if (y.level3 == level3) {
                if (y.open) {
                    return null;
                }
                if (y.nextStartTime != null) {
                    return reply(1006, "考前分析暂未开放", map("next_start_time", y.nextStartTime));
                }
                break;
            }
        }
        return reply(1007, "考前分析暂未开放", null);
    }
}
