/*
 * Shows the account panel and routes its taps. onResume reads the stored token, user name and
 * image from SharedPreferencesHelper and switches the header between its logged-in and logged-out
 * looks. onClick sends each tapped row to its own activity, or to LoginActivity when no token is
 * stored. A non-empty token is the only test of being logged in anywhere in this class. Views come
 * from the generated ViewBinding class and the presenter from the fragment's Dagger component.
 */
package com.caltavo.questionbank.pro.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpFragment;
import com.caltavo.questionbank.pro.activity.SettingActivity;
import com.caltavo.questionbank.pro.activity.collect_list.CollectListActivity;
import com.caltavo.questionbank.pro.activity.errors_list.ErrorsListActivity;
import com.caltavo.questionbank.pro.activity.feedback.FeedbackActivity;
import com.caltavo.questionbank.pro.activity.information.InformationActivity;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.util.SingleClickUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View{
    @BindView(R.id.ivLoginHeader)
    CircleImageView ivLoginHeader;
    @BindView(R.id.ivLoginEdit)
    ImageView ivLoginEdit;
    @BindView(R.id.fLoginHeads)
    FrameLayout fLoginHeads;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMyFavorite)
    TextView tvMyFavorite;
    @BindView(R.id.view0)
    View view0;
    @BindView(R.id.tvMyErrorSet)
    TextView tvMyErrorSet;
    @BindView(R.id.view1)
    View view1;
    public static MineFragment newInstance(String str) {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initInject() {
        // Has the fragment component inject this fragment; MinePresenter's @Inject constructor
        // lets Dagger build it.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
    }

    /**
     * Runs on every return to the fragment, so changes to the stored token or profile made while
     * another activity was on top show up when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 登录了
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())){
            // A logged-in user without a stored name gets the placeholder nickname text instead of
            // an empty label.
            if (!TextUtils.isEmpty(SharedPreferencesHelper.getUserName())){
                tvName.setText(SharedPreferencesHelper.getUserName());
            }else {
                tvName.setText("昵称");
            }
            // The edit icon is shown only in the logged-out state, next to the login prompt.
            ivLoginEdit.setVisibility(View.INVISIBLE);
            // The default header image is both the placeholder while loading and the result of a
            // failed load, so the avatar is never blank.
            Glide.with(this).load(SharedPreferencesHelper.getUserImg())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.mine_main_default_header)
                            .error(R.mipmap.mine_main_default_header)).into(ivLoginHeader);
        }else {
            // The avatar is reset explicitly because an image loaded during an earlier login would
            // otherwise stay in the view after logout.
            tvName.setText("登录 / 注册");
            ivLoginEdit.setVisibility(View.VISIBLE);
            ivLoginHeader.setImageResource(R.mipmap.mine_main_default_header);
        }
    }

    @Override
    protected void initView() {
        // Forces the two list rows and their divider views visible, whatever visibility the layout
        // gave them.
        tvMyFavorite.setVisibility(View.VISIBLE);
        view0.setVisibility(View.VISIBLE);
        tvMyErrorSet.setVisibility(View.VISIBLE);
        view1.setVisibility(View.VISIBLE);
    }
    @OnClick({R.id.tvMyFavorite, R.id.tvMyErrorSet, R.id.tvFeedback,
            R.id.tvSettings, R.id.rlLogin })
    public void onClick(View view){
        // A tap that SingleClickUtil reports as a fast repeat is dropped before any routing, so
        // one tap opens one activity.
        if (SingleClickUtil.isFastDoubleClick(view)) {
            return;
        }
        // Every branch follows one rule: a non-empty token opens the row's own activity, otherwise
        // LoginActivity opens. For example, tapping settings with an empty token opens
        // LoginActivity, not SettingActivity.
        switch (view.getId()){
            // The header row opens InformationActivity when logged in and doubles as the login
            // entry when logged out.
            case R.id.rlLogin:
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())){
                    IntentUtils.getInstance().with(getBaseActivity(), InformationActivity.class)
                            .start();
                }else {
                    IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class)
                            .start();
                }
                break;
            case R.id.tvFeedback:
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())){
                    IntentUtils.getInstance().with(getBaseActivity(), FeedbackActivity.class)
                            .start();
                }else {
                    IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class)
                            .start();
                }
                break;
            case R.id.tvMyErrorSet:
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())){
                    IntentUtils.getInstance().with(getActivity(), ErrorsListActivity.class)
                            .start();
                }else {
                    IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class)
                            .start();
                }
                break;
            case R.id.tvMyFavorite:
                // 我的收藏
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())){
                    IntentUtils.getInstance().with(getActivity(), CollectListActivity.class)
                            .start();
                }else {
                    IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class)
                            .start();
                }
                break;
            case R.id.tvSettings:
                if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())){
                    IntentUtils.getInstance().with(getBaseActivity(), SettingActivity.class)
                            .start();
                }else {
                    IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class)
                            .start();
                }
                break;
        }
    }
}
