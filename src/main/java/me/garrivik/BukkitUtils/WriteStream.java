/*
 * Writes text lines to a file through a PrintStream opened in the constructor, creating the file
 * first if it is missing. If creating or opening fails the stream stays null and every write
 * becomes a silent no-op; close releases the file.
 */
package me.garrivik.BukkitUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class WriteStream {

    private String filename;

    private PrintStream printStream = null;

    public WriteStream(String filename) {
        this.filename = filename;
        File target_file = new File(filename);
        // createNewFile does not make parent directories, so without them the IOException branch
        // is taken; BukkitUtils.createDirectory can make them beforehand.
        if (!target_file.exists()) {
            try {
                target_file.createNewFile();
            } catch (IOException e) {
                System.out.println("IOException while creating '" + filename + "'");
            }
        }
        if (target_file.exists()) {
            PrintStream ps = null;
            try {
                // FileOutputStream without the append flag truncates existing content, so each
                // WriteStream starts the file afresh.
                FileOutputStream fout = new FileOutputStream(filename);
                ps = new PrintStream(fout);
            } catch (IOException e) {
                System.out.println("Error while creating a WriteStream for " + filename);
                e.printStackTrace();
            }
            printStream = ps;
        }
    }

    public String getFilename() {
        return filename;
    }

    public PrintStream getPrintStream() {
        return printStream;
    }

    /**
     * Every print overload calls println, so each value ends with a line separator exactly like
     * the matching println.
     */
    public void print(boolean b) {
        if (printStream != null) {
            printStream.println(b);
        }
    }

    public void print(char c) {
        if (printStream != null) {
            printStream.println(c);
        }
    }

    public void print(char[] s) {
        if (printStream != null) {
            printStream.println(s);
        }
    }

    public void print(double d) {
        if (printStream != null) {
            printStream.println(d);
        }
    }

    public void print(float f) {
        if (printStream != null) {
            printStream.println(f);
        }
    }

    public void print(int i) {
        if (printStream != null) {
            printStream.println(i);
        }
    }

    public void print(long l) {
        if (printStream != null) {
            printStream.println(l);
        }
    }

    /**
     * PrintStream writes String.valueOf(obj), so null is written as "null".
     */
    public void print(Object obj) {
        if (printStream != null) {
            printStream.println(obj);
        }
    }

    /**
     * Write errors are recorded inside PrintStream rather than thrown; they can be checked through
     * getPrintStream().checkError().
     */
    public void print(String s) {
        if (printStream != null) {
            printStream.println(s);
        }
    }

    public void println(boolean x) {
        if (printStream != null) {
            printStream.println(x);
        }
    }

    public void println(char x) {
        if (printStream != null) {
            printStream.println(x);
        }
    }

    public void println(char[] x) {
        if (printStream != null) {
            printStream.println(x);
        }
    }

    public void println(double x) {
        if (printStream != null) {
            printStream.println(x);
        }
    }

    public void println(float x) {
        if (printStream != null) {
            printStream.println(x);
        }
    }

    public void println(int x) {
        if (printStream != null) {
            printStream.println(x);
        }
    }

    public void println(long x) {
        if (printStream != null) {
            printStream.println(x);
        }
    }

    public void println(Object x) {
        if (printStream != null) {
            printStream.println(x);
        }
    }

    public void println(String x) {
        if (printStream != null) {
            printStream.println(x);
        }
    }

    /**
     * Must be called to release the file handle; errors while closing are ignored.
     */
    public void close() {
        if (printStream != null) {
            try {
                printStream.close();
            } catch (Exception e) {
            }
        }
    }
}
