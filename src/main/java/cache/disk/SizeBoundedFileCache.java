/*
 * Tracks the files of one directory with their last-use times and evicts the least recently used
 * to keep under a file-count limit and a total-byte limit. The constructor starts a background
 * scan that seeds the counters and the timestamp map from files already present. fileFor maps a
 * key to a file, getAndTouch refreshes that file's time on reads, and insertFile is called after a
 * file is written to make room and record it. evictOldest picks the smallest timestamp, deletes
 * that file and returns its size so the caller can subtract it.
 */
package cache.disk;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class SizeBoundedFileCache {
   protected File cacheDir;
   public final int maxCount;
   public final AtomicInteger fileCount;
   public final long maxSize;
   public final AtomicLong totalSize;
   /**
    * Last-use time per file; evictOldest chooses only from entries in this map.
    */
   public final Map<File, Long> fileTimestamps = Collections.synchronizedMap(new HashMap());

   public SizeBoundedFileCache(File cacheDir, long maxSize, int maxCount) {
      this.cacheDir = cacheDir;
      this.maxSize = maxSize;
      this.maxCount = maxCount;
      this.totalSize = new AtomicLong();
      this.fileCount = new AtomicInteger();
      this.scanExistingFiles();
   }

   public void scanExistingFiles() {
      (new Thread(new Runnable() {
         @Override
         public void run() {
            File[] files = SizeBoundedFileCache.this.cacheDir.listFiles();
            if (files != null) {
               int currentSize = 0;
               int currentCount = 0;
               File[] list = files;
               int length = files.length;

               for(int index = 0; index < length; ++index) {
                  File f = list[index];
                  currentSize = (int)((long)currentSize + SizeBoundedFileCache.this.fileSize(f));
                  ++currentCount;
                  SizeBoundedFileCache.this.fileTimestamps.put(f, f.lastModified());
               }

               // Sets the counters rather than adding to them, so changes made by inserts while
               // the scan ran are replaced.
               SizeBoundedFileCache.this.totalSize.set((long)currentSize);
               SizeBoundedFileCache.this.fileCount.set(currentCount);
            }

         }
      })).start();
   }

   public long fileSize(File file) {
      return file.length();
   }

   public void clear() {
      // Clears the map and the size but leaves fileCount unchanged.
      this.fileTimestamps.clear();
      this.totalSize.set(0L);
      File[] files = this.cacheDir.listFiles();
      if (files != null) {
         File[] list = files;
         int length = files.length;

         for(int index = 0; index < length; ++index) {
            File f = list[index];
            f.delete();
         }
      }

   }

   public File getAndTouch(String key) {
      File file = this.fileFor(key);
      Long now = System.currentTimeMillis();
      file.setLastModified(now);
      this.fileTimestamps.put(file, now);
      return file;
   }

   public File fileFor(String key) {
      // The file name is the key's decimal hashCode; for example, key "a" gives file "97", and
      // keys with equal hash codes share one file.
      return new File(this.cacheDir, "" + key.hashCode());
   }

   public void insertFile(File file) {
      // First pass: while the current count plus the new file exceeds maxCount, evict the oldest
      // file, subtract its size and lower the count by one.
      for(int fileCount = this.fileCount.get(); fileCount + 1 > this.maxCount; fileCount = this.fileCount.addAndGet(-1)) {
         long decrBy = this.evictOldest();
         this.totalSize.addAndGet(-decrBy);
      }

      this.fileCount.addAndGet(1);
      long newFileSize = this.fileSize(file);
      long decrBy;

      // Second pass evicts until the new file fits. With maxSize 100, a total of 90 and a 30-byte
      // file, evicting a 25-byte file leaves 65; 65 + 30 = 95 fits, so the total ends at 95.
      for(long total = this.totalSize.get(); total + newFileSize > this.maxSize; total = this.totalSize.addAndGet(-decrBy)) {
         decrBy = this.evictOldest();
      }

      this.totalSize.addAndGet(newFileSize);
      Long now = System.currentTimeMillis();
      file.setLastModified(now);
      this.fileTimestamps.put(file, now);
   }

   public long evictOldest() {
      if (this.fileTimestamps.isEmpty()) {
         return 0L;
      } else {
         Set ents = this.fileTimestamps.entrySet();
         Map.Entry min = null;
         // Iterating a synchronizedMap view requires holding the map's lock, or concurrent puts
         // can throw ConcurrentModificationException.
         synchronized(this.fileTimestamps) {
            Iterator iterator = ents.iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  break;
               }

               Map.Entry<File, Long> entry = (Map.Entry)iterator.next();
               if (min == null) {
                  min = entry;
               } else {
                  Long lastRefMs = entry.getValue();
                  if (lastRefMs < (Long)min.getValue()) {
                     min = entry;
                  }
               }
            }
         }

         // Size is read before the delete because length() of a deleted file is 0; the entry is
         // removed only when the delete succeeds.
         long eldestFileSize = this.fileSize((File)min.getKey());
         if (((File)min.getKey()).delete()) {
            this.fileTimestamps.remove(min.getKey());
         }

         return eldestFileSize;
      }
   }
}
