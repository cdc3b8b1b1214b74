/*
 * Robolectric tests of the class 11 chemistry launcher screen. It must list 14 chapter headers,
 * each with three entries (Solutions, Exemplar, Exemplar Answers) whose assets all exist, and
 * start loading the banner ad. Tapping an entry must start OpenPdf with that entry's path and
 * label. Back must show a dialog whose three buttons dismiss, open the store listing and finish,
 * or just finish.
 */
package com.study.ncertsolutionsclass11chemistry;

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
import com.study.ncertsolutionsclass11chemistry.model.Chapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NCERTSolutionsForClass11ChemistryTest {

    private NCERTSolutionsForClass11Chemistry launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails unless the manifest's launcher entry is this activity; setup then runs it through
        // create, start and resume.
        assertEquals(NCERTSolutionsForClass11Chemistry.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NCERTSolutionsForClass11Chemistry.class, intent).setup().get();
    }

    @Test
    public void launchListsEachChapterWithItsThreeEntriesAndLoadsTheBanner() throws Exception {
        NCERTSolutionsForClass11Chemistry activity = launch();
        ExpandableListView list = activity.findViewById(R.id.expListView);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals(14, adapter.getGroupCount());
        assertEquals("Chapter 1: Some Basic Concepts of Chemistry", adapter.getGroup(0));
        // Headers are compared exactly, so the dash here must be the same character as in the
        // app's header text.
        assertEquals("Chapter 10: The s – Block Elements", adapter.getGroup(9));
        assertEquals("Chapter 12: Organic Chemistry – Some Basic Principles and Techniques", adapter.getGroup(11));
        assertEquals("Chapter 14: Environmental Chemistry", adapter.getGroup(13));
        String[] labels = {"Ch 11 - Solutions", "Ch 11 - Exemplar", "Ch 11 - Exemplar Answers"};
        for (int child = 0; child < 3; child++) {
            // Group 10 is chapter 11; a null convertView makes the adapter inflate each row
            // afresh, and the three labels must come in this order.
            assertEquals(labels[child], ((TextView) adapter.getChildView(10, child, false, null, list)).getText().toString());
        }
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            assertEquals(3, adapter.getChildrenCount(group));
            for (int child = 0; child < 3; child++) {
                // open throws if any of the three paths names no asset, which fails the test.
                activity.getAssets().open(((Chapter) adapter.getChild(group, child)).getFilePath()).close();
            }
        }
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void tappingAnEntryOpensItsPdf() {
        NCERTSolutionsForClass11Chemistry activity = launch();
        ExpandableListView list = activity.findViewById(R.id.expListView);
        // Children of a collapsed group have no flat position, so group 11 (chapter 12) is
        // expanded first; its child 2 is the Exemplar Answers entry.
        list.expandGroup(11);
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(11, 2));
        list.performItemClick(null, position, 0);

        // Robolectric records the intent instead of starting the activity, so its extras can be
        // read here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenPdf.class.getName(), started.getComponent().getClassName());
        assertEquals("ch12/12.exemans_ver_1.pdf", started.getStringExtra("filePath"));
        assertEquals("Ch 12 - Exemplar Answers", started.getStringExtra("fileDisplayName"));
    }

    private AlertDialog backThenTap(NCERTSolutionsForClass11Chemistry activity, int button) {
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
        NCERTSolutionsForClass11Chemistry activity = launch();
        // The neutral button only closes the dialog and leaves the activity running.
        assertFalse(backThenTap(activity, DialogInterface.BUTTON_NEUTRAL).isShowing());
        assertFalse(activity.isFinishing());

        backThenTap(activity, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.study.ncertsolutionsclass11chemistry", store.getDataString());
        assertTrue(activity.isFinishing());

        // The previous activity is finishing, so a fresh one is launched to try the negative
        // button.
        activity = launch();
        backThenTap(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
