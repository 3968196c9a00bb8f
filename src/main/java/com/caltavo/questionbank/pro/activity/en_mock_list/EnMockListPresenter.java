/*
 * Mock-list presenter with no behavior beyond BasePAV. Its empty @Inject constructor lets the
 * injector create it with no dependencies.
 */
package com.caltavo.questionbank.pro.activity.en_mock_list;

import com.caltavo.questionbank.base.mvp.BasePAV;

import javax.inject.Inject;

public class EnMockListPresenter extends BasePAV<EnMockListContract.View> implements EnMockListContract.Presenter {

    @Inject
    public EnMockListPresenter() {
    }




}
