/*
 * Stand-in for the outside library com.oocourse.elevator1, which no registry serves:
 * reads one request a line, skipping lines that do not have the request form
 * or whose FROM floor is its TO floor.
 */
package com.oocourse.elevator1;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ElevatorInput implements Closeable {
    private static final Pattern REQUEST = Pattern.compile(
            "(\\d{1,9})-PRI-(\\d{1,9})-FROM-(B[1-4]|F[1-7])-TO-(B[1-4]|F[1-7])-BY-([1-6])");
    private final BufferedReader reader;

    public ElevatorInput(InputStream in) {
        reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /**
     * Returns the next request, or null at the end of input.
     */
    public Request nextRequest() {
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = REQUEST.matcher(line.trim());
                if (m.matches() && !m.group(3).equals(m.group(4))) {
                    return new PersonRequest(Integer.parseInt(m.group(1)),
                            Integer.parseInt(m.group(2)), m.group(3), m.group(4),
                            Integer.parseInt(m.group(5)));
                }
                System.err.println("Skipped invalid request: " + line);
            }
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
