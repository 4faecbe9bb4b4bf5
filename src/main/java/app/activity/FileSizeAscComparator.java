package app.activity;

import app.data.FileRecord;

import com.dalrilia.pdf.activities.ShowFilesActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Comparator;

public final class FileSizeAscComparator
        implements Comparator {
    public static final FileSizeAscComparator instance;

    @Override
    public final int compare(Object object, Object object2) {
        FileRecord fileRecord = (FileRecord)object;
        FileRecord fileRecord2 = (FileRecord)object2;
        int n2 = ShowFilesActivity.DEFAULT_VALUE;
        String string = fileRecord.path;
        Intrinsics.checkNotNull(string);
        object = new File(string);
        string = fileRecord2.path;
        Intrinsics.checkNotNull(string);
        object2 = new File(string);
        return Intrinsics.compare(((File)object).length(), ((File)object2).length());
    }

    static {
        FileSizeAscComparator fileSizeAscComparator = new FileSizeAscComparator();
        instance = fileSizeAscComparator;
    }
}
