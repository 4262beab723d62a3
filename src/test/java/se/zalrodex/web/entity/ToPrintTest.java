/*
 * Checks how ToPrint splits its page counts by the ink of its queue's printer and by the enforce
 * bit flags, how duplex follows those flags, and the sort order, equality and cause groups of
 * JobAction, ParamDocFlow, GpePrinterEnforceRule and GpeActionCause.
 */
package se.zalrodex.web.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import se.zalrodex.memory.staticvalue.eterminal.InkType;

class ToPrintTest {

    /** A job of 3 colour, 5 bw and 2 erasable pages on a queue whose printer has the given ink. */
    private static ToPrint job(InkType ink, int enforce) {
        DocDevices printer = new DocDevices();
        printer.setDocDevInk(ink);
        DocDevicesQueue queue = new DocDevicesQueue();
        queue.setPrinter(printer);
        ToPrint job = new ToPrint();
        // A null ink gives a job with no queue at all, to test the case without a printer.
        job.setQueue(ink == null ? null : queue);
        job.setPageColour(3);
        job.setPageBw(5);
        job.setPageErasable(2);
        job.setEnforce(enforce);
        return job;
    }

    private static List<Integer> pages(ToPrint job) {
        return List.of(job.getPageBwPrinterSpecific(), job.getPageColourPrinterSpecific(),
                job.getPageErasablePrinterSpecific());
    }

    @Test
    void pagesFollowPrinterInkAndEnforcedBlackAndWhite() {
        // The total is 3 + 5 + 2 = 10 whatever the printer.
        assertEquals(10, job(InkType.BW, 0).getPageTotal());
        // A BW printer counts all 10 pages as bw.
        assertEquals(List.of(10, 0, 0), pages(job(InkType.BW, 0)));
        // Colour and BC printers keep the 3 colour pages and count the 2 erasable pages as bw: 5 +
        // 2 = 7.
        assertEquals(List.of(7, 3, 0), pages(job(InkType.CO, 0)));
        assertEquals(List.of(7, 3, 0), pages(job(InkType.BC, 0)));
        // An erasable printer counts the 3 colour pages as bw, 5 + 3 = 8, and keeps the 2 erasable
        // ones.
        assertEquals(List.of(8, 0, 2), pages(job(InkType.ER, 0)));
        // Without a queue the stored counts come back unchanged.
        assertEquals(List.of(5, 3, 2), pages(job(null, 0)));
        // FORCE_BW puts all 10 pages on bw even on a colour printer.
        assertEquals(List.of(10, 0, 0), pages(job(InkType.CO, GpePrinterEnforceRule.FORCE_BW.getValue())));
        // FORCE_SINGLE_BW does the same even without a queue.
        assertEquals(List.of(10, 0, 0), pages(job(null, GpePrinterEnforceRule.FORCE_SINGLE_BW.getValue())));
    }

    @Test
    void duplexFollowsEnforceRules() {
        // FORCE_ALL forces bw and turns duplex on although the job asked for single-sided.
        ToPrint job = job(InkType.CO, GpePrinterEnforceRule.FORCE_ALL.getValue());
        job.setDuplex(false);
        assertTrue(job.enforceBW());
        assertTrue(job.getDuplexPrinterSpecific());

        // With both the single and duplex flags set, bw is not enforced and duplex comes out off.
        job.setEnforce(GpePrinterEnforceRule.FORCE_SINGLE.getValue() | GpePrinterEnforceRule.FORCE_DUPLEX.getValue());
        assertFalse(job.enforceBW());
        assertFalse(job.getDuplexPrinterSpecific());

        job.setEnforce(0);
        job.setDuplex(true);
        assertTrue(job.getDuplexPrinterSpecific());
        // With no flags the job's own Boolean is used as is, so null throws.
        job.setDuplex(null);
        assertThrows(NullPointerException.class, job::getDuplexPrinterSpecific);

        assertEquals(GpePrinterEnforceRule.FORCE_ALL, GpePrinterEnforceRule.fromIntValue(3));
        assertEquals(GpePrinterEnforceRule.FORCE_SINGLE_BW, GpePrinterEnforceRule.fromIntValue(5));
        // A value with no matching rule gives NONE rather than an exception.
        assertEquals(GpePrinterEnforceRule.NONE, GpePrinterEnforceRule.fromIntValue(6));
        assertEquals(GpeActionCause.enforce_duplex, GpePrinterEnforceRule.FORCE_DUPLEX.getActionCause());
    }

    @Test
    void actionsSortByActionAndCausesFallIntoTheirGroups() {
        List<JobAction> actions = new ArrayList<>(List.of(new JobAction(GpeActions.CHANGE_JOB_OWNER),
                new JobAction(GpeActions.DELETE_JOB), new JobAction(GpeActions.RELEASE_JOB)));
        // The natural order puts RELEASE_JOB, DELETE_JOB and CHANGE_JOB_OWNER in that order,
        // whatever the order they were added in.
        Collections.sort(actions);
        assertEquals(List.of(GpeActions.RELEASE_JOB, GpeActions.DELETE_JOB, GpeActions.CHANGE_JOB_OWNER),
                actions.stream().map(JobAction::getActionId).toList());
        assertEquals(new JobAction(GpeActions.DELETE_JOB), actions.get(1));
        // Setting the oid does not change equality or hash, so an oid-less action still finds it
        // in the set.
        actions.get(1).setJobActionOid(7L);
        assertTrue(new HashSet<>(actions).contains(new JobAction(GpeActions.DELETE_JOB)));
        ParamDocFlow stored = new ParamDocFlow(1L);
        stored.setParamId("flow.id");
        // A ParamDocFlow with another oid but the same param id is equal to the stored one.
        ParamDocFlow other = new ParamDocFlow(2L);
        other.setParamId("flow.id");
        assertTrue(new HashSet<>(List.of(stored)).contains(other));

        assertTrue(GpeActionCause.getDeletionCauses().contains(GpeActionCause.del_disconnected_agent));
        assertEquals(List.of(GpeActionCause.rel_auto, GpeActionCause.rel_manual_admin, GpeActionCause.rel_manual_device),
                GpeActionCause.getReleaseCauses());
        // The modification causes are exactly the redirection and enforce causes together, by
        // count.
        assertEquals(GpeActionCause.getRedirectionCauses().size() + GpeActionCause.getEnforceCauses().size(),
                GpeActionCause.getModificationCauses().size());
        assertTrue(GpeActionCause.getModificationCauses().containsAll(GpeActionCause.getEnforceCauses()));
        for (List<GpeActionCause> group : List.of(GpeActionCause.getDeletionCauses(), GpeActionCause.getReleaseCauses(),
                GpeActionCause.getModificationCauses())) {
            // chown_auto belongs to none of the three groups.
            assertFalse(group.contains(GpeActionCause.chown_auto));
        }
        assertTrue(GpeActionCause.red_manual_user.isManualRedir());
        assertFalse(GpeActionCause.red_auto.isManualRedir());
        // The details key is "m_notify." followed by the cause's name.
        assertEquals("m_notify.del_bad_license", GpeActionCause.del_bad_license.getDetailsKey());
    }
}
