/*
 * Declares the exam screen's presenter requests and the view callbacks that receive each server
 * response as a raw string. The view has one result method for each of the four presenter
 * requests.
 */
package com.caltavo.questionbank.pro.activity.yati_exam;

import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;
import com.caltavo.questionbank.pro.entity.LnztListEntity;
import com.caltavo.questionbank.pro.entity.PapersEntity;

import java.util.List;

public interface YatiExamContract {
    interface Presenter extends BasePresenter<View> {
        /**
         * Requests questions by subject id and parent id.
         */
        void selectQuestionById(int subjectId, int parentId);

        /**
         * Sends the subject and parent ids together with the user's
         * LnztListEntity.UserLnZtListBean entries in a single call.
         */
        void savePracticeRecord(int subjectId, int parentId, List<LnztListEntity.UserLnZtListBean> userLnZtList);

        /**
         * Sends a double score, the paper type, total number, countdown, chapter id, subject id,
         * paper title and the list of PapersEntity.UserWrongListBean entries in a single call.
         */
        void vipYaTiTheirPapers(double score, int paperType, int totalNumber, int countdown, int paperChapterId, int subjectId, String paperTitle, List<PapersEntity.UserWrongListBean> userWrongList);

        /**
         * Takes an item id and a type code; the meaning of the type code is defined by the server.
         */
        void addOrCancel(int id,int type);
    }

    interface View extends BaseView {
        void selectQuestionByIdResult(String result);

        void saveRecordResult(String result);

        void savePapersResult(String result);

        void addOrCancelResult(String result);
    }
}
