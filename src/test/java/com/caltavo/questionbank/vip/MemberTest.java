/*
 * Checks the VIP zone's tiles and the membership gate on them. openZone signs in and waits for the
 * two sections to load. Each test then finds a tile by its title with tile and taps it. A member's
 * tap opens the module, while a non-member's tap starts nothing and shows a refusal toast.
 */
package com.caltavo.questionbank.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavo.questionbank.AppTestBase;
import com.caltavo.questionbank.R;
import com.caltavo.questionbank.pro.activity.MemberActivity;
import com.caltavo.questionbank.pro.activity.high_chapter.HighFrequencyChapterActivity;
import com.caltavo.questionbank.server.BackendServer;

import org.junit.Test;

/** The VIP zone lists the target's sections; only a member's tap opens a module. */
public class MemberTest extends AppTestBase {

    /** The tile of the VIP zone whose title is the given text. */
    private static View tile(MemberActivity activity, String title) {
        // The title must appear inside rvMember, because the search starts from that list.
        View text = withText(activity.findViewById(R.id.rvMember), title);
        View parent = text;
        // Climbs from the matched text view to the row that is a direct child of the list, so the
        // click goes to the whole tile and not just its title.
        while (!(parent.getParent() instanceof RecyclerView)) {
            parent = (View) parent.getParent();
        }
        return parent;
    }

    private MemberActivity openZone() {
        signIn();
        MemberActivity activity = launch(MemberActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvMember);
        // The adapter is set only after loading, so the wait checks that it exists as well as that
        // both sections are there.
        waitUntil("the sections", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return activity;
    }

    @Test
    public void memberSeesSectionsAndOpensModule() {
        server.makeMember(BackendServer.USER_PHONE);
        MemberActivity activity = openZone();
        String shown = String.join(",", texts(activity.findViewById(R.id.rvMember)));
        // Each section heading is followed by its tiles: question-bank practice comes first, and
        // interview preparation later.
        assertTrue(shown, shown.startsWith("题库练习,章节练习,"));
        assertTrue(shown, shown.contains(",核心知识点,"));
        assertTrue(shown, shown.contains(",考前分析,"));
        assertTrue(shown, shown.contains("面试备考,面试结构化,"));
        assertTrue(shown, shown.contains(",试讲和教案,"));

        click(tile(activity, "核心知识点"));
        follow(activity, HighFrequencyChapterActivity.class);
    }

    @Test
    public void nonMemberTapShowsRefusal() {
        MemberActivity activity = openZone();
        click(tile(activity, "考前分析"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The refusal toast says that membership is needed before the module can be used.
        assertEquals("您还不是会员，开通会员后即可使用", toast());
    }
}
