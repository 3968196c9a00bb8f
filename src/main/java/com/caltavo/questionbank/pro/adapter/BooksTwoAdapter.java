/*
 * Draws one section row per entry inside an expanded chapter and opens BooksPdfActivity with the
 * section's id, page, name and URL when the row is tapped. Connector views around the name join
 * the rows into a vertical line. Which pieces of that line show depends on whether the row is
 * first, last or in between.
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
import com.caltavo.questionbank.pro.entity.ChildBookSubjectListBean;
import com.caltavo.questionbank.util.SingleClickUtil;

import java.util.List;

public class BooksTwoAdapter extends BaseQuickAdapter<ChildBookSubjectListBean, BaseViewHolder> {

    /**
     * This is the same list handed to the superclass. The first-row check reads its size, while
     * the last-row check uses getItemCount().
     */
    private List<ChildBookSubjectListBean> data;

    public BooksTwoAdapter(List<ChildBookSubjectListBean> data) {
        super(R.layout.item_books_section, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildBookSubjectListBean item) {

        TextView tvBooksSectionName = helper.getView(R.id.tvBooksSectionName);
        View viewTop = helper.getView(R.id.view_0);
        View viewTopLeft = helper.getView(R.id.view_1);
        View viewBottomLeft = helper.getView(R.id.view_2);
        View viewRight = helper.getView(R.id.view_3);

        // With three rows: row 0 hides the top piece and shows both left pieces; row 1 shows all
        // three; row 2 shows the top piece and makes the left pieces INVISIBLE, which keeps their
        // space. With a single row this first branch wins before the last-row test, so the lone
        // row hides the top piece and both left pieces. The right piece is GONE in every case.
        if (helper.getAdapterPosition() == 0) {
            if (data.size() == 1) {
                viewTop.setVisibility(View.GONE);
                viewTopLeft.setVisibility(View.GONE);
                viewBottomLeft.setVisibility(View.GONE);
            } else {
                viewTop.setVisibility(View.GONE);
                viewTopLeft.setVisibility(View.VISIBLE);
                viewBottomLeft.setVisibility(View.VISIBLE);
            }
            viewRight.setVisibility(View.GONE);
        } else if (helper.getAdapterPosition() == getItemCount() - 1) {
            // End of list
            viewTop.setVisibility(View.VISIBLE);
            viewTopLeft.setVisibility(View.INVISIBLE);
            viewBottomLeft.setVisibility(View.INVISIBLE);
            viewRight.setVisibility(View.GONE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
            viewTopLeft.setVisibility(View.VISIBLE);
            viewBottomLeft.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.GONE);
        }

        tvBooksSectionName.setText(item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A click that SingleClickUtil reports as a fast repeat returns without starting
                // the activity.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                int pageNum = TextUtils.isEmpty(String.valueOf(item.getPageNum()))
                        ? 0 : item.getPageNum();
                IntentUtils.getInstance()
                        .with(getContext(), BooksPdfActivity.class)
                        .putInt("state", 2)
                        .putInt("subjectLevelFiveId", item.getId())
                        .putInt("pageNum", pageNum)
                        .putString("titleName", item.getName())
                        .putString("pdfUrl", item.getUrl())
                        .start();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every position its own view type stops RecyclerView from reusing a holder across
        // positions.
        return position;
    }
}
