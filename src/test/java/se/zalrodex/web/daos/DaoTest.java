/*
 * Runs the DAOs inside the shared embedded container against rows inserted once before all tests
 * and deleted after them. Every row uses an oid above 9900000 so that the deletes touch only these
 * rows; cleanup also runs before inserting, clearing rows left by an aborted earlier run. The rows
 * give one unique user and two sharing an id, groups reached by membership, by department and by
 * the everybody flag, and device rights with differing bw and colour flags.
 */
package se.zalrodex.web.daos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Validation;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import se.zalrodex.web.Module;
import se.zalrodex.web.entity.DocDevices;
import se.zalrodex.web.entity.Users;
import se.zalrodex.web.entity.UsrGroups;

/**
 * The module's DAOs in the embedded container, on rows written here (oids from 9900001 on).
 */
class DaoTest {

    /**
     * Dependent rows come first, so that any foreign keys from dclist and the relation tables to
     * groups, users, departments and devices do not block the later deletes.
     */
    private static final String[] CLEANUP = {
        "DELETE FROM dclist WHERE dclist_oid > 9900000",
        "DELETE FROM rel_groups_users WHERE group_oid > 9900000",
        "DELETE FROM rel_groups_departments WHERE group_oid > 9900000",
        "DELETE FROM usr_groups WHERE oid > 9900000",
        "DELETE FROM users WHERE user_oid > 9900000",
        "DELETE FROM departments WHERE department_oid > 9900000",
        "DELETE FROM doc_devices WHERE doc_dev_oid > 9900000",
        "DELETE FROM gm_print_settings WHERE gm_print_settings_oid > 9900000",
        "DELETE FROM common_parameter WHERE common_parameter_oid > 9900000",
        "DELETE FROM param_gespage WHERE param_gespage_oid > 9900000"};

    @BeforeAll
    static void writeRows() throws Exception {
        // Looking up a bean first makes sure the container, and so its database, is up before the
        // raw SQL runs.
        Module.bean(UserDao.class);
        cleanup();
        Module.sql("INSERT INTO departments (department_oid) VALUES (9900001), (9900002)");
        // Two users share "dao-twin" for the uniqueness test; alice and bob each get their own
        // department, and the twins none.
        Module.sql("INSERT INTO users (user_oid, user_id, department_oid) VALUES (9900001, 'dao-alice', 9900001),"
                + " (9900002, 'dao-twin', NULL), (9900003, 'dao-twin', NULL), (9900004, 'dao-bob', 9900002)");
        // 1: alice is a member and her department too; 2: her department; 3: everybody; 4: bob's only
        Module.sql("INSERT INTO usr_groups (oid, everybody) VALUES (9900001, false), (9900002, NULL),"
                + " (9900003, true), (9900004, false)");
        // Alice is a direct member of group 1 and bob of group 4.
        Module.sql("INSERT INTO rel_groups_users (group_oid, user_oid) VALUES (9900001, 9900001), (9900004, 9900004)");
        // Groups 1 and 2 are both linked to alice's department, so she reaches group 1 twice: by
        // membership and by department.
        Module.sql("INSERT INTO rel_groups_departments (group_oid, department_oid) VALUES (9900001, 9900001),"
                + " (9900002, 9900001)");
        Module.sql("INSERT INTO doc_devices (doc_dev_oid, doc_dev_id, device_cap, is_model, default_model)"
                + " VALUES (9900001, 'dao-printer', 'cap', false, false), (9900002, 'dao-mono', 'cap', false, false)");
        // Bob's group 4 has bw and colour on the first printer but a NULL colour flag on the
        // second; alice's group 1 has colour false on the second printer.
        Module.sql("INSERT INTO dclist (dclist_oid, usr_grp_oid, doc_dev_oid, print_bw, print_colour) VALUES"
                + " (9900001, 9900004, 9900001, true, true), (9900002, 9900001, 9900002, true, false),"
                + " (9900003, 9900004, 9900002, true, NULL)");
        Module.sql("INSERT INTO gm_print_settings (gm_print_settings_oid) VALUES (9900001)");
        // Two rows share "dao.double" for the first-of-several lookup.
        Module.sql("INSERT INTO common_parameter (common_parameter_oid, param_id, value) VALUES"
                + " (9900001, 'dao.single', 'one'), (9900002, 'dao.double', 'a'), (9900003, 'dao.double', 'b')");
        Module.sql("INSERT INTO param_gespage (param_gespage_oid, param_id, param_value) VALUES (9900001, 'dao.param', 'v')");
    }

    /**
     * Also called from writeRows before any insert.
     */
    @AfterAll
    static void cleanup() throws Exception {
        for (String sql : CLEANUP) {
            Module.sql(sql);
        }
    }

    @Test
    void findsUserByIdOnlyWhenUnique() throws Exception {
        UserDao dao = Module.bean(UserDao.class);
        Users alice = dao.findByUserId("dao-alice").orElseThrow();
        assertEquals(9900001L, alice.getUserOid());
        assertEquals(9900001L, alice.getDepartmentOid().getDepartmentOid());
        assertFalse(dao.findByUserId("dao-nobody").isPresent());
        // Two users with the same id give an empty result, not one of them and not an exception.
        assertFalse(dao.findByUserId("dao-twin").isPresent());
    }

    @Test
    void findsGroupsByMemberDepartmentAndEverybodyOnce() throws Exception {
        UserDao dao = Module.bean(UserDao.class);
        List<UsrGroups> groups = dao.findUserGroups(dao.findByUserId("dao-alice").orElseThrow());
        // Only this test's oids are kept, since the database may hold other groups, such as other
        // everybody groups.
        List<Long> ours = groups.stream().map(UsrGroups::getOid).filter(oid -> oid > 9900000).sorted()
                .collect(Collectors.toList());
        // Group 1 appears once despite two routes; group 2 counts although its everybody flag is
        // NULL, and group 3 comes from everybody = true.
        assertEquals(List.of(9900001L, 9900002L, 9900003L), ours);
        // Bob gets his member group 4 and the everybody group 3; his department has no linked
        // groups.
        assertEquals(Set.of(9900003L, 9900004L), dao.findUserGroups(dao.findByUserId("dao-bob").orElseThrow())
                .stream().map(UsrGroups::getOid).filter(oid -> oid > 9900000).collect(Collectors.toSet()));
    }

    @Test
    void findsPrinterByOid() throws Exception {
        PrinterDao dao = Module.bean(PrinterDao.class);
        DocDevices printer = dao.findByDocDevOid(9900001L).orElseThrow();
        assertEquals("dao-printer", printer.getDocDevId());
        // The loaded printer passes bean validation with no violations.
        assertTrue(Validation.buildDefaultValidatorFactory().getValidator().validate(printer).isEmpty());
        DocDevices aliased = new DocDevices();
        aliased.setAliasId("front-desk");
        ObjectMapper json = new ObjectMapper();
        // The alias id survives a JSON round trip.
        assertEquals("front-desk", json.readValue(json.writeValueAsString(aliased), DocDevices.class).getAliasId());
        assertFalse(dao.findByDocDevOid(9900099L).isPresent());
    }

    @Test
    void groupsMayPrintOnlyWithBothFlags() throws Exception {
        PrinterDao printers = Module.bean(PrinterDao.class);
        UserDao users = Module.bean(UserDao.class);
        DocDevices colour = printers.findByDocDevOid(9900001L).orElseThrow();
        DocDevices mono = printers.findByDocDevOid(9900002L).orElseThrow();
        List<UsrGroups> bob = users.findUserGroups(users.findByUserId("dao-bob").orElseThrow());
        List<UsrGroups> alice = users.findUserGroups(users.findByUserId("dao-alice").orElseThrow());

        // Bob's group 4 has both flags set on this printer.
        assertTrue(printers.canUserGroupsPrintOnDevice(colour, bob));
        // None of alice's groups has a rights row for this printer.
        assertFalse(printers.canUserGroupsPrintOnDevice(colour, alice));
        // Bob's row for the mono printer has a NULL colour flag, which does not count as set.
        assertFalse(printers.canUserGroupsPrintOnDevice(mono, bob));
        // Alice's group 1 has colour false on the mono printer.
        assertFalse(printers.canUserGroupsPrintOnDevice(mono, alice));
        // A null printer, a null group list and an empty one all give false rather than an
        // exception.
        assertFalse(printers.canUserGroupsPrintOnDevice(null, bob));
        assertFalse(printers.canUserGroupsPrintOnDevice(colour, null));
        assertFalse(printers.canUserGroupsPrintOnDevice(colour, Collections.emptyList()));
    }

    @Test
    void findsPrintSettingsByOid() throws Exception {
        PrintSettingsDao dao = Module.bean(PrintSettingsDao.class);
        assertEquals(9900001L, dao.findByOid(9900001L).orElseThrow().getGmPrintSettingsOid());
        assertFalse(dao.findByOid(9900099L).isPresent());
    }

    @Test
    void findsCommonParameterTakingTheFirstOfSeveral() throws Exception {
        CommonParamDao dao = Module.bean(CommonParamDao.class);
        assertEquals("one", dao.findByParamId("dao.single").orElseThrow().getValue());
        // Either of the two rows may come back, so both values are accepted.
        assertTrue(Set.of("a", "b").contains(dao.findByParamId("dao.double").orElseThrow().getValue()));
        assertFalse(dao.findByParamId("dao.none").isPresent());
    }

    @Test
    void findsParameterById() throws Exception {
        ParamGespageDao dao = Module.bean(ParamGespageDao.class);
        assertEquals("v", dao.findByParamId("dao.param").orElseThrow().getParamValue());
        assertFalse(dao.findByParamId("dao.none").isPresent());
    }
}
