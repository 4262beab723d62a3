/*
 * Jackson serializer that writes a Date as one string holding its local date, time and UTC offset,
 * converted once per value in serialize.
 */
package se.zalrodex.helper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Writes a cloud-printing date as ISO-8601 text with its offset, which CloudPrintingDateDeserializer
 * reads back.
 */
public class CloudPrintingDateSerializer extends StdSerializer<Date> {

    public CloudPrintingDateSerializer() {
        // Jackson builds the serializer through this no-argument constructor when it is named in
        // an annotation.
        this(null);
    }

    public CloudPrintingDateSerializer(Class<Date> t) {
        super(t);
    }

    @Override
    public void serialize(Date date, JsonGenerator generator, SerializerProvider provider) throws IOException {
        // The zone is the JVM default, so the offset follows the host: an instant at 12:00 UTC is
        // written as ...T13:00:00+01:00 on a host set to UTC+1 and as ...T12:00:00Z on a UTC host.
        generator.writeString(ZonedDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
    }

}
