/*
 * Drives the structured-interview list as a member: it waits for the first category's two
 * questions, checks the top title and the category values the screen saved, opens the second
 * question's details, then picks another category with the top-bar picker and checks that the
 * title, the saved id and the rows follow it.
 */
package com.caltavo.questionbank.vip;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.StructureDetailsActivity;
import com.caltavo.questionbank.pro.activity.structure_list.StructureListActivity;
import com.caltavo.questionbank.server.BackendServer;
import com.radish.baselibrary.utils.SharedPreferencesHelper;

import org.junit.Test;

/** Structured-interview answers by category. */
public class StructureTest extends AppTestBase {

    @Test
    public void memberReadsFirstCategoryThenPicksAnother() {
        server.makeMember(BackendServer.USER_PHONE);
        signIn();
        StructureListActivity list = launch(StructureListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The adapter is filled from a server reply on the main looper, so the count is polled.
        // The extra idle() lets the binding that follows the reply finish before the title is
        // read.
        waitUntil("the questions", () -> rows.getAdapter().getItemCount() == 2);
        idle();
        assertEquals("综合分析、社会现象", text(list, R.id.tvTopSubject));
        assertEquals("综合分析", SharedPreferencesHelper.getCategoryName1());
        // The second-level category id is read from preferences. Here it is 11, and 21 after the
        // pick, which shows the saved id follows the picker.
        assertEquals(11, SharedPreferencesHelper.getCategoryId2());

        click(row(rows, 1).findViewById(R.id.rlStructfrue));
        StructureDetailsActivity details = follow(list, StructureDetailsActivity.class);
        assertEquals("对于中小学生使用手机的现象，你怎么看？", text(details, R.id.tvTitle));
        assertEquals("手机既是学习工具也可能分散注意力，学校和家长应共同引导学生合理使用。",
                text(details, R.id.tvAnalysis).trim());

        // option2 defaults to 0, so this takes the second entry of the first column and the first
        // of the second.
        pick(list, 1);
        waitUntil("the other category", () -> rows.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("人际关系、同事关系", text(list, R.id.tvTopSubject));
        assertEquals(21, SharedPreferencesHelper.getCategoryId2());
        assertEquals("[新入职的你和老教师在教学方法上意见不一致，你怎么办？]", texts(rows).toString());
    }
}
