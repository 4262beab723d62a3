/*
 * Checks that Cloudprinting's receivedTime survives a Jackson round trip to the millisecond, and
 * that its date reader takes a zoned ISO date-time, reads a blank string as null and fails on
 * unparseable text with a JsonMappingException caused by a DateTimeException.
 */
package se.zalrodex.web.entity;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.DateTimeException;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

class CloudprintingTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void receivedTimeRoundTripsThroughJson() throws Exception {
        Cloudprinting job = new Cloudprinting();
        job.setDocName("report.pdf");
        // The 123 milliseconds check that sub-second precision is kept.
        job.setReceivedTime(new Date(1765733483123L));

        String json = mapper.writeValueAsString(job);
        Cloudprinting back = mapper.readValue(json, Cloudprinting.class);

        assertEquals(new Date(1765733483123L), back.getReceivedTime());
        assertEquals("report.pdf", back.getDocName());
        // 01:00 at +01:00 is midnight UTC, so the offset is applied and the result is epoch 0.
        assertEquals(new Date(0), mapper.readValue("{\"receivedTime\":\"1970-01-01T01:00+01:00[Europe/Paris]\"}",
                Cloudprinting.class).getReceivedTime());
    }

    @Test
    void blankDateReadsAsNullAndBadDateFails() {
        // assertDoesNotThrow returns the parsed object, so its field can be checked too.
        assertNull(assertDoesNotThrow(() -> mapper.readValue("{\"receivedTime\":\" \"}", Cloudprinting.class))
                .getReceivedTime());
        JsonMappingException e = assertThrows(JsonMappingException.class,
                () -> mapper.readValue("{\"receivedTime\":\"yesterday\"}", Cloudprinting.class));
        assertInstanceOf(DateTimeException.class, e.getCause());
    }
}
