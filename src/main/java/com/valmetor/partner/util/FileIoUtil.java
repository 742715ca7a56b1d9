package com.valmetor.partner.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads whole files and appends text to files (voice clips, bluetooth logs).
 */
public class FileIoUtil {

    /** All bytes of the file; an empty array when it cannot be read. */
    public static byte[] readFileBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            LogUtil.logError("read failed: " + path + " " + e);
            return new byte[0];
        }
    }

    /** Writes text to path (appending when append is true); false when it cannot be written. */
    public static boolean writeStringToFile(String path, String text, boolean append) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            LogUtil.logError("write failed: " + path + " " + e);
            return false;
        }
    }
}
