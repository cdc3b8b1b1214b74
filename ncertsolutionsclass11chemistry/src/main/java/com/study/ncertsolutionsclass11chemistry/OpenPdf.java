/*
 * Copies one PDF from the app's assets into the cache directory, renders each page to a bitmap at
 * the page's own size, and stacks the bitmaps as ImageViews in the pages layout under the
 * display-name title. An IOException on the way, such as a missing asset, shows a toast naming the
 * path and finishes the activity.
 */
package com.study.ncertsolutionsclass11chemistry;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the asset PDF named by the filePath extra, one image per page, titled with the
 * fileDisplayName extra.
 */
public class OpenPdf extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_pdf);
        setTitle(getIntent().getStringExtra("fileDisplayName"));

        String filePath = getIntent().getStringExtra("filePath");
        LinearLayout pages = findViewById(R.id.pages);
        try {
            // PdfRenderer needs a seekable file, so the asset is copied into the cache first.
            File file = new File(getCacheDir(), new File(filePath).getName());
            // A missing asset throws here before any file is written; the cache file takes the
            // last path segment, so "ch5/5.exem_ver_1.pdf" becomes "5.exem_ver_1.pdf".
            InputStream in = getAssets().open(filePath);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();

            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows one open page at a time, so each page is closed before the
                // next openPage.
                page.close();
                ImageView image = new ImageView(this);
                // With full width and wrap-content height, adjustViewBounds lets the image scale
                // to the width while keeping the page's aspect ratio.
                image.setAdjustViewBounds(true);
                image.setImageBitmap(bitmap);
                pages.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            renderer.close();
        } catch (IOException e) {
            Toast.makeText(this, "Cannot open " + filePath + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
