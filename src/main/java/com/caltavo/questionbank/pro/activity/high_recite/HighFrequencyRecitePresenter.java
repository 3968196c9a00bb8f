/*
 * Presenter for the recite screen, built by injection, with no behaviour beyond BasePAV.
 */
package com.caltavo.questionbank.pro.activity.high_recite;

import com.caltavo.questionbank.base.mvp.BasePAV;

import javax.inject.Inject;

public class HighFrequencyRecitePresenter extends BasePAV<HighFrequencyReciteContract.View> implements HighFrequencyReciteContract.Presenter {

    @Inject
    HighFrequencyRecitePresenter() {

    }
}
