/*
 * Lets every module test class share one embedded EJB container, started by the first bean lookup,
 * and write rows straight to the container's database over JDBC with StartModule's URL and
 * credentials.
 */
package se.zalrodex.web;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.NamingException;

import se.zalrodex.StartModule;

/**
 * One embedded container for all module tests, and plain JDBC on its database for the rows the
 * tests write.
 */
public final class Module {

    /**
     * Started on first use and never closed in this class, so it lasts for the whole test run.
     */
    private static EJBContainer container;

    private Module() {
    }

    /**
     * Synchronized so that test classes run in parallel cannot start two containers.
     */
    public static synchronized <T> T bean(Class<T> type) throws NamingException {
        if (container == null) {
            container = StartModule.start();
        }
        return StartModule.bean(container, type);
    }

    /**
     * Opens a new connection for each statement and runs it as an update, so it serves INSERT and
     * DELETE but returns no query results; the values fill the ? placeholders in order.
     */
    public static void sql(String sql, Object... values) throws SQLException {
        try (Connection connection = DriverManager.getConnection(StartModule.URL, StartModule.USER, StartModule.PASSWORD);
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameter indexes start at 1, hence i + 1.
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }
}
