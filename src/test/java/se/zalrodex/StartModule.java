package se.zalrodex;

import java.util.Optional;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.NamingException;

import se.zalrodex.config.beans.VersionBean;
import se.zalrodex.web.daos.CommonParamDao;
import se.zalrodex.web.daos.ParamGespageDao;
import se.zalrodex.web.daos.PrintSettingsDao;
import se.zalrodex.web.daos.PrinterDao;
import se.zalrodex.web.daos.UserDao;
import se.zalrodex.web.entity.DocDevices;
import se.zalrodex.web.entity.Users;

/**
 * Starts the EJB module the way its host does: an embedded OpenEJB container with the "gesp" data
 * source on PostgreSQL (system properties gesp.url, gesp.user and gesp.password; by default
 * jdbc:postgresql://127.0.0.1:5432/test as postgres). Prints the version, then what the DAOs find
 * for the arguments: user=USER_ID printer=DOC_DEV_OID settings=PRINT_SETTINGS_OID
 * common=PARAM_ID param=PARAM_ID.
 */
public final class StartModule {

    private static final String MODULE = "java:global/GepsWebCore/";
    public static final String URL = System.getProperty("gesp.url", "jdbc:postgresql://127.0.0.1:5432/test");
    public static final String USER = System.getProperty("gesp.user", "postgres");
    public static final String PASSWORD = System.getProperty("gesp.password", "");

    private StartModule() {
    }

    public static EJBContainer start() {
        Properties properties = new Properties();
        properties.put("gesp", "new://Resource?type=DataSource");
        properties.put("gesp.JdbcDriver", "org.postgresql.Driver");
        properties.put("gesp.JdbcUrl", URL);
        properties.put("gesp.UserName", USER);
        properties.put("gesp.Password", PASSWORD);
        return EJBContainer.createEJBContainer(properties);
    }

    public static <T> T bean(EJBContainer container, Class<T> type) throws NamingException {
        return type.cast(container.getContext().lookup(MODULE + type.getSimpleName()));
    }

    public static void main(String[] args) throws Exception {
        try (EJBContainer container = start()) {
            VersionBean version = bean(container, VersionBean.class);
            System.out.println(version.getFullVersion());
            System.out.println(version.getCopyright());
            Users user = null;
            for (String arg : args) {
                String key = arg.substring(0, arg.indexOf('='));
                String value = arg.substring(arg.indexOf('=') + 1);
                switch (key) {
                    case "user":
                        UserDao users = bean(container, UserDao.class);
                        user = users.findByUserId(value).orElse(null);
                        System.out.println("user " + value + ": " + user);
                        if (user != null) {
                            System.out.println("  department: " + user.getDepartmentOid());
                            System.out.println("  groups: " + users.findUserGroups(user));
                        }
                        break;
                    case "printer":
                        PrinterDao printers = bean(container, PrinterDao.class);
                        Optional<DocDevices> printer = printers.findByDocDevOid(Long.valueOf(value));
                        System.out.println("printer " + value + ": " + printer.map(DocDevices::getDocDevId).orElse(null));
                        if (user != null) {
                            System.out.println("  user's groups may print: " + printers.canUserGroupsPrintOnDevice(
                                    printer.orElse(null), bean(container, UserDao.class).findUserGroups(user)));
                        }
                        break;
                    case "settings":
                        System.out.println("print settings " + value + ": "
                                + bean(container, PrintSettingsDao.class).findByOid(Long.valueOf(value)).orElse(null));
                        break;
                    case "common":
                        System.out.println("common parameter " + value + ": " + bean(container, CommonParamDao.class)
                                .findByParamId(value).map(p -> p.getValue()).orElse(null));
                        break;
                    case "param":
                        System.out.println("parameter " + value + ": " + bean(container, ParamGespageDao.class)
                                .findByParamId(value).map(p -> p.getParamValue()).orElse(null));
                        break;
                    default:
                        System.out.println("unknown argument " + arg);
                }
            }
        }
    }
}
