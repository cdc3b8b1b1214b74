/*
 * Robolectric tests of OpenPdf: a one-page asset gives one page image under the given title, and a
 * missing asset makes it toast the path and finish.
 */
package com.study.cbsesolutionsclass7science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenPdfTest {

    private OpenPdf open(String filePath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenPdf.class)
                .putExtra("filePath", filePath).putExtra("fileDisplayName", "Ch 5 - Solutions");
        return Robolectric.buildActivity(OpenPdf.class, intent).setup().get();
    }

    @Test
    public void showsEachPageUnderTheDisplayName() {
        OpenPdf activity = open("ch5/5.soln.pdf");
        assertEquals("Ch 5 - Solutions", activity.getTitle().toString());
        LinearLayout pages = activity.findViewById(R.id.pages);
        assertEquals(1, pages.getChildCount());
        // The bitmap is created at the page size PdfRenderer reports, so a drawable height of 792
        // shows the page height reached the image.
        assertEquals(792, ((ImageView) pages.getChildAt(0)).getDrawable().getIntrinsicHeight());
    }

    @Test
    public void missingAssetToastsAndFinishes() {
        OpenPdf activity = open("ch5/missing.pdf");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ch5/missing.pdf"));
        assertTrue(activity.isFinishing());
    }
}
