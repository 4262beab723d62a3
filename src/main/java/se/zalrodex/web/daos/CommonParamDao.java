/*
 * A stateless EJB that looks up one common parameter by its ID through a named JPA query on the
 * GepsWebCorePU unit. The result is wrapped in an Optional, and every failure is turned into a log
 * line plus an empty result.
 */
package se.zalrodex.web.daos;

import java.util.List;
import java.util.Optional;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.zalrodex.web.entity.CommonParameter;

@Stateless
public class CommonParamDao {
	
	@PersistenceContext(unitName = "GepsWebCorePU")
    private EntityManager em;
	
	private final Logger logger = LoggerFactory.getLogger(CommonParamDao.class);
	
	public Optional<CommonParameter> findByParamId(String paramId) {
    	CommonParameter commonParameter = null;
    	
		try {
			List<CommonParameter> listCommonParams = em.createNamedQuery("CommonParameter.findByParamId")
			        .setParameter("paramId", paramId)
			        .getResultList();
			// An empty list matches none of these branches, so a missing ID gives an empty
			// Optional silently, with no warning.
			if (listCommonParams == null) {
		        logger.warn("Can't find any parameter with parameter ID : {}", paramId);
		    } else if (listCommonParams.size() > 1) {
		        logger.warn("There are several parameters with the same parameter ID = {}. Take first", paramId);
		        commonParameter = listCommonParams.get(0);
		    } else if (listCommonParams.size() == 1) {
		    	commonParameter = listCommonParams.get(0);
		    }
		} catch (Exception e) {
			logger.error("Error during get gespage common parameter " + paramId, e);
		}

        return Optional.ofNullable(commonParameter);
    }

}
