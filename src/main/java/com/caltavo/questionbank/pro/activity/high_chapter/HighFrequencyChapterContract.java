/*
 * Defines both sides of the high-frequency chapter screen: the presenter fetches the subject menu
 * and pages of records, and the view receives each raw JSON response string and exposes its
 * refresh layout so the presenter can close the indicators.
 */
package com.caltavo.questionbank.pro.activity.high_chapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;
import com.caltavo.questionbank.pro.entity.HighFrequencyRecordsEntity;

import java.util.List;

/**
 *高频
 */
public interface HighFrequencyChapterContract {

    interface Presenter extends BasePresenter<View> {

        //查询科目菜单
        void queryMenuByLevelOneId(int subjectType1Id);

        //获取列表
        void getPage(int currPage, List<HighFrequencyRecordsEntity.RecordsBean> records);

    }

    interface View extends BaseView {

        SmartRefreshLayout getRefreshLayout();

        //查询科目菜单
        void queryMenuByLevelOneIdResult(String result);

        //获取列表
        void getPageResult(String result);


    }

}
