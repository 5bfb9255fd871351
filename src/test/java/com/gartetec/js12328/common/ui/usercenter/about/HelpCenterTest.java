/*
 * Opens the help center from the mine tab and compares its expandable list with the
 * help_center_titles and help_center_bus_ticket_contents string arrays. The list holds one group
 * per title, and expanding group 2 puts answer 2 between title 2 and title 3.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.homepage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The help center from the mine tab: the questions show, and a tapped one opens its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class HelpCenterTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void questionsShowAndATappedOneOpensItsAnswer() {
        MainActivity main = AppHost.main();
        AppHost.choose(main, 3);
        main.findViewById(R.id.ll_help_center).performClick();
        HelpCenterActivity help = (HelpCenterActivity) AppHost.next(main);
        ExpandableListView list = (ExpandableListView) help.findViewById(R.id.elv_help_center);
        String[] titles = help.getResources().getStringArray(R.array.help_center_titles);
        String[] answers = help.getResources().getStringArray(R.array.help_center_bus_ticket_contents);
        assertEquals(titles.length, list.getExpandableListAdapter().getGroupCount());
        // A question row also holds the empty title of the other group look.
        assertEquals("|" + String.join("|", titles) + "|", AppHost.texts(list).replace("||", "|"));

        // Nothing is expanded yet, so flat position 2 is group 2, and clicking it expands that
        // group.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        AppHost.run(100);
        assertTrue(list.isGroupExpanded(2));
        // Answer 2 sits right after its own title and before the next one, which shows it is the
        // child of group 2.
        assertTrue(AppHost.texts(list).replace("||", "|").contains(titles[2] + "|" + answers[2] + "|" + titles[3] + "|"));
    }
}
