/*
 * Past-year exam presenter with no behavior beyond BasePAV. Its empty @Inject constructor lets the
 * injector create it with no dependencies.
 */
package com.caltavo.questionbank.pro.activity.en_pastyear_exam;

import com.caltavo.questionbank.base.mvp.BasePAV;

import javax.inject.Inject;

public class EnPastyearExamPresenter extends BasePAV<EnPastyearExamContract.View> implements EnPastyearExamContract.Presenter {

    @Inject
    public EnPastyearExamPresenter() {
    }




}
