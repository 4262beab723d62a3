/*
 * Collects every line of an input stream into a list on a separate thread. Callers start it, let
 * the process run, then call getLines or getMessage. Both wait for the stream to end or fail
 * before returning.
 */
package se.zalrodex.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a process stream to its end on its own thread, so the process never blocks on a full pipe.
 */
public class StreamThread extends Thread {

    private final InputStream stream;
    /**
     * Only run writes this list, and callers read it after join, which makes those writes visible
     * on the caller's thread.
     */
    private final List<String> lines = new ArrayList<String>();

    public StreamThread(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public void run() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // A read failure adds its message as the last line, with nothing to set it apart from
            // real output.
            lines.add(e.getMessage());
        }
    }

    /**
     * @return the lines read, once the stream has ended
     */
    public List<String> getLines() {
        try {
            // If the thread was never started, join returns at once and the list is empty.
            join();
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set and returns whatever lines were gathered so far, which
            // may be incomplete.
            Thread.currentThread().interrupt();
        }
        return lines;
    }

    /**
     * @return the text read, its lines joined with line breaks
     */
    public String getMessage() {
        // Lines "a" and "b" give "a", a line separator, then "b"; no lines give an empty string.
        return String.join(System.lineSeparator(), getLines());
    }
}
