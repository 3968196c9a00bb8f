/*
 * Lists membership benefit groups, each row showing its name above a two-column grid of features
 * built from the row's idList. Ids 1 to 5 map to fixed entries: chapter practice, core knowledge
 * points, pre-exam analysis, structured interview, and trial lecture with lesson plans. A tap on a
 * feature opens its activity only when the constructor's code is 1, then getCode reacts to that
 * same code. The code and msg set at construction therefore decide every tap's outcome.
 */
package com.caltavo.questionbank.pro.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.radish.baselibrary.Intent.IntentUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.MemberActivity;
import com.caltavo.questionbank.pro.activity.chapter_list.ChapterListActivity;
import com.caltavo.questionbank.pro.activity.high_chapter.HighFrequencyChapterActivity;
import com.caltavo.questionbank.pro.activity.structure_list.StructureListActivity;
import com.caltavo.questionbank.pro.activity.trialspeech_list.TrialspeechListActivity;
import com.caltavo.questionbank.pro.activity.yati_list.YatiListActivity;
import com.caltavo.questionbank.pro.entity.MemberDescriptionEntity;
import com.caltavo.questionbank.pro.entity.MemberEntity;
import com.caltavo.questionbank.util.CommonUtil;
import com.caltavo.questionbank.util.SingleClickUtil;
import com.caltavo.questionbank.view.MyBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/*************************************************************************************************
 * 简述：会员专享列表
 *************************************************************************************************/
public class MemberListAdapter extends BaseQuickAdapter<MemberDescriptionEntity.ListBean, MyBaseViewHolder> {

    /**
     * Status code from the caller: 1 allows navigation, -2, -3, 1000 and 1001 select a dialog or
     * toast in getCode, and any other value asks MemberActivity to check VIP status.
     */
    private int code;
    private String msg;

    public MemberListAdapter(int code, String msg) {
        super(R.layout.item_member_list);
        this.code = code;
        this.msg = msg;
    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder holder, MemberDescriptionEntity.ListBean item) {
        holder.setText(R.id.tvName, item.getName());
        RecyclerView rvMemberItem = holder.getView(R.id.rvMemberItem);
        rvMemberItem.setLayoutManager(new GridLayoutManager(getContext(), 2));
        MemberAdapter mAdapter = new MemberAdapter();
        // A new list and grid adapter per bind keep each row's features separate; the click
        // listener below reads this same list by index.
        List<MemberEntity> mList = new ArrayList<>();
        mList.clear();
        // A null or empty idList leaves the grid empty. Ids outside 1 to 5 are skipped, and a
        // repeated id adds the same feature twice.
        if (item.getIdList() != null) {
            if (item.getIdList().size() > 0) {
                for (int i = 0; i < item.getIdList().size(); i++) {
                    if (item.getIdList().get(i) == 1) {
                        mList.add(new MemberEntity("章节练习", "针对性训练，各个击破", R.mipmap.iv_chapter_exercises));
                    } else if (item.getIdList().get(i) == 2) {
                        mList.add(new MemberEntity("核心知识点", "专业解析，补全知识难点", R.mipmap.iv_high_frequency_test));
                    } else if (item.getIdList().get(i) == 3) {
                        mList.add(new MemberEntity("考前分析", "考前开放", R.mipmap.iv_pre_examination_questions));
                    } else if (item.getIdList().get(i) == 4) {
                        mList.add(new MemberEntity("面试结构化", "面试结构化分类解析", R.mipmap.iv_interview_structure));
                    } else if (item.getIdList().get(i) == 5) {
                        mList.add(new MemberEntity("试讲和教案", "试讲题本、教案范例", R.mipmap.iv_trial_speech_reply));
                    }
                }
            }
        }
        mAdapter.setNewData(mList);
        rvMemberItem.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                // Dispatch compares titles, so a title changed in the entries above must be
                // changed here too, or that feature stops opening anything.
                if (mList.get(i).getTitle().equals("章节练习")) {
                    if (code == 1) {
                        IntentUtils.getInstance().with(getContext(), ChapterListActivity.class).putInt("isVip", 0).start();
                    }
                } else if (mList.get(i).getTitle().equals("核心知识点")) {//高频章节跳转
                    if (code == 1) {
                        IntentUtils.getInstance().with(getContext(), HighFrequencyChapterActivity.class).start();
                    }
                } else if (mList.get(i).getTitle().equals("考前分析")) {//考前分析跳转
                    if (code == 1) {
                        IntentUtils.getInstance().with(getContext(), YatiListActivity.class).start();
                    }
                } else if (mList.get(i).getTitle().equals("面试结构化")) {//面试结构化跳转
                    if (code == 1) {
                        IntentUtils.getInstance().with(getContext(), StructureListActivity.class).start();
                    }
                } else if (mList.get(i).getTitle().equals("试讲和教案")) {
                    if (code == 1) {
                        IntentUtils.getInstance().with(getContext(), TrialspeechListActivity.class).start();
                    }
                }
                // Runs after every tap that passes the double-click guard. With code 1 it falls to
                // the last branch, so a tap that opens ChapterListActivity, for example, also
                // calls userIsVipGeneral.
                getCode();
            }
        });
    }


    /**
     * The final branch casts the adapter's context to MemberActivity, so this adapter must be
     * attached under that activity or a tap throws ClassCastException. Codes 1000 and 1001 both
     * just show msg.
     */
    private void getCode() {
        if (code == -2) {
            CommonUtil.showTokenDialog(getContext());
        } else if (code == -3) {//code = -3重新登录弹框
            CommonUtil.showLogoutDialog(getContext());
        } else if (code == 1000) {
            ToastUtils.showShort(msg);
        } else if (code == 1001) {
            ToastUtils.showShort(msg);
        } else {
            ((MemberActivity) getContext()).userIsVipGeneral();
        }
    }

}
