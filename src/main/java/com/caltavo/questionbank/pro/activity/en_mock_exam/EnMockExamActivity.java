/*
 * Screen for the mock exam, driven by EnMockExamPresenter. It only supplies its layout and has
 * itself injected; every other init hook has an empty body, so no title, data or listeners are set
 * up.
 */
package com.caltavo.questionbank.pro.activity.en_mock_exam;

import android.os.Bundle;

import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpActivity;

public class EnMockExamActivity extends BaseMvpActivity<EnMockExamPresenter> implements EnMockExamContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_en_mock_exam;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initInject() {
        // Passes this activity to the activity component for member injection. The presenter type
        // it receives is EnMockExamPresenter, which is built through its @Inject constructor.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBundle() {

    }
}
