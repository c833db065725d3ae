package welvilio.com.welvilio.agent.android.util;

import android.os.Environment;

import welvilio.log.Logger;
import welvilio.log.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NetworkUtils {
    private static Logger logger = LoggerFactory.getLogger();
    private static String tag = "Utils";

    private static String runCommand(String command, int timeout) {
        String result = "0.0.0.0";
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        try {
            Future<String> future = executorService.submit(new ShellCommandTask(command));

            future.get(timeout, TimeUnit.MILLISECONDS);
            result = future.get();
        } catch (TimeoutException e) {
            logger.error(tag, e);
        } catch (ExecutionException e) {
            logger.error(tag, e);
        } catch (InterruptedException e) {
            logger.error(tag, e);
        } catch (Exception e) {
            logger.error(tag, e);
        } finally {
            executorService.shutdown();
        }
        return result;
    }

    public static String getDnsServer() {
        // Tries net.dns1 and then net.dns2, so a caller can block for about 20 seconds in total.
        String primary = runCommand("getprop net.dns1", 10000);
        if ((primary != null) && (primary.length() > 0) && (!primary.contains("0.0.0.0"))) {
            return primary;
        }

        String secondary = runCommand("getprop net.dns2", 10000);
        if ((secondary != null) && (!secondary.equals("")) && (!secondary.contains("0.0.0.0"))) {
            return secondary;
        }

        return "0.0.0.0";
    }

    /**
     * Returns null when storage is not mounted or its canonical path cannot be resolved.
     */
    public static String getExternalStoragePath() {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        try {
            File directory = Environment.getExternalStorageDirectory();

            return directory.getCanonicalPath();
        } catch (IOException e) {
        }
        return null;
    }
}
