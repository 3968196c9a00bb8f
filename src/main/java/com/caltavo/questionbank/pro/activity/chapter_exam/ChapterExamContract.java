/*
 * Declares the contract between the chapter exam screen and its presenter. Presenter methods start
 * requests that load questions, save scores and practice progress, toggle favourites, handle VIP
 * test papers and fetch the server time. View methods receive each result as a raw String, so
 * parsing is left to the implementing screen. Both interfaces are package-private, so only classes
 * in this package can implement them.
 */
package com.caltavo.questionbank.pro.activity.chapter_exam;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;
import com.caltavo.questionbank.pro.entity.SaveChapterRecordEntity;
import com.caltavo.questionbank.pro.entity.SaveChapterScoreEntity;

import java.util.List;

public class ChapterExamContract {
    /**
     * Inside this contract, View names the nested interface below, not the Android view class, so
     * the presenter is typed on the screen callbacks.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * @param chapterId  章id
         * @param type       1.章节练习2.章节测试3.模拟考试4.历年真题5.技能专项
         */
        void userChapterScore4(int chapterId, int type, int rightCount, int wrongCount, int exerciseCount, List<SaveChapterScoreEntity.UserWrongListBean> wrongQuestionList);

        void userChapterScore(int chapterId, int type, int rightCount, int wrongCount, int exerciseCount, List<SaveChapterScoreEntity.UserWrongListBean> wrongQuestionList);

        /**
         * Progress is sent as a list of progress entries for one chapter and exercise type.
         */
        void saveCommonPracticeRecord(int chapterId, int type, List<SaveChapterRecordEntity.ProgressBean> progress4List);

        /**
         * The user id is passed in explicitly rather than read by the presenter.
         */
        void queryQuestion(int sectionsId, int exerciseType, int userId);

        void queryQuestion4(int sectionsId, int exerciseType, int userId);

        /**
         * 添加或取消收藏
         *
         * @param questionId 题目id
         * @param status     1.添加收藏2.取消收藏
         */

        void addOrCancel(int questionId, int status);

        /**
         * @param vipStuTestQuestionId vip  大ID
         * @param type                 1.快速模考2.模拟考试
         */
        void findByVipEndTestId(int vipStuTestQuestionId, int type);

        /**
         * 获取服务器时间
         */
        void getServerTime();

        /**
         * @param rightCount           正确数量
         * @param errorCount           错误数量
         * @param noDoCount            未做数量
         */
        void vipEndTestPapers(double totalScore, int vipStuTestQuestionId, String endTime, int rightCount, int errorCount, int noDoCount, List<SaveChapterScoreEntity.UserWrongListBean> userWrongList);

        /**
         * Takes a sections id and exercise type, matching the parameters of queryQuestion.
         */
        void saveCommonPracticeRecord4(int sectionsId, int exerciseType, List<SaveChapterRecordEntity.ProgressBean> progressList);

        void saveVipChapterRecord4(int sectionsId, int exerciseType, List<SaveChapterRecordEntity.ProgressBean> progressList);

        void saveVipChapterRecord(int sectionsId, int exerciseType, List<SaveChapterRecordEntity.ProgressBean> progressList);
    }

    /**
     * Every callback takes a single String, so success and error handling both depend on how the
     * implementation reads that text.
     */
    interface View extends BaseView {
        void getServerTimeResult(String s);

        void addOrCancelResult(String s);

        void queryVipTestResult(String s);

        void queryQuestion4Result(String s);

        void vipTestPapersResult(String s);

        void savePracticeRecordResult(String s);

        void saveVipRecordResult(String s);

        void queryQuestionResult(String s);

        void userScoreResult(String s);

    }
}
