/*
 * Pairs the structure-list screen's view and presenter. The presenter fetches data and hands the
 * raw JSON string back through the view's result callbacks. It also reads the refresh layout from
 * the view to stop that layout's loading animations.
 */
package com.caltavo.questionbank.pro.activity.structure_list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caltavo.questionbank.base.mvp.BasePresenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface StructureListContract {

    interface View extends BaseView{

        void structureListResult(String result);

        void queryTreeListResult(String result);

        SmartRefreshLayout getRefreshLayout();

    }

    interface Presenter extends BasePresenter<View>{

        void structureList(int levelOneId, int levelTwoId, int currPage, SmartRefreshLayout refreshLayout);

        void queryTreeList();

    }

}
