// Stand-in for the backend's database: the data file (data.json on the class path) and the state the server keeps
// in memory (users, tokens, SMS codes, progress, favourites, wrong questions, reading pages, feedback).
package com.caltavo.questionbank.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Data and state of the backend stand-in. Every call runs while holding this object's lock.
 */
public class Store {

    // ---------------------------------------------------------------- data file

    static class Data {
        List<SeedUser> users;
        List<Node> targets;
        boolean ziKaoChapterSwitch;
        List<QuestionType> questionTypes;
        List<Question> questions;
        List<Chapter> chapters;
        List<Daily> dailies;
        List<Paper> mockPapers;
        List<Paper> pastPapers;
        List<Paper> yatiPapers;
        List<YatiSchedule> yatiSchedules;
        List<HfChapter> highFrequency;
        List<Book> books;
        List<Menu> interviewMenu;
        List<InterviewGroup> interviewGroups;
        List<Menu> structureMenu;
        List<StructureItem> structureQuestions;
        List<EnglishPaper> englishPapers;
        List<SpecialCase> specialCases;
        List<WordType> wordTypes;
        List<WordList> words;
        List<AdviceType> adviceTypes;
        Version version;
        boolean notice;
        Map<String, PdfSpec> pdfs;
    }

    static class SeedUser {
        int id;
        String phone;
        String password;
        String nickname;
        String sex;
    }

    static class Node {
        int id;
        String name;
        List<Node> children;
        int chapterSet;
        int vipChapterSet;
        VipModule vipModule;
        transient Node parent;
    }

    static class VipModule {
        String dataValue;
        JsonElement description;
    }

    static class QuestionType {
        int intValue;
        String dataName;
        String dataValue;
    }

    static class WordType {
        int intValue;
        String dataValue;
    }

    static class AdviceType {
        int id;
        String content;
    }

    static class Question {
        int id;
        int type;
        String stem;
        List<String> options;
        String answer;
        String analysis;
        double score;
    }

    static class Chapter {
        int id;
        int level3;
        String name;
        String nameDetails;
        List<Section> sections;
        List<Integer> questions;
        EndTest endTest;
    }

    static class Section {
        int id;
        String name;
        String nameDetails;
        List<Integer> questions;
    }

    static class EndTest {
        int id;
        String name;
        int testTime;
        List<Integer> questions;
    }

    static class Daily {
        int id;
        int level3;
        String name;
        int num;
        List<Integer> questions;
    }

    static class Paper {
        int id;
        int level3;
        String name;
        int number;
        int testTime;
        List<Integer> questions;
    }

    static class YatiSchedule {
        int level3;
        boolean open;
        String nextStartTime;
    }

    static class HfChapter {
        int id;
        int level3;
        String name;
        List<HfSection> sections;
    }

    static class HfSection {
        String name;
        List<HfItem> items;
    }

    static class HfItem {
        String questionStem;
        String answerAnalysis;
    }

    static class Book {
        int level3;
        int type;
        List<BookChapter> chapters;
        BookBlock mianShi;
        BookBlock baoDian;
    }

    static class BookChapter {
        int id;
        String name;
        String file;
        List<BookChapter> sections;
    }

    static class BookBlock {
        String name;
        List<BookItem> items;
    }

    static class BookItem {
        int id;
        String name;
        String file;
        List<BookItem> children;
    }

    static class Menu {
        int id;
        String name;
        List<Menu> children;
    }

    static class InterviewGroup {
        int levelOneId;
        int levelTwoId;
        String name;
        List<InterviewItem> list;
    }

    static class InterviewItem {
        String questionStem;
        String answerAnalysis;
        int type;
        String file;
    }

    static class StructureItem {
        int levelOneId;
        int levelTwoId;
        String questionStem;
        String answerAnalysis;
    }

    static class EnglishPaper {
        int id;
        int level2;
        String name;
        int number;
    }

    static class SpecialCase {
        int id;
        int level2;
        int questionType;
        String headline;
        String caseDetails;
        String caseAnswerAnalysis;
        int number;
    }

    static class WordList {
        int level2;
        int type;
        String file;
    }

    static class Version {
        int fnum;
        int num;
        String appNo;
        String content;
        boolean forceUpdate;
    }

    static class PdfSpec {
        String title;
        int pages;
    }

    // ---------------------------------------------------------------- state

    static class User {
        int id;
        String phone;
        String password;
        String nickname;
        String sex = "";
        String picUrl = "";
        boolean member;
        /** platform type (1 WeChat, 2 QQ) -> openid */
        final Map<Integer, String> bindings = new HashMap<>();
        /** favourite question ids, in the order they were added */
        final LinkedHashSet<Integer> favourites = new LinkedHashSet<>();
        /** wrong-question records, oldest first */
        final List<Wrong> wrongs = new ArrayList<>();
        /** "module:id" -> progress */
        final Map<String, Progress> progress = new HashMap<>();
        /** textbook level-4/level-5 id -> page */
        final Map<Integer, Integer> bookPages = new HashMap<>();
        /** interview/handbook subject id -> page */
        final Map<Integer, Integer> subjectPages = new HashMap<>();
        /** one entry per answered question: day (yyyy-MM-dd) and whether it was right */
        final List<Answered> answered = new ArrayList<>();
        String createTime;
    }

    static class Wrong {
        int id;
        int questionId;
    }

    static class Answered {
        String day;
        boolean right;
    }

    /** Progress of one user in one practice unit (section, chapter, test paper, daily set, paper). */
    static class Progress {
        /** questionId -> answer of the current (or last) attempt */
        final Map<Integer, String> answers = new LinkedHashMap<>();
        int jump;
        /** 0 not started, 1 in progress, 2 finished, 3 being redone after finishing */
        int status;
        int doneNum;
        int rightNum;
        int wrongNum;
        int notAnswerNum;
        double score;
        String finishedAt;
    }

    static class Feedback {
        int userId;
        int adtId;
        String content;
    }

    final Data data;
    final Map<Integer, Question> questions = new HashMap<>();
    final Map<Integer, Node> nodes = new HashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    /** valid token -> user id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** tokens replaced by a newer login of the same user -> user id */
    final Map<String, Integer> replacedTokens = new HashMap<>();
    /** phone -> last SMS code sent */
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    /** counter for unique avatar file names */
    int uploads;
    private int nextUserId = 1;
    private int nextWrongId = 1;
    private final SecureRandom random = new SecureRandom();

    Store() {
        InputStream in = Store.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IllegalStateException("data.json is not on the class path");
        }
        data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        for (Question q : data.questions) {
            questions.put(q.id, q);
        }
        for (Node n : data.targets) {
            index(n, null);
        }
        for (SeedUser s : data.users) {
            User u = new User();
            u.id = s.id;
            u.phone = s.phone;
            u.password = s.password;
            u.nickname = s.nickname;
            u.sex = s.sex == null ? "" : s.sex;
            u.createTime = now();
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
    }

    private void index(Node n, Node parent) {
        n.parent = parent;
        nodes.put(n.id, n);
        if (n.children == null) {
            n.children = new ArrayList<>();
        }
        for (Node c : n.children) {
            index(c, n);
        }
    }

    // ---------------------------------------------------------------- helpers

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    /** A random code of 4 to 6 digits, kept for the phone (the newest code replaces the previous one). */
    String makeSmsCode(String phone) {
        int len = 4 + random.nextInt(3);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(random.nextInt(10));
        }
        smsCodes.put(phone, sb.toString());
        return sb.toString();
    }

    /** True when the code is the one last sent to the phone; a matching code is used up. */
    boolean useSmsCode(String phone, String code) {
        String kept = smsCodes.get(phone);
        if (kept == null || code == null || !kept.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User userByBinding(int platformType, String openid) {
        for (User u : users.values()) {
            if (openid != null && openid.equals(u.bindings.get(platformType))) {
                return u;
            }
        }
        return null;
    }

    User addUser(String phone, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.phone = phone;
        u.password = password;
        u.nickname = "学员" + phone.substring(phone.length() - 4);
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    /** Starts a new session: a new token, the previous token of this user counts as replaced. */
    String login(User u) {
        for (Iterator<Map.Entry<String, Integer>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> e = it.next();
            if (e.getValue() == u.id) {
                replacedTokens.put(e.getKey(), u.id);
                it.remove();
            }
        }
        String token = newToken();
        tokens.put(token, u.id);
        return token;
    }

    /** Ends the user's session: the token is no longer valid (not "replaced"). */
    void logout(User u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    // ---------------------------------------------------------------- tree

    Node node(int id) {
        return nodes.get(id);
    }

    /** Level of a node in the target tree: 1, 2 or 3; 0 when unknown. */
    int level(Node n) {
        int level = 0;
        for (Node p = n; p != null; p = p.parent) {
            level++;
        }
        return level;
    }

    // ---------------------------------------------------------------- questions

    Question question(int id) {
        return questions.get(id);
    }

    /**
     * A question as the app's question beans read it: with the user's favourite state and the given answer.
     * Options carry the question's id as questionId.
     */
    Map<String, Object> questionItem(User u, Question q, String userAnswer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("questionId", q.id);
        m.put("type", q.type);
        m.put("questionStem", "<p>" + q.stem + "</p>");
        m.put("rightAnswer", q.answer);
        m.put("answerAnalysis", "<p>" + q.analysis + "</p>");
        m.put("userAnswer", userAnswer == null ? "" : userAnswer);
        m.put("state", u.favourites.contains(q.id) ? 1 : 0);
        m.put("score", q.score);
        List<Map<String, Object>> options = new ArrayList<>();
        if (q.options != null) {
            for (int i = 0; i < q.options.size(); i++) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("questionId", q.id);
                o.put("options", String.valueOf((char) ('A' + i)));
                o.put("optionDetails", q.options.get(i));
                options.add(o);
            }
        }
        m.put("questionAnswerList", options);
        return m;
    }

    /**
     * The questions of a unit for the given list status: 1 (continue) and 3 (analysis) carry the stored answers,
     * 0 and 2 (start, redo) start blank.
     */
    List<Map<String, Object>> questionList(User u, List<Integer> ids, Progress p, int status) {
        boolean withAnswers = p != null && (status == 1 || status == 3);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Integer id : ids) {
            Question q = questions.get(id);
            if (q != null) {
                list.add(questionItem(u, q, withAnswers ? p.answers.get(id) : ""));
            }
        }
        return list;
    }

    /**
     * For the daily and yati beans: the item carries the question's id also as "id", and its options carry it
     * as "id" instead of "questionId".
     */
    static void useIds(List<Map<String, Object>> items) {
        for (Map<String, Object> item : items) {
            item.put("id", item.get("questionId"));
            for (Object o : (List<?>) item.get("questionAnswerList")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> option = (Map<String, Object>) o;
                option.put("id", option.remove("questionId"));
            }
        }
    }

    double totalScore(List<Integer> ids) {
        double sum = 0;
        for (Integer id : ids) {
            Question q = questions.get(id);
            if (q != null) {
                sum += q.score;
            }
        }
        return sum;
    }

    /** Question types of a unit in first-seen order: {type, num, score} (score of one question of the type). */
    List<Map<String, Object>> typeTable(List<Integer> ids) {
        Map<Integer, Map<String, Object>> byType = new LinkedHashMap<>();
        for (Integer id : ids) {
            Question q = questions.get(id);
            if (q == null) {
                continue;
            }
            Map<String, Object> row = byType.get(q.type);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("type", q.type);
                row.put("num", 0);
                row.put("score", q.score);
                byType.put(q.type, row);
            }
            row.put("num", (Integer) row.get("num") + 1);
        }
        return new ArrayList<>(byType.values());
    }

    // ---------------------------------------------------------------- progress

    Progress progress(User u, String module, int id) {
        return u.progress.get(module + ":" + id);
    }

    Progress progressOrNew(User u, String module, int id) {
        String key = module + ":" + id;
        Progress p = u.progress.get(key);
        if (p == null) {
            p = new Progress();
            u.progress.put(key, p);
        }
        return p;
    }

    int status(User u, String module, int id) {
        Progress p = progress(u, module, id);
        return p == null ? 0 : p.status;
    }

    /**
     * Saves answers of an unfinished attempt ({questionId, userAnswer} items). A save after a finished attempt
     * starts the new attempt's answers afresh; otherwise the items are merged into the stored ones.
     */
    Progress saveProgress(User u, String module, int id, List<?> items, int jump) {
        Progress p = progressOrNew(u, module, id);
        if (p.status == 2 || p.status == 3) {
            p.answers.clear();
        }
        if (items != null) {
            for (Object o : items) {
                if (!(o instanceof Map)) {
                    continue;
                }
                Map<?, ?> item = (Map<?, ?>) o;
                int qid = BackendServer.toInt(item.get("questionId"));
                String answer = item.get("userAnswer") == null ? "" : String.valueOf(item.get("userAnswer"));
                if (answer.isEmpty()) {
                    p.answers.remove(qid);
                } else {
                    p.answers.put(qid, answer);
                }
            }
        }
        p.jump = jump;
        p.status = 1;
        p.doneNum = p.answers.size();
        return p;
    }

    /**
     * Records a finished attempt: the counts, the score, the wrong questions (into the wrong book) and the
     * answered questions (for the user's statistics). Saved answers are kept for the analysis only when they
     * belong to this attempt (saved while it was in progress).
     */
    Progress finish(User u, String module, int id, int rightNum, int wrongNum, int notAnswerNum, double score,
                    List<Integer> wrongIds) {
        Progress p = progressOrNew(u, module, id);
        if (p.status != 1) {
            p.answers.clear();
        }
        p.status = 2;
        p.jump = 0;
        p.rightNum = rightNum;
        p.wrongNum = wrongNum;
        p.notAnswerNum = notAnswerNum;
        p.doneNum = rightNum + wrongNum;
        p.score = score;
        p.finishedAt = now();
        for (Integer qid : wrongIds) {
            addWrong(u, qid);
        }
        countAnswers(u, rightNum, wrongNum);
        return p;
    }

    /** Number of users who finished the unit at least once. */
    int finishedCount(String module, int id) {
        int n = 0;
        for (User u : users.values()) {
            Progress p = progress(u, module, id);
            if (p != null && p.finishedAt != null) {
                n++;
            }
        }
        return n;
    }

    void countAnswers(User u, int right, int wrong) {
        String day = today();
        for (int i = 0; i < right + wrong; i++) {
            Answered a = new Answered();
            a.day = day;
            a.right = i < right;
            u.answered.add(a);
        }
    }

    // ---------------------------------------------------------------- wrong book and favourites

    void addWrong(User u, int questionId) {
        if (questions.get(questionId) == null) {
            return;
        }
        for (Wrong w : u.wrongs) {
            if (w.questionId == questionId) {
                return;
            }
        }
        Wrong w = new Wrong();
        w.id = nextWrongId++;
        w.questionId = questionId;
        u.wrongs.add(w);
    }

    // ---------------------------------------------------------------- paging

    static <T> List<T> page(List<T> all, int pageSize, int currPage) {
        if (pageSize <= 0) {
            pageSize = 10;
        }
        if (currPage <= 0) {
            currPage = 1;
        }
        int from = (currPage - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }
}
