/*
 * Turns a JSON text value that carries a zone or offset into a java.util.Date by parsing it as a
 * ZonedDateTime and taking its instant. Blank text yields null, and text that cannot be parsed is
 * logged and rethrown as a DateTimeException.
 */
package se.zalrodex.helper;

import com.obvaren.license.util.ServerLogger;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.DateTimeException;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.logging.Level;

import org.apache.commons.lang3.StringUtils;

public class CloudPrintingDateDeserializer extends StdDeserializer<Date> {

    /**
     * Jackson creates deserializers named in an annotation through their no-argument constructor,
     * so this one must stay.
     */
    public CloudPrintingDateDeserializer() {
        this(null);
    }

    public CloudPrintingDateDeserializer(Class<?> vc) {
        super(vc);
    }

    @Override
    public Date deserialize(JsonParser jsonparser, DeserializationContext context)
            throws IOException, JsonProcessingException {
        String dateString = jsonparser.getText();
        // Empty or whitespace-only text gives a null Date rather than a parse error.
        if (StringUtils.isBlank(dateString)) {
            return null;
        }

        try {
            // The ISO zoned format requires an offset or zone, so a plain local time fails here.
            // Local 10:00 with offset +01:00 becomes the instant 09:00 UTC.
            ZonedDateTime zonedDateTime = ZonedDateTime.parse(dateString);
            OffsetDateTime offsetDateTime = zonedDateTime.toOffsetDateTime();
            return Date.from(offsetDateTime.toInstant());

        } catch (Exception e) {
            ServerLogger.getInstance().getLogger().log(Level.WARNING, "Cannot parse date {0}", new Object[]{dateString});
            throw new DateTimeException(e.getMessage(), e.getCause());
        }
    }

}
