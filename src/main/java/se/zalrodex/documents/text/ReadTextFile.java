/*
 * Empty class with no fields and a single public no-argument constructor.
 */
package se.zalrodex.documents.text;

/**
 * Text file reader; the code here only creates it.
 */
public class ReadTextFile {

    public ReadTextFile() {
    }
}
