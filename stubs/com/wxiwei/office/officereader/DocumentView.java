// Stand-in for the wxiwei office document engine (not served): shows a text file's text, and an office file's name and size.
package com.wxiwei.office.officereader;

import android.content.Context;
import android.text.format.Formatter;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DocumentView extends TextView {
    public DocumentView(Context context) {
        super(context);
        setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public boolean openFile(String path) {
        File file = new File(path);
        if (!file.canRead()) {
            return false;
        }
        if (!file.getName().toLowerCase().endsWith(".txt")) {
            setText(file.getName() + "\n" + Formatter.formatShortFileSize(getContext(), file.length()));
            return true;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            setText(out.toString("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
