/*
 * Shows each past exam as a row with its name, a participant count and action buttons whose number
 * and style depend on the item's status. Status 0 and 1 show only tvTab2 in the red-outlined
 * style, each with a different label. Status 2 and 3 also show tvTab1 outlined and switch tvTab2
 * to a solid red fill with white text.
 */
package com.caltavo.questionbank.pro.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.YatiListEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class YatiListAdapter extends BaseQuickAdapter<YatiListEntity.DataBean.YaTiTitleVoListBean, MyBaseViewHolder> {


    public YatiListAdapter() {
        super(R.layout.item_pastyear_exam_list);
        // Both buttons are child-click views, so the host's listener can tell which action was
        // tapped.
        addChildClickViewIds(R.id.tvTab1,R.id.tvTab2);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, YatiListEntity.DataBean.YaTiTitleVoListBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvCount = helper.getView(R.id.tvCount);
        TextView tvTab1 = helper.getView(R.id.tvTab1);
        TextView tvTab2 = helper.getView(R.id.tvTab2);
        tvTitle.setText(item.getName());
        tvCount.setText(String.format("共有%s人参与练习",item.getNumber()));
        if(item.getStatus() == 0){
            tvTab1.setVisibility(View.GONE);
            tvTab2.setVisibility(View.VISIBLE);
            tvTab2.setTextColor(Color.parseColor("#FF3939"));
            tvTab2.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
            tvTab2.setText("开始做题");
        }else if(item.getStatus() == 1){
            tvTab1.setVisibility(View.GONE);
            tvTab2.setVisibility(View.VISIBLE);
            tvTab2.setTextColor(Color.parseColor("#FF3939"));
            tvTab2.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
            tvTab2.setText("继续做题");
        }  else if(item.getStatus() == 2||item.getStatus()==3){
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
