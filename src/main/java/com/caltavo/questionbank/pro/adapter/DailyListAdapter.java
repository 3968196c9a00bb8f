/*
 * Binds a daily-practice row with its name, participant count and one or two action buttons chosen
 * by status. Status 0 shows only tvTab2 as "start practice" and status 1 shows it as "continue
 * practice". Status 2 or 3 shows tvTab1 as "view analysis" outlined in red and tvTab2 as "redo"
 * filled red with white text. Any other status leaves the tabs as the recycled view last had them.
 */
package com.caltavo.questionbank.pro.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.PracticeDailyListEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

/**
 * 功能:每日一练
 */
public class DailyListAdapter extends BaseQuickAdapter<PracticeDailyListEntity.DataBean.DailiesListBean, MyBaseViewHolder> {
    public DailyListAdapter() {
        super(R.layout.item_pastyear_exam_list);
        // Both tabs go to the child-click listener, and tvTab2's meaning changes with status, so
        // the handler has to check item status to know which action was tapped.
        addChildClickViewIds(R.id.tvTab1,R.id.tvTab2);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PracticeDailyListEntity.DataBean.DailiesListBean item) {
        TextView tvTitle=helper.getView(R.id.tvTitle);
        TextView tvCount=helper.getView(R.id.tvCount);
        TextView tvTab1=helper.getView(R.id.tvTab1);
        TextView tvTab2=helper.getView(R.id.tvTab2);
        tvTitle.setText(item.getName());
        // The count is inserted as-is, e.g. a num of 12 gives "共有12人参与练习" (12 people have
        // practiced).
        tvCount.setText(String.format("共有%s人参与练习",item.getNum()));
        // Statuses 0 and 1 differ only in the button text; both hide tvTab1 and use the outlined
        // red style for tvTab2.
        if (item.getStatus()==0){
            tvTab1.setVisibility(View.GONE);
            tvTab2.setVisibility(View.VISIBLE);
            tvTab2.setTextColor(Color.parseColor("#FF3939"));
            tvTab2.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
            tvTab2.setText("开始做题");
        }else  if (item.getStatus()==1){
            tvTab1.setVisibility(View.GONE);
            tvTab2.setVisibility(View.VISIBLE);
            tvTab2.setTextColor(Color.parseColor("#FF3939"));
            tvTab2.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
            tvTab2.setText("继续做题");
        }else if (item.getStatus()==2||item.getStatus()==3){
            tvTab1.setVisibility(View.VISIBLE);
            tvTab1.setTextColor(Color.parseColor("#FF3939"));
            tvTab1.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
            tvTab1.setText("查看解析");
            tvTab2.setVisibility(View.VISIBLE);
            tvTab2.setTextColor(Color.WHITE);
            tvTab2.setBackgroundResource(R.drawable.shape_solid_red_20);
            tvTab2.setText("重新做题");

        }
    }
}
