/*
 * Runs an external command and waits for it to exit. Two StreamThreads read its error and output
 * streams while the caller waits. The exit code, output text, output lines and error text are
 * packed into an ExecutionResult. A class-level synchronized variant lets callers run commands one
 * at a time.
 */
package se.zalrodex.helper;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CommandExecutor {

    private static final Logger logger = Logger.getLogger(CommandExecutor.class.getName());

    public static ExecutionResult executeCommand(String[] command) throws IOException, InterruptedException {
        logger.log(Level.INFO, "Start running command : {0}", command);

        // The array form runs no shell, so each element is passed as one argument and shell syntax
        // such as pipes or quotes is not interpreted.
        final Process process = Runtime.getRuntime().exec(command);

        // Both streams are read on their own threads while waitFor blocks, so a child that fills a
        // pipe buffer is not left stuck waiting for a reader.
        final StreamThread errorGobbler = new StreamThread(process.getErrorStream());
        final StreamThread outputGobbler = new StreamThread(process.getInputStream());

        errorGobbler.start();
        outputGobbler.start();

        int exitValue = process.waitFor();
        logger.log(Level.INFO, "Process exit value : {0}", exitValue);

        return new ExecutionResult(exitValue, outputGobbler.getMessage(), outputGobbler.getLines(), errorGobbler.getMessage());
    }

    /**
     * Locks on the CommandExecutor class, so callers of this method run one command at a time.
     * Direct calls to executeCommand are not held back by that lock.
     */
    public static synchronized ExecutionResult synchronizedExecuteCommand(String[] command) throws IOException, InterruptedException {
        return CommandExecutor.executeCommand(command);
    }

    /**
     * Holds the outcome of one command run; the line list is kept as the reference passed in.
     */
    public static class ExecutionResult {

        private static final int SUCCESS_EXIT_CODE = 0;

        private final int exitValue;
        private final List<String> lineMessages;
        private final String errorMessage;
        private final String outputMessage;

        public ExecutionResult(final int exitValue, final String outputMessage, final List<String> lineMessages, final String errorMessage) {
            this.exitValue = exitValue;
            this.outputMessage = outputMessage;
            this.lineMessages = lineMessages;
            this.errorMessage = errorMessage;
        }

        public List<String> getLineMessages() {
            return lineMessages;
        }

        public int getExitValue() {
            return exitValue;
        }

        public String getOutputMessage() {
            return outputMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        /**
         * Only exit code 0 counts as success; any other value, including negative ones, is a
         * failure.
         */
        public boolean isSuccessful() {
            return this.exitValue == SUCCESS_EXIT_CODE;
        }

    }

}
