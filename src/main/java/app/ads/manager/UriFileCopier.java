/*
 * Copies the content behind a Uri into a file with the given name in DocumentStorage.documentsDir.
 * createStorageFile makes the directory when needed and builds the File, and copyUriToFile streams
 * the data into it, returning the file or null on failure.
 */
package app.ads.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class UriFileCopier {
  public static final File copyUriToFile(Context context, String fileName, Uri uri) {
    try {
      File file = createStorageFile(fileName);
      // Null here means the documents directory could not be created.
      if (file == null)
        return null;
      Intrinsics.checkNotNull(context);
      ContentResolver contentResolver = context.getContentResolver();
      Intrinsics.checkNotNull(uri);
      try (InputStream inputStream = contentResolver.openInputStream(uri);
           OutputStream outputStream = new FileOutputStream(file)) {
        byte[] buffer = new byte[1024];
        while (true) {
          // A null stream from the resolver makes checkNotNull throw a NullPointerException, which
          // the IOException handlers below do not catch.
          Intrinsics.checkNotNull(inputStream);
          int read = inputStream.read(buffer);
          if (read <= 0)
            break; 
          outputStream.write(buffer, 0, read);
        } 
        outputStream.flush();
      }
      return file;
    } catch (FileNotFoundException fileNotFoundException) {
      fileNotFoundException.printStackTrace();
    } catch (IOException iOException) {
      iOException.printStackTrace();
    } 
    // Reached after an I/O error; the trace is printed and null is returned instead of the file.
    return null;
  }
  
  public static final File createStorageFile(String fileName) {
    File documentsDir = DocumentStorage.documentsDir;
    Intrinsics.checkNotNull(documentsDir);
    boolean created;
    if (!documentsDir.exists()) {
      File dir = DocumentStorage.documentsDir;
      Intrinsics.checkNotNull(dir);
      // If mkdirs returns false, no File is built and the method returns null.
      created = dir.mkdirs();
    } else {
      created = true;
    } 
    File file = null;
    if (created) {
      File dir = DocumentStorage.documentsDir;
      Intrinsics.checkNotNull(dir);
      String dirPath = dir.getAbsolutePath();
      // An existing file with this name is not checked for, so the FileOutputStream in
      // copyUriToFile overwrites it.
      file = new File(dirPath, fileName);
    } 
    return file;
  }
}
