/*
 * A stateless EJB that loads one print-settings row by OID through a named query and returns it as
 * an Optional. It tells expected lookup misses apart from other errors in its logging.
 */
package se.zalrodex.web.daos;

import java.util.Optional;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.zalrodex.web.entity.GmPrintSettings;

@Stateless
public class PrintSettingsDao {
	
	@PersistenceContext(unitName = "GepsWebCorePU")
    private EntityManager em;
	
	private final Logger logger = LoggerFactory.getLogger(PrintSettingsDao.class);
	
    public Optional<GmPrintSettings> findByOid(Long printSettingsOid) {
    	GmPrintSettings printSettings = null;
    	try {
    		printSettings = (GmPrintSettings) em.createNamedQuery("GmPrintSettings.findByGmPrintSettingsOid")
    				.setParameter("gmPrintSettingsOid", printSettingsOid)
    				.getSingleResult();
		} catch (NoResultException | NonUniqueResultException e) {
			logger.warn("Can't print settings with OID {}", printSettingsOid);
		} catch (Exception e) {
			logger.error("Can't find print settings with OID " + printSettingsOid, e);
		}

        return Optional.ofNullable(printSettings);
    }

}
