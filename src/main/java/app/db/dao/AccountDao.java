package app.db.dao;

/**
 * Declares no operations. Callables reach AccountDaoImpl's adapters and __db through its public
 * fields.
 */
public interface AccountDao {
}
