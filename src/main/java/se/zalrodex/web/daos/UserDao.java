/*
 * A stateless DAO for users: it finds a user by ID and lists the groups that user belongs to. The
 * group list has the shape that PrinterDao.canUserGroupsPrintOnDevice takes.
 */
package se.zalrodex.web.daos;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import se.zalrodex.web.entity.Users;
import se.zalrodex.web.entity.UsrGroups;

/**
 * Data Access Object to access database tables
 *
 */
@Stateless
public class UserDao {
	
	@PersistenceContext(unitName = "GepsWebCorePU")
    private EntityManager em;
	
	private final Logger logger = LoggerFactory.getLogger(UserDao.class);
	
	/**
     * Find user by ID
     */
	public Optional<Users> findByUserId(String userId){
		Users user = null;
		try {
			List<Users> listUser = em.createNamedQuery("Users.findByUserId")
					.setParameter("userId", userId)
					.getResultList();
			
			// An empty list falls through all branches, so an unknown ID returns empty with no log
			// line.
			if (listUser == null) {
		        logger.warn("Authentication failed : Cant find any user with userId : {}",userId);
		    } else if (listUser.size() > 1) {
		        logger.warn("Authentication failed :  there are several users with the same userId = {}", userId);
		    } else if (listUser.size() == 1) {
		    	user = listUser.get(0);
		    }
			
		} catch (Exception e){
			logger.error("Error in finding user " + userId, e);
		}
		
		return Optional.ofNullable(user);
	}
	
	/**
     * Get user groups
     * Get by assigned user or by assigned department
     * or groups open to everybody
     */
	public List<UsrGroups> findUserGroups(Users u) {
		try {
			// A group matches through the user's membership, the user's department, or the
			// everybody flag. DISTINCT is needed because the two LEFT JOINs can return the same
			// group on several rows, for example one that is open to everybody and also lists the
			// user.
			return em.createQuery("SELECT DISTINCT g FROM UsrGroups g "
                + "LEFT JOIN g.usersList us "
                + "LEFT JOIN g.departmentsList d "
                + "WHERE us = :user "
                + "   OR d = :department "
                + "   OR g.everybody = TRUE", UsrGroups.class)
                .setParameter("user", u)
                .setParameter("department", u.getDepartmentOid())
                .getResultList();
		} catch (Exception e) {
			logger.error("Can't find groups for user " + u.getUserId(), e);
		}
		
		// Reached only after an exception; the result is an immutable empty list, so callers must
		// not add to it.
		return Collections.emptyList();
	}
	
}
