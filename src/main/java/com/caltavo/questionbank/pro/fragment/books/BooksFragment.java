/*
 * Shows the user's books for a saved two-level subject choice, in up to three collapsible sections
 * plus an empty-state view. On each resume it reads the saved level-two and level-three ids and
 * names from SharedPreferencesHelper and rebuilds the list adapters. When a token exists and the
 * level-three id is nonzero, it then asks the presenter for books, and getUserBookResult fills the
 * sections. Tapping the top row asks for the subject menu: queryMenuByLevelOneIdResult builds the
 * picker data, and the picker's confirm callback saves the new choice and requests books again.
 * The other header taps only toggle their section's visibility.
 */
package com.caltavo.questionbank.pro.fragment.books;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.radish.baselibrary.Intent.IntentUtils;
import com.radish.baselibrary.utils.LogUtils;
import com.radish.baselibrary.utils.SharedPreferencesHelper;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.base.mvp.BaseMvpFragment;
import com.caltavo.questionbank.pro.activity.login.LoginActivity;
import com.caltavo.questionbank.pro.adapter.BooksOneListAdapter;
import com.caltavo.questionbank.pro.adapter.BooksTwoListAdapter;
import com.caltavo.questionbank.pro.entity.BooksEntity;
import com.caltavo.questionbank.pro.entity.ChildBookSubjectListBean;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelEntity;
import com.caltavo.questionbank.pro.entity.SubjectTypeByLevelListEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives both results as raw JSON strings through the BooksContract.View callbacks and parses
 * them itself, with Gson or JSONObject.
 */
public class BooksFragment extends BaseMvpFragment<BooksPresenter> implements BooksContract.View {


    @BindView(R.id.tvTopSubject)
    TextView tvTopSubject;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.tvOneName)
    TextView tvOneName;
    @BindView(R.id.ivOne)
    ImageView ivOne;
    @BindView(R.id.nsvOne)
    NestedScrollView nsvOne;
    @BindView(R.id.rvOne)
    RecyclerView rvOne;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.tvTwoName)
    TextView tvTwoName;
    @BindView(R.id.ivTwo)
    ImageView ivTwo;
    @BindView(R.id.nsvTwo)
    NestedScrollView nsvTwo;
    @BindView(R.id.rvTwo)
    RecyclerView rvTwo;
    @BindView(R.id.llTwo)
    LinearLayout llTwo;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.tvThreeName)
    TextView tvThreeName;
    @BindView(R.id.ivThree)
    ImageView ivThree;
    @BindView(R.id.nsvThree)
    NestedScrollView nsvThree;
    @BindView(R.id.rvThree)
    RecyclerView rvThree;
    @BindView(R.id.llThree)
    LinearLayout llThree;

    /**
     * Adapter for the first section; both onResume and getUserBookResult replace it, so it carries
     * the type value known at that moment.
     */
    private BooksOneListAdapter mAdapter;

    /**
     * Picker data built by queryMenuByLevelOneIdResult. Entry i of subjectType3List and of
     * subjectType3NameList holds the children, and their names, of entry i of subjectType2List, so
     * the picker's second column lines up with its first.
     */
    private List<SubjectTypeByLevelEntity> subjectType2List = new ArrayList<>();
    private List<List<SubjectTypeByLevelEntity>> subjectType3List = new ArrayList<>();
    private List<List<String>> subjectType3NameList = new ArrayList<>();

    /**
     * Current level-two and level-three selection, loaded in onResume and overwritten by the
     * picker callback; a level-three id of 0 means no book request is made.
     */
    private String subjectType2Name;
    private int subjectType2Id;
    private String subjectType3Name;
    private int subjectType3Id;

    /**
     * Each isExpand flag says what the next tap on that header does: true shows the scroll view,
     * false hides it.
     */
    private boolean isExpandOne = false;
    private List<BooksEntity.DataBean.UserBookVosMapBean.UserBookVosListBean> mBookList = new ArrayList<>();
    /**
     * Type from the last successful book response, passed into BooksOneListAdapter; stays 0 until
     * a response sets it.
     */
    private int type;

    /**
     * Starts true, unlike section one, so the first tap on this header shows its list.
     */
    private boolean isExpandTwo = true;
    private BooksTwoListAdapter twoAdapter;
    /**
     * Backing list for rvTwo, cleared and refilled from the child list of the first getMianShiList
     * entry.
     */
    private List<ChildBookSubjectListBean> twoList = new ArrayList<>();

    private boolean isExpandThree = true;
    private BooksTwoListAdapter threeAdapter;
    /**
     * Backing list for rvThree, filled the same way from the first getBaoDianList entry.
     */
    private List<ChildBookSubjectListBean> threeList = new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    public static BooksFragment newInstance(String param) {
        Bundle args = new Bundle();
        BooksFragment fragment = new BooksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_books;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @OnClick({R.id.rlTwo,R.id.rlOne,R.id.rlThree,R.id.rlTop})
    public void OnClick(View v) {
        // Ignores the tap when SingleClickUtil reports a fast double click, so one gesture does
        // not send two menu requests or flip a section twice.
        if (SingleClickUtil.isFastDoubleClick(v)) return;
        switch (v.getId()) {
            case R.id.rlTop:
                // Only starts the menu request, using the saved level-one id; the picker opens
                // later from queryMenuByLevelOneIdResult, and only if the response holds level-two
                // entries.
                mPresenter.queryMenuByLevelOneId(SharedPreferencesHelper.getTargetId1());
                break;
            case R.id.rlOne:
                // Example: isExpandOne starts false, so the first tap sets iv_books_xia, hides
                // nsvOne and flips the flag to true; the second tap shows nsvOne with
                // iv_books_shang.
                if (isExpandOne){
                    ivOne.setImageResource(R.mipmap.iv_books_shang);
                    nsvOne.setVisibility(View.VISIBLE);
                }else {
                    ivOne.setImageResource(R.mipmap.iv_books_xia);
                    nsvOne.setVisibility(View.GONE);
                }
                isExpandOne = !isExpandOne;
                break;
            case R.id.rlTwo:
                if (isExpandTwo){
                    ivTwo.setImageResource(R.mipmap.iv_books_shang);
                    nsvTwo.setVisibility(View.VISIBLE);
                }else {
                    ivTwo.setImageResource(R.mipmap.iv_books_xia);
                    nsvTwo.setVisibility(View.GONE);
                }
                isExpandTwo = !isExpandTwo;
                break;
            case R.id.rlThree:
                if (isExpandThree){
                    ivThree.setImageResource(R.mipmap.iv_books_shang);
                    nsvThree.setVisibility(View.VISIBLE);
                }else {
                    ivThree.setImageResource(R.mipmap.iv_books_xia);
                    nsvThree.setVisibility(View.GONE);
                }
                isExpandThree = !isExpandThree;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the saved selection on every resume, so the title and the request below use
        // whatever choice was last saved.
        subjectType2Id =   SharedPreferencesHelper.getTargetId2();
        subjectType2Name =   SharedPreferencesHelper.getTargetName2();
        subjectType3Id =   SharedPreferencesHelper.getTargetId3();
        subjectType3Name =   SharedPreferencesHelper.getTargetName3();
        // The two names are joined with no separator: level-two A and level-three B show as AB.
        tvTopSubject.setText(String.format("%s%s", subjectType2Name, subjectType3Name));

        // Adapters are recreated on each resume over the same backing lists, so rows already
        // loaded stay in them; section one's adapter gets the type from the last response, or 0
        // before any response.
        rvOne.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BooksOneListAdapter(mBookList,type,getActivity());
        rvOne.setAdapter(mAdapter);

        rvTwo.setLayoutManager(new LinearLayoutManager(getActivity()));
        twoAdapter = new BooksTwoListAdapter(twoList,getActivity());
        rvTwo.setAdapter(twoAdapter);

        rvThree.setLayoutManager(new LinearLayoutManager(getActivity()));
        threeAdapter = new BooksTwoListAdapter(threeList,getActivity());
        rvThree.setAdapter(threeAdapter);


        // With no saved token the fragment opens LoginActivity instead of loading. With a token
        // but a level-three id of 0, it shows the empty view and hides all three sections without
        // making a request.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getToken())){
            if (subjectType3Id != 0){
                mPresenter.getUserBook(subjectType3Id);
            }else {
                llEmpty.setVisibility(View.VISIBLE);
                mBookList.clear();
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.GONE);
            }
        }else {
            IntentUtils.getInstance().with(getBaseActivity(), LoginActivity.class).start();
        }
    }

    private void showPickerView() {// 弹出选择器
        // Works out the picker's starting position from the saved ids: option1 is the index of the
        // matching level-two entry, and option2 is the index of the matching child inside it.
        // Either one stays 0 when no id matches, so the picker then starts on the first row.
        int option1 = 0,option2 = 0;
        for (int i = 0; i <subjectType2List.size() ; i++) {
            if (subjectType2Id == subjectType2List.get(i).getId()){
                option1 = i;
                List<SubjectTypeByLevelEntity> list = subjectType2List.get(i).getChildSubjectTypeList();
                for (int j = 0; j <list.size() ; j++) {
                    if (subjectType3Id == list.get(j).getId()){
                        option2 = j;
                    }
                }
            }
        }
        // Runs when the user confirms; options1 and options2 are the chosen indices in the two
        // columns. The size checks give an empty name and id 0 when the level-two list or the
        // chosen entry's child list is empty, and id 0 then leads to the empty view instead of a
        // request.
        final OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
             subjectType2Name =  subjectType2List.size() > 0 ?
                    subjectType2List.get(options1).getPickerViewText() : "";
            subjectType2Id =  subjectType2List.size() > 0 ?
                    subjectType2List.get(options1).getId() : 0;
            subjectType3Name =  subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0 ?
                    subjectType3List.get(options1).get(options2).getName() : "";
            subjectType3Id =  subjectType3List.size() > 0 && subjectType3List.get(options1).size() > 0 ?
                    subjectType3List.get(options1).get(options2).getId() : 0;

            // The choice is saved before the request, so the next onResume reloads the same
            // selection.
            SharedPreferencesHelper.saveTargetId2(subjectType2Id);
            SharedPreferencesHelper.saveTargetName2(subjectType2Name);
            SharedPreferencesHelper.saveTargetId3(subjectType3Id);
            SharedPreferencesHelper.saveTargetName3(subjectType3Name);

            if (subjectType3Id != 0){
                mPresenter.getUserBook(subjectType3Id);
            }else {
                llEmpty.setVisibility(View.VISIBLE);
                mBookList.clear();
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.GONE);
            }
            // The title is refreshed in both branches, including when the empty view is shown.
            tvTopSubject.setText(String.format("%s%s", subjectType2Name, subjectType3Name));
        })
                .setTitleText("")
                .setSelectOptions(option1,option2)
                .setSubmitColor(Color.parseColor("#006CFF"))
                .setCancelColor(Color.parseColor("#999999"))
                .setSubCalSize(16)
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//设置标题栏背景色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .build();

        // The first column shows subjectType2List entries through their picker text and the second
        // shows the name lists, which must stay index-aligned with the first column.
        pvCustomOptions.setPicker(subjectType2List,subjectType3NameList);//二级选择器
        pvCustomOptions.show();
    }

    @Override
    public void queryMenuByLevelOneIdResult(String result) {
        // Parses the whole menu response with Gson. When the nested data list is null or empty,
        // nothing changes and no picker opens.
        SubjectTypeByLevelListEntity subjectTypeByLevelListEntity = new Gson().fromJson(result,
                SubjectTypeByLevelListEntity.class);
        if (subjectTypeByLevelListEntity.getData().getData() != null && subjectTypeByLevelListEntity.getData().getData().size() > 0){
           // The child lists are cleared and rebuilt while subjectType2List is replaced outright,
           // which keeps all three aligned by index. Example: two level-two entries with 3 and 0
           // children give child lists of sizes 3 and 0, and choosing the second entry yields an
           // empty level-three name and id 0.
           subjectType3List.clear();
           subjectType3NameList.clear();
            subjectType2List  = subjectTypeByLevelListEntity.getData().getData();
            for (int i = 0; i <subjectType2List.size() ; i++) {
                List<SubjectTypeByLevelEntity> childTypes = new ArrayList<>();
                List<String> childNames = new ArrayList<>();
                for (int j = 0; j <subjectType2List.get(i).getChildSubjectTypeList().size() ; j++) {
                    childTypes.add(subjectType2List.get(i).getChildSubjectTypeList().get(j));
                    childNames.add(subjectType2List.get(i).getChildSubjectTypeList().get(j).getName());
                }
                subjectType3List.add(childTypes);
                subjectType3NameList.add(childNames);
            }
            // Called only after the lists are filled, because showPickerView reads them to find
            // the starting position and to fill both columns.
            showPickerView();
            LogUtils.e(new Gson().toJson(subjectType2List));
            LogUtils.e(new Gson().toJson(subjectType3List));
            LogUtils.e(new Gson().toJson(subjectType3NameList));
        }
    }

    @Override
    public void getUserBookResult(String result) {
        try {
            // Reads only the code field with JSONObject first; the Gson mapping to BooksEntity
            // happens only when code is 1. Bad JSON or a missing code lands in the catch below and
            // leaves the screen unchanged.
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1){
                BooksEntity booksEntity = new Gson().fromJson(result,BooksEntity.class);

                // Because && binds tighter than ||, this reads as: if any of the three lists is
                // non-null and non-empty, the empty view is hidden.
                if (booksEntity.getData().getUserBookVosMap().getUserBookVosList() != null
                        && booksEntity.getData().getUserBookVosMap().getUserBookVosList().size() > 0
                        || (booksEntity.getData().getMianShiList() != null && booksEntity.getData().getMianShiList().size() > 0)
                        ||(booksEntity.getData().getBaoDianList() != null && booksEntity.getData().getBaoDianList().size() > 0)){
                    llEmpty.setVisibility(View.GONE);
                }else {
                    llEmpty.setVisibility(View.VISIBLE);
                }
                // 笔试教材
                if ( booksEntity.getData().getUserBookVosMap().getUserBookVosList() != null &&
                        booksEntity.getData().getUserBookVosMap().getUserBookVosList().size() >0){
                    // This section's title is fixed text, while sections two and three take their
                    // titles from the response.
                    llOne.setVisibility(View.VISIBLE);
                    tvOneName.setText("笔试教材");
                    rvOne.setVisibility(View.VISIBLE);
                    mBookList.clear();
                    type = booksEntity.getData().getUserBookVosMap().getType();
                    mBookList.addAll(booksEntity.getData().getUserBookVosMap().getUserBookVosList());
                    // A new adapter is created here so the type just read from the response
                    // reaches it.
                    mAdapter = new BooksOneListAdapter(mBookList,type,getActivity());
                    rvOne.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }else {
                    rvOne.setVisibility(View.GONE);
                    llOne.setVisibility(View.GONE);
                }

                // 面试资料
                if ( booksEntity.getData().getMianShiList() != null && booksEntity.getData().getMianShiList().size() >0){
                    llTwo.setVisibility(View.VISIBLE);
                    tvTwoName.setText(booksEntity.getData().getMianShiList().get(0).getName());
                    if (booksEntity.getData().getMianShiList().get(0).getChildBookSubjectList() != null &&
                            booksEntity.getData().getMianShiList().get(0).getChildBookSubjectList().size() >0){
                        rvTwo.setVisibility(View.VISIBLE);
                        twoList.clear();
                        twoList.addAll(booksEntity.getData().getMianShiList().get(0).getChildBookSubjectList());
                        twoAdapter = new BooksTwoListAdapter(twoList,getActivity());
                        rvTwo.setAdapter(twoAdapter);
                        twoAdapter.notifyDataSetChanged();
                    }else {
                        rvTwo.setVisibility(View.GONE);
                        llTwo.setVisibility(View.VISIBLE);
                    }
                }else {
                    llTwo.setVisibility(View.GONE);
                    rvTwo.setVisibility(View.GONE);
                }

                // 宝典
                if ( booksEntity.getData().getBaoDianList() != null && booksEntity.getData().getBaoDianList().size() >0){
                    llThree.setVisibility(View.VISIBLE);
                    tvThreeName.setText(booksEntity.getData().getBaoDianList().get(0).getName());
                    if (booksEntity.getData().getBaoDianList().get(0).getChildBookSubjectList() != null &&
                            booksEntity.getData().getBaoDianList().get(0).getChildBookSubjectList().size() >0){
                        rvThree.setVisibility(View.VISIBLE);
                        threeList.clear();
                        threeList.addAll(booksEntity.getData().getBaoDianList().get(0).getChildBookSubjectList());
                        threeAdapter = new BooksTwoListAdapter(threeList,getActivity());
                        rvThree.setAdapter(threeAdapter);
                        threeAdapter.notifyDataSetChanged();
                    }else {
                        rvThree.setVisibility(View.GONE);
                    }
                }else {
                    llThree.setVisibility(View.GONE);
                }
            }else if (code == -2 ){
                CommonUtil.showTokenDialog(getActivity());
            }else if (code == -3){
                CommonUtil.showLogoutDialog(getActivity());
            }else if (code == 1000){
                // Codes 1000 and 1001, and any other code but 1, -2 and -3, all reset to the empty
                // view, clear the first section's data and toast the response's msg field. If msg
                // is absent, getString throws after the reset, and the catch below absorbs it.
                llEmpty.setVisibility(View.VISIBLE);
                mBookList.clear();
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            }else if (code == 1001){
                llEmpty.setVisibility(View.VISIBLE);
                mBookList.clear();
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            }else {
                llEmpty.setVisibility(View.VISIBLE);
                mBookList.clear();
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.GONE);
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
         } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
