/*
 * Binds each list entry to an item_trialspeech row that shows the entry's question stem and opens
 * a screen chosen by the entry's type when the row's container is tapped. Type 1 launches
 * TrialspeechDetailsActivity with the stem as title and the answer analysis as content. Type 2
 * launches TrialspeechPdfActivity with the stem and the entry's URL. Any other type makes the tap
 * do nothing.
 */
package com.caltavo.questionbank.pro.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.baselibrary.Intent.IntentUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.TrialspeechDetailsActivity;
import com.caltavo.questionbank.pro.activity.TrialspeechPdfActivity;
import com.caltavo.questionbank.pro.entity.TrialspeechListEntity;
import com.caltavo.questionbank.util.SingleClickUtil;

import java.util.List;

public class TrialspeechTwoAdapter extends BaseQuickAdapter<TrialspeechListEntity.DataBean.ListBeanX.ListBean, BaseViewHolder> {
    private List<TrialspeechListEntity.DataBean.ListBeanX.ListBean> data;

    public TrialspeechTwoAdapter(List<TrialspeechListEntity.DataBean.ListBeanX.ListBean> data) {
        super(R.layout.item_trialspeech, data);
        this.data = data;
        // Registers the row container as a child-click view with the base adapter; convert also
        // attaches its own click listener to this same view.
        addChildClickViewIds(R.id.rlTrialspeech);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only hands a
        // recycled holder back to the same position.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrialspeechListEntity.DataBean.ListBeanX.ListBean item) {
        TextView tvTrialspeechName = holder.getView(R.id.tvTrialspeechName);
        tvTrialspeechName.setText(item.getQuestionStem());
        RelativeLayout rlTrialspeech = holder.getView(R.id.rlTrialspeech);
        rlTrialspeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that SingleClickUtil.isFastDoubleClick reports as a fast repeat is
                // ignored, so a double tap does not open two screens.
                if (SingleClickUtil.isFastDoubleClick(v)) {
                    return;
                }
                if(item.getType()==1){
                    IntentUtils.getInstance().with(getContext(), TrialspeechDetailsActivity.class)
                            .putString("titleName", item.getQuestionStem())
                            .putString("content", item.getAnswerAnalysis())
                            .start();
                }else if(item.getType()==2){
                    IntentUtils.getInstance().with(getContext(), TrialspeechPdfActivity.class)
                            .putString("titleName", item.getQuestionStem())
                            .putString("pdfUrl", item.getUrl())
                            .start();
                }
            }
        });
    }
}
