/*
 * A stateless EJB for printers: it looks up a device by OID, and checks whether any of a user's
 * groups has print rights on that device. The check counts matching access-list rows in one JPQL
 * query.
 */
package se.zalrodex.web.daos;

import java.util.List;
import java.util.Optional;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.zalrodex.web.entity.DocDevices;
import se.zalrodex.web.entity.UsrGroups;

@Stateless
public class PrinterDao {
	
	@PersistenceContext(unitName = "GepsWebCorePU")
    private EntityManager em;
	
	private final Logger logger = LoggerFactory.getLogger(PrinterDao.class);
	
	public Optional<DocDevices> findByDocDevOid(Long docDevOid){
		DocDevices docDevice = null;
		try {
			docDevice = (DocDevices) em.createNamedQuery("DocDevices.findByDocDevOid")
									   .setParameter("docDevOid", docDevOid)
									   .getSingleResult();
		} catch (NoResultException | NonUniqueResultException e) {
			// Zero or multiple rows are logged as a warning only; other errors go to the error log
			// with the exception, and all three cases return empty.
			logger.warn("Can't find printer with OID {}", docDevOid);
		} catch (Exception e) {
			logger.error("Error in finding printer with OID " + docDevOid, e);
		}
		
		return Optional.ofNullable(docDevice);
	}
	/**
	 * Returns false without querying when the device is null or the group list is null or empty.
	 */
	public boolean canUserGroupsPrintOnDevice(DocDevices docDevice, List<UsrGroups> userGroups){
		if (docDevice == null 
				|| userGroups == null 
						|| userGroups.isEmpty())
			return false;
		
		try {
			// Counts access-list rows for this device in any of the given groups where both
			// printBw and printColour are true. A group with only one of the two flags adds
			// nothing: with one bw-only group and one group holding both flags, the count is 1 and
			// the result is true.
			long count =  em.createQuery("SELECT COUNT(d) FROM Dclist d "
						+ "WHERE d.usrGrpOid IN :userGroups "
						+ "AND d.docDevOid = :docDevOid "
						+ "AND d.printBw = TRUE "
						+ "AND d.printColour = TRUE", Long.class)
				.setParameter("userGroups", userGroups)
				.setParameter("docDevOid", docDevice)
				.getSingleResult();
			
			return count > 0;
		} catch (Exception e){
			logger.error("Can't find device access list with OID " + docDevice.getDocDevId(), e);
		}
		
		return false;
	}
}
