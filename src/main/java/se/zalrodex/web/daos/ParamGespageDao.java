/*
 * A stateless EJB that fetches one ParamGespage by ID with getSingleResult and returns it in an
 * Optional, empty on any failure.
 */
package se.zalrodex.web.daos;

import java.util.Optional;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.zalrodex.web.entity.ParamGespage;

@Stateless
public class ParamGespageDao {
	
	@PersistenceContext(unitName = "GepsWebCorePU")
    private EntityManager em;
	
	private Logger logger = LoggerFactory.getLogger(ParamGespageDao.class);
	
	/**
     * Find ParamGespage presented by id.
     */
    public Optional<ParamGespage> findByParamId(String paramId) {
    	ParamGespage paramGespage = null;
        try {
    		// getSingleResult throws when there is no row or more than one row. The generic catch
    		// below turns both into an error log with a stack trace and an empty Optional.
    		paramGespage = (ParamGespage) em.createNamedQuery("ParamGespage.findByParamId")
    				.setParameter("paramId", paramId)
    				.getSingleResult();
		} catch (Exception e) {
			logger.error("Error during get gespage parameter " + paramId, e);
		}

        return Optional.ofNullable(paramGespage);
    }

}
