/*
 * Lists the level-five sections inside one chapter of a book and opens BooksPdfActivity for the
 * tapped section. Connector views are drawn around each name according to whether the row is
 * first, last or in between. Taps are debounced through SingleClickUtil, and the launch extras
 * carry state 1 with the section's id, page number, name and PDF url.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.baselibrary.Intent.IntentUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.BooksPdfActivity;
import com.caltavo.questionbank.pro.entity.BooksEntity.DataBean.UserBookVosMapBean.UserBookVosListBean.UserBookVoListBean;
import com.caltavo.questionbank.util.SingleClickUtil;

import java.util.List;

public class BooksOneAdapter extends BaseQuickAdapter<UserBookVoListBean, BaseViewHolder> {

    /**
     * This is the same list handed to the base adapter; only its size is read here, to detect a
     * one-item list.
     */
    private List<UserBookVoListBean> data;

    public BooksOneAdapter(List<UserBookVoListBean> data) {
        super(R.layout.item_books_section, data);
        this.data = data;
    }

    // every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // Because recycling is keyed by view type, a holder is only ever rebound at the position
        // it was created for.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBookVoListBean item) {
        TextView nameView = helper.getView(R.id.tvBooksSectionName);
        View view0 = helper.getView(R.id.view_0);
        View view1 = helper.getView(R.id.view_1);
        View view2 = helper.getView(R.id.view_2);
        View view3 = helper.getView(R.id.view_3);
        // Rows are classed by position: with three items, row 0 takes this branch, row 2 the
        // last-row branch and row 1 the middle one. A single item matches here first, so the
        // last-row branch never applies to it and all three connectors are removed.
        if (helper.getAdapterPosition() == 0) {
            if (data.size() == 1) {
                view0.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            } else {
                // INVISIBLE hides view0 but keeps its space, unlike the GONE used in the
                // single-item case.
                view0.setVisibility(View.INVISIBLE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            }
            // view3 is hidden in every branch.
            view3.setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() == getItemCount() - 1) {
            view0.setVisibility(View.VISIBLE);
            view1.setVisibility(View.INVISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.GONE);
        } else {
            view0.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.GONE);
        }
        nameView.setText(item.getSubjectLevelFiveName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast repeat taps are dropped so that one tap opens only one viewer.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                int pageNum = TextUtils.isEmpty(String.valueOf(item.getPageNum())) ? 0 : item.getPageNum();
                IntentUtils.getInstance()
                        .with(getContext(), BooksPdfActivity.class)
                        .putInt("state", 1)
                        .putInt("subjectLevelFiveId", item.getSubjectLevelFiveId())
                        .putInt("pageNum", pageNum)
                        .putString("titleName", item.getSubjectLevelFiveName())
                        .putString("pdfUrl", item.getUrl())
                        .start();
            }
        });
    }
}
