/*
 * Robolectric tests of the class 7 science launcher screen. It must list 18 chapter headers, each
 * with one solutions entry whose asset exists, and start loading the banner ad. Tapping an entry
 * must start OpenPdf with that entry's path and label. Back must show a dialog whose three buttons
 * dismiss, open the store listing and finish, or just finish.
 */
package com.study.cbsesolutionsclass7science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.study.cbsesolutionsclass7science.model.Chapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CBSESolutionsForClass7ScienceTest {

    private CBSESolutionsForClass7Science launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails unless the manifest's launcher entry is this activity; setup then runs it through
        // create, start and resume.
        assertEquals(CBSESolutionsForClass7Science.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CBSESolutionsForClass7Science.class, intent).setup().get();
    }

    @Test
    public void launchListsEachChapterWithItsSolutionsAndLoadsTheBanner() throws Exception {
        CBSESolutionsForClass7Science activity = launch();
        ExpandableListView list = activity.findViewById(R.id.expListView);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals(18, adapter.getGroupCount());
        assertEquals("Chapter 1: Nutrition in Plants", adapter.getGroup(0));
        assertEquals("Chapter 18: Wastewater Story", adapter.getGroup(17));
        // A null convertView makes the adapter inflate a fresh row; group 6 is chapter 7.
        assertEquals("Ch 7 - Solutions", ((TextView) adapter.getChildView(6, 0, true, null, list)).getText().toString());
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            assertEquals(1, adapter.getChildrenCount(group));
            // open throws if the path names no asset, which fails the test.
            activity.getAssets().open(((Chapter) adapter.getChild(group, 0)).getFilePath()).close();
        }
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void tappingAnEntryOpensItsPdf() {
        CBSESolutionsForClass7Science activity = launch();
        ExpandableListView list = activity.findViewById(R.id.expListView);
        // Children of a collapsed group have no flat position, so group 2 (chapter 3) is expanded
        // before its first child is located.
        list.expandGroup(2);
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0));
        list.performItemClick(null, position, 0);

        // Robolectric records the intent instead of starting the activity, so its extras can be
        // read here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenPdf.class.getName(), started.getComponent().getClassName());
        assertEquals("ch3/3.soln.pdf", started.getStringExtra("filePath"));
        assertEquals("Ch 3 - Solutions", started.getStringExtra("fileDisplayName"));
    }

    private AlertDialog backThenTap(CBSESolutionsForClass7Science activity, int button) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs what the button click posted to the main looper, such as the dialog's dismissal,
        // before the caller checks state.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void backAsksToRateOrExit() {
        CBSESolutionsForClass7Science activity = launch();
        // The neutral button only closes the dialog and leaves the activity running.
        assertFalse(backThenTap(activity, DialogInterface.BUTTON_NEUTRAL).isShowing());
        assertFalse(activity.isFinishing());

        backThenTap(activity, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.study.cbsesolutionsclass7science", store.getDataString());
        assertTrue(activity.isFinishing());

        // The previous activity is finishing, so a fresh one is launched to try the negative
        // button.
        activity = launch();
        backThenTap(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
