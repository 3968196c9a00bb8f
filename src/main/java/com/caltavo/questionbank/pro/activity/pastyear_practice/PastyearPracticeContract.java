/*
 * Declares the contract for the past-year practice screen: a Presenter with five request methods
 * and a View whose callbacks match them one to one. Each callback receives the raw JSON text of a
 * reply, and the view parses it itself.
 */
package com.caltavo.questionbank.pro.activity.pastyear_practice;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;
import com.caltavo.questionbank.pro.entity.LnztListEntity;

import java.util.List;

public interface PastyearPracticeContract {
    interface Presenter extends BasePresenter<PastyearPracticeContract.View> {

        public void selectQuestions(int status, int pastExamPaperId);

        public void addliztJump(String pastExamPaperId, String jumpId, List<LnztListEntity.UserLnZtListBean> datas);

        void addOrCancel(int questionId, int isState);

        /**
         * The implementation sends score and useTime only when addType is "1"; rightCount,
         * errorCount and skipCount are always sent.
         */
        void addHandInPapersZt(double score, String pastExamPaperId, String addType, String useTime, String rightCount, String errorCount, String skipCount, List<String> questionDatas);

        public void getServerTime();
    }

    interface View extends BaseView {
        public void selectQuestionsResult(String json);

        public void addliztJumpResult(String json);

        void addOrCancelResult(String json);

        void addHandInPapersZtResult(String json);

        public void getServerTimeResult(String json);
    }
}
