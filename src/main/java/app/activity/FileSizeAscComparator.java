/*
 * Orders FileRecord objects by the length on disk of the file at each record's path, smallest
 * first. It reads the file system on each comparison.
 */
package app.activity;

import app.data.FileRecord;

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
        String string = fileRecord.path;
        // A null path throws here. File.length() gives 0 for a missing file, so missing files sort
        // as if empty.
        Intrinsics.checkNotNull(string);
        File file = new File(string);
        string = fileRecord2.path;
        Intrinsics.checkNotNull(string);
        File file2 = new File(string);
        // Example: lengths 100 and 250 give a negative result, so the first record goes earlier.
        return Intrinsics.compare(file.length(), file2.length());
    }

    static {
        FileSizeAscComparator fileSizeAscComparator = new FileSizeAscComparator();
        instance = fileSizeAscComparator;
    }
}
