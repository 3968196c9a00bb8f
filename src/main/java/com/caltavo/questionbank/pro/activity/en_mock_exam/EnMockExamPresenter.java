/*
 * Mock-exam presenter with no behavior beyond BasePAV. Its empty @Inject constructor lets the
 * injector create it with no dependencies.
 */
package com.caltavo.questionbank.pro.activity.en_mock_exam;

import com.caltavo.questionbank.base.mvp.BasePAV;

import javax.inject.Inject;

public class EnMockExamPresenter extends BasePAV<EnMockExamContract.View> implements EnMockExamContract.Presenter {

    @Inject
    public EnMockExamPresenter() {
    }




}
