/*
 * Binds the past-paper list: each row shows the paper name, how many people have practiced it, and
 * up to two action tabs whose labels and styles depend on the paper's status. Both tabs are
 * registered as child clicks in the constructor, so the host handles taps on them through the
 * adapter's child click listener.
 */
package com.caltavo.questionbank.pro.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.PastyearListEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class PastyearListAdapter extends BaseQuickAdapter<PastyearListEntity.DataBean.PastExamPaperListBean, MyBaseViewHolder> {
    public PastyearListAdapter() {
        super(R.layout.item_pastyear_exam_list);
        addChildClickViewIds(R.id.tvTab1,R.id.tvTab2);

    }

    @Override
    protected void convert(MyBaseViewHolder holder, PastyearListEntity.DataBean.PastExamPaperListBean item) {

        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvCount = holder.getView(R.id.tvCount);
        TextView tvTab1 = holder.getView(R.id.tvTab1);
        TextView tvTab2 = holder.getView(R.id.tvTab2);
        tvTitle.setText(item.getName());
        tvCount.setText(String.format("共有%s人参与练习",item.getNumber()));

        // Status 0 offers only a start label and status 1 only a continue label, both on the
        // outlined tab2 with tab1 hidden. Statuses 2 and 3 show tab1 for viewing the analysis and
        // a filled tab2 for redoing. Any other status matches no case, so a recycled row keeps the
        // tabs of its previous binding.
        switch (item.getStatus()){
            case 0:
                tvTab1.setVisibility(View.GONE);
                tvTab2.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(Color.parseColor("#FF3939"));
                tvTab2.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tvTab2.setText("开始做题");

                break;
            case 1:
                tvTab1.setVisibility(View.GONE);
                tvTab2.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(Color.parseColor("#FF3939"));
                tvTab2.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tvTab2.setText("继续做题");

                break;
            case 2:
            case 3:
                tvTab1.setVisibility(View.VISIBLE);
                tvTab1.setTextColor(Color.parseColor("#FF3939"));
                tvTab1.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tvTab1.setText("查看解析");

                tvTab2.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(Color.parseColor("#ffffff"));
                tvTab2.setBackgroundResource(R.drawable.shape_solid_red_20);
                tvTab2.setText("重新做题");

                break;

        }

    }
}
