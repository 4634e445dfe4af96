/*
 * Reads a text file line by line in the platform default charset, opening it once in the
 * constructor. A missing or unopenable file leaves the reader null, and every read then returns
 * null as if the file were empty.
 */
package me.garrivik.BukkitUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ReadStream {

    private String filename;

    private BufferedReader bufferedReader = null;

    public ReadStream(String filename) {
        this.filename = filename;
        File target_file = new File(filename);
        if (target_file.exists()) {
            BufferedReader din = null;
            try {
                FileInputStream fin = new FileInputStream(filename);
                din = new BufferedReader(new InputStreamReader(fin));
            } catch (IOException e) {
                System.out.println("Error while creating a ReadStream for " + filename);
                e.printStackTrace();
            }
            bufferedReader = din;
        }
    }

    public String getFilename() {
        return filename;
    }

    public BufferedReader getBufferedReader() {
        return bufferedReader;
    }

    /**
     * Returns null at end of file, when nothing was opened, or on any read error, so a loop that
     * reads until null stops in all three cases.
     */
    public String readLine() {
        if (bufferedReader == null) {
            return null;
        }
        try {
            return bufferedReader.readLine();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Errors while closing are ignored, and calling it again is harmless.
     */
    public void close() {
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (Exception e) {
            }
        }
    }
}
