// Stand-in for the backend's book endpoints (教材): the books of a subject with the user's reading pages, and
// saving the page being read.
package com.caltavo.questionbank.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.caltavo.questionbank.server.BackendServer.fail;
import static com.caltavo.questionbank.server.BackendServer.map;
import static com.caltavo.questionbank.server.BackendServer.ok;

/**
 * Textbooks (level-4 chapters and level-5 sections) and the interview/handbook blocks; each entry opens a PDF the
 * server serves, at the page the user last read.
 */
class BookApi {

    private BookApi() {
    }

    static void register(BackendServer s) {
        s.post("/tkappsystem/book/getUserBookNew", c -> {
            Store.Book book = null;
            for (Store.Book b : c.store.data.books) {
                if (b.level3 == c.i("subjectLevelThreeId")) {
                    book = b;
                }
            }
            List<Map<String, Object>> chapters = new ArrayList<>();
            if (book != null) {
                for (Store.BookChapter ch : book.chapters) {
                    List<Map<String, Object>> sections = new ArrayList<>();
                    if (ch.sections != null) {
                        for (Store.BookChapter sec : ch.sections) {
                            sections.add(map("subjectLevelFiveId", sec.id, "subjectLevelFiveName", sec.name,
                                    "url", c.server.fileUrl(sec.file), "pageNum", page(c.user.bookPages, sec.id)));
                        }
                    }
                    chapters.add(map("subjectLevelFourId", ch.id, "subjectLevelFourName", ch.name,
                            "url", c.server.fileUrl(ch.file), "pageNum", page(c.user.bookPages, ch.id),
                            "userBookVoList", sections));
                }
            }
            return ok(map("userBookVosMap", map("type", book == null ? 0 : book.type, "userBookVosList", chapters),
                    "mianShiList", block(c, book == null ? null : book.mianShi),
                    "baoDianList", block(c, book == null ? null : book.baoDian)));
        });

        s.post("/tkappsystem/book/saveOrUpdateUserBook", c -> {
            int id = c.i("subjectLevelFiveId");
            if (!isTextbookEntry(c.store, id)) {
                return fail(0, "教材不存在");
            }
            if (c.i("pageNum") < 0) {
                return fail(0, "页码不正确");
            }
            c.user.bookPages.put(id, c.i("pageNum"));
            return ok("保存成功", null);
        });

        s.post("/tkappsystem/book/saveOrUpdateUserBookSubject", c -> {
            int id = c.i("bookSubjectId");
            if (!isSubjectEntry(c.store, id)) {
                return fail(0, "资料不存在");
            }
            if (c.i("pageNum") < 0) {
                return fail(0, "页码不正确");
            }
            c.user.subjectPages.put(id, c.i("pageNum"));
            return ok("保存成功", null);
        });
    }

    private static int page(Map<Integer, Integer> pages, int id) {
        Integer p = pages.get(id);
        return p == null ? 0 : p;
    }

    /** The block as a one-element list [{name, childBookSubjectList}], or empty. */
    private static List<Map<String, Object>> block(BackendServer.Call c, Store.BookBlock block) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (block != null) {
            list.add(map("name", block.name, "childBookSubjectList", items(c, block.items)));
        }
        return list;
    }

    private static List<Map<String, Object>> items(BackendServer.Call c, List<Store.BookItem> items) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (items != null) {
            for (Store.BookItem item : items) {
                list.add(map("id", item.id, "name", item.name,
                        "url", item.file == null ? "" : c.server.fileUrl(item.file),
                        "pageNum", page(c.user.subjectPages, item.id),
                        "childBookSubjectList", items(c, item.children)));
            }
        }
        return list;
    }

    private static boolean isTextbookEntry(Store store, int id) {
        for (Store.Book b : store.data.books) {
            for (Store.BookChapter ch : b.chapters) {
                if (ch.id == id) {
                    return true;
                }
                if (ch.sections != null) {
                    for (Store.BookChapter sec : ch.sections) {
                        if (sec.id == id) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static boolean isSubjectEntry(Store store, int id) {
        for (Store.Book b : store.data.books) {
            if (contains(b.mianShi == null ? null : b.mianShi.items, id)
                    || contains(b.baoDian == null ? null : b.baoDian.items, id)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(List<Store.BookItem> items, int id) {
        if (items != null) {
            for (Store.BookItem item : items) {
                if (item.id == id || contains(item.children, id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
