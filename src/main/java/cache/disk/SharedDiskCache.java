/*
 * Keeps one shared cache object per directory and process, and stores string values as files in
 * that directory. getInstance builds the object the first time a directory is seen in a process:
 * it creates the directory if needed and wraps it in a SizeBoundedFileCache. put writes text to
 * the file chosen by fileFor, then hands that file to insertFile so the count and size limits are
 * enforced. openStream refreshes a file's recency through getAndTouch before opening it.
 */
package cache.disk;

import android.content.Context;
import android.os.Process;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SharedDiskCache {
   /**
    * Keyed by absolute path plus "_" and the process id; limits passed in later calls for an
    * existing key are ignored, because the stored object is returned as is.
    */
   private static Map<String, SharedDiskCache> instances = new HashMap();
   private SizeBoundedFileCache cache;

   private SharedDiskCache(File dir, long maxSize, int maxFiles) {
      // If mkdirs fails, construction throws and getInstance stores nothing for that directory.
      if (!dir.exists()) {
         boolean res = dir.mkdirs();
         if (!res) {
            throw new RuntimeException("can't make dirs in " + dir.getAbsolutePath());
         }
      }

      this.cache = new SizeBoundedFileCache(dir, maxSize, maxFiles);
   }

   public static SharedDiskCache open(Context context, String dirname) {
      // Passes a 50,000,000-byte size limit and Integer.MAX_VALUE as the file limit, so in
      // practice only the size bound causes evictions.
      return getInstance(new File(context.getCacheDir(), dirname), 50000000L, 2147483647);
   }

   public static SharedDiskCache getInstance(File dir, long maxSize, int maxFiles) {
      SharedDiskCache instance = instances.get(dir.getAbsoluteFile() + pidSuffix());
      if (instance == null) {
         instance = new SharedDiskCache(dir, maxSize, maxFiles);
         instances.put(dir.getAbsolutePath() + pidSuffix(), instance);
      }

      return instance;
   }

   private static String pidSuffix() {
      return "_" + Process.myPid();
   }

   public void clear() {
      this.cache.clear();
   }

   public InputStream openStream(String key) throws FileNotFoundException {
      File file = this.cache.getAndTouch(key);
      // Returns null instead of throwing when no file exists for the key, though getAndTouch has
      // already recorded a timestamp for it.
      return !file.exists() ? null : new FileInputStream(file);
   }

   public boolean contains(String key) {
      try {
         return this.cache.fileFor(key).exists();
      } catch (Exception e) {
         return false;
      }
   }

   public void put(String key, String data) {
      File file = this.cache.fileFor(key);

      BufferedWriter out = null;

      try {
         out = new BufferedWriter(new FileWriter(file), 1024);
         out.write(data);
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         if (out != null) {
            try {
               out.flush();
               out.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         // Sits in finally, so insertFile runs after every put attempt, including one whose write
         // threw.
         this.cache.insertFile(file);
      }

   }
}
