/*
 * Reports whether the device looks rooted by two tests: an su file in one of five system
 * directories, or any output from running which su. One lazily created instance is reached through
 * getInstance, and executeCommand runs a command and returns its standard output lines.
 */
package com.caltavo.questionbank.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class SecurityUtil {
    private SecurityUtil() {
    }

    public static SecurityUtil getInstance() {
        // The holder class is initialised on the first call, which creates the single instance at
        // that moment.
        return SecurityBuilder.instance;
    }

    public boolean isRoot() {
        if (CheckRootPathSU() || checkRootWhichSU()) {
            return true;
        }
        return false;
    }

    private static boolean CheckRootPathSU() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (int i = 0; i < paths.length; i++) {
                // Each directory already ends in a slash, so this yields paths such as
                // /system/xbin/su.
                String path = paths[i] + "su";
                File file = new File(path);
                if (file != null && file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查su是否有效
     *
     * @return true有效
     */
    private boolean checkRootWhichSU() {
        String[] cmd = {"/system/xbin/which", "su"};
        ArrayList<String> result = executeCommand(cmd);
        // A null result, meaning the command could not be started, counts as not rooted, as does
        // empty output.
        if (result != null && !result.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 执行一条系统命令
     *
     * @param command 执行的命令
     * @return 执行结果
     */
    public static ArrayList<String> executeCommand(String[] command) {
        Runtime runtime = null;
        Process proc = null;
        ArrayList<String> result = new ArrayList<>();
        try {
            runtime = Runtime.getRuntime();
            proc = runtime.exec(command);
        } catch (Exception e) {
            // Null tells callers the process never started; an empty list means it ran but printed
            // nothing.
            return null;
        }
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(proc.getOutputStream()));
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
        try {
            String line = "";
            // Only standard output is read, line by line until the process closes it; error output
            // is not collected.
            while ((line = bufferedReader.readLine()) != null) {
                result.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both streams are closed and the process destroyed even when reading fails, and any
            // lines read so far are still returned.
            proc.destroy();
        }
        return result;
    }


    private static class SecurityBuilder {
        private static SecurityUtil instance = new SecurityUtil();
    }
}
