// Stand-in for the backend's chapter practice endpoints: chapters and sections with the user's progress,
// their questions, saved answers, scores, and the chapter test papers.
package com.caltavo.questionbank.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caltavo.questionbank.server.BackendServer.fail;
import static com.caltavo.questionbank.server.BackendServer.map;
import static com.caltavo.questionbank.server.BackendServer.ok;

/**
 * Chapter practice. isVip 1 is the Home path (module "chapter"), isVip 0 the VIP zone (module "vipChapter",
 * members only). Level-5 endpoints work on sections, the "4" endpoints on level-4 chapters (all their questions).
 */
class ChapterApi {

    static final String NOT_MEMBER = "您还不是会员，开通会员后即可使用";

    private ChapterApi() {
    }

    static void register(BackendServer s) {
        s.post("/tkappsystem/userChapterProgress/queryChapterAndQuestionNum", c -> {
            int isVip = c.i("isVip");
            if (isVip == 0 && !c.user.member) {
                return fail(1000, NOT_MEMBER);
            }
            if (!isLevel3(c)) {
                return fail(1001, "科目不存在");
            }
            String module = module(isVip);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Chapter ch : chapters(c)) {
                List<Map<String, Object>> sections = new ArrayList<>();
                if (ch.sections != null) {
                    for (Store.Section sec : ch.sections) {
                        sections.add(row(c, module, sec.id, sec.name, sec.nameDetails, sec.questions));
                    }
                }
                Map<String, Object> row = map("id", ch.id, "name", ch.name, "nameDetails", ch.nameDetails,
                        "childSubjectTypeList", sections);
                if (isVip == 0 && ch.endTest != null) {
                    row.put("vipEndTestVo", map("id", ch.endTest.id, "name", ch.endTest.name,
                            "status", c.store.status(c.user, "endTest", ch.endTest.id),
                            "totalScore", (int) Math.round(c.store.totalScore(ch.endTest.questions)),
                            "testTime", ch.endTest.testTime));
                }
                rows.add(row);
            }
            return ok(map("data", rows));
        });

        s.post("/tkappsystem/userChapterProgress/queryChapterAndQuestionNum4", c -> {
            int isVip = c.i("isVip");
            if (isVip == 0 && !c.user.member) {
                return fail(1000, NOT_MEMBER);
            }
            if (!isLevel3(c)) {
                return fail(1001, "科目不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Chapter ch : chapters(c)) {
                rows.add(row(c, module(isVip), ch.id, ch.name, ch.nameDetails, questionsOf(ch)));
            }
            return ok(map("data", rows));
        });

        s.post("/tkappsystem/userChapterProgress/queryQuestion", c -> {
            int isVip = c.i("isVip");
            if (isVip == 0 && !c.user.member) {
                return fail(1000, NOT_MEMBER);
            }
            int id = c.i("level5");
            Store.EndTest test = endTest(c.store, id);
            if (test != null) {
                Store.Progress p = c.store.progress(c.user, "endTest", id);
                return ok(map("list", c.store.questionList(c.user, test.questions, p, c.i("status"))));
            }
            Store.Section sec = section(c.store, id);
            if (sec == null) {
                return fail(0, "小节不存在");
            }
            Store.Progress p = c.store.progress(c.user, module(isVip), id);
            return ok(map("list", c.store.questionList(c.user, sec.questions, p, c.i("status"))));
        });

        s.post("/tkappsystem/userChapterProgress/queryQuestion4", c -> {
            int isVip = c.i("isVip");
            if (isVip == 0 && !c.user.member) {
                return fail(1000, NOT_MEMBER);
            }
            int id = c.i("level4");
            Store.Chapter ch = chapter(c.store, id);
            if (ch == null) {
                return fail(0, "章节不存在");
            }
            Store.Progress p = c.store.progress(c.user, module(isVip), id);
            return ok(map("list", c.store.questionList(c.user, questionsOf(ch), p, c.i("status"))));
        });

        s.post("/tkappsystem/userChapterProgress/saveCommonPracticeRecord",
                c -> save(c, "chapter", c.i("subjectLevelFiveId"), false, "userChapterProgressList"));
        s.post("/tkappsystem/userChapterProgress/saveCommonPracticeRecord4",
                c -> save(c, "chapter", c.i("subjectLevelFourId"), true, "userChapterProgressList"));
        s.post("/tkappsystem/userChapterProgress/saveVipChapterRecord",
                c -> save(c, "vipChapter", c.i("subjectLevelFiveId"), false, "userVipChapterProgressList"));
        s.post("/tkappsystem/userChapterProgress/saveVipChapterRecord4",
                c -> save(c, "vipChapter", c.i("subjectLevelFourId"), true, "userVipChapterProgressList"));

        s.post("/tkappsystem/userChapterProgress/userChapterScore",
                c -> score(c, c.i("subjectLevelFiveId"), false));
        s.post("/tkappsystem/userChapterProgress/userChapterScore4",
                c -> score(c, c.i("subjectLevelFourId"), true));

        s.post("/tkappsystem/vipEndTest/findByVipEndTestId", c -> {
            if (!c.user.member) {
                return fail(1000, NOT_MEMBER);
            }
            int id = c.i("vipEndTestId");
            Store.EndTest test = endTest(c.store, id);
            if (test == null) {
                return fail(0, "试卷不存在");
            }
            Store.Progress p = c.store.progress(c.user, "endTest", id);
            return ok(map("list", c.store.questionList(c.user, test.questions, p, c.i("status"))));
        });

        s.post("/tkappsystem/vipEndTest/vipEndTestPapers", c -> {
            if (!c.user.member) {
                return fail(1000, NOT_MEMBER);
            }
            int id = c.i("vipEndTestId");
            if (endTest(c.store, id) == null) {
                return fail(0, "试卷不存在");
            }
            Store.Progress p = c.store.finish(c.user, "endTest", id, c.i("rightNum"), c.i("wrongNum"),
                    c.i("notAnswerNum"), c.d("score"), c.ids("userWrongList"));
            return ok("交卷成功", map("nowTime", p.finishedAt, "status", p.status));
        });
    }

    private static String module(int isVip) {
        return isVip == 0 ? "vipChapter" : "chapter";
    }

    private static boolean isLevel3(BackendServer.Call c) {
        Store.Node n = c.store.node(c.i("level3"));
        return n != null && c.store.level(n) == 3;
    }

    private static List<Store.Chapter> chapters(BackendServer.Call c) {
        int level3 = c.i("level3");
        List<Store.Chapter> list = new ArrayList<>();
        for (Store.Chapter ch : c.store.data.chapters) {
            if (ch.level3 == level3) {
                list.add(ch);
            }
        }
        return list;
    }

    /**
     * A practice row with the user's progress: {id, name, nameDetails, status, jumpId, allNum, doneNum}. The app
     * saves jump as the number (index + 1) of the question the user left on and opens at index jumpId.
     */
    private static Map<String, Object> row(BackendServer.Call c, String module, int id, String name,
                                           String nameDetails, List<Integer> questions) {
        Store.Progress p = c.store.progress(c.user, module, id);
        return map("id", id, "name", name, "nameDetails", nameDetails,
                "status", p == null ? 0 : p.status,
                "jumpId", p == null ? 0 : Math.max(0, p.jump - 1),
                "allNum", questions.size(),
                "doneNum", p == null ? 0 : Math.min(p.doneNum, questions.size()));
    }

    /** All questions of a level-4 chapter: its own, then its sections'. */
    static List<Integer> questionsOf(Store.Chapter ch) {
        List<Integer> ids = new ArrayList<>();
        if (ch.questions != null) {
            ids.addAll(ch.questions);
        }
        if (ch.sections != null) {
            for (Store.Section sec : ch.sections) {
                ids.addAll(sec.questions);
            }
        }
        return ids;
    }

    static Store.Chapter chapter(Store store, int id) {
        for (Store.Chapter ch : store.data.chapters) {
            if (ch.id == id) {
                return ch;
            }
        }
        return null;
    }

    static Store.Section section(Store store, int id) {
        for (Store.Chapter ch : store.data.chapters) {
            if (ch.sections != null) {
                for (Store.Section sec : ch.sections) {
                    if (sec.id == id) {
                        return sec;
                    }
                }
            }
        }
        return null;
    }

    static Store.EndTest endTest(Store store, int id) {
        for (Store.Chapter ch : store.data.chapters) {
            if (ch.endTest != null && ch.endTest.id == id) {
                return ch.endTest;
            }
        }
        return null;
    }

    private static boolean exists(Store store, int id, boolean level4) {
        return level4 ? chapter(store, id) != null : section(store, id) != null;
    }

    private static Map<String, Object> save(BackendServer.Call c, String module, int id, boolean level4,
                                            String listKey) {
        if (module.equals("vipChapter") && !c.user.member) {
            return fail(1000, NOT_MEMBER);
        }
        if (!exists(c.store, id, level4)) {
            return fail(0, level4 ? "章节不存在" : "小节不存在");
        }
        Store.Progress p = c.store.saveProgress(c.user, module, id, c.list(listKey), c.i("jump"));
        return ok("保存成功", map("nowTime", Store.now(), "status", p.status));
    }

    private static Map<String, Object> score(BackendServer.Call c, int id, boolean level4) {
        int isVip = c.i("isVip");
        if (isVip == 0 && !c.user.member) {
            return fail(1000, NOT_MEMBER);
        }
        if (!exists(c.store, id, level4)) {
            return fail(0, level4 ? "章节不存在" : "小节不存在");
        }
        Store.Progress p = c.store.finish(c.user, module(isVip), id, c.i("rightNum"), c.i("wrongNum"),
                c.i("notAnswerNum"), 0, c.ids("userWrongList"));
        return ok("提交成功", map("nowTime", p.finishedAt, "status", p.status));
    }
}
