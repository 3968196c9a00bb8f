package com.caltavo.questionbank.pro.activity.mock_exam;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;
import com.caltavo.questionbank.pro.entity.LnztListEntity;

import java.util.List;

/**
 * Contract for the mock exam screen. Each View callback receives the full raw JSON string.
 */
public interface MockExamContract {
    /**
     * selectQuestionsMnst and addOrCancel take int ids. addMnstJump and addHandInPapersZtMnst take
     * the exam id as a String.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 查询模拟试题
         *
         * @param status 状态
         * @param mnStId 模拟试题id
         */
        void selectQuestionsMnst(int status, int mnStId);

        /**
         * 修改模拟试题的当前做题id
         *
         * @param mnStId        模拟试题id
         * @param jumpId        当前做题id
         * @param userMnStList  当前题目所在顺序和答案详情列表
         */
        void addMnstJump(String mnStId, String jumpId, List<LnztListEntity.UserLnZtListBean> userMnStList);

        /**
         * 模拟考试记录
         *
         * @param score          考试成绩，仅 testType 为 "1" 时提交
         * @param mnStId         试卷id
         * @param testType       考试试卷类型
         * @param useTime        答题时间，仅 testType 为 "1" 时提交
         * @param rightNum       答对题数
         * @param wrongNum       答错题数
         * @param notAnswerNum   未答题数
         * @param questionIds    答题信息
         */
        void addHandInPapersZtMnst(double score, String mnStId, String testType, String useTime, String rightNum, String wrongNum, String notAnswerNum, List<String> questionIds);

        /**
         * 收藏或取消收藏题目
         *
         * @param questionId 题目ID
         * @param isState   状态
         */
        void addOrCancel(int questionId, int isState);

    }

    /**
     * The presenter calls these only for responses with code 1. It handles -2, -3 and other codes
     * with dialogs or toasts.
     */
    interface View extends BaseView {
        void mnstResult(String response);

        void mnstJumpResult(String response);

        void papersZtMnstResult(String response);

        void addOrCancelResult(String response);

    }
}
