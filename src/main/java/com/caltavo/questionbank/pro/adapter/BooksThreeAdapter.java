/*
 * Lists the child subjects of a book as section rows and opens BooksPdfActivity for the tapped
 * item. Connector views are chosen by the row's place in the list. It follows the same layout and
 * click flow as BooksOneAdapter, but sends state 2 and uses the item's generic id and name.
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

public class BooksThreeAdapter extends BaseQuickAdapter<ChildBookSubjectListBean, BaseViewHolder> {

    /**
     * This is the same list given to the base adapter; it is read only to detect a single item.
     */
    private List<ChildBookSubjectListBean> data;

    public BooksThreeAdapter(List<ChildBookSubjectListBean> data) {
        super(R.layout.item_books_section, data);
        this.data = data;
    }

    // every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // Each holder is reused only at the position it was created for, since recycling is keyed
        // by view type.
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildBookSubjectListBean item) {
        TextView nameView = helper.getView(R.id.tvBooksSectionName);
        View view0 = helper.getView(R.id.view_0);
        View view1 = helper.getView(R.id.view_1);
        View view2 = helper.getView(R.id.view_2);
        View view3 = helper.getView(R.id.view_3);
        // With four items, row 0 lands here, row 3 in the last-row branch, and rows 1 and 2 in the
        // middle branch; a single item stops at this branch, so it never counts as last.
        if (helper.getAdapterPosition() == 0) {
            if (data.size() == 1) {
                view0.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            } else {
                // Unlike BooksOneAdapter, the top connector is GONE rather than INVISIBLE, so its
                // space is removed as well.
                view0.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            }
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
        nameView.setText(item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeat taps that SingleClickUtil flags as too fast are ignored.
                if (SingleClickUtil.isFastDoubleClick(view)) {
                    return;
                }
                int pageNum = TextUtils.isEmpty(String.valueOf(item.getPageNum())) ? 0 : item.getPageNum();
                // State 2 sets these rows apart from the level-five sections, which send 1; the
                // item's id goes under the subjectLevelFiveId key.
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
}
