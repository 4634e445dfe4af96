/*
 * Checks WriteStream and ReadStream on a temporary file. Opening a WriteStream again replaces the
 * old contents, and each print is expected to end its own line. Reading past the end, or from a
 * missing file, gives null.
 */
package me.garrivik.BukkitUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StreamTest {

    @Test
    void writesLinesThatReadBackAndReplacesTheFile(@TempDir Path dir) {
        String file = dir + "/data.txt";
        WriteStream write = new WriteStream(file);
        write.print("one");
        write.println(2);
        write.close();
        // Reopening the same path starts the file over, so one and 2 are absent from what is read
        // below.
        write = new WriteStream(file);
        write.print(3.5);
        write.print("four");
        write.close();
        ReadStream read = new ReadStream(file);
        assertEquals("3.5", read.readLine());
        assertEquals("four", read.readLine());
        assertNull(read.readLine());
        read.close();
        assertNull(new ReadStream(dir + "/missing.txt").readLine());
    }
}
