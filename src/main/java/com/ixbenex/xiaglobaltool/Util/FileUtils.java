/*
 * Reads and writes whole text files as UTF-8.
 */
package com.ixbenex.xiaglobaltool.Util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {
    public static void saveStringToFile(String text, File file) throws IOException {
        // Creates the file or truncates an existing one, then writes all the bytes; failures reach
        // the caller as IOException.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The file's text, or null when it can't be read.
     */
    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
