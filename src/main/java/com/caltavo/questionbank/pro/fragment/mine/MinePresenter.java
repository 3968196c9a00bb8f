/*
 * Presenter for the Mine view that adds nothing to BasePAV; Dagger builds it through its @Inject
 * constructor.
 */
package com.caltavo.questionbank.pro.fragment.mine;

import com.caltavo.questionbank.base.mvp.BasePAV;

import javax.inject.Inject;

public class MinePresenter extends BasePAV<MineContract.View> implements MineContract.Presenter {
    @Inject
    public MinePresenter(){
        
    }
}
