/*
 * Provides one static logging point for the app. log() and its level wrappers format "thread | tag
 * | text" lines, print them to the Android log when the console flag is on, and queue them with a
 * level letter on the main file writer once file logging has started. Other methods route upgrade,
 * X, payload, policy, portal-webservice, policy-update, stats and CSV lines to their own
 * AsyncLogWriter, which startFileWriters creates and runs on a named thread. Until that start,
 * file-bound lines are dropped rather than buffered, and a level of 1000 silences console and file
 * output alike.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Debug;
import android.util.EventLog;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FileLogger {
   // A level of 1000 turns all logging off.
   private static volatile int logLevel;
   /**
    * Volatile so logging threads see it change. startFileWriters sets it only after assigning the
    * writer fields, so a thread that reads true also sees the writers.
    */
   private static volatile boolean fileLoggingStarted;
   private static volatile boolean consoleLogEnabled;
   private static volatile boolean csvDebugStarted;
   /**
    * The CSV writer starts only when this flag is set and csvDebugFilePath is non-empty, and it
    * keeps its own started flag apart from fileLoggingStarted.
    */
   private static boolean csvDebugPending;
   private static String csvDebugFilePath;
   private static String csvDebugHeader;
   /**
    * Stays null until startFileWriters gets a non-null path for it. The stop methods keep the
    * reference, so a later start replaces it with a new writer.
    */
   private static AsyncLogWriter mainWriter;
   private static AsyncLogWriter xWriter;
   private static AsyncLogWriter payloadWriter;
   private static AsyncLogWriter portalWebserviceWriter;
   private static AsyncLogWriter policyWriter;
   private static AsyncLogWriter statsWriter;
   private static AsyncLogWriter csvDebugWriter;
   private static AsyncLogWriter upgradeWriter;
   private static AsyncLogWriter policyUpdateWriter;
   /**
    * Copy stored by setPolicies and passed as filters to the policy, policy-update, payload and
    * portal-webservice writers when they are created.
    */
   private static List<SecretMasker> policyList;
   private static String logTag;
   /**
    * Builders are acquired and released within one call, and each caller takes toString before
    * release, so queued text is not changed when a builder is reused.
    */
   private static final StringBuilderPool builderPool;

   private static void writeUpgradeLine(String line) {
      writeWithNewline(upgradeWriter, line);
   }

   /**
    * Maps levels 2 to 7 (the android.util.Log priorities VERBOSE to ASSERT) to one letter. Any
    * other value, 1000 included, falls back to 'D'.
    */
   private static char levelToChar(int level) {
      char levelChar;
      switch (level) {
         case 2:
            levelChar = 'V';
            break;
         case 3:
            levelChar = 'D';
            break;
         case 4:
            levelChar = 'I';
            break;
         case 5:
            levelChar = 'W';
            break;
         case 6:
            levelChar = 'E';
            break;
         case 7:
            levelChar = 'A';
            break;
         default:
            levelChar = 'D';
      }

      return levelChar;
   }

   /**
    * Writes the message and one "at" line per stack frame, each after a platform line separator.
    * It then recurses into getCause() until null, so the whole cause chain is included. The
    * throwable must be non-null, because its message is read unconditionally.
    */
   private static void appendThrowable(Throwable throwable, StringBuilder builder) {
      builder.append(System.getProperty("line.separator"));
      builder.append("Caused by: ");
      builder.append(throwable.getMessage());
      StackTraceElement[] stackTrace = throwable.getStackTrace();
      int index = 0;

      for(int count = stackTrace.length; index < count; ++index) {
         StackTraceElement element = stackTrace[index];
         builder.append(System.getProperty("line.separator"));
         builder.append("at ");
         builder.append(element.toString());
      }

      throwable = throwable.getCause();
      if (throwable != null) {
         builder.append(System.getProperty("line.separator"));
         builder.append("Caused by: ");
         appendThrowable(throwable, builder);
      }

   }

   /**
    * File lines end in CRLF whatever the platform separator is.
    */
   private static void writeWithNewline(AsyncLogWriter writer, String line) {
      writeToWriter(writer, line, true);
   }

   private static void writePayloadLine(String line) {
      writeWithNewline(payloadWriter, line);
   }

   /**
    * Depends on csvDebugStarted rather than fileLoggingStarted, so CSV rows flow whenever the CSV
    * writer is running and logging is not off.
    */
   private static void writeCsvDebug(String line) {
      if (logLevel != 1000 && csvDebugStarted) {
         StringBuilderPool pool = builderPool;
         StringBuilder builder = pool.acquire();
         builder.append(line);
         builder.append("\r\n");
         csvDebugWriter.enqueue(NamedTimestamp.create(builder.toString()));
         pool.release(builder);
      }

   }

   private static void writePortalWebserviceLine(String line) {
      writeWithNewline(portalWebserviceWriter, line);
   }

   private static void writePolicyLine(String line) {
      writeWithNewline(policyWriter, line);
   }

   /**
    * Text is silently discarded when logging is off, when file logging has not started, or when
    * the writer was never created because its path was null. With appendNewline false, the text is
    * queued exactly as given.
    */
   private static void writeToWriter(AsyncLogWriter writer, String text, boolean appendNewline) {
      if (logLevel != 1000) {
         if (fileLoggingStarted && writer != null) {
            StringBuilderPool pool = builderPool;
            StringBuilder builder = pool.acquire();
            builder.append(text);
            if (appendNewline) {
               builder.append("\r\n");
            }

            writer.enqueue(NamedTimestamp.create(builder.toString()));
            pool.release(builder);
         }

      }
   }

   private static void writeXLine(String line) {
      writeWithNewline(xWriter, line);
   }

   /**
    * Drops the call when level is below the threshold. At 1000 no level from 2 to 7 passes, which
    * is how that setting silences this path. Messages are joined with no separator. For example,
    * level 6 on thread "main" with tag "Net" and messages "a" and "b" gives "main | Net | ab" on
    * the console and "E | main | Net | ab" in the main file.
    */
   private static void log(int level, String tag, Throwable throwable, String... messages) {
      if (level >= logLevel) {
         StringBuilderPool pool = builderPool;
         StringBuilder builder = pool.acquire();
         builder.append(Thread.currentThread().getName());
         builder.append(" | ");
         builder.append(tag);
         builder.append(" | ");
         if (messages != null) {
            int index = 0;

            for(int count = messages.length; index < count; ++index) {
               builder.append(messages[index]);
            }
         }

         if (throwable != null) {
            builder.append("\r\n");
            builder.append(throwable);
            builder.append("\r\n");
            appendThrowable(throwable, builder);
         }

         String line = builder.toString();
         pool.release(builder);
         // The console copy has no level letter because Log.println records the level itself.
         if (consoleLogEnabled) {
            Log.println(level, logTag, line);
         }

         if (fileLoggingStarted) {
            builder = pool.acquire();
            builder.append(levelToChar(level));
            builder.append(" | ");
            builder.append(line);
            mainWriter.enqueue(NamedTimestamp.create(builder.toString()));
            pool.release(builder);
         }
      }

   }

   /**
    * Deletes only what is inside path, depth first, so each subdirectory is emptied before its own
    * delete. The directory itself is kept. listFiles returns null for a missing or non-directory
    * path, which ends the call quietly, and failed deletes are ignored.
    */
   private static void deleteRecursively(String path) {
      File[] files = (new File(path)).listFiles();
      if (files == null) {
         return;
      }

      int count = files.length;

      for(int index = 0; index < count; ++index) {
         File file = files[index];
         if (file.isDirectory()) {
            deleteRecursively(file.getPath());
         }

         file.delete();
      }

   }

   // Samples /proc/stat twice, 360 ms apart, and returns the busy share of the elapsed CPU time.
   private static float readCpuUsage() {
      // Returns 0 without sampling on API levels above 24.
      if (Build.VERSION.SDK_INT > 24) {
         return 0.0F;
      }

      try {
         RandomAccessFile statFile = new RandomAccessFile("/proc/stat", "r");
         // The first /proc/stat line starts with "cpu" and two spaces, so splitting on single
         // spaces leaves an empty entry at index 1. User, nice, system, idle, iowait, irq and
         // softirq then sit at indexes 2 to 8. Busy time counts all of these except idle.
         String[] fields = statFile.readLine().split(" ");
         long idle = Long.parseLong(fields[5]);
         long busy = Long.parseLong(fields[2]) + Long.parseLong(fields[3]) + Long.parseLong(fields[4])
               + Long.parseLong(fields[6]) + Long.parseLong(fields[7]) + Long.parseLong(fields[8]);

         try {
            // An interrupt only ends the pause early; the second sample is still taken.
            Thread.sleep(360L);
         } catch (Exception ignored) {
         }

         statFile.seek(0L);
         String line = statFile.readLine();
         statFile.close();
         fields = line.split(" ");
         long idleAfter = Long.parseLong(fields[5]);
         long busyAfter = Long.parseLong(fields[2]) + Long.parseLong(fields[3]) + Long.parseLong(fields[4])
               + Long.parseLong(fields[6]) + Long.parseLong(fields[7]) + Long.parseLong(fields[8]);
         // Gives the busy ticks as a share of all ticks in the interval. For example, busy going
         // from 1000 to 1060 and idle from 5000 to 5140 gives 60 / 200 = 0.3.
         return (float)(busyAfter - busy) / (busyAfter + idleAfter - (busy + idle));
      } catch (IOException e) {
         logError(logTag, e);
         return 0.0F;
      } catch (NumberFormatException e) {
         logDebug(logTag, e);
         return -1.0F;
      }
   }

   /**
    * True only for exactly 3, whereas isDebugEnabled also accepts 2.
    */
   public static boolean isTraceLevel() {
      boolean traceLevel;
      if (logLevel == 3) {
         traceLevel = true;
      } else {
         traceLevel = false;
      }

      return traceLevel;
   }

   /**
    * Synchronized with the stop methods, so a start and a stop cannot interleave. The CSV writer
    * is checked first and can start even if the other writers already run. A repeat call logs a
    * debug line and ignores the new paths.
    */
   public static synchronized void startFileWriters(String mainPath, String xPath, String upgradePath, String statsPath, String policyPath, String payloadPath, String portalWebservicePath, String policyUpdatePath) {
      if (!csvDebugStarted && csvDebugPending) {
         String csvPath = csvDebugFilePath;
         if (csvPath != null && !csvPath.isEmpty()) {
            startCsvDebugWriter();
         }
      }

      if (fileLoggingStarted) {
         logDebugMessages(logTag, "Already started file logging, doing nothing");
      } else {
         Thread writerThread;
         // Each non-null path gets its own writer and thread. A null path leaves that field as it
         // was, and lines for that writer are dropped.
         if (mainPath != null) {
            mainWriter = new AsyncLogWriter(mainPath);
            writerThread = new Thread(mainWriter);
            writerThread.setName("AppLogFileWriter");
            writerThread.start();
         }

         if (upgradePath != null) {
            upgradeWriter = new AsyncLogWriter(upgradePath);
            writerThread = new Thread(upgradeWriter);
            writerThread.setName("AppLogFileWriter-Upgrade");
            writerThread.start();
         }

         if (xPath != null) {
            xWriter = new AsyncLogWriter(xPath);
            writerThread = new Thread(xWriter);
            writerThread.setName("AppLogFileWriter-X");
            writerThread.start();
         }

         if (statsPath != null) {
            statsWriter = new AsyncLogWriter(statsPath);
            writerThread = new Thread(statsWriter);
            writerThread.setName("AppLogFileWriter-Stats");
            writerThread.start();
         }

         if (policyPath != null) {
            policyWriter = new AsyncLogWriter(policyPath);
            // Policy-related writers take the current policyList at creation, and setPolicies
            // updates them if it changes while they run.
            policyWriter.setFilters(policyList);
            writerThread = new Thread(policyWriter);
            writerThread.setName("AppLogFileWriter-Policy");
            writerThread.start();
         }

         if (policyUpdatePath != null) {
            policyUpdateWriter = new AsyncLogWriter(policyUpdatePath);
            policyUpdateWriter.setFilters(policyList);
            writerThread = new Thread(policyUpdateWriter);
            writerThread.setName("AppLogFileWriter-PolicyUpdate");
            writerThread.start();
         }

         if (payloadPath != null) {
            payloadWriter = new AsyncLogWriter(payloadPath);
            payloadWriter.setFilters(policyList);
            writerThread = new Thread(payloadWriter);
            writerThread.setName("AppLogFileWriter-Payload");
            writerThread.start();
         }

         if (portalWebservicePath != null) {
            portalWebserviceWriter = new AsyncLogWriter(portalWebservicePath);
            portalWebserviceWriter.setFilters(policyList);
            writerThread = new Thread(portalWebserviceWriter);
            writerThread.setName("AppLogFileWriter-PortalWebservice");
            writerThread.start();
         }

         // Set last, so logging threads never see the started flag before the writers exist.
         fileLoggingStarted = true;
      }
   }

   /**
    * csvDebugStarted must be true before the header is written, because writeCsvDebug drops lines
    * while it is false. This makes the header the first queued CSV line.
    */
   private static void startCsvDebugWriter() {
      csvDebugWriter = new AsyncLogWriter(csvDebugFilePath);
      Thread writerThread = new Thread(csvDebugWriter);
      writerThread.setName("AppCSVDebugFileWriter");
      writerThread.start();
      csvDebugStarted = true;
      writeCsvDebug(csvDebugHeader);
   }

   /**
    * Flushes the CSV writer and the general writers but keeps their references. Afterwards,
    * file-bound calls drop lines because the started flags are false. If logging was already
    * stopped, the error line can reach only the console.
    */
   public static synchronized void stopFileWriters() {
      if (csvDebugStarted) {
         csvDebugWriter.flush();
         csvDebugStarted = false;
      }

      if (!fileLoggingStarted) {
         logErrorMessages(logTag, "Already stopped file logging, so do nothing");
      } else {
         AsyncLogWriter writer = mainWriter;
         if (writer != null) {
            writer.flush();
         }

         writer = xWriter;
         if (writer != null) {
            writer.flush();
         }

         writer = upgradeWriter;
         if (writer != null) {
            writer.flush();
         }

         writer = statsWriter;
         if (writer != null) {
            writer.flush();
         }

         writer = policyWriter;
         if (writer != null) {
            writer.flush();
         }

         writer = payloadWriter;
         if (writer != null) {
            writer.flush();
         }

         writer = portalWebserviceWriter;
         if (writer != null) {
            writer.flush();
         }

         fileLoggingStarted = false;
      }
   }

   /**
    * Follows the same sequence as stopFileWriters, but calls stop() instead of flush().
    */
   public static synchronized void stopWriters() {
      if (csvDebugStarted) {
         csvDebugWriter.stop();
         csvDebugStarted = false;
      }

      if (!fileLoggingStarted) {
         logErrorMessages(logTag, "Already stopped file logging, doing nothing");
      } else {
         AsyncLogWriter writer = mainWriter;
         if (writer != null) {
            writer.stop();
         }

         writer = xWriter;
         if (writer != null) {
            writer.stop();
         }

         writer = upgradeWriter;
         if (writer != null) {
            writer.stop();
         }

         writer = statsWriter;
         if (writer != null) {
            writer.stop();
         }

         writer = policyWriter;
         if (writer != null) {
            writer.stop();
         }

         writer = payloadWriter;
         if (writer != null) {
            writer.stop();
         }

         writer = portalWebserviceWriter;
         if (writer != null) {
            writer.stop();
         }

         fileLoggingStarted = false;
      }
   }

   /**
    * Calls requestClose on the non-null writers below, the CSV writer included, without checking
    * the started flags.
    */
   private static void flushWriters() {
      AsyncLogWriter writer = mainWriter;
      if (writer != null) {
         writer.requestClose();
      }

      writer = xWriter;
      if (writer != null) {
         writer.requestClose();
      }

      writer = upgradeWriter;
      if (writer != null) {
         writer.requestClose();
      }

      writer = statsWriter;
      if (writer != null) {
         writer.requestClose();
      }

      writer = csvDebugWriter;
      if (writer != null) {
         writer.requestClose();
      }

      writer = policyWriter;
      if (writer != null) {
         writer.requestClose();
      }

      writer = payloadWriter;
      if (writer != null) {
         writer.requestClose();
      }

      writer = portalWebserviceWriter;
      if (writer != null) {
         writer.requestClose();
      }

   }

   /**
    * Converts bytes to whole megabytes by integer division by 1048576 (1024 × 1024), so
    * 3,500,000,000 bytes becomes 3337 MB. The lines are logged at info level and appear only when
    * the threshold is 4 or lower.
    */
   public static void logMemoryInfo(Context context) {
      if (logLevel != 1000) {
         ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
         ((ActivityManager)context.getSystemService("activity")).getMemoryInfo(memoryInfo);
         long availableMb = memoryInfo.availMem / 1048576L;
         long thresholdMb = memoryInfo.threshold / 1048576L;
         long heapLimitMb = Runtime.getRuntime().maxMemory() / 1048576L;
         long totalMb = memoryInfo.totalMem / 1048576L;
         String[] messages = new String[2];
         messages[0] = "Device memory: ";
         StringBuilder builder = new StringBuilder();
         builder.append(totalMb);
         builder.append(" MB");
         messages[1] = builder.toString();
         logInfoMessages(logTag, messages);
         messages = new String[2];
         messages[0] = "Free memory: ";
         builder = new StringBuilder();
         builder.append(availableMb);
         builder.append(" MB");
         messages[1] = builder.toString();
         logInfoMessages(logTag, messages);
         messages = new String[2];
         messages[0] = "Threshold limit: ";
         builder = new StringBuilder();
         builder.append(thresholdMb);
         builder.append(" MB");
         messages[1] = builder.toString();
         logInfoMessages(logTag, messages);
         messages = new String[1];
         messages[0] = "InLowMemory: " + memoryInfo.lowMemory;
         logInfoMessages(logTag, messages);
         logInfoMessages(logTag, "Heap limit: ", heapLimitMb + " MB");
      }

   }

   /**
    * Builds one tab-separated row in kilobytes. It holds available memory, the low-memory
    * threshold, the heap limit, total memory, this process's comma-joined total PSS, the CPU
    * fraction, the uid's received and sent bytes, and then a network code. On API 24 and below,
    * the CPU sample blocks the caller for 360 ms.
    */
   public static void logAppStats(Context context) {
      if (logLevel != 1000) {
         if (statsWriter == null) {
            logErrorMessages(logTag, "Stats log file writer not initialized");
         } else {
            logDebugMessages(logTag, "Logging app stats");
            StringBuilder builder = builderPool.acquire();
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            activityManager.getMemoryInfo(memoryInfo);
            builder.append(memoryInfo.availMem / 1024L);
            builder.append("\t");
            builder.append(memoryInfo.threshold / 1024L);
            builder.append("\t");
            builder.append(Runtime.getRuntime().maxMemory() / 1024L);
            builder.append("\t");
            builder.append(memoryInfo.totalMem / 1024L);
            builder.append("\t");
            Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
            // "?" keeps the column count the same when no process memory info comes back.
            if (processMemoryInfo == null) {
               builder.append("?");
               builder.append("\t");
            } else {
               for(int index = 0; index < processMemoryInfo.length; ++index) {
                  builder.append(processMemoryInfo[index].getTotalPss());
                  if (index != processMemoryInfo.length - 1) {
                     builder.append(",");
                  }
               }

               builder.append("\t");
            }

            builder.append(readCpuUsage());
            builder.append("\t");
            int uid = context.getApplicationInfo().uid;
            builder.append(TrafficStats.getUidRxBytes(uid) / 1024L);
            builder.append(",");
            builder.append(TrafficStats.getUidTxBytes(uid) / 1024L);
            builder.append("\t");
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
            NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(9);
            // The first connected type wins: 2 for type 1, 1 for type 0, 3 for type 9, and 0
            // otherwise. These are ConnectivityManager's TYPE_WIFI, TYPE_MOBILE and TYPE_ETHERNET.
            if (wifiInfo != null && wifiInfo.isConnected()) {
               builder.append(2);
            } else if (mobileInfo != null && mobileInfo.isConnected()) {
               builder.append(1);
            } else if (ethernetInfo != null && ethernetInfo.isConnected()) {
               builder.append(3);
            } else {
               builder.append(0);
            }

            // Inserting at index 0 reverses the order, giving the prefix " (" + letter + ")] ".
            // The letter comes from the current threshold, not a message level, so at threshold 4
            // a row starts with " (I)] ".
            builder.insert(0, "] ");
            builder.insert(0, ")");
            builder.insert(0, levelToChar(logLevel));
            builder.insert(0, " (");
            builder.append("\r\n");
            statsWriter.enqueue(NamedTimestamp.create(builder.toString()));
            builderPool.release(builder);
         }
      }
   }

   /**
    * The copy is kept for writers created later. While file logging runs, the existing
    * policy-related writers get the new filters at once; otherwise only the copy is stored.
    */
   public static void setPolicies(List<SecretMasker> policies) {
      policyList = new ArrayList<>(policies);
      if (fileLoggingStarted) {
         AsyncLogWriter writer = policyWriter;
         if (writer != null) {
            writer.setFilters(policies);
         }

         writer = policyUpdateWriter;
         if (writer != null) {
            writer.setFilters(policies);
         }

         writer = payloadWriter;
         if (writer != null) {
            writer.setFilters(policies);
         }

         writer = portalWebserviceWriter;
         if (writer != null) {
            writer.setFilters(policies);
         }
      }

   }

   public static void setLogLevel(int level) {
      logLevel = level;
   }

   public static int getLogLevel() {
      return logLevel;
   }

   public static void setTag(String tag) {
      logTag = tag;
   }

   /**
    * Forwards the value to RollingLogFile.setMaxFiles and leaves the log() threshold unchanged.
    */
   public static void setNativeLogLevel(int value) {
      RollingLogFile.setMaxFiles(value);
   }

   public static void setConsoleEnabled(boolean enabled) {
      consoleLogEnabled = enabled;
   }

   /**
    * At threshold 3 the writers stay open; at any other level, flushWriters asks them to close.
    */
   public static void clearOldLogs() {
      if (isTraceLevel()) {
         logInfoMessages(logTag, "log level is set to debug, so skip deleting log files");
      } else {
         flushWriters();
      }

   }

   /**
    * Applies the level and re-enables the console even when file logging already runs. The check
    * skips the synchronized start call, and startFileWriters repeats it under its lock.
    */
   public static void configureFileLogging(int level, String mainPath, String xPath, String upgradePath, String statsPath, String policyPath, String payloadPath, String portalWebservicePath, String policyUpdatePath) {
      setLogLevel(level);
      setConsoleEnabled(true);
      if (!fileLoggingStarted) {
         startFileWriters(mainPath, xPath, upgradePath, statsPath, policyPath, payloadPath, portalWebservicePath, policyUpdatePath);
      }

   }

   /**
    * The level goes to 1000 first, so concurrent calls stop producing output and the "already
    * stopped" line from stopWriters is suppressed. Because 1000 is not 3, clearOldLogs always
    * requests a close before the directory's contents are deleted. The console is switched off
    * last.
    */
   public static void disableLogging(String logDirectory) {
      setLogLevel(1000);
      stopWriters();
      clearOldLogs();
      deleteRecursively(logDirectory);
      setConsoleEnabled(false);
   }

   public static boolean isDebugEnabled() {
      boolean debugEnabled;
      if (logLevel <= 3) {
         debugEnabled = true;
      } else {
         debugEnabled = false;
      }

      return debugEnabled;
   }

   /**
    * Hands "thread | tag | message" to the upgrade writer with a CRLF. The line is dropped if that
    * writer was never created or file logging is not running.
    */
   public static void logUpgrade(String tag, String message) {
      if (logLevel != 1000) {
         StringBuilderPool pool = builderPool;
         StringBuilder builder = pool.acquire();
         builder.append(Thread.currentThread().getName());
         builder.append(" | ");
         builder.append(tag);
         builder.append(" | ");
         builder.append(message);
         writeUpgradeLine(builder.toString());
         pool.release(builder);
      }

   }

   /**
    * Same line as logUpgrade, followed by the cause chain; throwable must be non-null.
    */
   public static void logUpgradeWithThrowable(String tag, String message, Throwable throwable) {
      if (logLevel != 1000) {
         StringBuilderPool pool = builderPool;
         StringBuilder builder = pool.acquire();
         builder.append(Thread.currentThread().getName());
         builder.append(" | ");
         builder.append(tag);
         builder.append(" | ");
         builder.append(message);
         appendThrowable(throwable, builder);
         writeUpgradeLine(builder.toString());
         pool.release(builder);
      }

   }

   public static boolean isFileLoggingStarted() {
      return fileLoggingStarted;
   }

   public static void logVerbose(String tag, String message) {
      log(2, tag, (Throwable)null, message);
   }

   public static void logVerboseWithDetails(String tag, Throwable throwable, String... messages) {
      log(2, tag, throwable, messages);
   }

   public static void logWarning(String tag, Throwable throwable) {
      log(5, tag, throwable, (String[])null);
   }

   public static void logWarningWithDetails(String tag, Throwable throwable, String... messages) {
      log(5, tag, throwable, messages);
   }

   public static void logWarningMessages(String tag, String... messages) {
      log(5, tag, (Throwable)null, messages);
   }

   /**
    * The log() copy obeys the info threshold, but the EventLog entry is written at any level
    * except 1000.
    */
   public static void logEvent(int eventTag, String message) {
      if (logLevel != 1000) {
         log(4, "Event " + eventTag, (Throwable)null, message);
         EventLog.writeEvent(eventTag, message);
      }

   }

   /**
    * Adds no line ending, so callers supply their own. The text is still dropped while logging is
    * off or not started.
    */
   public static void writePolicyUpdateRaw(String text) {
      writeToWriter(policyUpdateWriter, text, false);
   }

   public static void logEventError(int eventTag, Throwable throwable) {
      if (logLevel != 1000) {
         log(6, "Event " + eventTag, throwable, (String[])null);
         EventLog.writeEvent(eventTag, throwableToString(throwable));
      }

   }

   public static void logDebug(String tag, Throwable throwable) {
      log(3, tag, throwable, (String[])null);
   }

   /**
    * Adds no thread or tag prefix, only the CRLF.
    */
   public static void logPolicy(String line) {
      if (logLevel != 1000) {
         writePolicyLine(line);
      }

   }

   public static void logDebugWithDetails(String tag, Throwable throwable, String... messages) {
      log(3, tag, throwable, messages);
   }

   public static void logXEntry(String tag, String message) {
      if (logLevel != 1000) {
         StringBuilderPool pool = builderPool;
         StringBuilder builder = pool.acquire();
         builder.append(Thread.currentThread().getName());
         builder.append(" | ");
         builder.append(tag);
         builder.append(" | ");
         builder.append(message);
         writeXLine(builder.toString());
         pool.release(builder);
      }

   }

   public static void logXWithThrowable(String tag, String message, Throwable throwable) {
      if (logLevel != 1000) {
         StringBuilderPool pool = builderPool;
         StringBuilder builder = pool.acquire();
         builder.append(Thread.currentThread().getName());
         builder.append(" | ");
         builder.append(tag);
         builder.append(" | ");
         builder.append(message);
         appendThrowable(throwable, builder);
         writeXLine(builder.toString());
         pool.release(builder);
      }

   }

   public static void logDebugMessages(String tag, String... messages) {
      log(3, tag, (Throwable)null, messages);
   }

   /**
    * There is no message part, so the cause chain follows the tag separator directly.
    */
   public static void logXError(String tag, Throwable throwable) {
      if (logLevel != 1000) {
         StringBuilderPool pool = builderPool;
         StringBuilder builder = pool.acquire();
         builder.append(Thread.currentThread().getName());
         builder.append(" | ");
         builder.append(tag);
         builder.append(" | ");
         appendThrowable(throwable, builder);
         writeXLine(builder.toString());
         pool.release(builder);
      }

   }

   public static void logPayload(String line) {
      if (logLevel != 1000) {
         writePayloadLine(line);
      }

   }

   public static void logPortalWebservice(String tag, String message) {
      if (logLevel != 1000) {
         StringBuilderPool pool = builderPool;
         StringBuilder builder = pool.acquire();
         builder.append(Thread.currentThread().getName());
         builder.append(" | ");
         builder.append(tag);
         builder.append(" | ");
         builder.append(message);
         writePortalWebserviceLine(builder.toString());
         pool.release(builder);
      }

   }

   public static void logError(String tag, Throwable throwable) {
      log(6, tag, throwable, (String[])null);
   }

   public static void logErrorWithDetails(String tag, Throwable throwable, String... messages) {
      log(6, tag, throwable, messages);
   }

   public static void logErrorMessages(String tag, String... messages) {
      log(6, tag, (Throwable)null, messages);
   }

   /**
    * Returns an empty string when logging is off. Otherwise the text starts with a line separator,
    * because appendThrowable writes one first.
    */
   public static String throwableToString(Throwable throwable) {
      if (logLevel == 1000) {
         return "";
      } else {
         StringBuilderPool pool = builderPool;
         StringBuilder builder = pool.acquire();
         appendThrowable(throwable, builder);
         String text = builder.toString();
         pool.release(builder);
         return text;
      }
   }

   public static void logInfo(String tag, Throwable throwable) {
      log(4, tag, throwable, (String[])null);
   }

   public static void logInfoWithDetails(String tag, Throwable throwable, String... messages) {
      log(4, tag, throwable, messages);
   }

   public static void logInfoMessages(String tag, String... messages) {
      log(4, tag, (Throwable)null, messages);
   }

   public static void logInfo(String tag, String... messages) {
      logInfoMessages(tag, messages);
   }

   static {
      // Defaults are an info threshold, console output on, and file and CSV writers off until
      // started; the pool is built with 100.
      logLevel = 4;
      fileLoggingStarted = false;
      consoleLogEnabled = true;
      csvDebugStarted = false;
      csvDebugPending = false;
      logTag = "d34";
      builderPool = new StringBuilderPool(100);
   }
}
