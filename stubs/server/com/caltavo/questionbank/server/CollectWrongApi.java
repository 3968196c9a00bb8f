// Stand-in for the backend's favourites (收藏) and wrong-question book (错题集) endpoints.
package com.caltavo.questionbank.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.caltavo.questionbank.server.BackendServer.fail;
import static com.caltavo.questionbank.server.BackendServer.map;
import static com.caltavo.questionbank.server.BackendServer.ok;

/**
 * Favourites and the wrong book. Lists show the newest entries first. Wrong questions are added by every
 * hand-in (Store.finish) and by a wrong answer while redoing favourites.
 */
class CollectWrongApi {

    private CollectWrongApi() {
    }

    static void register(BackendServer s) {
        s.post("/tkappsystem/userCollect/addOrCancel", c -> {
            int qid = c.i("questionId");
            if (c.store.question(qid) == null) {
                return fail(0, "题目不存在");
            }
            if (c.i("isState") == 0) {
                c.user.favourites.add(qid);
                return ok("收藏成功", map("state", 1));
            }
            c.user.favourites.remove(qid);
            return ok("已取消收藏", map("state", 0));
        });

        s.post("/tkappsystem/userCollect/getUserCollectPage", c -> {
            List<Integer> ids = new ArrayList<>(c.user.favourites);
            Collections.reverse(ids);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Integer id : Store.page(ids, c.i("pageSize"), c.i("currPage"))) {
                Store.Question q = c.store.question(id);
                Map<String, Object> item = c.store.questionItem(c.user, q, "");
                item.remove("score");
                item.put("normAnswer", q.answer);
                items.add(item);
            }
            return ok(map("userCollectVoList", items));
        });

        s.post("/tkappsystem/userCollect/collectFinishUpJob", c -> {
            int qid = c.i("questionId");
            if (c.store.question(qid) == null) {
                return fail(0, "题目不存在");
            }
            boolean right = c.i("isRight") == 0;
            c.store.countAnswers(c.user, right ? 1 : 0, right ? 0 : 1);
            if (!right) {
                c.store.addWrong(c.user, qid);
            }
            return ok("提交成功", null);
        });

        s.post("/tkappsystem/userWrong/getUserWrongPage", c -> {
            List<Store.Wrong> wrongs = new ArrayList<>(c.user.wrongs);
            Collections.reverse(wrongs);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.Wrong w : Store.page(wrongs, c.i("pageSize"), c.i("currPage"))) {
                Map<String, Object> item = c.store.questionItem(c.user, c.store.question(w.questionId), "");
                item.remove("state");
                item.remove("score");
                item.put("id", w.id);
                items.add(item);
            }
            return ok(map("userWrongVoList", items));
        });

        s.post("/tkappsystem/userWrong/removeUserWrongBatch", c -> {
            List<Integer> ids = c.ids("idList");
            if (ids.isEmpty()) {
                return fail(0, "请选择要移除的错题");
            }
            for (Iterator<Store.Wrong> it = c.user.wrongs.iterator(); it.hasNext(); ) {
                if (ids.contains(it.next().id)) {
                    it.remove();
                }
            }
            return ok("移除成功", null);
        });

        s.post("/tkappsystem/userWrong/removeAllByUser", c -> {
            c.user.wrongs.clear();
            return ok("清空成功", null);
        });

        s.post("/tkappsystem/userWrong/wrongFinishUpJob", c -> {
            int qid = c.i("wrongId");
            if (c.user.wrongs.stream().noneMatch(w -> w.questionId == qid)) {
                return fail(0, "错题不存在");
            }
            boolean right = c.i("isRight") == 0;
            c.store.countAnswers(c.user, right ? 1 : 0, right ? 0 : 1);
            return ok("提交成功", null);
        });
    }
}
