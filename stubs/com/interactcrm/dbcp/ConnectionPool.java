/*
 * Stand-in for the vendor's connection pool library, which no registry serves: one named pool,
 * handed on to commons-dbcp2.
 */
package com.interactcrm.dbcp;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp2.BasicDataSource;

public class ConnectionPool {

	private final BasicDataSource dataSource = new BasicDataSource();

	ConnectionPool(String url, String user, String password) {
		dataSource.setUrl(url);
		dataSource.setUsername(user);
		dataSource.setPassword(password);
	}

	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}

	/** Gives the connection back to the pool; null, when none was had, is passed over. */
	public void freeConnection(Connection connection) {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
