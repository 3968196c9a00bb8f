/*
 * Pairs each presenter request with the view callback that receives its success: selectAnalysis
 * with selectAnalysisResult, heavy with heavyResult, handInPapers with handInPapersResult and
 * addOrCancel with addOrCancelResult, each callback getting the raw response body text.
 */
package com.caltavo.questionbank.pro.activity.daily_exam;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

import java.util.List;

public interface DailyExamContract {
    interface View extends BaseView {
        void selectAnalysisResult(String result);

        void heavyResult(String result);

        void handInPapersResult(String result);
        void addOrCancelResult(String result);

    }

    interface Presenter extends BasePresenter<DailyExamContract.View> {
        void selectAnalysis(String id);

        void heavy(String id);

        void handInPapers(String id,String rightNum, String wrongNum, String notAnswerNum, List<String> questionId);

        void addOrCancel(int questionId, int isState);

    }

}
