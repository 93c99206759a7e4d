/*
 * Starts the compiled MainClass in a separate JVM, writes request lines to its standard input and
 * closes it, then checks the event lines it printed with their bracketed timestamps removed. Each
 * test passes one small request set and checks one behaviour: a trip down to the basement, two
 * elevators working at the same time, the limit of six aboard with priority order, turning down
 * toward a request below, and a clean exit when there is no input.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Runs the program as a user does: MainClass in a child JVM, requests on standard input.
 */
public class MainClassTest {

    /**
     * Returns the output lines without their timestamps; timestamps go to times when it is given.
     */
    private static List<String> run(List<Double> times, String... requests) throws Exception {
        // Uses the java launcher of the JVM running the test, so the child runs on the same
        // runtime.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator
                + "java";
        // Sending output to a file means the test needs no second thread to read the child's
        // output while it runs.
        File out = File.createTempFile("elevator", ".out");
        out.deleteOnExit();
        // Classes load from target/classes relative to the working directory, so the program must
        // be compiled there first.
        Process p = new ProcessBuilder(java, "-cp", "target/classes", "MainClass")
                .redirectOutput(out).start();
        // Closing the stream at the end of the try block ends the child's input, which is what
        // lets the program finish; with no requests it closes at once.
        try (OutputStream in = p.getOutputStream()) {
            for (String r : requests) {
                in.write((r + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        // A child still running after 30 seconds is killed, so a hung program cannot outlive the
        // test; destroyForcibly has no effect on a child that has already exited.
        boolean exited = p.waitFor(30, TimeUnit.SECONDS);
        p.destroyForcibly();
        assertTrue("program did not exit", exited);
        assertEquals(0, p.exitValue());
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(out.toPath(), StandardCharsets.UTF_8)) {
            // Each line has the form "[seconds]event", so "[1.2345]OPEN-F1-3" gives 1.2345 and
            // "OPEN-F1-3"; a line without ']' makes substring throw.
            int close = line.indexOf(']');
            if (times != null) {
                times.add(Double.parseDouble(line.substring(1, close)));
            }
            lines.add(line.substring(close + 1));
        }
        return lines;
    }

    @Test
    public void carriesPassengerDownToBasement() throws Exception {
        // Elevator 3 begins at F1, so it opens there without any ARRIVE, then passes B1 on the way
        // to B2.
        assertEquals(Arrays.asList("OPEN-F1-3", "IN-1-F1-3", "CLOSE-F1-3", "ARRIVE-B1-3",
                "ARRIVE-B2-3", "OPEN-B2-3", "OUT-1-B2-3", "CLOSE-B2-3"),
                run(null, "1-PRI-10-FROM-F1-TO-B2-BY-3"));
    }

    @Test
    public void elevatorsServeTheirOwnRequestsAtOnce() throws Exception {
        List<Double> times = new ArrayList<>();
        // Each passenger has eight events (ARRIVE, OPEN, IN and CLOSE at F2, then the same at F3
        // with OUT), so the two together give 16 lines.
        List<String> lines = run(times, "1-PRI-5-FROM-F2-TO-F3-BY-2",
                "2-PRI-5-FROM-F2-TO-F3-BY-5");
        assertEquals(16, lines.size());
        // The times list runs parallel to lines, so an event's index also finds its timestamp.
        double out1 = times.get(lines.indexOf("OUT-1-F3-2"));
        double out2 = times.get(lines.indexOf("OUT-2-F3-5"));
        // One after the other would put the two drop-offs at least 1.2 s apart.
        assertTrue(Math.abs(out1 - out2) < 0.5);
        assertTrue(lines.contains("IN-1-F2-2") && lines.contains("IN-2-F2-5"));
    }

    @Test
    public void boardsAtMostSixHighestPriorityFirst() throws Exception {
        String[] requests = new String[7];
        // Person i has priority i, so person 1 has the lowest priority and persons 2 to 7 are the
        // six highest.
        for (int i = 1; i <= 7; i++) {
            requests[i - 1] = i + "-PRI-" + i + "-FROM-F2-TO-F4-BY-1";
        }
        List<String> lines = run(null, requests);
        int aboard = 0;
        int trips = 0;
        for (String line : lines) {
            if (line.startsWith("IN-")) {
                aboard++;
                assertTrue(aboard <= 6);
            } else if (line.startsWith("OUT-")) {
                aboard--;
            } else if (line.equals("OPEN-F2-1")) {
                trips++;
            }
        }
        assertEquals(0, aboard);
        // Two openings at F2 mean six passengers boarded on the first trip and the seventh waited
        // for a second.
        assertEquals(2, trips);
        // The lowest priority boards only after the first six are out.
        assertTrue(lines.indexOf("IN-1-F2-1") > lines.lastIndexOf("OUT-2-F4-1"));
    }

    @Test
    public void idleElevatorTurnsToRequestBehindIt() throws Exception {
        // Elevator 4 starts at F1 with nothing aboard and goes down to B1 for the request, then
        // carries it up to F2.
        assertEquals(Arrays.asList("ARRIVE-B1-4", "OPEN-B1-4", "IN-1-B1-4", "CLOSE-B1-4",
                "ARRIVE-F1-4", "ARRIVE-F2-4", "OPEN-F2-4", "OUT-1-F2-4", "CLOSE-F2-4"),
                run(null, "1-PRI-1-FROM-B1-TO-F2-BY-4"));
    }

    @Test
    public void exitsOnEmptyInput() throws Exception {
        // With no requests the program must print nothing and exit with code 0.
        assertEquals(new ArrayList<String>(), run(null));
    }
}
