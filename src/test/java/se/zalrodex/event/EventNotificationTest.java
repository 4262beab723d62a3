package se.zalrodex.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import eventservice.EventServiceReplacement;
import eventservice.EventServiceReplacement.Received;
import feign.FeignException;
import se.zalrodex.event.clients.MobileEventService;
import se.zalrodex.event.dtos.ConfigEventData;
import se.zalrodex.event.dtos.CreditEventData;
import se.zalrodex.event.dtos.CreditEventDataBatch;
import se.zalrodex.event.dtos.EventResponse;
import se.zalrodex.event.dtos.PrinterEventData;
import se.zalrodex.event.dtos.PrintoutEventData;
import se.zalrodex.event.enumerations.ClientType;
import se.zalrodex.event.enumerations.PrintoutStatus;
import se.zalrodex.event.helpers.EventNotifierHelper;

class EventNotificationTest {

    private EventServiceReplacement server;

    @BeforeEach
    void startServer() throws Exception {
        server = new EventServiceReplacement(0);
    }

    @AfterEach
    void stopServer() {
        server.close();
    }

    private static ConfigEventData config() {
        ConfigEventData config = new ConfigEventData();
        config.setSupportEmail("help@example.org");
        config.setPaperFormats(new String[]{"A4", "A3"});
        return config;
    }

    @Test
    void servicePostsEachEventAndDecodesTheAnswer() {
        MobileEventService service = new MobileEventService(server.url());

        EventResponse credit = service.postCreditChangedEvent("bob", new CreditEventData("bob", 42));
        assertEquals(200, credit.getStatus());
        assertEquals("creditChanged", credit.getEventType());
        assertEquals("{username=bob} {\"username\":\"bob\",\"userCredit\":42}", credit.getDataMessage());

        assertEquals("creditChanged", service.postCreditChangedBatch(new CreditEventDataBatch(
                List.of(new CreditEventData("bob", 1), new CreditEventData("ann", null)))).getEventType());
        assertEquals("printoutChanged", service.postPrintoutChangedEvent("bob",
                new PrintoutEventData(7L, "report.pdf", PrintoutStatus.PRINTING), ClientType.UI).getEventType());
        assertEquals("printerChanged", service.postPrinterChangedEvent(new PrinterEventData(5L)).getEventType());
        assertEquals("configChanged", service.postConfigChangedEvent(config()).getEventType());

        List<Received> received = server.received();
        Received batch = received.stream().filter(r -> r.endpoint.equals("credit-batch")).findFirst().orElseThrow();
        assertEquals("ann", batch.body.get("creditEventDatas").get(1).get("username").asText());
        Received printout = received.stream().filter(r -> r.endpoint.equals("printout")).findFirst().orElseThrow();
        assertEquals(Map.of("username", "bob", "clientType", "UI"), printout.query);
        assertEquals("{\"id\":7,\"fileName\":\"report.pdf\",\"status\":\"PRINTING\"}", printout.body.toString());
        assertEquals(5, received.stream().filter(r -> r.endpoint.equals("printer")).findFirst().orElseThrow()
                .body.get("id").asInt());
        assertEquals("A3", received.stream().filter(r -> r.endpoint.equals("config")).findFirst().orElseThrow()
                .body.get("paperFormats").get(1).asText());
    }

    @Test
    void errorStatusComesBackAsFeignException() {
        MobileEventService service = new MobileEventService(server.url());
        FeignException e = assertThrows(FeignException.class,
                () -> service.postCreditChangedEvent(null, new CreditEventData(null, 3)));
        assertEquals(400, e.status());
    }

    @Test
    void helperDeliversInTheBackgroundAndOnlyLogsFailures() throws Exception {
        EventNotifierHelper.initMobileEventService(server.url());
        EventNotifierHelper.sendCreditEvent(new CreditEventData("carl", 9));
        EventNotifierHelper.sendCreditEventBatch(new CreditEventDataBatch(List.of(new CreditEventData("dora", 2))));
        EventNotifierHelper.sendPrintoutEvent("carl", new PrintoutEventData(8L, "notes.txt", PrintoutStatus.PENDING));
        EventNotifierHelper.sendPrinterEvent(new PrinterEventData(6L));
        EventNotifierHelper.sendConfigEvent(config());
        for (String endpoint : List.of("credit", "credit-batch", "printout", "printer", "config")) {
            assertNotNull(server.await(endpoint, 10000), endpoint);
        }
        assertTrue(server.received().stream().anyMatch(r -> r.endpoint.equals("printout")
                && "APP_MOBILE".equals(r.query.get("clientType")) && "carl".equals(r.query.get("username"))));

        CountDownLatch warned = new CountDownLatch(1);
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getLevel() == Level.WARNING && record.getMessage().startsWith("[PRINTER_EVENT_RETURN]")) {
                    warned.countDown();
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(EventNotifierHelper.class.getName());
        logger.addHandler(handler);
        try (ServerSocket closed = new ServerSocket(0)) {
            EventNotifierHelper.initMobileEventService("http://127.0.0.1:" + closed.getLocalPort() + "/nowhere");
        }
        try {
            EventNotifierHelper.sendPrinterEvent(new PrinterEventData(1L));
            assertTrue(warned.await(10, TimeUnit.SECONDS));
        } finally {
            logger.removeHandler(handler);
        }
    }
}
