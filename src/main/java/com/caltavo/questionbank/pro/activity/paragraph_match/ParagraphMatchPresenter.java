/*
 * Presenter for paragraph matching with no behaviour of its own; it inherits view handling from
 * BasePAV and has an injectable no-argument constructor.
 */
package com.caltavo.questionbank.pro.activity.paragraph_match;

import com.caltavo.questionbank.base.mvp.BasePAV;

import javax.inject.Inject;

public class ParagraphMatchPresenter extends BasePAV<ParagraphMatchContract.View> implements ParagraphMatchContract.Presenter {

    @Inject
    public ParagraphMatchPresenter() {

    }
}
