/*
 * Shows each mock paper with its name, its participant count and up to two action buttons chosen
 * by the paper's status. Both buttons are registered for child clicks in the constructor, so taps
 * on them reach the adapter's child-click listener.
 */
package com.caltavo.questionbank.pro.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.entity.MockListEntity;
import com.caltavo.questionbank.view.MyBaseViewHolder;

public class MockListAdapter extends BaseQuickAdapter<MockListEntity.DataBean.MnStListBean, MyBaseViewHolder> {

    public MockListAdapter() {
        // Uses the past-year list layout, which supplies the tvTitle, tvCount, tvTab1 and tvTab2
        // views.
        super(R.layout.item_pastyear_exam_list);
        addChildClickViewIds(R.id.tvTab1, R.id.tvTab2);
    }

    @Override
    protected void convert(@NonNull MyBaseViewHolder holder, MockListEntity.DataBean.MnStListBean item) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvCount = holder.getView(R.id.tvCount);
        TextView tvTab1 = holder.getView(R.id.tvTab1);//查看解析
        TextView tvTab2 = holder.getView(R.id.tvTab2);

        tvTitle.setText(item.getName());
        // A number of 125 produces the text 共有125人参与练习.
        tvCount.setText(String.format("共有%s人参与练习", item.getNumber()));

        // Statuses 0 and 1 hide tvTab1 and show a single red-outlined tvTab2 that differs only in
        // its label. Statuses 2 and 3 show both buttons, with tvTab2 filled red and given white
        // text.
        switch (item.getStatus()) {
            case 0:
                //开始做题
                tvTab1.setVisibility(View.GONE);

                tvTab2.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(Color.parseColor("#FF3939"));
                tvTab2.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tvTab2.setText("开始做题");
                break;
            case 1:
                //继续做题
                tvTab1.setVisibility(View.GONE);

                tvTab2.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(Color.parseColor("#FF3939"));
                tvTab2.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tvTab2.setText("继续做题");
                break;
            case 2:
            case 3:
                //查看解析、重做
                tvTab1.setVisibility(View.VISIBLE);
                tvTab1.setTextColor(Color.parseColor("#FF3939"));
                tvTab1.setBackgroundResource(R.drawable.shape_solid_white_stroke_red_20);
                tvTab1.setText("查看解析");

                tvTab2.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(Color.WHITE);
                tvTab2.setBackgroundResource(R.drawable.shape_solid_red_20);
                tvTab2.setText("重新做题");
                break;
            // Any other status changes nothing, so a recycled row keeps the buttons, text and
            // colors of the row it showed before.
            default:
                break;

        }
    }
}
