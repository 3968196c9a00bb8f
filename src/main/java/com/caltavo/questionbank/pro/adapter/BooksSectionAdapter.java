/*
 * Lists the books under one level-four subject and opens the chosen book in BooksPdfActivity.
 * convert sets connector views visible or hidden depending on whether the row is first, last or in
 * between, and sets the name. It also installs a click handler that passes the book's id, page
 * number, title and URL as extras.
 */
package com.caltavo.questionbank.pro.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.radish.baselibrary.Intent.IntentUtils;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.BooksPdfActivity;
import com.caltavo.questionbank.pro.entity.BooksListEntity;
import com.caltavo.questionbank.util.SingleClickUtil;

import java.util.List;

public class BooksSectionAdapter extends BaseQuickAdapter<BooksListEntity.DataBean.ResultListBean.UserBookVoListBean, BaseViewHolder> {

    private List<BooksListEntity.DataBean.ResultListBean.UserBookVoListBean> data;
    public BooksSectionAdapter(List<BooksListEntity.DataBean.ResultListBean.UserBookVoListBean> data) {
        super(R.layout.item_books_section, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, final BooksListEntity.DataBean.ResultListBean.UserBookVoListBean item) {
        // With three items, position 0 hides view_0 and view_3 and shows view_1 and view_2;
        // position 1 shows view_0 to view_2; position 2 shows only view_0 and removes view_2. A
        // lone item takes this first branch and hides all four.
        if (holder.getAdapterPosition() == 0){
            if (data.size() ==1){
                holder.setVisible(R.id.view_0,false);
                holder.setVisible(R.id.view_1,false);
                holder.setVisible(R.id.view_2,false);
            }else {
                holder.setVisible(R.id.view_0,false);
                holder.setVisible(R.id.view_1,true);
                holder.setVisible(R.id.view_2,true);
            }
            holder.setVisible(R.id.view_3,false);
        }else if (holder.getAdapterPosition() == getItemCount() -1){
            holder.setVisible(R.id.view_0,true);
            holder.setVisible(R.id.view_1,false);
            holder.setGone(R.id.view_2,true);
            holder.setVisible(R.id.view_3,false);
        }else{
            holder.setVisible(R.id.view_0,true);
            holder.setVisible(R.id.view_1,true);
            holder.setVisible(R.id.view_2,true);
            holder.setVisible(R.id.view_3,false);
        }
        holder.setText(R.id.tvBooksSectionName,item.getSubjectLevelFiveName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that SingleClickUtil judges too quick returns early, so it does not
                // open the viewer again.
                if (SingleClickUtil.isFastDoubleClick(v)) { return; }
                int pageNum = TextUtils.isEmpty(String.valueOf(item.getPageNum())) ? 0 : item.getPageNum();
                IntentUtils.getInstance().with(getContext(), BooksPdfActivity.class)
                        .putInt("subjectLevelFiveId",item.getSubjectLevelFiveId())
                        .putInt("pageNum",pageNum)
                        .putString("titleName",item.getSubjectLevelFiveName())
                        .putString("pdfUrl",item.getUrl())
                        .start();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for that same position.
        return position;
    }
}
