/*
 * Declares no methods; GroupDaoImpl implements it, so the type adds no contract.
 */
package app.db.dao;

public interface GroupDao {
}
