/*
 * Feign error decoder that logs the HTTP status and reason of each failed response as a warning,
 * then hands the response to Feign's default decoder so the usual exception is still raised.
 */
package se.zalrodex.event.clients;

import feign.Response;
import feign.codec.ErrorDecoder;

import java.util.logging.Level;
import java.util.logging.Logger;

public class EventErrorDecoder implements ErrorDecoder {

    private static final Logger logger = Logger.getLogger(EventErrorDecoder.class.getName());
    private final ErrorDecoder defaultErrorDecoder = new Default();

    @Override
    public Exception decode(String methodKey, Response response) {
        logger.log(Level.WARNING, "[MobileEventClient] status code : {0} msg : {1}", new Object[]{response.status(), response.reason()});
        return defaultErrorDecoder.decode(methodKey, response);
    }

}
