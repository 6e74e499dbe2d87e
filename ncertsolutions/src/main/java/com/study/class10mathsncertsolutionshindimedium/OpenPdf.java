/*
 * Turns each page of the asset PDF named by the filePath extra into an ImageView, stacked in the
 * pages layout, under the title from the fileDisplayName extra. An IOException while opening or
 * reading the asset shows a toast naming the path and leaves the layout empty.
 */
package com.study.class10mathsncertsolutionshindimedium;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

/**
 * Shows the asset PDF named by the "filePath" extra, every page one below the other, under the
 * title given as "fileDisplayName".
 */
public class OpenPdf extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_pdf);
        setTitle(getIntent().getStringExtra("fileDisplayName"));
        String filePath = getIntent().getStringExtra("filePath");
        LinearLayout pages = findViewById(R.id.pages);

        // PDFBox's Android resources have to be initialised before PDDocument.load runs.
        PDFBoxResourceLoader.init(getApplicationContext());
        // The document is closed when the loop ends; the bitmaps already set on views are kept.
        try (PDDocument document = PDDocument.load(getAssets().open(filePath))) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                ImageView page = new ImageView(this);
                // Lets each page's height follow its bitmap's aspect ratio.
                page.setAdjustViewBounds(true);
                page.setImageBitmap(renderer.renderImage(i));
                pages.addView(page);
            }
        } catch (IOException e) {
            Toast.makeText(this, "Cannot open " + filePath, Toast.LENGTH_LONG).show();
        }
    }
}
