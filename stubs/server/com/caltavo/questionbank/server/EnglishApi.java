// Stand-in for the backend's English endpoints: exam papers list, special practice cases, vocabulary lists.
package com.caltavo.questionbank.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caltavo.questionbank.server.BackendServer.fail;
import static com.caltavo.questionbank.server.BackendServer.map;
import static com.caltavo.questionbank.server.BackendServer.ok;

/**
 * English modules, keyed by the level-2 subject.
 */
class EnglishApi {

    private EnglishApi() {
    }

    static void register(BackendServer s) {
        s.post("/tkappsystem/englishExamPaper/getEnglishExamPaperPage", c -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.EnglishPaper p : c.store.data.englishPapers) {
                if (p.level2 == c.i("subjectLevelTwoId")) {
                    all.add(map("id", p.id, "name", p.name, "number", p.number));
                }
            }
            return ok(map("list", Store.page(all, c.i("pageSize"), c.i("currPage")), "total", all.size()));
        });

        s.post("/tkappsystem/englishSpecialCase/getPage", c -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Store.SpecialCase sc : c.store.data.specialCases) {
                if (sc.level2 == c.i("subjectLevelTwoId") && sc.questionType == c.i("questionType")) {
                    all.add(special(sc));
                }
            }
            return ok(map("englishSpecialCasePage", Store.page(all, c.i("pageSize"), c.i("currPage"))));
        });

        s.post("/tkappsystem/englishSpecialCase/getByIdSelect", c -> {
            for (Store.SpecialCase sc : c.store.data.specialCases) {
                if (sc.id == c.i("specialCaseId")) {
                    return ok(special(sc));
                }
            }
            return fail(0, "练习不存在");
        });

        s.post("/tkappsystem/englishWord/getWordType", c -> ok(c.store.data.wordTypes));

        s.post("/tkappsystem/englishWord/getByType", c -> {
            for (Store.WordList w : c.store.data.words) {
                if (w.level2 == c.i("subjectLevelTwoId") && w.type == c.i("type")) {
                    return ok(map("url", c.server.fileUrl(w.file)));
                }
            }
            return fail(0, "暂无该类词汇");
        });
    }

    private static Map<String, Object> special(Store.SpecialCase sc) {
        return map("id", sc.id, "headline", sc.headline, "caseDetails", sc.caseDetails,
                "caseAnswerAnalysis", sc.caseAnswerAnalysis, "number", sc.number);
    }
}
