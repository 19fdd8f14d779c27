/*
 * Downloads a file from the "pdfurl" extra and writes its bytes to a fixed cache file. It then
 * shows the title and the saved size in a text view; the title bar's left image closes the screen.
 */
package com.ellavik.jwcommon.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ellavik.jwcommon.base.CustomerActivity;
import com.ellavik.jwcommon.weight.JWBaseTitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppResources;
import unnamed.IoScheduler;
import unnamed.LogUtils;
import unnamed.StaticFileClient;

/**
 * A report or attachment (extras "pdftitle", "pdfurl"): the file is fetched into the cache and named in
 * pdf_view, a plain stand-in for a PDF renderer (none is served by a registry).
 */
@Route(path = "/common/pdf")
public class PDFActivity extends CustomerActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(AppResources.LayoutRes.activity_p_d_f);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = String.valueOf(getIntent().getStringExtra("pdftitle"));
        JWBaseTitleView titleView = findViewById(AppResources.IdRes.title_view);
        titleView.setTitle(title);
        titleView.mLeftImage.setOnClickListener(v -> finish());
        TextView pdfView = findViewById(AppResources.IdRes.pdf_view);
        // Download failures reach the second lambda, which only logs the message and leaves the
        // text view as it was.
        addDisposable(StaticFileClient.getService().download(getIntent().getStringExtra("pdfurl")).compose(IoScheduler.io())
                .subscribe(content -> {
                    // Every download overwrites the same pdf.pdf in the app's cache directory.
                    File file = new File(getCacheDir(), "pdf.pdf");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(content.bytes());
                    } catch (IOException e) {
                        LogUtils.d(e.getMessage());
                        // A failed write leaves the view untouched, so a partly written file is
                        // never reported.
                        return;
                    }
                    // Shows the size of the file on disk in bytes, e.g. "Report\n2048 B".
                    pdfView.setText(title + "\n" + file.length() + " B");
                }, error -> LogUtils.d(error.getMessage())));
    }
}
