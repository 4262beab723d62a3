package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CommandExecutorTest {

    @Test
    void collectsExitValueOutputLinesAndErrorOutput() throws Exception {
        CommandExecutor.ExecutionResult result = CommandExecutor.executeCommand(
                new String[]{"sh", "-c", "echo one; echo two; echo broken >&2; exit 3"});

        assertEquals(3, result.getExitValue());
        assertFalse(result.isSuccessful());
        assertEquals(Arrays.asList("one", "two"), result.getLineMessages());
        assertEquals("one" + System.lineSeparator() + "two", result.getOutputMessage());
        assertEquals("broken", result.getErrorMessage());

        assertTrue(CommandExecutor.synchronizedExecuteCommand(new String[]{"true"}).isSuccessful());
    }
}
