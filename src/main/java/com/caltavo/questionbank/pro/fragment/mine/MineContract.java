/*
 * Pairs an MVP view type with a presenter typed to that view; neither adds methods.
 */
package com.caltavo.questionbank.pro.fragment.mine;

import com.caltavo.questionbank.base.mvp.BasePersenter;
import com.caltavo.questionbank.base.mvp.BaseView;

public interface MineContract {
    interface View extends BaseView{
    }
    interface Presenter extends BasePersenter<View>{
    }
}
